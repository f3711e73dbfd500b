/*
 * Asks for confirmation in a CancelOrOkDialog, then posts the inherited user_id to user/logOff. On
 * success it forgets the stored user and restarts at MainActivity in a fresh task. The request
 * starts only from the dialog's ok(). The reply is split by retCode into success, a session gone
 * offline (500103) and the server's message for any other code.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.MainActivity;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Last step of logging off the account, after user/verifyUserInfoForLogOff allowed it: once
 * confirmed, user/logOff removes the account and the app returns to sign in.
 */
public class LoginOutNextAC extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.loginout_next_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("注销账号");
        titlebar.setDefaultBackground();
        // The button only opens the dialog; nothing is sent until the user confirms.
        findViewById(R.id.btn_logoff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CancelOrOkDialog(LoginOutNextAC.this, "注销后账号信息将被清除且无法恢复，确定注销？") {
                    @Override
                    public void ok() {
                        // super.ok() runs first so the dialog's own handling still happens. The
                        // dialog is dismissed before the request, so it doesn't stay on screen
                        // while the reply is awaited.
                        super.ok();
                        dismiss();
                        logOff();
                    }
                }.show();
            }
        });
    }

    /**
     * The body carries only userId; the session is identified by the loginToken header.
     */
    private void logOff() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        String url = String.format(NetField.TESTSERVICES, "user/logOff?");
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("注销失败", e.toString());
                        Toast.makeText(LoginOutNextAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int retCode = result.getInt("retCode");
                            if (retCode == 200) {
                                // The stored user_id in the "gestures" preferences and the
                                // inherited field are both set to an empty string.
                                new SharedPreferencesHelper(LoginOutNextAC.this, "gestures").put("user_id", "");
                                user_id = "";
                                Toast.makeText(LoginOutNextAC.this, "账号已注销", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LoginOutNextAC.this, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK removes every activity in the task,
                                // including this one, so Back can't return to the account screens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else if (retCode == 500103) {
                                // getJSONObject throws if data is absent, and the catch below
                                // swallows it.
                                Offline.LoginOffline(LoginOutNextAC.this, result.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(LoginOutNextAC.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed; the user gets no message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void unInit() {
    }
}
