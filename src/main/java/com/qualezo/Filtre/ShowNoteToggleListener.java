/*
 * Click handler that flips the stored show-note flag, switches the button icon to match the new
 * value and sends MainService command 5 through startService.
 */
package com.qualezo.Filtre;

import android.content.Intent;
import android.view.View;

class ShowNoteToggleListener implements View.OnClickListener {
    final MainActivity activity;
    
    ShowNoteToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored value, not the button image, decides the new state, so with the default of
        // true the first click turns it off.
        boolean status = 
                SettingsStore.isShowNoteStatus(activity);
        boolean newStatus = !status;
        SettingsStore.setShowNoteStatus(activity, newStatus);
        activity.noteStatusButton.setImageResource(
        		newStatus? R.drawable.ic_setting_on : R.drawable.ic_setting_off);
        Intent intent = MainService.createIntent(activity, 5);
        activity.startService(intent);
    }
}
