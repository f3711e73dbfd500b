package com.example.dell.xiaoyu.ui.other;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;

/**
 * Keeps a lock screen's link to its lock: "ble_connect" (asking for the lock) and Bluetooth coming
 * on connect to the lock when there is no link; Bluetooth going off drops the link. With an empty
 * device code it only drops the link.
 */
public class WIFIReceiver extends BroadcastReceiver {
    private final BluetoothLeDeviceA bluetoothLeDeviceA;
    private final String deviceCode;

    public WIFIReceiver(BluetoothLeDeviceA bluetoothLeDeviceA, String deviceCode) {
        this.bluetoothLeDeviceA = bluetoothLeDeviceA;
        this.deviceCode = deviceCode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            if (state == BluetoothAdapter.STATE_ON) {
                connectLock();
            } else if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                bluetoothLeDeviceA.disconnect();
            }
        } else if ("ble_connect".equals(action)) {
            connectLock();
        }
    }

    private void connectLock() {
        if (!TextUtils.isEmpty(deviceCode) && bluetoothLeDeviceA.isEnable()
                && bluetoothLeDeviceA.getmConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {
            bluetoothLeDeviceA.connect(deviceCode);
        }
    }
}
