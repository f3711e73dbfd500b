package com.example.dell.xiaoyu.ui.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: shows getLayout(), binds the ButterKnife views, then runs init(); unInit()
 * runs on destroy. Holds the signed-in user's data that the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The signed-in user's id, "" when nobody is signed in. */
    public static String user_id = "";
    /** This install's id, sent as the loginToken header. */
    public static String equipment_id = "";
    /** 0 personal account, 1 company account. */
    public static int account_type;
    /** Sequence number handed to the push service with the alias. */
    public static int sequence = 1;
    /** Company types by display name, filled where the type list is loaded. */
    public static Map<String, String> submitmap = new HashMap<>();
    /** The signed-in user's phone and name. */
    public static String user_phone = "";
    public static String user_name = "";
    /** The lock (device code) the lock screens work on. */
    public static String lock_id = "";
    /** The user's role on the current lock or place, as the screens hand it on. */
    public static int master;
    /** The signed-in company's code and type name. */
    public static String enterprise_id = "";
    public static String enterprise_type_name = "";
    /** Set while a screen waits for the user's answer to a permission request. */
    public static boolean isPermission;
    /** 1 while the avatar is being taken with the camera. */
    public static int camera;

    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void init();

    protected abstract void unInit();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        if (user_id.length() == 0) {
            SharedPreferencesHelper preferences = new SharedPreferencesHelper(this, "gestures");
            user_id = preferences.getStringSharedPreference("user_id", "");
            user_phone = preferences.getStringSharedPreference("user_phone", preferences.getStringSharedPreference("user_account", ""));
            user_name = preferences.getStringSharedPreference("user_name", "");
        }
        init();
    }

    @Override
    protected void onDestroy() {
        unInit();
        unbinder.unbind();
        super.onDestroy();
    }
}
