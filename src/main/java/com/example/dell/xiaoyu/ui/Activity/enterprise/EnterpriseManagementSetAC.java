/*
 * Shows the company's details, fetched from company/getCompanyInfo on every onResume, so changes
 * made on the screens it opens appear when the user comes back. The fetch and the introduction
 * update both go through request, which adds userId and the loginToken header and tags the call
 * with TAG_INFO or TAG_INTRODUCTION. MyStringCallback reads that tag back as its id. It either
 * fills the views through show or, after a successful update, fetches again. show also overwrites
 * the inherited enterprise_id and enterprise_type_name, plus the local name, which the click
 * handler passes on to the other screens.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.EnterpriseiIormationAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceEnterpriseNumAC;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONObject;

/**
 * The signed-in user's company: its name, code, type, size, introduction, contact and web
 * address, reloaded each time the screen shows. Opens the company's QR code and the screens that
 * change the name, the type, the size and the contact, edits the introduction in place and copies the web
 * address.
 */
public class EnterpriseManagementSetAC extends BaseActivity {
    @BindView(R.id.enterprise_manager_back)
    ImageButton enterpriseManagerBack;
    @BindView(R.id.iv_enterprise_avator)
    ImageView ivEnterpriseAvator;
    @BindView(R.id.re_avator)
    RelativeLayout reAvator;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.re_enterprise_name)
    LinearLayout reEnterpriseName;
    @BindView(R.id.tv_enterprise_code)
    TextView tvEnterpriseCode;
    @BindView(R.id.re_enterprise_qrcode)
    LinearLayout reEnterpriseQrcode;
    @BindView(R.id.tv_enterprise_type)
    TextView tvEnterpriseType;
    @BindView(R.id.re_enterprise_type)
    LinearLayout reEnterpriseType;
    @BindView(R.id.tv_enterprise_num)
    TextView tvEnterpriseNum;
    @BindView(R.id.re_enterprise_num)
    LinearLayout reEnterpriseNum;
    @BindView(R.id.qyjs)
    TextView qyjs;
    @BindView(R.id.enterprise_introduction)
    TextView enterpriseIntroduction;
    @BindView(R.id.re_enterprise_introduction)
    RelativeLayout reEnterpriseIntroduction;
    @BindView(R.id.tv_enterprise_username)
    TextView tvEnterpriseUsername;
    @BindView(R.id.re_enterprise_username)
    LinearLayout reEnterpriseUsername;
    @BindView(R.id.tv_enterprise_phone)
    TextView tvEnterprisePhone;
    @BindView(R.id.tv_enterprise_phone_modify)
    TextView tvEnterprisePhoneModify;
    @BindView(R.id.tv_enterprise_url)
    TextView tvEnterpriseUrl;
    @BindView(R.id.tv_enterprise_copy)
    TextView tvEnterpriseCopy;

    /**
     * Request tags: the callback's id says whether a reply holds the company data or only confirms
     * the introduction update.
     */
    private static final int TAG_INFO = 1;
    private static final int TAG_INTRODUCTION = 2;
    /**
     * The company name from the last successful show, "" until the first reply arrives.
     */
    private String name = "";

    @Override
    protected int getLayout() {
        return R.layout.enterprise_management_set_ac;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in init refreshes the screen each time the user returns from a
        // child screen.
        getInfo();
    }

    @Override
    protected void unInit() {
    }

    @OnClick({R.id.enterprise_manager_back, R.id.re_enterprise_name, R.id.re_enterprise_qrcode, R.id.re_enterprise_type,
            R.id.re_enterprise_num, R.id.re_enterprise_introduction, R.id.re_enterprise_username, R.id.tv_enterprise_phone_modify,
            R.id.tv_enterprise_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enterprise_manager_back:
                finish();
                break;
            case R.id.re_enterprise_name:
                Intent intent = new Intent(this, EnterpriseNameAC.class);
                // If tapped before the first reply, name is still "" and enterprise_id holds
                // whatever the inherited field held before show overwrote it.
                intent.putExtra(EnterpriseNameAC.ENTERPRISE_NAME, name);
                intent.putExtra(EnterpriseNameAC.ENTERPRISE_CODE, enterprise_id);
                startActivity(intent);
                break;
            case R.id.re_enterprise_qrcode:
                Intent qrCode = new Intent(this, EnterpriseiIormationAC.class);
                qrCode.putExtra(EnterpriseiIormationAC.ENTERPRISE_CODE, enterprise_id);
                startActivity(qrCode);
                break;
            case R.id.re_enterprise_type:
                startActivity(new Intent(this, EnterpriseTypeSetAC.class));
                break;
            case R.id.re_enterprise_num:
                // Saved by that screen for enterprise_id; this one reloads on return.
                Intent size = new Intent(this, ScenceEnterpriseNumAC.class);
                size.putExtra(ScenceEnterpriseNumAC.ENTERPRISE_NUM, tvEnterpriseNum.getText().toString());
                startActivity(size);
                break;
            case R.id.re_enterprise_introduction:
                // The dialog opens prefilled with the introduction currently shown; ok receives
                // the edited text.
                new FingerDialog(this, "企业介绍", "请输入企业介绍", enterpriseIntroduction.getText().toString()) {
                    @Override
                    public void ok(String text) {
                        // Up to 500 characters passes; 501 shows a toast, sends nothing and leaves
                        // the dialog open for more editing.
                        if (text.length() > 500) {
                            Toast.makeText(EnterpriseManagementSetAC.this, "企业介绍不能超过500字", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("companyCode", enterprise_id);
                        params.put("introduction", text);
                        // Only companyCode and introduction (plus userId, added by request) are
                        // sent; on success the callback fetches the whole record again instead of
                        // setting the text locally.
                        request(TAG_INTRODUCTION, "company/updateUserCompanyInfo", params);
                        // The dialog closes as soon as the request is queued, without waiting for
                        // the reply, so a failure shows only as a toast.
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        // Cancelling sends nothing.
                        super.cancel();
                    }
                }.show();
                break;
            case R.id.re_enterprise_username:
            // Both rows open the same screen with the contact shown here; EnterprisePhoneAC reads
            // the "code", "name" and "phone" extras in its init.
            case R.id.tv_enterprise_phone_modify:
                Intent phone = new Intent(this, EnterprisePhoneAC.class);
                phone.putExtra("code", enterprise_id);
                phone.putExtra("name", tvEnterpriseUsername.getText().toString());
                phone.putExtra("phone", tvEnterprisePhone.getText().toString());
                startActivity(phone);
                break;
            case R.id.tv_enterprise_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies exactly the text shown, under the label "url"; before the first reply
                // that is the layout's initial text.
                clipboard.setPrimaryClip(ClipData.newPlainText("url", tvEnterpriseUrl.getText()));
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void getInfo() {
        // The fetch carries only userId, added by request, so the company is chosen from the
        // signed-in user.
        request(TAG_INFO, "company/getCompanyInfo", new HashMap<String, String>());
    }

    private void request(int tag, String path, Map<String, String> params) {
        // Writes into the caller's map, so every request carries userId whatever the caller put
        // in.
        params.put("userId", user_id);
        // NetField.ENTERPRISE is used as a format with the path filled in, e.g.
        // "company/getCompanyInfo".
        String url = String.format(NetField.ENTERPRISE, path);
        // The tag becomes the OkHttpUtils request id, which the callback receives as its id
        // parameter.
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(tag).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /** The name of the type with the given code, "" for none. */
    private String typeName(String typeCode) {
        String[] names = getResources().getStringArray(R.array.enterprise_type_names);
        String[] codes = getResources().getStringArray(R.array.enterprise_type_codes);
        // The two resource arrays are paired by index: a match at codes[3] returns names[3].
        // optString gives "" rather than null for a missing code, so equals never sees null.
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(typeCode)) {
                return names[i];
            }
        }
        return "";
    }

    private void show(JSONObject data) {
        // optString yields "" for missing keys, so an incomplete reply empties a view instead of
        // throwing. The code stored here is the one later requests send.
        enterprise_id = data.optString("companyCode");
        name = data.optString("companyName");
        enterprise_type_name = typeName(data.optString("enterpriseTypeCode"));
        tvEnterpriseName.setText(name);
        tvEnterpriseCode.setText(enterprise_id);
        // A code with no match in the arrays, including a missing one, shows "未设置".
        tvEnterpriseType.setText(TextUtils.isEmpty(enterprise_type_name) ? "未设置" : enterprise_type_name);
        tvEnterpriseNum.setText(data.optString("employeesTotalNum"));
        enterpriseIntroduction.setText(data.optString("introduction"));
        tvEnterpriseUsername.setText(data.optString("contactsName"));
        tvEnterprisePhone.setText(data.optString("contactsPhone"));
        tvEnterpriseUrl.setText(data.optString("url"));
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(EnterpriseManagementSetAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("企业信息", response);
            try {
                JSONObject object = new JSONObject(response);
                int retCode = object.getInt("retCode");
                if (retCode == 200) {
                    // Any other tag, here only TAG_INTRODUCTION, means an update succeeded, so the
                    // data is reloaded.
                    if (id == TAG_INFO) {
                        show(object.getJSONObject("data"));
                    } else {
                        getInfo();
                    }
                } else if (retCode == 500103) {
                    // Code 500103 passes the reply's offlineTime to Offline.LoginOffline.
                    Offline.LoginOffline(EnterpriseManagementSetAC.this, object.getJSONObject("data").getString("offlineTime"));
                } else {
                    Toast.makeText(EnterpriseManagementSetAC.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A reply that fails to parse is only logged; the views keep their previous
                // values.
                e.printStackTrace();
            }
        }
    }
}
