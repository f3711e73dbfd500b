/*
 * Shows a titled list of common questions; init sets up the Titlebar with the activity and a
 * title, and a click on the first row, routed by ProblemListAC_ViewBinding to lick, opens
 * ProblemMethodsAC.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

public class ProblemListAC extends BaseActivity {
    /**
     * Looked up by hand in init instead of through a Butter Knife binding.
     */
    private Titlebar titlebar;
    @BindView(R.id.re_problem1)
    RelativeLayout re_problem1;

    @Override
    protected int getLayout() {
        return R.layout.problem_list_ac;
    }

    @Override
    protected void unInit() {

    }

    @Override
    protected void init() {
        // Titlebar receives the activity through setActivity before its title and background are
        // set.
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("常见问题");
        titlebar.setDefaultBackground();
    }

    /**
     * Only re_problem1 is routed here, so the switch has a single case.
     */
    @OnClick({R.id.re_problem1})
    public void lick(View view) {
        switch (view.getId()) {

            case R.id.re_problem1:
                Intent intent = new Intent(this, ProblemMethodsAC.class);
                startActivity(intent);
                break;
        }
    }
}
