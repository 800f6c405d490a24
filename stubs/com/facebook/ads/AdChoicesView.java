// Stand-in for the ad network's SDK: a plain local replacement, no network calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A small label that stands where the network's AdChoices icon would be. */
public class AdChoicesView extends TextView {
    /**
     * Ignores its arguments; the SDK's view draws an icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
