/*
 * Lets the user pick a new access level (unlimited, long-term or temporary) for a user of a lock.
 * init resets the shared permission values held through amUserInformationAC; if master is 1, it
 * shows all three choices, and otherwise it posts to the server and shows only the choices that
 * match the returned user_type. Picking unlimited records the choice and returns RESULT_OK right
 * away. The other two choices open a sub-screen, and a RESULT_OK from that screen is passed back
 * up the same way.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.view.ShapeLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PermissionsModifyAC extends BaseActivity {


    private  Titlebar titlebar;
    /**
     * Each row is shown only through setVisibility calls in init or Datashow, and none of them is
     * ever hidden again.
     */
    @BindView(R.id.re_unlimited)RelativeLayout re_unlimited;
    @BindView(R.id.re_often)RelativeLayout re_often;
    @BindView(R.id.re_temporary)RelativeLayout re_temporary;
    @BindView(R.id.v_unlimited) View vUnlimited;
    @BindView(R.id.v_often) View vOften;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Read and written as the shared place for the chosen permission: init resets it, onResponse
     * fills it, UserPermissions sets the final choice.
     */
    private AmUserInformationAC amUserInformationAC;
    @Override
    protected int getLayout() {
        return R.layout.permissions_user_ac;
    }

    @Override
    protected void init() {
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("修改权限");
        titlebar.setDefaultBackground();
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        // Reset before any request, so Datashow reveals no row when the response has no usable
        // code: user_type1 stays 0, which matches none of its branches.
        amUserInformationAC.user_type1 = 0;
        amUserInformationAC.end_time1 = "";
        amUserInformationAC.begin_time1="";
        amUserInformationAC.weekly_setup1 = "";
        // A master user gets all three choices at once and no request is made, so Datashow is not
        // called on this path.
        if (master == 1) {
            re_unlimited.setVisibility(View.VISIBLE);
            re_often.setVisibility(View.VISIBLE);
            re_temporary.setVisibility(View.VISIBLE);
            vUnlimited.setVisibility(View.VISIBLE);
            vOften.setVisibility(View.VISIBLE);
        }else{
            //请求修改权限接口
            GetPermissionsModify();
        }
    }

    @Override
    protected void unInit() {

    }

    /**
     * Sends userId and deviceCode as form params with loginToken as a header; request id 100
     * reaches MyStringCallback but is not checked there.
     */
    public void GetPermissionsModify() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user_id);
        params.put("deviceCode", lock_id);
        String url = String.format(NetField.TESTSERVICES, "user/allocationPermissions?");
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // The loading dialog is cancelled on both outcomes, and on error Datashow is not
            // called, so no row is revealed by this path.
            shapeLoadingDialog.cancel();
            Log.v("获取修改用户权限失败，失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(PermissionsModifyAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            shapeLoadingDialog.cancel();
            Log.v("获取修改用户权限成功，返回值", response.toString());
            try {
                JSONObject jsonObject = new JSONObject(response);
                int retCode = jsonObject.getInt("retCode");
                String message = jsonObject.getString("message");
                // data is read before retCode is tested, so a missing or non-object data throws
                // here and lands in the catch with no toast.
                JSONObject data = jsonObject.getJSONObject("data");
                if (retCode == 200) {
                    JSONObject code = data.getJSONObject("code");
                    // Example: a code.user_type of 2 leads Datashow to show only the long-term row
                    // and its divider.
                    amUserInformationAC.user_type1 = code.getInt("user_type");
                    amUserInformationAC.end_time1 = code.getString("end_time");
                    amUserInformationAC.begin_time1 = code.getString("begin_time");
                    amUserInformationAC.weekly_setup1 = code.getString("weekly_setup");
                }else if (retCode == 500103){
                    String url = data.getString("offlineTime");
                    Offline.LoginOffline(PermissionsModifyAC.this,url);
               } else {
                    Toast.makeText(PermissionsModifyAC.this, message.toString(), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Datashow is outside the try, so it runs after success, the offline case, an unknown
            // code or a parse failure alike.
            Datashow();
        }
    }

    /**
     *管理员权限来显示几个权限
     */
    public void Datashow() {
        // Type 1 shows all three rows, type 2 only long-term and type 3 only temporary; any other
        // value, including 11, shows none.
        if (amUserInformationAC.user_type1 == 1) {
            re_unlimited.setVisibility(View.VISIBLE);
            re_often.setVisibility(View.VISIBLE);
            re_temporary.setVisibility(View.VISIBLE);
            vUnlimited.setVisibility(View.VISIBLE);
            vOften.setVisibility(View.VISIBLE);
        } else if (amUserInformationAC.user_type1 == 2) {
            re_often.setVisibility(View.VISIBLE);
            vOften.setVisibility(View.VISIBLE);
        } else if (amUserInformationAC.user_type1 == 3) {
            re_temporary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The id list includes all three rows, so every row click comes here, and the choice is made
     * by view id.
     */
    @OnClick({R.id.re_often, R.id.re_temporary, R.id.re_unlimited,})
    public void UserPermissions(View view) {
        switch (view.getId()) {
            case R.id.re_unlimited://无限制
                amUserInformationAC.permissions1 = "无限制";
                // On the Y05 model an unlimited choice is stored as type 11 instead of 1.
                if (Constant.model_name.equals("Y05")){
                    amUserInformationAC.user_type1 = 11;
                }else{
                    amUserInformationAC.user_type1 = 1;
                }

                setResult(RESULT_OK);
                finish();

                break;
            case R.id.re_often://长期
                // Both sub-screens use request code 1; onActivityResult does not check the code,
                // so a result from either one is handled the same.
                Intent intent = new Intent(this, PermissionsOftenModifyAC.class);
                startActivityForResult(intent,1);

                break;
            case R.id.re_temporary://临时
                Intent intent1 = new Intent(this, PermissionsTemporaryModifyAC.class);
                startActivityForResult(intent1,1);

                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a sub-screen finishes this screen with RESULT_OK too, so the caller
        // gets the choice stored there; a cancel keeps this screen open.
        if (resultCode == RESULT_OK ){
            setResult(RESULT_OK);
            finish();
        }
    }

}
