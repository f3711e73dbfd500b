package com.example.dell.xiaoyu.ui.Activity.tab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * Home of a personal account: the entries to the personal account's screens.
 */
public class HomeFragmentAC extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.home_fragment_ac;
    }

    @Override
    protected void init() {
        // issue 3: personal account
        entry(R.id.home_personal_center, com.example.dell.xiaoyu.ui.Activity.personal.PersonalCenterAC.class);
        entry(R.id.home_message_set, com.example.dell.xiaoyu.ui.Activity.personal.MessageSetAC.class);
        entry(R.id.home_theme, com.example.dell.xiaoyu.ui.Activity.personal.ThemeAC.class);
        entry(R.id.home_help, com.example.dell.xiaoyu.ui.Activity.personal.HelpAC.class);
        entry(R.id.home_help_feedback, com.example.dell.xiaoyu.ui.Activity.personal.HelpFeedBackAC.class);
        entry(R.id.home_policy, com.example.dell.xiaoyu.ui.Activity.personal.PolicyAC.class);
        entry(R.id.home_about, com.example.dell.xiaoyu.ui.Activity.XiaoYuAC.class);
        findViewById(R.id.home_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeFragmentAC.this, com.example.dell.xiaoyu.ui.Activity.personal.RecommendDetailAC.class);
                intent.putExtra("link", getString(R.string.recommend_link));
                intent.putExtra("title", getString(R.string.recommend_title));
                intent.putExtra("des", getString(R.string.recommend_des));
                startActivity(intent);
            }
        });

        // issue 4: home items

        // issue 5: families and permissions

        // issue 7: places

        // issue 8: locks

        // issue 9: the lock over BLE

        // issue 10: lock users

        // issue 11: PC password vault

        // issue 12: gesture password
    }

    /** Makes the view with the given id open the given screen. */
    private void entry(int id, final Class<? extends Activity> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeFragmentAC.this, screen));
            }
        });
    }

    @Override
    protected void unInit() {
    }
}
