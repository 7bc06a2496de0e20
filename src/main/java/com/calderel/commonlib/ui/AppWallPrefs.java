/*
 * Holds process-wide installed flags for the promoted apps and writes two booleans to a private
 * preferences file. refreshInstalledState asks the package manager, through PackageUtil, about
 * each package and sets the matching flag to true when it is found; the list activity reads the
 * flags right after calling it. The flags are static and nothing here resets them to false, so
 * they only move one way.
 */
package com.calderel.commonlib.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.calderel.commonlib.util.PackageUtil;

public class AppWallPrefs {

    public static boolean flickerShownFlag = false;
    public static boolean callRecorderInstalled = false;
    public static boolean screenshotInstalled = false;
    public static boolean eyeProtectionInstalled = false;
    public static boolean qrScannerInstalled = false;
    public static boolean callRecorderInstalledAlt = false; // duplicate
    public static boolean boostCleanInstalled = false;
    public static boolean dialogShownFlag = false;
    public static boolean cornerIconShownFlag = false;
    public static boolean flickerShownFlagAlt = false;
    public static boolean unusedFlagK = false;
    public static boolean unusedFlagL = false;
    public static boolean appLockInstalled = false;
    public static boolean callBlockerInstalled = false;
    
    /**
     * Uses the application context for each lookup. Two pairs of flags each test the same package,
     * so both flags in a pair are set together.
     */
    public static void refreshInstalledState(Context context) {
        if (PackageUtil.isPackageInstalled(context.getApplicationContext(), "com.jus.rafraichissant")) {
            callBlockerInstalled = true;
        }

        if (PackageUtil.isPackageInstalled(context.getApplicationContext(), "com.jus.rafraichissant")) {
            appLockInstalled = true;
        }

        if (PackageUtil.isPackageInstalled(context.getApplicationContext(), "com.cabour.TicTac")) {
            callRecorderInstalledAlt = true;
        }

        if (PackageUtil.isPackageInstalled(context.getApplicationContext(), "com.cabour.TicTac")) {
            callRecorderInstalled = true;
        }

        if (PackageUtil.isPackageInstalled(context.getApplicationContext(), "couderoute.permis.arabic")) {
            screenshotInstalled = true;
        }

        if (PackageUtil.isPackageInstalled(context.getApplicationContext(), "com.qualezo.Filtre")) {
            eyeProtectionInstalled = true;
        }

    }
    
    /**
     * Both setters write to the same preferences file under different keys; commit blocks until
     * the write finishes and its result is ignored.
     */
    public static void setFlickerUpdate(Context context, boolean update) {
        SharedPreferences prefs = context.getSharedPreferences(
                "common_app_wall_preference", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("Is_Flicker_Update_2", update).commit();
    }
    
    public static void setCornerIconShown(Context context, boolean update) {
        SharedPreferences prefs = context.getSharedPreferences(
                "common_app_wall_preference", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("Show_Corner_Icon_Update_2", update).commit();
    }
    
}
