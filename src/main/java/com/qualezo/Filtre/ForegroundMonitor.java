/*
 * Watches which app is in the foreground and reports, on the Handler of the thread that created
 * the monitor, when the package installer appears or goes away. start registers a screen on/off
 * receiver and launches a MonitorThread to do the polling. The receiver pauses polling while the
 * screen is off and starts a fresh thread when it comes back on. stop unregisters the receiver and
 * clears the flags shared with the thread. release also drops the callback and context.
 */
package com.qualezo.Filtre;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Field;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ForegroundMonitor {

	public static String installerPackage =
			"com.android.packageinstaller";

	public static String installerActivity =
			"com.android.packageinstaller.packageinstalleractivity";

	Context context = null;

	MonitorCallback callback = null;

	private BroadcastReceiver screenReceiver = null;

	boolean started = false;

	Handler handler = null;

	/**
	 * The polling loop keeps running only while it is still this thread. Replacing or nulling the
	 * field retires the old loop after its current sleep.
	 */
	Thread monitorThread = null;

	/**
	 * Volatile because MonitorThread reads it on every pass while the main thread and the receiver
	 * clear it.
	 */
	volatile boolean monitoring = false;

	Runnable enterTask = new EnterForegroundTask(this);

	Runnable leaveTask = new LeaveForegroundTask(this);

	public ForegroundMonitor (
			Context context,
			MonitorCallback callback)
	{
		this.context = context;
		this.callback = callback;
		this.handler = new Handler();
	}

	/**
	 * Below API 21 this returns a lowercase top activity class name; otherwise it returns a
	 * package name. Any package starting with installerPackage is mapped to installerActivity, so
	 * MonitorThread needs only one substring test. Returns an empty string when nothing is found.
	 */
	@SuppressLint("NewApi")
	final String getForegroundPackage(ActivityManager am)
	{
		String packageName = "";
		if(Build.VERSION.SDK_INT < 21) {
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			packageName = tasks.get(0).topActivity.getClassName().toLowerCase();
		}
		else {
			List<ActivityManager.RunningAppProcessInfo> pis = am.getRunningAppProcesses();
			// With more than one running process, the foreground one is chosen by importance plus
			// the processState field read by reflection. Otherwise usage stats from the last
			// minute are used.
			if(pis != null && pis.size() > 1) {
				ActivityManager.RunningAppProcessInfo ai = null;
				Field f = null;
				try {
					f = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
				}
				catch(Exception e) {
				}
				for(ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
					if(pi.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
						continue;
					int state = 0;
					try {
						state = f.getInt(pi);
					}
					catch(Exception e) {
					}
					if(state == 2) {
						ai = pi;
						break;
					}
				}
				if(ai != null && ai.pkgList != null && ai.pkgList.length > 0) {
					packageName = ai.pkgList[0];
					if(packageName.startsWith(installerPackage)) {
						packageName = installerActivity;
					}
				}
			}
			else {
				UsageStatsManager usm =
						(UsageStatsManager)context.getSystemService(Context.USAGE_STATS_SERVICE);
				long endTime = System.currentTimeMillis();
				long beginTime = endTime - 60000;
				List<UsageStats> stats =
						usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime);
				if(stats != null) {
					// Keyed by last-use time, so lastKey gives the most recently used package.
					// Entries with equal times overwrite each other.
					SortedMap<Long, UsageStats> statsByLastUse =
							new TreeMap<Long, UsageStats>();
					for(UsageStats usageStats : stats) {
						statsByLastUse.put(usageStats.getLastTimeUsed(), usageStats);
					}
					if(!statsByLastUse.isEmpty()) {
						packageName =
								statsByLastUse.get(statsByLastUse.lastKey()).getPackageName();
						if(packageName.toLowerCase().startsWith(installerPackage)){
							packageName = installerActivity;
						}
					}
				}
			}
		}
		return packageName;
	}

	public boolean start() {
		if(started)
			return true;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		screenReceiver = new ScreenStateReceiver(this);
		context.registerReceiver(screenReceiver, filter);
		// started stays false if the thread could not be launched, so a later start call tries
		// again.
		started = startMonitoring();
		return started;
	}

	public void stop() {
		if(started) {
			// Pending enter and leave posts are dropped so no callback fires after stop. The
			// thread itself exits after its next sleep, once monitoring is false.
			handler.removeCallbacks(enterTask);
			handler.removeCallbacks(leaveTask);
			context.unregisterReceiver(screenReceiver);
			screenReceiver = null;
			monitorThread = null;
			monitoring = false;
			started = false;
		}
	}

	final boolean startMonitoring() {
		monitoring = true;
		monitorThread = new MonitorThread(this);
		try {
			monitorThread.start();
		}
		catch(Exception e) {
			return false;
		}
		return true;
	}

	public void release() {
		stop();
		handler = null;
		leaveTask = null;
		enterTask = null;
		callback = null;
		context = null;
	}
}
