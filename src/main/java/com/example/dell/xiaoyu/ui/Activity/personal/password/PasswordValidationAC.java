/*
 * Asks for the current login password and checks it with the server before opening the screen that
 * changes it. The next button stays enabled only while the field has text, and the check box
 * toggles whether that text is shown. Pressing next sends the encrypted password with the user id
 * and either the stored email or the phone number to user/getUserPwd. The inner callback shares
 * the loading dialog with the request. On success it opens PasswordLoginModifyAC, on code 500103
 * it passes the offline time to Offline.LoginOffline, and otherwise it shows the server message.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.FindPwdTypeAC;
import com.example.dell.xiaoyu.ui.view.ShapeLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PasswordValidationAC extends BaseActivity {

    @BindView(R.id.cb_v_pw_visible)
    CheckBox cbVPwVisible;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.et_paws)
    EditText et_paws;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private ShapeLoadingDialog shapeLoadingDialog;

    @Override
    protected void init() {
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        addTextChangedListener();
        // The watcher fires only on later edits, so this direct call sets the button state for the
        // starting text.
        yes_no_lick();
        cbVPwVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_paws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_paws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后将EditText光标置于末尾
                et_paws.setSelection(et_paws.getText().length());
            }
        });
    }


    /**
     * et_paws is bound to this handler too but has no case, so taps on the field fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.personal_verify_phone_back, R.id.btn_next, R.id.personal_verify_phone_find_pwd, R.id.et_paws})
    public void PersonalVerifyPhone(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // An empty password is never sent; the user gets a prompt instead.
                if (et_paws.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                } else {
                    GetPersonalVerifyPhone(et_paws.getText().toString());
                }
                break;
            case R.id.personal_verify_phone_back:
                this.finish();
                break;
            case R.id.personal_verify_phone_find_pwd:   //忘记密码
                Intent intent = new Intent(PasswordValidationAC.this, FindPwdTypeAC.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the dialog before the request; the callback cancels it on error and after any
     * response.
     */
    public void GetPersonalVerifyPhone(String paw) {
        shapeLoadingDialog.show();
        // Passes the typed password, the Base64-decoded constant and the mode "ECB" to
        // AESUtil.AES_Encrypt; only the result is sent as the password parameter.
        String newPassword = AESUtil.AES_Encrypt(paw, new String(Base64.decode("cGboP8Cnh4xsQNB=".getBytes(), Base64.DEFAULT)), "ECB");
        Map<String, String> mapParem = new HashMap<>();
        // NetField.TESTSERVICES is a format string, and the endpoint path fills its placeholder.
        String url = String.format(NetField.TESTSERVICES, "user/getUserPwd?");
        mapParem.put("userId", user_id);
        // account_type 1 sends the email saved under "user_account"; any other value sends the
        // phone number instead.
        if(account_type == 1){
            mapParem.put("email", sharedPreferencesHelper.getStringSharedPreference("user_account",""));
        }else{
            mapParem.put("mobilePhone", user_phone);
        }
        mapParem.put("password", newPassword);
        Log.v("发送:", url);
        // The loginToken header carries equipment_id; id 100 comes back as the id argument of the
        // callback.
        OkHttpUtils.post()
                .params(mapParem)
                .addHeader("loginToken",equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.v("验证登录密码失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(PasswordValidationAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            // Cancels the dialog so the screen can be used again after a failed request.
            shapeLoadingDialog.cancel();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("验证登录密码成功返回值", response.toString() + "++++" + id);
            try {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("message");
                int retCode = jsonObject.getInt("retCode");
                // optJSONObject gives null when "data" is absent, which only matters in the 500103
                // branch that reads it.
                JSONObject data = jsonObject.optJSONObject("data");
                if (retCode == 200) {
                    Intent intent = new Intent(PasswordValidationAC.this, PasswordLoginModifyAC.class);
                    startActivity(intent);
                }  else if (retCode==500103){
                    // A missing data object or offlineTime throws here and ends up in the catch
                    // below.
                    String time = data.getString("offlineTime");
                    Offline.LoginOffline(PasswordValidationAC.this, time);
                } else {
                    Toast.makeText(PasswordValidationAC.this, message.toString(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            shapeLoadingDialog.cancel();
        }
    }

    /**
     * Checks the button again on every change so it follows the field's contents.
     */
    private void addTextChangedListener() {
        et_paws.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                yes_no_lick();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //根据输入内容启用或禁用下一步按钮
    private void yes_no_lick() {
        // Example: deleting the last character gives length 0 and disables next; typing one
        // character gives length 1 and enables it.
        if (et_paws.getText().length() == 0) {
            btn_next.setEnabled(false);
        } else if (et_paws.getText().length() > 0) {
            btn_next.setEnabled(true);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.personal_verify_phone_ac;
    }

    @Override
    protected void unInit() {

    }
}
