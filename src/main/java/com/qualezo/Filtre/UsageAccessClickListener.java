/*
 * Click handler that opens the system usage access settings screen, reports the prompt to
 * MainActivity.onUsageAccessPrompted and dismisses the dialog.
 */
package com.qualezo.Filtre;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class UsageAccessClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Context context;
    final AlertDialog dialog;
    UsageAccessClickListener(MainActivity activity,
    		Context context, AlertDialog dialog) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Intent intent = 
                new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // If the settings screen cannot be opened, the exception is only logged, so the prompt is
        // still reported and the dialog still closes.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.onUsageAccessPrompted(context);
        dialog.dismiss();
    }
}
