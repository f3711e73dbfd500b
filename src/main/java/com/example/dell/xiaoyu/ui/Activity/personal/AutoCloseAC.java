/*
 * Shows a screen whose confirm button stays dimmed and disabled during a five-second countdown.
 * After that the user can confirm or go back, and the screen reports RESULT_OK or RESULT_CANCELED
 * to its caller.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

public class AutoCloseAC extends BaseActivity {

    @BindView(R.id.auto_close_ok)
    TextView autoCloseOk;
    /**
     * Seconds left on the countdown. The runnable shows num, decrements it, and stops once it
     * drops below zero. Trace: 5 through 1 are shown with an "s" suffix; at 0 the plain label is
     * shown and num becomes -1, which enables the button about five seconds after init.
     */
    private int num = 5;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (num > 0){
                autoCloseOk.setText("确认以上内容" + num + "s");
            }else {
                autoCloseOk.setText("确认以上内容");
            }
            num--;
            if (num < 0) {//当达到0时停止计时
                autoCloseOk.setAlpha(1.0f);
                autoCloseOk.setEnabled(true);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_auto_close;
    }

    @Override
    protected void init() {
        autoCloseOk.setAlpha(0.5f);
        autoCloseOk.setEnabled(false);
        // A zero delay shows the first count on the next pass of the message loop. num is never
        // reset, so the countdown runs once per instance.
        handler.postDelayed(runnable, 0);
    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.auto_close_back, R.id.auto_close_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auto_close_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.auto_close_ok:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
