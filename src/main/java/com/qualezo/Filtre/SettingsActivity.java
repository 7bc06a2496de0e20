/*
 * The settings screen gives each button a listener and builds its three dialogs on demand in
 * onCreateDialog: id 1 is help, id 2 is about with the app name and version, and id 3 is feedback
 * with a contact button.
 */
package com.qualezo.Filtre;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The settings screen: close, share, and the help, about and feedback dialogs.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.settings_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.settings_help).setOnClickListener(new ShowDialog1ClickListener(this));
        findViewById(R.id.settings_about).setOnClickListener(new ShowDialog2ClickListener(this));
        findViewById(R.id.settings_feedback).setOnClickListener(new ShowDialog3ClickListener(this));
    }

    /**
     * The older managed-dialog callback; Activity creates each id's dialog once and reuses it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case 1:
                return builder.setTitle(R.string.help).setMessage(R.string.help_message)
                        .setPositiveButton(android.R.string.ok, null).create();
            case 2:
                // Stays empty when the package lookup fails, so the about text still formats.
                String version = "";
                try {
                    version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                }
                return builder.setTitle(R.string.about)
                        .setMessage(getString(R.string.about_message,
                                getString(R.string.app_name), version))
                        .setPositiveButton(android.R.string.ok, null).create();
            case 3:
                return builder.setTitle(R.string.feedback).setMessage(R.string.feedback_message)
                        .setPositiveButton(R.string.contact, new ContactSupportClickListener(this))
                        .setNegativeButton(android.R.string.cancel, null).create();
        }
        // Any other id goes to the superclass.
        return super.onCreateDialog(id);
    }
}
