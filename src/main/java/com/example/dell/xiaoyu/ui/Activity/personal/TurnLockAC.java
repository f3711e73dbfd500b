/*
 * Checks a phone number and posts it, with the inherited user_id and lock_id, to
 * user/transferDeviceEquipment; on success it returns to HomeFragmentAC. lick routes a clicked
 * view by its id. The contact icon starts a phone picker, and onActivityResult writes the picked
 * number into the phone field as digits only. The add button checks the field with
 * JudgeFormat.checkPhone before calling transfer. Replies are split by retCode into success (200),
 * a session gone offline (500103) and anything else, which shows the server's message.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.JudgeFormat;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 转让门锁: hands the lock lock_id over to another registered user, named by phone number typed or
 * picked from the contacts. Opened from LockSetAC.
 */
public class TurnLockAC extends BaseActivity {
    /**
     * Request code for the contact picker; onActivityResult ignores results for any other code.
     */
    private static final int PICK_CONTACT = 1;

    EditText ed_add_phone;
    ImageView img_contact;
    EditText ed_mobile_code;
    TextView btn_admin_code;
    Button btn_add;

    @Override
    protected int getLayout() {
        return R.layout.turn_lock_ac;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void unInit() {
    }

    /**
     * Handles three view ids; a click from any other view does nothing.
     */
    public void lick(View view) {
        switch (view.getId()) {
            case R.id.img_contact:
                // Picking from Phone.CONTENT_URI returns the URI of one phone row, which is why
                // onActivityResult can read its NUMBER column directly.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT);
                break;
            case R.id.btn_admin_code:
                // The transfer (user/transferDeviceEquipment) takes no verification code, as
                // registration takes none.
                break;
            case R.id.btn_add:
                // Trimmed so spaces around the number don't fail the format check.
                String phone = ed_add_phone.getText().toString().trim();
                if (!JudgeFormat.checkPhone(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                transfer(phone);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on a cancelled pick, another request code or a result without a URI,
        // leaving the field as it was.
        if (requestCode != PICK_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Cursor cursor = getContentResolver().query(data.getData(),
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Every character that is not a digit is removed, e.g. "(138) 0013-8000" becomes
                // "13800138000". Only the first row is used.
                ed_add_phone.setText(cursor.getString(0).replaceAll("[^0-9]", ""));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
    }

    private void transfer(String phone) {
        // Parameters go in the POST body, so nothing follows the trailing "?".
        String url = String.format(NetField.TESTSERVICES, "user/transferDeviceEquipment?");
        OkHttpUtils
                .post()
                .addParams("userId", user_id)
                .addParams("deviceCode", lock_id)
                .addParams("mobilePhone", phone)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("转让失败", e.toString());
                        Toast.makeText(TurnLockAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 200) {
                                Toast.makeText(TurnLockAC.this, "转让成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(TurnLockAC.this, HomeFragmentAC.class);
                                // CLEAR_TOP finishes any activities above an existing
                                // HomeFragmentAC in the task and brings that instance forward.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else if (retCode == 500103) {
                                // getJSONObject throws if data is absent; the catch below swallows
                                // it.
                                Offline.LoginOffline(TurnLockAC.this, jsonObject.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(TurnLockAC.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
