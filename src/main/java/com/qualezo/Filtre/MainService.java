/*
 * Owns one FilterOverlay and one ForegroundMonitor, both made in onCreate, and acts on the integer
 * command each start intent carries: 2 shows the overlay and starts the monitor, 3 hides and stops
 * them, 4 recolours, and 5 refreshes the notification. As the monitor's callback it hides the
 * overlay on onEnter and shows it on onLeave. START_STICKY asks the system to restart the service
 * after it is killed.
 */
package com.qualezo.Filtre;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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

    static final int NOTE_ID = 1;

    private FilterOverlay filterOverlay = null;

    private ForegroundMonitor foregroundMonitor = null;

    /**
     * Each command reaches the service as a separate start intent carrying the number as an extra.
     */
    public static Intent createIntent(Context context, int command) {
        Intent intent = new Intent(context, MainService.class);
        intent.putExtra(EXTRA_COMMAND, command);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        filterOverlay = new FilterOverlay(this);
        foregroundMonitor = new ForegroundMonitor(this, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; it becomes command 0, which matches no case
        // and does nothing.
        int command = intent == null ? 0 : intent.getIntExtra(EXTRA_COMMAND, 0);
        switch (command) {
            case 2:
                filterOverlay.show();
                foregroundMonitor.start();
                break;
            case 3:
                filterOverlay.hide();
                foregroundMonitor.stop();
                break;
            case 4:
                filterOverlay.refreshColor();
                break;
            case 5:
                updateNote();
                break;
        }
        return START_STICKY;
    }

    /** Shows the ongoing notification that opens the main screen, or removes it. */
    private void updateNote() {
        NotificationManager manager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The notification is ongoing and opens the main screen; the fixed NOTE_ID means a repeat
        // replaces it and cancel removes that same one.
        if (SettingsStore.isShowNoteStatus(this)) {
            PendingIntent open = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainActivity.class), 0);
            Notification note = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_turn_on)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.note_text))
                    .setContentIntent(open)
                    .setOngoing(true)
                    .build();
            manager.notify(NOTE_ID, note);
        } else {
            manager.cancel(NOTE_ID);
        }
    }

    @Override
    public void onDestroy() {
        // The monitor is released first, then the overlay is hidden and released.
        foregroundMonitor.release();
        filterOverlay.hide();
        filterOverlay.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it is only used through start commands.
        return null;
    }

    /**
     * FilterTest shows these two firing as the package installer comes to the front and leaves it.
     */
    @Override
    public void onEnter() {
        filterOverlay.setVisible(false);
    }

    @Override
    public void onLeave() {
        filterOverlay.setVisible(true);
    }
}
