/*
 * Asks the user to draw their stored gesture and, on a match, opens GestureSetAC and closes this
 * screen. init reads the saved pattern bytes from ACache under the user id and attaches
 * patternListener to the lock view. Each completed pattern is compared with those bytes and handed
 * to updateStatus. updateStatus sets the message text and colour, switches the lock view's display
 * mode and adjusts the static Constant.number counter. The forget button leads to
 * GestureLoginActivity instead.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.GestureLoginActivity;
import com.example.dell.xiaoyu.ui.other.ACache;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.LockPatternUtil;
import com.example.dell.xiaoyu.ui.other.LockPatternView;

import java.util.List;

public class GestureSetLoginActivity extends BaseActivity {
    /**
     * Delay handed to postClearPatternRunnable after a wrong pattern, so the lock view clears the
     * error pattern on its own.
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
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Titlebar titlebar;
    private byte[] gesturePassword;
    private ACache aCache;
    private boolean isLockScreen;


    @Override
    protected int getLayout() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        aCache = ACache.get(this);
        // The bytes are read once, here, so a gesture saved elsewhere while this screen is open is
        // not seen until init runs again.
        gesturePassword = aCache.getAsBinary(user_id+"");
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
    }

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {


        @Override
        public void onPatternStart() {
            // Cancels a clear still pending from an earlier wrong attempt, so it cannot wipe the
            // pattern the user has just started drawing.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern is ignored: the status does not change and the counter is not
            // touched.
            if (pattern != null) {
                if (LockPatternUtil.checkPattern(pattern,gesturePassword)) {
                    updateStatus(Status.CORRECT);

                } else {
                    updateStatus(Status.ERROR);
                }
            }

        }
    };


    /**
     * Each state pairs a message string with a text colour. Only ERROR uses the red colour;
     * DEFAULT and CORRECT share the grey one.
     */
    private enum Status {
        DEFAULT(R.string.gesture_default, R.color.grey_a5a5a5), ERROR(
                R.string.gesture_error, R.color.red_f4333c), CORRECT(
                R.string.gesture_correct, R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    /**
     * Besides updating the display, ERROR decrements Constant.number and CORRECT resets it to 5,
     * and the value is static so it outlives this activity. For example, two wrong tries starting
     * from 5 leave it at 3, and a correct draw then puts it back to 5.
     */
    private void updateStatus(Status status) {
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                Constant.number--;
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // loginGestureSuccess only starts an activity and calls finish, so the counter
                // reset on the next line still runs during this same call.
                loginGestureSuccess();
                Constant.number = 5;
                break;
            default:
                break;
        }
    }

    @Override
    protected void unInit() {

    }


    @OnClick(R.id.login_gesture_back)
    public void onViewClicked() {
        finish();
    }

    private Context context;
    private int mun;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loginGestureSuccess() {
        Intent intent = new Intent(this, GestureSetAC.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mun = 0;
        context = this;
        ButterKnife.bind(this);
        forgetGestureBtn.setVisibility(View.VISIBLE);
    }

    /** The sign-in password instead: GestureLoginActivity's fallback checks it, then opens GestureSetAC. */
    @OnClick(R.id.forgetGestureBtn)
    void forgetGesturePasswrod() {
        // Sets the shared Constant.gestureGoto flag before starting GestureLoginActivity with
        // forgetGesture set to true. It then finishes, so pressing back does not return to this
        // screen.
        Constant.gestureGoto = 1;
        startActivity(new Intent(this, GestureLoginActivity.class).putExtra("forgetGesture", true));
        finish();
    }

}
