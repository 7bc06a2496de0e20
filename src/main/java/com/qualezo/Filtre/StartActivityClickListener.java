/*
 * A click listener that starts the given activity class from the given activity through an
 * explicit intent.
 */
package com.qualezo.Filtre;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the given screen when clicked.
 */
class StartActivityClickListener implements View.OnClickListener {
    final Activity activity;
    final Class<? extends Activity> screen;

    StartActivityClickListener(Activity activity, Class<? extends Activity> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, screen));
    }
}
