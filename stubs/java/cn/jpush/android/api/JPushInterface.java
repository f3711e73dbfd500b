/*
 * Stand-in for JPushInterface of the JPush push service, which no package registry here serves
 * (the served jiguang-sdk lacks it). The push service is not rebuilt: this only logs what it is
 * told.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private JPushInterface() {
    }

    /** Logs the alias that pushes for this user would be addressed to. */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.i("JPushInterface", "setAlias " + sequence + " " + alias);
    }
}
