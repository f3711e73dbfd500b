/*
 * Shows the account-and-security screen: a masked phone number, a switch for a per-user flag kept
 * in the "gestures" preferences, and rows that open the login-password check, gesture creation,
 * logout and phone verification screens. init reads the flag under user_id+"isremember" to set the
 * switch and to show or hide the gesture row. The switch listener writes the flag back and mirrors
 * it into Constant.swach. onRestart reads the same key again, so a change made on another screen
 * shows when the user returns. user_id and user_phone are inherited fields.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.PersonalVerifyPhoneAC;
import com.example.dell.xiaoyu.ui.other.Constant;

public class PasswordSetAC extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private Titlebar titlebar;
    @BindView(R.id.rel_loginpaw)
    RelativeLayout rel_loginpaw;
    @BindView(R.id.swich_pws)
    Switch swich_pws;
    @BindView(R.id.rel_pws)
    RelativeLayout rel_pws;
    private SharedPreferencesHelper sharedPreferencesHelper;
    //登出
    @BindView(R.id.re_logout)
    RelativeLayout re_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {

        sharedPreferencesHelper = new SharedPreferencesHelper(this,"gestures");
        // Adding user_id to the key keeps each account's flag separate in the shared file; with
        // nothing stored it defaults to false and the gesture row is hidden.
        boolean swach = sharedPreferencesHelper.getbooleanSharedPreference(user_id+"isremember",false);
        swich_pws.setChecked(swach);
        if(swach){
            rel_pws.setVisibility(View.VISIBLE);
        }else {
            rel_pws.setVisibility(View.GONE);
        }
        titlebar = (Titlebar)findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("账号与安全");
        titlebar.setDefaultBackground();
        if(user_phone!=null){
            if(user_phone.length()!= 0) {
                // Keeps the first three characters and everything from index seven, e.g.
                // 12345678901 becomes 123****8901.
                tvPhone.setText(user_phone.substring(0, 3) + "****" + user_phone.substring(7, user_phone.length()));
            }
        }

        // Set after the initial setChecked, so init itself does not trigger it, but a later
        // setChecked that changes the state does.
        swich_pws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Only the on branch records user_id under the fixed key "user_id" in the same
                    // file.
                    sharedPreferencesHelper.put("user_id",user_id);
                    sharedPreferencesHelper.put(user_id+"isremember",swich_pws.isChecked());
                    Log.v("开",sharedPreferencesHelper.getbooleanSharedPreference(user_id+"isremember",false)+"");
                    // Keeps the static Constant.swach equal to the value just stored.
                    Constant.swach = swich_pws.isChecked();
                        rel_pws.setVisibility(View.VISIBLE);
                }else{
                    // Turning the switch off stores false instead of removing the key, and leaves
                    // the "user_id" entry as it was.
                    sharedPreferencesHelper.put(user_id+"isremember",swich_pws.isChecked());
                    boolean acb = sharedPreferencesHelper.getbooleanSharedPreference(user_id+"isremember",false);
                    Constant.swach = swich_pws.isChecked();
                    rel_pws.setVisibility(View.GONE);
                    Log.v("关",acb+"");
                }
            }
        });
    }

    /**
     * One handler for four rows; it branches on the clicked view's id and only starts the matching
     * screen, leaving this one on the back stack.
     */
    @OnClick({R.id.rel_loginpaw,R.id.rel_pws,R.id.re_logout,R.id.re_phone})
    public void PasswordSet(View V){
        switch (V.getId()){
            case R.id.rel_loginpaw:
                Intent intent =new Intent(PasswordSetAC.this,PasswordValidationAC.class);
                startActivity(intent);
                break;
            case R.id.rel_pws:
                Intent intent1 = new Intent(PasswordSetAC.this,CreateGestureActivity.class);
                startActivity(intent1);
                break;
            case R.id.re_logout:
                Intent intent2 = new Intent(PasswordSetAC.this,LoginOutAC.class);
                startActivity(intent2);
                break;
            case R.id.re_phone://验证手机
                startActivity(new Intent(PasswordSetAC.this, PersonalVerifyPhoneAC.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the stored value differs from the switch, setChecked fires the listener, which writes
        // the same value back and updates the row and Constant.swach too.
        boolean swach = sharedPreferencesHelper.getbooleanSharedPreference(user_id+"isremember",false);
        swich_pws.setChecked(swach);
        if(swach){
            rel_pws.setVisibility(View.VISIBLE);
        }else {
            rel_pws.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.password_set_ac;
    }

    @Override
    protected void unInit() {

    }
}
