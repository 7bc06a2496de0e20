/*
 * Stand-in for the ad network's SDK (com.facebook.ads), which this build can't have. There is no
 * ad network: loadAd answers onError on the main looper, unless offerAd, called by a test, has
 * handed over an ad for the next load, which then answers onAdLoaded with that ad's text.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    private static String offeredTitle;
    private static String offeredBody;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private String adTitle;
    private String adBody;

    /**
     * The context and placement id are ignored here. The SDK's NativeAd uses the placement id to
     * request an ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    /** Hands the next loadAd an ad to answer with. */
    public static void offerAd(String title, String body) {
        offeredTitle = title;
        offeredBody = body;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String title = offeredTitle;
        final String body = offeredBody;
        offeredTitle = null;
        offeredBody = null;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (title == null) {
                listener.onError(this, new AdError(1000, "Network Error"));
            } else {
                adTitle = title;
                adBody = body;
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdBody() {
        return adBody;
    }

    /** Clicks on the view would go to the ad network, which the stand-in has not. */
    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
