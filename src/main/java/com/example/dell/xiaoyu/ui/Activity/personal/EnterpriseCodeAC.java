/*
 * Lets a user join an enterprise by typing its code: the button checks that the text is 18
 * characters long and then posts it to the server. On a 200 reply a confirm dialog shows the
 * company name, and confirming opens JoinEnterpriseAC with the code. When that screen returns
 * RESULT_OK, this screen passes RESULT_OK to its own caller and closes. The loading dialog is
 * shown before the request, and each callback path cancels it.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.example.dell.xiaoyu.ui.view.ShapeLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Screen reached from the personal section; BaseActivity supplies the layout hooks and the
 * equipment_id token used as the request header.
 */
public class EnterpriseCodeAC extends BaseActivity {

    @BindView(R.id.ed_enterprise_code)
    EditText ed_enterprise_code;
    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Created in init and shown while the lookup request runs; every callback path cancels it.
     */
    private ShapeLoadingDialog shapeLoadingDialog;//加载绿色圈
//标题栏
    private Titlebar titlebar;

    @Override
    protected int getLayout() {
        return R.layout.enterprise_code_ac;
    }

    @Override
    protected void init() {
        // The title bar is looked up by hand instead of bound, then given this activity, the "join
        // enterprise" title and the default background.
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("加入企业");
        titlebar.setDefaultBackground();
        // Built once here so lick can show it and the callbacks can cancel the same instance.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
    }

    /**
     * The switch covers only btn_next, which is the single id bound to this method.
     */
    @OnClick({R.id.btn_next})
    public void lick(View v) {
        switch (v.getId()) {
            case R.id.btn_next: {
                // Only exactly 18 characters pass; 17 or 19 show the "enter a correct code" toast
                // and send nothing. Content is not checked, so any 18 characters are sent.
                if (ed_enterprise_code.length() != 18) {
                    Toast.makeText(EnterpriseCodeAC.this, "请输入正确的企业编码", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog goes up before the asynchronous request so that onError or
                    // onResponse can take it down.
                    shapeLoadingDialog.show();
                    GETEnterpriseCodeAC();
                }
            }
            break;

        }

    }

    /**
     * Sends the typed code as the form field companyCode to the decideUserCompanyExist endpoint,
     * built from the NetField.ENTERPRISE format string.
     */
    private void GETEnterpriseCodeAC() {
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", ed_enterprise_code.getText().toString());

        String url = String.format(NetField.ENTERPRISE, "company/decideUserCompanyExist?");
        // A POST with the login token header; the request id 100 is passed back to the callback
        // but not read there.
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Handles the lookup reply. Any parse failure, missing field or network error ends with the
     * loading dialog cancelled.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            // Network failure: logs the call, shows a "network error" toast and cancels the
            // dialog.
            Log.v("查询企业编码失败，失败返回值--", call.toString() + "++++" + e.toString());
            Toast.makeText(EnterpriseCodeAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            shapeLoadingDialog.cancel();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("查询企业编码成功，数据--：", response.toString());
            try {
                JSONObject result = new JSONObject(response);
                String message = result.getString("message");
                final int retCode = result.getInt("retCode");
                // data is read before retCode is checked and may be absent, so a reply without a
                // data object yields null here.
                final JSONObject data = result.optJSONObject("data");
                // 200 means the company exists. Its name is read from data and shown in a confirm
                // dialog.
                if (retCode == 200) {
                    final String companyName = data.getString("companyName");
                    CancelOrOkDialog cancelOrOkDialog = new CancelOrOkDialog(EnterpriseCodeAC.this, "企业名称:" +
                            companyName) {

                        @Override
                        public void ok() {
                            super.ok();
                            dismiss();
                            Intent intent = new Intent(EnterpriseCodeAC.this, JoinEnterpriseAC.class);
                            intent.putExtra("coding",ed_enterprise_code.getText().toString());
                            intent.putExtra("type", 2);
                            intent.putExtra("companyName", companyName);
                            startActivityForResult(intent, 1);
                        }

                        @Override
                        public void cancel1() {
                            super.cancel();
                        }
                    };
                    cancelOrOkDialog.show();
                } else if (retCode == 500103) {
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(EnterpriseCodeAC.this, offlineTime);
                } else {
                    Toast.makeText(EnterpriseCodeAC.this, message.toString(), Toast.LENGTH_SHORT).show();
                }
                shapeLoadingDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                shapeLoadingDialog.cancel();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any RESULT_OK from a child, for example after joining,
        // is passed up to this screen's caller and ends this screen.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected void unInit() {

    }
}
