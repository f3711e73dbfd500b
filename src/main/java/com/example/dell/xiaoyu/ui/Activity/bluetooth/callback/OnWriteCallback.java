package com.example.dell.xiaoyu.ui.Activity.bluetooth.callback;

/**
 * The outcome of one frame written to the lock.
 */
public interface OnWriteCallback {
    void onSuccess();

    /** @param state the GATT status of the failed write, or BluetoothGatt.GATT_FAILURE with no link */
    void onFailed(int state);
}
