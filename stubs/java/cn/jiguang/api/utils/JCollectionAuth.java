/*
 * Stand-in for JCollectionAuth of the JiGuang push SDK, which no package registry here serves
 * (the served jiguang-sdk lacks it). The push service is not rebuilt: this only records what it
 * is told.
 */
package cn.jiguang.api.utils;

import android.content.Context;
import android.util.Log;

public class JCollectionAuth {
    private static boolean auth;

    private JCollectionAuth() {
    }

    /** Records whether the user allowed the SDK to collect data. */
    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
        Log.i("JCollectionAuth", "setAuth " + auth);
    }
}
