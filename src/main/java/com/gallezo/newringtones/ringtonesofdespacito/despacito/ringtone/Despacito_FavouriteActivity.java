/*
 * Reads the favourites from FavouriteStore once in onCreate and gives them to a RingtoneAdapter,
 * which draws the rows and plays the clips. The list is a snapshot and doesn't follow later
 * changes. onPause pauses the adapter's clip and onDestroy releases its MediaPlayer.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.FavouriteStore;
import unnamed.RingtoneAdapter;

/**
 * Lists the saved favourites, each playable as on the list screen.
 */
public class Despacito_FavouriteActivity extends AppCompatActivity {

    private RingtoneAdapter ringtoneAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dr_favourite_activity);

        RecyclerView favouriteRecycler = findViewById(R.id.recyclerviewFavouriteList);
        favouriteRecycler.setLayoutManager(new LinearLayoutManager(this));
        // If the favourites file can't be read, getFavourites throws and the screen fails to open.
        ringtoneAdapter = new RingtoneAdapter(this, new FavouriteStore(this).getFavourites());
        favouriteRecycler.setAdapter(ringtoneAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        ringtoneAdapter.pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ringtoneAdapter.releasePlayers();
    }
}
