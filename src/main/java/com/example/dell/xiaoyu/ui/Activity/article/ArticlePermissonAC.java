/*
 * Lets the user pick members and grant them a permission level for one place, then posts the
 * choice to the server. init reads placeCode and the existing members from the launching intent
 * and maps the switch to permission 2 when on, or 1 when off. Tapping the member row opens
 * PermissionManagerAddAC for a result, and onActivityResult rebuilds the id and name strings from
 * the returned list. The OK button sends updatePermission only when some ids were collected.
 * MyStringCallback handles the reply: success closes the screen with RESULT_OK, retCode 500103
 * starts the offline flow, and other codes show the server message.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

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
import com.example.dell.xiaoyu.bean.Member;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.PermissionManagerAddAC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlePermissonAC extends BaseActivity {

    @BindView(R.id.sw_permission)
    Switch swPermission;
    @BindView(R.id.permission_manager_add_tv_user_num)
    TextView tv_user;

    private String placeCode;
    private List<Member> userExist;
    private List<Member> userSelected;
    /**
     * Set to 1 by updatePermission and to 2 by updatePlacePermission, recording which request went
     * out last.
     */
    private int TAG;
    /**
     * Starts at 1 and only changes through the switch listener; it is sent as its decimal string.
     */
    private int permission = 1;
    /**
     * Each selected user id is followed by "_", so ids 5 and 9 give "5_9_". Both builders are
     * rebuilt on every successful pick.
     */
    private StringBuilder employees_id = new StringBuilder();
    private StringBuilder employees_name = new StringBuilder();
    @Override
    protected void init() {
        placeCode = getIntent().getStringExtra("placeCode");
        // Unchecked cast of the "users" extra. The list is passed on to the picker as
        // "unselecteds".
        userExist = (List<Member>) getIntent().getSerializableExtra("users");
        swPermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    permission = 2;
                } else {
                    permission = 1;
                }
            }
        });
    }

    private void updatePermission(){
        TAG = 1;
        // TESTSERVICES is a format pattern whose placeholder is filled with the endpoint path.
        String url = String.format(NetField.TESTSERVICES,"deviceStorageItems/allotPermission");
        Map<String, String> map = new HashMap<>();
        map.put("userIds",employees_id.toString());
        map.put("placeCode", placeCode);
        map.put("permission",String.valueOf(permission));
        // The inherited equipment_id goes in the loginToken header, and each request gets its own
        // MyStringCallback instance.
        OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }

    /**
     * Posts only placeCode and the inherited user_id; the switch value and selected members are
     * not sent.
     */
    private void updatePlacePermission(){
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES,"deviceStorageItems/updateItemPermissionByPlaceCode");
        Map<String, String> map = new HashMap<>();
        map.put("placeCode", placeCode);
        map.put("userId", user_id);
        OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_article_permisson;
    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.article_permision_back, R.id.permission_manager_add_rl_user,R.id.permission_manager_add_bun_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_permision_back:
                finish();
                break;

            case R.id.permission_manager_add_rl_user:
                Intent intent = new Intent(ArticlePermissonAC.this, PermissionManagerAddAC.class);
                Bundle bundle = new Bundle();
                bundle.putString("code", placeCode);
                intent.putExtras(bundle);
                // userSelected stays null until the first result arrives, so the first launch
                // passes a null "selecteds" extra.
                intent.putExtra("selecteds", (Serializable) userSelected);
                intent.putExtra("unselecteds", (Serializable) userExist);
                // Request code 1 is not checked in onActivityResult, which looks only at
                // resultCode.
                startActivityForResult(intent, 1);
                break;

            case R.id.permission_manager_add_bun_ok:
                // The StringBuilder is accepted as a CharSequence. It is still empty when no pick
                // has returned or an empty list came back, and in both cases a toast is shown
                // instead of a request.
                if (TextUtils.isEmpty(employees_id)) {
                    Toast.makeText(ArticlePermissonAC.this, "请选择成员", Toast.LENGTH_SHORT).show();
                }else{
                    updatePermission();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both builders are cleared first so a new pick replaces the previous selection
            // instead of appending to it.
            employees_id.delete(0,employees_id.length());
            employees_name.delete(0, employees_name.length());
            userSelected = (List<Member>) data.getSerializableExtra("selecteds");
            // An empty list restores the placeholder label and leaves employees_id empty, so OK
            // will not send.
            if(userSelected.size()==0){
                tv_user.setText("请选择");
            }else {
                for (int i = 0; i < userSelected.size(); i++) {
                    employees_id.append(userSelected.get(i).getUser_id()).append("_");
                    employees_name.append(userSelected.get(i).getUsername()).append(",");
                }
                // Removes only the trailing comma, so "A,B," becomes "A,B"; employees_id keeps its
                // trailing "_".
                employees_name.deleteCharAt(employees_name.length() - 1);
                tv_user.setText(employees_name.toString());
            }
        }
    }

    /**
     * Both request methods share this callback, which switches on the reply's retCode and never
     * reads TAG.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            // Failures are logged and the user gets a message; the screen stays open.
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(ArticlePermissonAC.this, "修改失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int i) {
            Log.v("获取成功", response.toString());
            // The raw reply is parsed into BaseReponse only to read retCode and message.
            BaseReponse baseReponse = GsonUtil.GsonToBean(response.toString(), BaseReponse.class);
            if(baseReponse.getRetCode() == 200){
                ToastUtils.show(ArticlePermissonAC.this, "修改成功", Toast.LENGTH_SHORT);
                setResult(RESULT_OK);
                finish();
            }else if (baseReponse.getRetCode() == 500103) {
                try {
                    JSONObject object1 = new JSONObject(response);
                    JSONObject object = object1.getJSONObject("data");
                    String offlineTime = object.getString("offlineTime");
                    Offline.LoginOffline(ArticlePermissonAC.this,offlineTime);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }else{
                // Any other retCode shows the server's message and keeps the screen open for
                // another try.
                Toast.makeText(ArticlePermissonAC.this,baseReponse.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
