/*
 * Robolectric tests of the whole filter path: each test launches the main screen, creates one
 * MainService and hands it every queued start intent, then clicks controls and delivers the new
 * intents before checking the overlay window, its tint, the stored settings and the notification.
 * Helpers find the overlay among the shadow window manager's views, read its ColorDrawable, fake
 * usage stats to put a package in front, and poll until the monitor has reacted. Each test starts
 * with the filter on and the default tint argb(80,115,104,33) on screen.
 */
package com.qualezo.Filtre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.function.BooleanSupplier;

/** The filter's switch, strength, colour, notification and installer guard. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ServiceController<MainService> service;

    @Before
    public void launch() throws Exception {
        activity = (MainActivity) AppLauncher.launch();
        service = Robolectric.buildService(MainService.class).create();
        // Delivers the launch's commands, 2 and 5, so the overlay and notification exist before
        // each test.
        AppLauncher.deliverServiceIntents(service);
    }

    @After
    public void stop() {
        // Destroying the service releases the overlay and monitor between tests.
        service.destroy();
    }

    /** The filter's overlay window, or null when none is on the screen. */
    static View overlay() {
        return window(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
    }

    /** The window of this type on the screen, or null. */
    static View window(int type) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        // Returns the first registered view whose layout params have this type.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == type) {
                return view;
            }
        }
        return null;
    }

    static int tint() {
        // Throws when no overlay is on the screen, so call it only after checking overlay.
        return ((ColorDrawable) overlay().getBackground()).getColor();
    }

    /** Puts a package in front, as usage stats report it; later calls come in front of earlier. */
    static void putInFront(String packageName, long lastTimeUsed) {
        UsageStatsManager usm = (UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        // Timestamps from 0 to Long.MAX_VALUE cover any queried range, and the larger lastTimeUsed
        // counts as the newer app.
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(packageName).setFirstTimeStamp(0)
                        .setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(lastTimeUsed).build());
    }

    /** Runs the main looper until the condition holds, for at most a few seconds of polling. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 50 rounds of 100 ms, about 5 seconds; real sleeps between idles let work off the
        // main thread progress, and the final assert fails the test if the condition never held.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void switchShowsAndRemovesTheTintedOverlay() {
        assertEquals(Color.argb(80, 115, 104, 33), tint());

        // Each click only queues a start intent, so it is delivered before checking the overlay.
        activity.switchButton.performClick();
        AppLauncher.deliverServiceIntents(service);
        assertNull(overlay());
        assertFalse(SettingsStore.isSwitchOn(context));

        activity.switchButton.performClick();
        AppLauncher.deliverServiceIntents(service);
        assertEquals(Color.argb(80, 115, 104, 33), tint());
        assertTrue(SettingsStore.isSwitchOn(context));
    }

    @Test
    public void strengthRecoloursWhileOnAndIsOnlyStoredWhileOff() {
        SeekBar bar = (SeekBar) activity.findViewById(R.id.percent_seek_bar);
        // Calls the listener as a user drag to 90, which gives the same tint as FilterOverlayTest
        // expects at 100.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 90, true);
        AppLauncher.deliverServiceIntents(service);
        assertEquals("90%", activity.percentText.getText().toString());
        assertEquals(Color.argb(180, 10, 10, 0), tint());

        activity.switchButton.performClick();
        AppLauncher.deliverServiceIntents(service);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 0, true);
        // No start intent at all may be queued while the filter is off; only the stored value
        // changes.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(0, SettingsStore.getFilterPercent(context));
    }

    @Test
    public void swatchRecoloursWhileOnAndIsOnlyStoredWhileOff() {
        activity.findViewById(R.id.swatch_4).performClick();
        AppLauncher.deliverServiceIntents(service);
        assertTrue(activity.findViewById(R.id.swatch_4).isSelected());
        assertFalse(activity.findViewById(R.id.swatch_0).isSelected());
        // Swatch 4 at the default strength gives argb(88,27,27,0).
        assertEquals(Color.argb(88, 27, 27, 0), tint());

        activity.switchButton.performClick();
        AppLauncher.deliverServiceIntents(service);
        activity.findViewById(R.id.swatch_1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(1, SettingsStore.getFilterColor(context));
    }

    @Test
    public void noteButtonAddsAndRemovesTheOngoingNotification() {
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The launch's command 5 has already posted the notification, ongoing and opening
        // MainActivity.
        Notification note = shadowOf(nm).getNotification(MainService.NOTE_ID);
        assertNotNull(note);
        assertTrue((note.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(note.contentIntent)
                .getSavedIntent().getComponent().getClassName());

        activity.noteStatusButton.performClick();
        AppLauncher.deliverServiceIntents(service);
        assertNull(shadowOf(nm).getNotification(MainService.NOTE_ID));

        activity.noteStatusButton.performClick();
        AppLauncher.deliverServiceIntents(service);
        assertNotNull(shadowOf(nm).getNotification(MainService.NOTE_ID));
    }

    @Test
    public void overlayLeavesWhileTheInstallerIsInFront() throws Exception {
        // Last used at 1, so the launcher added below at 2 is newer and counts as in front.
        putInFront("com.android.packageinstaller", 1);
        waitFor(() -> overlay() == null);

        putInFront("com.android.launcher", 2);
        waitFor(() -> overlay() != null);
        assertEquals(Color.argb(80, 115, 104, 33), tint());
    }

    @Test
    public void switchTurnsOffWhileTheInstallerIsInFront() throws Exception {
        putInFront("com.android.packageinstaller", 1);
        waitFor(() -> overlay() == null);

        // Turning off while the overlay is already hidden for the installer must leave it off and
        // store the switch as off.
        activity.switchButton.performClick();
        AppLauncher.deliverServiceIntents(service);
        assertFalse(SettingsStore.isSwitchOn(context));
        assertNull(overlay());
    }
}
