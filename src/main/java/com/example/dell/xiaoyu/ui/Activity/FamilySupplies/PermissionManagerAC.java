/*
 * Lists the members returned by the allocatedList endpoint for the place given by the placeCode
 * extra. init sets up the adapter and starts the request. The callback then either fills the list,
 * shows an empty placeholder, passes an offline notice to Offline, or toasts the server message.
 * Tapping a member opens a detail screen, and the add button opens a picker with the current list;
 * both use request code 1. Any RESULT_OK return reloads the list. The last successful response is
 * kept in data so the add button can pass the current members on.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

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
import com.example.dell.xiaoyu.ui.Activity.article.ArticlePermissonAC;
import com.example.dell.xiaoyu.ui.adapter.PermissionManagerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PermissionManagerAC extends BaseActivity {
    private PermissionManagerAdapter adapter;
    /**
     * Holds the last parsed 200 response; it stays null until one arrives, which disables the add
     * button.
     */
    private PermissionMemberListBean data;
    private String placeCode;

    @BindView(R.id.user_manager_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.permission_manager_null)
    LinearLayout permissionManagerNull;

    @Override
    protected void init() {
        // The screen must be started with an extras bundle, since getExtras() is dereferenced
        // without a check.
        placeCode = (String) getIntent().getExtras().getString("placeCode");

        adapter = new PermissionManagerAdapter(this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new PermissionManagerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Member member) {
                Intent intent = new Intent(PermissionManagerAC.this, PermissionUserInformationAC.class);
                intent.putExtra("placeCode", placeCode);
                intent.putExtra("member", member);

                // The request code is not checked on return; onActivityResult reloads on any
                // RESULT_OK.
                startActivityForResult(intent, 1);
            }
        });
        GetAllocatedList();
    }

    //获取该家里的成员的借用信息
    private void GetAllocatedList() {
        // user_id and the login token equipment_id are inherited from BaseActivity. The reply
        // arrives in MyStringCallback, which does not examine the id 100.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user_id);
        params.put("placeCode", placeCode);

        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/allocatedList");
        OkHttpUtils.get()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }


    @OnClick({R.id.permission_manager_add, R.id.permission_manager_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.permission_manager_add:
                Intent intent = new Intent(this, ArticlePermissonAC.class);
                intent.putExtra("placeCode", placeCode);
                // If no successful response has arrived yet, the built intent is dropped and
                // nothing opens.
                if (data == null || data.getData() == null) {
                    break;
                }
                // The cast selects the Serializable overload of putExtra and fails at run time if
                // the list is not Serializable.
                intent.putExtra("users", (Serializable) data.getData().getList());
                startActivityForResult(intent, 1);
                break;
            case R.id.permission_manager_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the list as it is; any OK result triggers a
        // full reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        GetAllocatedList();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_permission_manager;
    }

    @Override
    protected void unInit() {

    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.v("获取锁信息失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(PermissionManagerAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取锁信息成功返回值", response + "++++" + id);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt and getString throw if retCode or message is absent; the catch below only
                // logs, and the screen keeps its previous state.
                int retCode = jsonObject.getInt("retCode");
                String message = jsonObject.getString("message");
                // "data" is read as an object only for 500103. Otherwise getJSONObject throws into
                // the catch below.
                if (retCode == 500103) {
                    JSONObject jo = jsonObject.getJSONObject("data");
                    String time = jo.getString("offlineTime");
                    // The server's offlineTime string is handed to Offline.LoginOffline unchanged.
                    Offline.LoginOffline(PermissionManagerAC.this, time);
                } else if (retCode == 200) {
                    // data is replaced even when the body has no list, so a later add click sees
                    // getData() null and does nothing.
                    data = GsonUtil.GsonToBean(response, PermissionMemberListBean.class);
                    if (data.getData() == null) {
                        return;
                    }
                    // getList() is dereferenced directly, so a null list ends in the catch below.
                    if (data.getData().getList().size() > 0) {
                        adapter.setData(data.getData().getList());
                        recyclerView.setVisibility(View.VISIBLE);
                        permissionManagerNull.setVisibility(View.GONE);
                    } else {
                        // An empty list does not clear the adapter, so earlier rows stay in it,
                        // hidden behind the placeholder.
                        recyclerView.setVisibility(View.GONE);
                        permissionManagerNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(PermissionManagerAC.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
