/*
 * Lists the batch authorization logs for the companyCode passed in the intent, which are fetched
 * with a GET request when the activity starts. The reply is parsed first for retCode, then as an
 * AuthorizedLog. The adapter is created on the first non-empty result and updated after that, and
 * an empty result shows the authNullFa placeholder. The add icon opens BatchAuthorizationAC, and a
 * row tap opens BatchAuthorizationDetailAC with that log. A RESULT_OK from either screen triggers
 * a fresh fetch.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.AuthorizedLog;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.BatchAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchAuthorizationListAC extends BaseActivity implements BatchAdapter.OnItemClickListener {
    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.titlebar)
    TextView titlebar;
    @BindView(R.id.batch_recyclerView)
    RecyclerView recylerview;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.auth_null_fa)
    LinearLayout authNullFa;
    /**
     * Null until a successful reply with at least one entry, and reused for every later refresh.
     */
    private BatchAdapter adapter;
    private String companyCode;
    /**
     * The most recent successful reply, which click reads to find the tapped entry.
     */
    private AuthorizedLog data;

    @Override
    protected int getLayout() {
        return R.layout.batch_authorization_list_ac;
    }

    @Override
    protected void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);

        recylerview.setLayoutManager(manager);
        recylerview.setHasFixedSize(true);
        // The intent must carry extras with "companyCode", and the value is sent as-is in every
        // fetch.
        companyCode = getIntent().getExtras().getString("companyCode");
        getAuthorizedLog();


    }

    private void getAuthorizedLog() {
        Map<String, String> map = new HashMap<>();
        map.put("companyCode", companyCode);

        String url = String.format(NetField.ENTERPRISE, "device/getAuthorizedLog");
        // The reply is handled asynchronously by MyStringCallback, and the request id 100 is not
        // checked there.
        OkHttpUtils.get().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());

    }

    @Override
    protected void unInit() {

    }


    @OnClick({R.id.img_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_add:
                // The company code is passed on under the key "code", not "companyCode".
                Intent intent = new Intent(BatchAuthorizationListAC.this, BatchAuthorizationAC.class);//批量设备授
                intent.putExtra("code", companyCode);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so both 1 (add) and 2 (detail delete) reload the list
        // when the child returns RESULT_OK.
        if (resultCode == RESULT_OK) {

           getAuthorizedLog();
        }
    }

    @Override
    public void click(int i) {//点击进详情
        Intent intent = new Intent(BatchAuthorizationListAC.this, BatchAuthorizationDetailAC.class);
        // Index i refers to data.getData() from the latest load. Rows exist only after the adapter
        // is built from a successful reply, so data is set by then.
        intent.putExtra("AuthLog", (Serializable) data.getData().get(i));
        startActivityForResult(intent,2);
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {

            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(BatchAuthorizationListAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response.toString());
            // The reply is parsed once as BaseReponse just to read retCode, then parsed again as
            // AuthorizedLog only on 200.
            BaseReponse baseReponse = GsonUtil.GsonToBean(response.toString(), BaseReponse.class);
            if (baseReponse.getRetCode() == 200) {
                data = GsonUtil.GsonToBean(response.toString(), AuthorizedLog.class);
                // Once the adapter exists it is updated even with an empty list, and only the
                // visibility switches between the list and the placeholder.
                if (adapter != null) {
                    adapter.update(data);
                    if (data.getData() == null || data.getData().size() <= 0) {
                        recylerview.setVisibility(View.GONE);
                        authNullFa.setVisibility(View.VISIBLE);
                    } else {
                        recylerview.setVisibility(View.VISIBLE);
                        authNullFa.setVisibility(View.GONE);
                    }
                } else {
                    // No adapter is built for an empty first result, so a later non-empty reply
                    // still takes this branch and creates one.
                    if (data.getData() != null && data.getData().size() > 0) {
                        adapter = new BatchAdapter(BatchAuthorizationListAC.this,BatchAuthorizationListAC.this,data.getData());
                        recylerview.setAdapter(adapter);
                        recylerview.setVisibility(View.VISIBLE);
                        authNullFa.setVisibility(View.GONE);

                    } else {
                        recylerview.setVisibility(View.GONE);
                        authNullFa.setVisibility(View.VISIBLE);

                    }
                }
            } else if (baseReponse.getRetCode() == 500103) {
                // For code 500103 the raw reply is parsed again to read data.offlineTime for
                // Offline.LoginOffline. A parse failure is only printed.
                JSONObject object2 = null;
                try {
                    object2 = new JSONObject(response);
                    JSONObject object3 = object2.getJSONObject("data");
                    String offline = object3.getString("offlineTime");
                    Offline.LoginOffline(BatchAuthorizationListAC.this, offline);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {

                // Any other retCode shows the server's message as a toast, and the list keeps its
                // current content.
                Toast.makeText(BatchAuthorizationListAC.this, baseReponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
