/*
 * Click handler that asks SettingsActivity to show dialog id 3 through showDialog.
 */
package com.qualezo.Filtre;

import android.view.View;

class ShowDialog3ClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShowDialog3ClickListener(SettingsActivity c) {
        activity = c;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(3);
    }

}
