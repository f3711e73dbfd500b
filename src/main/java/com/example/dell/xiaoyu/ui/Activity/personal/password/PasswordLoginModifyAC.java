/*
 * Checks a new password typed twice, encrypts it and posts it with the inherited user_id to
 * user/updatePwd. On success it stores a hash of the same text under "user_pws" and closes. The
 * @BindView fields and the @OnClick method rely on ButterKnife binding; init only wires the two
 * show-password check boxes through showWhenChecked. The checks run in order: empty first, then
 * length and character rules, then whether the two entries match.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.PwdCheckUtil;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Sets a new login password once PasswordValidationAC has checked the old one: typed twice, held
 * to the rules of registration, encrypted as SetPassWordAC encrypts it and sent to user/updatePwd.
 */
public class PasswordLoginModifyAC extends BaseActivity {
    /**
     * Shows or masks ed_mobile.
     */
    @BindView(R.id.cb_m_pw_visible)
    CheckBox cbMPwVisible;
    /**
     * Shows or masks ed_mobile_code.
     */
    @BindView(R.id.cb_m_pw_visible2)
    CheckBox cbMPwVisible2;
    /**
     * Holds the new password.
     */
    @BindView(R.id.ed_mobile)
    EditText ed_mobile;
    /**
     * Holds the repeated password, compared with ed_mobile before sending.
     */
    @BindView(R.id.ed_mobile_code)
    EditText ed_mobile_code;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    @Override
    protected int getLayout() {
        return R.layout.password_login_modify_ac;
    }

    @Override
    protected void init() {
        showWhenChecked(cbMPwVisible, ed_mobile);
        showWhenChecked(cbMPwVisible2, ed_mobile_code);
    }

    /**
     * A checked box shows the text as typed; an unchecked one masks it.
     */
    private void showWhenChecked(CheckBox checkBox, final EditText editText) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back after the
                // last character and typing carries on at the end.
                editText.setSelection(editText.getText().length());
            }
        });
    }

    /**
     * Both the back view and the OK button come here.
     */
    @OnClick({R.id.btn_ok, R.id.password_login_modify_back})
    public void PasswordLoginModify(View view) {
        switch (view.getId()) {
            case R.id.password_login_modify_back:
                finish();
                break;
            case R.id.btn_ok:
                // The password is not trimmed, so spaces count toward its length and are passed to
                // the checks as typed.
                String password = ed_mobile.getText().toString();
                if (password.length() == 0) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (password.length() < 8 || password.length() > 16 || !PwdCheckUtil.isLetterDigit(password)) {
                    Toast.makeText(this, "账户密码必须由8-20位字母和数字组合", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(ed_mobile_code.getText().toString())) {
                    Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    String keStr = new String(Base64.decode("cGxhY2Vob2xkZXI=".getBytes(), Base64.DEFAULT));
                    // Only the AES text produced by AESUtil in ECB mode is sent as the password
                    // parameter.
                    updatePassword(AESUtil.AES_Encrypt(password, keStr, "ECB"));
                }
                break;
        }
    }

    /**
     * Takes the already encrypted password and posts it with userId, using the loginToken header.
     */
    private void updatePassword(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("password", password);
        String url = String.format(NetField.TESTSERVICES, "user/updatePwd?");
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("修改密码失败", e.toString());
                        Toast.makeText(PasswordLoginModifyAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int retCode = result.getInt("retCode");
                            if (retCode == 200) {
                                // The gesture fallback (GestureLoginActivity) checks against it.
                                new SharedPreferencesHelper(PasswordLoginModifyAC.this, "gestures").put("user_pws", PwdCheckUtil.hash(ed_mobile.getText().toString()));
                                Toast.makeText(PasswordLoginModifyAC.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                                // Returns to the previous screen only on success; on failure the
                                // typed values stay for another try.
                                finish();
                            } else if (retCode == 500103) {
                                // getJSONObject throws if data is absent; the catch below swallows
                                // it.
                                Offline.LoginOffline(PasswordLoginModifyAC.this, result.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(PasswordLoginModifyAC.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void unInit() {
    }
}
