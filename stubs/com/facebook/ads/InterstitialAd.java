// Stand-in for the ad network's SDK: a plain local replacement, no network calls.
package com.facebook.ads;

import android.content.Context;

/** Loaded once the main looper runs the answer; show reports it displayed and closed. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean destroyed;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final Ad ad = this;
        AdNetwork.answer(ad, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Fires displayed and dismissed at once; the SDK dismisses only when the user closes the ad.
     */
    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }
}
