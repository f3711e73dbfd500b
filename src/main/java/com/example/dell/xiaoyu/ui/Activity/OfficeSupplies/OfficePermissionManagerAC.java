/*
 * Shows the members who have been granted access to one place's items, and lets the user open or
 * add such grants. init reads placeCode from the starting intent, attaches
 * PermissionManagerAdapter and requests the list. MyStringCallback then parses the reply and
 * either fills the adapter or swaps in the empty layout. Tapping a member and pressing the add
 * button both start another screen for a result, and any RESULT_OK coming back triggers a fresh
 * request, so the list is reloaded rather than edited locally. placeCode is the shared key sent to
 * the server and passed to both child screens.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Member;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.PermissionMemberListBean;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.PermissionUserInformationAC;
import com.example.dell.xiaoyu.ui.adapter.PermissionManagerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class OfficePermissionManagerAC extends BaseActivity {

    @BindView(R.id.user_manager_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.permission_manager_null)
    LinearLayout permissionManagerNull;

    private PermissionManagerAdapter adapter;
    private String placeCode;
    private PermissionMemberListBean data;
    @Override
    protected void init() {
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a placeCode extra or init throws.
        placeCode = getIntent().getExtras().getString("placeCode");
        adapter = new PermissionManagerAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new PermissionManagerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Member member) {
                Intent intent = new Intent(OfficePermissionManagerAC.this,PermissionUserInformationAC.class);
                intent.putExtra("placeCode",placeCode);
                intent.putExtra("member",member);
                // Both this and the add button use request code 1, and onActivityResult does not
                // check it, so a RESULT_OK from either screen reloads the list.
                startActivityForResult(intent, 1);
            }
        });
        // The first load happens here; later loads come only from onActivityResult.
        GetAllocatedList();
    }
    /**
     * 已分配物品接口
     */
    private void GetAllocatedList() {
        // The server is given the user and the place as query parameters, while the login token
        // travels in a header rather than in params.
        Map<String, String> params = new HashMap<>();
        params.put("userId",user_id);
        params.put("placeCode",placeCode);
        // NetField.ENTERPRISE is used as a format pattern, and the path is substituted into its
        // placeholder to form the full URL.
        String fullUrl=String.format(NetField.ENTERPRISE,"placeItem/accreditList");
        // The request id 100 is handed back to both callbacks, which only log it. execute is
        // asynchronous, so the log line below runs without waiting for the reply.
        OkHttpUtils.get()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(fullUrl)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:",fullUrl+"--"+params.toString());
    }
    /**
     * Declared as an inner class so the callbacks can reach this activity's adapter, views and
     * data field.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.v("获取锁信息失败返回值",call.toString()+"++++"+e.toString());
            Toast.makeText(OfficePermissionManagerAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String s, int id) {
            Log.v("获取锁信息成功返回值",s+"++++"+id);
            try {
                // A missing retCode or message field throws before any branch runs. Every
                // exception, including a Gson failure, is only printed and leaves the screen
                // unchanged.
                JSONObject jsonObject = new JSONObject(s);
                int retCode = jsonObject.getInt("retCode");
                String message = jsonObject.getString("message");
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // 500103 ends the session through Offline.LoginOffline using the server's
                // offlineTime. If data is absent, optJSONObject gives null and the getString call
                // throws into the catch below, so nothing visible happens.
                if (retCode==500103){
                    String offlineTime = dataObject.getString("offlineTime");
                    Offline.LoginOffline(OfficePermissionManagerAC.this, offlineTime);
                }else if ( retCode == 200 ){
                    // The whole reply is parsed a second time, now into the bean, and kept in the
                    // data field.
                    data =GsonUtil.GsonToBean(s,PermissionMemberListBean.class);
                    // Example: a 200 reply whose list has 3 members shows the list and hides the
                    // empty layout. An empty list does the reverse, and a null data object leaves
                    // both views as they were.
                    if (data.getData()!=null){
                        if (data.getData().getList().size() > 0 ){
                            adapter.setData(data.getData().getList());
                            recyclerView.setVisibility(View.VISIBLE);
                            permissionManagerNull.setVisibility(View.GONE);
                        }else {
                            recyclerView.setVisibility(View.GONE);
                            permissionManagerNull.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // Any other code shows the server's message and leaves the list unchanged.
                    Toast.makeText(OfficePermissionManagerAC.this,message,Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.permission_manager_back, R.id.permission_manager_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.permission_manager_back:
                finish();
                break;
            case R.id.permission_manager_add:
                Intent intent = new Intent(this,OfficeArticlePermissonAC.class);
                intent.putExtra("placeCode",placeCode);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as pressing back in the child screen, keeps the current list
        // without sending a request.
        if (resultCode == RESULT_OK){
            GetAllocatedList();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_permission_manager;
    }

    @Override
    protected void unInit() {

    }
}
