/*
 * Callback pair that ForegroundMonitor invokes when the installer name appears in or disappears
 * from the foreground.
 */
package com.qualezo.Filtre;

public interface MonitorCallback {

	void onEnter();

	void onLeave();

}
