/*
 * Loads the department tree when the screen starts and, after a tree click is confirmed, posts the
 * move; both requests go through request. Every request is sent with the same HTTP id, 100, so
 * onResponse reads the field TAG, set by request before each send, to tell a tree reply from a
 * move reply. A successful move closes the screen without setting a result.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tree.Node;
import com.example.dell.xiaoyu.tree.SimpleTreeAdapter;
import com.example.dell.xiaoyu.tree.TreeItemClickListener;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Moves a company member to another department: shows the company's department tree and, once a
 * department is chosen and confirmed, moves the member there. Started with the company code as
 * "code" and the member's phone as "phone".
 */
public class EnterpriseContactAC extends BaseActivity {
    private ListView listView;
    private String code;
    private String phone;
    /**
     * Kind of the last request sent: 1 loads the tree, 2 moves the member.
     */
    private int TAG;

    @Override
    protected int getLayout() {
        return R.layout.enterprise_contact_ac;
    }

    @Override
    protected void init() {
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        listView = findViewById(R.id.enterprise_contact_list);
        findViewById(R.id.enterprise_contact_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        request(1, "department/listUserDepartment", new HashMap<String, String>());
    }

    @Override
    protected void unInit() {
    }

    /**
     * Adds companyCode and userId to the caller's map itself, then posts it.
     */
    private void request(int tag, String path, Map<String, String> params) {
        TAG = tag;
        params.put("companyCode", code);
        params.put("userId", user_id);
        String url = String.format(NetField.ENTERPRISE, path);
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    private void showTree(JSONArray departments) throws Exception {
        List<Node> nodes = new ArrayList<>();
        for (int i = 0; i < departments.length(); i++) {
            JSONObject department = departments.getJSONObject(i);
            // Node takes strings, so the numeric ids are turned into text. p_code is the parent
            // department's id, which links the flat list into a tree.
            nodes.add(new Node("" + department.getInt("department_id"), "" + department.getInt("p_code"),
                    department.getString("department_name"), "" + department.getInt("number")));
        }
        SimpleTreeAdapter adapter = new SimpleTreeAdapter(listView, this, nodes, 100, 0);
        adapter.setTreeItemClickListener(new TreeItemClickListener() {
            @Override
            public void OnClick(final Node node, int position) {
                new CancelOrOkDialog(EnterpriseContactAC.this, "确定移至" + node.getName() + "？") {
                    @Override
                    public void ok() {
                        Map<String, String> params = new HashMap<>();
                        params.put("mobilePhone", phone);
                        // The id is the department_id text built in showTree.
                        params.put("departmentId", node.getId());
                        request(2, "department/moveDepartmentUser", params);
                        // The dialog closes once the move is sent; the reply decides whether the
                        // screen closes.
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                }.show();
            }
        });
        listView.setAdapter(adapter);
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(EnterpriseContactAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("企业通讯录", response);
            try {
                JSONObject object = new JSONObject(response);
                int retCode = object.getInt("retCode");
                if (retCode == 200) {
                    if (TAG == 1) {
                        // The departments arrive under data.code.
                        showTree(object.getJSONObject("data").getJSONArray("code"));
                    } else {
                        Toast.makeText(EnterpriseContactAC.this, "移动成功", Toast.LENGTH_SHORT).show();
                        // The screen closes after a successful move.
                        finish();
                    }
                } else if (retCode == 500103) {
                    Offline.LoginOffline(EnterpriseContactAC.this, object.getJSONObject("data").getString("offlineTime"));
                } else {
                    Toast.makeText(EnterpriseContactAC.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Parse errors are only printed, leaving the screen as it was.
                e.printStackTrace();
            }
        }
    }
}
