/*
 * Lets the user pick the start and end of the daily message window and sends it to the server. The
 * current HH:mm values arrive as "startTime" and "endTime" extras from MessageSetAC. One shared
 * picker edits either field, and each pick is checked against the other field so the start does
 * not pass the end. Confirming posts the window with status "1"; when the reply has retCode 200
 * and data.flag true, the callback stores the status and times in the per-user "gestures"
 * preferences, returns RESULT_OK and closes, which makes MessageSetAC reload the window from those
 * preferences.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MessageSetAC2 extends BaseActivity {
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    /**
     * A single picker serves both fields; its sure-listener is replaced on every tap so it writes
     * to the field that was tapped.
     */
    private DatePickDialog dialog;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * The "start-end" string of the last request, split again by the callback when storing.
     */
    private String acc_msg_rec;
    private String acc_msg_rec_start_at;
    private String acc_msg_rec_end_at;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_set2;
    }

    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");

        dialog = new DatePickDialog(this);
        // Both extras are expected as HH:mm strings, since every later pick parses the other field
        // with that pattern.
        Bundle extras = getIntent().getExtras();
        String startTime = (String) extras.get("startTime");
        String endTime = (String) extras.get("endTime");
        tv_begin_time.setText(startTime);
        tv_end_time.setText(endTime);


    }

    @Override
    protected void unInit() {

    }

    /**
     * Status is always sent as "1", as this screen opens only while the switch on MessageSetAC is
     * on; otherwise the request matches MessageSetAC.msgSwitch.
     */
    public void MsgSwitch(String acc_msg_rec_s, String acc_msg_rec_e) {

        String s = "1";
        String loginToken = equipment_id;

        Map<String, String> params = new HashMap<>();
        // Kept for the callback, e.g. "09:00-21:00"; splitting it there assumes a five-character
        // start.
        acc_msg_rec = acc_msg_rec_s + "-" + acc_msg_rec_e;

        params.put("msgStatus", s);
        params.put("beginTime", acc_msg_rec_s);
        params.put("endTime", acc_msg_rec_e);

        params.put("userId", user_id);


        String url = String.format(NetField.TESTSERVICES, "user/updateRmation?");
        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken", loginToken)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());

    }

    @OnClick({R.id.img_back, R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_ok})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_begin_time:
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_HM);
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // Date.toString reads like "EEE MMM dd HH:mm:ss zzz yyyy"; with spaces
                        // removed, day name, month and day fill indexes 0 to 7, so indexes 8 to 12
                        // hold HH:mm.
                        String str = date.toString().replaceAll(" ", "");
                        //取出时间
                        final String time = str.substring(8, 13);

                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        try {
                            Date end_date = sdf.parse(tv_end_time.getText().toString());
                            Date start_date = sdf.parse(time);
                            // A start at or after the end pushes the end to 23:59: with end 08:00,
                            // picking 09:00 gives 09:00-23:59, and picking exactly 08:00 does the
                            // same.
                            if (start_date.getTime() >= end_date.getTime()) {
                                tv_begin_time.setText(time);
                                tv_end_time.setText("23:59");
                            } else {
                                tv_begin_time.setText(time);

                            }
                        } catch (ParseException e) {
                            // If either text fails to parse, both fields stay unchanged.
                            e.printStackTrace();
                        }

                    }
                });
                dialog.show();
                break;
            case R.id.tv_end_time:
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_HM);
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        String str = date.toString().replaceAll(" ", "");
                        //取出时间
                        final String time = str.substring(8, 13);

                        //如果选择时间小于开始时间停止，反之继续
                        //转换时间判断
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        try {
                            Date start_date = sdf.parse(tv_begin_time.getText().toString());
                            Date end_date = sdf.parse(time);
                            // Only an end strictly earlier than the start is refused with a toast;
                            // equal times pass, e.g. start 10:30 and pick 10:30 gives 10:30-10:30.
                            if (end_date.getTime() < start_date.getTime()
                                    ) {
                                Toast.makeText(MessageSetAC2.this,"超出开始权限时间",0).show();
                            } else {
                                tv_end_time.setText(time);

                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                dialog.show();
                break;
            case R.id.tv_ok:
                // The displayed texts are sent as they stand; the two fields are the only place
                // the edited window is kept.
                MsgSwitch(tv_begin_time.getText().toString(), tv_end_time.getText().toString());
                break;
        }
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {

            Log.v("消息失败返回值", call.toString() + "++++");
            Toast.makeText(MessageSetAC2.this,"网络异常",0).show();
        }

        @Override
        public void onResponse(String response, int id) {

            Log.v("消息成功返回值", response.toString() + "++++" + id);
            try {
                JSONObject jsonObject = new JSONObject(response);
                final int retCode = jsonObject.getInt("retCode");
                JSONObject object = jsonObject.getJSONObject("data");

                // Success also needs data.flag true; retCode 200 with flag false shows the failure
                // toast.
                if (retCode == 200 && object.getBoolean("flag")) {
                    object.getBoolean("flag");
                    sharedPreferencesHelper.put(user_id+"account_msg_status", true);
                    // Stored with ":00" seconds so setTime in MessageSetAC can cut them off again.
                    sharedPreferencesHelper.put(user_id+"acc_msg_rec_start_at", acc_msg_rec.substring(0, 5)+":00");
                    sharedPreferencesHelper.put(user_id+"acc_msg_rec_end_at", acc_msg_rec.substring(6, acc_msg_rec.length())+":00");
                    Toast.makeText(MessageSetAC2.this,"设置成功",0).show();
                    // RESULT_OK is what makes MessageSetAC reload the window after this finishes.
                    setResult(RESULT_OK);
                    finish();

                } else if (retCode==500103){
                    // Code 500103 hands the server's offlineTime to Offline.LoginOffline, as
                    // MessageSetAC does.
                    String offlineTime = object.getString("offlineTime");
                    Offline.LoginOffline(MessageSetAC2.this,offlineTime);

                }else {

                    Toast.makeText(MessageSetAC2.this,"设置失败",0).show();
                }

            } catch (Exception e) {
                // Any JSON error, including a missing "data" or "flag", ends here with the failure
                // toast.
                Toast.makeText(MessageSetAC2.this,"设置失败",0).show();
                e.printStackTrace();

            }
        }

    }


}
