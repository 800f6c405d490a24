/*
 * Stores the favourites as one serialized ArrayList in a private app file. Every read opens the
 * file again. Every add or remove reads the list, edits it and writes the whole list back, so
 * nothing is cached between calls and separate instances see the same list.
 */
package unnamed;

import android.content.Context;

import com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone.Despacito_RingtoneList;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps the favourite ringtones, serialized in the app's private storage, across screens and
 * restarts.
 */
public class FavouriteStore {

    private static final String FILE_NAME = "favourites";

    private final Context context;

    public FavouriteStore(Context context) {
        this.context = context;
    }

    /**
     * The saved favourites, or an empty list when none are saved.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<Despacito_RingtoneList> getFavourites() {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(FILE_NAME))) {
            return (ArrayList<Despacito_RingtoneList>) in.readObject();
        } catch (FileNotFoundException e) {
            return new ArrayList<>();
        } catch (IOException | ClassNotFoundException e) {
            // Any other read failure, including a stored class that no longer matches, is rethrown
            // unchecked. Returning an empty list here would let the next add overwrite the saved
            // data.
            throw new IllegalStateException("Favourites can't be read", e);
        }
    }

    public void addFavourite(Despacito_RingtoneList ringtone) {
        ArrayList<Despacito_RingtoneList> favourites = getFavourites();
        // contains uses equals, so adding a ringtone that is already listed leaves the file
        // untouched.
        if (!favourites.contains(ringtone)) {
            favourites.add(ringtone);
            save(favourites);
        }
    }

    public void removeFavourite(Despacito_RingtoneList ringtone) {
        ArrayList<Despacito_RingtoneList> favourites = getFavourites();
        // remove returns false when nothing matched, and then no write happens.
        if (favourites.remove(ringtone)) {
            save(favourites);
        }
    }

    private void save(ArrayList<Despacito_RingtoneList> favourites) {
        // MODE_PRIVATE replaces the file's contents, which is why the full list is written every
        // time.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE))) {
            out.writeObject(favourites);
        } catch (IOException e) {
            throw new IllegalStateException("Favourites can't be saved", e);
        }
    }
}
