/*
 * Adds a member in two steps, both sent through request, which adds companyCode and tags the call:
 * 1 loads the department list, 2 adds the member. The list reply opens a picker whose choice sets
 * departmentId and the department label. The add reply sets the result and closes the screen.
 * departmentId stays "" until a department is picked and is sent as it stands.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.JudgeFormat;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds a registered user to the company, by name and phone, into a department picked from the
 * company's list (the top department when none is picked). Started with the company code as
 * "company_code"; returns RESULT_OK without data once the member is added.
 */
public class MembersAddAC extends BaseActivity implements View.OnClickListener {
    private EditText edName;
    private EditText edPhone;
    private TextView tvDepartment;
    /**
     * The company code from the "company_code" extra, added to every request as companyCode.
     */
    private String code;
    /**
     * "" until a department is picked; a later pick replaces it.
     */
    private String departmentId = "";

    @Override
    protected int getLayout() {
        return R.layout.members_add_ac;
    }

    @Override
    protected void init() {
        code = getIntent().getStringExtra("company_code");
        edName = findViewById(R.id.ed_members_add_name);
        edPhone = findViewById(R.id.ed_members_add_phone);
        tvDepartment = findViewById(R.id.tv_members_add_department);
        findViewById(R.id.members_add_back).setOnClickListener(this);
        findViewById(R.id.ll_members_add_department).setOnClickListener(this);
        findViewById(R.id.btn_members_add).setOnClickListener(this);
    }

    @Override
    protected void unInit() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.members_add_back:
                finish();
                break;
            case R.id.ll_members_add_department:
                // The list is fetched again on every tap; this request carries only companyCode.
                request(1, "department/listUserDepartment", new HashMap<String, String>());
                break;
            case R.id.btn_members_add:
                String name = edName.getText().toString().trim();
                String phone = edPhone.getText().toString().trim();
                // Names are trimmed, so only spaces counts as empty.
                if (name.isEmpty()) {
                    Toast.makeText(this, "请输入成员姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // JudgeFormat.checkPhone decides which numbers pass; a failure sends nothing.
                if (!JudgeFormat.checkPhone(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("userId", user_id);
                params.put("trueName", name);
                params.put("mobilePhone", phone);
                params.put("departmentId", departmentId);
                request(2, "department/addDepartmentUser", params);
                break;
        }
    }

    /**
     * Writes companyCode into the caller's map; the tag comes back to the callback as its id.
     */
    private void request(int tag, String path, Map<String, String> params) {
        params.put("companyCode", code);
        String url = String.format(NetField.ENTERPRISE, path);
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(tag).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    private void showDepartments(JSONArray departments) throws Exception {
        // Parallel arrays indexed alike, so the dialog's position maps to both. department_id is
        // read as an int and stored as text, e.g. 12 becomes "12".
        final String[] ids = new String[departments.length()];
        final String[] names = new String[departments.length()];
        for (int i = 0; i < departments.length(); i++) {
            ids[i] = String.valueOf(departments.getJSONObject(i).getInt("department_id"));
            names[i] = departments.getJSONObject(i).getString("department_name");
        }
        // Tapping an item closes the list dialog; an empty array shows only the title.
        new AlertDialog.Builder(this).setTitle("选择部门").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                departmentId = ids[which];
                tvDepartment.setText(names[which]);
            }
        }).show();
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(MembersAddAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("添加成员", response);
            try {
                JSONObject object = new JSONObject(response);
                int retCode = object.getInt("retCode");
                if (retCode == 200) {
                    // Tag 1 is the department list, found in the reply's data.code array; any
                    // other tag is the add.
                    if (id == 1) {
                        showDepartments(object.getJSONObject("data").getJSONArray("code"));
                    } else {
                        Toast.makeText(MembersAddAC.this, "添加成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK carries no Intent data.
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (retCode == 500103) {
                    // Code 500103 passes offlineTime to Offline.LoginOffline.
                    Offline.LoginOffline(MembersAddAC.this, object.getJSONObject("data").getString("offlineTime"));
                } else {
                    Toast.makeText(MembersAddAC.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parse error, such as a department without department_id, is only logged, and
                // no picker opens.
                e.printStackTrace();
            }
        }
    }
}
