/*
 * Reports whether a package is installed by asking the package manager for its info with no flags.
 * NameNotFoundException, which is thrown for an unknown package, leaves the result false, and a
 * non-null PackageInfo makes it true.
 */
package com.calderel.commonlib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

    public static boolean isPackageInstalled(Context context, String pkgName) {
        boolean installed = false;
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        
        if (pi != null) {
            installed = true;
        }
        
        return installed;
    }

}
