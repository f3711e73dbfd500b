/*
 * Shows a place found by a search, using the cpName, cpCode and cpLogo extras, and sends a request
 * to join it when the button is tapped. Only cpCode is kept in a field, since it is the one value
 * the request needs. On retCode 200 the reply closes the screen, on 500103 it hands offlineTime to
 * Offline.LoginOffline, and otherwise it shows the server's message.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 加入申请: shows the place found (extras cpName, cpCode, cpLogo) and sends the request to join it.
 */
public class ScenceJoinReqAC extends BaseActivity implements View.OnClickListener {
    /**
     * The place code from the intent, sent as placeCode. If the extra is absent it stays null.
     */
    private String cpCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_scence_join_req;
    }

    @Override
    protected void init() {
        cpCode = getIntent().getStringExtra("cpCode");
        ((TextView) findViewById(R.id.tv_join_req_name)).setText(getIntent().getStringExtra("cpName"));
        ((TextView) findViewById(R.id.tv_join_req_code)).setText(cpCode);
        // The logo loads asynchronously, and the default avatar shows until it arrives.
        Glide.with(this).load(getIntent().getStringExtra("cpLogo"))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_default_avatar))
                .into((ImageView) findViewById(R.id.iv_join_req_logo));
        findViewById(R.id.join_req_back).setOnClickListener(this);
        findViewById(R.id.btn_join_req).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only two views are wired to this listener, so any view other than back is the join
        // button.
        if (view.getId() == R.id.join_req_back) {
            finish();
            return;
        }
        // The request carries the user id and the place code, and the login token goes in a
        // header.
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("placeCode", cpCode);
        String url = String.format(NetField.ENTERPRISE, "companyApply/applyJoinPlace");
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(ScenceJoinReqAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("加入申请：", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int retCode = json.getInt("retCode");
                            // Success shows that the request was sent and closes this screen.
                            if (retCode == 200) {
                                Toast.makeText(ScenceJoinReqAC.this, "申请已发送", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (retCode == 500103) {
                                Offline.LoginOffline(ScenceJoinReqAC.this, json.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(ScenceJoinReqAC.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Log.v("发送:", url + "--" + params.toString());
    }

    @Override
    protected void unInit() {
    }
}
