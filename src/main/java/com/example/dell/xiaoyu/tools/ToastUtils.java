package com.example.dell.xiaoyu.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a toast; a new message replaces the one still on screen.
 */
public class ToastUtils {
    private static Toast toast;

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.show();
    }
}
