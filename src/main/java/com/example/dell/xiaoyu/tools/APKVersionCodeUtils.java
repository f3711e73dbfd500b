package com.example.dell.xiaoyu.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version, as the manifest gives it.
 */
public class APKVersionCodeUtils {
    private APKVersionCodeUtils() {
    }

    /** The version name, such as "1.0"; "" when the package cannot be read. */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
