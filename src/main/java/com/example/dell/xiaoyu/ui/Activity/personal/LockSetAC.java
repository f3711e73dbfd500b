/*
 * Loads the lock's stored settings from the server when the screen opens and shows each one on its
 * row. It then lets the user change one setting at a time, posting that single parameter and
 * updating the row only after the server accepts it. Row clicks are dispatched in LockSet, which
 * opens a text dialog, flips a toggle, offers a list of choices, or starts another screen for this
 * lock. The pick-one rows share paired name and value arrays, used both to show a stored value and
 * to send a chosen one. Every server answer goes through one callback class that separates
 * success, sign-in elsewhere and other errors.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.LockDeviceEquipment;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.OpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 门锁设置: the lock's name, its reminders and working times, volume and economy mode, kept on the
 * server for lock_id; and the entries to transfer the lock and to its other screens. Opened from
 * LockInformationAC with the lock's bundle.
 */
public class LockSetAC extends BaseActivity {
    RelativeLayout reRoom;
    RelativeLayout reOp;
    RelativeLayout reMore;
    RelativeLayout reFeedBack;
    RelativeLayout reNotLock;
    TextView tvNotLock;
    RelativeLayout re_lock_name;
    TextView tv_lock_name;
    TextView tv_loc_name;
    TextView tv_lock_off_on;
    RelativeLayout re_economy;
    Switch sw_economy;
    Switch sw_lock_default;
    RelativeLayout tv_lock_to;
    TextView tv_delete_lock;
    View re_lock_more_view;
    RelativeLayout re_lock_more;
    Switch sw_lock_more;
    Switch sw_lock_auto_close;
    View auto_close_view;
    RelativeLayout re_lock_auto_close;
    Switch sw_network;
    RelativeLayout re_dormancy;
    TextView tv_dormancy;
    RelativeLayout re_wake_up;
    TextView tv_wake_up;
    RelativeLayout tv_found_lock;
    RelativeLayout re_lock_detail;
    RelativeLayout re_volume;
    View view_volume;
    TextView tv_lock_version;
    RelativeLayout re_firmware_version;
    ImageView new_update;
    RelativeLayout re_gesture;
    RelativeLayout re_download;
    RelativeLayout re_radar;

    // Choices of the rows that pick one value: what they show and what is stored (seconds).
    private static final String[] NOT_LOCK_NAMES = {"不提醒", "1分钟", "3分钟", "5分钟", "10分钟"};
    /**
     * Each values array pairs by index with the names array above it, so both must keep the same
     * length and order. For example, 180 stored as notLockOverTime shows as "3分钟".
     */
    private static final int[] NOT_LOCK_VALUES = {0, 60, 180, 300, 600};
    private static final String[] DORMANCY_NAMES = {"不休眠", "1小时", "4小时", "8小时"};
    private static final int[] DORMANCY_VALUES = {0, 3600, 14400, 28800};
    private static final String[] WAKE_UP_NAMES = {"10秒", "30秒", "60秒"};
    private static final int[] WAKE_UP_VALUES = {10, 30, 60};
    private static final String[] AUTO_NAMES = {"关闭", "5秒", "10秒", "30秒", "60秒"};
    private static final int[] AUTO_VALUES = {0, 5, 10, 30, 60};
    private static final String[] VOLUME_NAMES = {"关闭", "打开"};
    private static final int[] VOLUME_VALUES = {0, 1};

    /**
     * Null until getSettings succeeds; the details entry checks it, so that screen can open before
     * the load ends.
     */
    private LockDeviceEquipment equipment;

    @Override
    protected int getLayout() {
        return R.layout.lock_set_ac;
    }

    @Override
    protected void init() {
        // Shows the name from the bundle at once so the row is not blank while the server load
        // runs; a successful load replaces it.
        tv_lock_name.setText(getIntent().getStringExtra("lock_name"));
        // The extra rows start hidden and are shown or hidden together by the re_more row.
        re_lock_more.setVisibility(View.GONE);
        re_lock_more_view.setVisibility(View.GONE);
        // The network row has no binding of its own: it goes through LockSet as the others do.
        findViewById(R.id.re_network).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockSet(v);
            }
        });
        getSettings();
    }

    @Override
    protected void unInit() {
    }

    private void getSettings() {
        // String.format puts the endpoint path into the NetField.TESTSERVICES template.
        String url = String.format(NetField.TESTSERVICES, "user/getDeviceEquipment");
        OkHttpUtils
                .get()
                .addParams("userId", user_id)
                .addParams("deviceCode", lock_id)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    void success(JSONObject data) {
                        // The whole data object is parsed into the bean, while the place name
                        // below is read from the raw JSON.
                        equipment = GsonUtil.GsonToBean(data.toString(), LockDeviceEquipment.class);
                        tv_lock_name.setText(equipment.getDevice_name());
                        String location_name = data.optString("location_name");
                        // optString gives an empty string when the key is absent, so a lock with
                        // no place shows 未分配.
                        tv_loc_name.setText(location_name.isEmpty() ? "未分配" : location_name);
                        sw_economy.setChecked(equipment.getPower_saving_mode() == 1);
                        sw_lock_default.setChecked(equipment.getDefault_status() == 1);
                        sw_lock_auto_close.setChecked(equipment.getAuto_status() == 1);
                        // The switch is on whenever the stored signal strength is above zero.
                        sw_network.setChecked(equipment.getNetwork_signal_strength() > 0);
                        int auto = equipment.getAuto_config_value();
                        // Auto close shows its seconds directly rather than through AUTO_NAMES: 30
                        // gives "30秒" and 0 gives "关闭".
                        tv_lock_off_on.setText(auto == 0 ? "关闭" : auto + "秒");
                        tvNotLock.setText(name(NOT_LOCK_NAMES, NOT_LOCK_VALUES, equipment.getNot_lock_over_time()));
                        tv_dormancy.setText(name(DORMANCY_NAMES, DORMANCY_VALUES, equipment.getRest_period()));
                        tv_wake_up.setText(name(WAKE_UP_NAMES, WAKE_UP_VALUES, equipment.getWakup_period()));
                        tv_lock_version.setText(equipment.getFirmware_version());
                        // The update badge shows only for a positive upgrade status.
                        new_update.setVisibility(equipment.getFirmware_upgrade_status() > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Scans values for the stored number and returns the name at the same index. A number not in
     * the list falls back to seconds, so 7200 with the dormancy arrays shows "7200秒".
     */
    private static String name(String[] names, int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return names[i];
            }
        }
        return value + "秒";
    }

    /**
     * Public with a View parameter so layout click bindings and the listener set in init can both
     * reach it; it branches on the clicked view's id.
     */
    public void LockSet(View view) {
        switch (view.getId()) {
            case R.id.lock_set_toolbar_btn:
                finish();
                break;
            case R.id.re_lock_name:
                final EditText et = new EditText(this);
                et.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this)});
                et.setText(tv_lock_name.getText());
                new AlertDialog.Builder(this).setTitle("修改锁名称")
                        .setMessage("请输入新的锁名称").setView(et)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Blank names and names over 20 chars are refused with a toast. A
                                // name equal to the one shown sends nothing.
                                final String name = et.getText().toString();
                                if (name.equals("")) {
                                    Toast.makeText(getApplicationContext(), "锁名称不能为空！", Toast.LENGTH_LONG).show();
                                } else if (name.length() > 20) {
                                    Toast.makeText(getApplicationContext(), "锁名称过长！", Toast.LENGTH_LONG).show();
                                } else if (!name.equals(tv_lock_name.getText().toString())) {
                                    // The row takes the new name only in this callback, so a
                                    // refused or failed request leaves the old name on screen.
                                    update("deviceName", name, new Runnable() {
                                        @Override
                                        public void run() {
                                            tv_lock_name.setText(name);
                                        }
                                    });
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.re_economy:
                // The target state is the opposite of what the switch shows now. The switch is set
                // to it only after the server accepts, so a failure leaves it unchanged.
                final boolean economy = !sw_economy.isChecked();
                update("powerSavingMode", economy ? "1" : "0", new Runnable() {
                    @Override
                    public void run() {
                        sw_economy.setChecked(economy);
                    }
                });
                break;
            case R.id.re_not_lock:
                choose("未关锁提醒", NOT_LOCK_NAMES, NOT_LOCK_VALUES, "notLockOverTime", tvNotLock);
                break;
            case R.id.re_dormancy:
                choose("休眠时间", DORMANCY_NAMES, DORMANCY_VALUES, "restPeriod", tv_dormancy);
                break;
            case R.id.re_wake_up:
                choose("唤醒时间", WAKE_UP_NAMES, WAKE_UP_VALUES, "wakupPeriod", tv_wake_up);
                break;
            case R.id.re_volume:
                // Volume has no row text to update, so a successful choice only shows the success
                // toast.
                choose("提示音", VOLUME_NAMES, VOLUME_VALUES, "volume", null);
                break;
            case R.id.re_more:
                // The new visibility is taken from the first row and applied to both, keeping the
                // row and its divider in step.
                int more = re_lock_more.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                re_lock_more.setVisibility(more);
                re_lock_more_view.setVisibility(more);
                break;
            case R.id.tv_lock_to:
                Intent intent = new Intent(this, TurnLockAC.class);
                // Copies every extra this screen received, the lock's bundle, into the transfer
                // screen's intent.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
            case R.id.re_room:
                // The rooms of the lock's place (its code in the lock's bundle).
                startActivity(new Intent(this, RoomManagementAC.class).putExtra("companyCode", getIntent().getStringExtra("code")));
                break;
            case R.id.re_op:
                new OpDialog(this).show();
                break;
            case R.id.re_feed_back:
                startActivity(new Intent(this, HelpFeedBackAC.class));
                break;
            case R.id.re_lock_detail:
            // Both rows open the details screen. The loaded fields are added only once equipment
            // exists, and device_model falls back to the model name when it is null.
            case R.id.tv_delete_lock:
                Intent details = new Intent(this, LockDetailsAC.class);
                details.putExtra("lock_name", tv_lock_name.getText().toString());
                if (equipment != null) {
                    details.putExtra("electricity_ratio", equipment.getElectricity_ratio());
                    details.putExtra("electricity_update_time", equipment.getElectricity_update_time());
                    details.putExtra("device_model", equipment.getDevice_model() != null ? equipment.getDevice_model() : equipment.getModel_name());
                    details.putExtra("fingerprint_num", equipment.getFingerprint_num());
                    details.putExtra("fingerprint_total_num", equipment.getFingerprint_total_num());
                    details.putExtra("firmware_version", equipment.getFirmware_version());
                    details.putExtra("upgradeStatus", equipment.getFirmware_upgrade_status());
                }
                // The device code is always sent, whether or not the settings have loaded.
                details.putExtra("device_code", lock_id);
                startActivity(details);
                break;
            case R.id.tv_found_lock:
                // Making the lock sound needs a BLE command that neither the app nor the lock's
                // frames hold: the row does nothing.
                break;
            case R.id.re_radar:
                startActivity(new Intent(this, RadarDistanceAC.class));
                break;
            case R.id.re_lock_offset:
                // The user confirms the notice on auto close first.
                startActivityForResult(new Intent(this, AutoCloseAC.class), 1);
                break;
            case R.id.re_network:
                // Puts the lock on the phone's Wi-Fi: the Wi-Fi step, then ChangeWifiAC for this lock.
                startActivity(new Intent(this, WifiConfigAC.class).putExtra("device_code", lock_id));
                break;
            case R.id.re_download:
                startActivity(new Intent(this, PwdDownloadActivity.class).putExtra("device_code", lock_id));
                break;
            case R.id.re_gesture:
                startActivity(new Intent(this, GestureSetAC.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed return (request 1 with RESULT_OK) opens the auto close list; backing
        // out leaves the setting untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            choose("自动关锁", AUTO_NAMES, AUTO_VALUES, "autoConfigValue", tv_lock_off_on);
        }
    }

    /** Lets the user pick one of the values; the choice is stored and shown on the row. */
    private void choose(String title, final String[] names, final int[] values, final String param, final TextView shown) {
        // Tapping item `which` sends values[which]. For example, dormancy item 2 posts
        // restPeriod=14400 and, on success, the row shows "4小时".
        new AlertDialog.Builder(this).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                update(param, String.valueOf(values[which]), new Runnable() {
                    @Override
                    public void run() {
                        if (shown != null) {
                            shown.setText(names[which]);
                        }
                    }
                });
            }
        }).show();
    }

    /** Stores one setting of the lock; done runs once the server has kept it. */
    private void update(String param, String value, final Runnable done) {
        // Posts the user, the lock and exactly one named setting. param is the server's field
        // name, for example "restPeriod".
        String url = String.format(NetField.TESTSERVICES, "user/updateDeviceEquipment?");
        OkHttpUtils
                .post()
                .addParams("userId", user_id)
                .addParams("deviceCode", lock_id)
                .addParams(param, value)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    void success(JSONObject data) {
                        Toast.makeText(getApplicationContext(), "修改成功！", Toast.LENGTH_LONG).show();
                        // Runs only after the server answered with retCode 200, so callers update
                        // the screen only for accepted changes.
                        done.run();
                    }
                });
    }

    /** The server's answer: success(data) on 200, the sign-in elsewhere notice, else its message. */
    private abstract class MyStringCallback extends StringCallback {
        /**
         * data is whatever optJSONObject returned for "data", which is null when the answer has
         * none.
         */
        abstract void success(JSONObject data);

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport failures are logged and reported only as 网络异常; nothing on screen changes.
            Log.v("门锁设置失败", e.toString());
            Toast.makeText(LockSetAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when retCode is missing. That exception, and any thrown inside
                // success, lands in the catch below and is only printed.
                int retCode = jsonObject.getInt("retCode");
                JSONObject data = jsonObject.optJSONObject("data");
                if (retCode == 200) {
                    success(data);
                } else if (retCode == 500103) {
                    // 500103 hands over to Offline with the offline time, or an empty string when
                    // the answer has no data object.
                    Offline.LoginOffline(LockSetAC.this, data != null ? data.optString("offlineTime") : "");
                } else {
                    Toast.makeText(LockSetAC.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
