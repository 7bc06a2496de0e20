package com.qualezo.Filtre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.calderel.commonlib.R;
import com.calderel.commonlib.ui.AppItem;
import com.calderel.commonlib.ui.AppWallListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app wall list and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppWallTest {

    /**
     * Registers only a package name with Robolectric's package manager, enough for the app wall to
     * treat the app as installed.
     */
    private static void install(String... packageNames) {
        for (String name : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    private static String name(ListView list, int position) {
        return ((AppItem) list.getAdapter().getItem(position)).getName();
    }

    @Test
    public void moreAppsListsTheAppsNotInstalledAndOpensTheirMarketPage() throws Exception {
        // With one of the three apps installed, the wall list shows three entries and position 2
        // opens the com.cabour.TicTac market page.
        install("couderoute.permis.arabic");
        MainActivity main = (MainActivity) AppLauncher.launch();
        ShadowLooper.idleMainLooper();
        main.defaultView.performClick();
        // Robolectric records the start instead of launching it, so the wall activity is built by
        // hand from the recorded intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AppWallListActivity.class.getName(), open.getComponent().getClassName());

        AppWallListActivity wall = Robolectric.buildActivity(AppWallListActivity.class, open)
                .setup().get();
        ListView list = (ListView) wall.findViewById(R.id.list_apps);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Call Blocker", name(list, 0));
        assertEquals("App Lock", name(list, 1));
        assertEquals("Call Recorder", name(list, 2));

        // Clicks position 2, with id 2 and no row view.
        list.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.cabour.TicTac",
                shadowOf(wall).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonFinishes() throws Exception {
        // With com.cabour.TicTac installed the exit dialog lists two apps, and position 1 opens
        // the couderoute.permis.arabic market page.
        install("com.cabour.TicTac");
        MainActivity main = (MainActivity) AppLauncher.launch();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        ListView list = (ListView) exit.findViewById(R.id.app_wall_dialog_list_apps);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Call Blocker", name(list, 0));
        assertEquals("Boost and Clean", name(list, 1));

        list.performItemClick(null, 1, 1);
        assertEquals("market://details?id=couderoute.permis.arabic",
                shadowOf(main).getNextStartedActivity().getDataString());
        // Opening a market page from the dialog must leave the main screen running.
        assertFalse(main.isFinishing());

        // The dialog button both dismisses the dialog and, through onDismiss, finishes the
        // activity.
        exit.findViewById(R.id.app_wall_dialog_button).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFinishesAtOnceWhenAllThreeAppsAreInstalled() throws Exception {
        // With all three installed createDialog gives null and back finishes without a dialog.
        install("com.jus.rafraichissant", "com.cabour.TicTac", "couderoute.permis.arabic");
        MainActivity main = (MainActivity) AppLauncher.launch();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
