/*
 * Talks to a Bluetooth LE colour light. It writes set and get commands built by CMDUtils through a
 * BluetoothLeDeviceA, parses the device's replies in a read callback, and reports results to the
 * screen as UIState objects through OnNotifyListener. The constructor registers a WIFIReceiver for
 * Bluetooth state and the custom ble actions and installs the read and write-error listeners, so
 * unregister must be called to remove the receiver. Each outgoing command first broadcasts
 * "time_task" with cancel "0", and a reply or write error broadcasts it with "1". A 0x01 0x04
 * reply carrying a 16-byte secret triggers verifySecret, and a 0x01 0x05 reply with 0x01 confirms
 * it.
 */
package com.example.dell.xiaoyu.ui.Activity.vm;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.example.dell.xiaoyu.bean.ColorLightState;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.CMDUtils;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteErrorCallback;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;

public class ColorLightSetVM {
    private Context mContext;
    private String tag = ColorLightSetVM.class.getSimpleName();
    private OnNotifyListener mOnNotify;

    public interface OnNotifyListener {
        void onNotify(UIState uiState);
    }

    private WIFIReceiver wifiReceiver;
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    /**
     * Holds the secret from the 0x01 0x04 reply until the 0x01 0x05 reply says whether it was
     * accepted.
     */
    private String tempSecret;

    /**
     * Must pair with the registration in init; Android throws IllegalArgumentException if the
     * receiver is unregistered a second time.
     */
    public void unregister() {
        mContext.unregisterReceiver(wifiReceiver);
    }

    /**
     * cmd is "0b" or "0c" for the light reply it reports and null for errors, msg carries text for
     * the user, and colorLightState is filled only for "0c".
     */
    public static class UIState {
        private String cmd;
        private String msg;

        public ColorLightState getColorLightState() {
            return colorLightState;
        }

        private ColorLightState colorLightState;

        public String getCmd() {
            return cmd;
        }

        public String getMsg() {
            return msg;
        }

        public UIState(String cmd, String msg, ColorLightState colorLightState) {
            this.cmd = cmd;
            this.msg = msg;
            this.colorLightState = colorLightState;
        }
    }


    public ColorLightSetVM(Context mContext, OnNotifyListener onNotifyListener) {
        this.mContext = mContext;
        this.mOnNotify = onNotifyListener;
        init();
    }

    private void init() {
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(mContext);
        setReadListener();
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, "");
        @SuppressLint("WrongConstant") IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        // ble_connect_ok is also sent by this class after a successful verification, so the
        // receiver hears that broadcast too.
        intentFilter.addAction("ble_connect");
        intentFilter.addAction("ble_connect_ok");

        mContext.registerReceiver(wifiReceiver, intentFilter);
    }

    private void setReadListener() {
        //读取数据回调
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(byte[] resultData) {

                // A frame is two command bytes, a two-byte length, then the payload; anything
                // shorter than that header is dropped.
                if (resultData == null || resultData.length < 4) {
                    return;
                }
                // bytes 2-3 hold the payload length in hex
                String s = HexUtil.bytesToHex(new byte[]{resultData[2], resultData[3]});
                // The two bytes are turned into hex text and read back as base 16, so 00 08 gives
                // "0008" and a length of 8.
                int length = Integer.parseInt(s, 16);
                Log.v("length", "" + length);
                // A length larger than the bytes after the header drops the frame; extra trailing
                // bytes are ignored.
                if (length > resultData.length - 4) {
                    return;
                }
                byte[] content = new byte[length];
                for (int i = 0; i < length; i++) {
                    content[i] = resultData[4 + i];
                }


                if (resultData[0] == (byte) 0x0a && resultData[1] == (byte) 0x0b) {
                    sendBroadcastToTimer("1");
                    // Only a first payload byte of 0x01 reports success; any other value still
                    // stops the timer but shows nothing.
                    if (content.length > 0 && content[0] == (byte) 0x01) {
                        mOnNotify.onNotify(new UIState("0b", "设置成功", null));
                    }

                } else if (resultData[0] == (byte) 0x0a && resultData[1] == (byte) 0x0c) {
                    sendBroadcastToTimer("1");
                    // The state reply needs eight payload bytes because content[7] is read below.
                    if (content.length < 8) {
                        return;
                    }
                    ColorLightState colorLightState = new ColorLightState();
                    // Values 0x00 to 0x03 give the effect and 0x80 set marks single-colour mode,
                    // so 0x82 is effect 2 single; any other byte leaves both unset here.
                    if (content[0] == (byte) 0x00) {
                        colorLightState.setEffect(0);
                        colorLightState.setSingle(false);
                    } else if (content[0] == (byte) 0x01) {
                        colorLightState.setEffect(1);
                        colorLightState.setSingle(false);
                    } else if (content[0] == (byte) 0x02) {
                        colorLightState.setEffect(2);
                        colorLightState.setSingle(false);
                    } else if (content[0] == (byte) 0x03) {
                        colorLightState.setEffect(3);
                        colorLightState.setSingle(false);
                    } else if (content[0] == (byte) 0x80) {
                        colorLightState.setEffect(0);
                        colorLightState.setSingle(true);
                    } else if (content[0] == (byte) 0x81) {
                        colorLightState.setEffect(1);
                        colorLightState.setSingle(true);
                    } else if (content[0] == (byte) 0x82) {
                        colorLightState.setEffect(2);
                        colorLightState.setSingle(true);
                    } else if (content[0] == (byte) 0x83) {
                        colorLightState.setEffect(3);
                        colorLightState.setSingle(true);
                    }
                    // Colour bytes come green, red, blue, the same order setLightCMD writes them,
                    // and & 0xff keeps values above 127 positive.
                    colorLightState.setG((int) (content[1] & 0xff));
                    colorLightState.setR((int) (content[2] & 0xff));
                    colorLightState.setB((int) (content[3] & 0xff));
                    colorLightState.setSpeed(content[4]);
                    colorLightState.setResult(content[5]);
                    colorLightState.setEnable(content[7]);
                    mOnNotify.onNotify(new UIState("0c", null, colorLightState));
                } else if (resultData[0] == (byte) 0x01 && resultData[1] == (byte) 0x04) {

                    // Only a 16-byte payload is taken as the secret, stored as 32 hex characters
                    // before verification.
                    if (length == 16) {

                        tempSecret = HexUtil.bytesToHex(content);
                        bluetoothLeDeviceA.verifySecret(tempSecret);
                    } else {
                        mOnNotify.onNotify(new UIState(null, "验证失败", null));
                    }
                } else if (resultData[0] == (byte) 0x01 && resultData[1] == (byte) 0x05) {
                    if (content.length > 0 && content[0] == (byte) 0x01) {
                        bluetoothLeDeviceA.setTempSecret(tempSecret);
                        sendBroadcastToTimer("1");
                        Intent intent = new Intent("ble_connect_ok");
                        mContext.sendBroadcast(intent);
                    }
                    // This test is the exact opposite of the one above, so each 0x01 0x05 reply
                    // takes one branch: accept the secret, or clear it and report failure.
                    if (content.length == 0 || content[0] != (byte) 0x01) {
                        bluetoothLeDeviceA.setTempSecret("");
                        mOnNotify.onNotify(new UIState(null, "验证失败", null));
                    }
                }

            }
        });

        // A write error ends the pending request, so the timer gets the same "1" a reply would
        // send.
        bluetoothLeDeviceA.setOnWriteErrorListener(new OnWriteErrorCallback() {
            @Override
            public void onWriteError() {
                mOnNotify.onNotify(new UIState(null, "发送数据失败", null));
                sendBroadcastToTimer("1");
            }
        });
    }

    //发送开灯命令
    public void setLightCMD(int isOpen, int r, int g, int b, int effect, int speed, boolean isSingleRGB) {
        sendBroadcastToTimer("0");
        // Formatting to two hex digits and parsing back leaves values 0 to 255 unchanged, e.g. 200
        // becomes "C8" then 200.
        String hexR = String.format("%02X", r);
        String hexG = String.format("%02X", g);
        String hexB = String.format("%02X", b);
        // An effect outside 0 to 3 keeps byte 0x00 whatever isSingleRGB is.
        int effectByte = 0;
        if (effect == 0) {
            effectByte = isSingleRGB ? 0x80 : 0x00;
        } else if (effect == 1) {
            effectByte = isSingleRGB ? 0x81 : 0x01;
        } else if (effect == 2) {
            effectByte = isSingleRGB ? 0x82 : 0x02;
        } else if (effect == 3) {
            effectByte = isSingleRGB ? 0x83 : 0x03;
        }

        int[] sendParam = {effectByte, Integer.parseInt(hexG, 16), Integer.parseInt(hexR, 16), Integer.parseInt(hexB, 16), speed, isOpen, 00, 00};
        // The third argument 0x08 matches the eight parameters, as 0x00 matches the empty array in
        // getLight; the device answers with a 0x0a 0x0b frame.
        CMDUtils cmdUtils = new CMDUtils(0x0a, 0x0b, 0x08, sendParam);
        Log.v("CMDUtils", cmdUtils.getResultData());
        bluetoothLeDeviceA.writeBuffer(cmdUtils.getResultData(), new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            @Override
            public void onFailed(int state) {
                Log.e(tag, "write data fail" + state);
                mOnNotify.onNotify(new UIState(null, "写入数据失败", null));
            }
        });

    }

    //发送获取灯命令
    public void getLight() {
        sendBroadcastToTimer("0");
        // The query carries no parameters; its answer arrives as the 0x0a 0x0c frame parsed in
        // setReadListener.
        int[] sendParam = {};
        CMDUtils cmdUtils = new CMDUtils(0x0a, 0x0c, 0x00, sendParam);
        Log.v("CMDUtils", cmdUtils.getResultData());
        bluetoothLeDeviceA.writeBuffer(cmdUtils.getResultData(), new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            @Override
            public void onFailed(int state) {
                Log.e(tag, "write data fail" + state);
                mOnNotify.onNotify(new UIState(null, "写入数据失败", null));
            }
        });
    }

    /**
     * The "cancel" extra is "0" when a command is sent and "1" when an answer or write error
     * arrives.
     */
    private void sendBroadcastToTimer(String s) {
        Intent intent = new Intent("time_task");
        intent.putExtra("cancel", s);
        mContext.sendBroadcast(intent);
    }

}
