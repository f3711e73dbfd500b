/*
 * Pairs the phone with one Bluetooth lock whose address, name, model, secret and image URL arrive
 * as Intent extras, showing a pairing animation and then a success or failure state. There are two
 * entry paths: when isFromScan is set, onResume turns Bluetooth on or runs the location permission
 * check, and a grant starts connecting; otherwise init connects directly. The outcome arrives
 * through the listener on the shared BluetoothLeDeviceA instance, and a delayed handler check
 * shows failure if no callback came in time. After success a Timer writes a heartbeat frame every
 * 15 seconds, and Next opens LockSettingAC, whose result is relayed back to this screen's caller.
 */
package com.example.dell.xiaoyu.ui.Activity.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnDeviceConnectChangedListener;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnScanCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.personal.LockSettingAC;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description : 蓝牙配对
 */

public class BlePairingAC extends BaseActivity {
    private static final String TAG = "BlePairingAC";

    /**
     * Taken from the Intent and may be null; bleConnect then derives a display number from the
     * address, and a scan match fills it with the advertised name.
     */
    private String deviceName;
    /**
     * Colon-separated address used both for connecting and for matching scan results; bleConnect
     * reads groups 3 to 5 when no name is known, so six groups are expected.
     */
    private String deviceAddress;
    /**
     * Pass-through value forwarded to LockSettingAC and back to the caller; -1 when the extra is
     * absent.
     */
    private int selected = -1;
    private int newSelected = -1;

    @BindView(R.id.ble_pairing_back)
    ImageButton blePairingBack;
    @BindView(R.id.tv_ble_pairing_id)
    TextView tvBlePairingId;
    @BindView(R.id.tv_ble_pairing_state)
    TextView tvBlePairingState;
    @BindView(R.id.iv_ble_pairing_device)
    ImageView ivBlePairingDevice;
    @BindView(R.id.iv_ble_pairing_phone)
    ImageView ivBlePairingPhone;
    @BindView(R.id.btn_ble_pairing_next)
    Button btnBlePairingNext;
    @BindView(R.id.btn_ble_pairing_recon)
    Button btnBlePairingRecon;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.ll_ble_pairing_failure)
    LinearLayout llBlePairingFailure;
    @BindView(R.id.tv_ble_pairing_device_type)
    TextView tvBlePairingType;

    /**
     * Shared instance from getInstance, assigned in init's scan path or in bleConnect; its connect
     * listener is replaced each time one is installed, so only the latest listener receives
     * results.
     */
    private BluetoothLeDeviceA mBluetoothLeDeviceA;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Chooses the scan path in init and onResume; Next clears it before opening LockSettingAC, so
     * returning to this screen does not rerun the open/permission path.
     */
    private boolean isFromScan = false;
    /**
     * Set once a scan matched the target device or finished, or once connecting was started after
     * the permission check. Later scan results and the onResume open/permission path are then skipped.
     */
    private boolean flag;
    /**
     * Main-thread handler for the delayed connect and the timeout checks; onDestroy removes every
     * pending callback so none runs after the screen is gone.
     */
    private Handler handler = new Handler();
    private AnimationDrawable animationDrawable;
    /**
     * Set by any listener callback; the timeout runnables show failure only while it is still
     * false, and reconnecting resets it before arming a new timeout.
     */
    private boolean isCallBack = false;
    /**
     * Counts requests to turn Bluetooth on; a value above zero tells the STATE_ON and onResume
     * paths to switch the failure view back to the pairing view.
     */
    private int count = 0;
    private RxPermissions rxPermissions;
    /**
     * Heartbeat timer and task; both null means no heartbeat is running, which startTimer checks
     * before creating new ones.
     */
    private Timer timer;
    private TimerTask mTimerTask;
    /**
     * Last adapter state from the receiver; a missing extra gives 0, which falls to the receiver's
     * default branch.
     */
    private int blueState;
    private String secret;
    /**
     * Opened on the "gestures" preferences file; holds the secret, the user phone and the per-user
     * LOCATION denial flag.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    private String model_name;
    private String user_phone;
    private String url;

    /**
     * Supplies the layout that BaseActivity inflates for this screen.
     */
    @Override
    protected int getLayout() {

        return R.layout.activity_ble_pairing;
    }

    /**
     * Reads the extras and picks the label and image by model; model_name and url are dereferenced
     * directly, so callers must supply both.
     */
    @Override
    protected void init() {
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("deviceName");
        deviceAddress = intent.getStringExtra("deviceAddress");
        isFromScan = intent.getBooleanExtra("isFromScan", false);
        selected = intent.getExtras().getInt("selected", -1);
        newSelected = intent.getExtras().getInt("newSelected", -1);
        secret = intent.getStringExtra("secret");
        model_name = intent.getStringExtra("model_name");
        url = intent.getStringExtra("url");

        // A URL without "default" is loaded remotely; otherwise a bundled image is used, e.g.
        // model "Y05B" with a default URL shows img_new_lock6, and an unlisted model keeps the
        // layout's label and image.
        if (model_name.equals("Y06")) {
            tvBlePairingType.setText("智能指纹柜锁Y06");
            if (!url.contains("default")) {
                loadImg();
            } else {
                ivBlePairingDevice.setImageResource(R.drawable.img_new_lock9);
            }
        } else if (model_name.equals("Y03B")) {
            tvBlePairingType.setText("宇起智能锁Y03B");
            if (!url.contains("default")) {
                loadImg();
            } else {
                ivBlePairingDevice.setImageResource(R.drawable.img_new_lock2);
            }
        } else if (model_name.equals("Y02B")) {
            tvBlePairingType.setText("宇起智能锁Y02B");
            if (!url.contains("default")) {
                loadImg();
            } else {
                ivBlePairingDevice.setImageResource(R.drawable.img_new_lock3);
            }
        } else if (model_name.equals("Y04L") || model_name.equals("Y04B")) {
            tvBlePairingType.setText(String.format("宇起智能拉杆箱%s", model_name));
            if (!url.contains("default")) {
                loadImg();
            } else {
                ivBlePairingDevice.setImageResource(R.drawable.img_new_lock4);
            }
        }  else if (model_name.equals("Y05")||model_name.equals("Y05A")
                ||model_name.equals("Y05B")||model_name.equals("Y05U")||
                model_name.equals("Y05C")|| model_name.equals("Y05D")
                ||model_name.equals("Y01A")||model_name.equals("Y01W")) {
            tvBlePairingType.setText("智能指纹密码器");
            if (!url.contains("default")) {
                loadImg();
            } else {
                if (model_name.equals("Y05B")) {
                    ivBlePairingDevice.setImageResource(R.drawable.img_new_lock6);
                } else if (model_name.equals("Y01A")) {
                    ivBlePairingDevice.setImageResource(R.drawable.img_new_lock7);
                } else if (model_name.equals("Y01W")) {
                    ivBlePairingDevice.setImageResource(R.drawable.img_new_lock8);
                } else {
                    ivBlePairingDevice.setImageResource(R.drawable.img_new_lock5);
                }
            }
        } else if (model_name.equals("Y03L")) {
            tvBlePairingType.setText("宇起智能锁Y03L");
            if (!url.contains("default")) {
                loadImg();
            } else {
                ivBlePairingDevice.setImageResource(R.drawable.img_new_lock2);
            }
        }


        sharedPreferencesHelper = new SharedPreferencesHelper(BlePairingAC.this, "gestures");
        // Stores the secret under a key scoped to the current user id before any connecting
        // starts.
        sharedPreferencesHelper.put(BaseActivity.user_id + "secret", secret);
        user_phone = sharedPreferencesHelper.getStringSharedPreference("user_phone", "");
        // The background of ivShow must be an AnimationDrawable or this cast fails; it is started
        // here and stopped on success or failure.
        animationDrawable = (AnimationDrawable) ivShow.getBackground();
        animationDrawable.start();
        rxPermissions = new RxPermissions(this);

        // On the scan path only the adapter is checked here; opening Bluetooth, the permission
        // request and connecting are left to onResume.
        if (isFromScan) {
            mBluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(BlePairingAC.this);
            mBluetoothAdapter = mBluetoothLeDeviceA.isDeviceSupport();
            // 检查当前手机蓝牙是否支持
            if (mBluetoothAdapter == null) {
                ToastUtils.show(BlePairingAC.this, "当前设备不支持蓝牙", 0);
                return;
            }
        } else {
            this.bleConnect();
        }
    }

    /**
     * Loads the device image from url with memory caching kept, every variant cached on disk and
     * no fade-in animation.
     */
    private void loadImg() {
        RequestOptions options = RequestOptions.skipMemoryCacheOf(false)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).dontAnimate();
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(ivBlePairingDevice);
    }


    /**
     * Nothing to release here; cleanup happens in onStop and onDestroy.
     */
    @Override
    protected void unInit() {

    }

    /**
     * Registers the adapter receiver each time the screen becomes visible; onStop unregisters it,
     * so the two calls stay paired across LockSettingAC and back.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        // Only this action is handled by the receiver; the connection-state action is registered
        // but falls through its switch.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(wifiReceiver, filter);

    }

    /**
     * Shows the device number, installs the connection listener, connects after 500 ms and arms a
     * 15-second failure check.
     */
    private void bleConnect() {
        StringBuilder stringBuilder = new StringBuilder();
        // Example: address "AA:BB:CC:DD:EE:FF" has groups 5, 4 and 3 equal to FF, EE and DD, so
        // the label becomes "YQFFEEDD".
        if (null == deviceName) {
            String qrCode = deviceAddress;
            String[] addressArray = qrCode.split(":");
            String name = String.format(
                    "YQ%s%s%s",
                    addressArray[5],
                    addressArray[4],
                    addressArray[3])
                    .toUpperCase();
            stringBuilder.append("编号：").append(name);

        } else {
            stringBuilder.append("编号：").append(deviceName);
        }

        tvBlePairingId.setText(stringBuilder.toString());
        mBluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(BlePairingAC.this);
        mBluetoothLeDeviceA.setConnectChangedListener(new OnDeviceConnectChangedListener() {
            // Success shows the green state and the Next button, hides the retry controls and
            // starts the heartbeat; startTimer ignores repeat calls while a timer exists.
            @Override
            public void onConnected() { //蓝牙配对成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v("TAG", "蓝牙配对成功");
                        isCallBack = true;
                        tvBlePairingState.setText("蓝牙配对成功");
                        tvBlePairingState.setTextColor(getResources().getColor(R.color.green_9E));
                        ivBlePairingPhone.setImageResource(R.drawable.iv_ble_pairing_success);
                        btnBlePairingNext.setVisibility(View.VISIBLE);
                        animationDrawable.stop();
                        llBlePairingFailure.setVisibility(View.GONE);
                        btnBlePairingRecon.setVisibility(View.GONE);
                        startTimer();
                    }
                });
            }

            // A disconnect changes only the state text; the Next button and heartbeat are left as
            // they were.
            @Override
            public void onDisconnected() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isCallBack = true;
                        tvBlePairingState.setText("蓝牙连接断开");
                        tvBlePairingState.setTextColor(getResources().getColor(R.color.green_9E));
                    }
                });
            }

            // A reported failure also counts as a callback, so the pending timeout will not show
            // the failure view a second time.
            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isCallBack = true;
                        failure();
                    }
                });

            }

            @Override
            public void onService() {

            }
        });

        Log.v("paring", deviceAddress);
        // Connecting is deferred by 500 ms on the main handler rather than started inline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBluetoothLeDeviceA.connect(deviceAddress);
            }
        }, 500);
        // 如果在15秒内连接未回调，则显示失败界面
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isCallBack is not reset in bleConnect, so if an earlier callback already set it
                // this check does nothing.
                if (!isCallBack) {
                    failure();
                }
            }
        }, 15000);
    }

    /**
     * 配对失败界面
     */
    private void failure() {
        tvBlePairingState.setText("配对未成功");
        tvBlePairingState.setTextColor(getResources().getColor(R.color.orange_3A));
        ivBlePairingPhone.setImageResource(R.drawable.iv_ble_pairing_failure);
        llBlePairingFailure.setVisibility(View.VISIBLE);
        btnBlePairingRecon.setVisibility(View.VISIBLE);
        btnBlePairingNext.setVisibility(View.GONE);
        animationDrawable.stop();
    }

    /**
     * Reacts to the Bluetooth adapter being switched on or off while this screen is started.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙开关状态改变
                    blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.e("TAG", "TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.e("TAG", "STATE_ON");
                            // Turning Bluetooth on runs the permission check, whose grant sets
                            // flag and calls bleConnect.
                            checkPermission();

                            // A positive count means this screen asked to turn Bluetooth on, so
                            // the earlier failure view is replaced by the pairing view.
                            if (count > 0) {
                                llBlePairingFailure.setVisibility(View.GONE);
                                btnBlePairingRecon.setVisibility(View.GONE);
                                tvBlePairingState.setText("蓝牙配对中…");
                                tvBlePairingState.setTextColor(getResources().getColor(R.color.textcolor));
                                ivBlePairingPhone.setImageResource(R.drawable.iv_ble_pairing_phone);
                                ivShow.setVisibility(View.VISIBLE);
                                animationDrawable.start();
                            }

                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.e("TAG", "STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Log.e("TAG", "STATE_OFF");
                            // Switching Bluetooth off mid-pairing shows the failure view.
                            failure();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Handles back, Next to lock settings and the retry button.
     */
    @OnClick({R.id.ble_pairing_back, R.id.btn_ble_pairing_next, R.id.btn_ble_pairing_recon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ble_pairing_back:
                this.finish();
                break;
            case R.id.btn_ble_pairing_next:
                // Cleared before leaving so onResume skips the scan path when this screen returns.
                isFromScan = false;
                Intent intent = new Intent(BlePairingAC.this, LockSettingAC.class);
                intent.putExtra("deviceCode", deviceAddress);
                intent.putExtra("selected", selected);
                intent.putExtra("newSelected", newSelected);
                intent.putExtra("secret", secret);
                intent.putExtra("model_name", model_name);
                intent.putExtra("url", url);

                // Request code 1; onActivityResult does not check the code and relays any
                // RESULT_OK.
                startActivityForResult(intent, 1);
                break;
            // Retry resets count, then either asks to turn Bluetooth on, letting the receiver's
            // STATE_ON branch reset the view and run the permission check with count now 1, or
            // reconnects straight away with a fresh listener.
            case R.id.btn_ble_pairing_recon://重新配对
                count = 0;
                if (!mBluetoothLeDeviceA.isEnable()) {
                    if (count >= 1) {
                        failure();
                        return;
                    }
                    mBluetoothLeDeviceA.open();
                    count++;
                } else {
                    mBluetoothLeDeviceA.connect(deviceAddress);
                    mBluetoothLeDeviceA.setConnectChangedListener(new OnDeviceConnectChangedListener() {


                        @Override
                        public void onConnected() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.v("TAG", "蓝牙配对成功");
                                    isCallBack = true;
                                    tvBlePairingState.setText("蓝牙配对成功");
                                    tvBlePairingState.setTextColor(getResources().getColor(R.color.green_9E));
                                    ivBlePairingPhone.setImageResource(R.drawable.iv_ble_pairing_success);
                                    btnBlePairingNext.setVisibility(View.VISIBLE);
                                    animationDrawable.stop();
                                    llBlePairingFailure.setVisibility(View.GONE);
                                    btnBlePairingRecon.setVisibility(View.GONE);
                                    startTimer();
                                }
                            });
                        }

                        @Override
                        public void onDisconnected() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isCallBack = true;
                                    tvBlePairingState.setText("蓝牙连接断开");
                                    tvBlePairingState.setTextColor(getResources().getColor(R.color.green_9E));
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isCallBack = true;
                                    failure();
                                }
                            });

                        }

                        @Override
                        public void onService() {

                        }
                    });

                    llBlePairingFailure.setVisibility(View.GONE);
                    btnBlePairingRecon.setVisibility(View.GONE);
                    tvBlePairingState.setText("蓝牙配对中…");
                    tvBlePairingState.setTextColor(getResources().getColor(R.color.textcolor));
                    ivBlePairingPhone.setImageResource(R.drawable.iv_ble_pairing_phone);
                    ivShow.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                    // Cleared so the 5-second check below can fire; a retry waits 5 seconds
                    // instead of the initial 15.
                    isCallBack = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isCallBack) {
                                failure();
                            }
                        }
                    }, 5000);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String type = data.getStringExtra("type");
            Intent intent = new Intent();
            if (type.equals("2")) {
                if (isFromScan) {
                    intent.putExtra("type", "3");
                } else {
                    intent.putExtra("type", "2");
                    String device = data.getStringExtra("deviceCode");
                    intent.putExtra("deviceCode", device);
                    // Bundle.getInt without a default yields 0 when the key is missing.
                    selected = data.getExtras().getInt("selected");

                    newSelected = data.getExtras().getInt("newSelected");

                    intent.putExtra("selected", selected);
                    intent.putExtra("newSelected", newSelected);

                }
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Requests the Bluetooth and location permissions through RxPermissions and scans only when it
     * reports them all granted; a denial or error is ignored without feedback.
     */
    private void scanLeDevice(final boolean enable) {
        rxPermissions.request(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    startScan(enable);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Scans for a device whose name contains "YQ" and whose address equals deviceAddress; a match
     * stops the scan and connects through bleConnect.
     */
    private void startScan(final boolean enable) {
        mBluetoothLeDeviceA.scanBleDevice(enable, new OnScanCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onFinish() {
                // The end of a scan blocks later results; failure is shown only if no device name
                // is known by then.
                flag = true;
                if (TextUtils.isEmpty(deviceName)) {
                    failure();
                }
            }

            @Override
            public void onScanning(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (flag) {
                    return;
                }

                if (device.getName() != null && device.getName().contains("YQ")) {
                    Log.v("device", device.getName());
                    if (deviceAddress.equals(device.getAddress())) {
                        flag = true;
                        deviceName = device.getName();
                        Log.v(TAG, "onScanning: " + deviceName);
                        mBluetoothLeDeviceA.stopScan();
                        bleConnect();
                    }
                }
            }
        });
    }

    /**
     * Runs only on the scan path before connecting has started. Example with Bluetooth off: the
     * first pass asks to open it, sets count to 1 and shows failure until the receiver sees
     * STATE_ON; a later pass with count 1 only shows failure. With Bluetooth on it runs the
     * permission check and, if count is positive, shows the pairing view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFromScan) {
            if (!flag) {
                if (!mBluetoothLeDeviceA.isEnable()) {
                    if (count >= 1) {
                        failure();
                        return;
                    }
                    mBluetoothLeDeviceA.open();
                    count++;
                    failure();
                } else {
                    checkPermission();

                    if (count > 0) {
                        llBlePairingFailure.setVisibility(View.GONE);
                        btnBlePairingRecon.setVisibility(View.GONE);
                        tvBlePairingState.setText("蓝牙配对中…");
                        tvBlePairingState.setTextColor(getResources().getColor(R.color.textcolor));
                        ivBlePairingPhone.setImageResource(R.drawable.iv_ble_pairing_phone);
                        ivShow.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                }
            }
        }
    }

    /**
     * No pause handling; the connection and heartbeat continue until onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFromScan) {
        }

    }

    /**
     * Stops the heartbeat and the adapter receiver whenever the screen is hidden, including while
     * LockSettingAC is open; the heartbeat restarts only on a later onConnected.
     */
    @Override
    protected void onStop() {
        super.onStop();

        cancelTimer();
        unregisterReceiver(wifiReceiver);
    }

    /**
     * Stops the animation, drops pending connect and timeout runnables, then detaches the listener
     * before closing the link.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        handler.removeCallbacksAndMessages(null);

        if (mBluetoothLeDeviceA != null) {
            // The link is shared: the next screen's connection must not reach this one's views.
            mBluetoothLeDeviceA.setConnectChangedListener(null);
            // The disconnect frame is written before disconnect() is called.
            disconnectDevice();
            mBluetoothLeDeviceA.disconnect();
        }
    }

    /**
     * Requests location permission through PermissionX; the explanation dialog appears only before
     * the first request and only if the per-user LOCATION flag was never set. Any denial sets that
     * flag, so later checks show a settings toast instead of the dialog.
     */
    private void checkPermission() {
        boolean isDenied = sharedPreferencesHelper.getbooleanSharedPreference(BaseActivity.user_id + "LOCATION", false);
        PermissionX.init(BlePairingAC.this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest && !isDenied) {
                            scope.showRequestReasonDialog(deniedList, "访问位置的权限，用于扫描周围的蓝牙设备，便于添加设备。拒绝或取消授权不影响其他服务", "我已明白", "取消");
                        } else {
                            sharedPreferencesHelper.put(BaseActivity.user_id + "LOCATION", true);
                            ToastUtils.show(BlePairingAC.this, "您需要去应用程序设置当中手动开启权限");
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        sharedPreferencesHelper.put(BaseActivity.user_id + "LOCATION", true);
                        ToastUtils.show(BlePairingAC.this, "您需要去应用程序设置当中手动开启权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            // Marks connecting as started so onResume and late scan results do not
                            // start it again, then connects.
                            flag = true;
                            bleConnect();
                        } else {
                            sharedPreferencesHelper.put(BaseActivity.user_id + "LOCATION", true);
                            ToastUtils.show(BlePairingAC.this, "您需要去应用程序设置当中手动开启权限");
                        }
                    }
                });
    }

    /**
     * 开启定时发送心跳包
     */
    private void startTimer() {
        Log.v(TAG, "startTimer");
        if (timer == null && mTimerTask == null) {
            timer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    getHeart();
                }
            };
            timer.schedule(mTimerTask, 15000, 15000);
        }
    }

    /**
     * 取消定时发送心跳包
     */
    private void cancelTimer() {
        Log.v(TAG, "cancelTimer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 发送心跳包，维持蓝牙连接
     */
    private void getHeart() {
        String dataString = "010000000000000000000000000000000000000000008BC7";

        mBluetoothLeDeviceA.writeBuffer(dataString, new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "write data success");
            }

            @Override
            public void onFailed(int state) {
                Log.e(TAG, "write data fail" + state);
            }
        });
    }

    /**
     * Writes a fixed frame to the device during onDestroy; its result is only logged and the link
     * is closed right after.
     */
    private void disconnectDevice() {
        String dataString = "01FF000000000000000000000000000000000000000090C7";

        mBluetoothLeDeviceA.writeBuffer(dataString, new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "write data success");
            }

            @Override
            public void onFailed(int state) {
                Log.e(TAG, "write data fail" + state);
            }
        });
    }

}
