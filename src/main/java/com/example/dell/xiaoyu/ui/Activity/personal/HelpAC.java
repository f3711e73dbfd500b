/*
 * Shows a help menu of five rows and opens a different screen for each one. init sets up the title
 * bar. lick is the click handler bound to all five rows and switches on the clicked view's id. Two
 * of the rows open UserAgreementAC with a TAG extra; the other three open OinionFeedbackAC,
 * InstallationAC or ProblemListAC.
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
import com.example.dell.xiaoyu.ui.Activity.Login.UserAgreementAC;

public class HelpAC extends BaseActivity {

    @BindView(R.id.re_directions)
    RelativeLayout re_directions;
    @BindView(R.id.re_opinion)
    RelativeLayout re_opinion;
    @BindView(R.id.re_operation_guide)
    RelativeLayout re_operation_guide;
    @BindView(R.id.re_steps)
    RelativeLayout re_steps;
    @BindView(R.id.re_problems)
    RelativeLayout re_problems;
    private Titlebar titlebar;

    @Override
    protected int getLayout() {
        return R.layout.help_ac;
    }

    @Override
    protected void init() {
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("帮助反馈");
        titlebar.setDefaultBackground();
    }

    @OnClick({R.id.re_directions, R.id.re_opinion, R.id.re_operation_guide, R.id.re_steps, R.id.re_problems})
    public void lick(View view) {
        Intent intent = null;
        // An id outside the five cases starts nothing.
        switch (view.getId()) {
            case R.id.re_directions:
                intent = new Intent(this, UserAgreementAC.class);
                // The directions and operation-guide rows open the same UserAgreementAC and differ
                // only in the TAG extra, "3" here and "2" in the operation-guide case.
                intent.putExtra("TAG", "3");
                startActivity(intent);
                break;
            case R.id.re_opinion:
                intent = new Intent(this, OinionFeedbackAC.class);
                startActivity(intent);
                break;
            case R.id.re_operation_guide:
                Intent intent1 = new Intent(this, UserAgreementAC.class);
                intent1.putExtra("TAG", "2");
                startActivity(intent1);
                break;

            case R.id.re_steps:
                intent = new Intent(this, InstallationAC.class);
                startActivity(intent);
                break;
            case R.id.re_problems:
                intent = new Intent(this, ProblemListAC.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void unInit() {

    }
}
