/*
 * Drives Wi-Fi provisioning of a lock and waits for the lock to appear online. init reads the
 * network details from the launching intent, starts an EspTouch broadcast in the background and
 * starts a 60-second countdown. From the sixth tick on, the countdown polls the server every
 * second using the Wi-Fi name and password. A reply with any entry whose changeNet is "0" stops
 * the animations and the countdown and enables the add button; if time runs out first, the tips
 * give way to a failure message. The add button passes the same extras, plus the tick count, on to
 * ScanAddLockAC.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.CountDownTimer;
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

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ChangeWifiBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLockAC extends BaseActivity {
    @BindView(R.id.btn_add_lock)
    Button btn_add_lock;
    /**
     * Raw SSID, password, BSSID and device-count bytes from the intent, passed unchanged to the
     * EspTouch task and later to ScanAddLockAC.
     */
    private byte[] ssid;
    private byte[] password;
    private byte[] bssid;
    private byte[] deviceCount;
    private static final boolean AES_ENABLE = false;
    private static final String AES_SECRET_KEY = "1234567890123456";
    @BindView(R.id.img_config)
    ImageView img_config;
    @BindView(R.id.tv_config)
    TextView tv_config;
    private Animation operatingAnim;
    /**
     * Kept so onDestroy can stop the broadcast.
     */
    private EsptouchAsyncTask4 mTask;
    private Titlebar titlebar;
    private String type;
    private String lick_item;
    private int anInt;
    private String list1;
    private boolean aBoolean = false;
    /**
     * Countdown ticks so far; once it is above 5 every tick polls, and it is forwarded to
     * ScanAddLockAC as a string.
     */
    private int count = 0;
    private String wifi_name;
    private String wifi_psw;
    @BindView(R.id.tv_connect_to_wifi_failed)
    TextView tvConnectToWifiFailed;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_tip2)
    LinearLayout llTip2;
    private AnimationDrawable animationDrawable;
    @BindView(R.id.iv_lyq)
    ImageView ivLyq;

    @Override
    protected int getLayout() {
        return R.layout.add_lock_ac;
    }

    @Override
    protected void init() {
        titlebar = findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("添加设备");
        titlebar.setDefaultBackground();
        // Stays disabled until a poll reply reports success.
        btn_add_lock.setEnabled(false);
        Intent intent = getIntent();
        ssid = intent.getByteArrayExtra("ssid");
        password = intent.getByteArrayExtra("password");
        bssid = intent.getByteArrayExtra("bssid");
        deviceCount = intent.getByteArrayExtra("deviceCount");
        type = intent.getStringExtra("type");
        lick_item = intent.getStringExtra("lick_item");
        wifi_name = intent.getStringExtra("wifi_name");
        wifi_psw = intent.getStringExtra("wifi_psw");
        // 1. start the esptouch task
        mTask = new EsptouchAsyncTask4(AddLockAC.this, myListener);
        // Argument order matters: doInBackground reads params[0] as SSID, [1] as BSSID, [2] as
        // password and [3] as device count.
        mTask.execute(ssid, bssid, password, deviceCount);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lin = new LinearInterpolator();
        // 设置插值器
        operatingAnim.setInterpolator(lin);
        // Infinite repeat with a linear interpolator gives a steady spin; the only place that
        // stops it is the clearAnimation in the success path.
        operatingAnim.setRepeatCount(Animation.INFINITE);
        img_config.startAnimation(operatingAnim);
        // Runs about 60 one-second ticks, then onFinish unless it is cancelled first.
        countDownTimer.start();

        ivLyq.setImageResource(R.drawable.wifi_anim);
        // getDrawable is cast to AnimationDrawable, so wifi_anim must be an animation-list
        // drawable.
        animationDrawable = (AnimationDrawable) ivLyq.getDrawable();
        animationDrawable.start();
    }

    @OnClick(R.id.btn_add_lock)
    public void AddLock(View view) {
        switch (view.getId()) {
            case R.id.btn_add_lock:
                // Forwards every intent value read in init plus the current tick count as a
                // string; after 12 ticks, for example, it sends "12".
                Intent intent = new Intent(AddLockAC.this, ScanAddLockAC.class);
                intent.putExtra("ssid", ssid);
                intent.putExtra("password", password);
                intent.putExtra("bssid", bssid);
                intent.putExtra("deviceCount", deviceCount);
                intent.putExtra("type", type);
                intent.putExtra("lick_item", lick_item);
                intent.putExtra("wifi_name", wifi_name);
                intent.putExtra("wifi_psw", wifi_psw);
                intent.putExtra("count", String.valueOf(count));
                startActivity(intent);
                break;
        }
    }

    /**
     * EspTouch calls this once for each device it reaches; the result is posted to the UI thread,
     * where it is only logged.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };

    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String text = result.getBssid() + "is connected to the wifi";
                Log.v("AddLockAC", text);
            }

        });
    }

    /** The esptouch provisioning: run here for a new lock and by ChangeWifiAC for a bound one. */
    static class EsptouchAsyncTask4 extends AsyncTask<byte[], Void, List<IEsptouchResult>> {
        /**
         * Weak reference, so a running task does not keep a destroyed activity from being
         * collected.
         */
        private WeakReference<BaseActivity> mActivity;
        private IEsptouchListener mListener;

        // without the lock, if the user tap confirm and cancel quickly enough,
        // the bug will arise. the reason is follows:
        // 0. task is starting created, but not finished
        // 1. the task is cancel for the task hasn't been created, it do nothing
        // 2. task is created
        // 3. Oops, the task should be cancelled, but it is running
        private final Object mLock = new Object();
        /**
         * Created in doInBackground and interrupted in cancelEsptouch, both while holding mLock.
         */
        private IEsptouchTask mEsptouchTask;

        EsptouchAsyncTask4(BaseActivity activity, IEsptouchListener listener) {
            mActivity = new WeakReference<>(activity);
            mListener = listener;
        }

        /**
         * Marks the AsyncTask cancelled before taking the lock. Since doInBackground checks
         * isCancelled under the same lock, creation is either skipped or the created task gets
         * interrupted here.
         */
        void cancelEsptouch() {
            cancel(true);
            synchronized (mLock) {
                if (mEsptouchTask != null) {
                    mEsptouchTask.interrupt();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            Activity activity = mActivity.get();

        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            BaseActivity activity = mActivity.get();
            synchronized (mLock) {
                if (isCancelled()) {
                    return null;
                }
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                // The application context, not the activity, is handed to the long-running
                // EspTouch task.
                Context context = activity.getApplicationContext();
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
                mEsptouchTask.setPackageBroadcast(true);
                mEsptouchTask.setEsptouchListener(mListener);
            }
            // Runs outside the lock, so cancelEsptouch can take the lock and interrupt this
            // blocking call; 10 is the expected result count.
            List<IEsptouchResult> resultList = mEsptouchTask.executeForResults(10);


            return resultList;
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            BaseActivity activity = mActivity.get();
            // doInBackground returns null only when it saw cancellation before creating the
            // EspTouch task.
            if (result == null) {

                Toast.makeText(activity, "Wi-Fi配置败，端口可能被其他线程使用", Toast.LENGTH_LONG).show();
                return;
            }

            // Success is judged from the first result alone.
            IEsptouchResult firstResult = result.get(0);
            Log.v("123123", firstResult.isSuc() + "");
            // check whether the task is cancelled and no results received
            if (!firstResult.isCancelled() && firstResult.isSuc()) {
                int count = 0;
                // max results to be displayed, if it is more than maxDisplayCount,
                // just show the count of redundant ones
                final int maxDisplayCount = 5;

                StringBuilder sb = new StringBuilder();
                for (IEsptouchResult resultInList : result) {
                    sb.append("Esptouch success, bssid = ")
                            .append(resultInList.getBssid())
                            .append(", InetAddress = ")
                            .append(resultInList.getInetAddress().getHostAddress())
                            .append("\n");
                    count++;
                    if (count >= maxDisplayCount) {
                        break;
                    }
                }

                if (count < result.size()) {
                    sb.append("\nthere's ")
                            .append(result.size() - count)
                            .append(" more result(s) without showing\n");
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any later tick or onFinish from touching views after the activity
        // is destroyed.
        countDownTimer.cancel();
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
    }

    @Override
    protected void unInit() {

    }

    /**
     * Ticks every 1000 ms for 60000 ms and bumps count on each tick, so polling starts on the
     * sixth tick, about six seconds in, and repeats every second until a success reply cancels the
     * timer.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.v("1111111111", "11111111111111");
            count++;
            if (count > 5) {
                String url = String.format(NetField.TESTSERVICES, "user/getNetConfInfo2");
                Map<String, String> params = new HashMap<>();
                // The key is the Wi-Fi name and password joined with no separator; "home" and "pw"
                // give "homepw".
                params.put("key", wifi_name + wifi_psw);
                params.put("deviceCode", "");
                // Posted, so the Wi-Fi password in the key stays out of the address.
                OkHttpUtils
                        .post()
                        .params(params)
                        .addHeader("loginToken", equipment_id)
                        .url(url)
                        .id(100)
                        .build()
                        .execute(new MyStringCallback());
                // the params carry the Wi-Fi password, so only the url is logged
                Log.v("发送:", url);
            }
        }

        @Override
        public void onFinish() {
            // Reached only if no success reply cancelled the timer: the tips and the add button
            // are hidden, the failure text is shown and the router image stops animating.
            tvTip.setVisibility(View.GONE);
            llTip2.setVisibility(View.GONE);
            btn_add_lock.setVisibility(View.GONE);
            tvConnectToWifiFailed.setVisibility(View.VISIBLE);
            animationDrawable.stop();
            ivLyq.setImageResource(R.drawable.ic_luyouqi2);
        }
    };

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(AddLockAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response.toString());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                // Only retCode 200 is acted on; any other code is ignored, and parse errors are
                // only printed, so the next tick simply polls again.
                int code = jsonObject.getInt("retCode");
                if (code == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Gson gson = new Gson();
                    ChangeWifiBean helloBean = gson.fromJson(data.toString(), ChangeWifiBean.class);
                    int size = helloBean.getRes().size();
                    Log.v("size", size + "");
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            // The first entry whose changeNet is non-null and equals "0" counts as
                            // success, and the loop breaks after it.
                            if (helloBean.getRes().get(i).getChangeNet() != null && helloBean.getRes().get(i).getChangeNet().equals("0")) {

                                img_config.clearAnimation();
                                img_config.setBackgroundResource(R.mipmap.main_gou);
                                btn_add_lock.setEnabled(true);
                                btn_add_lock.setBackgroundResource(R.drawable.button_lick);
                                tv_config.setText("发现设备连接网络");
                                // Cancelling the timer stops further polls and keeps onFinish from
                                // showing the failure text.
                                countDownTimer.cancel();
                                animationDrawable.stop();
                                ivLyq.setImageResource(R.drawable.luyouqi);
                                break;
                            }

                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
