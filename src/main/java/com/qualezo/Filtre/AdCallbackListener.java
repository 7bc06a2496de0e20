/*
 * Reacts to load results for the static native ad held by MainActivity. On success it swaps the
 * activity's default view for the ad layout and fills it. On error it shows the default view
 * again. Both paths first stop and hide the loading indicator.
 */
package com.qualezo.Filtre;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class AdCallbackListener implements AdListener {
    final MainActivity activity;

    AdCallbackListener(MainActivity c) {
        activity = c;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (activity.loadingView != null) {
            activity.loadingView.clearAnimation();
            activity.loadingView.setVisibility(View.GONE);
        }
        // Callbacks for any ad other than the current static one are ignored, so only that ad can
        // change the layout.
        if (MainActivity.nativeAd != null && MainActivity.nativeAd == ad) {
            try {
                if(activity.defaultView != null) {
                    activity.defaultView.setVisibility(View.GONE);
                }
                activity.adLayout.setVisibility(View.VISIBLE);
                // Old view registrations are dropped before inflateAd binds the ad into adView.
                // Setting adLoaded afterwards keeps HideLoadingTask from destroying the ad. If
                // anything here throws, adLoaded stays false.
                MainActivity.nativeAd.unregisterView();
                MainActivity.inflateAd(MainActivity.nativeAd, activity.adView, activity);
                activity.adLoaded = true;
            }
            catch (Exception ex) {
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (activity.loadingView != null) {
            activity.loadingView.clearAnimation();
            activity.loadingView.setVisibility(View.GONE);
        }
        if (MainActivity.nativeAd != null && MainActivity.nativeAd == ad) {
            activity.adLayout.setVisibility(View.GONE);
            if(activity.defaultView!=null) {
                activity.defaultView.setVisibility(View.VISIBLE);
            }
        }
    }

}
