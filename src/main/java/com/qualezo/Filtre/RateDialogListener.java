package com.qualezo.Filtre;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Turns off future rating prompts, as DisableRatePromptListener does, and opens this app's page
 * in the market.
 */
class RateDialogListener extends DisableRatePromptListener {
    RateDialogListener(MainActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Prompts are turned off first, so they stay off even when no app can open the market
        // link. That failure is dropped.
        super.onClick(dialog, which);
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        catch (Exception e) {
        }
    }
}
