package com.example.dell.xiaoyu.ui.Activity.bluetooth;

import android.content.Context;

import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.HexUtil;

/**
 * The app's one link to a lock. When the link is ready it checks the lock's secret: it sends the
 * first half of the secret saved for the user (01 02); the lock answers 01 04 with a 16-byte
 * temporary secret when it matches (anything else when not); the screen hands that back through
 * verifySecret (01 05), the lock answers 01 05 with 01 when it is the one it gave, and the screen
 * keeps it with setTempSecret.
 */
public class BluetoothLeDeviceA extends BluetoothLeDeviceBase {
    private static BluetoothLeDeviceA instance;
    private String tempSecret = "";

    private BluetoothLeDeviceA(Context context) {
        super(context);
    }

    /** The one link; a screen that implements DeviceStateCallback is told the upgrade progress. */
    public static synchronized BluetoothLeDeviceA getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothLeDeviceA(context.getApplicationContext());
        }
        if (context instanceof DeviceStateCallback) {
            instance.deviceStateCallback = (DeviceStateCallback) context;
        }
        return instance;
    }

    @Override
    protected void onReady() {
        tempSecret = "";
        String secret = new SharedPreferencesHelper(context, "gestures")
                .getStringSharedPreference(BaseActivity.user_id + "secret", "");
        if (secret != null && secret.length() >= 32) {
            writeFirst(frame(0x01, 0x02, secret.substring(0, 32)));
        }
    }

    /** Hands the temporary secret of the lock's 01 04 frame back to it (01 05). */
    public void verifySecret(String tempSecret) {
        writeBuffer(frame(0x01, 0x05, tempSecret), null);
    }

    /** The temporary secret the lock confirmed, "" when none. */
    public void setTempSecret(String tempSecret) {
        this.tempSecret = tempSecret;
    }

    /** Drops the link, the listeners and this instance; the next getInstance makes a new one. */
    public void clean() {
        disconnect();
        setConnectChangedListener(null);
        setOnReadListener(null);
        setOnReadListener2(null);
        setOnWriteErrorListener(null);
        setDisConnectListener(null);
        setOnConnectionErrorListener(null);
        deviceStateCallback = null;
        tempSecret = "";
        synchronized (BluetoothLeDeviceA.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** A frame whose payload is given as hex text. */
    private static String frame(int command, int subCommand, String payloadHex) {
        byte[] payload = HexUtil.hexToBytes(payloadHex);
        int[] parameters = new int[payload.length];
        for (int i = 0; i < payload.length; i++) {
            parameters[i] = payload[i];
        }
        return new CMDUtils(command, subCommand, payload.length, parameters).getResultData();
    }
}
