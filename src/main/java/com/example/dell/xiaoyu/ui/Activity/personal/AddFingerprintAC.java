/*
 * Runs one fingerprint enrollment: init sets the waiting prompts, the first press of the main
 * button posts user/addFingerprint, and a 200 answer swaps the screen to its success state. The
 * recorded flag is the only state linking the request callback to the click handler. Once it is
 * set, the same button closes the screen instead of sending again. RESULT_OK is set only on that
 * success path.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cunoraz.gifview.library.GifView;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 添加指纹: records a fingerprint of the user user_id (extra) on the lock lock_id. The backend has
 * the lock take the finger (user/addFingerprint) and answers with the recorded fingerprint; the
 * screen then shows it and finishes with RESULT_OK on 完成.
 */
public class AddFingerprintAC extends BaseActivity {
    Button btn_add_fingerprint;
    TextView tv_fingerprint_prompt;
    TextView tv_fingerprint_prompt2;
    TextView tv_fingerprint_prompt3;
    GifView img_fingerprint_prompt;
    ImageView img_fingerprint_prompt2;
    ImageView img_fingerprint_success;

    /**
     * False until the backend confirms the enrollment. While false, the main button sends the
     * request again, so a failed or rejected attempt can simply be retried.
     */
    private boolean recorded;

    @Override
    protected int getLayout() {
        return R.layout.add_fingerprint_ac;
    }

    @Override
    protected void init() {
        tv_fingerprint_prompt.setText("请将手指放在门锁的指纹采集区");
        tv_fingerprint_prompt2.setText("按提示抬起、按下手指，直到录入完成");
        tv_fingerprint_prompt3.setVisibility(View.GONE);
        img_fingerprint_success.setVisibility(View.GONE);
        btn_add_fingerprint.setText("开始录入");
    }

    @Override
    protected void unInit() {
    }

    /**
     * Click handler for both the back image and the main button, dispatched by view id.
     */
    public void AddFingerprint(View view) {
        switch (view.getId()) {
            case R.id.add_finger_img_back:
                finish();
                break;
            case R.id.btn_add_fingerprint:
                if (recorded) {
                    finish();
                } else {
                    record();
                }
                break;
        }
    }

    private void record() {
        // TESTSERVICES is a format pattern; the endpoint path fills its placeholder.
        String url = String.format(NetField.TESTSERVICES, "user/addFingerprint");
        OkHttpUtils.post()
                .addParams("userId", user_id)
                .addParams("deviceCode", lock_id)
                .addParams("fingerprintUserId", getIntent().getStringExtra("user_id"))
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(AddFingerprintAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("添加指纹返回值", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int retCode = json.getInt("retCode");
                            // Only 200 is success; any other code leaves recorded false.
                            if (retCode == 200) {
                                recorded = true;
                                img_fingerprint_prompt.setVisibility(View.GONE);
                                img_fingerprint_prompt2.setVisibility(View.GONE);
                                img_fingerprint_success.setVisibility(View.VISIBLE);
                                tv_fingerprint_prompt3.setVisibility(View.VISIBLE);
                                // A missing data object or fingerprint_name throws into the catch
                                // below. By then recorded and the views have already switched, but
                                // the button text and result have not.
                                tv_fingerprint_prompt3.setText("录入成功：" + json.getJSONObject("data").getString("fingerprint_name"));
                                btn_add_fingerprint.setText("完成");
                                setResult(RESULT_OK);
                            } else if (retCode == 500103) {
                                // 500103 hands the server's offlineTime to Offline.LoginOffline
                                // instead of showing a message.
                                Offline.LoginOffline(AddFingerprintAC.this, json.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(AddFingerprintAC.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged, so the screen keeps its current
                            // state.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
