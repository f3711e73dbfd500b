/*
 * Checks a drawn gesture against a stored gesture code, or the typed login password as a fallback,
 * and on a match forwards to the screen chosen by Constant.gestureGoto. init loads the stored
 * code, attaches patternListener and resets the display. Each finished pattern goes through
 * updateStatus, whose CORRECT case reaches gestureGoto through loginGestureSuccess. The forget
 * button shows a password panel whose OK button also reaches gestureGoto on a match.
 * Constant.number is shared state here: each wrong pattern lowers it by one and a correct pattern
 * sets it to 5.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.PwdCheckUtil;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.BackupManagementAC;
import com.example.dell.xiaoyu.ui.Activity.personal.GestureSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PCPwdAc;
import com.example.dell.xiaoyu.ui.Activity.personal.PwdUpdatePcActivity;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.LockPatternUtil;
import com.example.dell.xiaoyu.ui.other.LockPatternView;

import java.util.List;

public class GestureLoginActivity extends BaseActivity {


    /**
     * Delay passed to postClearPatternRunnable after a wrong pattern, so the error display stays
     * up briefly before the pattern is cleared.
     */
    private static final long DELAYTIME = 600L;

    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.forgetGestureBtn)
    Button forgetGestureBtn;
    @BindView(R.id.tv_mun)
    TextView tv_mun;
    /**
     * Password panel, made visible by forgetGesturePasswrod and hidden again by the cancel button.
     */
    @BindView(R.id.pwd_layout)
    RelativeLayout layout;
    @BindView(R.id.gesture_login_cancel)
    TextView gestureLoginCancel;
    @BindView(R.id.gesture_login__ok)
    TextView gestureLoginOk;
    /**
     * Password entry inside the panel, read only when the OK button is tapped.
     */
    @BindView(R.id.et_gesture_login)
    EditText editText;
    private int mun;
    private Context context;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Stored gesture code loaded in init and compared with each drawn pattern; it is "" when
     * nothing is stored under the key.
     */
    private String code;
    private byte[] gesturePassword;
    /**
     * Read from the launching intent in onCreate; it matters only on the PCPwdAc route, where it
     * is passed on as an extra.
     */
    private boolean isLockScreen;
    private Titlebar titlebar;

    /**
     * Chooses which stored gesture key init reads, the cloud one or the plain one.
     */
    private boolean isFromCloud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mun = 0;
        context = this;
        // Fills the @BindView fields and click handlers; before this call those view fields are
        // null.
        ButterKnife.bind(this);
        isLockScreen = getIntent().getBooleanExtra("isLockScreen", false);
    }

    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(GestureLoginActivity.this, "gestures");
        isFromCloud = getIntent().getBooleanExtra("isFromCloud",false);
        // Both keys are prefixed with user_id, so each user has separate codes; e.g. user "42"
        // reads "42gestureCloud" or "42gesture".
        if (isFromCloud){
            code = sharedPreferencesHelper.getStringSharedPreference(user_id+"gestureCloud", "");
        }else {
            code = sharedPreferencesHelper.getStringSharedPreference(user_id+"gesture", "");
        }
        // The listener must be attached before any drawing can be checked; updateStatus(DEFAULT)
        // then shows the default message and plain pattern display.
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
        // Launching with forgetGesture=true opens the password panel at once, skipping the gesture
        // step.
        if (getIntent().getBooleanExtra("forgetGesture", false)) {
            forgetGesturePasswrod();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected void unInit() {

    }


    /**
     * Built as a field initializer, so it already exists when init attaches it to the view.
     */
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Cancels any clear still pending from a previous wrong attempt, so the new drawing is
            // not wiped partway through.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern is ignored and leaves the status unchanged.
            if (pattern != null) {
                if (LockPatternUtil.checkCode(pattern, code)) {
                    updateStatus(Status.CORRECT);
                } else {
                    updateStatus(Status.ERROR);
                }
            }
        }
    };

    /**
     * 更新状态
     */
    private void updateStatus(Status status) {
        // Message text and colour come from the Status constant, so ERROR shows in red and the
        // other states in grey.
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                // Counts down one per wrong pattern; nothing in this class acts on the value
                // reaching zero.
                Constant.number--;
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // finish() inside gestureGoto does not stop this method, so the counter is still
                // reset to 5 afterwards.
                loginGestureSuccess();
                Constant.number = 5;
                break;
            default:
                break;
        }
    }

    private void loginGestureSuccess() {
        gestureGoto();
    }

    @OnClick(R.id.forgetGestureBtn)
    void forgetGesturePasswrod() {
        layout.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.login_gesture_back, R.id.gesture_login__ok, R.id.gesture_login_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_gesture_back:
                finish();
                break;
            case R.id.gesture_login_cancel:
                layout.setVisibility(View.GONE);
                break;
            case R.id.gesture_login__ok:
                // An empty entry only shows a toast and returns before any comparison is made.
                String password = editText.getText().toString();
                if (password.length() == 0) {
                    ToastUtils.show(this,"请输入密码");
                    return;
                }
                // Unlike the gesture keys, "user_pws" has no user_id prefix; a match takes the
                // same route as a correct gesture.
                if (PwdCheckUtil.matches(password, sharedPreferencesHelper.getStringSharedPreference("user_pws",""))) {
                    gestureGoto();
                } else {
                    ToastUtils.show(this,"登录密码错误");
                }
                break;
        }
    }

    /**
     * 手势登陆成功跳转事件
     */
    private void gestureGoto(){
        // Route codes: 1 opens GestureSetAC, 11 opens it with isFromCloud=true, 2 opens PCPwdAc, 3
        // opens PwdUpdatePcActivity and 4 opens BackupManagementAC. Any other value does nothing
        // and this screen stays open.
        if (Constant.gestureGoto == 1){//手势密码页面
            startActivity(new Intent(GestureLoginActivity.this,GestureSetAC.class));
            finish();
        }else if (Constant.gestureGoto == 11){
            Intent intent = new Intent(GestureLoginActivity.this,GestureSetAC.class);
            intent.putExtra("isFromCloud",true);
            startActivity(intent);
            finish();
        }else if (Constant.gestureGoto == 2){
            // Both branches send deviceCode=lock_id; they differ only in adding isLockScreen=true.
            if (isLockScreen) {
                Intent intent = new Intent(GestureLoginActivity.this, PCPwdAc.class);
                intent.putExtra("deviceCode", lock_id);
                intent.putExtra("isLockScreen", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(GestureLoginActivity.this, PCPwdAc.class);
                intent.putExtra("deviceCode", lock_id);
                startActivity(intent);
            }
            finish();
        }else if (Constant.gestureGoto == 3){//修改密码
            Intent intent1 = new Intent(GestureLoginActivity.this, PwdUpdatePcActivity.class);
            intent1.putExtra("deviceCode", lock_id);
            intent1.putExtra("gen_pwd", Constant.genPwd);

            Bundle bundle1 = Constant.bundle;

            // Without a shared bundle carrying an "id", the update screen starts and this one
            // closes. Otherwise the bundle's extras are added, the screen starts with request code
            // 1, and this one stays open until onActivityResult.
            if (bundle1 == null || bundle1.getString("id") == null) {
                startActivity(intent1);
                finish();
            } else {
                intent1.putExtras(bundle1);
                startActivityForResult(intent1, 1);
            }
        }else if (Constant.gestureGoto == 4){
            startActivity(new Intent(GestureLoginActivity.this, BackupManagementAC.class));
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Pairs each check result with the string and colour resources that updateStatus applies to
     * messageTv.
     */
    private enum Status {

        //默认的状态
        DEFAULT(R.string.gesture_default, R.color.grey_a5a5a5),

        //密码输入错误
        ERROR(R.string.gesture_error, R.color.red_f4333c),

        //密码输入正确
        CORRECT(R.string.gesture_correct, R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed back to this screen's caller and closes it; any other result
        // leaves it open. The request code is not checked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }
}
