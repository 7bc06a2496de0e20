/*
 * Screen on/off receiver for ForegroundMonitor. Screen off stops the polling loop by clearing
 * monitoring and monitorThread; screen on launches a fresh MonitorThread.
 */
package com.qualezo.Filtre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ScreenStateReceiver extends BroadcastReceiver
{
    final ForegroundMonitor owner;

    ScreenStateReceiver(ForegroundMonitor m) {
        owner = m;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive after stop are ignored.
        if(owner.started == false)
            return;
        String action = intent.getAction();
        if(TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
            owner.monitoring = false;
            owner.monitorThread = null;
        }
        else if(TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
            owner.startMonitoring();
        }
    }
}
