/*
 * Static screen with a back button and two rows that both open UserAgreementAC; they differ only
 * in the "TAG" string extra, "1" for the policy row and "4" for the protocol row, which
 * UserAgreementAC reads.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.UserAgreementAC;

public class PolicyAC extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_policy;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void unInit() {
    }


    /**
     * Butter Knife routes all three ids here through PolicyAC_ViewBinding.
     */
    @OnClick({R.id.policy_back, R.id.re_policy, R.id.re_protocol})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.policy_back:
                finish();
                break;
            case R.id.re_policy:
                intent=new Intent(PolicyAC.this, UserAgreementAC.class);
                intent.putExtra("TAG","1");
                startActivity(intent);
                break;
            case R.id.re_protocol:
                intent=new Intent(PolicyAC.this, UserAgreementAC.class);
                intent.putExtra("TAG","4");
                startActivity(intent);
                break;
        }
    }
}
