/*
 * Background polling loop for ForegroundMonitor. Once a second it reads the foreground name, posts
 * enterTask when the name starts to contain installerActivity, and posts leaveTask when it stops
 * containing it.
 */
package com.qualezo.Filtre;

import android.app.ActivityManager;
import android.content.Context;

class MonitorThread extends Thread {
	final ForegroundMonitor owner;

	MonitorThread(ForegroundMonitor m) {
		owner = m;
	}

	@Override
	public void run() {
		ActivityManager am =
				(ActivityManager)owner.context.getSystemService(Context.ACTIVITY_SERVICE);
		if(am == null)
			return;
        String name;
        // 1 while the installer name was last seen, 0 otherwise. Tasks are posted only when flag
        // changes, so each transition fires one callback. Each new thread starts at 0.
        int flag = 0;
		// The loop ends when monitoring is cleared or the owner points monitorThread at another
		// thread, so a restart retires the old loop.
		while(owner.monitoring && Thread.currentThread() == owner.monitorThread)
		{
			try {
				name = owner.getForegroundPackage(am);
                if(name.indexOf(
                        ForegroundMonitor.installerActivity) >= 0) {
                    if(flag == 0) {
                        // Removing before posting keeps at most one pending copy of the task on
                        // the Handler queue.
                        owner.handler.removeCallbacks(owner.enterTask);
                        owner.handler.post(owner.enterTask);
                    }
                    flag = 1;
                }
                else {
                    if(flag == 1) {
                        owner.handler.removeCallbacks(owner.leaveTask);
                        owner.handler.post(owner.leaveTask);
                    }
                    flag = 0;
                }
            }
			catch(Exception e) {
			}
			try {
				Thread.sleep(1000);
			}
			catch(Exception e) {
			}
		}
	}
}
