// Stand-in for the ad network's SDK: a plain local replacement, no network calls.
package com.facebook.ads;

/**
 * Has no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
