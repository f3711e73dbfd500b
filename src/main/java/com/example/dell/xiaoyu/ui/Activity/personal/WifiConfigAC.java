package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.HexUtil;

import java.nio.charset.StandardCharsets;

/**
 * The Wi-Fi step before a lock goes on the network: shows the network the phone is on (its name and
 * BSSID), takes its password, and opens AddLockAC to add a lock on it or, opened with a lock's
 * "device_code", ChangeWifiAC to move that lock to it. The esptouch provisioning takes the name,
 * BSSID, password and the number of locks looked for (one) as raw bytes; the server knows the locks
 * that joined by the name and password together (wifi_name + wifi_psw).
 */
public class WifiConfigAC extends BaseActivity {
    private String deviceCode;
    private String wifiName;
    private byte[] ssid;
    private byte[] bssid;
    private EditText password;

    @Override
    protected int getLayout() {
        return R.layout.wifi_config_ac;
    }

    @Override
    protected void init() {
        deviceCode = getIntent().getStringExtra("device_code");
        Titlebar titlebar = findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle(deviceCode == null ? "添加设备" : "切换WIFI");
        titlebar.setDefaultBackground();
        password = findViewById(R.id.wifi_config_password);
        TextView name = findViewById(R.id.wifi_config_name);
        WifiInfo info = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String shown = info == null ? null : info.getSSID();
        if (shown != null && shown.length() > 1 && shown.startsWith("\"") && shown.endsWith("\"") && info.getBSSID() != null) {
            wifiName = shown.substring(1, shown.length() - 1);
            ssid = wifiName.getBytes(StandardCharsets.UTF_8);
            bssid = HexUtil.hexToBytes(info.getBSSID().replace(":", ""));
            name.setText("WiFi：" + wifiName);
            ((TextView) findViewById(R.id.wifi_config_bssid)).setText(info.getBSSID());
        } else {
            name.setText("未连接WiFi");
        }
        findViewById(R.id.wifi_config_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String psw = password.getText().toString();
                if (ssid == null) {
                    Toast.makeText(WifiConfigAC.this, "请先连接WiFi", Toast.LENGTH_SHORT).show();
                } else if (psw.isEmpty()) {
                    Toast.makeText(WifiConfigAC.this, "请输入WiFi密码", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(WifiConfigAC.this, deviceCode == null ? AddLockAC.class : ChangeWifiAC.class);
                    intent.putExtra("ssid", ssid);
                    intent.putExtra("password", psw.getBytes(StandardCharsets.UTF_8));
                    intent.putExtra("bssid", bssid);
                    intent.putExtra("deviceCount", "1".getBytes(StandardCharsets.UTF_8));
                    intent.putExtra("wifi_name", wifiName);
                    intent.putExtra("wifi_psw", psw);
                    intent.putExtra("device_code", deviceCode);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void unInit() {
    }
}
