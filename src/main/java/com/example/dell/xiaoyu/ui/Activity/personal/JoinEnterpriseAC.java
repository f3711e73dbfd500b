/*
 * Shows the company name passed in, lets the user edit the name to join under and posts the join
 * to company/joinCompany on NetField.ENTERPRISE. The button checks that the trimmed name isn't
 * empty before join runs. join reads the company code and type from the launching intent. Only a
 * 200 reply sets RESULT_OK and closes the screen; otherwise the caller gets the default result.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Joins the company whose code ("coding") and name ("companyName") EnterpriseCodeAC found, under
 * the name the user gives; "type" tells how the code was had (2: typed in). Returns RESULT_OK once
 * joined.
 */
public class JoinEnterpriseAC extends BaseActivity {
    private EditText ed_join_name;

    @Override
    protected int getLayout() {
        return R.layout.join_enterprise_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("加入企业");
        titlebar.setDefaultBackground();
        ((TextView) findViewById(R.id.tv_company_name)).setText(getIntent().getStringExtra("companyName"));
        ed_join_name = (EditText) findViewById(R.id.ed_join_name);
        // Starts as user_name, which the user may change.
        ed_join_name.setText(user_name);
        findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ed_join_name.getText().toString().trim();
                // Spaces alone count as empty, since the text is trimmed first.
                if (name.length() == 0) {
                    Toast.makeText(JoinEnterpriseAC.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else {
                    join(name);
                }
            }
        });
    }

    private void join(String name) {
        Map<String, String> params = new HashMap<>();
        // Read from the launching intent at send time, not kept in a field.
        params.put("companyCode", getIntent().getStringExtra("coding"));
        params.put("userId", user_id);
        params.put("userName", name);
        // type defaults to 2 when the extra is absent and is sent as a decimal string, e.g. "2".
        params.put("type", String.valueOf(getIntent().getIntExtra("type", 2)));
        // The path ends in ?; the parameters go in the POST body, not the query.
        String url = String.format(NetField.ENTERPRISE, "company/joinCompany?");
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("加入企业失败", e.toString());
                        Toast.makeText(JoinEnterpriseAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int retCode = result.getInt("retCode");
                            if (retCode == 200) {
                                Toast.makeText(JoinEnterpriseAC.this, "已加入企业", Toast.LENGTH_SHORT).show();
                                // RESULT_OK is set before finish so the caller sees the join; on
                                // every other path the screen stays open.
                                setResult(RESULT_OK);
                                finish();
                            } else if (retCode == 500103) {
                                // 500103 passes data.offlineTime to Offline.LoginOffline and the
                                // screen stays as it is.
                                Offline.LoginOffline(JoinEnterpriseAC.this, result.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(JoinEnterpriseAC.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Malformed replies are only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void unInit() {
    }
}
