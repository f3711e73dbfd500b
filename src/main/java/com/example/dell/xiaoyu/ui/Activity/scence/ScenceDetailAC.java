/*
 * Shows one place, passed in as a Scence under "scence_name", and tailors the screen to the user's
 * role. With role_code 1 the user is the admin: they may rename the place, manage its rooms,
 * invite members to a universal place and delete it. Other users may only leave. A place counts as
 * a company when it has a company name, and its company or family code then drives every request.
 * Several requests share MyStringCallback and are told apart by id: 1 loads members, 2 counts
 * rooms and 3 is leave or delete. Child screens report back through onActivityResult, which sets
 * hasUpdate so that onBackPressed can pass RESULT_OK to the caller.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Member;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.Scence;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseNameAC;
import com.example.dell.xiaoyu.ui.Activity.family.AddFamilyAC;
import com.example.dell.xiaoyu.ui.Activity.personal.RoomManagementAC;
import com.example.dell.xiaoyu.ui.adapter.FamilyUserAdapter;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.example.dell.xiaoyu.ui.view.CircleImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 场所详情 of the Scence under "scence_name": name, logo, code (copy, QR code), rooms and its
 * members. Its admin renames it, manages its rooms (RoomManagementAC), adds a universal place's
 * members (AddFamilyAC), opens a member and deletes the place; a member leaves it. Returns
 * RESULT_OK when something changed.
 */
public class ScenceDetailAC extends BaseActivity implements FamilyUserAdapter.OnItemClickListener {
    @BindView(R.id.tv_scence_detail_name)
    TextView tvScenceDetailName;
    @BindView(R.id.iv_scence_detail_name)
    ImageView ivScenceDetailName;
    @BindView(R.id.ll_scence_detail_name)
    LinearLayout llScenceDetailName;
    @BindView(R.id.tv_scence_detail_location)
    TextView tvScenceDetailLocation;
    @BindView(R.id.ll_scence_detail_location)
    LinearLayout llScenceDetailLocation;
    @BindView(R.id.tv_scence_detail_num)
    TextView tvScenceDetailNum;
    @BindView(R.id.tv_scence_detail_code)
    TextView tvScenceDetailCode;
    @BindView(R.id.scence_detail_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_scence_detail_device)
    LinearLayout llScenceDetailDevice;
    @BindView(R.id.ll_scence_detail_code)
    LinearLayout llScenceDetailCode;
    @BindView(R.id.scence_detail_line1)
    View line1;
    @BindView(R.id.scence_detail_line2)
    View line2;
    @BindView(R.id.ll_scence_detail_qrcode)
    LinearLayout llScenceDetailQrcode;
    @BindView(R.id.scence_detail_exit)
    Button scenceDetailExit;
    @BindView(R.id.scence_detail_del)
    Button scenceDetailDel;
    @BindView(R.id.btn_scence_detail_invite)
    TextView btnScenceDetailInvite;
    @BindView(R.id.iv_scence_avator)
    CircleImageView ivScenceAvator;
    @BindView(R.id.re_avator)
    RelativeLayout reAvator;
    @BindView(R.id.re_avator_line)
    View reAvatorLine;

    /**
     * Set once in init from the intent. It must be present, or init throws at its first use.
     */
    protected Scence scence;
    /**
     * The company code for a company place, else the family code. It is sent as familyCode,
     * companyCode and placeCode, copied to the clipboard and encoded into the QR code.
     */
    protected String code;
    /**
     * True only when role_code is 1. It decides which controls show and whether the name and room
     * rows respond to taps.
     */
    protected boolean isAdmin;
    /**
     * Set when any child screen returns RESULT_OK. It is read on back to decide this screen's
     * result.
     */
    protected boolean hasUpdate;
    private FamilyUserAdapter adapter;
    /**
     * Replaced in full on each member reply, then handed to the adapter.
     */
    private final List<Member> members = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_scence_detail;
    }

    @Override
    protected void init() {
        scence = (Scence) getIntent().getSerializableExtra("scence_name");
        // A non-null company name is the only test for a company place, so a family place must
        // leave that field null.
        boolean company = scence.getCompany_name() != null;
        code = company ? scence.getCompany_code() : scence.getFamily_code();
        isAdmin = scence.getRole_code() == 1;
        tvScenceDetailName.setText(company ? scence.getCompany_name() : scence.getFamily_name());
        tvScenceDetailCode.setText(code);
        Glide.with(this).load(scence.getLogo()).apply(RequestOptions.placeholderOf(R.drawable.ic_default_avatar)).into(ivScenceAvator);
        ivScenceDetailName.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        // A company's members are added into its departments (MembersAddAC), not invited here.
        btnScenceDetailInvite.setVisibility(isAdmin && !company ? View.VISIBLE : View.GONE);
        scenceDetailDel.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        scenceDetailExit.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
        // The size row appears only for companies, but its text is set from employees_total_num in
        // either case.
        findViewById(R.id.ll_scence_detail_size).setVisibility(company ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_scence_detail_size)).setText(scence.getEmployees_total_num());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is both the context and the item listener, so member taps land in click().
        adapter = new FamilyUserAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // Members and rooms load in parallel. Their replies may arrive in either order, since each
        // fills its own view.
        getMembers();
        getRooms();
    }

    @Override
    protected void unInit() {
    }

    /**
     * Asks for the place's members by code. The reply, with id 1, replaces the list and updates
     * the member count.
     */
    private void getMembers() {
        Map<String, String> params = new HashMap<>();
        params.put("familyCode", code);
        OkHttpUtils.get()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(String.format(NetField.ENTERPRISE, "userFamily/findUsersFamilyByFamilyCode"))
                .id(1)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * Asks for the place's rooms. The reply, with id 2, shows only how many entries data.code
     * holds.
     */
    private void getRooms() {
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", code);
        params.put("userId", user_id);
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(String.format(NetField.ENTERPRISE, "userLocation/findDeviceInfo?"))
                .id(2)
                .build()
                .execute(new MyStringCallback());
    }

    /** Type 1 is leaving the place oneself. */
    private void exitPlace() {
        // Both userId and grandId carry the current user's id.
        Map<String, String> params = new HashMap<>();
        params.put("placeCode", code);
        params.put("userId", user_id);
        params.put("grandId", user_id);
        params.put("type", "1");
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(String.format(NetField.ENTERPRISE, "user/removeMember"))
                .id(3)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * Shares id 3 with exitPlace, so both replies take the same success path: show the message,
     * return RESULT_OK and close.
     */
    private void deletePlace() {
        Map<String, String> params = new HashMap<>();
        params.put("placeCode", code);
        params.put("userId", user_id);
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(String.format(NetField.ENTERPRISE, "companyApply/deletePlace"))
                .id(3)
                .build()
                .execute(new MyStringCallback());
    }

    /** The place's code as a QR code, for others to join it by. */
    private void showQrCode() {
        try {
            // Encodes the code into a 400×400 module matrix. An encoding failure throws into the
            // catch, and no dialog appears.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
            // RGB_565 has no alpha channel, which a black-and-white image does not need.
            Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565);
            for (int x = 0; x < 400; x++) {
                for (int y = 0; y < 400; y++) {
                    // Copies the matrix pixel by pixel, setting set cells to black and others to
                    // white. That is 160,000 setPixel calls for a 400×400 image.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ImageView image = new ImageView(this);
            image.setImageBitmap(bitmap);
            // A plain Dialog whose only content is the image view holding the bitmap.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(image);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.scence_detail_back, R.id.ll_scence_detail_name, R.id.ll_scence_detail_location, R.id.tv_scence_detail_copy, R.id.ll_scence_detail_qrcode,
            R.id.scence_detail_qrcode, R.id.btn_scence_detail_invite, R.id.scence_detail_exit, R.id.scence_detail_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scence_detail_back:
                onBackPressed();
                break;
            case R.id.ll_scence_detail_name:
                // Non-admins see no edit arrow, and a tap on the name row does nothing for them.
                if (!isAdmin) {
                    return;
                }
                Intent intent = new Intent(this, EnterpriseNameAC.class);
                // Passes the name as currently shown, so a name changed earlier in this visit is
                // the one edited.
                intent.putExtra(EnterpriseNameAC.ENTERPRISE_NAME, tvScenceDetailName.getText().toString());
                intent.putExtra(EnterpriseNameAC.ENTERPRISE_CODE, code);
                intent.putExtra(EnterpriseNameAC.ID, scence.getId());
                // Request code 2 brings the new name back under "name" in onActivityResult.
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_scence_detail_location:
                if (isAdmin) {
                    // Request code 4 makes onActivityResult count the rooms again instead of
                    // reloading members.
                    startActivityForResult(new Intent(this, RoomManagementAC.class).putExtra("companyCode", code), 4);
                }
                break;
            case R.id.tv_scence_detail_copy:
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", code));
                Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
                break;
            // Both the row and its icon open the same QR dialog.
            case R.id.ll_scence_detail_qrcode:
            case R.id.scence_detail_qrcode:
                showQrCode();
                break;
            case R.id.btn_scence_detail_invite:
                // Request code 1 makes onActivityResult reload the members on return.
                startActivityForResult(new Intent(this, AddFamilyAC.class).putExtra("familyCode", code), 1);
                break;
            case R.id.scence_detail_exit:
                // CancelOrOkDialog calls ok() only on confirm. The request is sent before the
                // dialog closes, and the screen itself closes only when the reply succeeds.
                new CancelOrOkDialog(this, "确定退出该场所吗？") {
                    @Override
                    public void ok() {
                        exitPlace();
                        dismiss();
                    }
                }.show();
                break;
            case R.id.scence_detail_del:
                new CancelOrOkDialog(this, "确定删除该场所吗？") {
                    @Override
                    public void ok() {
                        deletePlace();
                        dismiss();
                    }
                }.show();
                break;
        }
    }

    @Override
    public void click(Member member, int position, int type) {
        Intent intent = new Intent(this, EmployeeInformationAC2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceList", member.getDeviceEquipmentBindList());
        bundle.putString("tv_name", TextUtils.isEmpty(member.getTrue_name()) ? member.getUsername() : member.getTrue_name());
        bundle.putString("click_id", member.getUser_id());
        bundle.putString("FamilyCode", code);
        bundle.putString("tv_phone", member.getMobile_phone());
        bundle.putString("user_img", member.getUser_head_img());
        bundle.putInt("role_code", member.getRole_code());
        bundle.putString("owner", scence.getUser_id());
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * One callback serves every request of this screen. The id set when each request is built
     * selects the branch here.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(ScenceDetailAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("场所详情：", response);
            try {
                JSONObject json = new JSONObject(response);
                int retCode = json.getInt("retCode");
                if (retCode == 200) {
                    if (id == 1) {
                        members.clear();
                        // The data array is parsed into Member objects. members is cleared first,
                        // so a reload does not duplicate rows.
                        members.addAll(GsonUtil.JsonToList(json.getJSONArray("data").toString(), Member.class));
                        adapter.addData(members, null, new ArrayList<Member>());
                        // The count is the list size plus 人, e.g. five members show 5人.
                        tvScenceDetailNum.setText(members.size() + "人");
                    } else if (id == 2) {
                        // data.code is read as an array, and only its length is shown with 个, e.g.
                        // three entries show 3个.
                        tvScenceDetailLocation.setText(json.getJSONObject("data").getJSONArray("code").length() + "个");
                    } else {
                        // Id 3, leave or delete, succeeded. The place no longer belongs to this
                        // user's view, so the caller gets RESULT_OK and the screen closes.
                        Toast.makeText(ScenceDetailAC.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (retCode == 500103) {
                    // For this retCode, offlineTime under data is handed to Offline.LoginOffline.
                    Offline.LoginOffline(ScenceDetailAC.this, json.getJSONObject("data").getString("offlineTime"));
                } else {
                    Toast.makeText(ScenceDetailAC.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Parse errors are only printed, and the views keep their previous values.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing and do not set hasUpdate.
        if (resultCode != RESULT_OK) {
            return;
        }
        hasUpdate = true;
        // A rename shows the returned name directly, with no reload. A request code 2 result
        // without data falls to the last branch and reloads the members instead.
        if (requestCode == 2 && data != null) {
            tvScenceDetailName.setText(data.getStringExtra("name"));
        } else if (requestCode == 4) {
            getRooms();
        } else {
            // Results with request code 1, from the invite screen or a member's screen, end here
            // and reload the members.
            getMembers();
        }
    }

    @Override
    public void onBackPressed() {
        // The back arrow also comes here. RESULT_OK is set only when a child screen changed
        // something; otherwise the caller gets the default result.
        if (hasUpdate) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
