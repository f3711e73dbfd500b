package com.example.dell.xiaoyu.ui.Activity.personal;

/**
 * 临时权限 when changing a user's permission (PermissionsModifyAC): PermissionsTemporaryAC within
 * the limits PermissionsModifyAC loaded into AmUserInformationAC's fields, handing the chosen
 * times and opens back there.
 */
public class PermissionsTemporaryModifyAC extends PermissionsTemporaryAC {
    @Override
    protected void init() {
        AddUserAC.permissions = "";
        AddUserAC.begin_time = AmUserInformationAC.begin_time1;
        AddUserAC.end_time = AmUserInformationAC.end_time1;
        super.init();
    }

    @Override
    public void finish() {
        // PermissionsTemporaryAC names the permission only when it is confirmed.
        if (AddUserAC.permissions.equals("临时")) {
            AmUserInformationAC.permissions1 = AddUserAC.permissions;
            AmUserInformationAC.user_type1 = AddUserAC.user_type;
            AmUserInformationAC.begin_time1 = AddUserAC.begin_time;
            AmUserInformationAC.end_time1 = AddUserAC.end_time;
            AmUserInformationAC.lock_num1 = AddUserAC.lockNum;
        }
        super.finish();
    }
}
