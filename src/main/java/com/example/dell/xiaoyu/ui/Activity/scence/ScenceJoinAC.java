/*
 * Offers two ways to find a place to join. The name row opens ScenceSearchAC, the code row opens
 * ScenceCodeSearchAC, and back closes the screen.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.content.Intent;
import android.view.View;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * 加入场所: find the place to join by its name or by its number.
 */
public class ScenceJoinAC extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_scence_join;
    }

    @Override
    protected void init() {
        // All three rows share this activity as their listener, and onClick tells them apart by
        // view id. Both search screens are started without extras, and this screen stays open
        // underneath them.
        findViewById(R.id.scence_join_back).setOnClickListener(this);
        findViewById(R.id.rl_join_by_name).setOnClickListener(this);
        findViewById(R.id.rl_join_by_code).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scence_join_back:
                finish();
                break;
            case R.id.rl_join_by_name:
                startActivity(new Intent(this, ScenceSearchAC.class));
                break;
            case R.id.rl_join_by_code:
                startActivity(new Intent(this, ScenceCodeSearchAC.class));
                break;
        }
    }

    @Override
    protected void unInit() {
    }
}
