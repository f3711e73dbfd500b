/*
 * Lets the user pick an enterprise type from a dropdown and submits it to the server. onCreate
 * builds three option views, but only viewMiddle is handed to the ExpandTabView. A selection goes
 * through onRefresh, which closes the dropdown, retitles the tab, stores the text in showTyep and
 * sets lick to 1. Pressing btn_right maps that text to a code through BaseActivity.submitmap, and
 * Registered posts it with the user and company ids. MyStringCallback dismisses the loading
 * dialog; on retCode 200 it saves the type name and closes the activity.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.ExpandTabView;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.ViewLeft;
import com.example.dell.xiaoyu.ui.other.ViewMiddle;
import com.example.dell.xiaoyu.ui.other.ViewRight;
import com.example.dell.xiaoyu.ui.view.ShapeLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class EnterpriseTypeSetAC extends BaseActivity {

    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.toolbar_btn)
    ImageView toolbar_btn;

    /**
     * Stays 0 until an option view reports a selection and is then 1; btn_right refuses to submit
     * while it is 0.
     */
    private int lick;
    private ExpandTabView expandTabView;
    private ViewLeft viewLeft;
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;
    /**
     * Positions in this list are tab indexes: getPositon searches it, so only views added here can
     * have their tab title updated.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();//初始化mViewArray

    /**
     * Text of the last selection; it is both the key searched in submitmap and the name saved on
     * success.
     */
    private String showTyep;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private ShapeLoadingDialog shapeLoadingDialog;


    @Override
    protected int getLayout() {
        return R.layout.enterprise_type_set_ac;
    }

    @Override
    protected void init() {
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        // On success the type name is written to the preference file named "gestures".
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
    }

    @OnClick({R.id.toolbar_btn, R.id.btn_right})
    public void lick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn:
                finish();
                break;
            case R.id.btn_right:
                if (lick == 0) {
                    Toast.makeText(this, "请选择企业类型", Toast.LENGTH_SHORT).show();
                } else {
                    // Every entry of submitmap is scanned for a key equal to showTyep. If none
                    // matches, enterprise stays null and is passed on as the type code.
                    String enterprise = null;
                    Iterator iter = BaseActivity.submitmap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        if (((String) entry.getKey()).equals(showTyep)) {
                            enterprise = entry.getValue().toString();
                        }
                    }
                    Log.v("修改公司类型成功：", showTyep.toString());
                    Registered(enterprise);
                }
                break;
        }
    }

    @Override
    protected void unInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init steps must keep this order, because initVaule and initListener use the views
        // created by initView.
        lick = 0;
        initView();
        initVaule();
        initListener();
    }

    private void initView() {

        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        // ViewLeft and ViewRight receive listeners but are never added to mViewArray. When they
        // report a selection, getPositon returns -1, so only showTyep and lick change.
        viewLeft = new ViewLeft(this);
        viewMiddle = new ViewMiddle(this);
        viewRight = new ViewRight(this);

    }

    private void initVaule() {

        mViewArray.add(viewMiddle);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("请选择企业类型");

        int[] location = new int[2];
        // The window coordinates are only logged and play no part in the layout.
        expandTabView.getLocationInWindow(location);  //获取在当前窗口内的绝对坐标
        Log.v("11111111111111x", ":" + location[0] + "y:" + location[1]);
        // One title and one view, so tab 0 shows the placeholder text until a selection replaces
        // it.
        expandTabView.setValue(mTextArray, mViewArray);

    }

    /**
     * 菜单item选择监听
     */
    private void initListener() {

        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                onRefresh(viewLeft, showText);
            }
        });

        viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

            @Override
            public void getValue(String showText) {
                onRefresh(viewMiddle, showText);
            }
        });


        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                onRefresh(viewRight, showText);
            }
        });
    }

    private void onRefresh(View view, String showText) {

        // The open dropdown is closed first, and the title is set only when it differs. For
        // example, choosing the current type again leaves the title alone but still sets showTyep
        // and lick.
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
        showTyep = showText;
        System.out.println("Value = " + submitmap);
        lick = 1;

    }

    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // A false result from onPressBack finishes the activity; a true result keeps it open.
        if (!expandTabView.onPressBack()) {
            finish();
        }

    }



    private void Registered(String enterprise) {
        shapeLoadingDialog.show();
        // NetField.ENTERPRISE is a format pattern whose placeholder receives the endpoint path.
        String url = String.format(NetField.ENTERPRISE, "company/updateUserCompanyInfo?");
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseTypeCode", enterprise);
        // user_id, enterprise_id and equipment_id are inherited from BaseActivity; equipment_id is
        // sent as the loginToken header.
        params.put("userId", user_id);
        params.put("companyCode", enterprise_id);

        // The request runs asynchronously, and its outcome arrives in MyStringCallback, which
        // dismisses the dialog shown above.
        OkHttpUtils.post().url(url).params(params).addHeader("loginToken", equipment_id).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }


    private class MyStringCallback extends StringCallback {

        @Override    //错误
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            shapeLoadingDialog.dismiss();
            Toast.makeText(EnterpriseTypeSetAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            Log.v("修改公司类型失败", call.toString() + "++++" + e.toString());
        }

        @Override   //成功
        public void onResponse(String response, int id) {
            Log.v("修改公司类型成功：", response.toString());
            shapeLoadingDialog.dismiss();
            try {
                // A parse failure or a missing retCode or message is caught below and only
                // printed, leaving the activity open with the dialog already dismissed.
                JSONObject json = new JSONObject(response);
                int retCode = json.getInt("retCode");
                String message = json.getString("message");
                // data may be missing or not a JSON object; it is only read for the offline code.
                JSONObject data = json.optJSONObject("data");

                if (retCode == 200) {
                    // enterprise_type_name is BaseActivity state; it is updated before the
                    // preference write so the two hold the same name.
                    enterprise_type_name = showTyep;
                    sharedPreferencesHelper.put("enterprise_type_name", enterprise_type_name);
                    finish();
                    Toast.makeText(EnterpriseTypeSetAC.this, message.toString(), Toast.LENGTH_SHORT).show();
                }else if (retCode == 500103) {   //超时下线
                    // On retCode 500103 the offline handler needs offlineTime from data. If data
                    // is absent, the exception is caught below and nothing else happens.
                    String time = data.getString("offlineTime");
                    Offline.LoginOffline(EnterpriseTypeSetAC.this,time);
                }else {
                    Toast.makeText(EnterpriseTypeSetAC.this, message.toString(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
