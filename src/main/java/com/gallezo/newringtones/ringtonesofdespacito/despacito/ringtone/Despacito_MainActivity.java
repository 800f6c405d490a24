/*
 * Builds the ringtone list screen. A banner ad is attached and loaded, and an interstitial is
 * prepared and reloaded after each dismissal. Each field of the generated raw resource class
 * becomes a Despacito_RingtoneList, opened briefly in a MediaPlayer to read its duration. Entries
 * matching a stored favourite are flagged, and the list is sorted by the number ending each title
 * before it goes to RingtoneAdapter. onPause and onDestroy forward playback control to that
 * adapter.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.FavouriteStore;
import unnamed.RingtoneAdapter;

public class Despacito_MainActivity extends AppCompatActivity {

    private RecyclerView ringtoneRecycler;
    private LinearLayoutManager layoutManager;
    private RingtoneAdapter ringtoneAdapter;
    private ImageView backButton,settingButton;
    private MediaPlayer mediaPlayer;
    private Field[] rawFields;
    private ArrayList<Despacito_RingtoneList> ringtoneItems;
    private FavouriteStore ringtoneLoader;
    private ArrayList<Despacito_RingtoneList> savedRingtones;
    private Despacito_RingtoneList currentRingtone;
    /**
     * Position of the current entry in savedRingtones, or -1 when it is not a favourite; only used
     * inside the loading loop.
     */
    private int favouriteIndex;
    InterstitialAd interstitialAd;
    private AdView adView3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dr_main_activity);
        adView3 = new AdView(this, this.getString(R.string.fb_banner3), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer3 = findViewById(R.id.banner_container3);

        // Add the ad view to your activity layout
        adContainer3.addView(adView3);

        // The banner container is made visible only once an ad arrives; on error it keeps the
        // visibility the layout gave it.
        adView3.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adContainer3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView3.loadAd();

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_fb2));
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Requests the next interstitial as soon as one is closed, so a later settings tap has
            // one ready to show.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        loadInterstitialAd();

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Despacito_MainActivity.this,Despacito_About.class));
                // The about screen is started first and the interstitial is shown over it only if
                // one is already loaded; no load is started here.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });

        ringtoneRecycler = findViewById(R.id.recyclerviewRingtoneList);

        ringtoneLoader = new FavouriteStore(this);
        savedRingtones = ringtoneLoader.getFavourites();

        // Every public static field of R.raw stands for one raw resource: its int value is the
        // resource id and its name is the resource name.
        this.rawFields = R.raw.class.getFields();

        ringtoneItems = new ArrayList<>();

        for(int j = 0; j < this.rawFields.length; j++){
            try {
                // getInt ignores its argument for a static field; the player exists only to read
                // the duration and is released at the end of each iteration.
                mediaPlayer = MediaPlayer.create(this, rawFields[j].getInt(rawFields[j]));
                String ringtonesName = rawFields[j].getName();
                // The text after the last underscore becomes the title number, e.g. a field named
                // despacito_12 gives "12" and the title "Despacito Ringtone 12"; with no
                // underscore the whole name is used.
                String ringNumber = rawFields[j].getName().substring(rawFields[j].getName().lastIndexOf("_") + 1);
                currentRingtone = new Despacito_RingtoneList(j, ringtonesName, "Despacito Ringtone " + ringNumber, rawFields[j].getInt(rawFields[j]), mediaPlayer.getDuration(), false, false);

                // indexOf relies on Despacito_RingtoneList.equals, which compares id only, and id
                // here is the loop index j, so a saved entry matches whichever raw field sits at
                // that same position.
                if(savedRingtones.size() > 0){
                    favouriteIndex = savedRingtones.indexOf(currentRingtone);

                    if(favouriteIndex >= 0){
                        currentRingtone.setFavourite(true);
                    }
                }

                ringtoneItems.add(currentRingtone);
                mediaPlayer.release();

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        layoutManager = new LinearLayoutManager(this);
        ringtoneRecycler.setLayoutManager(layoutManager);

        // Orders by the integer after the last space of each title, so 2 comes before 10 rather
        // than after it as text order would; a title not ending in digits makes parseInt throw
        // NumberFormatException.
        Collections.sort(ringtoneItems,new Comparator<Despacito_RingtoneList>()
        {
            public int compare(Despacito_RingtoneList first, Despacito_RingtoneList second)
            {
                int firstNumber = Integer.parseInt(first.getDisplayName().substring(first.getDisplayName().lastIndexOf(" ") + 1));
                int secondNumber = Integer.parseInt(second.getDisplayName().substring(second.getDisplayName().lastIndexOf(" ") + 1));

                return firstNumber - secondNumber;
            }
        });

        ringtoneAdapter = new RingtoneAdapter(this, ringtoneItems);
        ringtoneRecycler.setAdapter(ringtoneAdapter);
    }

    /**
     * Skips the request when an ad is already loaded, so it can be called after every dismissal.
     */
    final void loadInterstitialAd() {
        if (interstitialAd != null) {
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the adapter's players before tearing down both ads.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ringtoneAdapter.releasePlayers();
        adView3.destroy();
        interstitialAd.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ringtoneAdapter.pausePlayback();
    }

    /**
     * Declares pause and release operations with the same names this activity calls on its adapter
     * in onPause and onDestroy.
     */
    public interface RingtoneLifecycle {

        void pausePlayback();

        void releasePlayers();
    }
}
