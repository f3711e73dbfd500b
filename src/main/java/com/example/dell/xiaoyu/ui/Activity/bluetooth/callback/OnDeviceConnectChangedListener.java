package com.example.dell.xiaoyu.ui.Activity.bluetooth.callback;

/**
 * The link to the lock: onConnected when it is up, onService when the lock's service is found and
 * its notifications are on (frames can be sent), onDisconnected when it drops, onFailure when a
 * connection attempt fails.
 */
public interface OnDeviceConnectChangedListener {
    void onConnected();

    void onDisconnected();

    void onFailure();

    void onService();
}
