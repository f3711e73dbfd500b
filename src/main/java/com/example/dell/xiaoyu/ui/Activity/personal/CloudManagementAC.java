/*
 * Routes the password row through gesture setup, gesture login or straight to backup management,
 * depending on two per-user flags; the fingerprint row opens fingerprint management. The flags are
 * re-read in onResume, so a gesture created in CreateGestureActivity takes effect when this screen
 * returns.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.CreateGestureActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.GestureLoginActivity;
import com.example.dell.xiaoyu.ui.other.Constant;

/**
 * <p>Description：云管理</p>
 */

public class CloudManagementAC extends BaseActivity {

    /**
     * Created in init, which runs before onResume reads the flags.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private boolean isFirstUseCloud;
    private boolean isRememberCloud;

    @Override
    protected int getLayout() {
        return R.layout.activity_cloud_management;
    }

    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Keys are user_id plus a suffix, so each user keeps separate flags. With the defaults, a
        // user with nothing stored is sent to gesture creation first.
        isFirstUseCloud = sharedPreferencesHelper.getbooleanSharedPreference(BaseActivity.user_id + "is_first_use_cloud", true);
        isRememberCloud = sharedPreferencesHelper.getbooleanSharedPreference(BaseActivity.user_id + "isremembercloud", false);
    }

    @OnClick({R.id.cloud_back, R.id.rl_pwd, R.id.rl_finger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cloud_back:
                finish();
                break;
            case R.id.rl_pwd:
                // The return after starting creation skips the remember check below.
                if (isFirstUseCloud) {
                    //第一次使用创建密码界面
                    Intent intent = new Intent(this, CreateGestureActivity.class);
                    intent.putExtra("isFirstSet", true);
                    intent.putExtra("isLockScreen", false);
                    intent.putExtra("isFromCloud", true);
                    startActivity(intent);
                    return;
                }
                if (isRememberCloud) {
                    // A shared static that is set before GestureLoginActivity starts.
                    Constant.gestureGoto = 4;
                    Intent intent = new Intent(getApplicationContext(), GestureLoginActivity.class);
                    intent.putExtra("isLockScreen", false);
                    intent.putExtra("isFromCloud", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, BackupManagementAC.class));
                }
                break;
            case R.id.rl_finger:
                startActivity(new Intent(this, FingerprintManagementAC.class));
                break;
        }
    }

    @Override
    protected void unInit() {
    }

}
