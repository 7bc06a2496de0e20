/*
 * Stand-in for the ad network's SDK (com.facebook.ads), which this build can't have: hears how
 * an ad's load ends.
 */
package com.facebook.ads;

public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);
}
