package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Adding users to the lock lock_id: the part UserManagerAddAC (a company's lock) and
 * UserManagerFamilyAddAC (a family's) share. Opened from UserManagerAC with the lock's lock_name,
 * code (the company or family the users are picked from) and users, the rows already listed
 * (users2, a Y05's file-decryption users). The users are picked in the company's or family's
 * screen (userPicker), the permission in PermissionsUserAC, which with PermissionsTemporaryAC
 * leaves it in the static fields below; the main admin may make them admins too (swichKey). On a
 * Y05, rbEncrypt binds them for file decryption instead. Finishes with RESULT_OK once saved, with
 * an Intent for file-decryption users.
 */
public abstract class AddUserAC extends BaseActivity {
    /** The permission chosen: its name, user_type 1 (11 on a Y05), 2 or 3, the times, days and opens. */
    public static String permissions = "";
    public static String begin_time = "";
    public static String end_time = "";
    public static String weekly_setup = "";
    public static int user_type;
    public static int lockNum;

    public TextView tv_dev;
    public TextView tv_user;
    public Switch swichKey;
    public TextView tvPermissions;
    public ImageView ivPermission;
    public RelativeLayout rl_top;
    public RadioButton rbNormal;
    public RadioButton rbEncrypt;
    public View lineLock;
    public View lineUser;

    private static final int PICK_USERS = 1, PICK_PERMISSION = 2;
    /** Ids of the picked users that are not yet users of the lock (or bound, for rbEncrypt). */
    private final List<String> userIds = new ArrayList<>();

    /** The company's or family's screen that picks users and hands them back in "selecteds". */
    protected abstract Intent userPicker();

    /** The ids of the users a picker handed back. */
    protected abstract List<String> pickedIds(Intent data);

    /** The rows that set the permission, left out for file-decryption users. */
    protected abstract View[] permissionRows();

    @Override
    protected void init() {
        permissions = "";
        begin_time = "";
        end_time = "";
        weekly_setup = "";
        user_type = 0;
        lockNum = 0;
        tv_dev.setText(getIntent().getStringExtra("lock_name"));
        tv_user.setText("请选择");
        tvPermissions.setText("请选择");
        rl_top.setVisibility(Constant.model_name.equals("Y05") ? View.VISIBLE : View.GONE);
        rbNormal.setChecked(true);
        rbEncrypt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (View row : permissionRows()) {
                    row.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                }
                userIds.clear();
                tv_user.setText("请选择");
            }
        });
    }

    @Override
    protected void unInit() {
    }

    protected void pickUsers() {
        startActivityForResult(userPicker(), PICK_USERS);
    }

    protected void pickPermission() {
        startActivityForResult(new Intent(this, PermissionsUserAC.class), PICK_PERMISSION);
    }

    protected void save() {
        if (userIds.isEmpty()) {
            Toast.makeText(this, "请选择用户", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (String id : userIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("userIds", ids.toString());
        String path;
        if (rbEncrypt.isChecked()) {
            params.put("companyCode", String.valueOf(getIntent().getStringExtra("code")));
            path = "user/saveEncryptBind";
        } else {
            if (user_type == 0) {
                Toast.makeText(this, "请选择权限", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("deviceCode", lock_id);
            params.put("userType", String.valueOf(user_type));
            params.put("beginTime", begin_time);
            params.put("endTime", end_time);
            params.put("weeklySetup", weekly_setup);
            params.put("lockNum", String.valueOf(lockNum));
            params.put("withGrants", swichKey.isChecked() ? "1" : "0");
            path = "user/saveDeviceEquipmentGrantor";
        }
        final boolean encrypt = rbEncrypt.isChecked();
        String url = String.format(NetField.TESTSERVICES, path);
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(AddUserAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("添加用户返回值", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int retCode = json.getInt("retCode");
                            if (retCode == 200) {
                                Toast.makeText(AddUserAC.this, "添加成功", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK, encrypt ? new Intent() : null);
                                finish();
                            } else if (retCode == 500103) {
                                Offline.LoginOffline(AddUserAC.this, json.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(AddUserAC.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Log.v("发送:", url + "--" + params.toString());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_PERMISSION) {
            tvPermissions.setText(permissions);
        } else if (requestCode == PICK_USERS && data != null) {
            // Users the list already holds are left out.
            List<String> listed = new ArrayList<>();
            List<HashMap<String, String>> users = (List<HashMap<String, String>>) getIntent()
                    .getSerializableExtra(rbEncrypt.isChecked() ? "users2" : "users");
            for (HashMap<String, String> user : users == null ? new ArrayList<HashMap<String, String>>() : users) {
                listed.add(user.get("click_id"));
            }
            userIds.clear();
            for (String id : pickedIds(data)) {
                if (!listed.contains(id)) {
                    userIds.add(id);
                }
            }
            tv_user.setText(userIds.isEmpty() ? "请选择" : "已选" + userIds.size() + "人");
        }
    }
}
