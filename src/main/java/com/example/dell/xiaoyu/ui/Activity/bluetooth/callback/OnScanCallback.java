package com.example.dell.xiaoyu.ui.Activity.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

/**
 * A scan for BLE devices: onBegin, then onScanning for each advertisement seen, then onFinish when
 * the scan period ends.
 */
public interface OnScanCallback {
    void onBegin();

    void onScanning(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onFinish();
}
