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
    /** The signed-in company account's company code. */
    public static String enterprise_id = "";
    /** The name of the company's type, as last set. */
    public static String enterprise_type_name = "";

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
            user_id = new SharedPreferencesHelper(this, "gestures").getStringSharedPreference("user_id", "");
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
