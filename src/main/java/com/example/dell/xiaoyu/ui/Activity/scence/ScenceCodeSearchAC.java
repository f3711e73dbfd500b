/*
 * Searches for a place by the code typed into an edit field and opens a join-request screen for
 * the first match. A text watcher keeps the post button enabled only while the field has text.
 * Clicking the button posts the code with OkHttpUtils, and MyStringCallback parses the reply into
 * SearchScenceListBean. A success with a company or universal match starts ScenceJoinReqAC with
 * the name, code and logo; the offline code hands its offlineTime to Offline.LoginOffline, and any
 * other code shows the server message.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.Scence;
import com.example.dell.xiaoyu.bean.SearchScenceListBean;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 场所编号搜索
 */

public class ScenceCodeSearchAC extends BaseActivity {

    @BindView(R.id.scence_code_join_back)
    ImageButton scenceCodeJoinBack;
    @BindView(R.id.ed_scence_code)
    EditText edScenceCode;
    @BindView(R.id.btn_scence_code_post)
    Button btnScenceCodePost;

    /**
     * Holds the latest parsed reply and is overwritten on each response.
     */
    private SearchScenceListBean data;

    @Override
    protected int getLayout() {
        return R.layout.activity_scence_code_search;
    }

    @Override
    protected void init() {
        // Registering the watcher and then calling yes_no_lick once sets the button state for the
        // initial text, which the watcher alone would not do until the first edit.
        addTextChangedListener();
        yes_no_lick();
    }

    @Override
    protected void unInit() {

    }

    /**
     * Sends the code as param with type "1" to the findPlaceByCodeAndName path filled into the
     * ENTERPRISE pattern, with equipment_id as the loginToken header; the reply arrives in
     * MyStringCallback.
     */
    private void SearchContent(String id) {
        Map<String,String> map=new HashMap<>();
        String url=String.format(NetField.ENTERPRISE,"companyApply/findPlaceByCodeAndName");
        map.put("param",id);
        map.put("type","1");
        Log.v("发送:",url+"--"+map.toString());
        OkHttpUtils
                .post()
                .params(map)
                .addHeader("loginToken",equipment_id)
                .url(url)
                .id(100)
                .build ()
                .execute (new MyStringCallback ( ));
    }

    @OnClick({R.id.scence_code_join_back, R.id.btn_scence_code_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scence_code_join_back:
                finish();
                break;
            case R.id.btn_scence_code_post:
                // Blank input such as three spaces sends nothing, even though yes_no_lick has
                // enabled the button for it.
                if (TextUtils.isEmpty(edScenceCode.getText().toString().trim()))
                    return;
                SearchContent(edScenceCode.getText().toString());
                break;
        }
    }

    /**
     * Receives the search reply: onError covers network failures, while onResponse branches on
     * retCode.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("场所失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(ScenceCodeSearchAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("场所成功，数据：", response);
            try {
                // Any exception while parsing or navigating is printed, and the user sees a short
                // message.
                data = GsonUtil.GsonToBean(response, SearchScenceListBean.class);
                // With retCode 200 and data present, the company list is checked before the
                // universal list, and only the first entry of either is used; a 200 with null data
                // shows nothing.
                if (data.getRetCode() == 200) {
                    if (data.getData() != null) {
                        Intent intent=new Intent(ScenceCodeSearchAC.this,ScenceJoinReqAC.class);

                        if(data.getData().getCompany().size()>0){
                            intent.putExtra("cpName",((Scence) data.getData().getCompany().get(0)).getCompany_name());
                            intent.putExtra("cpCode",((Scence) data.getData().getCompany().get(0)).getCompany_code());
                            intent.putExtra("cpLogo",((Scence) data.getData().getCompany().get(0)).getLogo());
                            startActivity(intent);
                        }
                        else if(data.getData().getUniversal().size()>0){
                            // Universal entries supply family_name and family_code in place of the
                            // company fields, under the same cpName and cpCode keys.
                            intent.putExtra("cpName",((Scence) data.getData().getUniversal().get(0)).getFamily_name());
                            intent.putExtra("cpCode",((Scence) data.getData().getUniversal().get(0)).getFamily_code());
                            intent.putExtra("cpLogo",((Scence) data.getData().getUniversal().get(0)).getLogo());
                            startActivity(intent);
                        }else {
                            // Reached when both lists are empty, meaning the code matched nothing.
                            ToastUtils.show(ScenceCodeSearchAC.this, "场所编号无效，请检查后重试");
                        }
                    }
                } else if (data.getRetCode() == 500103) {
                    // The offline time is read from the raw JSON data object rather than the bean,
                    // and a missing key throws into the catch below.
                    JSONObject obj = new JSONObject(response).getJSONObject("data");
                    String offlineTime = obj.getString("offlineTime");
                    Offline.LoginOffline(ScenceCodeSearchAC.this,offlineTime);
                } else {
                    Toast.makeText(ScenceCodeSearchAC.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ScenceCodeSearchAC.this, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void addTextChangedListener() {
        edScenceCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                yes_no_lick();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void yes_no_lick() {
        // Enables the button for any non-empty text, including text made only of whitespace.
        if (edScenceCode.getText().length()==0) {
            btnScenceCodePost.setEnabled(false);
        } else if (edScenceCode.getText().length()>0) {
            btnScenceCodePost.setEnabled(true);
        }
    }
}
