/*
 * Lets the user type a password or fetch a generated one from the server, shows its strength as it
 * is edited, copies it, and passes it on to the next step of setting it. The three checkboxes work
 * as one choice stored in currentChecked, and the minus and plus buttons move currentNum; both are
 * sent as query parameters, and the server's reply fills the EditText. The go button stores the
 * password and any incoming extras in Constant, then opens CreateGestureActivity,
 * GestureLoginActivity or PwdUpdatePcActivity, chosen by two flags that onResume reads from
 * preferences. A RESULT_OK from a screen started for a result closes this one with RESULT_OK as
 * well.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.CreateGestureActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.GestureLoginActivity;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.PasswordValidator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdGenerateActivity extends BaseActivity {
    @BindView(R.id.tv_update_lock_num)
    TextView tvUpdateLockNum;
    @BindView(R.id.cb_pwd1)
    CheckBox cbPwd1;
    @BindView(R.id.cb_pwd2)
    CheckBox cbPwd2;
    @BindView(R.id.cb_pwd3)
    CheckBox cbPwd3;
    @BindView(R.id.tv_pwd)
    EditText tvPwd;
    @BindView(R.id.rb_pwd_weak)
    RadioButton rbPwdWeak;
    @BindView(R.id.rb_pwd_middle)
    RadioButton rbPwdMiddle;
    @BindView(R.id.rb_pwd_strong)
    RadioButton rbPwdStrong;
    private static final String tag = "PwdGenerateActivity";
    /**
     * Records which request was sent last; onResponse only acts on the value 2, which generatePwd
     * sets.
     */
    private int TAG;
    /**
     * Requested password length, sent as pwdLength; the minus and plus handlers keep it within
     * 6..22, and it starts at the lower bound.
     */
    private int currentNum = 6;
    /**
     * 1, 2 or 3 for whichever of cbPwd1..cbPwd3 was checked last, sent as mode; it starts at 1.
     */
    private int currentChecked = 1;
    private String genPwd;//自动生成的密码
    private boolean isFirstUsePwd;//判断是否第一次使用手势密码
    private boolean isRemember;//记住手势密码
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in init, so values written while another screen
        // was on top are seen when the user returns. Keys are prefixed with user_id so each user
        // has separate flags, and a user with no stored value counts as a first-time user.
        isFirstUsePwd = sharedPreferencesHelper.getbooleanSharedPreference(user_id + "is_first_use_pwd", true);
        isRemember = sharedPreferencesHelper.getbooleanSharedPreference(user_id + "isremember", false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pwd_generate;
    }

    @Override
    protected void init() {
        // onResume dereferences this helper, so it relies on init having run first.
        sharedPreferencesHelper=new SharedPreferencesHelper(PwdGenerateActivity.this,"gestures");

        // Together the three listeners make the checkboxes act as a single choice: checking one
        // unchecks the other two. The unchecks fire these listeners with false, which is ignored,
        // so currentChecked keeps the last box checked. If the user unchecks the active box, none
        // is shown as checked but currentChecked keeps its value.
        cbPwd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentChecked = 1;
                    cbPwd2.setChecked(false);
                    cbPwd3.setChecked(false);
                }
            }
        });
        cbPwd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentChecked = 2;
                    cbPwd1.setChecked(false);
                    cbPwd3.setChecked(false);
                }
            }
        });
        cbPwd3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentChecked = 3;
                    cbPwd2.setChecked(false);
                    cbPwd1.setChecked(false);
                }
            }
        });
        //避免输入表情
        setProhibitEmoji(tvPwd);
        //动态更新rb
        tvPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText done when a generated password
                // arrives, so the indicator always matches the field.
                PasswordValidator.Strength strength = PasswordValidator.checkStrength(s.toString(), "");
                updateUI(strength);
            }
        });
    }

    /**
     * Checks one radio button per strength; any other Strength value leaves the buttons as they
     * were.
     */
    private void updateUI(PasswordValidator.Strength strength) {
        switch (strength) {
            case WEAK:
                rbPwdWeak.setChecked(true);
                break;
            case MEDIUM:
                rbPwdMiddle.setChecked(true);
                break;
            case STRONG:
                rbPwdStrong.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.pwd_generate_back, R.id.tv_update_lock_num_minus, R.id.tv_update_lock_num_add
            , R.id.tv_update_pwd_gen_copy, R.id.btn_generate_pwd,R.id.tv_update_pwd_gen_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_generate_back:
                finish();
                break;
            case R.id.tv_update_lock_num_minus:
                // Lower bound: at 6 the tap returns with no change, and at 7 it goes to 6.
                if (currentNum == 6)
                    return;
                currentNum--;
                tvUpdateLockNum.setText(String.valueOf(currentNum));
                break;
            case R.id.tv_update_lock_num_add:
                // Upper bound 22, the same limit the go button checks for typed passwords.
                if (currentNum == 22)
                    return;
                currentNum++;
                tvUpdateLockNum.setText(String.valueOf(currentNum));
                break;
            case R.id.tv_update_pwd_gen_copy:
                // Copies whatever the field holds, typed or generated; an empty field makes
                // copyToClipboard do nothing.
                genPwd = tvPwd.getText().toString();
                copyToClipboard(genPwd);
                break;
            case R.id.tv_update_pwd_gen_go:
                genPwd = tvPwd.getText().toString();
                if (TextUtils.isEmpty(genPwd)) {
                    ToastUtils.show(PwdGenerateActivity.this, "请输入或生成密码");
                    break;
                }
                // Typed text is not bounded by the length counter, so length is checked here: a
                // 23-character entry is rejected and the screen stays open.
                if (genPwd.length()>22){
                    ToastUtils.show(PwdGenerateActivity.this, "密码长度不能超过22位");
                    break;
                }
                // Constant's static fields carry the password and extras to whichever screen comes
                // next. The bundle is set to null when there is no "id" extra, so a value left
                // from an earlier visit is not reused.
                Constant.genPwd=genPwd;
                Bundle extras = getIntent().getExtras();
                if (extras != null && extras.getString("id") != null) {
                    Constant.bundle = extras;
                }else{
                    Constant.bundle =null;
                }
                // First use goes to gesture creation. Otherwise, if the gesture is remembered,
                // gesture login is used with gestureGoto 3. Failing both, the screen goes straight
                // to PwdUpdatePcActivity. Only the login path and the path with an "id" extra
                // start for a result, so only they can close this screen through onActivityResult.
                if (isFirstUsePwd) {
                    Intent intent = new Intent(this, CreateGestureActivity.class);
                    intent.putExtra("isFirstSet", true);//true 首次、
                    intent.putExtra("isPwdGen", true);
                    startActivity(intent);
                }else if (isRemember){
                    Constant.gestureGoto = 3;
                    Intent intent=new Intent(PwdGenerateActivity.this,GestureLoginActivity.class);
                    startActivityForResult(intent,1);
                } else{
                    Intent intent=new Intent(this, PwdUpdatePcActivity.class);
                    intent.putExtra("deviceCode",lock_id);
                    intent.putExtra("gen_pwd",genPwd);
                    Bundle extras1 = getIntent().getExtras();
                    // With an "id" extra the extras are forwarded and a result is awaited; without
                    // one the screen is opened and no result is expected.
                    if (extras1 != null && extras1.getString("id") != null) {
                        intent.putExtras(extras1);
                        startActivityForResult(intent,1);
                    }else{
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_generate_pwd:
                generatePwd();
                break;
        }
    }

    /**
     * Copy the given text to clipboard.
     */
    private void copyToClipboard(String str) {
        // A null or empty string returns silently, with no toast.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // getSystemService can return null; then nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", str));
            Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    //生成密码
    private void generatePwd() {
        // Must be set before the request so onResponse parses data.password.
        TAG = 2;
        // NetField.TESTSERVICES is a format string whose placeholder takes the endpoint path.
        String url = String.format(NetField.TESTSERVICES, "devicePwd/createPwd");
        Map<String, String> map = new HashMap<>();
        map.put("mode", String.valueOf(currentChecked));
        map.put("pwdLength", String.valueOf(currentNum));
        // GET with mode and pwdLength, authenticated by the loginToken header taken from
        // equipment_id.
        OkHttpUtils.get().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }

    /**
     * Touches views and shows toasts directly, relying on OkHttpUtils delivering callbacks on the
     * main thread.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            // Any transport failure only shows a toast; the password field is left as it was.
            Toast.makeText(PwdGenerateActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            // the body carries the generated password, so it is not logged
            Log.v("获取成功", "response received");
            // The body is parsed twice: once into BaseReponse for the code and message, and again
            // as a JSONObject to reach fields inside data.
            BaseReponse responseBean = GsonUtil.GsonToBean(response, BaseReponse.class);
            // 200 means success. 500103 passes data.offlineTime to Offline.LoginOffline. Any other
            // code shows the server's message.
            if (responseBean.getRetCode() == 200) {
                switch (TAG) {
                    case 2: {
                        try {
                            JSONObject o = new JSONObject(response);
                            JSONObject data = o.getJSONObject("data");
                            genPwd = data.getString("password");
                            tvPwd.setText(genPwd);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            } else if (responseBean.getRetCode() == 500103) {
                try {
                    JSONObject o = new JSONObject(response);
                    JSONObject data = o.getJSONObject("data");
                    String datas = data.getString("offlineTime");
                    Offline.LoginOffline(PwdGenerateActivity.this, datas);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PwdGenerateActivity.this, responseBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes clicks on the six @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
    }

    //向time界面发送定时任务
    private void sendBroadcastToTimer(String cancel) {
        Intent intent1 = new Intent("time_task");
        intent1.putExtra("cancel", cancel);
        sendBroadcast(intent1);
    }

    /**
     * 避免输入表情
     */
    private void setProhibitEmoji(EditText etContent) {
        // setFilters replaces any filters already on the field, so these two are the only ones
        // applied.
        etContent.setFilters(new InputFilter[]{
                InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilter4Y05(this)});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any RESULT_OK from a screen started here closes this one and
        // passes RESULT_OK up. Other result codes leave it open.
        if (resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
