/*
 * Changes the company contact. init fills both fields from the intent, and the address-book pick
 * replaces them through onActivityResult under REQUEST_CONTACT. On submit the name and phone are
 * checked, then save posts them with companyCode to company/updateUserCompanyInfo. The inline
 * callback closes the screen on success; EnterpriseManagementSetAC then reloads in its onResume.
 * No other company field is sent.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.JudgeFormat;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONObject;

/**
 * Changes the company's contact: a name and a phone, typed or picked from the address book.
 * Started with the company code as "code" and the current "name" and "phone".
 */
public class EnterprisePhoneAC extends BaseActivity {
    @BindView(R.id.tv_enterprise_name)
    EditText tv_enterprise_name;
    @BindView(R.id.tv_enterprise_phone)
    EditText tv_enterprise_phone;
    @BindView(R.id.btn_code)
    TextView btn_code;
    @BindView(R.id.btn_admin_register)
    Button btnAdminRegister;

    private static final int REQUEST_CONTACT = 1;
    /**
     * The company code from the "code" extra, sent as companyCode.
     */
    private String code;

    @Override
    protected int getLayout() {
        return R.layout.enterprise_phone_ac;
    }

    @Override
    protected void init() {
        // A missing extra yields null; the EditTexts then show empty text.
        code = getIntent().getStringExtra("code");
        tv_enterprise_name.setText(getIntent().getStringExtra("name"));
        tv_enterprise_phone.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    protected void unInit() {
    }

    @OnClick({R.id.btn_code, R.id.btn_admin_register, R.id.iv_address_book, R.id.enterprise_admin2_back})
    public void EnterprisePhone(View view) {
        switch (view.getId()) {
            case R.id.enterprise_admin2_back:
                finish();
                break;
            case R.id.btn_code:
                // Changing the contact (company/updateUserCompanyInfo) takes no verification code.
                break;
            case R.id.iv_address_book:
                // Picking from Phone.CONTENT_URI returns the URI of one phone-number row, not a
                // whole contact.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
                break;
            case R.id.btn_admin_register:
                String name = tv_enterprise_name.getText().toString().trim();
                String phone = tv_enterprise_phone.getText().toString().trim();
                // The values are trimmed first, so a name of only spaces is rejected. A failed
                // check sends nothing.
                if (name.isEmpty()) {
                    Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // JudgeFormat.checkPhone decides which numbers pass; a failed check only shows a
                // toast.
                if (!JudgeFormat.checkPhone(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                save(name, phone);
                break;
        }
    }

    private void save(String name, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("companyCode", code);
        params.put("contactsName", name);
        params.put("contactsPhone", phone);
        String url = String.format(NetField.ENTERPRISE, "company/updateUserCompanyInfo");
        // The callback never reads the id, so 100 has no role in handling the reply.
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(EnterprisePhoneAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("修改联系人", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int retCode = object.getInt("retCode");
                            if (retCode == 200) {
                                Toast.makeText(EnterprisePhoneAC.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // Closing returns to the screen that started this one, which
                                // refetches the company data.
                                finish();
                            } else if (retCode == 500103) {
                                // Code 500103 hands the reply's offlineTime to
                                // Offline.LoginOffline.
                                Offline.LoginOffline(EnterprisePhoneAC.this, object.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(EnterprisePhoneAC.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Log.v("发送:", url + "--" + params.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and results without a URI.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The projection's order fixes the indexes read below: 0 is the display name, 1 the
            // number.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    tv_enterprise_name.setText(cursor.getString(0));
                    // Keeps only digits: "+86 138-0000-0000" becomes "8613800000000".
                    tv_enterprise_phone.setText(cursor.getString(1).replaceAll("[^0-9]", ""));
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
    }
}
