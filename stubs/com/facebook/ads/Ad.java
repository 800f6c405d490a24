// Stand-in for the ad network's SDK: a plain local replacement, no network calls.
package com.facebook.ads;

/** Once destroyed, an ad no longer answers its listener. */
public interface Ad {
    void destroy();

    boolean isAdInvalidated();
}
