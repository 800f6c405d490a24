/*
 * Robolectric tests for the ringtone list, favourites and about screens, driven by clicks on real
 * RecyclerView rows. Before each test the raw clips are registered, and a create listener collects
 * every MediaPlayer in players. A test can then check the shadow state of the player a click
 * created. Favourites persist in app files through FavouriteStore. Rows are checked through the
 * resource each ImageView's drawable came from.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.FavouriteStore;

@RunWith(RobolectricTestRunner.class)
public class RingtoneListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void registerClips() throws Exception {
        Clips.register(app);
        // Players are kept in creation order, so players.get(n) is the n-th player made since the
        // last clear.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static ActivityController<Despacito_MainActivity> listScreen() {
        ActivityController<Despacito_MainActivity> list = Robolectric.buildActivity(Despacito_MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static View row(Activity screen, int list, int position) {
        // Drains the main looper first so pending rebinds have run.
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity screen, int position) {
        return row(screen, R.id.recyclerviewRingtoneList, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        // Returns the resource id the drawable was created from, to compare with
        // android.R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEveryClipInNumericOrderWithDurationsAndFavourites() throws Exception {
        String firstField = R.raw.class.getFields()[0].getName();
        // The saved favourite carries only the first field's name and the favourite flag, with
        // zero id, empty display name and zero duration. The list is therefore expected to match
        // it by name.
        new FavouriteStore(app).addFavourite(new Despacito_RingtoneList(0, firstField, "", 0, 0, false, true));
        Activity list = listScreen().get();

        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerviewRingtoneList)).getAdapter().getItemCount());
        // Numeric order; a string sort would give 1, 10, 2.
        String[] names = {"1", "2", "10"};
        for (int i = 0; i < names.length; i++) {
            View row = row(list, i);
            assertEquals("Despacito Ringtone " + names[i], text(row, R.id.ringtoneName));
            // Expects the three clips to last 1, 2 and 3 seconds, shown as 0:01 to 0:03.
            assertEquals("0:0" + (i + 1), text(row, R.id.ringtoneDuration));
            // Reflection doesn't fix the field order, so the starred row is worked out from
            // whichever field came first, using the tone_ naming.
            boolean favourite = firstField.equals("tone_" + names[i]);
            assertEquals(favourite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off, image(row, R.id.ringtoneFavourite));
        }
    }

    @Test
    public void playsOneClipAtATimeAndPausesAndReleasesWithTheScreen() {
        ActivityController<Despacito_MainActivity> controller = listScreen();
        Activity list = controller.get();
        // Drops players made during setup, so index 0 is the one the first click creates.
        players.clear();

        row(list, 0).findViewById(R.id.ringtonePlay).performClick();
        MediaPlayer first = players.get(0);
        assertTrue(first.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, image(row(list, 0), R.id.ringtonePlay));

        row(list, 1).findViewById(R.id.ringtonePlay).performClick();
        MediaPlayer second = players.get(1);
        // Playing the second row released the first player, which Robolectric reports as END.
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(android.R.drawable.ic_media_play, image(row(list, 0), R.id.ringtonePlay));
        assertTrue(second.isPlaying());

        // onPause makes the adapter pause the clip and reset the row's icon.
        controller.pause();
        assertEquals(State.PAUSED, shadowOf(second).getState());
        assertEquals(android.R.drawable.ic_media_play, image(row(list, 1), R.id.ringtonePlay));

        controller.resume();
        // Same ringtone object, so the paused player resumes and no new player is created.
        row(list, 1).findViewById(R.id.ringtonePlay).performClick();
        assertTrue(second.isPlaying());
        // Two seconds covers the second clip, so it completes and the completion listener restores
        // the play icon.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(second).getState());
        assertEquals(android.R.drawable.ic_media_play, image(row(list, 1), R.id.ringtonePlay));

        // Destroying the screen must release the player.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(second).getState());
    }

    @Test
    public void favouritesAreKeptAcrossScreens() {
        Activity list = listScreen().get();
        row(list, 0).findViewById(R.id.ringtoneFavourite).performClick();
        row(list, 1).findViewById(R.id.ringtoneFavourite).performClick();
        // Star 0 on, then 1 on, then 0 off, which leaves only clip 2 saved.
        row(list, 0).findViewById(R.id.ringtoneFavourite).performClick();

        ArrayList<Despacito_RingtoneList> saved = new FavouriteStore(app).getFavourites();
        assertEquals(1, saved.size());
        assertEquals("Despacito Ringtone 2", saved.get(0).getDisplayName());

        // A new screen reads the store again, so its stars must come from the saved file.
        Activity again = listScreen().get();
        assertEquals(android.R.drawable.btn_star_big_off, image(row(again, 0), R.id.ringtoneFavourite));
        assertEquals(android.R.drawable.btn_star_big_on, image(row(again, 1), R.id.ringtoneFavourite));
    }

    @Test
    public void favouritesScreenListsAndPlaysTheSavedOnes() {
        Activity list = listScreen().get();
        row(list, 2).findViewById(R.id.ringtoneFavourite).performClick();
        // Cleared after starring, so the favourites screen's first player is index 0.
        players.clear();

        Activity favourites = Robolectric.buildActivity(Despacito_FavouriteActivity.class).setup().get();
        RecyclerView favouriteList = favourites.findViewById(R.id.recyclerviewFavouriteList);
        assertEquals(1, favouriteList.getAdapter().getItemCount());
        View row = row(favourites, R.id.recyclerviewFavouriteList, 0);
        assertEquals("Despacito Ringtone 10", text(row, R.id.ringtoneName));
        row.findViewById(R.id.ringtonePlay).performClick();
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void settingsOpensAboutAndBackFinishesTheList() {
        Activity list = listScreen().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.banner_container3).getVisibility());

        list.findViewById(R.id.setting).performClick();
        Intent about = shadowOf(list).getNextStartedActivity();
        assertEquals(Despacito_About.class.getName(), about.getComponent().getClassName());
        Activity aboutScreen = Robolectric.buildActivity(Despacito_About.class, about).setup().get();
        // The content frame's first child is the about layout's root, and its second child is
        // expected to hold about_text.
        ViewGroup aboutLayout = (ViewGroup) ((ViewGroup) aboutScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.about_text), ((TextView) aboutLayout.getChildAt(1)).getText().toString());

        list.findViewById(R.id.back).performClick();
        // The back view is expected to finish the list screen.
        assertTrue(list.isFinishing());
    }
}
