/*
 * Binds ringtones to rows and plays them with a single MediaPlayer tied to playerRingtone. Play
 * and favourite state are kept on the Despacito_RingtoneList objects themselves. Every change sets
 * a flag and calls notifyItemChanged, and onBindViewHolder redraws the icons from those flags.
 * Starting a different clip releases the current player first, so at most one exists. Hosts pause
 * it through pausePlayback and free it through releasePlayers.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone.Despacito_MainActivity;
import com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone.Despacito_RingtoneList;
import com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the ringtones, plays one clip at a time and marks favourites in the FavouriteStore.
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneHolder>
        implements Despacito_MainActivity.RingtoneLifecycle {

    private final Context context;
    private final ArrayList<Despacito_RingtoneList> ringtones;
    private final FavouriteStore favouriteStore;
    /**
     * player and playerRingtone are set together in play and cleared together in releasePlayers;
     * both are null before the first play.
     */
    private MediaPlayer player;
    private Despacito_RingtoneList playerRingtone;

    public RingtoneAdapter(Context context, ArrayList<Despacito_RingtoneList> ringtones) {
        this.context = context;
        this.ringtones = ringtones;
        this.favouriteStore = new FavouriteStore(context);
    }

    @Override
    public RingtoneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RingtoneHolder(LayoutInflater.from(context).inflate(R.layout.dr_ringtone_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RingtoneHolder holder, int position) {
        final Despacito_RingtoneList ringtone = ringtones.get(position);
        // Milliseconds are cut to whole seconds and then shown as m:ss. For example, 65400 gives
        // 65 s, printed as 1:05. Locale.US keeps ASCII digits whatever the device language.
        long seconds = ringtone.getDuration() / 1000;
        holder.name.setText(ringtone.getDisplayName());
        holder.duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        holder.play.setImageResource(ringtone.isPlay() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        holder.favourite.setImageResource(ringtone.isFavourite() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);

        // The listeners capture this row's ringtone and are set again on every bind, so a recycled
        // holder never acts on its old item.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ringtone.isPlay()) {
                    pausePlayback();
                } else {
                    play(ringtone);
                }
            }
        });
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The object's flag is flipped before the store is told, so the check below sees
                // the new value.
                ringtone.setFavourite(!ringtone.isFavourite());
                if (ringtone.isFavourite()) {
                    favouriteStore.addFavourite(ringtone);
                } else {
                    favouriteStore.removeFavourite(ringtone);
                }
                notifyItemChanged(ringtones.indexOf(ringtone));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ringtones.size();
    }

    /**
     * Starts the ringtone's clip, or resumes it when the player already holds it.
     */
    private void play(final Despacito_RingtoneList ringtone) {
        // Compared by identity. The same object resumes its held player where it paused. Any other
        // ringtone first releases the old player, which also resets the old row's icon.
        if (ringtone != playerRingtone) {
            releasePlayers();
            // create returns a player that is already prepared, so start can follow without
            // calling prepare.
            player = MediaPlayer.create(context, ringtone.getResourceId());
            // Only the icon is reset on completion. The player stays held, so pressing play again
            // starts that clip over from the beginning.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    setPlay(ringtone, false);
                }
            });
            playerRingtone = ringtone;
        }
        player.start();
        setPlay(ringtone, true);
    }

    private void setPlay(Despacito_RingtoneList ringtone, boolean play) {
        ringtone.setPlay(play);
        notifyItemChanged(ringtones.indexOf(ringtone));
    }

    @Override
    public void pausePlayback() {
        // Pauses only a clip that is playing, so a second call, or a call after a clip finished,
        // changes nothing.
        if (player != null && player.isPlaying()) {
            player.pause();
            setPlay(playerRingtone, false);
        }
    }

    @Override
    public void releasePlayers() {
        if (player != null) {
            player.release();
            player = null;
            // Runs before playerRingtone is cleared, because it needs that ringtone to reset its
            // row's icon.
            setPlay(playerRingtone, false);
            playerRingtone = null;
        }
    }

    /**
     * Looks up the four row views once per inflated row, so binding doesn't search the view tree
     * again.
     */
    static class RingtoneHolder extends RecyclerView.ViewHolder {
        final TextView name, duration;
        final ImageView play, favourite;

        RingtoneHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ringtoneName);
            duration = itemView.findViewById(R.id.ringtoneDuration);
            play = itemView.findViewById(R.id.ringtonePlay);
            favourite = itemView.findViewById(R.id.ringtoneFavourite);
        }
    }
}
