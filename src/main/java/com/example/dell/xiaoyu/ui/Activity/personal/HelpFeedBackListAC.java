/*
 * Fetches the user's feedback records once, in init, with a GET to user/findFeedbackList and
 * appends one text row per record to a linear layout. A 200 reply passes its data array to show,
 * which also sets flag. finish is overridden so every close through it returns RESULT_OK with that
 * flag. Other codes lead to the offline handler or a toast; a reply that doesn't parse adds no
 * rows and leaves flag at 0.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The user's own feedback and the answers to it, from user/findFeedbackList. Closing it hands
 * back "flag": 1 once the records were shown (HelpFeedBackAC then hides its red point), else 0.
 */
public class HelpFeedBackListAC extends BaseActivity {
    private LinearLayout ly_feedback_list;
    /**
     * 0 until show runs; becomes 1 even when the reply lists no records.
     */
    private int flag;

    @Override
    protected int getLayout() {
        return R.layout.help_feedback_list_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("反馈记录");
        titlebar.setDefaultBackground();
        ly_feedback_list = (LinearLayout) findViewById(R.id.ly_feedback_list);
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        String url = String.format(NetField.TESTSERVICES, "user/findFeedbackList");
        OkHttpUtils.get()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("获取反馈记录失败", e.toString());
                        Toast.makeText(HelpFeedBackListAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int retCode = result.getInt("retCode");
                            if (retCode == 200) {
                                // data must be an array here; anything else throws into the catch
                                // below and flag stays 0.
                                show(result.getJSONArray("data"));
                            } else if (retCode == 500103) {
                                Offline.LoginOffline(HelpFeedBackListAC.this, result.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(HelpFeedBackListAC.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void show(JSONArray records) {
        // The no-record text shows only for an empty array.
        findViewById(R.id.tv_no_record).setVisibility(records.length() == 0 ? View.VISIBLE : View.GONE);
        // 12 dp converted to pixels for the screen's density, used on all four sides of each row.
        int padding = DensityUtils.dp2px(this, 12);
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            // A missing reply key gives an empty string, which shows the waiting text.
            String reply = record.optString("reply");
            TextView row = new TextView(this);
            row.setPadding(padding, padding, padding, padding);
            // Each row is three lines: time and type, the feedback itself, then the reply or the
            // waiting text.
            row.setText(record.optString("createTime") + "  " + record.optString("type") + "\n"
                    + record.optString("content") + "\n"
                    + (TextUtils.isEmpty(reply) ? "等待回复" : "回复：" + reply));
            // Rows go after any already in the layout; nothing here clears it.
            ly_feedback_list.addView(row);
        }
        flag = 1;
    }

    @Override
    public void finish() {
        // Runs on every finish call, so however the page closes through finish the caller gets
        // RESULT_OK with the current flag.
        setResult(RESULT_OK, new Intent().putExtra("flag", flag));
        super.finish();
    }

    @Override
    protected void unInit() {
    }
}
