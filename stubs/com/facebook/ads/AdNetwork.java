// Stand-in for the ad network's SDK: a plain local replacement, no network calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers a load through a post on the main looper, as the network would; a destroyed ad gets none. */
final class AdNetwork {

    static void reportLoaded(final Ad ad, final AdListener listener) {
        answer(ad, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }

    static void answer(final Ad ad, final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ad.isAdInvalidated()) {
                    answer.run();
                }
            }
        });
    }
}
