package com.qualezo.Filtre;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the market and turns off future rating prompts.
 */
class RateDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsStore.setPromptRate(activity, false);
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        catch (Exception e) {
        }
    }
}
