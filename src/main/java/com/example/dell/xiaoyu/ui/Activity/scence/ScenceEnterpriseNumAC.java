/*
 * Shows six fixed company headcount ranges in a list and returns the one the user picks. It runs
 * in one of two modes, chosen by the "num" extra of the starting intent. With that extra
 * non-empty, it edits existing company info: the save button is shown, taps only move the
 * selection, and save posts the chosen range to the server, returning it under "num" once the
 * server answers 200. Without the extra, a tap returns the chosen range at once under
 * "enterprise_num". Views are bound through ButterKnife annotations, so onViewClicked receives the
 * back and save taps.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ListBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.LeftAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ScenceEnterpriseNumAC extends BaseActivity implements LeftAdapter.OnItemClickListener {
    @BindView(R.id.enterprise_num_back)
    ImageButton enterpriseNumBack;
    @BindView(R.id.enterprise_num_save)
    TextView enterpriseNumSave;
    @BindView(R.id.recyclerview_num)
    RecyclerView recyclerviewNum;
    private List<ListBean> listBeans;//公司规模选项
    private String num;//选择的公司规模
    private LeftAdapter leftAdapter;//recyclerview适配器
    /**
     * Used both as the incoming extra key and as the result key in edit mode, so an editing caller
     * reads the result with the key it sent.
     */
    public static final String ENTERPRISE_NUM = "num";

    @Override
    protected int getLayout() {
        return R.layout.activity_enterprise_num;
    }

    @Override
    protected void init() {
        // num doubles as the mode flag. click() only ever replaces it with an option name, so once
        // it is non-empty the mode cannot change while the screen is open.
        num = getIntent().getStringExtra(ENTERPRISE_NUM);
        if(!TextUtils.isEmpty(num)) {//是否来自公司信息
            enterpriseNumSave.setVisibility(View.VISIBLE);
        }
        // The order here is the display order and the index click() receives. Each entry starts
        // unselected.
        listBeans = new ArrayList<>();
        ListBean listBean1 = new ListBean("0-19人",false);
        listBeans.add(listBean1);
        ListBean listBean2 = new ListBean("20-99人",false);
        listBeans.add(listBean2);
        ListBean listBean3 = new ListBean("100-499人",false);
        listBeans.add(listBean3);
        ListBean listBean4 = new ListBean("500-999人",false);
        listBeans.add(listBean4);
        ListBean listBean5 = new ListBean("1000-9999人",false);
        listBeans.add(listBean5);
        ListBean listBean6 = new ListBean("10000人以上",false);
        listBeans.add(listBean6);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        recyclerviewNum.setLayoutManager(layoutManager);
        leftAdapter = new LeftAdapter(this, this, listBeans);
        leftAdapter.setFlag();
        recyclerviewNum.setAdapter(leftAdapter);
    }

    /**
     * 返回,保存
     * @param view
     */
    @OnClick({R.id.enterprise_num_back,R.id.enterprise_num_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enterprise_num_back:
                finish();
                break;
            case R.id.enterprise_num_save:
                Registered();//保存公司规模
                break;
        }

    }

    /**
     * 保存公司规模
     */
    private void Registered() {
        // The endpoint path is substituted into NetField.ENTERPRISE through String.format.
        String url = String.format(NetField.ENTERPRISE,"company/updateUserCompanyInfo?");
        Map<String, String> params = new HashMap();
        // num is sent as the option's display text, exactly as listed in init(). user_id and
        // enterprise_id are not declared in this class, so they come from BaseActivity.
        params.put("employeesTotalNum",num);
        params.put("userId",user_id);
        params.put("companyCode",enterprise_id);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // The login token goes in a header. The id 100 is handed back to the callback as its int
        // argument, which the callback here does not read.
        postFormBuilder.url(url)
                .params(params)
                .addHeader("loginToken",BaseActivity.equipment_id)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:",url+"--"+params.toString());
    }

    private class  MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int i) {
            // A transport failure only shows a toast. The screen stays open, so the user can press
            // save again.
            e.printStackTrace();
            Toast.makeText(ScenceEnterpriseNumAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            Log.v("修改公司规模失败",call.toString()+"++++"+e.toString());
        }

        @Override
        public void onResponse(String s, int i) {
            Log.v("修改公司规模成功：",s.toString());
            try {
                // getInt and getString throw if retCode or message is missing. The catch below
                // then only prints the error, so no toast is shown and the screen stays open.
                JSONObject jsonObject=new JSONObject(s);
                int retCode = jsonObject.getInt("retCode");
                String message=jsonObject.getString("message");
                // This is read before retCode is checked. It is null when the reply has no
                // "data" object, which the 200 branch does not need.
                JSONObject data=jsonObject.optJSONObject("data");
                // Only a 200 reply delivers the selection to the caller. The result carries num
                // under ENTERPRISE_NUM, and then the screen closes.
                if (retCode==200){
                    Intent intent=new Intent();
                    intent.putExtra(ENTERPRISE_NUM,num);
                    setResult(RESULT_OK,intent);
                    finish();
                    Toast.makeText(ScenceEnterpriseNumAC.this, message, Toast.LENGTH_SHORT).show();
                }else if (retCode==500103){//被挤下线
                    // The offlineTime value from data is passed, together with this activity, to
                    // Offline.LoginOffline.
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(ScenceEnterpriseNumAC.this,offlineTime);
                }else {
                    Toast.makeText(ScenceEnterpriseNumAC.this, message, Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void unInit() {

    }


    @Override
    public void click(int position) {
        if (!TextUtils.isEmpty(num)){//是否来自公司信息
            // Edit mode: the tapped option replaces num and becomes the only selected entry,
            // matched by name. For example, tapping position 2 sets num to the third range and
            // clears the flags of the other five. Nothing is sent until save is pressed.
            num=listBeans.get(position).getName();
            int size=listBeans.size();
            for (int i=0;i<size;i++){
                if (listBeans.get(i).getName().equals(num)){
                    listBeans.get(i).setSelect(true);
                }else{
                    listBeans.get(i).setSelect(false);
                }
            }
            leftAdapter.notifyDataSetChanged();
        }else {//非来自公司信息
            // Pick mode returns the name under enterprise_num, not ENTERPRISE_NUM, and closes
            // without contacting the server.
            Intent intent = new Intent();
            intent.putExtra("enterprise_num", listBeans.get(position).getName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
