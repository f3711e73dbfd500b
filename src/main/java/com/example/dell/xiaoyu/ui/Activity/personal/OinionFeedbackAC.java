/*
 * Collects a feedback text, a kind and a phone number, and posts them to the user/feedback
 * endpoint with the login token. init fills the phone field with the stored user phone and keeps a
 * live character counter. OinionFeedback checks the input, builds the form parameters and sends
 * them, and its callback then shows the result. A 200 answer closes the screen, a 500103 answer
 * hands its offline time to Offline.LoginOffline, and any other answer shows the server's message.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Sends the user's opinion to user/feedback: its kind (the checked radio button's text), the text
 * (the layout holds it to MAX_COUNT characters, counted as typed) and a phone number to answer on.
 */
public class OinionFeedbackAC extends BaseActivity {
    private static final int MAX_COUNT = 200;

    @BindView(R.id.btn_feedback)
    Button btn_feedback;
    @BindView(R.id.et_context)
    EditText et_context;
    @BindView(R.id.tv_counts)
    TextView tvCounts;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @Override
    protected int getLayout() {
        return R.layout.oinion_feedback_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("意见反馈");
        titlebar.setDefaultBackground();
        // user_phone comes from BaseActivity. The user can still edit it before sending, and the
        // edited field is what gets posted.
        etPhone.setText(user_phone);
        // This sets the counter's starting text before anything is typed, so it reads "0/200"
        // until the first change.
        tvCounts.setText("0/" + MAX_COUNT);
        et_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts whole characters in the field, spaces included, so typing "ab
                // " shows "3/200". The posted content is trimmed, so it can be shorter than the
                // count shows.
                tvCounts.setText(s.length() + "/" + MAX_COUNT);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.btn_feedback)
    public void OinionFeedback(View view) {
        String content = et_context.getText().toString().trim();
        // A text made only of spaces trims to length 0, so it is refused here and nothing is sent.
        if (content.length() == 0) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no button checked, getCheckedRadioButtonId returns -1 and findViewById finds no
        // view. That is why the null check below sends an empty type in that case.
        RadioButton kind = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("content", content);
        params.put("phone", etPhone.getText().toString().trim());
        params.put("type", kind == null ? "" : kind.getText().toString());
        // The endpoint is formed by putting the path into the NetField.TESTSERVICES format string.
        // The trailing "?" stays part of the URL.
        String url = String.format(NetField.TESTSERVICES, "user/feedback?");
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("意见反馈失败", e.toString());
                        Toast.makeText(OinionFeedbackAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that does not parse, or that lacks retCode, data.offlineTime or
                        // message, is only printed. The user then sees no toast and the screen
                        // stays open.
                        try {
                            JSONObject result = new JSONObject(response);
                            int retCode = result.getInt("retCode");
                            if (retCode == 200) {
                                Toast.makeText(OinionFeedbackAC.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                                // The screen is closed only on success. On an error the typed text
                                // stays in place, so the user can send it again.
                                finish();
                            } else if (retCode == 500103) {
                                Offline.LoginOffline(OinionFeedbackAC.this, result.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(OinionFeedbackAC.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void unInit() {
    }
}
