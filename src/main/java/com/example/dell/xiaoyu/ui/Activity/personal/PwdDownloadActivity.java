/*
 * Lists the user's devices and their stored password entries from the server, lets the user pick
 * entries in a bottom popup, and then pushes the picked entries to a Bluetooth LE device one at a
 * time. getData loads the device grid; a grid click opens either a selection popup over that
 * device's entries or a backup popup filled by getBackUp. Confirming starts beginDownload or
 * beginImport, which step currentIndex through syncItems. Each step either writes a 154-byte frame
 * built by setPwd, walks up to three preset frames via beginTransform and sendData, or only calls
 * the server. Device replies arrive in the read listener and server replies in MyStringCallback,
 * whose behaviour is chosen by the shared TAG field, and either path moves on to the next entry.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.PwdDownLoad;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.CMDUtils;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnDisConnectionCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteErrorCallback;
import com.example.dell.xiaoyu.ui.adapter.DLDeviceAdapter;
import com.example.dell.xiaoyu.ui.adapter.PwdDLAdapter;
import com.example.dell.xiaoyu.ui.other.CRC;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.LoadingDialog;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;
import com.example.dell.xiaoyu.ui.view.MyRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码下载
 */

public class PwdDownloadActivity extends BaseActivity implements PwdDLAdapter.OnItemClickListener {
    /**
     * Log tag used by the Bluetooth write callbacks.
     */
    private String tag = PwdDownloadActivity.class.getSimpleName();
    /**
     * Grid adapter of devices; it is filled by initUI and its click listener opens one of the two
     * popups.
     */
    private DLDeviceAdapter adapter;
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    /**
     * Parsed "data" object of the device-list response; initUI and the grid clicks index into its
     * getList().
     */
    private PwdDownLoad data;
    /**
     * Entries of the clicked device shown in the selection popup, multiport entries first and
     * custom entries after them.
     */
    private List<PwdDownLoad.PwdList> pwdLists = new ArrayList<>();
    /**
     * Backup entries from getBackUp; once filled they are reused on later clicks instead of being
     * fetched again.
     */
    private List<PwdDownLoad.PwdList> impLists = new ArrayList<>();
    /**
     * Entries the user has ticked; beginDownload and beginImport process them in list order, using
     * currentIndex as the cursor.
     */
    private List<PwdDownLoad.PwdList> syncItems = new ArrayList<>();
    /**
     * -1 means no entry is in progress; each loop step increments it before reading, and it goes
     * back to -1 when a batch ends or a finishing reply arrives.
     */
    private int currentIndex = -1;
    /**
     * Checked by the apply button, where -1 is taken to mean no device has been chosen.
     */
    private int currentSelected = -1;
    /**
     * Kind of request last sent: 1 is the device list, 2 is addPwd, 3 is the auto-lock update, 4
     * is the backup, 5 is quickAdd. Because it is a single field, each response is read according
     * to the most recent request.
     */
    private int TAG;
    /**
     * Registered in setListener and unregistered in onDestroy.
     */
    private WIFIReceiver wifiReceiver;
    /**
     * 锁屏
     */
    private boolean hasLockScreen;
    /**
     * Entry id and auto-lock time, captured when an entry has an empty PC title; they are the
     * parameters sent by updateLockScreenTime.
     */
    private String pId;
    private String offTime;
    /**
     * Decrypted account written into the frame; for tax-site entries it holds only the text after
     * the first 18 characters.
     */
    private String account;
    /**
     * First 18 characters of a decrypted tax account, cut to 15 when they end in "***", or empty
     * when all 18 are asterisks.
     */
    private String taxSerial;
    /**
     * UTF-8 bytes of the entry's PC title; setPwd copies at most the first 40 of them.
     */
    private byte[] currentTitle;
    /**
     * Runs the next loop step 300 ms after addPwd succeeds.
     */
    private Handler handler = new Handler();
    /**
     * Shown for the whole batch; it is closed on completion, failure, write error or
     * disconnection.
     */
    private LoadingDialog loadingDialog;
    private String device_code;
    /**
     * Hex of the 16-byte challenge from a 0x01 0x04 reply, kept until a 0x01 0x05 reply decides
     * whether the device object keeps it.
     */
    private String tempSecret;
    /**
     * pop选中单个或多个标志
     */
    private boolean isAll;
    /**
     * Select-all state of the backup popup, paired with tvAll2.
     */
    private boolean isAll2;
    private TextView tvAll;
    private PwdDLAdapter pwdAdapter;
    private Button syncAll;
    /**
     * Tells click() which list the adapter positions refer to: true for impLists in the backup
     * popup, false for pwdLists.
     */
    private boolean isOpenImport;
    private boolean isDownLoadState;


    /**
     * Placeholder shown before data arrives; initUI hides it and shows the grid.
     */
    @BindView(R.id.pwd_download_null_fa)
    LinearLayout lyNullPc;
    @BindView(R.id.dl_recyclerView)
    RecyclerView recyclerView;
    /**
     * Chooses which loop, beginImport or beginDownload, continues after a server reply.
     */
    private boolean isImport;
    private boolean isTax;
    /**
     * True when the entry has an other-password value; postPwd then also sends otherPwd.
     */
    private boolean isFinance;
    /**
     * Input type of the current entry; it sets the account-length byte in setPwd and the inputType
     * parameter of addPwd.
     */
    private int inputType;
    private PopupWindow mPopupWindow;
    private TextView tvAll2;
    private Button btnImport;
    /**
     * While true, a success reply 0x0A 0x02 continues beginTransform rather than calling postPwd.
     */
    private boolean isFastAdd;
    /**
     * Current slot, 0 to 2, in beginTransform; -1 before the first slot.
     */
    private int index = -1;
    /**
     * Collects one input type per slot, or "-" for an unused slot, each followed by "_"; quickAdd
     * drops the final "_".
     */
    private StringBuilder inputTypes = new StringBuilder();
    //专门存放快速添加
    private StringBuilder sb = new StringBuilder();
    /**
     * Preset frame hex for each of the three slots, "-" when a slot is unused.
     */
    String[] extraDatas = new String[3];
    /**
     * Input type string for each of the three slots, "-" when a slot is unused.
     */
    String[] splits = new String[3];
    /**
     * Strategy split on "_"; a "-" part marks a slot that sends no frame.
     */
    private String[] parts;
    /**
     * Numeric strategy from the entry; it offsets byte 66 of the frame, and values above 3 replace
     * byte 130.
     */
    private int strategy;

    /**
     * Sets up the loading dialog, the two-column device grid and its click handling, attaches the
     * Bluetooth listeners and then requests the device list.
     */
    @Override
    protected void init() {
        loadingDialog = new LoadingDialog(this, "导入中...");
        // Code of the target device, used by addPwd, backup and quickAdd; the device-list request
        // sends lock_id instead.
        device_code = getIntent().getExtras().getString("device_code");

        // Item spacing: 10 dp above each card and 5 dp on each side, converted to pixels once.
        int dp5 = DensityUtils.dp2px(PwdDownloadActivity.this, 5);
        final int dp5_2 = dp5 * 2;
        RecyclerView.ItemDecoration ItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                outRect.top = dp5_2;
                outRect.left = dp5;
                outRect.right = dp5;
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        adapter = new DLDeviceAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(ItemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DLDeviceAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick2(int position, int taskType) {

                // Task type 1 opens the selection popup over that device's own entries with
                // nothing preselected; any other type uses the backup list with everything
                // preselected.
                if (taskType == 1) {
                    pwdLists.clear();
                    pwdLists.addAll(data.getList().get(position).getPwdData().getMultiport());
                    pwdLists.addAll(data.getList().get(position).getPwdData().getCustom());
                    // Both lists empty means there is nothing to import, so no popup opens.
                    if (pwdLists.size() == 0) {
                        ToastUtils.show(PwdDownloadActivity.this, "无可导入项");
                        return;
                    }
                    syncItems.clear();
                    showPop();
                } else {
                    // An empty backup list is fetched first; the TAG 4 response fills it and opens
                    // the popup itself.
                    if (impLists.size() == 0) {
                        getBackUp();
                    } else {
                        syncItems.clear();
                        syncItems.addAll(impLists);
                        showPop2();
                    }
                }

            }
        });
        // Listeners must be in place before any write, since every device reply comes back through
        // them.
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(this);
        setListener();
        getData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pwd_download;
    }

    @Override
    protected void unInit() {

    }

    private void setListener() {
        // The device replies in frames of two command bytes, a two-byte big-endian payload length
        // and the payload; the command pair picks the branch and the first payload byte is the
        // status.
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(byte[] bytes) {
                // Example: the reply 0A 02 00 01 01 gives lenHex "0001", num 1 and desArra {01},
                // which counts as a successful password write.
                byte[] len = new byte[2];
                len[0] = bytes[2];
                len[1] = bytes[3];
                String lenHex = HexUtil.bytesToHex(len);
                int num = Integer.parseInt(lenHex, 16);
                Log.v("length", num + "");
                //有效数据部分的字节数组
                byte[] desArra = new byte[num];
                for (int n = 0; n < num; n++) {
                    desArra[n] = bytes[4 + n];
                }

                // Bluetooth callbacks may arrive off the main thread, and the toasts, dialogs and
                // network calls below need the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reply to a password frame: on success a quick-add entry continues with
                        // its next slot, and any other entry is recorded on the server; on failure
                        // the batch stops.
                        if (bytes[0] == 0x0A && bytes[1] == 0x02) {
                            if (desArra[0] == 0x01) {
                                if (isFastAdd) {
                                    beginTransform();
                                } else {
                                    // The timer is told "1" before the server call; postPwd's
                                    // reply then advances the loop.
                                    sendBroadcastToTimer("1");
                                    postPwd();
                                }
                            } else {
                                ToastUtils.show(PwdDownloadActivity.this, "设置密码失败");
                                loadingDialog.dismiss();
                                sendBroadcastToTimer("1");

                            }
                        } else if (bytes[0] == 0x0A && bytes[1] == 0x07) {
                            if (desArra[0] == 0x01) {
                                sendBroadcastToTimer("1");
                                loadingDialog.dismiss();
                                currentIndex = -1;
                            } else {
                                ToastUtils.show(PwdDownloadActivity.this, "设置失败");
                            }
                        } else if (bytes[0] == 0x01 && bytes[1] == 0x04) {
                            if (num == 16) {
                                tempSecret = HexUtil.bytesToHex(desArra);
                                bluetoothLeDeviceA.verifySecret(tempSecret);
                            } else {
                                ToastUtils.show(PwdDownloadActivity.this, "验证失败");
                            }
                        } else if (bytes[0] == 0x01 && bytes[1] == 0x05) {
                            if (desArra[0] == 0x01) {
                                bluetoothLeDeviceA.setTempSecret(tempSecret);
                                sendBroadcastToTimer("1");
                                Intent intent = new Intent("ble_connect_ok");
                                sendBroadcast(intent);
                            }
                            if (desArra[0] != 0x01) {
                                bluetoothLeDeviceA.setTempSecret("");
                                ToastUtils.show(PwdDownloadActivity.this, "验证失败");
                            }

                        }
                    }
                });
            }
        });
        // A failed Bluetooth write stops the batch by closing the dialog and telling the timer
        // "1".
        bluetoothLeDeviceA.setOnWriteErrorListener(new OnWriteErrorCallback() {
            @Override
            public void onWriteError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(PwdDownloadActivity.this, "发送数据失败");
                        loadingDialog.dismiss();
                        sendBroadcastToTimer("1");
                    }
                });

            }
        });
        // Disconnection only closes the dialog; currentIndex is not reset here.
        bluetoothLeDeviceA.setDisConnectListener(new OnDisConnectionCallback() {
            @Override
            public void onDisConnection() {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        //广播监听
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, lock_id);
        // Bluetooth state and connection changes, plus the app's own connect actions, reach the
        // WIFIReceiver built with the device object and lock_id.
        IntentFilter intentFilter = new IntentFilter();
        // 监听蓝牙的开关状态
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //蓝牙断开连接状态监听
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        //开始连接蓝牙
        intentFilter.addAction("ble_connect");
        //蓝牙连接成功
        intentFilter.addAction("ble_connect_ok");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wifiReceiver, intentFilter);
    }

    /**
     * Requests the user's device list for lock_id, with the login token as a header; the TAG 1
     * branch parses the reply and fills the grid.
     */
    private void getData() {
        TAG = 1;
        String url = String.format(NetField.TESTSERVICES, "user/getY05ListByUserId");
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("deviceCode", lock_id);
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


    /**
     * Shared callback for every request on this screen; TAG decides what a successful reply means.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(PwdDownloadActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                sendBroadcastToTimer("1");
            }
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            // The envelope is parsed first so the retcode can be checked before the "data" object
            // is read.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (reponse.getRetCode() == 200) {
                if (TAG == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                        data = GsonUtil.GsonToBean(jsonObject.toString(), PwdDownLoad.class);
                        initUI();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (TAG == 2) {
                    // After an entry is saved, the next one is started after 300 ms, in whichever
                    // loop isImport selects.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isImport) {
                                beginImport();
                            } else {
                                beginDownload();
                            }
                        }
                    }, 300);

                } else if (TAG == 3) {
                    loadingDialog.dismiss();
                    sendBroadcastToTimer("1");
                    currentIndex = -1;
                } else if (TAG == 4) {
                    syncItems.clear();
                    JSONObject jsonObject;
                    PwdDownLoad.PwdData pwdData;
                    try {
                        jsonObject = new JSONObject(response).getJSONObject("data");
                        pwdData = GsonUtil.GsonToBean(jsonObject.toString(), PwdDownLoad.PwdData.class);
                        impLists.clear();
                        impLists.addAll(pwdData.getMultiport());
                        impLists.addAll(pwdData.getCustom());
                        syncItems.addAll(impLists);
                        showPop2();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (TAG == 5) {
                    if (isImport) {
                        beginImport();
                    } else {
                        beginDownload();
                    }
                }

            } else if (reponse.getRetCode() == 500103) {
                try {
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    String offlineTime = jsonObject.getString("offlineTime");
                    Offline.LoginOffline(PwdDownloadActivity.this, offlineTime);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            } else {
                // A failed quick add still moves on to the next entry, so the rest of the batch
                // goes on; other failures close the dialog.
                if (TAG == 5) {
                    if (isImport) {
                        beginImport();
                    } else {
                        beginDownload();
                    }
                } else if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    sendBroadcastToTimer("1");
                }
                Toast.makeText(PwdDownloadActivity.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Records the entry at currentIndex on the server, so currentIndex must point into syncItems
     * when this is called. The TAG 2 reply starts the next step.
     */
    private void postPwd() {
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/addPwd");
        Map<String, String> params = new HashMap<>();
        params.put("appName", syncItems.get(currentIndex).getApp_name());
        params.put("account", syncItems.get(currentIndex).getAccount());
        params.put("pwd", syncItems.get(currentIndex).getPassword());
        params.put("deviceCode", device_code);
        params.put("userId", user_id);
        // otherPwd is sent only when the current entry has one (isFinance).
        if (isFinance) {
            params.put("otherPwd", syncItems.get(currentIndex).getOther_pwd());
        }
        params.put("inputType", String.valueOf(inputType));

        // The entry type picks the parameters: type 2 sends appId, or isCustom=1 when appId is
        // empty; type 1 sends an empty appId plus pcTitle; any other type sends appId, pcTitle and
        // type "3".
        int type = syncItems.get(currentIndex).getType();
        String appId = String.valueOf(syncItems.get(currentIndex).getApp_id());
        if (type == 2) {
            if (TextUtils.isEmpty(appId)) {
                params.put("isCustom", "1");
            } else {
                params.put("appId", appId);
            }
            params.put("type", "2");
        } else if (type == 1) {
            params.put("appId", "");
            params.put("type", "1");
            params.put("pcTitle", syncItems.get(currentIndex).getPc_title());
        } else {
            params.put("appId", appId);
            params.put("type", "3");
            params.put("pcTitle", syncItems.get(currentIndex).getPc_title());
        }

        // Status mapping: on import, enable 1 gives "0" and enable 0 gives "1"; on download,
        // enable 1 gives "0" and enable 2 gives "1"; any other value sends no status.
        int enable = syncItems.get(currentIndex).getEnable();
        if (isImport) {
            if (enable == 1) {
                params.put("status", "0");

            } else if (enable == 0) {
                params.put("status", "1");
            }
        } else {
            if (enable == 1) {
                params.put("status", "0");
            } else if (enable == 2) {
                params.put("status", "1");
            }
        }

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

    /**
     * Fetches the backup entries for device_code; the TAG 4 branch fills impLists and opens the
     * backup popup.
     */
    private void getBackUp() {
        TAG = 4;
        String url = String.format(NetField.TESTSERVICES, NetField.GET_BACKUP_DEVICE);
        Map<String, String> params = new HashMap<>();
        params.put("deviceCode", device_code);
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

    /**
     * Called once beginTransform has done all three slots, each of which added one "|" to sb and
     * one "_" to inputTypes, so both builders are non-empty here. Example: slots A, unused, C give
     * sb "A||C|" and inputTypes "1_-_4_", which are sent as "A||C" and "1_-_4".
     */
    private void quickAdd() {
        sb.deleteCharAt(sb.length() - 1);
        String extraData = sb.toString();
        inputTypes.deleteCharAt(inputTypes.length() - 1);
        String inputTypesString = inputTypes.toString();
        TAG = 5;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/quickAddPwd");
        Map<String, String> params = new HashMap<>();
        // pwd is the entry the loop set when it started this quick add.
        params.put("appId", String.valueOf(pwd.getApp_id2()));
        params.put("userId", user_id);
        params.put("account", pwd.getAccount());
        params.put("pwd", pwd.getPassword());
        if (!TextUtils.isEmpty(pwd.getOther_pwd())) {
            params.put("otherPwd", pwd.getOther_pwd());
        } else {
            params.put("otherPwd", "");
        }
        params.put("deviceCode", device_code);
        params.put("extraData", extraData);
        params.put("inputTypes", inputTypesString);
        params.put("deviceEnable", "1");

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


    /**
     * Hands the device list to the grid and swaps the empty placeholder for the grid.
     */
    private void initUI() {
        List<PwdDownLoad.DeviceList> list = data.getList();
        adapter.addData(list);
        lyNullPc.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.pwd_download_back, R.id.seat_bg_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_download_back:
                finish();
                break;
            case R.id.seat_bg_apply:
                if (currentSelected == -1) {
                    ToastUtils.show(this, "请选择下载项");
                    return;
                }
                // pwdLists is replaced with the chosen device's getList(), while beginDownload
                // goes through syncItems.
                pwdLists = data.getList().get(currentSelected).getList();
                if (pwdLists.size() == 0) {
                    ToastUtils.show(this, "无可下载项");
                    return;
                }
                loadingDialog.show();
                sendBroadcastToTimer("0");
                beginDownload();
                break;

        }
    }


    /**
     * Handles one entry per call. Enable 1 sends data to the device, either as a quick add when
     * app_id2 > 0 or as a full frame; enable 2 only calls addPwd; other values are skipped by
     * calling itself again. Device or server replies trigger the next call. When the cursor passes
     * the end, the batch is reported done and the screen closes with RESULT_OK.
     */
    private void beginDownload() {
        isImport = false;
        currentIndex++;

        if (currentIndex < syncItems.size()) {
            pwd = syncItems.get(currentIndex);
            if (pwd.getEnable() == 1) {
                //快速添加
                if (pwd.getApp_id2() > 0) {
                    // Quick-add setup: state for all three slots is rebuilt before the first slot
                    // is sent.
                    parts = pwd.getStrategy().split("_");
                    isFastAdd = true;
                    inputTypes.delete(0, inputTypes.length());
                    sb.delete(0, sb.length());
                    String[] titles = pwd.getTitle_type().split("_");
                    String[] inputs = pwd.getInput_type().split("_");
                    String[] extras = pwd.getExtra_data().split("\\|");
                    // Every slot starts as "-" so slots not named in title_type stay unused.
                    Arrays.fill(splits, "-");
                    Arrays.fill(extraDatas, "-");
                    int k = 0;
                    // Title types name the slots by number, so each must be 0, 1 or 2. Example:
                    // title "0_2", input "1_4" and extras "X|Y" give splits {"1","-","4"} and
                    // extraDatas {"X","-","Y"}.
                    for (String temp : titles) {
                        if (k == titles.length) {
                            break;
                        }
                        Integer integer = Integer.valueOf(temp);
                        splits[integer] = inputs[k];
                        extraDatas[integer] = extras[k];
                        k++;
                    }

                    // Control returns here; the device's 0x0A 0x02 reply drives the remaining
                    // slots.
                    beginTransform();
                    return;
                } else {
                    try {
                        currentTitle = pwd.getPc_title().getBytes("UTF-8");
                        // An empty PC title marks an entry whose id and auto-lock time are kept
                        // for updateLockScreenTime.
                        if (TextUtils.isEmpty(pwd.getPc_title())) {
                            hasLockScreen = true;
                            pId = String.valueOf(pwd.getId());
                            offTime = String.valueOf(pwd.getAuto_lock_time());
                        }
                        // Tax-site entries, except those whose app name contains "自然人", carry an
                        // 18-character serial in front of the account, split out below.
                        if (pwd.getPc_title().contains("chinatax.gov.cn") && !pwd.getApp_name().contains("自然人")) {
                            isTax = true;
                            // The account is decrypted with user_id as the key; a null result
                            // leaves account and taxSerial as they were.
                            String res = AESUtil.AES_Decrypt(pwd.getAccount(), user_id, "ECB");
                            if (res != null) {
                                // Example: an 18-character serial followed by "abc" gives account
                                // "abc"; if those 18 characters end in "***", only the first 15
                                // are kept as the serial.
                                account = res.substring(18);
                                if (res.startsWith("******************")) {
                                    taxSerial = "";
                                } else {
                                    String substring = res.substring(0, 18);
                                    if (substring.endsWith("***")) {
                                        taxSerial = substring.substring(0, 15);
                                    } else {
                                        taxSerial = substring;
                                    }
                                }
                            }
                        } else {
                            isTax = false;
                            account = AESUtil.AES_Decrypt(pwd.getAccount(), user_id, "ECB");
                        }
                        // A Base64 constant is decoded and used as the AES key for both the
                        // password and the other-password fields.
                        String k = new String(android.util.Base64.decode("eXVxaWRhdGE=".getBytes(), 0));
                        String pwd1 = AESUtil.AES_Decrypt(pwd.getPassword(), k, "ECB");
                        inputType = Integer.valueOf(pwd.getInput_type());
                        if (TextUtils.isEmpty(pwd.getOther_pwd())) {
                            isFinance = false;
                        } else {
                            isFinance = true;
                        }
                        // The decrypted other password splits on "_": "a_b" gives finance1 "a" and
                        // finance2 "b", while "a" gives finance1 "a" and an empty finance2.
                        String s2 = AESUtil.AES_Decrypt(pwd.getOther_pwd(), k, "ECB");
                        String finance1 = "";
                        String finance2 = "";
                        if (s2 != null) {
                            finance1 = s2.split("_")[0];
                            if (s2.split("_").length > 1) {
                                finance2 = s2.split("_")[1];
                            }
                        }
                        // An empty strategy counts as 0, so the password-length byte gets no
                        // offset.
                        String strategy1 = pwd.getStrategy();
                        if (!TextUtils.isEmpty(strategy1)){
                            strategy=Integer.valueOf(strategy1);
                        }else {
                            strategy=0;
                        }
                        // setPwd only writes the frame; the read listener continues once the
                        // device answers.
                        setPwd(pwd1, finance1, finance2);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }


            } else if (pwd.getEnable() == 2) {
                // Enable 2 entries only go to the server.
                postPwd();
            } else {
                beginDownload();
            }
        } else {
            // End of the batch: close the dialog and the popup, tell the timer "1", then finish
            // with RESULT_OK.
            loadingDialog.dismiss();
            mPopupWindow.dismiss();
            sendBroadcastToTimer("1");
            ToastUtils.show(this, "导入成功");
            setResult(Activity.RESULT_OK);
            finish();
            currentIndex = -1;
        }

    }

    /**
     * Moves to the next of the three slots. A used slot sends its frame and waits for the device's
     * success reply, which calls back into this method; an unused slot records empty values and
     * moves on at once. After slot 2, index goes back to -1 and quickAdd sends what was collected.
     */
    private void beginTransform() {
        index++;
        if (index < 3) {
            if (!parts[index].equals("-")) {
                // Entries with several input types use the type for this slot; a single type
                // applies to every slot.
                if (pwd.getInput_type().contains("_")) {
                    inputType = Integer.valueOf(splits[index]);
                } else {
                    inputType = Integer.valueOf(pwd.getInput_type());
                }
                inputTypes.append(inputType).append("_");
                if (extraDatas.length == 1) {
                    sendData(extraDatas[0]);
                    Log.v("sendData", "sendData");
                } else {
                    sendData(extraDatas[index]);
                }

            } else {
                // An unused slot adds an empty extraData segment and a "-" input type, keeping all
                // three positions in place.
                sb.append("").append("|");
                inputTypes.append("-").append("_");
                beginTransform();
            }
        } else {
            index = -1;
            Log.v("quick", "quick");
            quickAdd();
            isFastAdd = false;
        }
    }

    /**
     * Works like beginDownload, but for backup entries. An enable 1 entry with app_id2 > 0 is a
     * quick add; without one, status 0 writes a full frame and any other status only calls addPwd.
     * Enable 0 entries only call addPwd; other values are skipped. Past the end of the list the
     * batch closes.
     */
    private void beginImport() {
        isImport = true;
        currentIndex++;

        if (currentIndex < syncItems.size()) {
            pwd = syncItems.get(currentIndex);
            if (pwd.getEnable() == 1) {
                if (pwd.getApp_id2() > 0) {
                    parts = pwd.getStrategy().split("_");
                    isFastAdd = true;
                    inputTypes.delete(0, inputTypes.length());
                    // A fresh three-slot array is filled with "-" just below.
                    extraDatas = new String[3];
                    sb.delete(0, sb.length());
                    String[] titles = pwd.getTitle_type().split("_");
                    String[] inputs = pwd.getInput_type().split("_");
                    String[] extras = pwd.getExtra_data().split("\\|");
                    Arrays.fill(splits, "-");
                    Arrays.fill(extraDatas, "-");
                    int k = 0;
                    for (String temp : titles) {
                        if (k == titles.length) {
                            break;
                        }
                        Integer integer = Integer.valueOf(temp);
                        splits[integer] = inputs[k];
                        extraDatas[integer] = extras[k];
                        k++;
                    }

                    beginTransform();
                    return;
                } else {

                    // Only status 0 entries are written to the device; the rest are just recorded
                    // through addPwd.
                    if (pwd.getStatus() == 0) {
                        try {
                            currentTitle = pwd.getPc_title().getBytes("UTF-8");
                            if (TextUtils.isEmpty(pwd.getPc_title())) {
                                hasLockScreen = true;
                                pId = String.valueOf(pwd.getId());
                                offTime = String.valueOf(pwd.getAuto_lock_time());
                            }
                            if (pwd.getPc_title().contains("chinatax.gov.cn") && !pwd.getApp_name().contains("自然人")) {
                                isTax = true;
                                String res = AESUtil.AES_Decrypt(pwd.getAccount(), user_id, "ECB");
                                if (res != null) {
                                    account = res.substring(18);
                                    if (res.startsWith("******************")) {
                                        taxSerial = "";
                                    } else {
                                        String substring = res.substring(0, 18);
                                        if (substring.endsWith("***")) {
                                            taxSerial = substring.substring(0, 15);
                                        } else {
                                            taxSerial = substring;
                                        }
                                    }
                                }
                            } else {
                                isTax = false;
                                account = AESUtil.AES_Decrypt(pwd.getAccount(), user_id, "ECB");
                            }
                            // Same Base64-derived key as the download path, used for the password
                            // and other-password fields.
                            String k = new String(android.util.Base64.decode("eXVxaWRhdGE=".getBytes(), 0));
                            String pwd1 = AESUtil.AES_Decrypt(pwd.getPassword(), k, "ECB");
                            inputType = Integer.valueOf(pwd.getInput_type());
                            if (TextUtils.isEmpty(pwd.getOther_pwd())) {
                                isFinance = false;
                            } else {
                                isFinance = true;
                            }
                            String s2 = AESUtil.AES_Decrypt(pwd.getOther_pwd(), k, "ECB");
                            String finance1 = "";
                            String finance2 = "";
                            if (s2 != null) {
                                finance1 = s2.split("_")[0];
                                if (s2.split("_").length > 1) {
                                    finance2 = s2.split("_")[1];
                                }
                            }
                            String strategy1 = pwd.getStrategy();
                            if (!TextUtils.isEmpty(strategy1)){
                                strategy=Integer.valueOf(strategy1);
                            }else {
                                strategy=0;
                            }
                            setPwd(pwd1, finance1, finance2);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    } else {
                        postPwd();
                    }
                }

            } else if (pwd.getEnable() == 0) {
                // Enable 0 entries only go to the server.
                postPwd();
            } else {
                beginImport();
            }
        } else {
            loadingDialog.dismiss();
            mPopupWindow.dismiss();
            sendBroadcastToTimer("1");
            ToastUtils.show(this, "导入成功");
            setResult(Activity.RESULT_OK);
            finish();
            currentIndex = -1;
        }

    }

    PwdDownLoad.PwdList pwd;

    /**
     * 选择弹窗
     */
    private void showPop() {
        // Opens the selection popup at the bottom of the screen with the background dimmed; the
        // dim is undone and the reference cleared when it closes.
        View contentView = LayoutInflater.from(this).inflate(R.layout.download_pwd_pop, null);
        initPop(contentView);

        //  PopupWindow浮动下拉框布局
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The window alpha drops to 0.7 while the popup is open; onDismiss sets it back to 1.
        WindowManager.LayoutParams params =  this.getWindow().getAttributes();
        params.alpha=0.7F;
        PwdDownloadActivity.this.getWindow().setAttributes(params);
        mPopupWindow.setOutsideTouchable(true);    //设置点击popupwindow外屏幕其它地方消失
        // Since outside touches are enabled above, this returns false and does not re-dispatch, so
        // touches are handled normally.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mPopupWindow.isOutsideTouchable()) {
                    View contentView = mPopupWindow.getContentView();
                    if (contentView != null) {
                        contentView.dispatchTouchEvent(event);
                    }
                }
                return mPopupWindow.isFocusable() && !mPopupWindow.isOutsideTouchable();
            }
        });

        // Lets the popup resize when the soft keyboard shows.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置好参数之后再show
        mPopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
        // Clearing mPopupWindow in the handler means the repeated dismiss call is harmless.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mPopupWindow != null) {
                    WindowManager.LayoutParams params = PwdDownloadActivity.this.getWindow().getAttributes();
                    params.alpha = 1f;
                    PwdDownloadActivity.this.getWindow().setAttributes(params);
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
    }

    /**
     * Connects the selection popup to pwdLists with nothing ticked, so the adapter matches the
     * syncItems cleared by the caller. One adapter is shared by both popups, and update() switches
     * its list.
     */
    private void initPop(View contentView) {
        isOpenImport = false;
        isAll = false;
        tvAll = (TextView) contentView.findViewById(R.id.tv_dl_pwd_all);
        syncAll = (Button) contentView.findViewById(R.id.tv_dl_pwd_ok);
        MyRecyclerView recyclerView = (MyRecyclerView) contentView.findViewById(R.id.dl_pwd_recycler_view);


        recyclerView.setLayoutManager(new LinearLayoutManager(PwdDownloadActivity.this));
        recyclerView.setHasFixedSize(true);
        if (pwdAdapter == null) {
            pwdAdapter = new PwdDLAdapter(PwdDownloadActivity.this, pwdLists, PwdDownloadActivity.this);
        } else {
            pwdAdapter.update(pwdLists);
        }
        recyclerView.setAdapter(pwdAdapter);
        pwdAdapter.clearAll();
        // Toggles select-all: ticks every row and copies pwdLists into syncItems, or unticks all
        // and empties it.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAll) {
                    tvAll.setText("取消全选");
                    pwdAdapter.checkAll();
                    syncItems.clear();
                    syncItems.addAll(pwdLists);
                } else {
                    tvAll.setText("全选");
                    pwdAdapter.clearAll();
                    syncItems.clear();
                }
                isAll = !isAll;
            }
        });
        syncAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A connection state of 0 or a disabled adapter blocks the sync and shows a notice
                // with a single button.
                if (bluetoothLeDeviceA.getmConnectionState() == 0 || !bluetoothLeDeviceA.isEnable()) {
                    FingerDialog dialog = new FingerDialog(PwdDownloadActivity.this, "提示", "蓝牙未连接，该操作需要连接蓝牙", false) {
                        @Override
                        public void ok() {
                            super.ok();
                            dismiss();
                        }
                    };
                    dialog.setCancelTextInVisible();
                    dialog.show();
                } else {
                    if (syncItems.size() == 0) {
                        ToastUtils.show(PwdDownloadActivity.this, "请选择导入项");
                        return;
                    }
                    // The dialog, the timer "0" broadcast and the first loop step start together;
                    // the loop closes the dialog when it ends.
                    loadingDialog.show();
                    sendBroadcastToTimer("0");
                    beginDownload();

                }

            }
        });
        // Limits the list height so long lists scroll inside the popup.
        recyclerView.setMaxHeight(1000);
    }

    @Override
    public void click(int position) {
        int size = syncItems.size();
        boolean flag = false;
        int i = 0;
        // Positions refer to impLists in the backup popup and to pwdLists otherwise.
        if (isOpenImport) {
            for (; i < size; i++) {
                if (syncItems.get(i).getId().equals(impLists.get(position).getId())) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                syncItems.remove(i);
            } else {
                syncItems.add(impLists.get(position));
            }

            if (syncItems.size() == impLists.size()) {
                tvAll2.setText("取消全选");
                isAll2 = true;
            } else {
                tvAll2.setText("全选");
                isAll2 = false;
            }

        } else {
            for (; i < size; i++) {
                if (syncItems.get(i).getId().equals(pwdLists.get(position).getId())) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                syncItems.remove(i);
            } else {
                syncItems.add(pwdLists.get(position));
            }

            if (syncItems.size() == pwdLists.size()) {
                tvAll.setText("取消全选");
                isAll = true;
            } else {
                tvAll.setText("全选");
                isAll = false;
            }
        }
    }

    /**
     * 备份弹窗
     */
    private void showPop2() {
        // Opens the backup popup the same way as the selection popup, with the backup layout.
        View contentView = LayoutInflater.from(this).inflate(R.layout.backup_pwd_pop, null);
        initPop2(contentView);

        //  PopupWindow浮动下拉框布局
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        WindowManager.LayoutParams params =  this.getWindow().getAttributes();
        params.alpha=0.7F;
        PwdDownloadActivity.this.getWindow().setAttributes(params);
        mPopupWindow.setOutsideTouchable(true);    //设置点击popupwindow外屏幕其它地方消失
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mPopupWindow.isOutsideTouchable()) {
                    View contentView = mPopupWindow.getContentView();
                    if (contentView != null) {
                        contentView.dispatchTouchEvent(event);
                    }
                }
                return mPopupWindow.isFocusable() && !mPopupWindow.isOutsideTouchable();
            }
        });

        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置好参数之后再show
        mPopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mPopupWindow != null) {
                    WindowManager.LayoutParams params = PwdDownloadActivity.this.getWindow().getAttributes();
                    params.alpha = 1f;
                    PwdDownloadActivity.this.getWindow().setAttributes(params);
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
    }

    /**
     * Connects the backup popup to impLists with every row ticked, matching the syncItems that the
     * caller filled with all backup entries.
     */
    private void initPop2(View contentView) {
        isOpenImport = true;
        isAll2 = true;
        tvAll2 = (TextView) contentView.findViewById(R.id.backup_unselect_all_tv);

        btnImport = (Button) contentView.findViewById(R.id.import_btn);
        MyRecyclerView recyclerView = (MyRecyclerView) contentView.findViewById(R.id.bu_pwd_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(PwdDownloadActivity.this));
        recyclerView.setHasFixedSize(true);
        if (pwdAdapter == null) {
            pwdAdapter = new PwdDLAdapter(PwdDownloadActivity.this, impLists, PwdDownloadActivity.this);
        } else {
            pwdAdapter.update(impLists);
        }
        recyclerView.setAdapter(pwdAdapter);
        pwdAdapter.checkAll();
        // Select-all toggle for the backup list, mirroring the one in the selection popup.
        tvAll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAll2) {
                    tvAll2.setText("取消全选");
                    pwdAdapter.checkAll();
                    syncItems.clear();
                    syncItems.addAll(impLists);
                } else {
                    tvAll2.setText("全选");
                    pwdAdapter.clearAll();
                    syncItems.clear();
                }
                isAll2 = !isAll2;
            }
        });
        // The same Bluetooth check as the selection popup, but this button starts the import loop.
        btnImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bluetoothLeDeviceA.getmConnectionState() == 0 || !bluetoothLeDeviceA.isEnable()) {
                    FingerDialog dialog = new FingerDialog(PwdDownloadActivity.this, "提示", "蓝牙未连接，该操作需要连接蓝牙", false) {
                        @Override
                        public void ok() {
                            super.ok();
                            dismiss();
                        }
                    };
                    dialog.setCancelTextInVisible();
                    dialog.show();
                } else {
                    if (syncItems.size() == 0) {
                        ToastUtils.show(PwdDownloadActivity.this, "请选择导入项");
                        return;
                    }
                    loadingDialog.show();
                    sendBroadcastToTimer("0");
                    beginImport();

                }

            }
        });
        recyclerView.setMaxHeight(1000);
    }

    /**
     * Builds the 154-byte password frame twice: as ints for the CRC and as uppercase hex for
     * sending, so the two layouts must stay in step. Layout: header, title at 4-43, password at
     * 44-65, length byte at 66, account at 67-106, length byte at 107, finance1 at 108-129, byte
     * 130, finance2 at 131-152, and finance2 length at 153.
     */
    private void setPwd(String pwd, String finance1, String finance2) {
        // Lengths are byte counts in the default charset; each field keeps only its first 22
        // bytes.
        int dataLength = pwd.getBytes().length;
        int finance1Length = finance1.getBytes().length;
        int finance2Length = finance2.getBytes().length;
        int[] p_cmd = new int[154];
        p_cmd[0] = 10;
        p_cmd[1] = 2;
        p_cmd[2] = 0;
        // 150 is the payload length, 154 minus the 4 header bytes; the hex form writes it as "96".
        p_cmd[3] = 150;
        int length1 = currentTitle == null ? 0 : currentTitle.length;
        Log.v("length", length1 + "");
        int k = 0;
        if (length1 == 0) {
            for (int i = 0; i < 40; i++) {
                p_cmd[i + 4] = 0x00;
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < length1) {
                    p_cmd[i + 4] = currentTitle[i];
                } else {
                    p_cmd[i + 4] = 0x00;
                }
            }
            // 标题末尾被截断的多字节字符清零
            if ((p_cmd[41] & 0xf0) == 0xf0) {
                p_cmd[41] = 0x00;
                p_cmd[42] = 0x00;
                p_cmd[43] = 0x00;
                k = 3;
            }
            if ((p_cmd[42] & 0xe0) == 0xe0) {
                p_cmd[42] = 0x00;
                p_cmd[43] = 0x00;
                k = 2;
            }
            if ((p_cmd[43] & 0xc0) == 0xc0) {
                p_cmd[43] = 0x00;
                k = 1;
            }

        }
        for (int i = 0; i < 22; i++) {
            if (i < dataLength) {
                p_cmd[i + 44] = pwd.getBytes()[i];
            } else {
                p_cmd[i + 44] = 0x00;
            }
        }

        // The password-length byte also carries the strategy: 0 or an unknown value gives the
        // plain length, and 1, 2 and 3 add 60, 90 and 120. Example: an 8-byte password with
        // strategy 2 gives 98.
        switch (strategy) {
            case 0:
                p_cmd[66] = dataLength;
                break;
            case 1:
                p_cmd[66] = dataLength + 60;
                break;
            case 2:
                p_cmd[66] = dataLength + 90;
                break;
            case 3:
                p_cmd[66] = dataLength + 120;
                break;
            default:
                p_cmd[66] = dataLength;
                break;
        }



        byte[] accountAll = account.getBytes();
        int aLength = accountAll.length;
        // Tax layout: the serial fills the first 18 account bytes and the account follows in the
        // remaining 22. Example: a 15-character serial is followed by three 0x2A ('*') bytes; an
        // empty serial becomes 18 of them.
        if (isTax) {
            byte[] bytes = taxSerial.getBytes();
            int length = taxSerial.length();
            for (int i = 0; i < 40; i++) {
                if (i < 18) {
                    if (!TextUtils.isEmpty(taxSerial)) {
                        if (i < 15) {
                            p_cmd[i + 67] = bytes[i];
                        } else {
                            if (length < 18) {
                                p_cmd[i + 67] = 0x2a;
                            } else {
                                p_cmd[i + 67] = bytes[i];
                            }

                        }
                    } else {
                        p_cmd[i + 67] = 0x2a;
                    }

                } else {
                    int temp = i - 18;
                    if (temp < aLength) {
                        p_cmd[i + 67] = accountAll[temp];
                    } else {
                        p_cmd[i + 67] = 0x00;
                    }
                }
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < aLength) {
                    p_cmd[i + 67] = accountAll[i];
                } else {
                    p_cmd[i + 67] = 0x00;
                }
            }
        }
        // Tax entries store the account length plus 18; otherwise input types 1 and 4 add 100.
        // Example: an 11-byte account with input type 1 gives 111.
        if (isTax) {
            p_cmd[107] = aLength + 18;
        } else {
            if (inputType != 1 && inputType != 4) {
                p_cmd[107] = aLength;
            } else {
                p_cmd[107] = aLength + 100;
            }
        }

        for (int i = 0; i < 22; i++) {
            if (i < finance1Length) {
                p_cmd[i + 108] = finance1.getBytes()[i];
            } else {
                p_cmd[i + 108] = 0x00;
            }
        }
        // A strategy above 3 takes the place of finance1's length byte.
        if (strategy>3){
            p_cmd[130]=strategy;
        }else {
            p_cmd[130]  = finance1Length;
        }
        for (int i = 0; i < 22; i++) {
            if (i < finance2Length) {
                p_cmd[i + 131] = finance2.getBytes()[i];
            } else {
                p_cmd[i + 131] = 0x00;
            }
        }
        p_cmd[153] = finance2Length;

        // The CRC is computed over the int frame and padded to four hex digits. Example: 0x3a
        // becomes "003a".
        String crc16 = Integer.toHexString(CRC.crc16(p_cmd));
        if (crc16.length() == 1) {
            crc16 = "000" + crc16;
        } else if (crc16.length() == 2) {
            crc16 = "00" + crc16;
        } else if (crc16.length() == 3) {
            crc16 = "0" + crc16;
        }


        // Hex copy of the frame laid out above; every field has to match the int version or the
        // CRC will not fit the data sent.
        String[] p_Hex = new String[154];
        p_Hex[0] = "0A";
        p_Hex[1] = "02";
        p_Hex[2] = "00";
        p_Hex[3] = "96";
        if (length1 == 0) {
            for (int i = 0; i < 40; i++) {
                p_Hex[i + 4] = "00";
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < length1) {
                    p_Hex[i + 4] = String.format("%02X", currentTitle[i]);
                } else {
                    p_Hex[i + 4] = "00";
                }
            }
            // k holds the title truncation found above, so the hex copy clears the same bytes.
            if (k == 3) {
                p_Hex[41] = "00";
                p_Hex[42] = "00";
                p_Hex[43] = "00";
            }
            if (k == 2) {
                p_Hex[42] = "00";
                p_Hex[43] = "00";
            }
            if (k == 1) {
                p_Hex[43] = "00";
            }
        }
        for (int i = 0; i < 22; i++) {
            if (i < dataLength) {
                p_Hex[i + 44] = String.format("%02X", pwd.getBytes()[i]);
            } else {
                p_Hex[i + 44] = "00";
            }
        }

        switch (strategy) {
            case 0:
                p_Hex[66] = String.format("%02X", dataLength);
                break;
            case 1:
                p_Hex[66] = String.format("%02X", dataLength+60);
                break;
            case 2:
                p_Hex[66] = String.format("%02X", dataLength+90);
                break;
            case 3:
                p_Hex[66] = String.format("%02X", dataLength+120);
                break;
            default:
                p_Hex[66] = String.format("%02X", dataLength);
                break;
        }


        if (isTax) {
            byte[] bytes = taxSerial.getBytes();
            int length = taxSerial.length();
            for (int i = 0; i < 40; i++) {
                if (i < 18) {
                    if (!TextUtils.isEmpty(taxSerial)) {
                        if (i < 15) {
                            p_Hex[i + 67] = String.format("%02X", bytes[i]);
                        } else {
                            if (length < 18) {
                                p_Hex[i + 67] = "2A";
                            } else {
                                p_Hex[i + 67] = String.format("%02X", bytes[i]);
                            }

                        }
                    } else {
                        p_Hex[i + 67] = "2A";
                    }

                } else {
                    int temp = i - 18;
                    if (temp < aLength) {
                        p_Hex[i + 67] = String.format("%02X", accountAll[temp]);
                    } else {
                        p_Hex[i + 67] = "00";
                    }
                }
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < aLength) {
                    p_Hex[i + 67] = String.format("%02X", accountAll[i]);
                } else {
                    p_Hex[i + 67] = "00";
                }
            }
        }
        if (isTax) {
            p_Hex[107] = String.format("%02X", aLength + 18);
        } else {
            if (inputType != 1 && inputType != 4) {
                p_Hex[107] = String.format("%02X", aLength);
            } else {
                p_Hex[107] = String.format("%02X", aLength + 100);
            }
        }
        for (int i = 0; i < 22; i++) {
            if (i < finance1Length) {
                p_Hex[i + 108] = String.format("%02X", finance1.getBytes()[i]);
            } else {
                p_Hex[i + 108] = "00";
            }
        }
        if (strategy>3){
            p_Hex[130]=String.format("%02X",strategy);
        }else {
            p_Hex[130]  =String.format("%02X", finance1Length);
        }
        for (int i = 0; i < 22; i++) {
            if (i < finance2Length) {
                p_Hex[i + 131] = String.format("%02X", finance2.getBytes()[i]);
            } else {
                p_Hex[i + 131] = "00";
            }
        }
        p_Hex[153] = String.format("%02X", finance2Length);


        // 154 hex pairs give 308 characters, and the 4-digit CRC follows them.
        StringBuffer sbf = new StringBuffer();
        for (String pp : p_Hex) {
            sbf.append(pp);
        }
        String string = sbf.toString();
        Log.v("p_cmd", "crc " + crc16);

        // The write callbacks only log; the device's answer comes through the read listener.
        bluetoothLeDeviceA.writeBuffer(string + crc16, new OnWriteCallback() {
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
     * Sends one preset slot frame. Hex that already starts with "0A02" is sent as is; anything
     * else gets the "0A020096" header and a CRC from CRC.getCRC. In both cases the exact frame
     * plus "|" goes into sb, which quickAdd sends as extraData.
     */
    private void sendData(String hex) {
        if (hex.startsWith("0A02")) {
            sb.append(hex).append("|");
            bluetoothLeDeviceA.writeBuffer(hex, new OnWriteCallback() {
                @Override
                public void onSuccess() {
                    Log.e(tag, "write data success:state");
                }

                @Override
                public void onFailed(int state) {
                    Log.e(tag, "write data faile-----state" + state);
                }
            });
        } else {
            String s = "0A020096" + hex;
            String crc1 = CRC.getCRC(s);
            sb.append(s).append(crc1).append("|");

            bluetoothLeDeviceA.writeBuffer(s + crc1, new OnWriteCallback() {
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
    }


    /**
     * Sends the 0x0A 0x07 command with the timer value as its single parameter; the read listener
     * handles the reply.
     */
    private void writeOfflineLockScreen(int timer) {

        int[] parameter = {timer};
        CMDUtils cmdUtils = new CMDUtils(0x0A, 0x07, 0x01, parameter);
        Log.v("CMDUtils", cmdUtils.getResultData());
        bluetoothLeDeviceA.writeBuffer(cmdUtils.getResultData(), new OnWriteCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(int state) {

            }
        });

    }

    /**
     * Saves the new auto-lock time for entry pId; the TAG 3 reply closes the dialog and resets the
     * cursor.
     */
    private void updateLockScreenTime() {
        TAG = 3;
        String url = String.format(NetField.TESTSERVICES, "user/modifyY05AutoLock");
        Map<String, String> params = new HashMap<>();
        params.put("id", pId);
        params.put("newTime", offTime);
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

    /**
     * Broadcasts "time_task" with "cancel" set to the given value: "0" when a batch starts, and
     * "1" when it ends, fails or a step succeeds.
     */
    private void sendBroadcastToTimer(String statues) {
        Intent intent = new Intent("time_task");
        intent.putExtra("cancel", statues);
        sendBroadcast(intent);
    }

    /**
     * Unregisters the receiver that setListener registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }


}
