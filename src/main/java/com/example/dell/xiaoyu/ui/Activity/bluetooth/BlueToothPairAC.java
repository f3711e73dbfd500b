/*
 * Scans for BLE devices whose names contain "YQ", asks a server about each one, and lists the
 * accepted ones in a two-column grid; tapping an entry opens the pairing screen. onResume starts a
 * scan through scanLeDevice, which first checks GPS and permissions and asks for any missing ones
 * through PermissionX. onScanning hands one device at a time to judgmentDevice, and
 * MyStringCallback adds each approved device with its secret and model info to devices, map and
 * modelNameMap. isOver keeps only one server check pending at a time, so currentDevice always
 * belongs to that check. onActivityResult drops a device the pairing screen reports on, or
 * finishes with RESULT_OK.
 */
package com.example.dell.xiaoyu.ui.Activity.bluetooth;

import android.Manifest;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cunoraz.gifview.library.GifView;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Device;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnScanCallback;
import com.example.dell.xiaoyu.ui.adapter.BleDeviceAdapter;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;
import com.example.dell.xiaoyu.ui.other.CheckPermissionUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Call;

import org.json.JSONObject;

public class BlueToothPairAC extends BaseActivity {


    @BindView(R.id.blue_pair_back)
    ImageButton bluePairBack;
    @BindView(R.id.device_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.gif1)
    GifView gif1;
    @BindView(R.id.device_null_fa)
    LinearLayout deviceNullFa;
    @BindView(R.id.blue_pair_scan_ll)
    LinearLayout bluePairScanLl;
    @BindView(R.id.blue_pair_rescan)
    TextView bluePairRescan;
    /**
     * Singleton helper that runs the BLE scan, tracks the connection state and disconnects.
     */
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    private BluetoothAdapter mBluetoothAdapter;
    private BleDeviceAdapter adapter;
    /**
     * The same list instance is handed to BleDeviceAdapter, so changing it and then calling
     * adapter.update() changes the grid.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Secret returned by the server for each accepted device, read again when an item is tapped.
     */
    private Map<BluetoothDevice, String> map = new HashMap<>();
    /**
     * Keyed by device name rather than address, so devices that share a name share one entry.
     */
    private Map<String, Device> modelNameMap = new HashMap<>();
    /**
     * Set when a scan finishes, and onResume skips rescanning while it is true; onActivityResult
     * clears it when the connection state is 0.
     */
    private boolean flag = false;
    /**
     * True while no server check is pending; onScanning starts a new check only then, and every
     * response path sets it back to true.
     */
    private boolean isOver = true;
    /**
     * Sent to the pairing screen and overwritten from its result, so these values carry over
     * between pairing attempts.
     */
    private int selected = -1;
    private int newSelected = -1;
    private String result;
    /**
     * Device whose server check is in flight; the response adds this device, not one taken from
     * the reply.
     */
    private BluetoothDevice currentDevice;
    private static final String TAG = BlueToothPairAC.class.getSimpleName();
    private Queue<BluetoothDevice> deviceQueue = new ConcurrentLinkedQueue<>();
    //离线提示次数
    private int mark = 0;


    private RxPermissions rxPermissions;


    private ValueAnimator discObjectAnimator;
    private RecyclerView.ItemDecoration gridItemDecoration;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Makes the permission request run at most once per activity instance; later scans with
     * permissions still missing do nothing.
     */
    private boolean isCheck;
    private boolean gps_enabled;

    /**
     * Only warns; the scan goes ahead even with GPS off.
     */
    private void checkGPS() {
        LocationManager manager = (LocationManager) getBaseContext().getSystemService(Context.LOCATION_SERVICE);
        gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps_enabled) {
            ToastUtils.show(this, "请打开定位服务");
        }


    }


    @Override
    protected void init() {
        // Preference file holding per-user flags whose keys start with user_id.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        rxPermissions = new RxPermissions(this);

        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(BlueToothPairAC.this);
        // Returns null when Bluetooth is unsupported; init then returns before the scanning GIF
        // starts.
        mBluetoothAdapter = bluetoothLeDeviceA.isDeviceSupport();
        if (mBluetoothAdapter == null) {
            ToastUtils.show(BlueToothPairAC.this, "当前设备不支持蓝牙", Toast.LENGTH_SHORT);
            return;
        }

        gif1.setGifResource(R.drawable.ble_scan);
        gif1.play();

    }

    /**
     * 扫描蓝牙设备
     */
    private void scanLeDevice(final boolean enable) {
        checkGPS();
        // Returns the BLE permissions not yet granted, so an empty array means the scan can start.
        String[] deniedPermissions = CheckPermissionUtils.checkBLEPermission(BlueToothPairAC.this);
        if (deniedPermissions.length == 0) {
            startScan(enable);
        } else if (!isCheck) {
            isCheck = true;
            checkPermission();
        }
    }

    private void checkPermission() {
        // Per-user flag set whenever the user has declined before; when it is set, the explanation
        // dialog is skipped and the empty state is shown instead.
        boolean isDenied = sharedPreferencesHelper.getbooleanSharedPreference(BaseActivity.user_id+"LOCATION", false);
            PermissionX.init(this)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                            // beforeRequest is true only for the explanation shown ahead of the
                            // system prompt; any other case is treated as a refusal.
                            if (beforeRequest && !isDenied) {
                                scope.showRequestReasonDialog(deniedList, "访问位置的权限，用于扫描周围的蓝牙设备，便于添加设备。拒绝或取消授权不影响其他服务", "我已明白", "取消");
                            } else {
                                sharedPreferencesHelper.put(BaseActivity.user_id+"LOCATION", true);
                                ToastUtils.show(BlueToothPairAC.this, "您需要去应用程序设置当中手动开启权限");
                                deviceNotFound();
                            }
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        // Reached when the permissions can no longer be requested in-app, so the
                        // denial is recorded and the empty state shown.
                        @Override
                        public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                            sharedPreferencesHelper.put(BaseActivity.user_id+"LOCATION", true);
                            ToastUtils.show(BlueToothPairAC.this, "您需要去应用程序设置当中手动开启权限");
                            deviceNotFound();
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                // Calls startScan directly rather than scanLeDevice, so neither
                                // GPS nor permissions are checked again.
                                startScan(true);
                            } else {
                                sharedPreferencesHelper.put(BaseActivity.user_id+"LOCATION", true);
                                ToastUtils.show(BlueToothPairAC.this, "您需要去应用程序设置当中手动开启权限");
                                deviceNotFound();
                            }
                        }
                    });
    }

    /**
     * Swaps the scanning view for the empty state and also hides the rescan text.
     */
    private void deviceNotFound() {
        if (discObjectAnimator != null) {
            discObjectAnimator.end();
        }
        bluePairScanLl.setVisibility(View.GONE);
        gif1.pause();
        deviceNullFa.setVisibility(View.VISIBLE);
        bluePairRescan.setVisibility(View.GONE);
    }

    private void startScan(final boolean enable) {
        bluetoothLeDeviceA.scanBleDevice(enable, new OnScanCallback() {
            @Override
            public void onFinish() {
                // Set whether or not devices were found, so returning to this screen does not
                // rescan on its own.
                flag = true;
                if (devices.size() == 0) {
                    //如果动画不为 null  就结束动画 防止浪费资源
                    if (discObjectAnimator != null) {
                        discObjectAnimator.end();
                    }
                    bluePairScanLl.setVisibility(View.GONE);
                    gif1.pause();
                    deviceNullFa.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScanning(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // Unnamed devices are skipped; getName can return null for devices that advertise
                // no name.
                if (device.getName() != null && device.getName().contains("YQ")) {
                    Log.v(TAG, "onScanning: " + device.getAddress());
                    // Only accepted devices enter devices, so a device the server rejected is
                    // checked again the next time it is seen in the scan.
                    if (isOver && !devices.contains(device)) {
                        currentDevice = device;
                        isOver = false;
                        judgmentDevice(device.getAddress());
                    }
                }

            }

            @Override
            public void onBegin() {
                //扫描开始时 动画也开始
                if (discObjectAnimator != null) {
                    discObjectAnimator.start();
                }
                // Emptied at the start of each scan; entries from the previous scan are rebuilt
                // from new server checks.
                devices.clear();

            }
        });

    }

    private void judgmentDevice(String deviceCode) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        // The endpoint path is placed into the NetField.TESTSERVICES format string.
        String url = String.format(NetField.TESTSERVICES, "user/judgmentNetAndCodeForBle");
        OkHttpUtils
                .get()
                .params(params)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Resetting isOver lets the next scan result start a check; the failed device is not
            // added, so it can be retried.
            isOver = true;
            Log.v("添加锁信息失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(BlueToothPairAC.this, "网络异常", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                Log.v("添加锁信息成功返回值", "++++" + id);

                JSONObject dobj = new JSONObject(response);
                int retCode = dobj.getInt("retCode");
                String message = dobj.getString("message");
                // getJSONObject throws if data is missing; the catch below still resets isOver.
                JSONObject data = dobj.getJSONObject("data");
                if (retCode == 200) {
                    String secret = data.getString("secret");
                    String modelName = data.getString("modelName");
                    String logo = "";
                    // logo is optional: a JSON null leaves it as an empty string.
                    if (!data.isNull("logo")) {
                        logo = data.getString("logo");
                    }
                    if (currentDevice != null) {
                        devices.add(currentDevice);
                        map.put(currentDevice, secret);
                        Device device = new Device(modelName, logo);
                        modelNameMap.put(currentDevice.getName(), device);
                    }

                    // The first accepted device builds the grid and its click handling; later
                    // devices only refresh the adapter.
                    if (devices.size() == 1) {
                        bluePairScanLl.setVisibility(View.GONE);
                        gif1.pause();
                        recyclerView.setVisibility(View.VISIBLE);
                        // With 5dp as the divider, each item gets 10dp above it and 5dp on its
                        // left and right.
                        final int divider = DensityUtils.dp2px(BlueToothPairAC.this, 5);
                        // Removes any earlier decoration so offsets do not stack when the grid is
                        // rebuilt after the list emptied and refilled.
                        if (gridItemDecoration != null) {
                            recyclerView.removeItemDecoration(gridItemDecoration);
                        }
                        gridItemDecoration = new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                outRect.top = divider * 2;
                                outRect.left = divider;
                                outRect.right = divider;
                            }
                        };

                        GridLayoutManager layoutManager = new GridLayoutManager(BlueToothPairAC.this, 2);
                        adapter = new BleDeviceAdapter(BlueToothPairAC.this, devices, modelNameMap);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.addItemDecoration(gridItemDecoration);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The secret is saved under a per-user key and also passed as an
                                // extra.
                                sharedPreferencesHelper.put(BaseActivity.user_id+"secret", map.get(devices.get(position)));
                                Intent intent = new Intent(BlueToothPairAC.this, BlePairingAC.class);
                                intent.putExtra("deviceName", devices.get(position).getName());
                                intent.putExtra("deviceAddress", devices.get(position).getAddress());
                                intent.putExtra("selected", selected);
                                intent.putExtra("newSelected", newSelected);
                                intent.putExtra("isFromScan", false);
                                intent.putExtra("secret", map.get(devices.get(position)));
                                intent.putExtra("model_name", modelNameMap.get(devices.get(position).getName()).getModelName());
                                intent.putExtra("url", modelNameMap.get(devices.get(position).getName()).getColorImg());
                                // Request code 1 is the only one onActivityResult handles.
                                startActivityForResult(intent, 1);
                            }

                        });

                    } else {
                        adapter.update();
                    }
                } else if (retCode == 500103) {
                    // This code carries offlineTime; the check below limits the offline prompt to
                    // the first such response.
                    mark++;
                    if (mark < 2) {
                        String offlineTime = data.getString("offlineTime");
                        Offline.LoginOffline(BlueToothPairAC.this, offlineTime);
                    }
                } else if (retCode == 500106) {
                } else {
                    ToastUtils.show(BlueToothPairAC.this, message);
                }
                // Runs after every handled code so that scanning can start the next check.
                isOver = true;
            } catch (Exception e) {
                e.printStackTrace();
                isOver = true;

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the pairing screen closes without setting a result intent.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            String type = data.getStringExtra("type");
            // Type "2" removes the reported device by matching the upper-cased deviceCode against
            // the addresses, for example "aa:bb:cc:dd:ee:ff" matches "AA:BB:CC:DD:EE:FF".
            if (type.equals("2")) {
                String deviceCode = data.getStringExtra("deviceCode");
                selected = data.getExtras().getInt("selected");
                newSelected = data.getExtras().getInt("newSelected");
                for (int i = 0; i < devices.size(); i++) {

                    if (deviceCode.toUpperCase().equals(devices.get(i).getAddress())) {
                        devices.remove(i);
                        break;
                    }
                }
                if (devices.size() == 0) {
                    bluePairScanLl.setVisibility(View.GONE);
                    gif1.pause();
                    deviceNullFa.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // State 0 leads to the empty state, and flag is cleared so the next onResume
                    // scans again.
                    if (bluetoothLeDeviceA.getmConnectionState() == 0) {
                        flag = false;
                        bluePairScanLl.setVisibility(View.GONE);
                        gif1.pause();
                        deviceNullFa.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {

                        adapter.update();
                    }
                }
            } else if (type.equals("3")) {
                // RESULT_OK goes back to whoever started this screen.
                BlueToothPairAC.this.setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!flag) {
            scanLeDevice(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Goes through the same checks as starting a scan; when permissions are granted it stops
        // the scan.
        scanLeDevice(false);
    }

    @Override
    protected void unInit() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_blue_pair;
    }

    @OnClick({R.id.blue_pair_back, R.id.blue_pair_rescan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blue_pair_back:
                BlueToothPairAC.this.finish();
                break;
            // Restores the scanning view before a new scan, reversing the empty state.
            case R.id.blue_pair_rescan:
                deviceNullFa.setVisibility(View.GONE);
                bluePairScanLl.setVisibility(View.VISIBLE);
                gif1.play();
                scanLeDevice(true);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any BLE connection the helper still holds when the screen is destroyed.
        bluetoothLeDeviceA.disconnect();

    }


}
