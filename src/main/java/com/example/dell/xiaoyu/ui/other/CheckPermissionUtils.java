package com.example.dell.xiaoyu.ui.other;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the permissions a job needs that the app does not hold yet, to be asked for in one go.
 */
public class CheckPermissionUtils {
    private CheckPermissionUtils() {
    }

    /** Scanning a code: the camera and reading pictures from the device. */
    public static String[] checkPermission(Context context) {
        return denied(context, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Finding a lock over Bluetooth: scanning needs the location permission. */
    public static String[] checkBLEPermission(Context context) {
        return denied(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static String[] denied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}
