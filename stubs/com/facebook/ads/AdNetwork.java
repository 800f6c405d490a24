// Stand-in for the ad network's SDK: a plain local replacement, no network calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports a load through a post on the main looper, as an answer from the network would come. */
final class AdNetwork {

    static void reportLoaded(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ad.isAdInvalidated()) {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }
}
