package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 用户信息: one user of the lock lock_id, opened from UserManagerAC's list with the row's extras
 * (click_id, user_name, mobile_phone, user_img, department_name, expired 0 once the permission has
 * run out, isAdmin and isOtherManager for an admin looking at itself or another admin, isEncrypt
 * with admin_user_name and admin_mobile_phone for a file-decryption user of a Y05). Shows the
 * user's role, permission and fingerprints on the lock. The main admin and the admins change the
 * permission of the members (PermissionsModifyAC leaves the choice in the fields below, tv_ok saves
 * it), the main admin makes a user an admin (key_or), and they remove users. For a file-decryption
 * user, swEncrypt and the delete button end the binding. Finishes with RESULT_OK after a change,
 * with an Intent when only the file-decryption users changed.
 */
public class AmUserInformationAC extends BaseActivity {
    /**
     * The permission chosen in PermissionsModifyAC and its screens: user_type1 1 (11 on a Y05)
     * unlimited, 2 often, 3 temporary; the times as "yyyy-MM-dd HH:mm:ss"; weekly_setup1 seven
     * digits from Sunday; lock_num1 the opens of a temporary permission, 0 for no limit.
     * PermissionsModifyAC first loads the limits of the signed-in user's own permission into them.
     */
    public static int user_type1;
    public static String begin_time1 = "";
    public static String end_time1 = "";
    public static String weekly_setup1 = "";
    public static String permissions1 = "";
    public static int lock_num1;

    TextView tvQx;
    ImageView goTo;
    Switch swEncrypt;
    RelativeLayout rlEncrypt;
    RelativeLayout reFingerprintNum;
    View lineFingerprintNum;
    RelativeLayout re_add_fingerprint;
    ImageView tv_master_img;
    TextView tv_master_name;
    TextView tv_master_phone;
    TextView tv_master_jurisdiction;
    RecyclerView recyclerView;
    LinearLayout ly_key;
    Button tv_delete_user;
    Switch key_or;
    TextView tv_key_name;
    TextView tv_key_phone;
    RelativeLayout re_modify_fingerprint;
    TextView tv_permissions;
    ImageButton img_back;
    TextView tv_ok;
    TextView failure;
    ImageView img_add;
    TextView add_zhiwen;
    RelativeLayout re_key_or;
    LinearLayout re_master_jurisdiction;
    TextView tv_time_state;
    TextView tv_time;
    View lineModifyFingerprint;
    View lineMasterJurisdiction;
    View lineKeyOr;
    View lineAddFingerprint1;
    View lineAddFingerprint2;
    TextView tv_department;
    TextView tv_master;
    LinearLayout ll_master;
    View ly_key_view;
    RelativeLayout llMasterDepartment;
    ImageView go_to;

    private static final int LOAD = 1, SAVE = 2, REMOVE = 3, UNBIND = 4, FINGERPRINTS = 5;
    private String clickId;
    private boolean isEncrypt;
    /** Whether the signed-in user may change this user's permission and remove the user. */
    private boolean editable;
    private int withGrants;
    /** The permission shown and saved; PermissionsModifyAC's choice replaces it. */
    private int userType;
    private String beginTime, endTime, weeklySetup;
    private int lockNum;
    private FingerManager.FingerAdapter fingerAdapter;

    @Override
    protected int getLayout() {
        return R.layout.am_user_information_ac;
    }

    @Override
    protected void init() {
        Bundle extras = getIntent().getExtras();
        clickId = extras.getString("click_id");
        isEncrypt = extras.getBoolean("isEncrypt");
        tv_master_name.setText(extras.getString("user_name"));
        tv_master_phone.setText(extras.getString("mobile_phone"));
        Glide.with(this).load(extras.getString("user_img"))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_default_avatar)).into(tv_master_img);
        String department = extras.getString("department_name");
        llMasterDepartment.setVisibility(TextUtils.isEmpty(department) ? View.GONE : View.VISIBLE);
        tv_department.setText(department);
        // UserManagerAC sends expired 0 for a row whose permission has run out.
        failure.setVisibility(extras.getInt("expired", 1) == 0 ? View.VISIBLE : View.GONE);
        go_to.setVisibility(View.GONE);
        goTo.setVisibility(View.GONE);
        tv_ok.setVisibility(View.GONE);
        ll_master.setVisibility(View.GONE);
        re_key_or.setVisibility(View.GONE);
        lineKeyOr.setVisibility(View.GONE);
        tv_permissions.setVisibility(View.GONE);
        re_modify_fingerprint.setVisibility(View.GONE);
        lineModifyFingerprint.setVisibility(View.GONE);
        if (isEncrypt) {
            // A file-decryption user has no permission on the lock: only the binding and its admin.
            for (View view : new View[]{re_master_jurisdiction, lineMasterJurisdiction, findViewById(R.id.ll_set_permission),
                    tv_time_state, tv_time, reFingerprintNum, lineFingerprintNum, recyclerView, re_add_fingerprint,
                    lineAddFingerprint1, lineAddFingerprint2}) {
                view.setVisibility(View.GONE);
            }
            tv_key_name.setText(extras.getString("admin_user_name"));
            tv_key_phone.setText(extras.getString("admin_mobile_phone"));
            swEncrypt.setChecked(true);
            swEncrypt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        removeUser();
                    }
                }
            });
            return;
        }
        ly_key.setVisibility(View.GONE);
        ly_key_view.setVisibility(View.GONE);
        rlEncrypt.setVisibility(View.GONE);
        tv_delete_user.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fingerAdapter = new FingerManager.FingerAdapter(this, null);
        recyclerView.setAdapter(fingerAdapter);
        key_or.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked != (withGrants == 1)) {
                    withGrants = isChecked ? 1 : 0;
                    tv_master_jurisdiction.setText(isChecked ? "管理员" : "成员");
                    tv_ok.setVisibility(View.VISIBLE);
                }
            }
        });
        Map<String, String> params = params();
        request("user/getDeviceEquipmentGrantor", params, LOAD);
        loadFingerprints();
    }

    @Override
    protected void unInit() {
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("deviceCode", lock_id);
        params.put("grantUserId", clickId);
        return params;
    }

    private void loadFingerprints() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("deviceCode", lock_id);
        params.put("fingerprintUserId", clickId);
        request("user/listFingerprint", params, FINGERPRINTS);
    }

    private void request(String path, Map<String, String> params, int kind) {
        String url = String.format(NetField.TESTSERVICES, path);
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(kind).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.v("用户信息请求失败", call.toString() + "++++" + e.toString());
            Toast.makeText(AmUserInformationAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("用户信息返回值", response);
            try {
                JSONObject json = new JSONObject(response);
                int retCode = json.getInt("retCode");
                if (retCode == 500103) {
                    Offline.LoginOffline(AmUserInformationAC.this, json.getJSONObject("data").getString("offlineTime"));
                } else if (retCode != 200) {
                    Toast.makeText(AmUserInformationAC.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                } else if (id == LOAD) {
                    show(json.getJSONObject("data"));
                } else if (id == FINGERPRINTS) {
                    fingerAdapter.setData(json.getJSONObject("data").getJSONArray("list"));
                    int visibility = fingerAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE;
                    reFingerprintNum.setVisibility(visibility);
                    lineFingerprintNum.setVisibility(visibility);
                } else {
                    Toast.makeText(AmUserInformationAC.this, id == SAVE ? "修改成功" : "删除成功", Toast.LENGTH_SHORT).show();
                    // UserManagerAC reloads only the file-decryption users when the result has data.
                    setResult(RESULT_OK, id == UNBIND ? new Intent() : null);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The user's role and permission as user/getDeviceEquipmentGrantor gives them. */
    private void show(JSONObject data) throws JSONException {
        int role = data.getInt("master");//1主管理员 2管理员 3成员
        withGrants = data.optInt("with_grants");
        tv_master_jurisdiction.setText(role == 1 ? "主管理员" : role == 2 ? "管理员" : "成员");
        if (role != 3) {
            ll_master.setVisibility(View.VISIBLE);
            tv_master.setText(role == 1 ? "主管理员" : "管理员");
        }
        // The main admin changes anyone but itself; an admin changes the members only.
        editable = !clickId.equals(user_id) && role != 1 && (master == 1 || (master == 2 && role == 3));
        goTo.setVisibility(editable ? View.VISIBLE : View.GONE);
        tv_delete_user.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (editable && master == 1) {
            re_key_or.setVisibility(View.VISIBLE);
            lineKeyOr.setVisibility(View.VISIBLE);
            key_or.setChecked(withGrants == 1);
        }
        if (role == 1) {
            tvQx.setText("无限制");
            tv_time_state.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            return;
        }
        userType = data.getInt("user_type");
        beginTime = data.getString("begin_time");
        endTime = data.getString("end_time");
        weeklySetup = data.getString("weekly_setup");
        lockNum = data.optInt("lock_num");
        showPermission();
    }

    private void showPermission() {
        boolean timed = userType == 2 || userType == 3;
        tv_time_state.setVisibility(timed ? View.VISIBLE : View.GONE);
        tv_time.setVisibility(timed ? View.VISIBLE : View.GONE);
        tv_permissions.setVisibility(userType == 3 ? View.VISIBLE : View.GONE);
        if (userType == 2) {
            tvQx.setText("经常");
            tv_time_state.setText(week(weeklySetup));
            tv_time.setText(beginTime.substring(11, 16) + "-" + endTime.substring(11, 16));
        } else if (userType == 3) {
            tvQx.setText("临时");
            tv_time_state.setText(beginTime.substring(0, 16));
            tv_time.setText("至" + endTime.substring(0, 16));
            tv_permissions.setText(lockNum == 0 ? "不限次数" : lockNum + "次");
        } else {
            tvQx.setText("无限制");
        }
    }

    /** "0100010" (from Sunday) to "每周一、五". */
    static String week(String weekly) {
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 7 && weekly.length() == 7; i++) {
            if (weekly.charAt(i % 7) == '1') {
                sb.append(sb.length() == 0 ? "每周" : "、").append(names[i % 7]);
            }
        }
        return sb.toString();
    }

    public void AmUserInformation(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_set_permission:
                if (editable) {
                    startActivityForResult(new Intent(this, PermissionsModifyAC.class), 1);
                }
                break;
            case R.id.re_master_jurisdiction:
                // The role row switches the admin switch where the main admin may.
                if (re_key_or.getVisibility() == View.VISIBLE) {
                    key_or.toggle();
                }
                break;
            case R.id.re_add_fingerprint:
                Intent intent = new Intent(this, AddFingerprintAC.class);
                intent.putExtra("user_id", clickId);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_ok:
                Map<String, String> params = params();
                params.put("userType", String.valueOf(userType));
                params.put("beginTime", beginTime);
                params.put("endTime", endTime);
                params.put("weeklySetup", weeklySetup);
                params.put("lockNum", String.valueOf(lockNum));
                params.put("withGrants", String.valueOf(withGrants));
                request("user/updateDeviceEquipmentGrantor", params, SAVE);
                break;
            case R.id.tv_master_name:
                // The name is the user's own; nothing opens from it here.
                break;
        }
    }

    public void UserInformation(View view) {
        new CancelOrOkDialog(this, isEncrypt ? "确认解除文件解密？" : "确认删除该用户？") {
            @Override
            public void ok() {
                removeUser();
                dismiss();
            }
        }.show();
    }

    private void removeUser() {
        if (isEncrypt) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", user_id);
            params.put("bindUserId", clickId);
            request("user/removeEncryptBind", params, UNBIND);
        } else {
            request("user/removeDeviceEquipmentGrantor", params(), REMOVE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            loadFingerprints();
            return;
        }
        // PermissionsModifyAC left the chosen permission in the static fields; tv_ok saves it.
        userType = user_type1;
        beginTime = begin_time1;
        endTime = end_time1;
        weeklySetup = weekly_setup1;
        lockNum = user_type1 == 3 ? lock_num1 : 0;
        showPermission();
        tv_ok.setVisibility(View.VISIBLE);
    }
}
