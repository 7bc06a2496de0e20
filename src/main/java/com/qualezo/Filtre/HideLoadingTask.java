package com.qualezo.Filtre;

import android.view.View;

/**
 * Fallback task that runs only if the ad has not loaded by the time it executes. It hides the
 * loading indicator, destroys and clears the static native ad, hides the ad layout and shows the
 * default view. Every view is null-checked, so it tolerates a partly set-up activity.
 */
class HideLoadingTask implements Runnable {
    final MainActivity activity;
    
    HideLoadingTask(MainActivity c) {
        activity = c;
    }

    @Override
    public void run() {
        if(!activity.adLoaded) {
            if(null != activity.loadingView) {
                activity.loadingView.clearAnimation();
                activity.loadingView.setVisibility(View.GONE);
            }
            if(MainActivity.nativeAd != null) {
                MainActivity.nativeAd.destroy();
                MainActivity.nativeAd = null;
            }
            if(activity.adLayout != null) {
                activity.adLayout.setVisibility(View.GONE);
            }
            if(activity.defaultView!=null) {
                activity.defaultView.setVisibility(View.VISIBLE);
            }
        }
    }
}
