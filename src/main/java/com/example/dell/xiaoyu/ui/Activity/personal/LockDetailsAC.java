/*
 * Shows one lock's details taken from the launching intent and drives three flows: renaming the
 * lock on the server, deleting the lock, and upgrading its firmware over BLE. Every HTTP request
 * first sets the shared TAG field. The shared StringCallback subclasses then branch on TAG to
 * handle a 200 reply, so only one request should be in flight at a time. Deletion moves back and
 * forth between server and lock: password check, fingerprint wipe, record wipe, single mode,
 * server removal, feedback, then home. Upgrades download bin files to external storage, wrap them
 * in packet parsers and hand them to the BluetoothLeDeviceA singleton, whose progress and read
 * callbacks feed mInfoHandler.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.NetworkUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceBase;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.GroupPacketParser;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.OtaPacketParser;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnDisConnectionCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteErrorCallback;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.example.dell.xiaoyu.ui.other.CRC;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.CountDownDialog;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.LoadingDialog;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;
import com.example.dell.xiaoyu.ui.view.MyDialog;
import com.example.dell.xiaoyu.ui.view.ShapeLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives upgrade progress through DeviceStateCallback.onOtaProgressUpdate. Lock replies arrive
 * through the read listener set in init and are told apart by their first two bytes.
 */
public class LockDetailsAC extends BaseActivity implements BluetoothLeDeviceBase.DeviceStateCallback{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_lock_name)
    TextView tv_lock_name;              //锁名字
    @BindView(R.id.tv_lock_electricity)
    ImageView tv_lock_electricity;      //电量
    @BindView(R.id.tv_lock_time)
    TextView tv_lock_time;              //最近更新时间
    @BindView(R.id.tv_lock_type)
    TextView tv_lock_type;              //锁类型
    @BindView(R.id.tv_lock_number)
    TextView tv_lock_number;            //锁编号
    @BindView(R.id.tv_ingerprint_number)
    TextView tv_ingerprint_number;      //已授权指纹数量
    @BindView(R.id.tv_ingerprint_number_max)
    TextView tv_ingerprint_number_max;  //最大指纹数量
    @BindView(R.id.tv_lock_version)
    TextView tv_lock_version;           //锁固件版本
    @BindView(R.id.re_lock_name)
    RelativeLayout re_lock_name;        //锁名字条框
    @BindView(R.id.re_lock_time)
    RelativeLayout reLockTime;          //最近更新时间条框
    @BindView(R.id.re_lock_electricity)
    RelativeLayout reLockElectricity;
    @BindView(R.id.re_lock_electricity_view)
    View reLockElectricityView;


    @BindView(R.id.re_firmware_version)
    RelativeLayout re_firmware_version; //锁固件版本条框
    @BindView(R.id.new_update)
    ImageView new_update;

    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.btn4)
    Button btn4;
    @BindView(R.id.btn5)
    Button btn5;
    @BindView(R.id.btn6)
    Button btn6;
    @BindView(R.id.btn7)
    Button btn7;
    @BindView(R.id.btn8)
    Button btn8;
    @BindView(R.id.btn9)
    Button btn9;
    @BindView(R.id.btn10)
    Button btn10;

    private Titlebar titlebar;

    private String lock_name;
    private int electricity_ratio;
    private String electricity_update_time;
    private String device_model;
    private String device_code;
    private int fingerprint_num;
    private int fingerprint_total_num;
    private String firmware_version;
    private boolean flag = false;
    private int version;
    /**
     * Selects the kind of upgrade. Any value above zero enables the firmware row. 1 downloads only
     * the firmware bin, 2 only the algorithm bin, and 3 downloads both, algorithm first.
     */
    private int upgradeStatus;
    private int firmwareId;
    private LoadingDialog loadingDialog;
    /**
     * Hex secret read from the "gestures" preferences under user_id + "secret". verifySecret reads
     * either its first or its second 32 characters, so it needs at least 64 characters.
     */
    private String secret;
    /**
     * Sent to the server as the removal "number". It is reset to 1 by confirmDelete and on rename
     * errors, and incremented when a rename reply returns 230.
     */
    private int num;
    private PopupWindow mPopupWindow;
    /**
     * Deletion reason chosen in the popup. It is kept until the server removal succeeds and is
     * then posted as feedback.
     */
    private String propsal;
    /**
     * Temporary key taken from a 16-byte lock payload. It is stored on the BLE device only after
     * the lock confirms it with a 1/5 frame.
     */
    private String tempSecret;
    /**
     * Kept as a field so the rename success branch in MyStringCallback can copy its text into the
     * name label.
     */
    private EditText et;
    private ShapeLoadingDialog shapeLoadingDialog;
    /*****ble升级*******/
    private BluetoothLeDeviceA bluetoothLeDeviceA;

    private byte[] firmwareData;
    /**
     * Parser for a single-file upgrade, or for the second downloaded file when two files are sent
     * together.
     */
    private OtaPacketParser otaPacketParser;
    /**
     * Holds the first downloaded file of a two-file upgrade. GroupPacketParser receives it
     * together with otaPacketParser.
     */
    private OtaPacketParser gdPacketParser;
    private static final int TAG_OTA_WRITE = 0x01;
    private static final int TAG_OTA_READ = 0x02;
    private static final int TAG_OTA_LAST = 0x03;
    private static final int TAG_OTA_START = 0x07;
    private static final int TAG_OTA_END = 0x08;
    private static final int TAG_OTA_PREPARE = 0x05;
    /**
     * Message code posted to mInfoHandler when the lock reports an upgrade part as finished (frame
     * 11/3 with payload 1).
     */
    private static final int SUCCESS = 0x01;
    private FingerDialog dialog;
    /**
     * Request selector read by the shared response callbacks: 1 rename, 2 upgrade request, 3
     * schedule poll, 4 result post, 5 firmware list, 6 feedback, 11 password check, 12 removal.
     * Its value when a reply arrives decides the branch, so a later request overwrites the meaning
     * of an earlier unanswered one.
     */
    private int TAG;
    private int result;
    private int per;

    /**
     * Download URLs from the firmware list, in the same order as the names written on btn1–btn5
     * (bleUrl) and btn6–btn10 (algorithmUrl).
     */
    private List<String> bleUrl = new ArrayList<>();
    private List<String> algorithmUrl = new ArrayList<>();
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String tag = LockDetailsAC.class.getSimpleName();
    private MyDialog myDialog;
    /**
     * Countdown password dialog. It is kept as a field so the removal success branch can dismiss
     * it.
     */
    private CountDownDialog cdd;

    @Override
    protected int getLayout() {
        return R.layout.lock_details_ac;
    }

    @Override
    protected void unInit() {
    }

    /**
     * Reads the lock data from the intent, fills the labels, wires the BLE listeners and broadcast
     * receivers, and finally asks the server for the firmware list. The bundle must carry
     * device_code and device_model, because both are dereferenced without checks.
     */
    @Override
    protected void init() {
        loadingDialog = new LoadingDialog(this, "");
        Bundle bundle = getIntent().getExtras();
        num = 1;
        lock_name = bundle.getString("lock_name");
        electricity_ratio = bundle.getInt("electricity_ratio");
        electricity_update_time = bundle.getString("electricity_update_time");
        device_model = bundle.getString("device_model");
        device_code = bundle.getString("device_code");
        fingerprint_num = bundle.getInt("fingerprint_num");
        fingerprint_total_num = bundle.getInt("fingerprint_total_num");
        firmware_version = bundle.getString("firmware_version");
        version = bundle.getInt("version");
        upgradeStatus = bundle.getInt("upgradeStatus");

        // Progress dialog shared by every upgrade path. It is not cancelable, so only the
        // completion, failure, disconnect, timeout and restart paths in this class close it.
        myDialog = new MyDialog(this);
        myDialog.setTitle("正在更新");
        myDialog.setCancelable(false);

        // Only a lock with a pending upgrade gets a clickable firmware row. The click first checks
        // that BLE is connected and enabled, because the downloaded bin is sent over that link,
        // and only then asks for confirmation.
        if (upgradeStatus > 0) {
            new_update.setVisibility(View.VISIBLE);
            re_firmware_version.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bluetoothLeDeviceA is assigned further down in init, which always finishes
                    // before the user can click.
                    if (bluetoothLeDeviceA.getmConnectionState() == 0 || !bluetoothLeDeviceA.isEnable()) {
                        FingerDialog dialog = new FingerDialog(LockDetailsAC.this, "提示",
                                "蓝牙未连接，该操作需要连接蓝牙", false) {
                            @Override
                            public void ok() {
                                super.ok();
                                dismiss();
                            }
                        };
                        dialog.setCancelTextInVisible();
                        dialog.show();
                        return;
                    }
                    new CancelOrOkDialog(LockDetailsAC.this, "是否升级固件版本?") {
                        @Override
                        public void ok() {
                            super.ok();
                            dismiss();
                            Update();
                        }

                        @Override
                        public void cancel1() {
                            super.cancel();
                        }


                    }.show();
                }
            });
        }
        firmwareId = bundle.getInt("firmwareId");
        tv_lock_name.setText(lock_name);
        // Picks the battery icon by rounding down to a multiple of ten. For example 85 shows
        // iv_bat80, 100 shows iv_bat100, and anything under 20, including negatives, shows
        // iv_bat10.
        if (electricity_ratio == 100) {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat100);
        } else if (electricity_ratio >= 90) {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat90);
        } else if (electricity_ratio >= 80) {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat80);
        } else if (electricity_ratio >= 70) {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat70);
        } else if (electricity_ratio >= 60) {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat60);
        } else if (electricity_ratio >= 50) {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat50);
        } else if (electricity_ratio >= 40) {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat40);
        } else if (electricity_ratio >= 30) {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat30);
        } else if (electricity_ratio >= 20) {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat20);
        } else {
            tv_lock_electricity.setImageResource(R.drawable.iv_bat10);
        }
        tv_lock_time.setText(electricity_update_time);
        tv_lock_type.setText(device_model);
        // Builds the displayed lock number from the last three colon-separated parts of
        // device_code in reverse order. For example "a:b:c:d:e:f" gives "YQfed", which is
        // upper-cased to "YQFED". A code with fewer than six parts throws here.
        String[] aa = device_code.split(":");
        String ff = "YQ" + aa[5] + aa[4] + aa[3];
        String tt = ff.toUpperCase();
        tv_lock_number.setText(tt);
        tv_ingerprint_number.setText(fingerprint_num + "");
        tv_ingerprint_number_max.setText(fingerprint_total_num + "");
        tv_lock_version.setText(firmware_version);

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        // Per-user value from the "gestures" preferences, read later by verifySecret.
        secret = sharedPreferencesHelper.getStringSharedPreference(user_id + "secret", "");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loading dialog shown while a bin downloads. Each download callback dismisses it.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .cancelable(true).canceledOnTouchOutside(false).loadText("加载中...").build();

        // Shared BLE singleton. onDestroy removes the read, write-error and disconnect listeners
        // set below.
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(LockDetailsAC.this);

        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(final byte[] data) {
                byte[] lenArr=new byte[2];
                lenArr[0]=data[2];
                lenArr[1]=data[3];
                int length=Integer.parseInt(HexUtil.bytesToHex(lenArr),16);
                Log.v("length",""+length);
                final byte[] intData = new byte[length];
                for (int i = 0; i < length; i++) {
                    // The copy requires the frame to be at least 4 + length bytes long.
                    intData[i] = data[4 + i];
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pair 5/14 while isDelState is set (the countdown finished) starts the
                        // device deletion after 800 ms. isDelState is cleared first, so a repeated
                        // frame cannot start the deletion twice.
                        if (data[0] == 5 && data[1] == 14) {
                            if (isDelState) {
                                isDelState = false;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        confirmDelete();
                                    }
                                }, 800);

                            }
                        } else if (data[0] == 6 && data[1] == -1) {
                            if (intData[0] == 1) {
                                deleteAllRecordCMD();
                            } else {
                                sendBroadcastToTimer("1");
                                ToastUtils.show(LockDetailsAC.this, "删除失败");
                            }
                        } else if (data[0] == 7 && data[1] == -1) {
                            setSingleMode();
                        } else if (data[0] == 9 && data[1] == 0) {
                            if (intData[0] == 1) {
                                delete_lock();
                            } else if (intData[0] == 0) {
                                ToastUtils.show(LockDetailsAC.this, "设置单人模式失败");
                                loadingDialog.dismiss();
                                backToHome();
                            }

                        } else if (data[0] == 11 && data[1] == 3 && intData[0] == 1) {
                            mInfoHandler.sendEmptyMessage(SUCCESS);
                        } else if (data[0] == 1 && data[1] == 4) {
                            if (myDialog.isShowing()) {
                                myDialog.dismiss();
                            }
                            if (length == 16) {
                                tempSecret = HexUtil.bytesToHex(intData);
                                Log.v(tag, "临时密钥已获取");
                                bluetoothLeDeviceA.verifySecret(tempSecret);
                            } else {
                                ToastUtils.show(LockDetailsAC.this, "验证失败");
                            }
                        } else if (data[0] == 1 && data[1] == 5) {
                            if (intData[0] == 1) {
                                bluetoothLeDeviceA.setTempSecret(tempSecret);
                                sendBroadcastToTimer("1");
                                Intent intent2 = new Intent("ble_connect_ok");
                                sendBroadcast(intent2);
                            }
                            if (intData[0] != 1) {
                                bluetoothLeDeviceA.setTempSecret("");
                                ToastUtils.show(LockDetailsAC.this, "验证失败");
                            }
                        }
                    }
                });
            }
        });

        // A failed write or a disconnect closes the upgrade progress dialog, since no further
        // progress will arrive for it.
        bluetoothLeDeviceA.setOnWriteErrorListener(new OnWriteErrorCallback() {

            @Override
            public void onWriteError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                });

            }
        });

        bluetoothLeDeviceA.setDisConnectListener(new OnDisConnectionCallback() {

            @Override
            public void onDisConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                });
            }
        });

        // Both receivers share one filter. onDestroy unregisters both.
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, lock_id);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction("ble_connect");
        filter.addAction("ble_connect_ok");
        registerReceiver(wifiReceiver, filter);
        registerReceiver(receiver, filter);
        // The order matters: the firmware-list reply fills indexes 0–4 from bleList and 5–9 from
        // algorithmList.
        arr = new Button[]{btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10};

        // These models hide the battery and update-time rows and the divider between them.
        if (device_model.equals("Y05") || device_model.equals("Y05A") || device_model.equals("Y01A")|| device_model.equals("Y05B")|| device_model.equals("Y05U")|| device_model.equals("Y05C")|| device_model.equals("Y05D")) {
            reLockElectricity.setVisibility(View.GONE);
            reLockElectricityView.setVisibility(View.GONE);
            reLockTime.setVisibility(View.GONE);
        }
        testFirmVersion();

    }


    /**
     * 获取ble,算法版本更新连接
     */
    private void testFirmVersion() {
        TAG = 5;
        String url = String.format(NetField.TESTSERVICES, "user/getFirmwareList");
        OkHttpUtils.get()
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback2());
    }

    private Button[] arr;

    /**
     * btn1–btn5 send the Nth BLE bin and btn6–btn10 the Nth algorithm bin. Both go through
     * downLoadFile2, so isDownLoad2File decides between single and paired sending.
     */
    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                testBleUpdate(1);
                break;
            case R.id.btn2:
                testBleUpdate(2);
                break;
            case R.id.btn3:
                testBleUpdate(3);
                break;
            case R.id.btn4:
                testBleUpdate(4);
                break;
            case R.id.btn5:
                testBleUpdate(5);
                break;
            case R.id.btn6:
                testAlgUpdate(1);
                break;
            case R.id.btn7:
                testAlgUpdate(2);
                break;
            case R.id.btn8:
                testAlgUpdate(3);
                break;
            case R.id.btn9:
                testAlgUpdate(4);
                break;
            case R.id.btn10:
                testAlgUpdate(5);
                break;
        }
    }

    /**
     * 算法升级
     *
     * @param num
     */
    private void testAlgUpdate(int num) {
        // num is 1-based. A button without a listed URL does nothing; for example button 4 is
        // ignored when only three algorithm URLs came back.
        if (num > algorithmUrl.size()) {
            return;
        }
        // The timer is paused before the download starts, and the loading dialog closes when the
        // download callback ends.
        sendBroadcastToTimer("0");
        shapeLoadingDialog.show();
        downLoadFile2(algorithmUrl.get(num - 1));
    }

    /**
     * ble升级
     *
     * @param num
     */
    private void testBleUpdate(int num) {
        if (num > bleUrl.size()) {
            return;
        }
        sendBroadcastToTimer("0");
        shapeLoadingDialog.show();
        downLoadFile2(bleUrl.get(num - 1));
    }

    /**
     * 验证密钥
     *
     * @param num
     */
    private void verifySecret(int num) {
        // Builds a 24-byte frame both as a hex string and as an int array for the CRC. It starts
        // with command 01 03 and the secret's second half when num is 0, otherwise 01 02 and the
        // first half. Then come length 0x0010, 16 key bytes, two zero bytes, and a CRC16 over the
        // first 22 bytes.
        int[] arr = new int[22];
        StringBuilder sb = new StringBuilder("");
        String tvText;
        if (num == 0) {
            sb.append("0103");
            sb.append("0010");
            arr[0] = 1;
            arr[1] = 3;
            arr[2] = 0;
            arr[3] = 16;
            tvText = secret.substring(32, 64);
        } else {
            sb.append("0102");
            sb.append("0010");
            arr[0] = 1;
            arr[1] = 2;
            arr[2] = 0;
            arr[3] = 16;
            tvText = secret.substring(0, 32);
        }
        int start = 0;
        int falg = 0;
        // Each pair of hex characters becomes one byte at arr[4..19], so 32 characters fill
        // exactly 16 slots.
        while (start < tvText.length()) {
            arr[4 + falg] = Integer.parseInt(tvText.substring(start, start + 2), 16);
            sb.append(tvText.substring(start, start + 2));
            falg++;
            start = start + 2;
        }

        sb.append("0000");
        arr[20] = 0x00;
        arr[21] = 0x00;
        // toHexString drops leading zeros, so the CRC is left-padded to four digits. For example
        // 0x2A gives "2a", which is sent as "002a".
        String ss = Integer.toHexString(CRC.crc16(arr));
        if (ss.length() == 1) {
            ss = "000" + ss;
        } else if (ss.length() == 2) {
            ss = "00" + ss;
        } else if (ss.length() == 3) {
            ss = "0" + ss;
        }
        Log.v("Res hex {}", ss);
        sb.append(ss);
        // The write result is only logged, and nothing here waits for the lock's answer.
        bluetoothLeDeviceA.writeBuffer(sb.toString(), new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(tag, "write data success:state");
            }

            @Override
            public void onFailed(int state) {
                Log.e(tag, "write data faile-----state" + state);
            }
        });
    }

    /**
     * 请求升级
     */
    private void Update() {
        // Asks the server for bin URLs for this lock and upgradeStatus. MyStringCallback2 starts
        // the downloads if TAG is still 2 when the reply arrives.
        TAG = 2;
        Map<String, String> infos = new HashMap<>();
        infos.put("userId", user_id);
        infos.put("deviceCode", lock_id);
        infos.put("upgradeStatus", String.valueOf(upgradeStatus));
        String url = String.format(NetField.TESTSERVICES, "user/getUpgradeBinByDeviceCodeAndUserId");
        OkHttpUtils
                .post()
                .params(infos)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback2());
        Log.v("发送:", url + "--" + infos.toString());
    }

    /**
     * 查询固件升级进度
     */
    private void UpdateSchedule() {
        // Polls the upgrade schedule on the ENTERPRISE base URL. MyStringCallback3 calls this
        // again about once a second while the result stays 1.
        TAG = 3;
        Map<String, String> params = new HashMap<>();
        params.put("deviceCode", lock_id);
        String url = String.format(NetField.ENTERPRISE, "device/findScheduleByDeviceCode");
        OkHttpUtils
                .get()
                .params(params)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback3());
        Log.v("发送:", url + "--" + params.toString());
    }

    private void postResult() {
        // Reports the finished upgrade with status 0. The TAG 4 reply disconnects BLE and returns
        // to the home screen.
        TAG = 4;
        Map<String, String> params = new HashMap<>();
        params.put("status", "0");
        params.put("deviceCode", lock_id);
        String url = String.format(NetField.ENTERPRISE, "device/updateRemoteCallBack");
        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback2());
        Log.v("发送:", url + "--" + params.toString());
    }

    @OnClick({R.id.re_lock_name, R.id.re_delete})
    public void LockSet(View view) {
        switch (view.getId()) {
            case R.id.re_lock_name:
                et = new EditText(this);
                setProhibitEmoji(et);
                et.setText(tv_lock_name.getText());
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("修改锁名称")
                        .setMessage("请输入新的锁名称").setIcon(R.mipmap.loack_msg).setView(et)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String name = et.getText().toString();
                                // Empty names and names over 20 characters are rejected. An
                                // unchanged name only shows the success toast and sends no
                                // request.
                                if (name.equals("")) {
                                    Toast.makeText(getApplicationContext(), "锁名称不能为空！" + name,
                                            Toast.LENGTH_LONG).show();
                                } else if (name.length() > 20) {
                                    Toast.makeText(getApplicationContext(), "锁名称过长！" + name,
                                            Toast.LENGTH_LONG).show();
                                } else if (name.equals(tv_lock_name.getText())) {
                                    Toast.makeText(getApplicationContext(), "修改成功！" + name,
                                            Toast.LENGTH_LONG).show();
                                } else
                                    LockName(et.getText().toString());
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.re_delete:
                // Deletion needs both network access and a live BLE link, because it mixes server
                // calls with lock commands.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtils.show(this, "网络连接异常");
                    return;
                }
                if (bluetoothLeDeviceA.getmConnectionState() == 0 || !bluetoothLeDeviceA.isEnable()) {
                    offLineOp();
                    return;
                }
                // For Y05 (checked on Constant.model_name, not on device_model) a backup screen
                // runs first with request code 1. A RESULT_OK return opens the reason popup in
                // onActivityResult.
                if (Constant.model_name.equals("Y05")) {
                    Intent it = new Intent(LockDetailsAC.this, PwdBackUpAC.class);
                    it.putExtra("deviceCode", lock_id);
                    startActivityForResult(it, 1);
                } else {
                    showPop();
                }
                break;
            default:
                break;
        }
    }

    public void LockName(String name) {
        // TAG 1 rename request. On a 200 reply MyStringCallback copies et's text into the name
        // label.
        TAG = 1;
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("deviceCode", lock_id);
        params.put("deviceName", name);
        String url = String
                .format(NetField.TESTSERVICES, "user/updateDeviceEquipment?");
        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /*************************************************
     * ble升级
     ******************************************************/
    @Override
    public void onOtaProgressUpdate(int progress) {
        // Progress is posted through mInfoHandler, so the dialog is updated on the handler's
        // thread. In paired mode the value is first converted by
        // groupPacketParser.getCurrentProgress.
        Message msg = mInfoHandler.obtainMessage(MSG_INFO);
        if (isDownLoad2File) {
            int size = groupPacketParser.getCurrentProgress(progress);
            Log.v("size1", size + "");
            msg.obj = size;
        } else {
            msg.obj = progress;
        }
        msg.sendToTarget();
    }

    /**
     * Message code for a progress update; obj carries the int percentage.
     */
    private static final int MSG_INFO = 12;

    @SuppressLint("HandlerLeak")
    private Handler mInfoHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_INFO) {
                int progress = (int) msg.obj;
                if (!myDialog.isShowing()) {
                    myDialog.show();
                }
                myDialog.setProgress(progress);
            } else if (msg.what == SUCCESS) {
                // In paired mode, index 1 means the first part finished: after 4 s index is reset
                // and the second part starts. Index 2 means both parts are done, so the result is
                // posted. In single mode one SUCCESS finishes the upgrade.
                if (isDownLoad2File) {
                    if (groupPacketParser.getIndex() == 1) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                index = -1;
                                groupPacketParser.beginSend2Data();
                            }
                        }, 4 * 1000);
                    } else if (groupPacketParser.getIndex() == 2) {
                        ToastUtils.show(LockDetailsAC.this, "升级成功");
                        myDialog.dismiss();
                        postResult();
                    }
                } else {
                    ToastUtils.show(LockDetailsAC.this, "升级成功");
                    myDialog.dismiss();
                    postResult();
                }

            }

        }

    };

    /**
     * Replaces any existing input filters with the emoji filter and the special-character filter.
     */
    public void setProhibitEmoji(EditText editText) {
        editText.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilterProhibitSP(this)});
    }

    /**
     * Sends a bin that is already on external storage under a fixed name. It pauses the timer and
     * sleeps one second on the calling thread before reading the file.
     */
    private void testUpdate() {
        sendBroadcastToTimer("0");
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "GD32_OTAV_1.79.bin";
        try {
            // The whole file is read in one call, with the buffer sized by available().
            InputStream inputStream = new FileInputStream(path);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            firmwareData = buffer;
            Log.v("length", firmwareData.length + "");
            if (firmwareData == null || firmwareData.length == 0) {
                Toast.makeText(this, "select bin !", Toast.LENGTH_SHORT).show();
                return;
            }
            // otaPacketParser must already exist here, because it is cleared and not created.
            otaPacketParser.clear();
            otaPacketParser.set2(firmwareData);
            bluetoothLeDeviceA.sendPrepareCommand(otaPacketParser);
            bluetoothLeDeviceA.sendCommand();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * ble下载
     *
     * @param url
     */
    private void downLoadFile2(final String url) {
        //开启异步线程
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            // A failed download only logs the error and closes the loading dialog.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.v("DOWNLOAD", "download failed");
                shapeLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread. The body is streamed in 2048-byte chunks to
                // external storage under the URL's last path segment (a URL ending in /dir/a.bin
                // saves a.bin), and then the whole file is read back.
                byte[] buffer = new byte[2048];
                String fileName = Environment.getExternalStorageDirectory().getAbsolutePath();
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    File file = new File(fileName, url.substring(url.lastIndexOf("/") + 1));
                    fileOutputStream = new FileOutputStream(file);
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                    Log.v("DOWNLOAD", "download success");
                    InputStream in = new FileInputStream(file);
                    int length = in.available();
                    byte[] bytes = new byte[length];
                    in.read(bytes);
                    in.close();
                    // Single mode: one parser gets the bytes, and the prepare and send commands go
                    // out straight away.
                    if (!isDownLoad2File) {
                        Log.v("length", bytes.length + "");
                        if (bytes.length == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(LockDetailsAC.this, "select bin !", Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                        otaPacketParser = new OtaPacketParser();
                        otaPacketParser.set2(bytes);
                        bluetoothLeDeviceA.sendPrepareCommand(otaPacketParser);
                        bluetoothLeDeviceA.sendCommand();
                    } else {
                        Log.v("length", bytes.length + "");
                        if (bytes.length == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(LockDetailsAC.this, "select bin !", Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                        // Paired mode counts finished downloads. The first one (the algorithm bin)
                        // goes to gdPacketParser and starts the firmware download. The second goes
                        // to a new otaPacketParser, and both parsers are handed to a
                        // GroupPacketParser that starts sending.
                        downloadCount++;
                        if (downloadCount == 2) {
                            otaPacketParser = new OtaPacketParser();
                            otaPacketParser.set2(bytes);
                            groupPacketParser = new GroupPacketParser(otaPacketParser, gdPacketParser);
                            groupPacketParser.init(bluetoothLeDeviceA);
                            groupPacketParser.beginSend2Data();
                        } else {
                            gdPacketParser = new OtaPacketParser();
                            gdPacketParser.set2(bytes);
                            downLoadFile2(mFirmware);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("DOWNLOAD", "download failed");
                } finally {
                    // The finally block closes the loading dialog on every path, including the
                    // empty-file returns and exceptions.
                    shapeLoadingDialog.dismiss();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }

                    }
                }
            }
        });

    }

    /**
     * Single-file download path: it stores the bin, loads it with readFirmware and starts the OTA
     * through beginOTA.
     */
    private void downLoadFile(final String url) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.v("DOWNLOAD", "download failed");
                shapeLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buffer = new byte[2048];
                String fileName = Environment.getExternalStorageDirectory().getAbsolutePath();
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    File file = new File(fileName, url.substring(url.lastIndexOf("/") + 1));
                    fileOutputStream = new FileOutputStream(file);
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                    Log.v("DOWNLOAD", "download success");
                    if (readFirmware(file.getAbsolutePath())) {
                        System.arraycopy(firmwareData, 2, new byte[4], 0, 4);
                        beginOTA();
                    } else {
                        Log.v(tag, "文件读取失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("DOWNLOAD", "download failed");
                } finally {
                    shapeLoadingDialog.dismiss();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }

                    }
                }
            }
        });

    }

    /**
     * Loads the whole file into firmwareData, sized by available(). It returns false only when
     * opening or reading throws.
     */
    private boolean readFirmware(String filePath) {
        try {
            InputStream inputStream = new FileInputStream(filePath);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            this.firmwareData = buffer;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Sends the OTA prepare command with firmwareData loaded through set, not set2 as the other
     * paths use. otaPacketParser must already exist, because it is only cleared here.
     */
    private void beginOTA() {
        if (firmwareData == null) {
            Toast.makeText(LockDetailsAC.this, "select bin !", Toast.LENGTH_SHORT).show();
            return;
        }
        otaPacketParser.clear();
        otaPacketParser.set(firmwareData);
        bluetoothLeDeviceA.sendOTAPrepareCommand(otaPacketParser);
    }

    /**
     * Closes the progress dialog when the user comes back to this screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    private WIFIReceiver wifiReceiver;

    @Override
    protected void onDestroy() {
        // Stops pending handler work, unregisters both receivers, drops the BLE listeners set in
        // init and writes the updateDelState(1) frame. Unlike clear(), it does not call clean on
        // the singleton.
        super.onDestroy();
        mInfoHandler.removeCallbacksAndMessages(null);
        mInfoHandler = null;
        unregisterReceiver(wifiReceiver);
        unregisterReceiver(receiver);
        bluetoothLeDeviceA.setOnReadListener(null);
        bluetoothLeDeviceA.setOnWriteErrorListener(null);
        bluetoothLeDeviceA.setDisConnectListener(null);
        updateDelState(1);
    }

    /**
     * 解除蓝牙回调并清理单例
     */
    private void clear() {
        // Detaches every listener this screen may have set, drops the temporary key and calls
        // clean on the singleton. It runs before leaving for the home screen.
        if (bluetoothLeDeviceA != null) {
            bluetoothLeDeviceA.setConnectChangedListener(null);
            bluetoothLeDeviceA.setOnReadListener(null);
            bluetoothLeDeviceA.setOnReadListener2(null);
            bluetoothLeDeviceA.setOnWriteErrorListener(null);
            bluetoothLeDeviceA.setDisConnectListener(null);
            bluetoothLeDeviceA.setOnConnectionErrorListener(null);
            bluetoothLeDeviceA.setTempSecret("");
            Log.v("onDestroy", "清除单例");
            bluetoothLeDeviceA.clean();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            showPop();
        }

    }

    /**
     * One-button notice shown when an action needs a BLE link that is down.
     */
    private void offLineOp() {
        dialog = new FingerDialog(this, "提示",
                "蓝牙未连接，该操作需要连接蓝牙", false) {
            @Override
            public void ok() {
                super.ok();
                dismiss();
            }
        };
        dialog.setCancelTextInVisible();
        dialog.show();
    }

    /**
     * Bottom popup that collects a deletion reason. Next opens the countdown password dialog and
     * writes the updateDelState(0) frame.
     */
    private void showPop() {
        View popupWindowView = LayoutInflater.from(this).inflate(
                R.layout.del_device_pop, null);
        final RadioButton rb1 = popupWindowView
                .findViewById(R.id.del_device_cb1);
        final RadioButton rb2 = popupWindowView
                .findViewById(R.id.del_device_cb2);
        final RadioButton rb3 = popupWindowView
                .findViewById(R.id.del_device_cb3);
        final RadioButton rb4 = popupWindowView
                .findViewById(R.id.del_device_cb4);
        final RadioButton rb5 = popupWindowView
                .findViewById(R.id.del_device_cb5);
        final EditText content = popupWindowView.findViewById(R.id.ed_del_reason);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rb1.setChecked(false);
                rb2.setChecked(false);
                rb3.setChecked(false);
                rb4.setChecked(false);
                rb5.setChecked(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        TextView nextTv = popupWindowView.findViewById(R.id.dd_next);
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content2 = null;
                if (rb1.isChecked()) {
                    content2 = rb1.getText().toString();
                } else if (rb2.isChecked()) {
                    content2 = rb2.getText().toString();
                } else if (rb3.isChecked()) {
                    content2 = rb3.getText().toString();
                } else if (rb4.isChecked()) {
                    content2 = rb4.getText().toString();
                } else if (rb5.isChecked()) {
                    content2 = rb5.getText().toString();
                }
                // Typed text wins over a checked option. With neither, a toast asks for a reason
                // and the popup stays open.
                if (content.getText().length() > 0) {
                    content2 = content.getText().toString();
                }
                if (TextUtils.isEmpty(content2)) {
                    ToastUtils.show(LockDetailsAC.this, "请填写删除原因");
                    return;
                }
                propsal = content2;
                cdd = new CountDownDialog(LockDetailsAC.this, fingerprint_num) {
                    @Override
                    public void ok(String password) {
                        super.ok(password);
                        if (!NetworkUtil.isNetworkAvailable(LockDetailsAC.this)) {
                            ToastUtils.show(LockDetailsAC.this, "网络连接异常");
                            return;
                        }
                        if (bluetoothLeDeviceA.getmConnectionState() == 0 || !bluetoothLeDeviceA.isEnable()) {
                            offLineOp();
                            return;
                        }
                        if (TextUtils.isEmpty(password.trim())) {
                            Toast.makeText(LockDetailsAC.this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                        } else
                            GetPersonalVerifyPhone(password);
                    }

                    @Override
                    public void cancell() {
                        super.cancel();
                        updateDelState(1);
                        isDelState = false;
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isDelState = true;
                    }
                };
                cdd.show();
                // The updateDelState(0) frame is written each time the countdown dialog opens.
                updateDelState(0);
            }
        });
        TextView cancel = popupWindowView
                .findViewById(R.id.del_device_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        Button btn = popupWindowView
                .findViewById(R.id.dd_reuse);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow = new PopupWindow(popupWindowView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        // Dims the activity window while the popup is shown. The dismiss listener restores it.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        //比原本窗体颜色要暗一些
        params.alpha = 0.7f;
        this.getWindow().setAttributes(params);
        mPopupWindow.setOutsideTouchable(true);
        // Outside touch is enabled just above, so this returns false and the popup handles touches
        // normally, including dismissal on outside taps. The dispatch branch runs only when
        // outside touch is off.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopupWindow.isOutsideTouchable() == false) {
                    View contentView = mPopupWindow.getContentView();
                    if (contentView != null) {
                        contentView.dispatchTouchEvent(event);
                    }
                }
                if (!mPopupWindow.isFocusable()) {
                    return false;
                }
                if (mPopupWindow.isOutsideTouchable()) {
                    return false;
                }
                return true;
            }
        });
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);    //弹窗需要输入法
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(tv_lock_name,
                Gravity.BOTTOM, 0, 0);
        // Dismissal restores full window brightness and sets mPopupWindow to null, which is why
        // cancell and the TAG 6 branch check it for null.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopupWindow != null) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    //恢复窗体亮度
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

    }


    private void GetOinionFeedback(String s) {
        // TAG 6: posts the deletion reason as feedback type 4, without the login token header. Its
        // 200 reply finishes the deletion.
        TAG = 6;
        Map<String, String> infos = new HashMap<String, String>();
        infos.put("proposal", s);
        infos.put("feedbackTypeId", "4");
        infos.put("phoneNumber", user_phone);
        infos.put("userId", user_id);
        infos.put("isVisitor", "1");
        String url = String.format(NetField.TESTSERVICES, "user/feedback");
        OkHttpUtils
                .post()
                .params(infos)
                .url(url)
                .build()
                .execute(new MyStringCallback2());
        Log.v("发送:", url + "--" + infos.toString());
    }

    /**
     * 确认删除
     */
    private void confirmDelete() {
        // Resets the removal number and pauses the timer. After 800 ms it shows the loading dialog
        // and sends the fingerprint wipe, the first lock command of the deletion chain.
        num = 1;
        sendBroadcastToTimer("0");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.text("删除设备中");
                loadingDialog.show();
                deleteAllFingerPrintCMD();
            }
        }, 800);
    }

    /**
     * Set when the countdown completes. The 5/14 read branch consumes it, and cancel clears it.
     */
    private boolean isDelState;

    /**
     * Writes one of two fixed frames: the one for 0 when the countdown dialog opens, and the other
     * for any other value on cancel or destroy. A failed write closes the loading dialog.
     */
    private void updateDelState(int i) {
        String cmd;
        if (i == 0) {
            cmd = "0A0B0008000000000000000000000000000000000000296E";
        } else {
            cmd = "0A0B00080000000000020000000000000000000000002E2C";
        }
        bluetoothLeDeviceA.writeBuffer(cmd, new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            @Override
            public void onFailed(int state) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e(tag, "write data fail" + state);

            }
        });
    }

    /**
     * 删除所有指纹
     */
    private void deleteAllFingerPrintCMD() {
        // Fixed frame whose 6/0xFF reply is handled in the read listener.
        bluetoothLeDeviceA.writeBuffer("06FF0000000000000000000000000000000000000000A621", new OnWriteCallback() {

            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            @Override
            public void onFailed(int state) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e(tag, "write data fail" + state);
            }
        });
    }

    /**
     * 删除所有记录
     */
    private void deleteAllRecordCMD() {
        // Fixed frame whose 7/0xFF reply leads to setSingleMode.
        bluetoothLeDeviceA.writeBuffer("07FF000000000000000000000000000000000000000076ED", new OnWriteCallback() {

            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            @Override
            public void onFailed(int state) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e(tag, "write data fail" + state);
            }
        });
    }

    /**
     * 设置单人模式
     */
    private void setSingleMode() {
        // Its 9/0 reply decides between the server removal and returning home.
        writeCMD("09000000010000000000000000000000000000000000539D");
    }


    /**
     * A write failure closes the loading dialog and returns home, except for frames starting with
     * the listed prefixes. The setSingleMode frame begins with 0900000001, so its failure is only
     * logged.
     */
    private void writeCMD(final String s) {
        bluetoothLeDeviceA.writeBuffer(s, new OnWriteCallback() {

            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            @Override
            public void onFailed(int state) {
                Log.e(tag, "write data fail" + state);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (!(s.startsWith("0900000001") ||
                        s.startsWith("0202") ||
                        s.startsWith("0203") ||
                        s.startsWith("0100") ||
                        s.startsWith("0900000000"))) {
                    backToHome();
                }
            }
        });
    }

    /**
     * Fixed frame written before a local disconnect. A failure only closes the loading dialog.
     */
    private void disconnectDevice() {
        bluetoothLeDeviceA.writeBuffer("01FF000000000000000000000000000000000000000090C7", new OnWriteCallback() {

            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            @Override
            public void onFailed(int state) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e(tag, "write data fail" + state);
            }
        });
    }

    /**
     * Leaves deletion mode, sends the disconnect frame and drops the link if still connected,
     * strips the singleton's listeners through clear, and returns to the home screen with
     * CLEAR_TOP.
     */
    private void backToHome() {
        Constant.isInMode = false;
        if (bluetoothLeDeviceA != null && bluetoothLeDeviceA.getmConnectionState() != 0) {
            disconnectDevice();
            bluetoothLeDeviceA.disconnect();
        }
        clear();
        Intent intent = new Intent(LockDetailsAC.this, HomeFragmentAC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 验证登录密码
     */
    public void GetPersonalVerifyPhone(String pwd) {
        // TAG 11: checks the login password by sending it AES-encrypted in ECB mode, with the key
        // given as the Base64 decoding of a constant string. A 200 reply calls confirmDelete.
        TAG = 11;
        String passworda = AESUtil.AES_Encrypt(pwd,
                new String(Base64.decode("cGxhY2Vob2xkZXI=".getBytes(), Base64.DEFAULT)),
                "ECB");
        Map<String, String> params = new HashMap<>();
        String url = String
                .format(NetField.TESTSERVICES, "user/getUserPwd?");
        params.put("userId", user_id);
        params.put("mobilePhone", user_phone);
        params.put("password", passworda);
        Log.v("发送:", url);
        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback2());

    }

    /**
     * 删除锁
     */
    public void delete_lock() {
        // TAG 12: removal request. The device code is sent lower-cased, and number carries num.
        TAG = 12;
        Map<String, String> infos = new HashMap<String, String>();
        infos.put("userId", user_id);
        infos.put("deviceCode", lock_id.toLowerCase());
        infos.put("number", num + "");
        String url = String
                .format(NetField.TESTSERVICES, "user/removeEquipmentForBle?");
        OkHttpUtils
                .post()
                .params(infos)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback2());
        Log.v("发送:", url + "--" + infos.toString());
    }

    /**
     * 处理数据
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int arg1) {
            Log.v("获取数据失败", call.toString() + "++++" + e.toString());
            Toast.makeText(LockDetailsAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            num = 1;
        }

        @Override
        public void onResponse(String response, int arg1) {
            Log.v("获取数据成功", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int retCode = jsonObject.getInt("retCode");
                String message = jsonObject.getString("message");
                JSONObject data = jsonObject.optJSONObject("data");
                // On a 200 reply only TAG 1 updates the label. Any other TAG clears the singleton
                // and returns home.
                if (retCode == 200) {
                    if (TAG == 1) {
                        Toast.makeText(getApplicationContext(), "修改成功！",
                                Toast.LENGTH_LONG).show();
                        tv_lock_name.setText(et.getText());
                    } else {
                        Intent intent = new Intent(LockDetailsAC.this,HomeFragmentAC.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        clear();
                        finish();
                        Toast.makeText(LockDetailsAC.this,
                                "成功", Toast.LENGTH_SHORT).show();
                    }
                } else if (retCode == 230) {
                    // 230 increments num and reissues Update after one second from a plain thread.
                    num++;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                Update();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else if (retCode == 238) {
                    num = 1;
                } else if (retCode == 500103) {
                    // 500103 forces an offline logout with the time supplied by the server, which
                    // requires data to be present.
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(LockDetailsAC.this, offlineTime);
                } else {
                    Toast.makeText(LockDetailsAC.this, message.toString(),
                            Toast.LENGTH_SHORT).show();
                    num = 1;
                }

            } catch (JSONException e) {
                num = 1;
                e.printStackTrace();
            }

        }

    }

    /**
     * 数据处理
     */
    private class MyStringCallback2 extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int arg1) {
            Log.v("获取数据失败", call.toString() + "++++" + e.toString());
            Toast.makeText(LockDetailsAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int arg1) {
            Log.v("获取数据成功", response.toString());
            try {
                JSONObject jsonObject = new JSONObject(response);
                int retCode = jsonObject.getInt("retCode");
                String message = jsonObject.getString("message");
                JSONObject data = jsonObject.optJSONObject("data");
                if (retCode == 200) {
                    // TAG 2 chooses what to download by upgradeStatus. For 3 the paired state is
                    // reset and the algorithm bin is fetched first, while mFirmware keeps the
                    // firmware URL for downLoadFile2 to fetch next.
                    if (TAG == 2) {
                        sendBroadcastToTimer("0");
                        if (upgradeStatus == 1) {
                            String firmware = data.getString("firmware");
                            downLoadFile2(firmware);
                        } else if (upgradeStatus == 2) {
                            String aglorithm = data.getString("aglorithm");
                            downLoadFile2(aglorithm);
                        } else if (upgradeStatus == 3) {
                            isDownLoad2File = true;
                            downloadCount = 0;
                            mAglorithm = data.getString("aglorithm");
                            mFirmware = data.getString("firmware");
                            downLoadFile2(mAglorithm);
                        }
                    } else if (TAG == 4) {
                        // TAG 4: the upgrade result was recorded, so the link is dropped and the
                        // home screen replaces this one.
                        flag = false;
                        bluetoothLeDeviceA.disconnect();
                        Intent intent = new Intent(LockDetailsAC.this, HomeFragmentAC.class);
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(intent);

                    } else if (TAG == 5) {
                        // Each list may hold at most five entries, one for each of its five
                        // buttons. URLs are appended, so a second list reply would add entries
                        // after the first.
                        JSONArray bleList = data.getJSONArray("bleList");
                        for (int i = 0; i < bleList.length(); i++) {
                            JSONObject jsonObject1 = bleList.getJSONObject(i);
                            arr[i].setText(jsonObject1.getString("name"));
                            bleUrl.add(jsonObject1.getString("url"));
                        }
                        JSONArray algorithmList = data.getJSONArray("algorithmList");
                        for (int i = 0; i < algorithmList.length(); i++) {
                            JSONObject jsonObject1 = algorithmList.getJSONObject(i);
                            arr[i + 5].setText(jsonObject1.getString("name"));
                            algorithmUrl.add(jsonObject1.getString("url"));
                        }
                    } else if (TAG == 6) {
                        // TAG 6 is the last deletion step. The disconnect listener is removed
                        // before disconnecting, Constant.isDelete is set, and the app returns
                        // home.
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                        ToastUtils.show(LockDetailsAC.this, "删除成功");
                        bluetoothLeDeviceA.setDisConnectListener(null);
                        disconnectDevice();
                        bluetoothLeDeviceA.disconnect();
                        Constant.isDelete = true;
                        Log.v("取消注册", "取消注册");
                        Intent intent = new Intent(LockDetailsAC.this, HomeFragmentAC.class);
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (TAG == 11) {
                        confirmDelete();
                    } else if (TAG == 12) {
                        // TAG 12: the lock is removed on the server, so both dialogs close and the
                        // reason is sent as feedback.
                        loadingDialog.dismiss();
                        cdd.dismiss();
                        GetOinionFeedback(propsal);
                    }
                } else if (retCode == 500103) {
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(LockDetailsAC.this, offlineTime);
                } else {
                    Toast.makeText(LockDetailsAC.this, message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class MyStringCallback3 extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int arg1) {
            Log.v("获取数据失败", call.toString() + "++++" + e.toString());
            Toast.makeText(LockDetailsAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            myDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int arg1) {
            Log.v("获取数据成功", response.toString());

            try {
                JSONObject jsonObject = new JSONObject(response);
                int retCode = jsonObject.getInt("retCode");
                String message = jsonObject.getString("message");
                // Unlike the other callbacks this uses getJSONObject, so a reply without data
                // falls into the JSONException catch before the dialog is touched.
                JSONObject data = jsonObject.getJSONObject("data");
                if (retCode == 200) {
                    if (!myDialog.isShowing()) {
                        myDialog.show();
                    }
                    result = data.getInt("result");
                    // result 1 means the upgrade is still running: show the schedule if present
                    // and poll again after a second. 2 means done: fill the bar and go home. Any
                    // other value is a failure.
                    if (result == 1) {
                        if (!data.isNull("schedule")) {
                            per = data.getInt("schedule");
                            myDialog.setProgress(per);
                        }
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    UpdateSchedule();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else if (result == 2) {
                        myDialog.setProgress(100);
                        myDialog.dismiss();

                        Intent intent = new Intent(LockDetailsAC.this, HomeFragmentAC.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(intent);
                        Toast.makeText(LockDetailsAC.this,
                                "成功", Toast.LENGTH_SHORT).show();
                    } else {
                        myDialog.dismiss();
                        Toast.makeText(LockDetailsAC.this,
                                "失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (retCode == 261) {
                    // 261 offers a retry that restarts the whole upgrade request through Update.
                    myDialog.dismiss();
                    new CancelOrOkDialog(LockDetailsAC.this, message.toString(), "重试", "取消") {
                        @Override
                        public void ok() {
                            super.ok();
                            dismiss();
                            Update();
                        }

                        @Override
                        public void cancel1() {
                            super.cancel();
                        }
                    }.show();
                } else if (retCode == 500103) {
                    myDialog.dismiss();
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(LockDetailsAC.this, offlineTime);
                } else {
                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    Toast.makeText(LockDetailsAC.this, message.toString(), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Handler for the fixed delays in the deletion chain and in the two-part upgrade. It is
     * created on the activity's thread.
     */
    private Handler handler = new Handler();
    private Runnable mCommandTimeoutRunnable = new CommandTimeoutRunnable();

    private final class CommandTimeoutRunnable implements Runnable {
        /**
         * Cancels an upgrade whose dialog is still showing: it shows the failure, closes the
         * dialog, resumes the timer and resets the paired-upgrade state. The UI work is posted
         * through runOnUiThread.
         */
        @Override
        public void run() {
            if (myDialog.isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(LockDetailsAC.this, "升级失败");
                        myDialog.dismiss();
                        sendBroadcastToTimer("1");
                        isTimeout = true;
                        index = -1;
                        downloadCount = 0;
                        is3131 = false;
                        isTimeout = false;
                    }
                });
            }
        }
    }

    private boolean is3131 = false;
    private boolean isTimeout = false;
    /**
     * Part index reset to -1 whenever a paired upgrade restarts or fails.
     */
    private int index = -1;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.e("TAG", "TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.e("TAG", "STATE_ON");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.e("TAG", "STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Log.e("TAG", "STATE_OFF");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (myDialog.isShowing()) {
                                        myDialog.dismiss();
                                    }
                                }
                            }, 1000);
                            break;
                    }
                    break;
                case "ble_connect_ok":
                    if (myDialog.isShowing()) {
                        ToastUtils.show(LockDetailsAC.this, "升级失败");
                        myDialog.dismiss();
                        index = -1;
                        downloadCount = 0;
                        is3131 = false;
                        isTimeout = false;
                    }
                    break;
            }
        }
    };

    /**
     * Broadcasts "time_task" with cancel "0" when an upgrade or deletion step starts, and with "1"
     * when one ends or fails.
     */
    private void sendBroadcastToTimer(String s) {
        Intent intent = new Intent("time_task");
        intent.putExtra("cancel", s);
        sendBroadcast(intent);
    }

    /**
     * Algorithm URL of a paired upgrade. It is downloaded first.
     */
    private String mAglorithm;
    /**
     * Firmware URL of a paired upgrade. downLoadFile2 fetches it after the algorithm bin arrives.
     */
    private String mFirmware;
    /**
     * Paired-upgrade mode flag, read by onOtaProgressUpdate, mInfoHandler and downLoadFile2. Only
     * the upgradeStatus 3 branch sets it.
     */
    private boolean isDownLoad2File = false;
    /**
     * Number of bins finished in paired mode. The second one triggers the grouped sending.
     */
    private int downloadCount = 0;
    /**
     * Groups both parsers for a paired upgrade. Its index tells mInfoHandler which part just
     * finished.
     */
    private GroupPacketParser groupPacketParser;
}
