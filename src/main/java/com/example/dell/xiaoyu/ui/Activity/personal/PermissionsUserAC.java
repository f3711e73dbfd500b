package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.view.View;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;

/**
 * 选择权限 when adding users (AddUserAC): the choices and limits of PermissionsModifyAC, which go
 * through AmUserInformationAC's fields; the choice is handed on in AddUserAC's, where
 * PermissionsTemporaryAC writes a temporary permission itself.
 */
public class PermissionsUserAC extends PermissionsModifyAC {
    @Override
    protected void init() {
        AmUserInformationAC.permissions1 = "";
        super.init();
        ((Titlebar) findViewById(R.id.titlebar)).setTvTitle("选择权限");
    }

    @Override
    public void UserPermissions(View view) {
        if (view.getId() == R.id.re_temporary) {
            // PermissionsTemporaryAC keeps the times within AddUserAC's: the limits loaded above.
            AddUserAC.begin_time = AmUserInformationAC.begin_time1;
            AddUserAC.end_time = AmUserInformationAC.end_time1;
            startActivityForResult(new Intent(this, PermissionsTemporaryAC.class), 1);
        } else {
            super.UserPermissions(view);
        }
    }

    @Override
    public void finish() {
        // Unlimited and often were chosen into AmUserInformationAC's fields.
        if (!AmUserInformationAC.permissions1.isEmpty()) {
            AddUserAC.permissions = AmUserInformationAC.permissions1;
            AddUserAC.user_type = AmUserInformationAC.user_type1;
            AddUserAC.begin_time = AmUserInformationAC.begin_time1;
            AddUserAC.end_time = AmUserInformationAC.end_time1;
            AddUserAC.weekly_setup = AmUserInformationAC.weekly_setup1;
            AddUserAC.lockNum = 0;
        }
        super.finish();
    }
}
