/*
 * Dialog button handler that opens an email composer through an ACTION_SENDTO intent carrying a
 * mailto URI.
 */
package com.qualezo.Filtre;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ContactSupportClickListener implements  DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ContactSupportClickListener(SettingsActivity c) {
        activity = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any failure, such as no installed app handling the intent, is swallowed, so the click
        // does not crash the activity.
        try {
            Uri uri = Uri.parse(
                    "mailto:help@contact.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            activity.startActivity(intent);
        }
        catch (Exception e) {
        }
    }
}
