/*
 * Lets the user add a family member to the family given by the familyCode extra, using a phone
 * number and a 1-12 character nickname. Input is checked, user/findByPhone asks the server whether
 * the number is registered, and a confirmation dialog then posts either an SMS invitation (status
 * "1") or a direct invitation (status "0"). All requests share MyStringCallback, so the TAG field
 * records which request was sent last and decides how the reply is handled. The screen also
 * listens for frames from the shared BluetoothLeDeviceA to complete a temporary-secret handshake,
 * and registers a WIFIReceiver that is unregistered in onDestroy. A contacts picker, reached only
 * after READ_CONTACTS is granted through PermissionX, can fill the phone field.
 */
package com.example.dell.xiaoyu.ui.Activity.family;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.JudgeFormat;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by the generated AddFamilyAC_ViewBinding, which also routes the three clickable
 * views to onViewClicked.
 */
public class AddFamilyAC extends BaseActivity {
    @BindView(R.id.add_member_back)
    ImageButton addMemberBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_invest)
    Button btnInvest;
    @BindView(R.id.ic_contact)
    ImageView icContact;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Kind of the last request sent: 1 for the phone lookup, 3 for the SMS invitation, 4 for the
     * direct invitation; MyStringCallback.onResponse branches on it, and a newer request
     * overwrites it.
     */
    private int TAG;
    private String familyCode;
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    /**
     * Hex text of the 16-byte payload from a 0x01 0x04 frame, kept until the 0x01 0x05
     * verification result decides whether the device stores it.
     */
    private String tempSecret;
    private WIFIReceiver wifiReceiver;
    private static final int PICK_CONTACT = 1;
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 2;

    /**
     * Becomes true once READ_CONTACTS is granted; from then on onPause clears the inherited
     * isPermission flag.
     */
    private boolean isPermissionOk = false;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected int getLayout() {
        return R.layout.add_family;
    }

    @Override
    protected void init() {
        // Backed by the "gestures" preferences file, where a per-user "<user_id>CONTACTS" flag
        // records that the contacts permission was refused.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");

        // The launching intent must carry extras; familyCode is sent with every
        // saveUserUsersFamily request.
        familyCode = getIntent().getExtras().getString("familyCode");
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(AddFamilyAC.this);
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(final byte[] result) {
                // Frames are laid out as two command bytes, two length bytes, then the payload;
                // anything shorter than the 4-byte header is ignored.
                if (result == null || result.length < 4) {
                    return;
                }
                final byte[] lengthBytes = new byte[2];
                lengthBytes[0] = result[2];
                lengthBytes[1] = result[3];
                // The two length bytes are turned into hex text and parsed as base 16, so hex text
                // "0010" gives a payload length of 16.
                final int length = Integer.parseInt(HexUtil.bytesToHex(lengthBytes), 16);
                Log.v("length", "" + length);
                // A declared length larger than the bytes actually received drops the frame, so
                // the copy below never reads past the array.
                if (length > result.length - 4) {
                    return;
                }
                final byte[] data = new byte[length];
                for (int i = 0; i < length; i++) {
                    data[i] = result[4 + i];
                }
                // Handling moves to the UI thread because it shows toasts and sends broadcasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Command 0x01 0x04 carries the temporary secret; only a 16-byte payload
                        // is accepted, and its hex text is sent straight back through
                        // verifySecret.
                        if (result[0] == (byte) 0x01 && result[1] == (byte) 0x04) {
                            if (length == 16) {
                                tempSecret = HexUtil.bytesToHex(data);
                                Log.v("tag", "临时密钥已获取");
                                bluetoothLeDeviceA.verifySecret(tempSecret);
                            } else {
                                ToastUtils.show(AddFamilyAC.this, "验证失败");
                            }
                        }

                        // Command 0x01 0x05 is the verification result; a first payload byte of
                        // 0x01 means success, and any other value clears the device's secret.
                        if (result[0] == (byte) 0x01 && result[1] == (byte) 0x05) {

                            if (data[0] == (byte) 0x01) {
                                // On success the device keeps the secret, the timer task gets
                                // cancel "1", and ble_connect_ok is broadcast, an action the
                                // receiver registered below also listens for.
                                bluetoothLeDeviceA.setTempSecret(tempSecret);
                                sendBroadcastToTimer("1");
                                Intent intent = new Intent("ble_connect_ok");
                                AddFamilyAC.this.sendBroadcast(intent);
                            }
                            if (data[0] != (byte) 0x01) {
                                bluetoothLeDeviceA.setTempSecret("");
                                ToastUtils.show(AddFamilyAC.this, "验证失败");
                            }
                        }
                    }
                });
            }
        });
        // The filter covers adapter on/off and connection-state changes plus the app's own
        // ble_connect and ble_connect_ok actions; registration here is paired with
        // unregisterReceiver in onDestroy.
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, lock_id);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction("ble_connect");
        filter.addAction("ble_connect_ok");
        registerReceiver(wifiReceiver, filter);


    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.add_member_back, R.id.btn_invest, R.id.ic_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_member_back:
                this.finish();
                break;
            case R.id.btn_invest:
               next(etPhone.getText().toString());
                break;
            case R.id.ic_contact:
                // Raised before the picker opens and lowered again in onResume when the screen
                // comes back.
                Constant.isSelectContacts = true;
                selectConnection();
                break;
            default:
                break;
        }
    }

    /**
     * 下一步
     */
    private void next(String phone) {
        if (!JudgeFormat.checkPhone(phone)) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else if (etName.getText().toString().length() > 12) {
            Toast.makeText(this, "昵称为1-12个字", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            Toast.makeText(this, "昵称为1-12个字", Toast.LENGTH_SHORT).show();
        } else {
            FindPhone();
        }
    }

    /**
     * 根据手机号查看是否是已注册用户
     */
    private void FindPhone() {
        TAG = 1;
        Map<String, String> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        String a = String.format(NetField.ENTERPRISE, "user/findByPhone");
        OkHttpUtils.get().params(map).addHeader("loginToken", BaseActivity.equipment_id).url(a).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", a + "--" + map.toString());
    }

    /**
     * 向未注册用户发送邀请短信
     */
    private void sendMsg() {
        TAG = 3;
        Map<String, String> map = new HashMap<>();
        map.put("familyCode", familyCode);
        map.put("phone", etPhone.getText().toString());
        map.put("grantorId", user_id);
        map.put("trueName", etName.getText().toString());
        map.put("status", "1");
        String a = String.format(NetField.ENTERPRISE, "userFamily/saveUserUsersFamily");
        OkHttpUtils.post().params(map).addHeader("loginToken", BaseActivity.equipment_id)
                .url(a).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", a + "--" + map.toString());
    }

    /**
     * 如果是已注册用户直接添加
     */
    private void sendInvite() {
        TAG = 4;
        Map<String, String> map = new HashMap<>();
        map.put("familyCode", familyCode);
        map.put("phone", etPhone.getText().toString());
        map.put("grantorId", user_id);
        map.put("trueName", etName.getText().toString());
        map.put("status", "0");
        String a = String.format(NetField.ENTERPRISE, "userFamily/saveUserUsersFamily");
        OkHttpUtils.post().params(map).addHeader("loginToken", BaseActivity.equipment_id)
                .url(a).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", a + "--" + map.toString());
    }

    /**
     * 保存成员信息
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("familyCode", familyCode);
        map.put("phone", etPhone.getText().toString());
        map.put("grantorId", BaseActivity.user_id);
        map.put("trueName", etName.getText().toString());
        map.put("status", "0");
        String a = String.format(NetField.ENTERPRISE, "userFamily/saveUserUsersFamily");
        OkHttpUtils.post().params(map).addHeader("loginToken", BaseActivity.equipment_id)
                .url(a).id(100).build().execute(new MyStringCallback());
    }

    /**
     * 手机通讯录
     */
    private void selectConnection() {
        checkPermission();
    }

    private void checkPermission() {
        // isPermission is not declared in this class; it is set before the request, and onPause
        // clears it again once permission has been granted.
        isPermission = true;
        // Read once per call, so a refusal recorded during this request only takes effect on the
        // next call.
        final boolean isDenied = sharedPreferencesHelper.getbooleanSharedPreference(user_id + "CONTACTS", false);
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_CONTACTS)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // When the reason is asked after a refusal rather than before the system
                        // prompt, or a refusal was recorded earlier, the refusal is stored and the
                        // user is pointed to app settings. Otherwise a rationale dialog is shown
                        // first.
                        if (!beforeRequest || isDenied) {
                            sharedPreferencesHelper.put(user_id + "CONTACTS", true);
                            ToastUtils.show(AddFamilyAC.this, "您需要去应用程序设置当中手动开启权限");
                        } else {
                            scope.showRequestReasonDialog(deniedList, "授权通讯录权限是为了访问手机通讯录，便于邀请通讯录上的成员。拒绝不会影响其它服务的使用", "我已明白", "取消");
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // Reached when the permission can only be granted from settings; the
                        // refusal flag is stored so later calls skip the rationale dialog.
                        sharedPreferencesHelper.put(user_id + "CONTACTS", true);
                        ToastUtils.show(AddFamilyAC.this, "您需要去应用程序设置当中手动开启权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // A grant opens the system contact picker, whose result returns under
                        // PICK_CONTACT; any refusal stores the flag and shows the settings hint.
                        if (allGranted) {
                            isPermissionOk = true;
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, PICK_CONTACT);
                        } else {
                            sharedPreferencesHelper.put(user_id + "CONTACTS", true);
                            ToastUtils.show(AddFamilyAC.this, "您需要去应用程序设置当中手动开启权限");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("dddd", requestCode + ":" + resultCode + ":" + data);
        switch (requestCode) {
            case PICK_CONTACT:
                getContacts(data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //拿到需要的值后
    private void getContacts(Intent data) {
        Log.v("的", "" + data);
        // Both the intent and its URI must be present before the content provider is queried.
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }

        String contactNumber = "";
        String contactName = "";
        // Get the URI and query the content provider for the phone number

        Uri contactUri = data.getData();

        // The picked URI points at a single Contacts row, so only the first row is read.
        Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);

        // If the cursor returned is valid, get the phone number
        if (cursor.moveToFirst()) {
            int columnName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            contactName = cursor.getString(columnName);
            int columnHasPhone = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
            String hasNumber = cursor.getString(columnHasPhone);
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // HAS_PHONE_NUMBER holds "1" when the contact has a number; any other value leaves
            // contactNumber empty.
            boolean hasPhone = Boolean.parseBoolean(hasNumber.equalsIgnoreCase("1") ? "true" : "false");

            if (hasPhone) {
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                // Each phone row overwrites contactNumber, so a contact with several numbers fills
                // in the last one returned.
                while (phones.moveToNext()) {
                    contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }

            cursor.close();

            // Only spaces are removed, e.g. "138 0000 0000" becomes "13800000000"; dashes or other
            // characters remain and may fail checkPhone later.
            etPhone.setText(contactNumber.toString().replaceAll(" ", ""));

        }
    }

    /**
     * 网络请求接口回调
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(AddFamilyAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int retCode = jsonObject.getInt("retCode");
                String msg = jsonObject.getString("message");
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                if (retCode == 200) {
                    // For the phone lookup, data.status 0 marks an unregistered number and offers
                    // an SMS invitation; any other status asks to confirm a direct invitation.
                    if (TAG == 1) {
                        if (jsonObject1.getInt("status") == 0) {
                            new FingerDialog(AddFamilyAC.this,
                                    "提示",
                                    "手机号" + etPhone.getText().toString() + "尚未注册，是否向其发送邀请短信？", false) {
                                @Override
                                public void ok() {
                                    sendMsg();
                                    dismiss();
                                }

                                @Override
                                public void cancel1() {
                                    super.cancel();
                                }
                            }.show();
                        } else {
                            new FingerDialog(AddFamilyAC.this,
                                    "提示",
                                    "确定邀请手机号为" + etPhone.getText().toString() + "的用户吗？", false) {
                                @Override
                                public void ok() {
                                    sendInvite();
                                    dismiss();
                                }

                                @Override
                                public void cancel1() {
                                    super.cancel();
                                }
                            }.show();
                        }
                    }
                    if (TAG == 3) {
                        Toast.makeText(AddFamilyAC.this, "邀请短信发送成功", Toast.LENGTH_SHORT).show();
                        AddFamilyAC.this.setResult(RESULT_OK);
                        AddFamilyAC.this.finish();
                    }
                    if (TAG == 4) {
                        Toast.makeText(AddFamilyAC.this, "邀请成功", Toast.LENGTH_SHORT).show();
                        AddFamilyAC.this.setResult(RESULT_OK);
                        AddFamilyAC.this.finish();
                    }
                } else if (retCode == 500103) {
                    String OfflineTime = jsonObject1.getString("offlineTime");
                    Offline.LoginOffline(AddFamilyAC.this, OfflineTime);
                } else {
                    Toast.makeText(AddFamilyAC.this, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 发送给计时任务的广播
     */
    private void sendBroadcastToTimer(String string) {
        Intent startTime = new Intent("time_task");
        startTime.putExtra("cancel", string);
        sendBroadcast(startTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lowers the flag raised before opening the contact picker, once this screen is visible
        // again.
        if (Constant.isSelectContacts) {
            Constant.isSelectContacts = false;  //IsSelectContacts复位
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The inherited isPermission flag is cleared here only after contacts permission has been
        // granted.
        if (isPermissionOk) {
            isPermission = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init.
        unregisterReceiver(wifiReceiver);
    }
}
