/*
 * Lists the user's cloud-stored password backups and lets the user open an entry, copy its
 * password or go to the cloud gesture screens. init reads a per-user flag from the gestures
 * preferences and requests the backup list. The response callback fills lists from the multiport
 * and custom groups, and initUI shows them or shows the empty view when there are none. Tapping an
 * entry opens BuPwdDetailAC for a result, and a RESULT_OK return reloads the list.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.PwdDownLoad;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.GestureLoginActivity;
import com.example.dell.xiaoyu.ui.adapter.BackUpMAdapter;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BackupManagementAC extends BaseActivity implements BackUpMAdapter.OnItemClickListener {

    @BindView(R.id.bu_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backup_management_null_fa)
    LinearLayout nullFa;

    /**
     * 云端备份密码
     */
    private List<PwdDownLoad.PwdList> lists = new ArrayList<>();
    /**
     * 适配器
     */
    private BackUpMAdapter pwdAdapter;
    /**
     * 请求标识
     */
    private int TAG;

    /**
     * Read once in init from key user_id + "isremembercloud", defaulting to false. A change made
     * later on the gesture screens is not seen until init runs again.
     */
    private boolean isRemember;

    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected int getLayout() {
        return R.layout.activity_backup_managerment;
    }

    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        isRemember = sharedPreferencesHelper.getbooleanSharedPreference(BaseActivity.user_id + "isremembercloud", false);
        getBackUp();
    }

    @Override
    protected void unInit() {

    }


    @OnClick({R.id.backup_management_back, R.id.cloud_gesture_set})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.backup_management_back:
                finish();
                break;
            case R.id.cloud_gesture_set:
                // When the flag is set, the gesture login screen opens with Constant.gestureGoto
                // set to 11; otherwise GestureSetAC opens. Both receive isFromCloud, and both use
                // startActivity, so nothing comes back to onActivityResult.
                if (isRemember) {
                    Constant.gestureGoto = 11;
                    intent = new Intent(BackupManagementAC.this, GestureLoginActivity.class);
                    intent.putExtra("isFromCloud", true);
                    startActivity(intent);
                } else {
                    intent = new Intent(BackupManagementAC.this, GestureSetAC.class);
                    intent.putExtra("isFromCloud", true);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取云端备份密码
     */
    private void getBackUp() {
        TAG = 1;
        // The URL is NetField.TESTSERVICES formatted with the GET_BACKUP path. The user id is sent
        // as a query parameter and equipment_id as the loginToken header, and request id 100 is
        // passed through to the callback.
        String url = String.format(NetField.TESTSERVICES, NetField.GET_BACKUP);
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        OkHttpUtils.get().params(params).addHeader("loginToken", equipment_id)
                .url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    @Override
    public void click(int s) {
        Intent intent = new Intent(BackupManagementAC.this, BuPwdDetailAC.class);
        intent.putExtra("AppPwdBean",lists.get(s));
        startActivityForResult(intent, 1);
    }

    @Override
    public void copy(String pwd) {
        byte[] bytesKey1 = Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT);
        String key1 = new String(bytesKey1);
        String decrypt = AESUtil.AES_Decrypt(pwd, key1, "ECB");
        copyToClipboard(decrypt);
    }

    private void copyToClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null; in that case nothing is copied and no toast is shown.
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText("text", content);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    private void initUI() {
        // The adapter is created on the first non-empty load and only updated on later loads. An
        // empty result hides the recycler and shows the nullFa container instead.
        if (lists.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(BackupManagementAC.this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            if (pwdAdapter == null) {
                pwdAdapter = new BackUpMAdapter(BackupManagementAC.this, lists,this);
            } else {
                pwdAdapter.update(lists);
            }
            recyclerView.setAdapter(pwdAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            nullFa.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from any activity started for a result
        // reloads the list.
        if (resultCode == RESULT_OK) {
            getBackUp();
        }
    }

    /**
     * Parses the common response envelope first and then branches on retCode. Code 200 loads the
     * list when TAG is 1, code 500103 passes data.offlineTime to Offline.LoginOffline, and any
     * other code shows the server's message.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(BackupManagementAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            // 响应内含备份密码，不写入日志
            Log.v("获取成功", "id=" + id);
            BaseReponse baseReponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (baseReponse.getRetCode() == 200) {
                if (TAG == 1) {
                    try {
                        // The data object is pulled out as JSON text and then parsed a second time
                        // into PwdData.
                        JSONObject jsonObject = new JSONObject(response);
                        String data = jsonObject.getJSONObject("data").toString();
                        PwdDownLoad.PwdData backUp = GsonUtil.GsonToBean(data, PwdDownLoad.PwdData.class);
                        // lists is cleared before the refill, so a reload replaces the entries
                        // instead of appending them. Multiport entries come first and custom
                        // entries after them, which fixes the positions that click relies on.
                        lists.clear();
                        lists.addAll(backUp.getMultiport());
                        lists.addAll(backUp.getCustom());
                        initUI();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (baseReponse.getRetCode() == 500103) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(BackupManagementAC.this, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(BackupManagementAC.this, baseReponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
