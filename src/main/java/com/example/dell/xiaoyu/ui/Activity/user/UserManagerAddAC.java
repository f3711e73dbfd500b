/*
 * Supplies the company-lock variant of the add-user screen to AddUserAC: its layout, the picker
 * screen launched with the incoming "code" extra, how to turn the picker's result into user IDs,
 * and which views permissionRows returns. The switch row and its divider are shown, and included
 * in permissionRows, only when the inherited master is 1. Clicks go to the inherited pickUsers,
 * pickPermission and save.
 */
package com.example.dell.xiaoyu.ui.Activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.DepartmentUsertCode;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficePermissionManagerAddAC;
import com.example.dell.xiaoyu.ui.Activity.personal.AddUserAC;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加用户 for a company's lock (UserManagerAC's lock_type 1): the members are picked from the
 * company code in its department tree (OfficePermissionManagerAddAC).
 */
public class UserManagerAddAC extends AddUserAC {
    Button userManagerAddBunOk;
    LinearLayout userManagerAddLyKeyTime;
    LinearLayout userManagerAddSwitchLl;
    View userManagerAddSwitchLine;
    LinearLayout userManagerAddLyLockNum;

    @Override
    protected int getLayout() {
        return R.layout.user_manager_add_ac;
    }

    @Override
    protected void init() {
        super.init();
        // The switch row and its divider line follow the same master == 1 test that permissionRows
        // uses.
        userManagerAddSwitchLl.setVisibility(master == 1 ? View.VISIBLE : View.GONE);
        userManagerAddSwitchLine.setVisibility(master == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Intent userPicker() {
        Bundle bundle = new Bundle();
        bundle.putString("code", getIntent().getStringExtra("code"));
        // The picker receives the caller's "code" extra unchanged, in a Bundle under the same key.
        return new Intent(this, OfficePermissionManagerAddAC.class).putExtras(bundle);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<String> pickedIds(Intent data) {
        List<String> ids = new ArrayList<>();
        // This picker returns a list of DepartmentUsertCode under "selecteds"; only their user IDs
        // are kept, in the same order.
        for (DepartmentUsertCode user : (List<DepartmentUsertCode>) data.getSerializableExtra("selecteds")) {
            ids.add(user.getUser_id());
        }
        return ids;
    }

    @Override
    protected View[] permissionRows() {
        // master 1 yields three views, the key-time row plus the switch row and its line; any
        // other value yields only the key-time row.
        return master == 1 ? new View[]{userManagerAddLyKeyTime, userManagerAddSwitchLl, userManagerAddSwitchLine}
                : new View[]{userManagerAddLyKeyTime};
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_manager_add_rl_user:
                pickUsers();
                break;
            case R.id.user_manager_add_ly_key_time:
                pickPermission();
                break;
            case R.id.user_manager_add_bun_ok:
                save();
                break;
        }
    }
}
