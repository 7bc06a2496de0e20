/*
 * Seek bar listener that saves the chosen filter percent and updates the percent label. While the
 * filter is on, it also sends MainService command 4 through startService.
 */
package com.qualezo.Filtre;

import android.content.Intent;
import android.widget.SeekBar;

class PercentSeekBarListener implements 
        SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    PercentSeekBarListener(MainActivity c) {
        activity = c;
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, 
            int progress, boolean fromUser) {
        // Progress set from code is ignored, so only user drags are saved and forwarded.
        if(fromUser) {
            SettingsStore.setFilterPercent(activity, progress);
            activity.percentText.setText(progress + "%");
            if(activity.filterOn) {
                Intent intent = MainService.createIntent(activity, 4);
                activity.startService(intent);
            }
        }
    }
}
