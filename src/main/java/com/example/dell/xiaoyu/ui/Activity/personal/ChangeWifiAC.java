/*
 * Moves locks onto a different Wi-Fi network and waits for the server to report which devices
 * switched. init reads the network bytes and strings from the launching Intent, starts an
 * EsptouchAsyncTask4 broadcasting them, starts two animations and starts a 30-second timer. From
 * the sixth tick on, each tick posts the network key and the device code to the server.
 * MyStringCallback gathers the ids of devices flagged as changed into result, lists them, and
 * stops the timer and animations. If the timer ends while result is still empty, the failure text
 * replaces the tip and button; onDestroy cancels both the timer and the broadcast.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ChangeWifiBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.WifiChangeAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
切换WIFI的操作
 */
public class ChangeWifiAC extends BaseActivity {
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.img_config)
    ImageView img_config;
    @BindView(R.id.tv_config)
    TextView tvTip;
    @BindView(R.id.ll_tip2)
    LinearLayout llTip2;
    @BindView(R.id.tv_connect_to_wifi_failed)
    TextView tvConnectToWifiFailed;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.iv_lyq)
    ImageView ivLyq;
    @BindView(R.id.c_recyclerView)
    RecyclerView cRecyclerView;
    /**
     * Endless linear rotation on img_config, cleared once a switched device is found.
     */
    private Animation operatingAnim;
    /**
     * Network details as raw bytes from the Intent; init passes them to the task in the order
     * ssid, bssid, password, deviceCount, which is not the order they are declared here.
     */
    private byte[] ssid;
    private byte[] password;
    private byte[] bssid;
    private byte[] deviceCount;
    private String type;
    private String lick_item;
    private String wifi_name;
    private String wifi_psw;
    private String deviceCode;
    /**
     * Grows across polls and holds no duplicates. Its size decides both the success path in
     * onResponse and the failure path in onFinish.
     */
    private List<String> result = new ArrayList<>();//用来接收可切换的id
    private boolean isFirst = true;
    private int anInt;
    private WifiChangeAdapter adapter;
    private AnimationDrawable animationDrawable;
    /**
     * Ticks seen so far; polling starts once it passes 5.
     */
    private int count = 0;
    private AddLockAC.EsptouchAsyncTask4 mTask;
    /**
     * 30 s total with a tick each second. Because count must exceed 5, tick 6 is the first to
     * poll, leaving roughly two dozen polls before onFinish unless a success cancels the timer
     * first.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.v("1111111111", "11111111111111");
            count++;
            if (count > 5) {

                String url = String.format(NetField.TESTSERVICES, "user/getNetConfInfo2");
                Map<String, String> map = new HashMap<>();
                // The key is the network name and password joined with no separator, e.g. "home"
                // and "1234" give "home1234".
                map.put("key", wifi_name + wifi_psw);
                map.put("deviceCode", deviceCode);
                // The request id is passed to the callback, but the callback does not read it. The
                // key is posted, so the Wi-Fi password stays out of the address.
                OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build().execute(new MyStringCallback());
                Log.v("发送:", url + "--" + deviceCode);
            }
        }

        @Override
        public void onFinish() {
            // This runs only when the timer expires on its own, since onResponse cancels the timer
            // on success and a cancelled CountDownTimer does not call onFinish. The check still
            // guards the case of no device being found.
            if (result.size() == 0) {
                llTip2.setVisibility(View.GONE);
                btnComplete.setVisibility(View.GONE);
                tvConnectToWifiFailed.setVisibility(View.VISIBLE);
                animationDrawable.stop();
                ivLyq.setImageResource(R.drawable.ic_luyouqi2);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_change_wifi;
    }

    @Override
    protected void init() {
        titlebar = findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("切换WIFI");
        titlebar.setDefaultBackground();
        // Complete stays disabled until onResponse finds at least one switched device.
        btnComplete.setEnabled(false);
        Intent intent = getIntent();
        ssid = intent.getByteArrayExtra("ssid");
        password = intent.getByteArrayExtra("password");
        bssid = intent.getByteArrayExtra("bssid");
        deviceCount = intent.getByteArrayExtra("deviceCount");
        type = intent.getStringExtra("type");
        lick_item = intent.getStringExtra("lick_item");
        wifi_name = intent.getStringExtra("wifi_name");
        wifi_psw = intent.getStringExtra("wifi_psw");
        deviceCode = intent.getStringExtra("device_code");
        // Hands the network on to the locks in reach, as AddLockAC does for a new lock.
        mTask = new AddLockAC.EsptouchAsyncTask4(this, null);
        mTask.execute(ssid, bssid, password, deviceCount);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setRepeatCount(Animation.INFINITE); // 设置旋转的重复次数
        img_config.startAnimation(operatingAnim);
        countDownTimer.start();
        //集合展示
        LinearLayoutManager manager = new LinearLayoutManager(this);

        adapter = new WifiChangeAdapter(this);
        cRecyclerView.setLayoutManager(manager);
        cRecyclerView.setAdapter(adapter);
        ivLyq.setImageResource(R.drawable.wifi_anim);
        // The cast holds only while R.drawable.wifi_anim is an animation-list resource; this frame
        // animation runs until success or timeout stops it.
        animationDrawable = (AnimationDrawable) ivLyq.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void unInit() {
    }

    /**
     * Only the complete button is wired, and it just closes the screen; onDestroy then stops the
     * timer and the broadcast.
     */
    @OnClick({R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:


                finish();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further polls, and stops onFinish from touching this screen's views
        // after the activity is gone.
        countDownTimer.cancel();
        mTask.cancelEsptouch();
    }

    /**
     * 调用服务端
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(ChangeWifiAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            // The body is accepted only when retCode is 200. data.res lists devices, and an entry
            // counts only when both changeNet and deviceId are non-null and changeNet equals "1".
            Log.v("获取成功", response.toString());
            try {
                JSONObject jsonAll = new JSONObject(response);
                int retCode = jsonAll.getInt("retCode");
                if (retCode == 200) {
                    JSONObject data = jsonAll.getJSONObject("data");
                    Gson gson = new Gson();
                    ChangeWifiBean changeWifiBean = gson.fromJson(data.toString(), ChangeWifiBean.class);
                    int sum = changeWifiBean.getRes().size();
                    if (sum > 0) {
                        for (int i = 0; i < sum; i++) {
                            if (changeWifiBean.getRes().get(i).getChangeNet() != null) {
                                if (changeWifiBean.getRes().get(i).getDeviceId() != null) {
                                    if (changeWifiBean.getRes().get(i).getChangeNet().equals("1")) {
                                        // The same device is reported again on every poll, so ids
                                        // already in result are skipped.
                                        if (!result.contains(changeWifiBean.getRes().get(i).getDeviceId())) {

                                            result.add(changeWifiBean.getRes().get(i).getDeviceId());
                                        }


                                    }
                                }
                            }
                        }
                        // For example, if a poll returns device A with changeNet "1" and B with
                        // "0", result becomes [A] and the list shows A. The timer is then
                        // cancelled, so no later poll can add devices that switch afterwards.
                        if (result.size() > 0) {
                            adapter.update(result);
                            img_config.clearAnimation();
                            llTip2.setVisibility(View.GONE);
                            cRecyclerView.setVisibility(View.VISIBLE);

                            btnComplete.setEnabled(true);
                            btnComplete.setBackgroundResource(R.drawable.button_lick);
                            countDownTimer.cancel();
                            animationDrawable.stop();
                            ivLyq.setImageResource(R.drawable.luyouqi);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
