/*
 * Shows a QR code for an enterprise or a place whose code arrives as the "code" intent extra. init
 * sets the title from the code's prefix and requests the QR key from the server. The reply's key
 * is drawn into a bitmap in the image view, and the refresh view sends the same request again.
 * Error codes show a toast, or the offline handler for 500103.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.zxing.common.BitmapUtils;
import com.google.zxing.WriterException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class EnterpriseiIormationAC extends BaseActivity {

    /**
     * Intent extra key that callers must set to the enterprise or place code.
     */
    public static final String ENTERPRISE_CODE = "code";
    @BindView(R.id.ior_title)
    TextView iorTitle;
    @BindView(R.id.scan_to_join)
    TextView scanToJoin;
    @BindView(R.id.qr_code)
    ImageView qr_code;
    @BindView(R.id.refresh)
    TextView refresh;
    //标题栏
    private Titlebar titlebar;

    /**
     * Read once in init and sent with every getQRCode request, including refreshes.
     */
    private String enterpriseCode;

    @Override
    protected int getLayout() {
        return R.layout.enterprisei_iormation_ac;
    }

    @Override
    protected void init() {
        enterpriseCode = getIntent().getStringExtra(ENTERPRISE_CODE);
        // The prefix picks the wording: a code such as "CP…" gets the enterprise title and hint,
        // and any other code gets the place title and hint.
        if (enterpriseCode.startsWith("CP")){
            iorTitle.setText("企业二维码");
            scanToJoin.setText("扫一扫加入企业");
        }else {
            iorTitle.setText("场所二维码");
            scanToJoin.setText("扫一扫加入场所");
        }
        // Loads the QR code right away so the screen is filled without a refresh tap.
        getQRCode();
    }

    /**
     * The back view closes the screen; refresh asks the server again.
     */
    @OnClick({R.id.enterprise_manager_back, R.id.refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enterprise_manager_back: {
                finish();
            }
            break;
            case R.id.refresh: {
                getQRCode();
            }
            break;
        }
    }

    /**
     * Sends the stored code as the query field code to userFamily/getQRCode with the login token
     * header. The reply goes to MyStringCallback.
     */
    private void getQRCode() {
        Map<String, String> params = new HashMap<>();
        params.put("code", enterpriseCode);

        String url = String.format(NetField.ENTERPRISE, "userFamily/getQRCode");
        // A GET request, unlike the POST used by the join screen. The id 100 is not read by the
        // callback.
        OkHttpUtils.get()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Turns the server's key into the displayed QR bitmap.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("失败返回值--", call.toString() + "++++" + e.toString());
            // Only a toast is shown; this screen has no loading dialog to cancel.
            Toast.makeText(EnterpriseiIormationAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("成功，数据--：", response);
            try {
                JSONObject result = new JSONObject(response);
                int retCode = result.getInt("retCode");
                String message = result.getString("message");
                // data may be absent on error replies; only the 200 and 500103 branches read it.
                final JSONObject data = result.optJSONObject("data");
                // On 200 the string under data.key is encoded. The server's reply, not the local
                // code, decides what the QR code holds.
                if (retCode == 200) {
                    String key = data.getString("key");
                    //生成二维码
                    try {
                        Bitmap mBitmap = BitmapUtils.create2DCode(key);
                        qr_code.setImageBitmap(mBitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                } else if (retCode == 500103) {
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(EnterpriseiIormationAC.this, offlineTime);
                } else {
                    Toast.makeText(EnterpriseiIormationAC.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void unInit() {

    }
}
