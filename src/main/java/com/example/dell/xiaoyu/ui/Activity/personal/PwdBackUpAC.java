/*
 * An activity screen that loads a device's saved password entries from the server, shows them in a
 * list with every entry ticked, lets the user change the ticks, and posts the ticked ids to a
 * backup endpoint. Both requests share the single callback class MyStringCallback, and the TAG
 * field records which request was sent last so the callback knows how to treat a 200 reply. The
 * collects list holds the ticked ids as strings and is kept in step with the adapter's ticks. A
 * successful backup or a tap on skip finishes with RESULT_OK. A plain back finishes with no result
 * set.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.PwdDownLoad;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.PwdDLAdapter;
import com.example.dell.xiaoyu.ui.other.ConformBackUpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdBackUpAC extends BaseActivity implements PwdDLAdapter.OnItemClickListener{
    @BindView(R.id.pwd_backup_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backup_unselect_all_tv)
    TextView tvAll;
    @BindView(R.id.pwd_backup_bottom)
    LinearLayout bottom;
    private PwdDownLoad data;
    private PwdDLAdapter pwdAdapter;
    /**
     * Set to 1 by getPwd and to 2 by backUp. Both requests use the same callback id of 100, so
     * this field is the only thing onResponse uses to tell them apart.
     */
    private int TAG;
    private String deviceCode;
    /**
     * True when every entry is ticked, which is the state initUI leaves behind. The select-all
     * control reads it to decide whether to tick or clear, then flips it, and click recomputes it.
     */
    private boolean isAll = true;

    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from the "gestures" preferences under is_first_back_up, with true as the default, so
     * the prompt shows until the user confirms it.
     */
    private boolean isFirst = true;

    @OnClick({R.id.pwd_backup_back, R.id.pwd_backup_skip, R.id.backup_btn, R.id.backup_unselect_all_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_backup_back:
                finish();
                break;
            // Skip reports RESULT_OK just like a finished backup, while the back button reports no
            // result.
            case R.id.pwd_backup_skip:
                this.setResult(RESULT_OK);
                finish();
                break;
            case R.id.backup_btn:
                // With nothing ticked, only a toast appears and no request is sent.
                if (collects.size() == 0){
                    ToastUtils.show(this,"请选择需要备份的账号");
                    return;
                }
                // Each id is joined with a trailing "_" and the last character is then cut off.
                // For example, ["3","7"] becomes "3_7_" and then "3_7". The empty check above
                // ensures there is a character to cut.
                StringBuilder sb = new StringBuilder();
                for (String id:collects){
                    sb.append(id).append("_");
                }
                backUp(sb.toString().substring(0,sb.toString().length()-1));
                break;
            case R.id.backup_unselect_all_tv:
                // Ticks everything in both collects and the adapter when not all are ticked, and
                // otherwise clears both, so the list and the ids stay matched.
                if (!isAll){
                    tvAll.setText("取消全选");
                    selectAll();
                    pwdAdapter.checkAll();
                }else {
                    tvAll.setText("全选");
                    collects.clear();
                    pwdAdapter.clearAll();
                }

                isAll = !isAll;
                break;
        }
    }

    /**
     * Positions here match adapter positions, which click relies on to map a tapped row to its id.
     */
    private List<PwdDownLoad.PwdList> pwdLists = new ArrayList<>();
    @Override
    protected void init() {
        // The launching Intent must carry a deviceCode extra, because getExtras returns null when
        // there are none.
        deviceCode = getIntent().getExtras().getString("deviceCode");

        sharedPreferencesHelper = new SharedPreferencesHelper(this,"gestures");
        isFirst = sharedPreferencesHelper.getbooleanSharedPreference("is_first_back_up",true);
        if (isFirst){
            new ConformBackUpDialog(this,"提示","建议您备份密码，用于添加时快速导入密码\n您可前往“我的-示例云服务”管理您的备份密码"){
                @Override
                public void ok() {
                    sharedPreferencesHelper.put("is_first_back_up",false);
                    dismiss();
                }
            }.show();
        }
        // The fetch starts at once and does not wait for the first-time dialog to be closed.
        getPwd();
    }

    /**
     * Sends a GET with the deviceCode and the loginToken header. A 200 reply is parsed and passed
     * to initUI through the TAG == 1 branch.
     */
    private void getPwd() {
        TAG = 1;
        String url1 = String.format(NetField.TESTSERVICES,"devicePwd/findPwdListByDeviceCode");
        Map<String, String> map1 = new HashMap<>();
        map1.put("deviceCode",deviceCode);
        OkHttpUtils.get()
                .params(map1)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url1)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:",url1+"--"+map1.toString());
    }
    /**
     * Sends a POST with the user id and the underscore-joined ids. A 200 reply shows a success
     * toast and closes the screen with RESULT_OK.
     */
    private void backUp(String ids) {
        TAG = 2;
        String url1 = String.format(NetField.TESTSERVICES,"userAccPwdBackup/backup");
        Map<String, String> map1 = new HashMap<>();
        map1.put("userId",BaseActivity.user_id);
        map1.put("ids",ids);
        OkHttpUtils.post()
                .params(map1)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url1)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:",url1+"--"+map1.toString());
    }

    /**
     * Adds the multiport entries and then the custom entries, skipping any whose app name is the
     * empty string, so multiport rows come first. With no entries left, the bottom bar is hidden
     * and no adapter is set. Otherwise the adapter is created or updated, and everything starts
     * ticked in both collects and the adapter.
     */
    private void initUI() {
        for (PwdDownLoad.PwdList pwdList:data.getMultiport()){
            if (!pwdList.getApp_name().equals("")){
                pwdLists.add(pwdList);
            }
        }
        for (PwdDownLoad.PwdList pwdList:data.getCustom()){
            if (!pwdList.getApp_name().equals("")){
                pwdLists.add(pwdList);
            }
        }
        if (pwdLists.size()>0){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            if (pwdAdapter == null){
                pwdAdapter = new PwdDLAdapter(this,pwdLists,this);
            }else {
                pwdAdapter.update(pwdLists);
            }
            recyclerView.setAdapter(pwdAdapter);
            selectAll();
            pwdAdapter.checkAll();
        }else {
            bottom.setVisibility(View.GONE);
        }
    }

    private List<String> collects = new ArrayList<>();
    /**
     * Rebuilds collects from scratch, so calling it again cannot add duplicate ids.
     */
    private void selectAll() {
        int size = pwdLists.size();
        collects.clear();
        for (int i = 0;i<size;i++){
            collects.add(String.valueOf(pwdLists.get(i).getId()));
        }
        Log.v("collects",collects.toString());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pwd_backup;
    }

    @Override
    protected void unInit() {

    }

    @Override
    public void click(int position) {
        String id = pwdLists.get(position).getId() + "";
        boolean containsId = false;
        for (String key:collects){
            if (key.equals(id)){
                collects.remove(key);
                containsId = true;
                break;
            }
        }
        if (!containsId){
            collects.add(id);
        }
        if (collects.size() == pwdLists.size()){
            tvAll.setText("取消全选");
            isAll = true;
        }else {
            tvAll.setText("全选");
            isAll = false;
        }
        Log.v("collects",collects.toString());
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败",call.toString()+"++++"+e.toString());
            // A network failure only shows a toast. The screen stays open and TAG is unchanged, so
            // the user can retry.
            Toast.makeText(PwdBackUpAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功",response);
            BaseReponse baseReponse = GsonUtil.GsonToBean(response,BaseReponse.class);
            // A retCode of 200 is success. A retCode of 500103 passes data.offlineTime to
            // Offline.LoginOffline. Any other code shows the server's message.
            if (baseReponse.getRetCode() == 200){
                if (TAG == 1){
                    try {
                        // The data object is taken from the raw JSON and parsed again on its own
                        // into PwdDownLoad. A JSONException is only printed, which leaves the list
                        // empty.
                        JSONObject j = new JSONObject(response);
                        String data = j.getJSONObject("data").toString();
                        PwdBackUpAC.this.data = GsonUtil.GsonToBean(data,PwdDownLoad.class);
                        initUI();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (TAG == 2){
                    ToastUtils.show(PwdBackUpAC.this,"备份成功");
                    PwdBackUpAC.this.setResult(RESULT_OK);
                    PwdBackUpAC.this.finish();
                }
            }else if (baseReponse.getRetCode() == 500103){
                try {
                    JSONObject j = new JSONObject(response);
                    String time = j.getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(PwdBackUpAC.this,time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                Toast.makeText(PwdBackUpAC.this, baseReponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
