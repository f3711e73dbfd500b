/*
 * Lets the user choose between creating and joining a place. The back button closes the screen,
 * the create row opens ScenceCreateAC for a result, and the join row opens ScenceJoinAC. A from_me
 * flag read in init is passed on to the create screen, and an OK result from that screen is passed
 * back up so this screen closes too.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * 创建或加入场所
 */

public class ScenceCJAC extends BaseActivity {

    @BindView(R.id.scence_cj_back)
    ImageButton scenceCjBack;
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;
    @BindView(R.id.rl_join)
    RelativeLayout rlJoin;

    /**
     * Stays false unless the launching intent carries a from_me extra.
     */
    private boolean isFromMe = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_scence_cj;
    }

    @Override
    protected void init() {
        if (getIntent().getExtras() != null) {
            isFromMe = getIntent().getExtras().getBoolean("from_me");
        }

    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.scence_cj_back, R.id.rl_create, R.id.rl_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scence_cj_back:
                finish();
                break;
            case R.id.rl_create:
                Intent intent = new Intent(this, ScenceCreateAC.class);
                if (isFromMe) {
                    intent.putExtra("from_me", true);
                }
                // Uses request code 1, which onActivityResult does not check.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_join:
                startActivity(new Intent(this, ScenceJoinAC.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the create screen is started for a result, so an OK here comes from it; setting OK
        // and finishing lets this screen's own caller react as well.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
