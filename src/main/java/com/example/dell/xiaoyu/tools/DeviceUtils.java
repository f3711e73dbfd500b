/*
 * getUniqueId asks the system first and touches the preferences file only when the system gives no
 * id.
 */
package com.example.dell.xiaoyu.tools;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Gives a stable id for this install: the ANDROID_ID, or else a UUID made once and kept.
 */
public class DeviceUtils {
    private static final String PREFERENCES = "device";
    private static final String KEY_UUID = "unique_id";

    private DeviceUtils() {
    }

    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // isEmpty covers both null and "", so either case falls through to the stored UUID.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context, PREFERENCES);
        String id = helper.getStringSharedPreference(KEY_UUID, "");
        // An empty result is the default "", meaning nothing is stored yet; the new UUID is put
        // under KEY_UUID so the next call finds it.
        if (id.length() == 0) {
            id = UUID.randomUUID().toString();
            helper.put(KEY_UUID, id);
        }
        return id;
    }
}
