package com.example.dell.xiaoyu.ui.Activity.bluetooth.callback;

/**
 * Gets each frame the lock notifies: two command bytes, a two-byte payload length (high byte
 * first), the payload, then the check sum.
 */
public interface OnReadCallback {
    void onReadSuccess(byte[] data);
}
