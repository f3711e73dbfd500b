/*
 * Shows the current number and checks the new one with JudgeFormat.checkPhone. If it passes,
 * updatePhone posts it together with the user id and the encrypted password extra. The
 * asynchronous reply decides what follows: 200 records the new number in memory and in the
 * "gestures" preferences and closes the screen, 500103 hands over to Offline.LoginOffline, and any
 * other code shows the server's message. user_phone, user_id and equipment_id are inherited from
 * BaseActivity.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.JudgeFormat;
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
 * Changes the account's phone number, the one it signs in with, after PersonalVerifyPhoneAC has
 * checked the login password it hands on as "password"; user/updatePhone checks it again.
 */
public class PersonalPhoneAC extends BaseActivity {
    /**
     * Input for the new number; it is read only when the button is pressed.
     */
    private EditText ed_new_phone;

    @Override
    protected int getLayout() {
        return R.layout.personal_phone_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("更换手机号");
        titlebar.setDefaultBackground();
        ((TextView) findViewById(R.id.tv_old_phone)).setText("当前手机号：" + user_phone);
        ed_new_phone = (EditText) findViewById(R.id.ed_new_phone);
        findViewById(R.id.btn_phone_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so surrounding spaces do not fail the format check.
                String phone = ed_new_phone.getText().toString().trim();
                if (!JudgeFormat.checkPhone(phone)) {
                    Toast.makeText(PersonalPhoneAC.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    updatePhone(phone);
                }
            }
        });
    }

    private void updatePhone(final String phone) {
        // The AES key text is the Base64 literal, decoded into a String with the platform's
        // default charset.
        String keStr = new String(Base64.decode("cGxhY2Vob2xkZXI=".getBytes(), Base64.DEFAULT));
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("mobilePhone", phone);
        // The password extra is sent AES-encrypted in ECB mode under that key, rather than as
        // typed.
        params.put("password", AESUtil.AES_Encrypt(getIntent().getStringExtra("password"), keStr, "ECB"));
        // The path is formatted into the NetField.TESTSERVICES template.
        String url = String.format(NetField.TESTSERVICES, "user/updatePhone?");
        // The loginToken header carries equipment_id, and the request id is 100, as in
        // PersonalNameAC.
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    // A network failure leaves the number unchanged and the screen open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("更换手机号失败", e.toString());
                        Toast.makeText(PersonalPhoneAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int retCode = result.getInt("retCode");
                            if (retCode == 200) {
                                user_phone = phone;
                                // The sign-in account is the phone number, so both stored keys
                                // take the new value.
                                SharedPreferencesHelper preferences = new SharedPreferencesHelper(PersonalPhoneAC.this, "gestures");
                                preferences.put("user_account", phone);
                                preferences.put("user_phone", phone);
                                Toast.makeText(PersonalPhoneAC.this, "手机号已更换", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (retCode == 500103) {
                                // The offline time is read from data; if it is absent, the throw
                                // is caught below.
                                Offline.LoginOffline(PersonalPhoneAC.this, result.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(PersonalPhoneAC.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Unparseable replies are only logged.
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
