/*
 * Holds app-wide static values: fixed keys and identifiers, plus mutable flags and selections that
 * screens read and write to share state. The mutable fields have no synchronisation or reset
 * logic, so any value stays until code changes it or the process ends.
 */
package com.example.dell.xiaoyu.ui.other;

import android.os.Bundle;

public class Constant {
    public static final String GESTURE_PASSWORD = "";
    public static final String WX_SUCCESS = "wx_success";
    public static final String WX_RE_SUCCESS = "wx_re_success";
    public static final String INTENT_ACTION_SUCCESS = "intent_action_success";
    public static boolean needLongSeat = true;
    public static final String Key = "KEY_PLACEHOLDER";

    public static int number = 5;
    // 是否更新了分类
    public static boolean isTypeUpdated = false;
    // 是否删除
    public static boolean isDelete = false;
    public static String type = "0";
    public static int autoValue = 0;
    public static int autoStatus = 0;
    public static Boolean swach = false;

    /**
     * Compared by equals with model codes such as Y05, Y06 and Y04L in UserManagerAdapter,
     * CountDownDialog and OpDialog. It must never be null, because equals is called on it.
     */
    public static String model_name = "";
    public static String devModel = "0";
    /**
     * OpDialog reads this only when model_name is Y05, to choose a sub-model animation.
     */
    public static String model_Yxx_name = "";
    public static boolean is5U = false;
    public static Boolean isPayRefresh = false;
    public static String genPwd;

    public static boolean isFromArticle = false;
    public static boolean isFromSm2 = false;

    public static String resResult = "resResult";
    public static String resDevice = "resDevice";

    public static final String CLIENT_ID = "CLIENT_ID_PLACEHOLDER";
    public static final String CLIENT_SECRECT = "CLIENT_SECRET_PLACEHOLDER";
    public static final String APP_ID = "APP_ID_PLACEHOLDER";
    public static String isWifi = "isWifi";
    public static String isFromGesture = "isFromGesture";
    public static boolean hasDepUpdate = false;
    public static boolean hasApproved = false;
    public static boolean isUpdate = false;
    public static int gestureGoto = 0;


    public static boolean isSelectContacts = false;

    //保存要传过去的bundle
    public static Bundle bundle = null;

    public static boolean isInMode = false;

}
