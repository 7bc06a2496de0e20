/*
 * Dialog button handler that stores false for the rate-prompt flag, so SettingsStore.isPromptRate
 * returns false afterwards. Which button was pressed does not matter.
 */
package com.qualezo.Filtre;

import android.content.DialogInterface;

class DisableRatePromptListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    DisableRatePromptListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsStore.setPromptRate(activity, false);
    }
}
