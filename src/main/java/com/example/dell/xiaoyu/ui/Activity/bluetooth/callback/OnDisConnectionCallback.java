package com.example.dell.xiaoyu.ui.Activity.bluetooth.callback;

/**
 * Told when the link to the lock ends (or, as the connection error listener, fails to come up).
 */
public interface OnDisConnectionCallback {
    void onDisConnection();
}
