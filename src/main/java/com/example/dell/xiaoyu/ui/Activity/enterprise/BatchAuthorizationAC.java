/*
 * Keeps the chosen members, devices and time limit in fields, and sends them to the server only
 * when the confirm button passes its checks. Members come back from OfficePermissionManagerAddAC
 * through onActivityResult. Devices are fetched from the server each time the lock row is tapped
 * and are picked in a multi-choice dialog. Both paths refresh their summary rows through
 * updateUsers and updateDevices. The device list and the save both use MyStringCallback, and the
 * request id tells onResponse which reply it is handling.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.DepartmentUsertCode;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficePermissionManagerAddAC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grants several company members the same access to several locks at once: the members are
 * picked from the department tree, the locks from the company's devices, the role with the key
 * switch (on is administrator) and the time limit from none or a start and end time. Started with
 * the company code as "code"; returns RESULT_OK once the authorization is saved.
 */
public class BatchAuthorizationAC extends BaseActivity {
    @BindView(R.id.swich_key)
    Switch swich_key;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_lock_num)
    TextView tv_lock_num;
    @BindView(R.id.ly_lock_num)
    LinearLayout ly_lock_num;
    @BindView(R.id.ly_key_time)
    LinearLayout ly_key_time;
    @BindView(R.id.tv_permissions)
    TextView tv_permissions;
    @BindView(R.id.bun_ok)
    Button bun_ok;
    @BindView(R.id.tv_user_num)
    TextView tv_user_num;
    @BindView(R.id.tv_dev_num)
    TextView tvDevNum;

    /**
     * Request code of the member picker, checked in onActivityResult; it lives apart from the HTTP
     * ids below, so sharing the value 1 with TAG_DEVICES does not clash.
     */
    private static final int REQUEST_USER = 1;
    /**
     * HTTP request ids; onResponse shows the device dialog for TAG_DEVICES and treats any other id
     * as the save.
     */
    private static final int TAG_DEVICES = 1;
    private static final int TAG_SAVE = 2;
    private String code;
    private List<DepartmentUsertCode> selecteds = new ArrayList<>();
    /**
     * Parallel arrays: the same index names the same device in all three, so showDevices replaces
     * them together. They start empty, so checkedDevices returns nothing before the first fetch.
     */
    private String[] deviceCodes = new String[0];
    private String[] deviceNames = new String[0];
    private boolean[] deviceChecked = new boolean[0];
    /** "1" no time limit, "3" from prescriptionStart to prescriptionEnd. */
    private String prescription = "1";
    /**
     * Start and end sent with the save; they stay empty until a temporary key has been fully
     * picked.
     */
    private String prescriptionStart = "";
    private String prescriptionEnd = "";
    /**
     * Holds the chosen start while the end dialog is open; prescriptionStart changes only once a
     * valid end is picked.
     */
    private String pendingStart = "";

    @Override
    protected int getLayout() {
        return R.layout.batch_authorization_ac;
    }

    @Override
    protected void init() {
        code = getIntent().getStringExtra("code");
        // With no members or devices yet, the two update calls show "请选择" and counts of 0.
        tv_permissions.setText("无限制");
        updateUsers();
        updateDevices();
    }

    @Override
    protected void unInit() {
    }

    @OnClick({R.id.rl_user, R.id.ly_lock_num, R.id.ly_key_time, R.id.bun_ok})
    public void lick(View view) {
        switch (view.getId()) {
            case R.id.rl_user:
                Intent intent = new Intent(this, OfficePermissionManagerAddAC.class);
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                intent.putExtras(bundle);
                // The current selection goes to the picker so it can show those members as chosen.
                // The cast is needed because List itself is not declared Serializable.
                intent.putExtra("selecteds", (Serializable) selecteds);
                startActivityForResult(intent, REQUEST_USER);
                break;
            case R.id.ly_lock_num:
                getDevices();
                break;
            case R.id.ly_key_time:
                // Choosing 0 sets no limit at once. Choosing 1 starts the two-step time pick, and
                // the summary changes only once a valid end is chosen.
                new AlertDialog.Builder(this).setTitle("钥匙时效")
                        .setItems(new String[]{"无限制", "临时"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    prescription = "1";
                                    tv_permissions.setText("无限制");
                                } else {
                                    pickTime(true);
                                }
                            }
                        }).show();
                break;
            case R.id.bun_ok:
                // Members are checked before devices, so only the first missing choice is
                // reported. save runs only when both lists are non-empty.
                if (selecteds.isEmpty()) {
                    Toast.makeText(this, "请选择成员", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkedDevices(deviceCodes).isEmpty()) {
                    Toast.makeText(this, "请选择设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                save();
                break;
        }
    }

    /** Picks the start, then the end of a temporary key; an end before the start is refused. */
    private void pickTime(final boolean start) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle(start ? "开始时间" : "结束时间");
        dialog.setType(DateType.TYPE_YMDHM);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Every field is zero-padded and fixed width, so comparing the strings orders them
                // as times. Within one day "09:30:00" sorts before "10:00:00", while an unpadded
                // "9:30" would sort after "10:00".
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date) + ":00";
                if (start) {
                    pendingStart = time;
                    // The end dialog opens from inside the start's callback, so the start is
                    // always picked first.
                    pickTime(false);
                } else if (time.compareTo(pendingStart) <= 0) {
                    Toast.makeText(BatchAuthorizationAC.this, "结束时间要晚于开始时间", Toast.LENGTH_SHORT).show();
                } else {
                    prescriptionStart = pendingStart;
                    prescriptionEnd = time;
                    prescription = "3";
                    tv_permissions.setText(String.format("临时 %s 至 %s", prescriptionStart, prescriptionEnd));
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns the entries of values at the indexes flagged in deviceChecked. values must be
     * deviceCodes or deviceNames, which match deviceChecked in length, so one method serves both
     * the save (codes) and the summary (names).
     */
    private List<String> checkedDevices(String[] values) {
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < deviceChecked.length; i++) {
            if (deviceChecked[i]) {
                checked.add(values[i]);
            }
        }
        return checked;
    }

    private void updateUsers() {
        StringBuilder names = new StringBuilder();
        for (DepartmentUsertCode user : selecteds) {
            // A comma goes only before the second and later names, giving "A,B,C".
            names.append(names.length() == 0 ? "" : ",").append(user.getTrue_name());
        }
        tv_user.setText(selecteds.isEmpty() ? "请选择" : names.toString());
        // The count is shown as "N人", where N is the number of selected members.
        tv_user_num.setText(String.format("%s人", selecteds.size()));
    }

    private void updateDevices() {
        List<String> names = checkedDevices(deviceNames);
        tv_lock_num.setText(names.isEmpty() ? "请选择" : join(names, ","));
        tvDevNum.setText(String.format("%s把", names.size()));
    }

    /**
     * Joins with the separator between items; an empty list gives "".
     */
    private static String join(List<String> values, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(sb.length() == 0 ? "" : separator).append(value);
        }
        return sb.toString();
    }

    /**
     * The devices are fetched again on every tap; the reply reaches showDevices through the id
     * TAG_DEVICES.
     */
    private void getDevices() {
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", code);
        params.put("userId", user_id);
        String url = String.format(NetField.ENTERPRISE, "device/getCompanyDevices");
        OkHttpUtils.get().params(params).addHeader("loginToken", equipment_id).url(url).id(TAG_DEVICES).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    private void showDevices(JSONArray devices) throws Exception {
        String[] codes = new String[devices.length()];
        String[] names = new String[devices.length()];
        boolean[] checked = new boolean[devices.length()];
        // The codes checked before the fetch are kept checked if the server still returns them, so
        // re-opening the list keeps earlier picks. Devices no longer returned drop out.
        List<String> before = checkedDevices(deviceCodes);
        for (int i = 0; i < devices.length(); i++) {
            codes[i] = devices.getJSONObject(i).getString("device_code");
            names[i] = devices.getJSONObject(i).getString("device_name");
            checked[i] = before.contains(codes[i]);
        }
        // With an empty reply the arrays are not replaced, so the earlier selection stays.
        if (codes.length == 0) {
            Toast.makeText(this, "暂无设备", Toast.LENGTH_SHORT).show();
            return;
        }
        deviceCodes = codes;
        deviceNames = names;
        deviceChecked = checked;
        // The dialog ticks a copy, so the selection changes only on "确定". Dismissing the dialog
        // leaves deviceChecked as rebuilt above.
        final boolean[] pending = checked.clone();
        new AlertDialog.Builder(this).setTitle("选择设备")
                .setMultiChoiceItems(names, pending, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        pending[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deviceChecked = pending;
                        updateDevices();
                    }
                }).show();
    }

    /**
     * Member ids and device codes are sent as comma-joined lists, and the key switch is sent as
     * "1" when it is on, otherwise "0".
     */
    private void save() {
        List<String> userIds = new ArrayList<>();
        for (DepartmentUsertCode user : selecteds) {
            userIds.add(user.getUser_id());
        }
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", code);
        params.put("userId", user_id);
        params.put("memberUserIds", join(userIds, ","));
        params.put("deviceCodes", join(checkedDevices(deviceCodes), ","));
        params.put("membeAuthorized", swich_key.isChecked() ? "1" : "0");
        params.put("prescription", prescription);
        params.put("prescriptionStartTime", prescriptionStart);
        params.put("prescriptionEndTime", prescriptionEnd);
        String url = String.format(NetField.ENTERPRISE, "device/addAuthorizedLog");
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(TAG_SAVE).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result with no data leaves the current members unchanged;
        // otherwise the returned list replaces them wholesale.
        if (requestCode == REQUEST_USER && resultCode == RESULT_OK && data != null) {
            selecteds = (List<DepartmentUsertCode>) data.getSerializableExtra("selecteds");
            updateUsers();
        }
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(BatchAuthorizationAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("批量授权", response);
            try {
                JSONObject object = new JSONObject(response);
                int retCode = object.getInt("retCode");
                // retCode 200 is success. 500103 sends the user to the offline flow with the
                // server's offlineTime. Any other code shows the server's message.
                if (retCode == 200) {
                    if (id == TAG_DEVICES) {
                        showDevices(object.getJSONArray("data"));
                    } else {
                        Toast.makeText(BatchAuthorizationAC.this, "授权成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the caller the authorization was saved.
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (retCode == 500103) {
                    Offline.LoginOffline(BatchAuthorizationAC.this, object.getJSONObject("data").getString("offlineTime"));
                } else {
                    Toast.makeText(BatchAuthorizationAC.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
