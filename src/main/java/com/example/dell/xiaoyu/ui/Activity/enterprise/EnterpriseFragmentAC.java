package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * Home of a company account: the entries to the company account's screens.
 */
public class EnterpriseFragmentAC extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.enterprise_fragment_ac;
    }

    @Override
    protected void init() {
        // issue 3: personal account
        entry(R.id.home_personal_center, com.example.dell.xiaoyu.ui.Activity.personal.PersonalCenterAC.class);
        entry(R.id.home_message_set, com.example.dell.xiaoyu.ui.Activity.personal.MessageSetAC.class);
        entry(R.id.home_help, com.example.dell.xiaoyu.ui.Activity.personal.HelpAC.class);
        entry(R.id.home_help_feedback, com.example.dell.xiaoyu.ui.Activity.personal.HelpFeedBackAC.class);
        entry(R.id.home_policy, com.example.dell.xiaoyu.ui.Activity.personal.PolicyAC.class);
        entry(R.id.home_about, com.example.dell.xiaoyu.ui.Activity.XiaoYuAC.class);

        // issue 6: company account and office supplies

        // issue 7: places

        // issue 8: locks
    }

    /** Makes the view with the given id open the given screen. */
    private void entry(int id, final Class<? extends Activity> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnterpriseFragmentAC.this, screen));
            }
        });
    }

    @Override
    protected void unInit() {
    }
}
