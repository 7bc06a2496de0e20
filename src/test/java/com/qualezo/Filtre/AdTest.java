/*
 * Robolectric tests of the ad area: with no ad the loading spinner stops and the default view
 * shows; an offered ad fills the title and body and stays past AD_TIMEOUT; and a callback for an
 * ad other than the current one, or one coming after the timeout, leaves the default view in
 * place.
 */
package com.qualezo.Filtre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The ad area. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void withoutAnAdTheDefaultViewShows() throws Exception {
        MainActivity activity = (MainActivity) AppLauncher.launch();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // The spinner must be stopped, not only hidden.
        assertNull(activity.loadingView.getAnimation());
        assertEquals(View.VISIBLE, activity.defaultView.getVisibility());
        assertEquals(View.GONE, activity.adLayout.getVisibility());
    }

    @Test
    public void aLoadedAdShowsAndOutlivesTheTimeOut() throws Exception {
        // Offered before launch, so the activity's own load receives it.
        NativeAd.offerAd("Ad title", "Ad body");
        MainActivity activity = (MainActivity) AppLauncher.launch();
        // Advancing the clock by the whole timeout also runs the hide task, which must not replace
        // a loaded ad.
        ShadowLooper.idleMainLooper(MainActivity.AD_TIMEOUT, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
        assertEquals(View.GONE, activity.defaultView.getVisibility());
        assertEquals("Ad title", ((TextView) activity.findViewById(R.id.ad_title)).getText());
        assertEquals("Ad body", ((TextView) activity.findViewById(R.id.ad_body)).getText());
    }

    @Test
    public void anOldAdOrAnAnswerAfterTheTimeOutChangesNothing() throws Exception {
        MainActivity activity = (MainActivity) AppLauncher.launch();
        AdCallbackListener listener = new AdCallbackListener(activity);
        // An ad other than MainActivity.nativeAd must not be shown.
        listener.onAdLoaded(new NativeAd(activity, "old"));
        assertEquals(View.GONE, activity.adLayout.getVisibility());

        // Kept before the timeout, which clears the static field, so the same ad can be reported
        // late below.
        NativeAd late = MainActivity.nativeAd;
        ShadowLooper.idleMainLooper(MainActivity.AD_TIMEOUT, TimeUnit.MILLISECONDS);
        assertNull(MainActivity.nativeAd);
        listener.onAdLoaded(late);
        assertFalse(activity.adLoaded);
        assertEquals(View.GONE, activity.adLayout.getVisibility());
        assertTrue(activity.defaultView.isShown());
    }
}
