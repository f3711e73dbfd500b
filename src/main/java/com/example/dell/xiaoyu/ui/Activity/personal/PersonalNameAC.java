/*
 * Pressing save trims the edited text, rejects it if it is empty, and otherwise posts it through
 * saveName; the asynchronous reply then decides the outcome. A retCode of 200 stores the name and
 * closes the screen, and 500103 hands over to Offline.LoginOffline. Any other code shows the
 * server's message while the screen stays open. user_id, equipment_id and user_name are fields
 * inherited from BaseActivity.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Changes the user's name: starts from the "user_name" extra, saves it with user/updateUserInfo
 * and keeps it as user_name for the personal centre.
 */
public class PersonalNameAC extends BaseActivity {
    private EditText ed_name;

    @Override
    protected int getLayout() {
        return R.layout.personal_name_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("修改姓名");
        titlebar.setDefaultBackground();
        ed_name = (EditText) findViewById(R.id.ed_name);
        // A missing extra gives null, which leaves the field empty.
        ed_name.setText(getIntent().getStringExtra("user_name"));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a spaces-only name count as empty, and the trimmed text is what
                // gets saved.
                String name = ed_name.getText().toString().trim();
                if (name.length() == 0) {
                    Toast.makeText(PersonalNameAC.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else {
                    saveName(name);
                }
            }
        });
    }

    private void saveName(final String name) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("userName", name);
        String url = String.format(NetField.TESTSERVICES, "user/updateUserInfo?");
        // The loginToken header carries equipment_id; the id 100 is handed back to the callbacks
        // but is not read there.
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    // On a network failure there is only a toast, and the name and the screen are
                    // left as they were.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("修改姓名失败", e.toString());
                        Toast.makeText(PersonalNameAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int retCode = result.getInt("retCode");
                            if (retCode == 200) {
                                // The name is set in memory and in the "gestures" preferences, so
                                // both the running app and later launches see the new name.
                                user_name = name;
                                new SharedPreferencesHelper(PersonalNameAC.this, "gestures").put("user_name", name);
                                Toast.makeText(PersonalNameAC.this, "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (retCode == 500103) {
                                // The offline time is read from data; a reply without it throws
                                // and is dropped by the catch below.
                                Offline.LoginOffline(PersonalNameAC.this, result.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(PersonalNameAC.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Unparseable replies are only logged, with no toast, so the user sees
                            // nothing happen.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * There is nothing to release.
     */
    @Override
    protected void unInit() {
    }
}
