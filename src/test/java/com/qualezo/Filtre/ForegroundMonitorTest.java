/*
 * Each test hands the ForegroundMonitor this class as its MonitorCallback, so onEnter and onLeave
 * only bump two counters that the assertions read. One test starts the monitor, brings packages
 * forward through FilterTest and checks that one stay yields exactly one enter, and that a later
 * change of package yields one leave. The other sends screen-off and screen-on broadcasts and
 * checks the monitor's monitoring flag and polling thread. The @After method stops the monitor
 * after each test.
 */
package com.qualezo.Filtre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ForegroundMonitorTest implements MonitorCallback {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ForegroundMonitor monitor = new ForegroundMonitor(context, this);
    private int enters = 0;
    private int leaves = 0;

    @Override
    public void onEnter() {
        enters++;
    }

    @Override
    public void onLeave() {
        leaves++;
    }

    @After
    public void stop() {
        monitor.stop();
    }

    @Test
    public void reportsOneEnterAndOneLeavePerStay() throws Exception {
        assertTrue(monitor.start());
        FilterTest.putInFront("com.android.packageinstaller", 1);
        FilterTest.waitFor(() -> enters == 1);
        // The pause lets further polls pass while the same package stays in front, so a repeated
        // enter would show in the count; idling the main looper first runs anything queued there.
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, enters);
        assertEquals(0, leaves);

        FilterTest.putInFront("com.android.launcher", 2);
        FilterTest.waitFor(() -> leaves == 1);
        assertEquals(1, enters);
    }

    @Test
    public void screenOffPausesPollingUntilScreenOn() {
        monitor.start();
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Robolectric delivers broadcasts through the main looper, so the receiver only runs once
        // the looper is idled.
        ShadowLooper.idleMainLooper();
        assertFalse(monitor.monitoring);
        assertNull(monitor.monitorThread);

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertTrue(monitor.monitoring);
        assertTrue(monitor.monitorThread.isAlive());
    }
}
