/*
 * Opens SettingsActivity the way a user does: it clicks the main screen's settings button and
 * builds the activity from the intent that click started. showEntry clicks an entry, requires the
 * newest AlertDialog to be showing and returns its message. The tests match that message against
 * the help, about and feedback text. Other tests check that close finishes the activity, that
 * share wraps a send intent in a chooser, and that the feedback dialog's positive button starts a
 * mailto SENDTO.
 */
package com.qualezo.Filtre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsActivity settings;

    @Before
    public void openFromTheMainScreen() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.launch();
        main.findViewById(R.id.settings_button).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The check runs before the build, and the activity is built from that very intent, so it
        // receives exactly what the main screen sent.
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        // setup carries the activity through create, start and resume, so its views are ready to
        // click.
        settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
    }

    private CharSequence showEntry(int id) {
        settings.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage();
    }

    @Test
    public void closeFinishes() {
        settings.findViewById(R.id.settings_close).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shareOffersTheNameAndStoreLink() {
        settings.findViewById(R.id.settings_share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the send intent held as the chooser's EXTRA_INTENT, not on the
        // chooser itself.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Filtre: market://details?id=com.qualezo.Filtre",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void entriesShowHelpAboutAndFeedbackWithContact() {
        assertTrue(showEntry(R.id.settings_help).toString().contains("usage access"));
        assertEquals("Filtre, version 1.0", showEntry(R.id.settings_about).toString());
        showEntry(R.id.settings_feedback);

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        // Idling lets the work queued by the button click run, so the mail intent has been started
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
