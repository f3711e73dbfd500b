/*
 * Lets the user name a new family and saves it to the server. A tap on the right-hand button
 * validates the typed name, then saveFamily posts it with the user id and the login token. The
 * response callback then does one of three things: it returns RESULT_OK and closes, passes code
 * 500103 to the offline flow, or shows the server's message. Emoji and special characters are
 * filtered out of the name field as the user types.
 */
package com.example.dell.xiaoyu.ui.Activity.family;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFamilyLabelAC extends BaseActivity {

    @BindView(R.id.new_family_back)
    ImageButton backBtn;
    @BindView(R.id.btn_new_family_right)
    TextView btnNewFamilyRight;
    @BindView(R.id.family_name)
    EditText familyName;
    private EditText et;
    /**
     * Last parsed server reply; written only by the response callback.
     */
    private BaseReponse data;
    /**
     * Set in onViewClicked after validation and read by saveFamily, so it must be assigned before
     * the request is built.
     */
    private String name;

    @Override
    protected void init() {
        // setFilters replaces the field's whole filter array, so any filter the layout gave this
        // field is dropped.
        setProhibitEmoji(familyName);

    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.btn_new_family_right, R.id.new_family_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_new_family_right:
                name = familyName.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so a name of only spaces
                // passes this check.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入家庭名称", Toast.LENGTH_SHORT).show();
                    return;
                } else if (name.length() > 20) {
                    Toast.makeText(this, "家庭名称长度不可以超过20个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveFamily();
                break;
            case R.id.new_family_back:
                finish();
                break;
        }
    }


    /**
     * 创建新家庭
     */

    private void saveFamily() {
        Map<String, String> params = new HashMap<>();
        params.put("familyName", name);
        // user_id and equipment_id are inherited fields; equipment_id is sent as the loginToken
        // header.
        params.put("userId", user_id);
        // NetField.ENTERPRISE is used as a format string whose placeholder receives the endpoint
        // path.
        String url = String.format(NetField.ENTERPRISE, "userFamily/saveFamily");
        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }


    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(NewFamilyLabelAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response.toString());
            data = GsonUtil.GsonToBean(response.toString(), BaseReponse.class);
            // On code 200 the caller that started this screen for a result receives RESULT_OK, and
            // then the screen closes.
            if (data.getRetCode() == 200) {
                Toast.makeText(NewFamilyLabelAC.this, "保存成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else if (data.getRetCode() == 500103) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject object1 = object.getJSONObject("data");
                    String time = object1.getString("offlineTime");
                    Offline.LoginOffline(NewFamilyLabelAC.this, time);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(NewFamilyLabelAC.this, data.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Installs two filters, one rejecting emoji and one rejecting special characters; the
     * parameter shadows the unused et field.
     */
    private void setProhibitEmoji(EditText et) {
        et.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(NewFamilyLabelAC.this), InputCheckUtils.getInputFilterProhibitSP(NewFamilyLabelAC.this)});
    }

    @Override
    protected int getLayout() {
        return R.layout.new_family_label_ac;
    }
}
