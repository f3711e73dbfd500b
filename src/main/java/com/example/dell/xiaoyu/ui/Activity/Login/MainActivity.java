/*
 * Signs a user in. init derives equipment_id from the device and prefills the phone from the
 * "gestures" preferences. The login button checks the phone with JudgeFormat.checkPhone and
 * requires a non-empty password, then encrypts the password and posts it to user/login. On retCode
 * 200 the returned id, type and name are copied into the inherited session fields and the
 * preferences, and account_type picks the next screen. The register link opens PersonalRegisterAC
 * instead.
 */
package com.example.dell.xiaoyu.ui.Activity.Login;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.DeviceUtils;
import com.example.dell.xiaoyu.tools.JudgeFormat;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.PwdCheckUtil;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseFragmentAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Sign in with phone and password, the entry of a signed-out user; leads to registration too.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private EditText edPhone;
    private EditText edPassword;
    /**
     * Points at the "gestures" preferences file, which FindPwdTypeAC also writes.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        // Must be set before any request: login() sends it both as a form field and as a header,
        // and later screens send it as their loginToken header.
        equipment_id = DeviceUtils.getUniqueId(this);
        edPhone = (EditText) findViewById(R.id.ed_login_phone);
        edPassword = (EditText) findViewById(R.id.ed_login_pwd);
        // This is the phone saved by the last successful sign-in below; it is empty on first run.
        edPhone.setText(sharedPreferencesHelper.getStringSharedPreference("user_account", ""));
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String phone = edPhone.getText().toString().trim();
                // Left untrimmed, unlike the phone, so spaces are part of the password.
                String password = edPassword.getText().toString();
                if (!JudgeFormat.checkPhone(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.length() == 0) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Encrypted as SetPassWordAC encrypts it on registration.
                String keStr = new String(android.util.Base64.decode("cGxhY2Vob2xkZXI=".getBytes(), Base64.DEFAULT));
                login(phone, AESUtil.AES_Encrypt(password, keStr, "ECB"));
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, PersonalRegisterAC.class));
                break;
        }
    }

    /**
     * phone is final so the callback can store the plain number; password arrives already
     * encrypted.
     */
    private void login(final String phone, String password) {
        String url = String.format(NetField.TESTSERVICES, "user/login?");
        OkHttpUtils
                .post()
                .addParams("mobilePhone", phone)
                .addParams("password", password)
                .addParams("loginToken", equipment_id)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("登录失败", e.toString());
                        Toast.makeText(MainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            int retCode = jsonObject1.getInt("retCode");
                            if (retCode == 200) {
                                JSONObject data = jsonObject1.getJSONObject("data");
                                // getString throws if userId is missing, which jumps to the catch
                                // before any session field or preference changes.
                                user_id = data.getString("userId");
                                // optInt falls back to 0, so a reply without accountType counts as
                                // a personal account and leads to HomeFragmentAC.
                                account_type = data.optInt("accountType", 0);
                                user_phone = phone;
                                // optString yields an empty string when userName is absent.
                                user_name = data.optString("userName");
                                // The same number goes into both user_account, which init reads
                                // for the prefill, and user_phone.
                                sharedPreferencesHelper.put("user_account", phone);
                                sharedPreferencesHelper.put("user_phone", phone);
                                sharedPreferencesHelper.put("user_name", user_name);
                                sharedPreferencesHelper.put("user_id", user_id);
                                sharedPreferencesHelper.put("account_type", account_type);
                                // The gesture fallback (GestureLoginActivity) checks against it.
                                sharedPreferencesHelper.put("user_pws", PwdCheckUtil.hash(edPassword.getText().toString()));
                                // Only accountType 1 opens EnterpriseFragmentAC; 0 or 2, for
                                // example, open HomeFragmentAC. Finishing keeps sign-in off the
                                // back stack.
                                startActivity(new Intent(MainActivity.this,
                                        account_type == 1 ? EnterpriseFragmentAC.class : HomeFragmentAC.class));
                                finish();
                            } else if (retCode == 500103) {
                                // The 500103 reply must carry data.offlineTime, which
                                // Offline.LoginOffline receives; if it is missing, the throw lands
                                // in the catch.
                                Offline.LoginOffline(MainActivity.this, jsonObject1.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(MainActivity.this, jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Unparseable replies end here silently: no toast, and the screen
                            // stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void unInit() {
    }
}
