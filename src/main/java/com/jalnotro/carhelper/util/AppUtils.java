/*
 * Reads this app's own version code and manifest meta-data from the package manager, giving 0 or
 * null when the lookup fails.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands in for an unknown version when the package lookup fails.
            return 0;
        }
    }

    /**
     * Same result as getVersionCode.
     */
    public static int getVersion(Context context) {
        return getVersionCode(context);
    }

    /**
     * The manifest's meta-data value for key, or null when it is absent.
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A key whose value is not a string, such as a plain number, also gives null, since
            // Bundle.getString returns null for a value of another type.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
