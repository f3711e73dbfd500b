/*
 * Starts account log-off. The back control closes the screen, the protocol link opens
 * UserAgreementAC with TAG "5", and next sends a verification GET to the log-off check endpoint.
 * The request carries userId as a parameter and a loginToken header. MyStringCallback reads
 * retCode from the reply: 200 opens LoginOutNextAC, 500103 passes offlineTime to
 * Offline.LoginOffline, and any other code shows the server's message in a dialog.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.UserAgreementAC;
import com.example.dell.xiaoyu.ui.other.ConformDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginOutAC extends BaseActivity {


    @OnClick({R.id.loginout_back, R.id.tv_loginout_protocol, R.id.btn_loginout_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginout_back:
                finish();
                break;
            case R.id.tv_loginout_protocol:
                Intent intent = new Intent(this,UserAgreementAC.class);
                intent.putExtra("TAG","5");
                startActivity(intent);
                break;
            case R.id.btn_loginout_next:
                verifyUser4LoginOut();
                break;
        }
    }

    private void verifyUser4LoginOut() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", user_id);

        // Inserts the endpoint path into the NetField.TESTSERVICES format template to build the
        // full URL.
        String mGateUrl = String.format(NetField.TESTSERVICES, "user/verifyUserInfoForLogOff");
        // The request id 100 comes back as the id argument of the callback, which ignores it.
        OkHttpUtils.get()
                .params(map)
                .addHeader("loginToken",equipment_id)
                .url(mGateUrl)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", mGateUrl+"--"+map.toString());
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure only logs and shows a "网络异常" toast; no retry is made.
            e.printStackTrace();
            Log.v("获取失败", call.toString()+"++++"+e.toString());
            Toast.makeText(LoginOutAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            try {
                JSONObject object = new JSONObject(response);
                // Missing "message" or "retCode" makes these calls throw, and the catch below
                // swallows it, so nothing is shown.
                String message = object.getString("message");
                int retCode = object.getInt("retCode");
                // optJSONObject gives null when "data" is absent. That only matters on the 500103
                // branch, where the resulting exception is also caught.
                JSONObject jsonObject = object.optJSONObject("data");
                if(retCode==200){
                    // This screen is not finished, so backing out of LoginOutNextAC returns here.
                    startActivity(new Intent(LoginOutAC.this,LoginOutNextAC.class));
                }else if (retCode == 500103){//掉线判断
                    String offlineTime = jsonObject.getString("offlineTime");
                    Offline.LoginOffline(LoginOutAC.this,offlineTime);
                }else {
                    // The dialog's ok() only dismisses it, leaving the user on this screen.
                    final ConformDialog conformDialog = new ConformDialog(LoginOutAC.this,"温馨提示",message) {
                        @Override
                        public void ok() {
                            dismiss();
                        }
                    };
                    conformDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_loginout;
    }

    /**
     * No setup is needed; all behaviour is driven by the click handler bound to the layout.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void unInit() {

    }
}
