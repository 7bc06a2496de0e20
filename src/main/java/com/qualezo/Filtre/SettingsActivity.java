package com.qualezo.Filtre;

import android.app.Activity;
import android.os.Bundle;

/**
 * The settings screen: close, share, and the help, about and feedback dialogs.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }
}
