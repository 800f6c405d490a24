// Stand-in for the ad network's SDK: a plain local replacement, no network calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad with short plain labels, loaded once the main looper runs the answer. */
public class NativeAd implements Ad {
    private NativeAdListener listener;
    private boolean destroyed;

    /**
     * The context and placement ID are ignored here, unlike the SDK, which uses the placement ID
     * to request an ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.reportLoaded(this, listener);
    }

    /**
     * Returns a fixed label, whereas the SDK returns the loaded ad's advertiser name.
     */
    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "Social context";
    }

    public String getAdBodyText() {
        return "Ad text";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        final Ad ad = this;
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    listener.onAdClicked(ad);
                }
            });
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }
}
