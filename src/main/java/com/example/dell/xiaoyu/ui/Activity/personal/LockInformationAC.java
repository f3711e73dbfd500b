/*
 * Loads the lock's record from user/getDeviceEquipment on every resume, keeps it in equipment and
 * master_lock_num, fills the status views, saves the lock's secret in the gestures preferences and
 * then broadcasts ble_connect. Link work goes through the BluetoothLeDeviceA from getInstance.
 * init registers a WIFIReceiver bound to it and lock_id, onResume points its read and disconnect
 * listeners back at this screen, and unInit unregisters, disconnects and clears them. Frames from
 * the lock run through secretCheck, which sends a temporary secret to verifySecret and stores it
 * on the link once the lock accepts it. LockInformation routes clicks to the lock's screens, most
 * of them given this screen's extras.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ArticleType;
import com.example.dell.xiaoyu.bean.LockDeviceEquipment;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleAddAC;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleLocAC;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleTypeAC;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnDisConnectionCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.personal.password.CreateGestureActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.GestureLoginActivity;
import com.example.dell.xiaoyu.ui.Activity.user.UserManagerAC;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 门锁信息: one lock's state (battery, network, fingerprints, users) and the entries to its
 * settings and its own screens. Opened from the home lock list and the search with the lock's
 * bundle (lock_name, lock_type, code, location_id, firmware_type, model_name); the device code
 * is in lock_id. Once the lock's data is in, the screen connects to the lock over BLE (the
 * "ble_connect" broadcast its WIFIReceiver takes) with the lock's secret, and checks the secret as
 * the lock screens do; the link stays up for the lock's screens opened from here.
 */
public class LockInformationAC extends BaseActivity {
    /** Times the signed-in user may still open this lock, 0 for no limit. */
    public static int master_lock_num;

    ImageView y05b_ble_state;
    LinearLayout llConnectionTips22;
    LinearLayout llColorLight;
    LinearLayout llMem;
    LinearLayout llPwdGen;
    LinearLayout llFingerBle;
    LinearLayout llFingerMem;
    LinearLayout llFingerArticle;
    LinearLayout llSeat;
    RelativeLayout llConnection;
    TextView llConnectionTips;
    TextView llConnectionTips2;
    ImageView llConnectionTv2;
    ImageView llConnectionIcon;
    LinearLayout llPwdMem;
    LinearLayout llPwd;
    TextView lockTips;
    LinearLayout img1;
    LinearLayout img2;
    View img1_view;
    LinearLayout img3;
    LinearLayout img4;
    LinearLayout llFinger;
    LinearLayout singleModeLayout;
    LinearLayout multiModeLayout;
    LinearLayout llArticle;
    ImageView toolbar_menu;
    TextView toolbar_exit;
    ImageView lock;
    ImageView deviceEquipment;
    TextView tv_lock_state;
    TextView opRecordTitle;
    ImageView img_lock_net;
    TextView tv_lock_net;
    ImageView img_lock_electricity;
    TextView tv_lock_electricity;
    ImageView img_lock_fingerprint;
    TextView tv_lock_fingerprint;
    LinearLayout record;
    LinearLayout set;
    TextView tv_user_num;
    TextView tv_user_multi_num;
    TextView tv_new_user;
    Toolbar toolbar;
    ImageView back;
    TextView toolbar_title;
    TextView multiModeSetting;
    RelativeLayout op_record;
    TextView more;
    LinearLayout more_ll;
    Button openLockTv;
    TextView opRecordDate;
    LinearLayout state_bar;
    ImageView ivRedDian;
    ImageView iv_y01w_electricity;
    TextView tv_y01w_electricity;
    LinearLayout ll_y01w_electricity;

    /**
     * Eleven icons indexed by battery percent / 10, clamped to 0..10: 57% gives 5 and iv_bat50,
     * 100% gives 10, 5% gives 0. Indexes 0 and 1 share the 10% icon.
     */
    private static final int[] BATTERY = {R.drawable.iv_bat10, R.drawable.iv_bat10, R.drawable.iv_bat20,
            R.drawable.iv_bat30, R.drawable.iv_bat40, R.drawable.iv_bat50, R.drawable.iv_bat60,
            R.drawable.iv_bat70, R.drawable.iv_bat80, R.drawable.iv_bat90, R.drawable.iv_bat100};

    /**
     * Never null after init, since a missing extra becomes an empty string, so the equals checks
     * don't throw.
     */
    private String model_name;
    /**
     * Replaced on each successful getInformation reply; null until the first one.
     */
    private LockDeviceEquipment equipment;
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    private WIFIReceiver wifiReceiver;
    /**
     * Hex of the 16-byte temporary secret from the 01 04 frame, held until the 01 05 verdict
     * decides whether the link keeps it.
     */
    private String tempSecret;

    @Override
    protected int getLayout() {
        return R.layout.lock_information_ac;
    }

    @Override
    protected void init() {
        model_name = getIntent().getStringExtra("model_name");
        if (model_name == null) {
            model_name = "";
        }
        // The Y05 family shares one model name; the screens that tell its members apart read the
        // member from model_Yxx_name.
        if (isY05(model_name)) {
            Constant.model_name = "Y05";
            Constant.model_Yxx_name = model_name;
        } else {
            // Any other model is copied as is and the member name cleared, e.g. Y03B gives Y03B
            // and an empty model_Yxx_name.
            Constant.model_name = model_name;
            Constant.model_Yxx_name = "";
        }
        toolbar_title.setText(getIntent().getStringExtra("lock_name"));
        more_ll.setVisibility(View.GONE);
        // isY05 also matches Y01A and Y01W, so e.g. Y01W sets Constant.model_name to Y05 and shows
        // the multi mode layout.
        multiModeLayout.setVisibility(isY05(model_name) ? View.VISIBLE : View.GONE);
        // Only Y01W shows the second battery row, which showInformation fills with the same
        // percentage.
        ll_y01w_electricity.setVisibility(model_name.equals("Y01W") ? View.VISIBLE : View.GONE);
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(this);
        // The receiver gets the link and this lock's code. It is registered for adapter state
        // changes and the app's own ble_connect broadcast, and unregistered in unInit.
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, lock_id);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("ble_connect");
        registerReceiver(wifiReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock's other screens take the link's listeners over; back here they are this
        // screen's again.
        bluetoothLeDeviceA.setOnReadListener(secretCheck);
        // A disconnect only changes the tip text; reconnecting waits for a ble_connect broadcast.
        bluetoothLeDeviceA.setDisConnectListener(new OnDisConnectionCallback() {
            @Override
            public void onDisConnection() {
                llConnectionTips.setText("蓝牙未连接");
            }
        });
        // Runs on every resume, so coming back from a lock screen refreshes the data and asks for
        // the connection again.
        getInformation();
    }

    @Override
    protected void unInit() {
        // Listeners are cleared after the disconnect so the BluetoothLeDeviceA instance no longer
        // calls into this closed screen.
        unregisterReceiver(wifiReceiver);
        bluetoothLeDeviceA.disconnect();
        bluetoothLeDeviceA.setOnReadListener(null);
        bluetoothLeDeviceA.setDisConnectListener(null);
    }

    /** The secret check the link starts when it is up: 01 04 gives the temporary secret, 01 05 the verdict. */
    private final OnReadCallback secretCheck = new OnReadCallback() {
        @Override
        public void onReadSuccess(byte[] data) {
            // Bytes 2 and 3 are a big-endian payload length: 0x00 0x10 gives 16, the only length
            // accepted for the temporary secret.
            int length = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            if (data[0] == 1 && data[1] == 4) {
                // A wrong length shows the failure toast and sends nothing back.
                if (length == 16) {
                    // Bytes 4 to 19, the 16-byte payload, become a 32-character hex string that is
                    // sent back for checking.
                    tempSecret = HexUtil.bytesToHex(Arrays.copyOfRange(data, 4, 20));
                    bluetoothLeDeviceA.verifySecret(tempSecret);
                } else {
                    Toast.makeText(LockInformationAC.this, "验证失败", Toast.LENGTH_SHORT).show();
                }
            } else if (data[0] == 1 && data[1] == 5) {
                // Byte 4 of the 01 05 frame is the verdict: 1 keeps the secret on the link,
                // anything else resets it to empty.
                if (data[4] == 1) {
                    bluetoothLeDeviceA.setTempSecret(tempSecret);
                    llConnectionTips.setText("蓝牙已连接");
                } else {
                    // After a rejection the link holds no accepted secret.
                    bluetoothLeDeviceA.setTempSecret("");
                    Toast.makeText(LockInformationAC.this, "验证失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Eight model names take the Y05 path, Y01A and Y01W among them; the match is exact and
     * case-sensitive.
     */
    static boolean isY05(String model) {
        return model.equals("Y05") || model.equals("Y05A") || model.equals("Y05B") || model.equals("Y05U")
                || model.equals("Y05C") || model.equals("Y05D") || model.equals("Y01A") || model.equals("Y01W");
    }

    /** The lock's picture: the model's own one when url is a default, else the picture at url. */
    static void showLockPicture(Context context, ImageView view, String model, String url) {
        // A url containing default anywhere counts as a placeholder: e.g. .../default.png for Y02B
        // shows img_new_lock3, and an unlisted model gets img_new_lock5.
        if (url != null && !url.isEmpty() && !url.contains("default")) {
            Glide.with(context).load(url).into(view);
        } else if (model.equals("Y03B") || model.equals("Y03L")) {
            view.setImageResource(R.drawable.img_new_lock2);
        } else if (model.equals("Y02B")) {
            view.setImageResource(R.drawable.img_new_lock3);
        } else if (model.equals("Y04L") || model.equals("Y04B")) {
            view.setImageResource(R.drawable.img_new_lock4);
        } else if (model.equals("Y06")) {
            view.setImageResource(R.drawable.img_new_lock9);
        } else if (model.equals("Y05B")) {
            view.setImageResource(R.drawable.img_new_lock6);
        } else if (model.equals("Y01A")) {
            view.setImageResource(R.drawable.img_new_lock7);
        } else if (model.equals("Y01W")) {
            view.setImageResource(R.drawable.img_new_lock8);
        } else {
            view.setImageResource(R.drawable.img_new_lock5);
        }
    }

    private void getInformation() {
        // GET with the user and this lock's code; the login token goes as a header.
        String url = String.format(NetField.TESTSERVICES, "user/getDeviceEquipment");
        OkHttpUtils
                .get()
                .addParams("userId", user_id)
                .addParams("deviceCode", lock_id)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("获取门锁信息失败", e.toString());
                        // A network failure keeps whatever the views showed before.
                        Toast.makeText(LockInformationAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int retCode = jsonObject.getInt("retCode");
                            // optJSONObject gives null when data is absent, so a 200 reply without
                            // it throws at data.toString() and is dropped in the catch.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (retCode == 200) {
                                equipment = GsonUtil.GsonToBean(data.toString(), LockDeviceEquipment.class);
                                // lock_num defaults to 0, the no-limit value, when the reply lacks
                                // it.
                                master_lock_num = data.optInt("lock_num", 0);
                                showInformation(data);
                            } else if (retCode == 500103) {
                                Offline.LoginOffline(LockInformationAC.this, data.getString("offlineTime"));
                            } else {
                                Toast.makeText(LockInformationAC.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showInformation(JSONObject data) {
        // The server's device name replaces the title that came with the intent.
        toolbar_title.setText(equipment.getDevice_name());
        showLockPicture(this, lock, model_name, equipment.getImg());
        int electricity = equipment.getElectricity_ratio();
        img_lock_electricity.setImageResource(BATTERY[Math.max(0, Math.min(10, electricity / 10))]);
        tv_lock_electricity.setText(electricity + "%");
        tv_y01w_electricity.setText(electricity + "%");
        // Any positive signal strength counts as online.
        tv_lock_net.setText(equipment.getNetwork_signal_strength() > 0 ? "已联网" : "未联网");
        // Shown as recorded over total, e.g. 3/100.
        tv_lock_fingerprint.setText(equipment.getFingerprint_num() + "/" + equipment.getFingerprint_total_num());
        // open_status 1 reads as unlocked, any other value as locked.
        tv_lock_state.setText(equipment.getOpen_status() == 1 ? "已开锁" : "已关锁");
        // user_num defaults to 1 when absent.
        tv_user_num.setText(String.valueOf(data.optInt("user_num", 1)));
        // The red dot marks a firmware_upgrade_status above 0.
        ivRedDian.setVisibility(equipment.getFirmware_upgrade_status() > 0 ? View.VISIBLE : View.GONE);
        String operational_time = equipment.getOperational_time();
        // A null time shows as empty text rather than null.
        opRecordDate.setText(operational_time == null ? "" : operational_time);
        // An empty or missing secret leaves the stored one as it is; the key is per user, not per
        // lock.
        if (equipment.getSecret() != null && !equipment.getSecret().isEmpty()) {
            new SharedPreferencesHelper(this, "gestures").put(user_id + "secret", equipment.getSecret());
        }
        // Sent last, after the views are filled and the secret is stored.
        sendBroadcast(new Intent("ble_connect"));
    }

    public void LockInformation(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.toolbar_exit:
                finish();
                break;
            case R.id.toolbar_menu:
            case R.id.set:
                Intent intent = new Intent(this, LockSetAC.class);
                // putExtras copies every extra of this screen's intent, so the settings screen
                // gets the same lock bundle.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
            case R.id.lock_information_more:
                // Toggles the extra panel, which init hides.
                more_ll.setVisibility(more_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_mem:
            case R.id.single_mode_setting:
            case R.id.multi_mode_setting:
                // Three entries open the same user manager with the lock bundle.
                startActivity(new Intent(this, UserManagerAC.class).putExtras(getIntent()));
                break;
            case R.id.ll_finger:
            case R.id.ll_finger_member:
                // Gets the same lock bundle as this screen.
                startActivity(new Intent(this, FingerManager.class).putExtras(getIntent()));
                break;
            case R.id.ll_pwd:
                // As CloudManagementAC: a gesture is made on first use; a remembered one is asked
                // for (gestureGoto 2 then opens PCPwdAc for lock_id).
                SharedPreferencesHelper gestures = new SharedPreferencesHelper(this, "gestures");
                if (gestures.getbooleanSharedPreference(user_id + "is_first_use_pwd", true)) {
                    startActivity(new Intent(this, CreateGestureActivity.class).putExtra("isFirstSet", true));
                } else if (gestures.getbooleanSharedPreference(user_id + "isremember", false)) {
                    Constant.gestureGoto = 2;
                    startActivity(new Intent(this, GestureLoginActivity.class));
                } else {
                    startActivity(new Intent(this, PCPwdAc.class).putExtra("deviceCode", lock_id));
                }
                break;
            case R.id.ll_pwd_generate:
                // The password generation and colour light screens start with no extras.
                startActivity(new Intent(this, PwdGenerateActivity.class));
                break;
            case R.id.ll_color_light:
                startActivity(new Intent(this, ColorLightSetActivity.class));
                break;
            case R.id.ll_article:
                // The lock's item types; as on the home's item screen, an item is added under the
                // type picked (onActivityResult).
                startActivityForResult(new Intent(this, ArticleTypeAC.class).putExtra("deviceCode", lock_id), 1);
                break;
            case R.id.ll_seat:
                // The location screen gets only the lock's code.
                startActivity(new Intent(this, ArticleLocAC.class).putExtra("deviceCode", lock_id));
                break;
            case R.id.open_lock_tv:
            case R.id.ll_connection:
            case R.id.ll_connection_tips22:
            case R.id.y05b_ble_state:
                // Connects when there is no link; the program holds no frame that opens the lock.
                sendBroadcast(new Intent("ble_connect"));
                break;
            default:
                // record, op_record, img1 to img4: the program holds no screen they lead to.
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes only from the item type picker; its result carries the type's id and
        // content.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picked type is rebuilt as an ArticleType and passed on with the lock's code.
            ArticleType type = new ArticleType();
            type.setId(data.getStringExtra("id"));
            type.setContent(data.getStringExtra("content"));
            Intent intent = new Intent(this, ArticleAddAC.class);
            intent.putExtra("type", type);
            intent.putExtra("deviceCode", lock_id);
            // placeCode takes the code extra this screen was opened with.
            intent.putExtra("placeCode", getIntent().getStringExtra("code"));
            startActivity(intent);
        }
    }
}
