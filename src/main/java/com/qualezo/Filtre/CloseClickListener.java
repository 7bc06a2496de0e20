/*
 * Click handler that closes the owning SettingsActivity by calling finish on it.
 */
package com.qualezo.Filtre;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    CloseClickListener(SettingsActivity c) {
        activity = c;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
