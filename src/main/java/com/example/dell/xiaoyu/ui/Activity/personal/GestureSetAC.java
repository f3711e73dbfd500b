/*
 * Turns the gesture-password lock on or off and lets the user re-record it. State is kept in the
 * "gestures" preferences under keys made from user_id plus a suffix. The isFromCloud extra chooses
 * between the cloud and local key pairs. Switching on starts CreateGestureActivity for a result;
 * switching off clears the stored flag and gesture and hides the re-record row. onResume reloads
 * the switch from the preferences each time the screen returns.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.CreateGestureActivity;

/**
 * Relies on BaseActivity for user_id, which prefixes every preference key.
 */
public class GestureSetAC extends BaseActivity {

    @BindView(R.id.sw_update_gesture)
    Switch swUpdateGesture;
    @BindView(R.id.re_update_gesture)
    RelativeLayout reUpdateGesture;
    /**
     * Created in onResume, not init, so the switch listener depends on onResume having run. A user
     * can only touch the switch after that.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * 是否云保存
     */
    private boolean isFromCloud;

    @Override
    protected int getLayout() {
        return R.layout.activity_gesture_set;
    }

    @Override
    protected void init() {
        // Defaults to false, so a caller that sends no extra works on the local gesture keys.
        isFromCloud = getIntent().getBooleanExtra("isFromCloud", false);
        swUpdateGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a change made by the user's touch acts here. The setChecked calls in
                // onResume and onActivityResult fire this listener too, but the switch is not
                // pressed then, so they start nothing and clear nothing.
                if (compoundButton.isPressed()) {
                    // Turning on does not write anything here; the gesture screen records it, and
                    // its result decides what happens next.
                    if (isChecked) {
                        Intent intent = new Intent(GestureSetAC.this, CreateGestureActivity.class);
                        intent.putExtra("isFromCloud", isFromCloud);
                        startActivityForResult(intent, 1);
                    } else {
                        // Turning off stores false and an empty gesture under the pair chosen by
                        // isFromCloud, so for user "7" locally the keys are 7isremember and
                        // 7gesture.
                        if (isFromCloud) {
                            sharedPreferencesHelper.put(user_id + "isremembercloud", false);
                            sharedPreferencesHelper.put(user_id + "gestureCloud", "");
                        } else {
                            sharedPreferencesHelper.put(user_id + "isremember", false);
                            sharedPreferencesHelper.put(user_id + "gesture", "");
                        }
                        reUpdateGesture.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) means no gesture was saved, so the switch is turned
        // back off. That change is not pressed, so the preferences stay as they were.
        if (resultCode == 0) {
            swUpdateGesture.setChecked(false);
        } else if (resultCode == RESULT_OK) {
            reUpdateGesture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        boolean aBoolean;
        if (isFromCloud) {
            aBoolean = sharedPreferencesHelper.getbooleanSharedPreference(user_id + "isremembercloud", false);
        } else {
            aBoolean = sharedPreferencesHelper.getbooleanSharedPreference(user_id + "isremember", false);
        }
        swUpdateGesture.setChecked(aBoolean);
        // A false flag hides the re-record row; a true flag leaves the row's visibility as it is.
        if (!aBoolean)
            reUpdateGesture.setVisibility(View.GONE);
    }

    @Override
    protected void unInit() {

    }


    /**
     * Back closes the screen; the re-record row opens the gesture screen again.
     */
    @OnClick({R.id.gesture_back, R.id.re_update_gesture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gesture_back: {
                finish();
            }
            break;
            case R.id.re_update_gesture: {
                // Started without a result, so re-recording never reaches onActivityResult;
                // onResume re-reads the stored flag when the screen returns.
                Intent intent = new Intent(GestureSetAC.this, CreateGestureActivity.class);
                intent.putExtra("isFromCloud", isFromCloud);
                startActivity(intent);
            }
            break;
        }
    }
}
