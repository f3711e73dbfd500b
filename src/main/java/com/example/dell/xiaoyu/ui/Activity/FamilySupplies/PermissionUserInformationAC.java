/*
 * Shows one member's details for a place and lets the user change that member's permission or
 * remove the member, each through a POST request. init reads the placeCode and member extras and
 * fills the views. A place code starting with "CP" selects a department-and-role layout, and any
 * other code shows a permission switch. Flipping the switch calls updatePermission, and the delete
 * button calls updatePermission2 or remove depending on the same prefix. Every request shares
 * MyStringCallback, which picks its reaction from the TAG field set by the request method called
 * last. hasUpdate records a successful change so that leaving the screen returns RESULT_OK.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.Member;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionUserInformationAC extends BaseActivity {
    @BindView(R.id.tv_permission_img)
    CircleImageView tvPermissionImg;
    @BindView(R.id.tv_permission_id_master)
    TextView tvPermissionIdMaster;
    @BindView(R.id.tv_permission_name)
    TextView tvPermissionName;
    @BindView(R.id.tv_permission_phone)
    TextView tvPermissionPhone;
    @BindView(R.id.sw_permission)
    Switch swPermission;
    @BindView(R.id.re_key_or_permission)
    RelativeLayout reKeyOrPermission;
    @BindView(R.id.tv_delete_permission_user)
    Button tvDeletePermissionUser;
    @BindView(R.id.tv_permission_department)
    TextView tvPermissionDepartment;
    @BindView(R.id.tv_permission_str)
    TextView tvPermissionStr;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;
    @BindView(R.id.ll_permission_department)
    LinearLayout llPermissionDepartment;

    /**
     * Holds 2 when the switch was turned on and 1 when it was turned off. updatePermission sends
     * it.
     */
    private int permission;
    private Member member;
    private String placeCode;
    /**
     * Becomes true after a permission change succeeds. Leaving with img_back or the Back key then
     * reports RESULT_OK.
     */
    private  boolean hasUpdate;
    /**
     * Records the last request sent: 1 for remove, 2 for updatePermission, 3 for
     * updatePermission2. MyStringCallback reads it, so each response is matched to the latest
     * request, not to the one it answers.
     */
    private int TAG;
    @Override
    protected int getLayout() {
        return R.layout.activity_permission_information;
    }

    @Override
    protected void init() {
        // init and onViewClicked both call startsWith on this value, so the intent has to supply
        // it.
        placeCode = getIntent().getStringExtra("placeCode");
        // If no member is passed, the views keep their layout defaults but the switch listener is
        // still attached.
        member = (Member) getIntent().getSerializableExtra("member");
        if (member != null) {
            // Glide skips both the memory and disk caches, so the current head image is fetched on
            // every visit. The default avatar shows while it loads.
            Glide
                    .with(this)
                    .load(member.getUser_head_img())
                    .apply(RequestOptions
                            .skipMemoryCacheOf(true)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .placeholder(R.drawable.ic_default_avatar))
                    .into(tvPermissionImg);
            tvPermissionName.setText(member.getTrue_name());
            tvPermissionPhone.setText(member.getMobile_phone());
            // In the "CP" branch the switch row is hidden, and the permission and department rows
            // are shown.
            if (placeCode.startsWith("CP")) {
                reKeyOrPermission.setVisibility(View.GONE);
                llPermission.setVisibility(View.VISIBLE);
                llPermissionDepartment.setVisibility(View.VISIBLE);
                tvPermissionDepartment.setText(member.getDepartment_name());
                // When item_permiss is 1 the member is shown as an administrator. The delete
                // button and the permission row are hidden, so nothing can be changed here.
                if (member.getItem_permiss() == 1) {
                    tvPermissionIdMaster.setText("管理员");
                    reKeyOrPermission.setVisibility(View.GONE);
                    tvDeletePermissionUser.setVisibility(View.GONE);
                    llPermission.setVisibility(View.GONE);
                }else {
                    tvPermissionIdMaster.setText("成员");
                    tvPermissionStr.setText("可管理");
                }

            }else {
                // The switch is off only when permissionStr is exactly "可查看". Any other text
                // leaves it on.
                if (member.getPermissionStr().equals("可查看")) {
                    swPermission.setChecked(false);
                }else {
                    swPermission.setChecked(true);
                }
                // When role_code is 1 the switch row and delete button are hidden, the same as for
                // an administrator in the "CP" branch.
                if (member.getRole_code() == 1) {
                    tvPermissionIdMaster.setText("管理员");
                    reKeyOrPermission.setVisibility(View.GONE);
                    tvDeletePermissionUser.setVisibility(View.GONE);
                } else {
                    tvPermissionIdMaster.setText("成员");
                }
            }
        }
        // The listener is attached after the setChecked calls above, so setting the initial state
        // sends no request.
        swPermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a change made by touch. For example, tapping the
                // switch on sets permission to 2 and sends it, while a programmatic setChecked
                // sends nothing.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        permission = 2;
                    }else {
                        permission = 1;
                    }
                    updatePermission();
                }
            }
        });

    }

    /**
     * 修改用户权限
     */
    private void updatePermission() {
        // TAG is set before execute, so the callback sees 2 when this response arrives.
        TAG = 2;
        // The endpoint path is substituted into the NetField.TESTSERVICES format string.
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/allotPermission");
        Map<String, String> map = new HashMap<>();
        map.put("userIds", member.getUser_id());
        map.put("placeCode", placeCode);
        map.put("permission", String.valueOf(permission));
        //创建请求实体
        OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }
    /**
     * 移除用户权限
     */
    private void updatePermission2() {
        TAG = 3;
        // Removal from a "CP" place uses the ENTERPRISE base. It sends permission "0" and adds the
        // current user's user_id.
        String url = String.format(NetField.ENTERPRISE, "placeItem/accredit");
        Map<String, String> map = new HashMap<>();
        map.put("userIds", member.getUser_id());
        map.put("userId", user_id);
        map.put("placeCode", placeCode);
        map.put("permission", "0");
        //创建请求实体
        OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }
    /**
     * Shared by all three requests. A network failure only shows a toast, and TAG, hasUpdate and
     * the screen stay as they were.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(PermissionUserInformationAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String s, int id) {
            Log.v("获取成功", s);
            BaseReponse gsonEdit = GsonUtil.GsonToBean(s, BaseReponse.class);
            // A retCode of 200 counts as success, and the branch taken depends on TAG.
            if (gsonEdit.getRetCode() == 200) {
                if (TAG == 1) {
                    ToastUtils.show(PermissionUserInformationAC.this, "删除成功", 0);
                    // After a removal the screen returns RESULT_OK and closes at once, so the
                    // caller can reload its list.
                    setResult(RESULT_OK);
                    finish();
                } else if (TAG == 2) {
                    // After a permission change the screen stays open. hasUpdate holds RESULT_OK
                    // back until the user leaves.
                    hasUpdate = true;
                    ToastUtils.show(PermissionUserInformationAC.this, "修改成功", 0);
                }else if (TAG == 3) {
                    ToastUtils.show(PermissionUserInformationAC.this, "移除成功", 0);
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (gsonEdit.getRetCode() == 500103) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    String off = jsonObject.getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(PermissionUserInformationAC.this,off);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other retCode shows the server's message text.
                Toast.makeText(PermissionUserInformationAC.this, gsonEdit.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @OnClick({R.id.img_back, R.id.tv_delete_permission_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // RESULT_OK is set only if a change succeeded, so the caller can skip reloading
                // otherwise.
                if (hasUpdate) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tv_delete_permission_user:
                // The same "CP" prefix test as in init picks the endpoint: updatePermission2 for
                // those places, remove for all others.
                if (placeCode.startsWith("CP")) {
                    updatePermission2();
                }else {
                    remove();
                }
                break;
        }
    }
    /**
     * 移除用户权限
     */
    private void remove() {
        // TAG 1 makes a successful response close the screen with RESULT_OK.
        TAG = 1;
        Map<String, String> map = new HashMap<>();
        // This endpoint takes the member's id under "userId", unlike updatePermission, which sends
        // "userIds".
        map.put("userId", member.getUser_id());
        map.put("placeCode", placeCode);
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/removeUserPermission");
        //创建请求实体
        OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and behaves like img_back. Other keys get the default handling.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                if (hasUpdate) {
                    setResult(RESULT_OK);
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void unInit() {

    }
}
