/*
 * Lets the user edit the name of a company or place and save it to the server. init reads name,
 * code and id from the launching intent, fills the edit box, and picks the title by whether code
 * starts with "CP". On save the text must be 1 to 64 characters long. A nonzero id posts it to the
 * family update endpoint, otherwise it goes to the company endpoint. MyStringCallback handles both
 * replies and, on retCode 200, returns the new name to the caller with RESULT_OK.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class EnterpriseNameAC extends BaseActivity {


    @BindView(R.id.enterprise_name_back)
    ImageButton enterpriseManagerBack;
    @BindView(R.id.ed_enterprise_name)
    ClearableEditText edEnterpriseName;
    @BindView(R.id.btn_enterprise_name_save)
    Button btnEnterpriseNameSave;

    private String name;
    @BindView(R.id.enterprise_name_title)
    TextView enterpriseNameTitle;
    private String code;
    /**
     * Zero selects the company endpoint in save; any other value is sent as familyId.
     */
    private long id;

    /**
     * Callers must supply ENTERPRISE_NAME and ENTERPRISE_CODE as non-null strings, because init
     * calls length and startsWith on them. A missing ID reads as 0, which selects the company
     * path.
     */
    public static final String ENTERPRISE_NAME="enterprise_name";
    public static final String ENTERPRISE_CODE="enterprise_code";
    public static final String ID="id";

    @Override
    protected void init() {
        name=getIntent().getExtras().getString(ENTERPRISE_NAME);
        code=getIntent().getExtras().getString(ENTERPRISE_CODE);
        id=getIntent().getExtras().getLong(ID);
        edEnterpriseName.setText(name);
        // A code starting with "CP" gets the company-name title; any other code gets the
        // place-name title.
        if (code.startsWith("CP")){
            enterpriseNameTitle.setText("企业名称");
        }else {
            enterpriseNameTitle.setText("场所名称");
        }
        // Puts the cursor after the preloaded text; for example, the name "ABC" gives selection 3.
        edEnterpriseName.setSelection(name.length());
        edEnterpriseName.requestFocus();
        // The filters are set after setText, so they limit later typing but do not refilter the
        // preloaded name.
        setProhibitEmoji(edEnterpriseName);


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_enterprise_name;
    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.enterprise_name_back, R.id.btn_enterprise_name_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enterprise_name_back:
                finish();
                break;
            case R.id.btn_enterprise_name_save:
                save();
                break;
        }
    }

    private void save() {
        // String length counts UTF-16 units, so a character outside the Basic Multilingual Plane
        // counts as two.
        if (edEnterpriseName.getText().toString().length()==0){
            if (code.startsWith("CP")){
                Toast.makeText(this, "企业场所名称长度为1-64个字", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, "通用场所名称长度为1-64个字", Toast.LENGTH_SHORT).show();
            }

            return;
        }
        // For example, 65 characters are rejected and 64 are accepted. An empty name and a name
        // that is too long show the same message.
        if (edEnterpriseName.getText().toString().length()>64){
            if (code.startsWith("CP")){
                Toast.makeText(this, "企业场所名称长度为1-64个字", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, "通用场所名称长度为1-64个字", Toast.LENGTH_SHORT).show();
            }

            return;
        }
        if (id!=0){
            updateFamilyName();
        }else {
            saveName();
        }
    }

    private void saveName() {
        //http请求
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user_id);
        params.put("companyCode", code);
        params.put("companyName", edEnterpriseName.getText().toString());
        // NetField.ENTERPRISE is used as a format string; its placeholder is filled with the
        // endpoint path.
        String url = String.format(NetField.ENTERPRISE, "company/updateCompanyName");
        // Both save paths use request id 100 and the same callback. The login token comes from
        // BaseActivity.equipment_id, and user_id is inherited from BaseActivity.
        OkHttpUtils.post().params(params).addHeader("loginToken",BaseActivity.equipment_id).url(url).id(100).build().execute(new
                MyStringCallback());
        Log.v("发送:",url+"--"+params.toString());
    }

    private void updateFamilyName() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("familyName", edEnterpriseName.getText().toString());
        // The long id is sent as its decimal string.
        params.put("familyId", id+"");
        params.put("familyCode", code);
        params.put("userId", user_id);
        String url = String.format(NetField.ENTERPRISE, "userFamily/updateFamily");
        OkHttpUtils.post().params(params).addHeader("loginToken",BaseActivity.equipment_id).url(url).id(100).build().execute(new
                MyStringCallback());

    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(EnterpriseNameAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("通讯成功，数据：", response.toString());
            try {
                JSONObject obj = new JSONObject(response);
                // A missing retCode or message throws here, the exception is only printed below,
                // and the screen stays open.
                int retCode = obj.getInt("retCode");
                String  message= obj.getString("message");
                if (retCode == 200) {
                    Intent i=new Intent();
                    // The caller reads the saved name from the extra "name".
                    i.putExtra("name",edEnterpriseName.getText().toString());
                    setResult(Activity.RESULT_OK,i);
                    finish();
                }else if(retCode==500103){
                    String offlineTime = obj.getString("offlineTime");
                    Offline.LoginOffline(EnterpriseNameAC.this, offlineTime);
                }else{
                    Toast.makeText(EnterpriseNameAC.this, message, Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //禁止emoji
    private void setProhibitEmoji(EditText editText) {
        // Replaces any existing filters with the two from InputCheckUtils, which are applied in
        // this order.
        editText.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilterProhibitSP2(this)});

    }
}
