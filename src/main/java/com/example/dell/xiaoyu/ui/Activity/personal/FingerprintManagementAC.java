package com.example.dell.xiaoyu.ui.Activity.personal;

import android.view.View;

import java.util.Map;

/**
 * 指纹管理 of the cloud management (CloudManagementAC): the signed-in user's own fingerprints on all
 * the locks, shown and removed as FingerManager does for one lock. With no lock chosen, none is
 * recorded from here.
 */
public class FingerprintManagementAC extends FingerManager {
    @Override
    protected void init() {
        super.init();
        ivAdd.setVisibility(View.GONE);
    }

    @Override
    protected Map<String, String> listParams() {
        Map<String, String> params = super.listParams();
        params.remove("deviceCode");
        params.put("fingerprintUserId", user_id);
        return params;
    }
}
