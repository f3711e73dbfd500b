/*
 * Shows one household member's profile and lets the viewer rename them, open their lock list,
 * delete them, or, when the owner is viewing their own entry, open the contact screen. init reads
 * every value from the launching intent's extras and then shows or hides controls by comparing
 * user_id, click_id and owner. Rename and delete both post through OkHttpUtils to the same
 * MyStringCallback, which reads TAG to tell which request it is answering. Any successful change
 * sets hasUpdate, and leaving the screen then returns RESULT_OK so the caller can refresh.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BindDevice;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseContactAC;
import com.example.dell.xiaoyu.ui.other.ConformDialog;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Shows one family member's details. What can be changed depends on whether the logged-in user
 * (user_id) is the owner and whether the viewed member (click_id) is that user or the owner.
 */
public class EmployeeInformationAC2 extends BaseActivity {
    @BindView(R.id.tv_member_info_master_img)
    CircleImageView tvMemberInfoMasterImg;
    @BindView(R.id.member_info_tag)
    TextView memberInfoTag;
    @BindView(R.id.tv_member_info_master_name)
    TextView tvMemberInfoMasterName;
    @BindView(R.id.tv_member_info_master_phone)
    TextView tvMemberInfoMasterPhone;
    @BindView(R.id.tv_member_info_per)
    TextView tvMemberInfoPer;
    @BindView(R.id.tv_member_info_lock_num)
    TextView tvMemberInfoLockNum;
    @BindView(R.id.tv_member_info_delete_user)
    TextView tvMemberInfoDeleteUser;
    @BindView(R.id.re_member_info_lock_num)
    LinearLayout reMemberInfoLockNum;
    @BindView(R.id.bbb)
    ImageView ivMemberInfoLockArrow;
    @BindView(R.id.tv_member_info_move)
    TextView tvMemberInfoMove;
    @BindView(R.id.nnn)
    ImageView ivMemberInfoNameArrow;
    /**
     * Devices bound to the viewed member, taken from the "deviceList" extra and passed on to the
     * lock screen without changes.
     */
    private ArrayList<BindDevice> list;
    /**
     * Id of the member being viewed. It is compared with user_id and owner to pick what is
     * visible, and it is sent as userId in both requests.
     */
    private String click_id;
    private ArrayList<HashMap<String, Object>> listItem;

    private int roleCode; //*获取跳转来，被改用户的角色信息*
    private String owner; //记录家庭拥有人

    /**
     * Household code from the "FamilyCode" extra. It is sent as familyCode when renaming and as
     * placeCode when deleting.
     */
    private String familyCode;
    /**
     * Unmasked phone from the extras. Only the on-screen copy is masked, so this raw value is what
     * the move screen receives.
     */
    private String phonenum;
    /**
     * Set to 1 by updateName and to 2 by deleteUser before the request goes out. MyStringCallback
     * reads it when the response arrives, so it reflects whichever request was sent last.
     */
    private int TAG;
    /**
     * Set from the dialog before validation runs, and shown by onResponse only after the rename
     * succeeds.
     */
    private String newName;
    private int type;
    private boolean hasUpdate, canUpdateName; //标记是否有过更新信息的动作，用于返回时界面刷新
    private String userName;
    private String name;

    @Override
    protected void init() {
        // Requires the extras "deviceList", "click_id" and "owner". Without any of them, init fails
        // before the view is complete.
        Bundle bundle = getIntent().getExtras();
        list = (ArrayList<BindDevice>) bundle.getSerializable("deviceList");
        // Shows the count passed in, for example 3 devices gives "3台". onActivityResult replaces
        // it later with the count the lock screen returns.
        tvMemberInfoLockNum.setText("" + list.size() + "台");
        String tv_name = bundle.getString("tv_name");
        tvMemberInfoMasterName.setText(tv_name);
        click_id = bundle.getString("click_id");
        familyCode = bundle.getString("FamilyCode");
        listItem = new ArrayList<>();
        // A user never sees the delete option on their own entry. The ownership check below can
        // hide it for other cases too.
        if (click_id.equals(user_id)) {
            tvMemberInfoDeleteUser.setVisibility(View.GONE);
        } else {
            tvMemberInfoDeleteUser.setVisibility(View.VISIBLE);
        }
        phonenum = bundle.getString("tv_phone");
        // Replaces characters 3 to 6 with stars, so "13812345678" shows as "138****5678". A
        // seven-character value ends in stars, as in "123****". When the phone is empty or six
        // characters or fewer, the text is not set at all.
        if (!TextUtils.isEmpty(phonenum) && phonenum.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phonenum.length(); i++) {
                char c = phonenum.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tvMemberInfoMasterPhone.setText(sb.toString());
        }
        String user_img = bundle.getString("user_img");
        // Skips both the memory cache and the disk cache, so the avatar is fetched again every
        // time the screen opens. The default avatar shows while it loads.
        Glide.with(this).load(user_img).apply(RequestOptions.skipMemoryCacheOf(true).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).placeholder(R.drawable.ic_default_avatar)).into(tvMemberInfoMasterImg);
        roleCode = bundle.getInt("role_code");
        // Only 1 selects the administrator label and permission text. Any other value gets the
        // member label, including 0, which is what getInt returns when "role_code" is missing.
        if (roleCode != 1) {
            memberInfoTag.setText("成员");
            tvMemberInfoPer.setText("使用权限");
        } else {
            memberInfoTag.setText("管理员");
            tvMemberInfoPer.setText("管理员权限");
        }
        owner = bundle.getString("owner");
        // Non-owners can never delete. When they view the owner, the lock row and the name's arrow
        // are hidden and the name stays read-only. When they view anyone else, the lock row shows
        // but its arrow is hidden, which blocks opening the lock list below.
        if (!user_id.equals(owner)) {
            tvMemberInfoDeleteUser.setVisibility(View.GONE);
            if (click_id.equals(owner)) {
                reMemberInfoLockNum.setVisibility(View.GONE);
                ivMemberInfoNameArrow.setVisibility(View.GONE);
            } else {
                reMemberInfoLockNum.setVisibility(View.VISIBLE);
                canUpdateName = true;
                ivMemberInfoLockArrow.setVisibility(View.GONE);
            }
        } else {
            // The move option only appears when the owner opens their own entry.
            if (click_id.equals(owner)) {
                tvMemberInfoMove.setVisibility(View.VISIBLE);
            }
            canUpdateName = true;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_info;
    }

    /**
     * Every click listener set up by the view binding calls this method, and it branches on the id
     * of the view that was clicked.
     */
    @OnClick({R.id.member_info_back, R.id.ll_member_info_update_name, R.id.re_member_info_lock_num, R.id.tv_member_info_move, R.id.tv_member_info_delete_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_info_back:
                // Only report RESULT_OK after a rename or a lock-count change, so the caller
                // refreshes only when something changed.
                if (hasUpdate)
                    setResult(RESULT_OK);
                this.finish();
                break;
            case R.id.ll_member_info_update_name:
                if (!canUpdateName)
                    return;
                // The dialog opens with the current displayed name filled in. ok receives whatever
                // the user typed.
                final FingerDialog dialog = new FingerDialog(this, "姓名", "请输入名称", tvMemberInfoMasterName.getText().toString()) {
                    @Override
                    public void ok(String msg) {
                        newName = msg;
                        // The name is rejected when it is blank after trimming or longer than 12
                        // characters, so "   " and a 13-character name both show the length toast.
                        // The length check and the value sent both use the untrimmed text. The
                        // dialog closes in every case.
                        if (msg.trim().length() == 0) {
                            Toast.makeText(EmployeeInformationAC2.this, "昵称为1-12个字", Toast.LENGTH_SHORT).show();
                        } else if (msg.length() > 12) {
                            Toast.makeText(EmployeeInformationAC2.this, "昵称为1-12个字", Toast.LENGTH_SHORT).show();
                        } else {
                            updateName(msg);
                        }
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                };
                dialog.show();
                break;
            case R.id.re_member_info_lock_num:
                //如果list为空，就不能往下跳转
                if (list.size() > 0) {
                    // A hidden arrow marks the non-owner case, where the row shows the count but
                    // must not open.
                    if (ivMemberInfoLockArrow.getVisibility() != View.GONE) {
                        Intent i = new Intent(this, EmployeeLockAC2.class);
                        Bundle bun = new Bundle();
                        bun.putSerializable("device_list", list);
                        bun.putInt("role", roleCode);  //传递用户的角色
                        bun.putString("click_id", click_id);  //传递用户的ID
                        i.putExtras(bun);
                        startActivityForResult(i, 1);
                    }
                }
                break;
            // Sends familyCode and the unmasked phone to EnterpriseContactAC. No result is
            // expected back.
            case R.id.tv_member_info_move:
                Intent intent = new Intent(this, EnterpriseContactAC.class);
                intent.putExtra("code", familyCode);
                intent.putExtra("phone", phonenum);
                startActivity(intent);
                break;
            case R.id.tv_member_info_delete_user:
                // Nothing is sent until the user confirms. Confirming always calls deleteUser with
                // type 2.
                FingerDialog dialog2 = new FingerDialog(this, "提示", "确定删除该成员吗？", false) {
                    @Override
                    public void ok() {
                        deleteUser(2);
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                };
                dialog2.show();
                break;

            default:
                break;
        }

    }

    /**
     * 修改家庭成员真实姓名
     *
     * @param newName 新的姓名
     */
    private void updateName(String newName) {
        TAG = 1;
        Map<String, String> m = new HashMap<>();
        m.put("newName", newName);
        m.put("userId", click_id);
        m.put("familyCode", familyCode);
        // The owner id from the extras is sent as the grantor, not the logged-in user.
        m.put("grantorId", owner);
        String url = String.format(NetField.ENTERPRISE, "userFamily/updateTrueName");
        OkHttpUtils
                .post()
                .params(m)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + m.toString());
    }

    /**
     * 删除家庭成员
     */
    private void deleteUser(int type) {
        // The type is stored as well as sent.
        TAG = 2;
        this.type = type;
        Map<String, String> m = new HashMap<>();
        m.put("placeCode", familyCode);
        m.put("userId", click_id);
        // Unlike updateName, the acting user here is user_id, the logged-in user.
        m.put("grandId", user_id);
        m.put("type", String.valueOf(type));
        String url = String.format(NetField.ENTERPRISE, "user/removeMember");
        OkHttpUtils
                .post()
                .params(m)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * Handles responses for both requests. The id argument does not help, since both use 100, so
     * TAG decides what a success means.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Any transport failure shows the same generic toast, whether the request was a rename
            // or a delete.
            e.printStackTrace();
            Log.v("企业人员详情，失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(EmployeeInformationAC2.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("企业人员详情，成功返回值=", response.toString());
            try {
                JSONObject json = new JSONObject(response);
                int retCode = json.getInt("retCode");
                String message = json.getString("message");
                // This is read before retCode is checked. If "data" is missing or is not an
                // object, it throws into the catch below, nothing is shown, and hasUpdate stays
                // unchanged.
                JSONObject data = json.getJSONObject("data");
                // On 200, a rename updates the shown name and sets hasUpdate. A delete returns
                // RESULT_OK and closes the screen immediately.
                if (retCode == 200) {
                    //请求成功
                    if (TAG == 1) {
                        hasUpdate = true;
                        tvMemberInfoMasterName.setText(newName); //*修改名字*
                    } else if (TAG == 2) {

                        Toast.makeText(EmployeeInformationAC2.this, "删除成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        EmployeeInformationAC2.this.finish();
                    }
                } else if (retCode == 500103) {
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(EmployeeInformationAC2.this, offlineTime);
                } else {
                    // Server rejections of a delete appear in a confirm dialog. Rename rejections
                    // only show a toast.
                    if (TAG == 2) {
                        ConformDialog dialog = new ConformDialog(EmployeeInformationAC2.this, "提示", message) {
                            @Override
                            public void ok() {
                                dismiss();
                            }
                        };
                        dialog.show();
                    } else {
                        Toast.makeText(EmployeeInformationAC2.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The only screen started for a result is EmployeeLockAC2, so requestCode is not checked. A
     * missing "device_num" shows as 0 devices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                int num = data.getIntExtra("device_num", 0);
                tvMemberInfoLockNum.setText(num + "台");
                hasUpdate = true; //标记更新状态，用于返回时界面刷新
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same as the on-screen back button. Other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUpdate)
                setResult(RESULT_OK);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void unInit() {

    }
}
