/*
 * Collects an account and a new password and checks them in order: account not blank, password
 * length 8–16 and passing PwdCheckUtil.isLetterDigit, then both entries equal. Only the first
 * failing check is toasted. A valid password is AES-encrypted in ECB mode with a key decoded from
 * a Base64 literal and posted to user/resetPwd together with the inherited user_id and
 * equipment_id. On retCode 200 a hash of the plain password is stored in the "gestures"
 * preferences and the screen closes; on 500103 the offline time goes to Offline.LoginOffline; any
 * other code shows the server's message.
 */
package com.example.dell.xiaoyu.ui.Activity.Login;

import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.PwdCheckUtil;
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
 * Sets a forgotten login password anew: the account (phone number or company e-mail) and the new
 * password twice, held to the rules of registration and sent to user/resetPwd, which takes it
 * for the signed-in user whose account it is. Opened with the "type" 1 from the signed-in
 * screens, which fills in the signed-in account.
 */
public class FindPwdTypeAC extends BaseActivity {
    private EditText ed_find_account;
    private EditText ed_find_pwd;
    private EditText ed_find_pwd_again;

    @Override
    protected int getLayout() {
        return R.layout.find_pwd_type_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("找回密码");
        titlebar.setDefaultBackground();
        ed_find_account = (EditText) findViewById(R.id.ed_find_account);
        ed_find_pwd = (EditText) findViewById(R.id.ed_find_pwd);
        ed_find_pwd_again = (EditText) findViewById(R.id.ed_find_pwd_again);
        // The "type" extra defaults to 0 when absent, so only callers passing 1 get the account
        // prefilled from the inherited user_phone; the field stays editable either way.
        if (getIntent().getIntExtra("type", 0) == 1) {
            ed_find_account.setText(user_phone);
        }
        findViewById(R.id.btn_find_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is trimmed but the password is not, so leading or trailing spaces
                // count toward its length and must also appear in the second entry.
                String account = ed_find_account.getText().toString().trim();
                String password = ed_find_pwd.getText().toString();
                if (account.length() == 0) {
                    Toast.makeText(FindPwdTypeAC.this, "请输入账号", Toast.LENGTH_SHORT).show();
                } else if (password.length() < 8 || password.length() > 16 || !PwdCheckUtil.isLetterDigit(password)) {
                    Toast.makeText(FindPwdTypeAC.this, "账户密码必须由8-20位字母和数字组合", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(ed_find_pwd_again.getText().toString())) {
                    Toast.makeText(FindPwdTypeAC.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // The key is decoded from the same Base64 literal, and the same "ECB" mode is
                    // used, as MainActivity uses at sign-in.
                    String keStr = new String(Base64.decode("cGxhY2Vob2xkZXI=".getBytes(), Base64.DEFAULT));
                    resetPassword(account, AESUtil.AES_Encrypt(password, keStr, "ECB"));
                }
            }
        });
    }

    private void resetPassword(String account, String password) {
        Map<String, String> params = new HashMap<>();
        // user_id, and equipment_id sent below as the loginToken header, are inherited fields that
        // MainActivity sets at sign-in.
        params.put("userId", user_id);
        params.put("account", account);
        params.put("password", password);
        // The path, with its trailing "?", is formatted into NetField.TESTSERVICES.
        String url = String.format(NetField.TESTSERVICES, "user/resetPwd?");
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure is logged and toasted; the screen stays open
                        // for another try.
                        Log.v("重置密码失败", e.toString());
                        Toast.makeText(FindPwdTypeAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int retCode = result.getInt("retCode");
                            // Only 200 counts as success. The stored hash is taken from
                            // ed_find_pwd's plain text, not from the encrypted value that was
                            // sent.
                            if (retCode == 200) {
                                // The gesture fallback (GestureLoginActivity) checks against it.
                                new SharedPreferencesHelper(FindPwdTypeAC.this, "gestures").put("user_pws", PwdCheckUtil.hash(ed_find_pwd.getText().toString()));
                                Toast.makeText(FindPwdTypeAC.this, "密码已重置", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (retCode == 500103) {
                                // The 500103 reply must carry data.offlineTime; if it is missing,
                                // the throw lands in the catch below and nothing is shown.
                                Offline.LoginOffline(FindPwdTypeAC.this, result.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(FindPwdTypeAC.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Malformed JSON, or a missing retCode or message, ends here with only
                            // a stack trace; the user sees no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void unInit() {
    }
}
