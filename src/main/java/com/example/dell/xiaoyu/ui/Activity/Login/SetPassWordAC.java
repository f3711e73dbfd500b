/*
 * Lets a user choose and confirm a password to finish registering the phone number passed in by
 * the previous screen. init reads the phone and sets up show/hide toggles and input filters. It
 * also adds text watchers that keep the finish button enabled only while both boxes have text. A
 * click on finish validates the two entries, encrypts the password with AESUtil and posts it with
 * the phone to the user/saveUser service. MyStringCallback then either stores the returned account
 * details in the "gestures" preferences, registers a push alias and opens HomeFragmentAC, or
 * handles the offline and error codes.
 */
package com.example.dell.xiaoyu.ui.Activity.Login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.DeviceUtils;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.PwdCheckUtil;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SetPassWordAC extends BaseActivity {

    @BindView(R.id.ed_pasd)
    EditText ed_pasd;
    @BindView(R.id.ed_pasd_agian)
    EditText ed_pasd_agian;
    @BindView(R.id.btn_register_com)
    Button btnRegisterCom;
    @BindView(R.id.cb_set_pwd_visible)
    CheckBox cbSpwdVisible;
    @BindView(R.id.cb_set_pwd_visible2)
    CheckBox cbSpwdVisible2;
    private String phone;
    /**
     * Preferences file named gestures, written only after a successful registration.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this,"gestures");
        // The launching Intent must carry extras with a phone string; getExtras() returns null
        // when no extras were added, which would stop init here.
        phone = getIntent().getExtras().getString("phone");
        // equipment_id is inherited and is later sent both as the loginToken form field and as a
        // request header.
        equipment_id = DeviceUtils.getUniqueId(this);
        //设置密码是否可见
        cbSpwdVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ed_pasd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | 0x90);//显示密码
                }else {
                    ed_pasd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);//隐藏密码
                }
                ed_pasd.setSelection(ed_pasd.getText().length()); //定位光标到最后
            }
        });

        cbSpwdVisible2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ed_pasd_agian.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | 0x90);//显示密码
                }else {
                    ed_pasd_agian.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);//隐藏密码
                }
                ed_pasd_agian.setSelection(ed_pasd_agian.getText().length()); //定位光标到最后
            }
        });

        // Both boxes get the same filter from InputCheckUtils; setFilters replaces any filters
        // declared in the layout.
        setProhibitEmoji(ed_pasd);
        setProhibitEmoji(ed_pasd_agian);
        // Running yes_no_lick once here sets the finish button's starting state, because the
        // watchers fire only on later edits.
        addTextChangedListener();
        yes_no_lick();
    }

    /**
     * 设置输入过滤器
     */
    private void setProhibitEmoji(EditText view) {
        view.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitArticle(this)});
    }
    /**
     * 注册form
     */
    public void getPersonalRegister(String phone, String ed_pasd, String code) {
        // TESTSERVICES is a format string whose placeholder receives the endpoint path.
        String url = String.format(NetField.TESTSERVICES, "user/saveUser?");
        Map<String, String> params = new HashMap<>();
        params.put("personalType", "1");
        params.put("mobilePhone", phone);
        // By the time this runs, the password argument is the AES-encrypted text rather than what
        // the user typed, and the click handler passes an empty verification code.
        params.put("password", ed_pasd);
        params.put("verificationCode", code);
        params.put("loginToken", equipment_id);
        Log.v("发送:",url);
        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());

    }

    /**
     * Handles the server reply to the registration post, reading the activity's current fields and
     * preferences at the time the reply arrives.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("注册失败返回值",call.toString()+"++++"+e.toString());
            // A transport failure shows only a generic network toast; nothing disables the button,
            // so the user can tap finish again.
            Toast.makeText(SetPassWordAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("个人通讯成功，数据：", response.toString());
            try {
                JSONObject jsonObject1 = new JSONObject(response);
                String message = jsonObject1.getString("message");
                int retCode = jsonObject1.getInt("retCode");
                // optJSONObject returns null when data is missing, so the later reads throw and
                // land in the catch, which only prints the trace and gives the user no message.
                JSONObject jsonObject = jsonObject1.optJSONObject("data");

                // On success the account details are saved both to preferences and to inherited
                // fields, account_type is set to 0, and the home screen is started; this activity
                // itself is not finished.
                if (retCode == 200) {
                    sharedPreferencesHelper.put("user_account",phone);
                    user_phone = phone;
                    user_name = jsonObject.optString("userName");
                    sharedPreferencesHelper.put("user_phone", phone);
                    sharedPreferencesHelper.put("user_name", user_name);
                    user_id = jsonObject.getString("userId");
                    sharedPreferencesHelper.put("user_id", user_id);
                    // The stored value is PwdCheckUtil.hash of the plain typed password, not of
                    // the encrypted string that was sent.
                    sharedPreferencesHelper.put("user_pws", PwdCheckUtil.hash(ed_pasd.getText().toString()));
                    // The push alias is the returned userId, with the inherited sequence value as
                    // the request sequence number.
                    JPushInterface.setAlias(SetPassWordAC.this, sequence,user_id);
                    sharedPreferencesHelper.put("account_type", 0);
                    account_type = 0;
                    startActivity(new Intent(SetPassWordAC.this, HomeFragmentAC.class));
                } else if(retCode == 500103) {
                    String endMsTime = jsonObject.getString("offlineTime");
                    Offline.LoginOffline(SetPassWordAC.this,endMsTime);
                }else {
                    // Any other code shows the server's message as it was sent.
                    Toast.makeText(SetPassWordAC.this, message, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @OnClick({R.id.set_pwd_back, R.id.btn_register_com})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_pwd_back:         //返回
                finish();
                break;
            case R.id.btn_register_com:     //完成注册
                // Checks run in order and stop at the first failure: the two entries must match,
                // the length must be 8 to 16 characters, then PwdCheckUtil.isLetterDigit must
                // pass. For example, a matching 7-character entry stops at the first length check,
                // and a 17-character one stops at the second.
                if(!ed_pasd.getText().toString().equals(ed_pasd_agian.getText().toString())){
                    Toast.makeText(SetPassWordAC.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(ed_pasd.getText().toString().length() <= 7){
                    Toast.makeText(SetPassWordAC.this, "账户密码必须由8-20位字母和数字组合", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(ed_pasd.getText().toString().length() > 16){
                    Toast.makeText(SetPassWordAC.this, "账户密码必须由8-20位字母和数字组合", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!PwdCheckUtil.isLetterDigit(ed_pasd.getText().toString())){
                    Toast.makeText(SetPassWordAC.this, "账户密码必须由8-20位字母和数字组合", Toast.LENGTH_SHORT).show();
                    return;
                }
                // AES密钥（Base64编码）
                String keStr = new String(android.util.Base64.decode("cGxhY2Vob2xkZXI=".getBytes(), Base64.DEFAULT));
                // The password is encrypted with AESUtil in ECB mode, using the Base64-decoded key
                // above, and only that result is posted.
                String s = AESUtil.AES_Encrypt(ed_pasd.getText().toString(), keStr, "ECB");
                // Uses the phone from the intent and an empty verification code.
                getPersonalRegister(phone,s,"");
                break;
        }
    }

    @Override
    protected void unInit() {

    }

    /**
     * 添加输入框变化监听
     */
    public void addTextChangedListener() {

        ed_pasd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                yes_no_lick();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_pasd_agian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                yes_no_lick();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void yes_no_lick() {
        // Only emptiness is checked here; the matching and length rules wait for the click. This
        // runs at init and after every change to either box.
        if (ed_pasd.getText().length() == 0 || ed_pasd_agian.getText().length() == 0) {
            btnRegisterCom.setEnabled(false);
        } else {
            btnRegisterCom.setEnabled(true);
        }
    }

}
