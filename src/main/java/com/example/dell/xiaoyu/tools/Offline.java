package com.example.dell.xiaoyu.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.MainActivity;

/**
 * Handles the server's answer 500103: the account signed in on another device. Signs this device
 * out and opens the sign-in screen.
 */
public class Offline {
    private Offline() {
    }

    /**
     * Forgets the stored user, tells the user when the other sign-in happened (with no time, that
     * the sign-in is no longer valid), and replaces every open screen with the sign-in screen.
     */
    public static void LoginOffline(Context context, String offlineTime) {
        new SharedPreferencesHelper(context, "gestures").put("user_id", "");
        BaseActivity.user_id = "";
        ToastUtils.show(context, TextUtils.isEmpty(offlineTime) ? "登录已失效，请重新登录"
                : "您的账号于" + offlineTime + "在其他设备登录，请重新登录");
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
