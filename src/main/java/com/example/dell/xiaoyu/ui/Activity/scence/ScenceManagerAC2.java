/*
 * Shows the user's places in a list fetched from the server by user id and login token, and opens
 * a detail or join screen for a tapped entry. init sets up the RecyclerView and adapter and makes
 * the first request. onNewIntent and a RESULT_OK from any screen started here clear both the
 * adapter and scenceList before requesting again, because the reply handler only appends.
 * scenceList is shared between the reply handler, which fills it, and click, which reads it by the
 * position the adapter reports, so both must be cleared and filled together.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.Scence;
import com.example.dell.xiaoyu.bean.ScenceListBean;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseDetail4MemberAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseDetailAC;
import com.example.dell.xiaoyu.ui.adapter.ScenceAdapter;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 管理我的场所
 */

public class ScenceManagerAC2 extends BaseActivity implements ScenceAdapter.OnItemClickListener {

    @BindView(R.id.scence_manager_back)
    ImageButton scenceManagerBack;
    @BindView(R.id.recyclerview_scence)
    RecyclerView recyclerView;
    @BindView(R.id.scence_manager_join)
    TextView tvJoin;

    private ScenceAdapter adapter;
    private ScenceListBean data;
    /**
     * Places in display order, family entries first and then company entries. click indexes into
     * this list, so it is always cleared together with the adapter before a reload.
     */
    private ArrayList<Scence> scenceList = new ArrayList<>();
    /**
     * Set to true whenever a screen started from here returns RESULT_OK.
     */
    private boolean hasUpdate = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_scence_manager;
    }

    @Override
    protected void init() {
        tvJoin.setVisibility(View.VISIBLE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ScenceAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // First load; later loads come from onNewIntent and onActivityResult.
        getScenceList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The reply handler appends with addAll, so without clearing both here every entry would
        // appear twice after a reload.
        adapter.clear();
        scenceList.clear();
        getScenceList();
    }

    // 获取场所列表
    private void getScenceList() {
        // The path is formatted into the NetField.TESTSERVICES base address.
        String url = String.format(NetField.TESTSERVICES, "user/placeList");
        Map<String, String> maps = new HashMap<>();
        // user_id and equipment_id come from the base class; the second is sent as the loginToken
        // header.
        maps.put("userId", user_id);
        OkHttpUtils
                .get()
                .url(url)
                .params(maps)
                .addHeader("loginToken", equipment_id)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + maps.toString());
    }


    @Override
    protected void unInit() {
    }


    /**
     * Handles the place list reply. Any exception while parsing or handling it is caught, printed
     * and reported with a toast, so the list stays as it was.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("场所失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(ScenceManagerAC2.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("场所成功，数据：", response);
            try {
                data = GsonUtil.GsonToBean(response, ScenceListBean.class);
                // A retCode of 200 with a non-null body and no places leaves the list empty
                // without any message.
                if (data.getRetCode() == 200) {
                    // Example: 2 family places and 1 company place give scenceList [f1, f2, c1],
                    // so adapter position 2 opens the company branch in click. A null family or
                    // company list throws here and ends in the catch block's "数据异常" toast.
                    if ((data.getData() != null) && (data.getData().getFamilyInfo().size() > 0 || data.getData().getCompanyInfo().size() > 0)) {
                        scenceList.addAll(data.getData().getFamilyInfo());
                        scenceList.addAll(data.getData().getCompanyInfo());
                        adapter.addData(scenceList);
                    }
                } else if (data.getRetCode() == 500103) {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String offlineTime = jsonObject1.getString("offlineTime");
                    Offline.LoginOffline(ScenceManagerAC2.this, offlineTime);

                } else {
                    // Any other code shows the server's own message.
                    Toast.makeText(ScenceManagerAC2.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ScenceManagerAC2.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.scence_manager_back, R.id.scence_manager_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scence_manager_back:
                finish();
                break;
            case R.id.scence_manager_join:
                // 加入
                Intent intentCJ =new Intent(ScenceManagerAC2.this, ScenceCJAC.class);
                intentCJ.putExtra("from_me", true);
                startActivityForResult(intentCJ,1);
                break;
        }
    }

    /**
     * Chooses the screen by the tapped entry: a non-null company_name means a company, where
     * role_code 1 opens the admin detail page and any other role opens the member page. A null
     * company_name means a family and opens ScenceDetailAC. Each branch passes the Scence object
     * under "scence_name" and starts the screen for a result, so changes made there reload this
     * list.
     */
    @Override
    public void click(int i) {
        // 点击事件
        if (scenceList.get(i).getCompany_name() != null) {
            // 企业
            if (scenceList.get(i).getRole_code() == 1) {
                // 管理员
                Intent intent = new Intent(ScenceManagerAC2.this, EnterpriseDetailAC.class);
                // 设置从管理中心进入企业详情页面的标记
                Constant.isFromSm2 = true;
                // Constant.isFromSm2 is a static flag set just before the admin page opens. It
                // stays set after that page returns.
                intent.putExtra("scence_name", scenceList.get(i));
                startActivityForResult(intent,1);
            } else {
                // 普通成员
                Intent intent = new Intent(ScenceManagerAC2.this, EnterpriseDetail4MemberAC.class);
                intent.putExtra("scence_name", scenceList.get(i));
                startActivityForResult(intent,1);
            }
        } else {
            // 家庭
            Intent intent = new Intent(ScenceManagerAC2.this, ScenceDetailAC.class);
            intent.putExtra("scence_name", scenceList.get(i));
            startActivityForResult(intent,1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Every screen started here uses 1, and any of them returning
        // RESULT_OK triggers a full reload.
        if (resultCode == RESULT_OK) {
            // 刷新场所列表
            hasUpdate = true;
            adapter.clear();
            scenceList.clear();
            getScenceList();
        }
    }
}
