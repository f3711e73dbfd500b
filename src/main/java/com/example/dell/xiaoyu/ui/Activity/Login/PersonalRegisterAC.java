/*
 * Handles the registration screen's clicks in one method, PersonalRegister, which branches on the
 * clicked view's id. Back closes the screen, and the code button does nothing. Either agreement
 * label opens UserAgreementAC with "TAG" "4". The register button passes the trimmed phone on to
 * SetPassWordAC, but only after the phone passes JudgeFormat.checkPhone and the agreement box is
 * ticked.
 */
package com.example.dell.xiaoyu.ui.Activity.Login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.JudgeFormat;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * First step of registration: the phone number and the agreement; SetPassWordAC sets the password
 * and registers.
 */
public class PersonalRegisterAC extends BaseActivity {
    @BindView(R.id.ed_mobile)
    EditText ed_mobile;
    @BindView(R.id.ed_mobile_code)
    EditText ed_mobile_code;
    @BindView(R.id.btn_code)
    TextView btn_code;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.ccc)
    TextView tv_agreement2;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_register;
    }

    @Override
    protected void init() {
    }

    /**
     * Checks run in order and stop at the first failure, so an invalid phone is reported even when
     * the box is also unticked.
     */
    public void PersonalRegister(View view) {
        switch (view.getId()) {
            case R.id.register_back:
                finish();
                break;
            case R.id.btn_code:
                // Registration (user/saveUser) takes no verification code.
                break;
            case R.id.btn_register:
                String phone = ed_mobile.getText().toString().trim();
                if (!JudgeFormat.checkPhone(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!checkbox.isChecked()) {
                    Toast.makeText(this, "请阅读并同意用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, SetPassWordAC.class);
                // Registration does not finish here: the phone travels on as the "phone" extra,
                // and this screen stays on the stack beneath SetPassWordAC.
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_agreement:
            // Both agreement labels fall through to the same page.
            case R.id.ccc:
                Intent agreement = new Intent(this, UserAgreementAC.class);
                // TAG is sent as text; UserAgreementAC parses it and uses index 4 of its title and
                // text arrays.
                agreement.putExtra("TAG", "4");
                startActivity(agreement);
                break;
        }
    }

    @Override
    protected void unInit() {
    }
}
