package com.qualezo.Filtre;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the filter overlay and the installer monitor, and runs the commands that the main screen
 * sends.
 */
public class MainService extends Service implements MonitorCallback {

    static final String EXTRA_COMMAND = "command";

    public static Intent createIntent(Context context, int command) {
        Intent intent = new Intent(context, MainService.class);
        intent.putExtra(EXTRA_COMMAND, command);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onLeave() {
    }
}
