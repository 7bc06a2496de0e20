/*
 * Drives a launched MainActivity through the usage-access prompt, the tip window it leads to, and
 * the rate dialog. Before each test, usage access is set to MODE_DEFAULT on the shadow
 * AppOpsManager, so turning the filter on raises the usage-access prompt. The rate tests set
 * MODE_ALLOWED so the rate dialog comes instead. turnOn is the step every test repeats, and tip
 * looks up the TYPE_SYSTEM_ALERT window through FilterTest, expecting null once it has gone.
 */
package com.qualezo.Filtre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The usage-access prompt and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class PromptTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        activity = (MainActivity) AppLauncher.launch();
    }

    /** Switches the filter off, then on again. */
    private void turnOn() {
        activity.switchButton.performClick();
        activity.switchButton.performClick();
        // Idling runs whatever the two clicks queued on the main looper, so the dialogs are in
        // place before the caller looks for them.
        ShadowLooper.idleMainLooper();
    }

    private static View tip() {
        return FilterTest.window(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), mode);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void usageAccessPromptOpensSettingsAndShowsATouchableTip() {
        turnOn();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // The time is taken before the click, so the stored prompt time must fall between it and
        // the moment of the check.
        long before = System.currentTimeMillis();
        prompt.findViewById(R.id.usage_access_go).performClick();
        assertFalse(prompt.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started.getAction());
        long prompted = SettingsStore.getLastPromptPermissionTime(context);
        assertTrue(before <= prompted && prompted <= System.currentTimeMillis());

        View tip = tip();
        // A single ACTION_DOWN at (1, 1) is enough to take the tip away.
        tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(tip());
    }

    @Test
    public void tipLeavesOnTheBackKeyOrAfterItsTime() {
        activity.onUsageAccessPrompted(activity);
        tip().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(tip());

        activity.onUsageAccessPrompted(activity);
        // The tip must survive TIP_DURATION - 1 ms and vanish after one more, so it lasts exactly
        // TIP_DURATION ms.
        ShadowLooper.idleMainLooper(MainActivity.TIP_DURATION - 1, TimeUnit.MILLISECONDS);
        assertNotNull(tip());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertNull(tip());
    }

    @Test
    public void cancelAndBackDismissThePrompt() {
        turnOn();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.usage_access_cancel).performClick();
        assertFalse(prompt.isShowing());

        turnOn();
        prompt = ShadowDialog.getLatestDialog();
        prompt.onBackPressed();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void usageAccessPromptComesOncePerDay() {
        // The last prompt is set one minute inside PROMPT_INTERVAL, which must suppress the
        // dialog; one second past the interval, the prompt shows again.
        SettingsStore.setLastPromptPermissionTime(context,
                System.currentTimeMillis() - MainActivity.PROMPT_INTERVAL + 60000);
        turnOn();
        assertNull(ShadowDialog.getLatestDialog());

        SettingsStore.setLastPromptPermissionTime(context,
                System.currentTimeMillis() - MainActivity.PROMPT_INTERVAL - 1000);
        turnOn();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateDialogComesOnEveryThirdTurnOnAndOpensTheMarket() {
        // With access granted, no usage prompt comes up, so currentDialog can only be the rate
        // dialog: null after two turn-ons, showing after the third.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        turnOn();
        turnOn();
        assertNull(activity.currentDialog);
        turnOn();
        assertTrue(activity.currentDialog.isShowing());

        press(activity.currentDialog, DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.qualezo.Filtre", started.getDataString());
        // The positive button opens the store page for this package and turns isPromptRate off.
        assertFalse(SettingsStore.isPromptRate(context));
    }

    @Test
    public void rateDialogClosesAndStopsAfterDontAskAgain() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // With the chance count preset to 2, one turn-on reaches the third and brings the dialog,
        // as in the test above.
        SettingsStore.setPromptRateChanceCount(context, 2);
        turnOn();
        AlertDialog rate = activity.currentDialog;
        rate.findViewById(R.id.rate_close).performClick();
        assertFalse(rate.isShowing());
        // The close view both dismisses the dialog and clears currentDialog.
        assertNull(activity.currentDialog);

        // After closing, it takes three more turn-ons before the dialog returns.
        turnOn();
        turnOn();
        turnOn();
        rate = activity.currentDialog;
        press(rate, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(SettingsStore.isPromptRate(context));

        turnOn();
        turnOn();
        turnOn();
        // After the negative button, further turn-ons leave the same dismissed dialog in
        // currentDialog and show nothing new.
        assertSame(rate, activity.currentDialog);
        assertFalse(rate.isShowing());
    }
}
