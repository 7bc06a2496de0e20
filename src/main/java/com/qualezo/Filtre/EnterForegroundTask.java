/*
 * Runnable that MonitorThread posts on the owner's Handler to call the monitor callback's onEnter.
 */
package com.qualezo.Filtre;

class EnterForegroundTask implements Runnable {
	final ForegroundMonitor owner;

	EnterForegroundTask(ForegroundMonitor m) {
		owner = m;
	}

	@Override
	public void run()
	{
		owner.callback.onEnter();
	}
}
