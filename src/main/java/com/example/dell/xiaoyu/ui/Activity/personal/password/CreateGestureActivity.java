/*
 * Runs a two-step gesture setup. The first drawn pattern of at least four cells is kept in
 * mChosenPattern and shown on the indicator, and the next pattern must equal it. On a match,
 * saveChosenPattern writes the encoded pattern under a key prefixed with user_id, and
 * setLockPatternSuccess marks the feature as remembered and no longer first use, then returns
 * RESULT_OK. Intent extras read in init choose between the cloud keys and the default keys and
 * decide where skip leads; reset clears the first pattern so the user starts over.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.BackupManagementAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PCPwdAc;
import com.example.dell.xiaoyu.ui.Activity.personal.PwdUpdatePcActivity;
import com.example.dell.xiaoyu.ui.other.ACache;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.LockPatternIndicator;
import com.example.dell.xiaoyu.ui.other.LockPatternUtil;
import com.example.dell.xiaoyu.ui.other.LockPatternView;
import com.example.dell.xiaoyu.ui.other.LockPatternView.Cell;
import com.example.dell.xiaoyu.ui.other.LockPatternView.DisplayMode;

import java.util.ArrayList;
import java.util.List;

public class CreateGestureActivity extends BaseActivity{
    /**
     * Milliseconds the red error pattern stays on screen after a failed confirmation before it is
     * cleared.
     */
    private static final long DELAYTIME = 600L;
    private static final String TAG = "CreateGestureActivity";

    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatternIndicator;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.resetBtn)
    Button resetBtn;
    @BindView(R.id.messageTv)
    TextView messageTv;

    @BindView(R.id.create_gesture_skip)
    TextView skip;

    /**
     * Null means the first step; non-null means waiting for confirmation. A copy is stored, so
     * later changes to the listener's list do not alter it.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private boolean isLockScreen;
    //是否从云安全打开
    private boolean isFromCloud;
    //是否从密码生成器打开
    private boolean isPwdGen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 初始化页面，设置PatternView监听，隐藏跳过
     */
    @Override
    protected void init() {
        lockPatternView.setOnPatternListener(patternListener);

        sharedPreferencesHelper=new SharedPreferencesHelper(this,"gestures");
        // Skip is shown only when the caller passes isFirstSet true; a missing extra counts as
        // false and hides it.
        boolean isfistSet=getIntent().getBooleanExtra("isFirstSet",false);

        // Each of these flags defaults to false when the extra is absent, which selects the
        // plain-password path.
        isLockScreen = getIntent().getBooleanExtra("isLockScreen", false);
        isFromCloud=getIntent().getBooleanExtra("isFromCloud",false);
        isPwdGen=getIntent().getBooleanExtra("isPwdGen",false);

        if (!isfistSet) {
            skip.setVisibility(View.GONE);
        }
    }

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        // A delayed clear posted after CONFIRMERROR could otherwise wipe a pattern the user has
        // just started drawing.
        @Override
        public void onPatternStart() {
            //移除clearPattern Runnable
            lockPatternView.removePostClearPatternRunnable();
            //重置
            lockPatternView.setPattern(DisplayMode.DEFAULT);
        }

        @Override
        public void onPatternComplete(List<Cell> pattern) {
            // Three cases. First step with four or more cells: stored. First step with fewer than
            // four: LESSERROR, nothing stored. Second step: List.equals compares the cells in
            // order, so a reversed stroke fails, and a short pattern fails only by mismatch.
            if (mChosenPattern == null && pattern.size() >= 4) {
                mChosenPattern = new ArrayList<>(pattern);
                updateStatus(Status.CORRECT, pattern);
            } else if (mChosenPattern == null && pattern.size() < 4) {
                updateStatus(Status.LESSERROR, pattern);
            } else if (mChosenPattern != null) {
                if (mChosenPattern.equals(pattern)) {
                    updateStatus(Status.CONFIRMCORRECT, pattern);
                } else
                    updateStatus(Status.CONFIRMERROR, pattern);
            }
        }
    };

    /**
     * Text and colour come from the enum first, then the view changes for each status; pattern is
     * read only by CONFIRMCORRECT, which is why resetLockPattern can pass null.
     */
    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
        messageTv.setTextColor(getResources().getColor(status.colorId));
        messageTv.setText(status.strId);
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(DisplayMode.DEFAULT);
                break;
            case CORRECT:
                updateLockPatternIndicator();
                lockPatternView.setPattern(DisplayMode.DEFAULT);
                break;
            case LESSERROR:
                lockPatternView.setPattern(DisplayMode.DEFAULT);
                break;
            case CONFIRMERROR:
                lockPatternView.setPattern(DisplayMode.ERROR);
                // mChosenPattern is kept, so after the error clears the user can retry the
                // confirmation without redrawing the first pattern.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CONFIRMCORRECT:
                // The pattern is written before setLockPatternSuccess stores the remembered and
                // first-use flags and sets the result.
                saveChosenPattern(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                setLockPatternSuccess();
                finish();
                break;
        }
    }

    private void updateLockPatternIndicator() {
        // Guards the null passed in while still on the first step; only a stored pattern is drawn
        // on the indicator.
        if (mChosenPattern == null)
            return;
        lockPatternIndicator.setIndicator(mChosenPattern);
    }

    @OnClick(R.id.resetBtn)
    void resetLockPattern() {
        // Clearing the stored pattern sends the next onPatternComplete back into the first-step
        // branches.
        mChosenPattern = null;
        lockPatternIndicator.setDefaultIndicator();
        updateStatus(Status.DEFAULT, null);
        lockPatternView.setPattern(DisplayMode.DEFAULT);
    }


    /**
     * 设置手势成功
     *
     */
    private void setLockPatternSuccess() {
        Toast.makeText(CreateGestureActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
        // isFromCloud picks the key family: "isremembercloud" and "is_first_use_cloud", or
        // "isremember" and "is_first_use_pwd". Every key carries the user_id prefix, so each user
        // has separate flags in the shared file.
        if(isFromCloud){
            sharedPreferencesHelper.put(user_id +"isremembercloud",true);
            sharedPreferencesHelper.put(user_id +"is_first_use_cloud", false);
        }else {
            sharedPreferencesHelper.put(user_id+"isremember",true);
            sharedPreferencesHelper.put(user_id +"is_first_use_pwd", false);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 保存选择的图案
     */
    private void saveChosenPattern(List<Cell> pattern) {
        // The pattern is stored as the digest of its cell indices, never as the indices themselves.
        String code = LockPatternUtil.patternToCode(pattern);
        if(isFromCloud){
            sharedPreferencesHelper.put(user_id +"gestureCloud", code);
        }else {
            sharedPreferencesHelper.put(user_id +"gesture", code);
            // Only the non-cloud path also puts a hash into ACache, keyed by user_id alone.
            ACache.get(this).put(user_id + "", LockPatternUtil.patternToHash(pattern));
        }
    }

    /**
     * Each status pairs a message string resource with a text colour resource, and updateStatus
     * reads both.
     */
    private enum Status {
        //默认的状态，刚开始的时候（初始化）
        DEFAULT(R.string.create_gesture_default, R.color.grey_a5a5a5),
        //第一次记录成功
        CORRECT(R.string.create_gesture_correct, R.color.grey_a5a5a5),
        //连接的点数小于4（二次确认的时候就不再提示连接的点数）
        LESSERROR(R.string.create_gesture_less_error, R.color.red_2C),
        //二次确认错误
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red_2C),
        //二次确认成功
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    @OnClick({R.id.create_gesture_back, R.id.create_gesture_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_gesture_back:
                // RESULT_CANCELED lets the caller tell backing out apart from the RESULT_OK set on
                // success.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.create_gesture_skip:
                //是否首次设置，设置成false，不是首次
                if(isFromCloud){
                    // Skip clears only the first-use flag; no pattern and no remembered flag are
                    // saved.
                    sharedPreferencesHelper.put(user_id +"is_first_use_cloud", false);
                }else {
                    sharedPreferencesHelper.put(user_id +"is_first_use_pwd", false);
                }

                //判断是否从密码生成器打开
                if(isPwdGen){
                    Intent intent=new Intent(this, PwdUpdatePcActivity.class);
                    intent.putExtra("deviceCode", lock_id);
                    intent.putExtra("gen_pwd", Constant.genPwd);
                    // Constant.bundle is forwarded only when it holds an "id" string, and only
                    // then is the screen started for a result with request code 1.
                    if(Constant.bundle!=null&&Constant.bundle.getString("id")!=null){
                        intent.putExtras(Constant.bundle);
                        startActivityForResult(intent,1);
                    }else {
                        startActivity(intent);
                    }
                }//判断是否从云安全打开
                else if(isFromCloud){
                    startActivity(new Intent(CreateGestureActivity.this, BackupManagementAC.class));
                    finish();
                }else if (isLockScreen) {

                    Intent intent = new Intent(CreateGestureActivity.this, PCPwdAc.class);
                    intent.putExtra("deviceCode", lock_id);
                    intent.putExtra("isLockScreen", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CreateGestureActivity.this, PCPwdAc.class);
                    intent.putExtra("deviceCode", lock_id);
                    startActivity(intent);
                }
                // Reached after every skip branch, so this screen always closes once skip is
                // handled.
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_gesture;
    }

    @Override
    protected void unInit() {

    }
}
