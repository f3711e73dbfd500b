/*
 * Checks a typed device code as a Bluetooth address, asks the server about it, and passes the
 * server's answer to BlePairingAC. The click listener set up in init calls judgmentDevice only for
 * a well-formed address. Its callback starts pairing with request code 1, and onActivityResult
 * finishes this screen only when that request returns RESULT_OK. Every other outcome leaves the
 * screen open: a bad code, a network error, a non-200 reply or a reply that can't be parsed.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BlePairingAC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Adds the lock that AddLockAC has put on the network: the user enters the device code under the
 * lock's QR code (its Bluetooth address), the server checks it as it checks a scanned lock
 * (user/judgmentNetAndCodeForBle), and BlePairingAC then finds that lock and pairs with it. Closes
 * once the lock is bound.
 */
public class ScanAddLockAC extends BaseActivity {
    /**
     * The code field, read again on each tap of the OK button.
     */
    private EditText code;

    @Override
    protected int getLayout() {
        return R.layout.scan_add_lock_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("添加设备");
        titlebar.setDefaultBackground();
        code = findViewById(R.id.scan_add_lock_code);
        findViewById(R.id.scan_add_lock_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkBluetoothAddress accepts only upper-case hex pairs split by colons, so the
                // text is trimmed and upper-cased first; for example " aa:bb:cc:dd:ee:ff " becomes
                // "AA:BB:CC:DD:EE:FF" and passes.
                String deviceCode = code.getText().toString().trim().toUpperCase();
                if (!BluetoothAdapter.checkBluetoothAddress(deviceCode)) {
                    Toast.makeText(ScanAddLockAC.this, "请输入正确的设备编码", Toast.LENGTH_SHORT).show();
                } else {
                    judgmentDevice(deviceCode);
                }
            }
        });
    }

    @Override
    protected void unInit() {
    }

    /**
     * Sends a GET with the code as a query parameter and the inherited equipment_id as the
     * loginToken header. The answer arrives only in the callbacks below.
     */
    private void judgmentDevice(final String deviceCode) {
        String url = String.format(NetField.TESTSERVICES, "user/judgmentNetAndCodeForBle");
        OkHttpUtils
                .get()
                .addParams("deviceCode", deviceCode)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("查询设备失败", e.toString());
                        Toast.makeText(ScanAddLockAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws if retCode is absent or not a number; the catch below
                            // swallows it, so nothing is shown.
                            int retCode = jsonObject.getInt("retCode");
                            JSONObject data = jsonObject.optJSONObject("data");
                            // The secret and modelName are read with getString, which throws if
                            // they are absent, so no pairing starts then. The logo is read with
                            // optString, which gives an empty string when absent.
                            if (retCode == 200) {
                                Intent intent = new Intent(ScanAddLockAC.this, BlePairingAC.class);
                                intent.putExtra("deviceAddress", deviceCode);
                                intent.putExtra("isFromScan", true);
                                intent.putExtra("secret", data.getString("secret"));
                                intent.putExtra("model_name", data.getString("modelName"));
                                intent.putExtra("url", data.optString("logo"));
                                // Request code 1 is the value onActivityResult checks for.
                                startActivityForResult(intent, 1);
                            } else if (retCode == 500103) {
                                // 500103 marks a session gone offline; the server's offlineTime is
                                // handed to Offline.LoginOffline.
                                Offline.LoginOffline(ScanAddLockAC.this, data.getString("offlineTime"));
                            } else {
                                Toast.makeText(ScanAddLockAC.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pairing keeps this screen, so the user can try again or enter
        // another code.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
