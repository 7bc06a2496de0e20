/*
 * Click handler that asks SettingsActivity to show dialog id 2 through showDialog.
 */
package com.qualezo.Filtre;

import android.view.View;

class ShowDialog2ClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShowDialog2ClickListener(SettingsActivity c) {
        activity = c;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(2);
    }

}
