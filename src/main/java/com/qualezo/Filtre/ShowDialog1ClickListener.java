/*
 * Click handler that asks SettingsActivity to show dialog id 1 through showDialog.
 */
package com.qualezo.Filtre;

import android.view.View;

class ShowDialog1ClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShowDialog1ClickListener(SettingsActivity c) {
        activity = c;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(1);
    }
}
