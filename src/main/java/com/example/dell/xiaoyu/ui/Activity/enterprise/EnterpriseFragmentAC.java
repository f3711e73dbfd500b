/*
 * Connects each entry view to its screen, then calls initLocks to set up the lock list. It does
 * not call the inherited init. Most entries open their screen straight away through entry. The
 * batch authorization and office supplies entries first ask the server for the user's company.
 * They open their screen only after a 200 reply, passing the returned company code under the extra
 * name that screen reads.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficeSuppliesActivity;
import com.example.dell.xiaoyu.ui.Activity.XiaoYuAC;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpAC;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpFeedBackAC;
import com.example.dell.xiaoyu.ui.Activity.personal.MessageSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PersonalCenterAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PolicyAC;
import com.example.dell.xiaoyu.ui.Activity.personal.password.PasswordSetAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceManagerAC2;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home of a company account: the entries to the company account's screens, and the user's locks
 * as the personal home shows them.
 */
public class EnterpriseFragmentAC extends HomeFragmentAC {

    @Override
    protected int getLayout() {
        return R.layout.enterprise_fragment_ac;
    }

    /**
     * Replaces the inherited init without calling it, so every entry it needs is wired here.
     */
    @Override
    protected void init() {
        // Personal account
        entry(R.id.home_personal_center, PersonalCenterAC.class);
        entry(R.id.home_account_security, PasswordSetAC.class);
        entry(R.id.home_message_set, MessageSetAC.class);
        entry(R.id.home_help, HelpAC.class);
        entry(R.id.home_help_feedback, HelpFeedBackAC.class);
        entry(R.id.home_policy, PolicyAC.class);
        entry(R.id.home_about, XiaoYuAC.class);

        // Company account and office supplies
        entry(R.id.home_enterprise_management, EnterpriseManagementSetAC.class);
        entry(R.id.home_enterprise_set, EnterpriseSetAC.class);
        // Each screen reads the company code under its own extra name: "companyCode" for batch
        // authorization, "placeCode" for office supplies.
        companyEntry(R.id.home_batch_authorization, BatchAuthorizationListAC.class, "companyCode");
        companyEntry(R.id.home_office_supplies, OfficeSuppliesActivity.class, "placeCode");

        // Places
        entry(R.id.enterprise_scence, ScenceManagerAC2.class);

        // Locks, and adding one over BLE or the network
        initLocks();
    }

    /** Makes the view open a screen of the user's company, with the company code as the given extra. */
    private void companyEntry(int id, final Class<? extends Activity> screen, final String extra) {
        // The company is looked up on every tap; nothing is cached between taps.
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", user_id);
                OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id)
                        .url(String.format(NetField.ENTERPRISE, "company/getCompanyInfo")).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(EnterpriseFragmentAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    if (object.getInt("retCode") == 200) {
                                        // The returned code is also stored in the inherited
                                        // enterprise_id, so other code sees the latest company.
                                        enterprise_id = object.getJSONObject("data").getString("companyCode");
                                        startActivity(new Intent(EnterpriseFragmentAC.this, screen).putExtra(extra, enterprise_id));
                                    } else if (object.getInt("retCode") == 500103) {
                                        Offline.LoginOffline(EnterpriseFragmentAC.this, object.getJSONObject("data").getString("offlineTime"));
                                    } else {
                                        Toast.makeText(EnterpriseFragmentAC.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is only printed, and the
                                    // screen does not open.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

}
