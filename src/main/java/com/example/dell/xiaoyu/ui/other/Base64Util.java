package com.example.dell.xiaoyu.ui.other;

import android.util.Base64;

/** Base64 text of bytes, as the picture recognition service takes a picture. */
public class Base64Util {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
