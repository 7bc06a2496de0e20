/*
 * Runnable that MonitorThread posts on the owner's Handler to call the monitor callback's onLeave.
 */
package com.qualezo.Filtre;

class LeaveForegroundTask implements Runnable {
	final ForegroundMonitor owner;

	LeaveForegroundTask(ForegroundMonitor m) {
		owner = m;
	}

	@Override
	public void run() {
		owner.callback.onLeave();
	}
}
