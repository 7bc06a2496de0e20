/*
 * Stand-in for the ad network's SDK (com.facebook.ads), which this build can't have: an ad that
 * an AdListener hears about.
 */
package com.facebook.ads;

public interface Ad {
}
