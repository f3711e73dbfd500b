/*
 * Shows and changes whether account messages are received and in what daily time window. On start,
 * the window is read from the per-user "gestures" preferences and shown as HH:mm-HH:mm, and the
 * switch state is restored. Toggling the switch posts the status and current window to the server,
 * and only a reply with retCode 200 writes the new status and window back to preferences. Tapping
 * the time row, allowed only while the switch is on, opens MessageSetAC2 with the window. When
 * that screen returns RESULT_OK, the window is read again from preferences, where MessageSetAC2
 * has already stored it.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.view.ShapeLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MessageSetAC extends BaseActivity {

    @BindView(R.id.img_back)
    ImageButton img_back;
    @BindView(R.id.sw_msg)
    Switch sw_msg;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;
    /**
     * Window start and end in HH:mm, filled by setTime and reused by every request and by the
     * intent to the edit screen.
     */
    private String acc_msg_rec_start_at;
    private String acc_msg_rec_end_at;
    /**
     * The "start-end" string of the last request, kept so the callback can split it back into two
     * times when storing.
     */
    private String acc_msg_rec;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Status of the last toggle, "1" or "0"; the callback reads it to choose the stored value, so
     * it is set before msgSwitch is called.
     */
    private String status;
    private ShapeLoadingDialog shapeLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.message_set_ac;
    }

    @Override
    protected void init() {

        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        // Times are loaded before the switch is touched, since any request sends them.
        setTime();
        // The switch is restored before the listener is attached, so setting it here fires no
        // request; the status defaults to on when nothing is stored, and the user_id prefix keeps
        // each user's settings apart.
        sw_msg.setChecked(sharedPreferencesHelper.getbooleanSharedPreference(user_id + "account_msg_status", true));

        sw_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Label colours follow the switch at once, independent of the server reply.
                if (isChecked){
                    status = "1";
                    msgSwitch(acc_msg_rec_start_at, acc_msg_rec_end_at, status);
                    tvTime.setTextColor(getResources().getColor(R.color.textcolor));
                    tvTimeTip.setTextColor(getResources().getColor(R.color.textcolor));

                }else {
                    status = "0";
                    msgSwitch(acc_msg_rec_start_at, acc_msg_rec_end_at, status);
                    tvTime.setTextColor(getResources().getColor(R.color.tab_tv_normal));
                    tvTimeTip.setTextColor(getResources().getColor(R.color.tab_tv_normal));
                }
            }
        });
    }

    @Override
    protected void unInit() {

    }
//读取消息接收的开始时间和结束时间（存储格式 HH:mm:ss，显示 HH:mm）
    private void setTime() {
       // Cutting the last three characters removes the seconds: the default "00:01:00" becomes
       // "00:01", and with the end default the row reads "00:01-23:59".
       acc_msg_rec_start_at = sharedPreferencesHelper.getStringSharedPreference(user_id+"acc_msg_rec_start_at", "00:01:00");
        acc_msg_rec_start_at=acc_msg_rec_start_at.substring(0,acc_msg_rec_start_at.length()-3);
        acc_msg_rec_end_at = sharedPreferencesHelper.getStringSharedPreference(user_id+"acc_msg_rec_end_at", "23:59:00");
        acc_msg_rec_end_at=acc_msg_rec_end_at.substring(0,acc_msg_rec_end_at.length()-3);
        tvTime.setText(acc_msg_rec_start_at+"-"+acc_msg_rec_end_at);
    }

    //消息推送设置
    public void msgSwitch(String acc_msg_rec_s, String acc_msg_rec_e, String type) {

        Map<String, String> params = new HashMap<>();
        // Saved for the callback, e.g. "08:00-22:30"; the callback splits it assuming the start is
        // exactly five characters.
        acc_msg_rec=acc_msg_rec_s+"-"+acc_msg_rec_e;

        params.put("msgStatus", type);
        params.put("beginTime", acc_msg_rec_s);
        params.put("endTime", acc_msg_rec_e);
        params.put("userId", user_id);

        // The endpoint comes from the NetField.TESTSERVICES format string with this path; the
        // reply is handled by MyStringCallback, which gets id 100 only for logging.
        String url = String.format(NetField.TESTSERVICES, "user/updateRmation?");
        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken",equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    @OnClick({R.id.img_back, R.id.rl_tv_time})
    public void UserPermissions(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_tv_time:
                // Editing the window is ignored while messages are switched off.
                if (!sw_msg.isChecked()) {
                    return;
                }
                Intent intent = new Intent(this, MessageSetAC2.class);
                intent.putExtra("startTime",acc_msg_rec_start_at);
                intent.putExtra("endTime",acc_msg_rec_end_at);

                // The edit screen receives the shown HH:mm values; request code 1 is not checked
                // on return.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // An OK result reloads the window from preferences, because MessageSetAC2 writes the new
        // times there before finishing; a cancelled return keeps the current display.
        if (resultCode == RESULT_OK) {
            setTime();
        }
    }





    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {

            Log.v("消息失败返回值", call.toString() + "++++");
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(MessageSetAC.this,"网络异常",0).show();
        }

        @Override
        public void onResponse(String response, int id) {

            Log.v("消息成功返回值", response.toString() + "++++" + id);
            try {
                JSONObject jsonObject = new JSONObject(response);
                final int retCode = jsonObject.getInt("retCode");
                // "data" is read before retCode is checked, so a reply without it falls into the
                // catch and shows the failure toast even when retCode is 200.
                JSONObject object = jsonObject.getJSONObject("data");

                if (retCode == 200) {
                    if (status.equals("1")){
                        sharedPreferencesHelper.put(user_id+"account_msg_status", true);
                    }else {
                        sharedPreferencesHelper.put(user_id+"account_msg_status", false);
                    }
                    // The window is split back from acc_msg_rec and stored with ":00" seconds,
                    // e.g. "08:00-22:30" gives "08:00:00" and "22:30:00", the format setTime
                    // expects.
                    sharedPreferencesHelper.put(user_id+"acc_msg_rec_start_at", acc_msg_rec.substring(0, 5)+":00");
                    sharedPreferencesHelper.put(user_id+"acc_msg_rec_end_at", acc_msg_rec.substring(6, acc_msg_rec.length())+":00");

                } else if (retCode==500103){
                    // On code 500103 the server's offlineTime is handed to Offline.LoginOffline.
                    String offlineTime = object.getString("offlineTime");
                    Offline.LoginOffline(MessageSetAC.this,offlineTime);

                }else {
                    Toast.makeText(MessageSetAC.this,"设置失败",0).show();

                }

            } catch (Exception e) {
                Toast.makeText(MessageSetAC.this,"设置失败",0).show();
                e.printStackTrace();

            }
        }

    }




}
