/*
 * Supplies the family-lock variant of the add-user screen to AddUserAC: its layout and title,
 * SelectFamilyUserAC as the member picker, the reading of its Member list into user IDs, and the
 * views returned as permission rows. The inherited swichKey is shown, and included in
 * permissionRows, only when master is 1.
 */
package com.example.dell.xiaoyu.ui.Activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Member;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.personal.AddUserAC;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加用户 for a family's lock (UserManagerAC's lock_type other than 1): the members are picked
 * from the family code in SelectFamilyUserAC.
 */
public class UserManagerFamilyAddAC extends AddUserAC {
    Titlebar titleBar;
    LinearLayout userManagerFamilyAddLyLockNum;
    LinearLayout userManagerFamilyAddLyKeyTime;
    Button userManagerFamilyAddBunOk;

    @Override
    protected int getLayout() {
        return R.layout.user_manager_family_add_ac;
    }

    @Override
    protected void init() {
        super.init();
        titleBar.setActivity(this);
        titleBar.setTvTitle("添加用户");
        // swichKey is inherited and follows the same master == 1 test as permissionRows.
        swichKey.setVisibility(master == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Intent userPicker() {
        // The incoming "code" is forwarded under "code", which SelectFamilyUserAC reads as the
        // family code.
        return new Intent(this, SelectFamilyUserAC.class).putExtra("code", getIntent().getStringExtra("code"));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<String> pickedIds(Intent data) {
        List<String> ids = new ArrayList<>();
        // SelectFamilyUserAC returns its selection as a list of Member under "selecteds"; their
        // user IDs are kept in order.
        for (Member member : (List<Member>) data.getSerializableExtra("selecteds")) {
            ids.add(member.getUser_id());
        }
        return ids;
    }

    @Override
    protected View[] permissionRows() {
        return master == 1 ? new View[]{userManagerFamilyAddLyKeyTime, swichKey} : new View[]{userManagerFamilyAddLyKeyTime};
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_manager_family_add_rl_user:
                pickUsers();
                break;
            case R.id.user_manager_family_add_ly_key_time:
                pickPermission();
                break;
            case R.id.user_manager_family_add_bun_ok:
                save();
                break;
        }
    }
}
