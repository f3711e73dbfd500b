/*
 * Lets the user pick people and grant them a permission on one place, identified by the placeCode
 * extra. init reads placeCode and the users who already have access from the launching Intent. The
 * user row opens OfficePermissionManagerAddAC for a result, and onActivityResult turns the
 * returned list into an id string and a name label. The confirm button posts those ids, the place
 * and the permission level to placeItem/accredit. MyStringCallback then finishes with RESULT_OK on
 * success, sends the user to the offline flow on code 500103, or shows the server message.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.DepartmentUsertCode;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficeArticlePermissonAC extends BaseActivity {


    //请求
    private int TAG;
    @BindView(R.id.sw_permission)
    Switch swPermission;
    private String placeCode;
    /**
     * Latest list returned by the picker; it is null until a result comes back, and it is passed
     * back to the picker so earlier choices stay selected.
     */
    private List<DepartmentUsertCode> userSelected;
    private List<DepartmentUsertCode> userExist;
    @BindView(R.id.permission_manager_add_tv_user_num)
    TextView tv_user;
    /**
     * Level sent to the server: 2 while the switch is on, 0 when off; since init hides the switch,
     * the request sends 2 unless the switch's state changes.
     */
    private int permission = 2;
    /**
     * Selected user ids, each followed by "_"; ids 5 and 9 give "5_9_", and this exact string is
     * sent as userIds.
     */
    private StringBuilder employees_id = new StringBuilder();
    private StringBuilder employees_name = new StringBuilder();
    @BindView(R.id.tv_permission_tip)
    TextView tv_tips;
    @BindView(R.id.tv_permission_tip2)
    TextView tv_tips2;

    @Override
    protected void init() {
        placeCode = getIntent().getStringExtra("placeCode");
        // Users who already hold access; passed to the picker as "unselecteds" and left null if
        // the caller supplied no "users" extra.
        userExist = (List<DepartmentUsertCode>) getIntent().getSerializableExtra("users");

        swPermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    permission = 2;
                } else {
                    permission = 0;
                }

            }
        });

        // This screen shows the user-permission tip text and hides the switch.
        tv_tips.setText("用户权限");
        tv_tips2.setVisibility(View.VISIBLE);
        swPermission.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_article_permisson;
    }

    @Override
    protected void unInit() {

    }

    private void updatePermission() {
        TAG = 1;
        // Sends the place, the acting user (user_id) and the chosen ids, with equipment_id as the
        // loginToken header; both of these values are inherited fields.
        String url = String.format(NetField.ENTERPRISE, "placeItem/accredit");
        Map<String, String> params = new HashMap<>();
        params.put("userIds", employees_id.toString());
        params.put("userId", user_id);
        params.put("placeCode", placeCode);
        params.put("permission", String.valueOf(permission));
        // The request id 100 reaches the callback's id parameter, which the callback does not
        // read.
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build().execute(new MyStringCallback());

        Log.v("发送:", url + "--" + params.toString());
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            // A network or transport failure only shows a toast; the screen stays open so the user
            // can retry.
            ToastUtils.show(OfficeArticlePermissonAC.this, "修改失败", Toast.LENGTH_SHORT);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            // Only retCode 200 counts as success; setResult must come before finish so the
            // launching activity receives RESULT_OK.
            if (reponse.getRetCode() == 200) {
                ToastUtils.show(OfficeArticlePermissonAC.this, "修改成功", Toast.LENGTH_SHORT);
                setResult(RESULT_OK);
                finish();
            } else if (reponse.getRetCode() == 500103) {
                try {
                    // The raw response is parsed a second time because the offline time sits under
                    // data.offlineTime, which the BaseReponse bean does not expose here.
                    String s = new JSONObject(response).getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(OfficeArticlePermissonAC.this, s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(OfficeArticlePermissonAC.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @OnClick({R.id.article_permision_back, R.id.permission_manager_add_rl_user, R.id.permission_manager_add_bun_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_permision_back:
                finish();
                break;
            case R.id.permission_manager_add_rl_user:
                Intent intent = new Intent(this, OfficePermissionManagerAddAC.class);
                Bundle data = new Bundle();
                data.putString("code", placeCode);
                intent.putExtras(data);
                intent.putExtra("selecteds", (Serializable) userSelected);
                intent.putExtra("unselecteds", (Serializable) userExist);
                startActivityForResult(intent, 1);
                break;
            case R.id.permission_manager_add_bun_ok:
                // The id builder is empty until the picker returns a non-empty list, so this
                // blocks sending with no users chosen.
                if (TextUtils.isEmpty(employees_id)) {
                    Toast.makeText(this, "请选择成员", Toast.LENGTH_SHORT).show();
                    return;
                }
                updatePermission();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; a cancelled pick leaves the previous selection and strings
        // as they were.
        if (resultCode == RESULT_OK) {
            // Both builders are cleared first so a new pick replaces the old one rather than
            // appending to it.
            employees_id.delete(0, employees_id.length());
            employees_name.delete(0, employees_name.length());
            userSelected = (List<DepartmentUsertCode>) data.getSerializableExtra("selecteds");
            if (userSelected.size() == 0) {
                tv_user.setText("请选择");
            } else {
                for (int i = 0; i < userSelected.size(); i++) {
                    employees_id.append(userSelected.get(i).getUser_id()).append("_");
                    employees_name.append(userSelected.get(i).getTrue_name()).append(",");
                }
                // Drops the trailing comma; the loop ran at least once here, so "A,B," becomes
                // "A,B" for the label.
                employees_name.deleteCharAt(employees_name.length() - 1);
                tv_user.setText(employees_name.toString());
            }
        }

    }
}
