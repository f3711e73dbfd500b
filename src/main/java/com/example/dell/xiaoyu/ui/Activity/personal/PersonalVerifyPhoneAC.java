/*
 * Asks the signed-in user for their login password and checks it with the server before opening
 * PersonalPhoneAC. Each edit of the password field re-runs yes_no_lick through a TextWatcher, so
 * the Next button is enabled only while text is present, and a checkbox switches the field between
 * masked and plain text. Next calls GetPersonalVerifyPhone, which AES-encrypts the password and
 * posts it with the user id and either the saved e-mail account or the phone number.
 * MyStringCallback then opens the next screen, hands a forced-offline code to Offline, or shows
 * the server message. The loading dialog stays up from the request until either callback method
 * ends.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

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

public class PersonalVerifyPhoneAC extends BaseActivity {
    @BindView(R.id.cb_v_pw_visible)
    CheckBox cbVPwVisible;
    @BindView(R.id.et_paws)
    EditText et_paws;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Shown at the start of GetPersonalVerifyPhone and cancelled in both onError and onResponse.
     */
    private ShapeLoadingDialog shapeLoadingDialog;
    private SharedPreferencesHelper sharedPreferencesHelper;


    @Override
    protected int getLayout() {
        return R.layout.personal_verify_phone_ac;
    }

    @Override
    protected void init() {
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        // Opens the "gestures" preferences; the only value read from them is "user_account", and
        // only when account_type is 1.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");

        addTextChangedListener();
        // Runs once here so the button starts disabled on an empty field, because the watcher
        // fires only on later edits.
        yes_no_lick();

        //密码可见和不可见的切换
        cbVPwVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_paws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    et_paws.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                // Puts the caret back at the end of the text after the transformation switch, so
                // typing continues after what is already entered.
                et_paws.setSelection(et_paws.getText().length());
            }
        });
    }

    @Override
    protected void unInit() {

    }

    /**
     * et_paws is also routed here but has no case in the switch, so tapping the field does nothing
     * in this method.
     */
    @OnClick({R.id.personal_verify_phone_back, R.id.btn_next,R.id.personal_verify_phone_find_pwd,R.id.et_paws})
    public void PersonalVerifyPhone(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.personal_verify_phone_back: //返回
                finish();
                break;
            case R.id.btn_next: //下一步
                if (et_paws.getText().toString().length() == 0) {
                    Toast.makeText(PersonalVerifyPhoneAC.this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                } else {
                    // user_id and user_phone are not declared in this class, so they are inherited
                    // from BaseActivity.
                    GetPersonalVerifyPhone(user_id, user_phone, et_paws.getText().toString());
                }
                break;
            case R.id.personal_verify_phone_find_pwd: //找回密码
                intent = new Intent(this, FindPwdTypeAC.class);
                Bundle bundle = new Bundle();
                // Passes type 1 in the extras for FindPwdTypeAC to read.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    //通过用户id、手机号、密码验证登录密码
    public void GetPersonalVerifyPhone(String user_id, String user_phone, String password) {
        shapeLoadingDialog.show();
        // The key bytes come from a Base64 literal, decoded and turned into a String with the
        // platform default charset.
        String ran_code = new String(Base64.decode("cGxhY2Vob2xkZXI=".getBytes(), Base64.DEFAULT));//解base64
        // Only this encrypted form goes into the "password" parameter; the plain text stays in
        // et_paws for the success path.
        String password_1 = AESUtil.AES_Encrypt(password, ran_code, "ECB");
        Map<String, String> params = new HashMap<String, String>();
        // Substitutes the endpoint path into the NetField.TESTSERVICES format string.
        String url = String.format(NetField.TESTSERVICES, "user/getUserPwd?");
        params.put("userId", user_id);
        // account_type 1 sends the stored "user_account" under "email"; any other value sends
        // "mobilePhone", so exactly one of the two keys is posted.
        if (account_type == 1) {
            params.put("email", sharedPreferencesHelper.getStringSharedPreference("user_account", ""));
        } else {
            params.put("mobilePhone", user_phone);
        }
        params.put("password", password_1);
        Log.v("发送:", url);
        // equipment_id goes out as the "loginToken" header, and request id 100 comes back as the
        // id argument of onResponse.
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            Log.v("验证登录密码失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(PersonalVerifyPhoneAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            // Closes the dialog when the request itself fails; no screen changes.
            shapeLoadingDialog.cancel();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("验证登录密码成功返回值", response.toString() + "++++" + id);
            try {
                //获取JSONObject对象
                JSONObject jsonObject = new JSONObject(response);
                //对比code值
                String message = jsonObject.getString("message");
                int retCode = jsonObject.getInt("retCode");
                // A "data" object is required in every reply, even with retCode 200; without it a
                // JSONException lands in the catch and only the dialog is closed.
                JSONObject data_1 = jsonObject.getJSONObject("data");
                if (retCode == 200) { //成功
                    Intent intent = new Intent(PersonalVerifyPhoneAC.this, PersonalPhoneAC.class);
                    //通过Bundle传递密码
                    Bundle bundle = new Bundle();
                    // Passes the plain password as typed, not the encrypted value, to
                    // PersonalPhoneAC under "password".
                    bundle.putString("password", et_paws.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (retCode == 500103) { //下线处理
                    // Code 500103 takes "offlineTime" from data and leaves the rest of the
                    // handling to Offline.LoginOffline.
                    String offlineTime = data_1.getString("offlineTime");
                    Offline.LoginOffline(PersonalVerifyPhoneAC.this, offlineTime);
                } else {
                    Toast.makeText(PersonalVerifyPhoneAC.this, message.toString(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sits after the try/catch so the dialog also closes when parsing throws.
            shapeLoadingDialog.cancel();
        }
    }

    /**
     * 登录密码输入的监控
     */
    private void addTextChangedListener() {
        et_paws.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-checks the button state on every change, including deletions back to empty.
                yes_no_lick();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 下一步按钮是否可以点击的方法
     */
    private void yes_no_lick() {
        // The button is enabled exactly when the length is above zero; when reached, the else-if
        // test is always true.
        if (et_paws.getText().length() == 0) {
            btn_next.setEnabled(false);
        } else if ((et_paws.getText().length() > 0)) {
            btn_next.setEnabled(true);
        }
    }
}
