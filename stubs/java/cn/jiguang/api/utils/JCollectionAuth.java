/*
 * Stand-in for JCollectionAuth of the JiGuang push SDK, which no package registry here serves
 * (the served jiguang-sdk lacks it). The push service is not rebuilt: this only logs what it is
 * told.
 */
package cn.jiguang.api.utils;

import android.content.Context;
import android.util.Log;

public class JCollectionAuth {
    private JCollectionAuth() {
    }

    /** Logs whether the user allowed the SDK to collect data. */
    public static void setAuth(Context context, boolean auth) {
        Log.i("JCollectionAuth", "setAuth " + auth);
    }
}
