/*
 * Click handler that inverts the stored filter switch and mirrors the new state in
 * activity.filterOn and the button icon. It then sends MainService command 2 when turning on or 3
 * when turning off.
 */
package com.qualezo.Filtre;

import android.content.Intent;
import android.view.View;

class SwitchToggleListener implements View.OnClickListener {
    final MainActivity activity;

    SwitchToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The new state comes from the stored switch, not from filterOn, so the two agree after
        // every click.
        boolean state = SettingsStore.isSwitchOn(activity);
        activity.filterOn = !state;
        SettingsStore.setSwitchState(activity, activity.filterOn);
        activity.switchButton.setImageResource(
        		activity.filterOn ?
        				R.drawable.ic_turn_on :
        				R.drawable.ic_turn_off);
        int command = activity.filterOn ? 2 : 3;
        Intent intent = MainService.createIntent(activity, command);
        activity.startService(intent);
        
        // onFilterTurnedOn runs only after the start command is sent, and it does not run when
        // switching off.
        if(activity.filterOn) {
        	activity.onFilterTurnedOn();
        }
    }
}
