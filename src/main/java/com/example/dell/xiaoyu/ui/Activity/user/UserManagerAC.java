/*
 * Lists the users who can open one lock, as loaded from the server, in a RecyclerView. Tabs filter
 * that list by access type, or on the Y05 model switch between computer-login users and
 * file-decryption users. init builds the tabs and adapter and sends the lock-permission request.
 * The shared MyStringCallback hands a 200 reply to Jsondata or Jsondata2 according to the TAG
 * value left by the last request sent. Jsondata fills mAllDatas, shows the current tab and, on
 * Y05, chains the encrypt-bind request that fills mAllFileDatas. Returning from the detail or add
 * screens with RESULT_OK reloads one of the two lists.
 */
package com.example.dell.xiaoyu.ui.Activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.DeviceEquipmentAdmin;
import com.example.dell.xiaoyu.bean.LockData;
import com.example.dell.xiaoyu.bean.LockDeviceEquipmentGrantor;
import com.example.dell.xiaoyu.bean.LockExpired;
import com.example.dell.xiaoyu.bean.LockNotExpired;
import com.example.dell.xiaoyu.bean.LockRoot;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.AmUserInformationAC;
import com.example.dell.xiaoyu.ui.adapter.UserManagerAdapter;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManagerAC extends BaseActivity{
    @BindView(R.id.user_manager_back)
    ImageButton userManagerBack;
    @BindView(R.id.user_manager_tabs)
    TabLayout tablayout;
    @BindView(R.id.user_manager_tabs2)
    TabLayout tablayout2;
    @BindView(R.id.user_manager_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.user_manager_null)
    LinearLayout userManagerNull;
    @BindView(R.id.r_content)
    LinearLayout resultContent;
    private String code;//公司码
    private String lock_name;//设备别名
    private UserManagerAdapter adapter;
    /**
     * Each row is a string map with keys such as click_id, user_name, user_img, mobile_phone,
     * Itemtext (role label), expired ("0"/"1"), user_type, lockNum and isY05. Jsondata appends to
     * this list and never clears it, so callers that reload must clear it first.
     */
    private List<HashMap<String, String>>mAllDatas=new ArrayList<>();//储存所有的数据
    /**
     * Rebuilt by setOther for the selected access-type tab. It is only ever appended to there, so
     * changeData and onActivityResult clear it before refiltering.
     */
    private List<HashMap<String, String>>mDatas=new ArrayList<>();//所有筛选后数据
    /**
     * Tab labels in tab order. They are copied into each tab's custom TextView, because the custom
     * view replaces the default tab text.
     */
    private List<String>title=new ArrayList<>();
    private LockDeviceEquipmentGrantor lockDeviceEquipmentGrantor; //锁的第一用户
    private LockData lockData;
    private LockNotExpired lockNotExpired;
    private LockExpired lockExpired;
    private LockRoot lockRoot;
    /**
     * A value of 1 makes the add button open UserManagerAddAC. Any other value opens
     * UserManagerFamilyAddAC.
     */
    private int lock_type;//锁类型
    /**
     * Assigned only when the server reports master == 2, and never reset to null. While non-null,
     * Jsondata inserts a main-administrator row at index 0.
     */
    private DeviceEquipmentAdmin admin;
    /**
     * Compared as a string against each row's user_type in setOther. It persists across reloads,
     * so a refreshed list is refiltered with the tab that was last chosen.
     */
    private String type="0";//0全部用户1无限制用户2常用用户3临时用户
    /**
     * Set only by onActivityResult when a result Intent comes back. It tells Jsondata2 to push its
     * rows to the adapter once, and Jsondata2 then clears it.
     */
    private boolean isNeedRefresh=false;
    /**
     * Chooses the parser in MyStringCallback: 1 means a lock-permission reply (Jsondata), anything
     * else an encrypt-bind reply (Jsondata2). Each request method sets it just before sending.
     */
    private int TAG=2;
    /**
     * Rows from the encrypt-bind list, labelled "解密". They are shown only on the Y05 "文件解密" tab,
     * or right after a refresh triggered by onActivityResult.
     */
    private List<HashMap<String, String>>mAllFileDatas=new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_user_manager;
    }

    @Override
    protected void init() {
        // The launching Intent must carry a Bundle with code, lock_type and lock_name. getExtras()
        // is called without a null check.
        code=getIntent().getExtras().getString("code");//接收公司码
        lock_type=getIntent().getExtras().getInt("lock_type");//接收锁类型
        lock_name=getIntent().getExtras().getString("lock_name");//接收锁别名

        // Only one of the two TabLayouts is shown. The Y05 model gets the two-tab login/decryption
        // layout, and every other model gets the four access-type tabs.
        if (Constant.model_name.equals("Y05")){
            tablayout.setVisibility(View.GONE);
            tablayout2.setVisibility(View.VISIBLE);
            tablayout2.addTab(tablayout2.newTab().setText("登录电脑"));//0
            tablayout2.addTab(tablayout2.newTab().setText("文件解密"));//1
            title.add("登录电脑");title.add("文件解密");
            // Index 0 starts out styled as selected, in the accent colour, bold and with its
            // indicator image. The other tabs get the smaller size with no image, matching what
            // updateTabView2 sets later.
            for (int index = 0; index < 2; index++) {
                TabLayout.Tab tab = tablayout2.getTabAt(index);
                tab.setCustomView(R.layout.tab_item);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
                if (index == 0) {
                    textView.setTextSize(16);
                    textView.setTextColor(getResources().getColor(R.color.tabtext));
                    textView.getPaint().setFakeBoldText(true);//加粗
                    imageView.setVisibility(View.VISIBLE);
                }else{
                    textView.setTextSize(14);
                    imageView.setVisibility(View.GONE);
                }
                textView.setText(title.get(index));
            }

            // Selecting a tab restyles it and swaps the list shown. Unselecting only restyles it.
            // Reselecting does nothing, so tapping the current tab does not reload anything.
            tablayout2.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    updateTabView2(tab, true);
                    changeData2(tab);
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    updateTabView2(tab, false);
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }else{
            tablayout.setVisibility(View.VISIBLE);
            tablayout2.setVisibility(View.GONE);
            tablayout.addTab(tablayout.newTab().setText("全部"));//0
            tablayout.addTab(tablayout.newTab().setText("无限制")); //1
            tablayout.addTab(tablayout.newTab().setText("经常")); //2
            tablayout.addTab(tablayout.newTab().setText("临时")); //3
            title.add("全部");title.add("无限制");title.add("经常");title.add("临时");
            for (int index = 0; index < 4; index++) {
                TabLayout.Tab tab = tablayout.getTabAt(index);
                tab.setCustomView(R.layout.tab_item);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                if (index == 0) {
                    // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so this
                    // sets 16 sp here and 14 sp for the other tabs. After the first tab change,
                    // updateTabView uses 18 and 14 instead.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                    textView.setTextColor(getResources().getColor(R.color.tabtext));
                    textView.getPaint().setFakeBoldText(true);//加粗
                }else{
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,14,getResources().getDisplayMetrics()));
                }
                textView.setText(title.get(index));
            }

            tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    updateTabView(tab, true);
                    changeData(tab);
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    updateTabView(tab, false);
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        // The adapter starts empty. Rows arrive only when the network callback calls setData.
        adapter = new UserManagerAdapter(this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new UserManagerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(HashMap<String, String> map) {
                Intent intent = new Intent(UserManagerAC.this,AmUserInformationAC.class);
                Bundle bundle = new Bundle();
                bundle.putString("click_id",map.get("click_id"));//user_id
                // The flag is inverted on the way out: a row with expired "0" sends 1, and any
                // other value sends 0. For example, a notExpired member opens the detail screen
                // with expired=1.
                if (map.get("expired").equals("0")) {
                    bundle.putInt("expired",1);
                } else {
                    bundle.putInt("expired",0);
                }
                bundle.putString("user_name",map.get("user_name"));
                bundle.putString("mobile_phone",map.get("mobile_phone"));
                bundle.putString("user_img",map.get("user_img"));
                // Rows from Jsondata2, the inserted main-administrator row, and row 0 when master
                // is 1 have no lockNum, so this extra is omitted for them.
                if (map.get("lockNum") != null) {
                    bundle.putInt("lock_name",Integer.parseInt(map.get("lockNum")));
                }
                if (map.get("departmentName") != null) {
                    bundle.putString("department_name",map.get("departmentName"));
                }
                // isAdmin is set only when the viewer's role (master) is 2 and the tapped row's id
                // equals the grantor's user_id. That grantor comes from the last Jsondata parse.
                if (master == 2 && map.get("click_id").equals(lockDeviceEquipmentGrantor.getUser_id())) {
                    bundle.putBoolean("isAdmin", true);
                }
                if (master == 2) {
                    if (map.get("Itemtext").equals("管理员")) {
                        bundle.putBoolean("isOtherManager", true);
                    }
                }
                // Only Jsondata2 labels rows "解密", so this branch marks file-decryption users. It
                // also passes along the grantor's name and the current user's phone.
                if (map.get("Itemtext").toString().equals("解密")){
                    bundle.putBoolean("isEncrypt", true);
                    bundle.putString("admin_user_name", lockDeviceEquipmentGrantor.getTrue_name());
                    bundle.putString("admin_mobile_phone", user_phone);
                }else{
                    bundle.putBoolean("isEncrypt", false);
                }
                intent.putExtras(bundle);
                // Request code 1 is used for both the detail and add screens. onActivityResult
                // tells their results apart only by whether a result Intent was returned.
                startActivityForResult(intent, 1);

            }
        });

        // Starts the load chain: lock permissions first, then on Y05 the encrypt-bind list
        // requested from inside Jsondata.
        GetLockInformation(user_id,lock_id);
    }

    /*
 * 获取锁的权限列表
 */
    private void GetLockInformation(String uid,String lockCode){
        // Must be set before the request goes out so that the shared callback parses the reply
        // with Jsondata.
        TAG=1;
        Map<String, String> par = new HashMap<>();
        par.put("userId" , uid);
        par.put("deviceCode" , lockCode);
        String URL=String.format(NetField.TESTSERVICES,"user/listDeviceEquipmentGrantor?");
        // POST with the login token header. Both requests use id 100 and the same callback class,
        // so only TAG distinguishes their replies.
        OkHttpUtils.post()
                .params(par)
                .addHeader("loginToken",equipment_id)
                .url(URL)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", URL+"--"+par.toString());
    }

    /**
     * 获取锁信息回调
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.v("获取锁信息失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(UserManagerAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onResponse(String response, int id) {
            Log.v("获取锁信息成功返回值", response.toString() + "++++" + id);
            try {
                // The data object is optional, so an error response without one still shows its
                // message.
                JSONObject Json = new JSONObject(response);
                // A missing retCode or message throws JSONException. The catch below only logs it,
                // so the user sees nothing.
                int retCode = Json.getInt("retCode");
                String message = Json.getString("message");
                JSONObject data = Json.optJSONObject("data");
                // 500103 forces a logout. offlineTime is read from the data object and passed to
                // Offline.LoginOffline.
                if (retCode == 500103){
                    //强制下线
                    String offlineTime=data.getString("offlineTime");
                    Offline.LoginOffline(UserManagerAC.this,offlineTime);
                } else {
                    if (retCode == 200) {
                        // TAG is read when the reply arrives, not when the request was sent. The
                        // parser matches only if no other request was started in between. Jsondata
                        // reparses the raw string, while Jsondata2 receives the already-extracted
                        // data object.
                        if (TAG==1){
                            Jsondata(response);
                        }else{
                            Jsondata2(data);
                        }
                    } else {
                        // Any code other than 200 or 500103 shows the server's message as a toast.
                        Toast.makeText(UserManagerAC.this, message.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Rebuilds mAllFileDatas from the array stored under "data" inside the reply's data object.
     * Each entry becomes a non-expired row labelled "解密". Rows reach the adapter here only when
     * isNeedRefresh is set; otherwise they wait until changeData2 selects the file tab.
     */
    private void Jsondata2(JSONObject data) {
        // Cleared first so that each reply replaces the previous file list instead of adding to
        // it.
        mAllFileDatas.clear();
        try {
            JSONArray array2 = data.getJSONArray("data");
            int length = array2.length();
            for (int i = 0; i < length; i++) {
                JSONObject object2 = array2.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                // The display name uses department_true_name whenever that key exists, even if it
                // is empty. Jsondata, by contrast, falls back to true_name when the department
                // name is empty.
                if (object2.has("department_true_name")) {
                    map.put("user_name", object2.getString("department_true_name"));
                }else{
                    map.put("user_name", object2.getString("user_name"));
                }
                map.put("user_img", object2.getString("user_head_img"));
                // Defaults to an empty string so that every row carries a departmentName key.
                if (object2.has("department_name")){
                    map.put("departmentName",object2.getString("department_name"));
                }else{
                    map.put("departmentName","");
                }
                map.put("click_id", object2.getString("user_id"));//user_id
                map.put("mobile_phone", object2.getString("mobile_phone"));
                map.put("expired", "0");//是否过期
                map.put("Itemtext","解密");
                if (Constant.model_name.equals("Y05")){
                    map.put("isY05","1");
                }else{
                    map.put("isY05","0");
                }
                mAllFileDatas.add(map);
            }
            // When set, this shows the file rows whichever tab is currently selected. An empty
            // result switches to the empty-state view.
            if (isNeedRefresh) {
                if (mAllFileDatas.size() > 0) {
                    adapter.setData(mAllFileDatas);
                    resultContent.setVisibility(View.VISIBLE);
                    userManagerNull.setVisibility(View.GONE);
                } else {
                    resultContent.setVisibility(View.GONE);
                    userManagerNull.setVisibility(View.VISIBLE);
                }

                // Reset so that the next refresh chained from Jsondata only stores rows and does
                // not display them.
                isNeedRefresh=false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * json数据解析封装
     */
    public void Jsondata(String s){
        lockRoot =new LockRoot();
        lockData =new LockData();
        try {
            JSONObject lockob=new JSONObject(s);
            lockRoot.setMessage(lockob.getString("message"));
            lockRoot.setRetCode(lockob.getInt("retCode"));
            // The code is checked again here because this method parses the raw string itself
            // rather than relying on the callback's check.
            if (lockRoot.getRetCode()==200){
                JSONObject data=lockob.getJSONObject("data");
                // Required fields in these entries are read with getInt/getString. A missing one
                // throws and abandons the whole parse, including the display step.
                JSONArray notExpired=data.getJSONArray("notExpired");
                List<LockNotExpired> lockNotExpireds=new ArrayList<LockNotExpired>();
                for (int i=0;i<notExpired.length();i++){
                    lockNotExpired=new LockNotExpired();
                    JSONObject NotExpireds= notExpired.getJSONObject(i);
                    lockNotExpired.setWith_grants(NotExpireds.getInt("with_grants"));
                    lockNotExpired.setUser_type(NotExpireds.getInt("user_type"));
                    lockNotExpired.setUser_id(NotExpireds.getString("user_id"));
                    lockNotExpired.setUser_name(NotExpireds.getString("user_name"));
                    lockNotExpired.setEnd_time(NotExpireds.getString("end_time"));
                    lockNotExpired.setBegin_time(NotExpireds.getString("begin_time"));
                    lockNotExpired.setWeekly_setup(NotExpireds.getInt("weekly_setup"));
                    lockNotExpired.setUser_head_img(NotExpireds.getString("user_head_img"));

                    lockNotExpired.setMobile_phone(NotExpireds.getString("mobile_phone"));//手机号
                    lockNotExpired.setAssigner_name(NotExpireds.getString("assigner_name"));
                    // lock_num is optional for current members, but the expired loop reads it
                    // unconditionally.
                    if (NotExpireds.has("lock_num")){
                        lockNotExpired.setLockNum(NotExpireds.getInt("lock_num"));
                    }
                    // Name rule: department_true_name if present and non-empty, otherwise
                    // true_name. For example, an empty department_true_name yields true_name.
                    if (NotExpireds.has("department_true_name")){
                        if (!TextUtils.isEmpty(NotExpireds.getString("department_true_name"))) {
                            lockNotExpired.setTrue_name(NotExpireds.getString("department_true_name"));
                        }else{
                            lockNotExpired.setTrue_name(NotExpireds.getString("true_name"));
                        }
                    }else{
                        lockNotExpired.setUser_name(NotExpireds.getString("user_name"));
                        lockNotExpired.setTrue_name(NotExpireds.getString("true_name"));
                    }
                    if (NotExpireds.has("unlock_required")){
                        lockNotExpired.setUnlock_required(NotExpireds.getInt("unlock_required"));
                    }
                    if (NotExpireds.has("department_name")) {
                        lockNotExpired.setDepartment_name(NotExpireds.getString("department_name"));
                    }

                    lockNotExpireds.add(lockNotExpired);
                }
                lockData.setNotExpired(lockNotExpireds);
                lockData.setAmount(data.getInt("amount"));
                // The grantor's name and head image are used for row 0, which carries the current
                // user's id and phone.
                JSONObject deviceEquipmentGrantor=data.getJSONObject("deviceEquipmentGrantor");
                lockDeviceEquipmentGrantor=new LockDeviceEquipmentGrantor();
                lockDeviceEquipmentGrantor.setUser_id(deviceEquipmentGrantor.getString("user_id"));
                lockDeviceEquipmentGrantor.setTrue_name(deviceEquipmentGrantor.getString("true_name"));
                lockDeviceEquipmentGrantor.setUser_head_img(deviceEquipmentGrantor.getString("user_head_img"));

                if (deviceEquipmentGrantor.has("department_true_name")){
                    if (!TextUtils.isEmpty(deviceEquipmentGrantor.getString("department_true_name"))) {
                        lockDeviceEquipmentGrantor.setTrue_name(deviceEquipmentGrantor.getString("department_true_name"));
                    }else{
                        lockDeviceEquipmentGrantor.setTrue_name(deviceEquipmentGrantor.getString("true_name"));
                    }
                }else{
                    lockDeviceEquipmentGrantor.setUser_name(deviceEquipmentGrantor.getString("user_name"));
                    lockDeviceEquipmentGrantor.setTrue_name(deviceEquipmentGrantor.getString("true_name"));
                }
                if (deviceEquipmentGrantor.has("unlock_required")){
                    lockDeviceEquipmentGrantor.setUnlock_required(deviceEquipmentGrantor.getInt("unlock_required"));
                }
                if (deviceEquipmentGrantor.has("department_name")) {
                    lockDeviceEquipmentGrantor.setDepartment_name(deviceEquipmentGrantor.getString("department_name"));
                }

                if (deviceEquipmentGrantor.has("user_type")) {
                    lockDeviceEquipmentGrantor.setUser_type(deviceEquipmentGrantor.getInt("user_type"));
                }
                if (deviceEquipmentGrantor.has("weekly_setup")) {
                    lockDeviceEquipmentGrantor.setWeekly_setup(deviceEquipmentGrantor.getInt("weekly_setup"));
                }
                if (deviceEquipmentGrantor.has("begin_time")) {
                    lockDeviceEquipmentGrantor.setBegin_time(deviceEquipmentGrantor.getString("begin_time"));
                }
                if (deviceEquipmentGrantor.has("end_time")) {
                    lockDeviceEquipmentGrantor.setEnd_time(deviceEquipmentGrantor.getString("end_time"));
                }
                if (deviceEquipmentGrantor.has("lock_num")){
                    lockDeviceEquipmentGrantor.setLock_num(deviceEquipmentGrantor.getInt("lock_num"));
                }
                JSONArray expired=data.getJSONArray("expired");
                List<LockExpired> lockExpireds=new ArrayList<LockExpired>();
                for (int i=0;i<expired.length();i++){
                    lockExpired =new LockExpired();
                    JSONObject Expireds= expired.getJSONObject(i);
                    lockExpired.setWith_grants(Expireds.getInt("with_grants"));
                    lockExpired.setUser_type(Expireds.getInt("user_type"));
                    lockExpired.setUser_id(Expireds.getString("user_id"));
                    lockExpired.setUser_name(Expireds.getString("user_name"));
                    lockExpired.setEnd_time(Expireds.getString("end_time"));
                    lockExpired.setBegin_time(Expireds.getString("begin_time"));
                    lockExpired.setWeekly_setup(Expireds.getInt("weekly_setup"));
                    lockExpired.setUser_head_img(Expireds.getString("user_head_img"));

                    lockExpired.setMobile_phone(Expireds.getString("mobile_phone"));//手机号
                    lockExpired.setAssigner_name(Expireds.getString("assigner_name"));
                    lockExpired.setLockNum(Expireds.getInt("lock_num"));
                    if (Expireds.has("department_true_name")){
                        if (!TextUtils.isEmpty(Expireds.getString("department_true_name"))) {
                            lockExpired.setTrue_name(Expireds.getString("department_true_name"));
                        }else{
                            lockExpired.setTrue_name(Expireds.getString("true_name"));
                        }
                    }else{
                        lockExpired.setUser_name(Expireds.getString("user_name"));
                        lockExpired.setTrue_name(Expireds.getString("true_name"));
                    }
                    if (Expireds.has("unlock_required")){
                        lockExpired.setUnlock_required(Expireds.getInt("unlock_required"));
                    }
                    if (Expireds.has("department_name")) {
                        lockExpired.setDepartment_name(Expireds.getString("department_name"));
                    }

                    lockExpireds.add(lockExpired);
                }
                lockData.setExpired(lockExpireds);
                master= data.getInt("master");//1主管理员。2：管理员。3：用户
                // The administrator object is read only for role 2, and the admin field is
                // otherwise left as it was.
                if (master==2){
                    JSONObject deviceEquipmentAdmin=data.getJSONObject("deviceEquipmentAdmin");
                    admin=new DeviceEquipmentAdmin();
                    admin.setUser_id(deviceEquipmentAdmin.getString("user_id"));
                    admin.setUser_head_img(deviceEquipmentAdmin.getString("user_head_img"));

                    if (deviceEquipmentAdmin.has("department_true_name")){
                        if (!TextUtils.isEmpty(deviceEquipmentAdmin.getString("department_true_name"))) {
                            admin.setTrue_name(deviceEquipmentAdmin.getString("department_true_name"));
                        }else{
                            admin.setTrue_name(deviceEquipmentAdmin.getString("true_name"));
                        }
                    }else{
                        admin.setUser_name(deviceEquipmentAdmin.getString("user_name"));
                        admin.setTrue_name(deviceEquipmentAdmin.getString("true_name"));
                    }
                    if (deviceEquipmentAdmin.has("unlock_required")){
                        admin.setUnlock_required(deviceEquipmentAdmin.getInt("unlock_required"));
                    }
                    if (deviceEquipmentAdmin.has("department_name")) {
                        admin.setDepartment_name(deviceEquipmentAdmin.getString("department_name"));
                    }

                    if (deviceEquipmentAdmin.has("user_type")) {
                        admin.setUser_type(deviceEquipmentAdmin.getInt("user_type"));
                    }
                    if (deviceEquipmentAdmin.has("weekly_setup")) {
                        admin.setWeekly_setup(deviceEquipmentAdmin.getInt("weekly_setup"));
                    }
                    if (deviceEquipmentAdmin.has("begin_time")) {
                        admin.setBegin_time(deviceEquipmentAdmin.getString("begin_time"));
                    }
                    if (deviceEquipmentAdmin.has("end_time")) {
                        admin.setEnd_time(deviceEquipmentAdmin.getString("end_time"));
                    }
                    if (deviceEquipmentAdmin.has("lock_num")){
                        admin.setLock_num(deviceEquipmentAdmin.getInt("lock_num"));
                    }
                }
                // Rows are laid out by index: 0 is the current user, 1..notExpired.size() are
                // current members, and the rest are expired members. amount must equal 1 +
                // notExpired + expired. For example, amount 4 with 2 current and 1 expired gives
                // self, N0, N1, E0.
                int num1=0,num2=0;
                for(int i=0;i<lockData.getAmount();i++){
                    HashMap<String, String> map = new HashMap<>();
                    // Row 0's label follows the viewer's role. With master 1 the row has no
                    // user_type, so setOther lists it only under the unlimited tab.
                    if (i==0){
                        map.put("click_id", user_id);//user_id
                        map.put("mobile_phone", user_phone);
                        map.put("user_name", lockDeviceEquipmentGrantor.getTrue_name());
                        map.put("user_img", lockDeviceEquipmentGrantor.getUser_head_img());
                        if (master==1){
                            map.put("Itemtext", "主管理员");
                        }else if(master==2){
                            map.put("Itemtext","管理员");
                            map.put("user_type", String.valueOf(lockDeviceEquipmentGrantor.getUser_type()));
                            map.put("weekly_setup", String.valueOf(lockDeviceEquipmentGrantor.getWeekly_setup()));
                            map.put("begin_time", lockDeviceEquipmentGrantor.getBegin_time());
                            map.put("end_time", lockDeviceEquipmentGrantor.getEnd_time());
                            map.put("lockNum", String.valueOf(lockDeviceEquipmentGrantor.getLock_num()));
                        }else if(master==3){
                            map.put("Itemtext","成员");
                            map.put("user_type", String.valueOf(lockDeviceEquipmentGrantor.getUser_type()));
                            map.put("weekly_setup", String.valueOf(lockDeviceEquipmentGrantor.getWeekly_setup()));
                            map.put("begin_time", lockDeviceEquipmentGrantor.getBegin_time());
                            map.put("end_time", lockDeviceEquipmentGrantor.getEnd_time());
                            map.put("lockNum", String.valueOf(lockDeviceEquipmentGrantor.getLock_num()));
                        }
                        map.put("departmentName",lockDeviceEquipmentGrantor.getDepartment_name());
                        map.put("expired", "0");
                    }else if (i<lockData.getNotExpired().size()+1) {
                        map.put("click_id", lockData.getNotExpired().get(num1).getUser_id());
                        map.put("mobile_phone", lockData.getNotExpired().get(num1).getMobile_phone());
                        map.put("user_name", lockData.getNotExpired().get(num1).getTrue_name());
                        map.put("user_img", lockData.getNotExpired().get(num1).getUser_head_img());
                        // with_grants values other than 0 or 1 leave Itemtext unset.
                        if (lockData.getNotExpired().get(num1).getWith_grants() == 0) {
                            map.put("Itemtext", "成员");
                        } else if (lockData.getNotExpired().get(num1).getWith_grants() == 1) {
                            map.put("Itemtext", "管理员");
                        }
                        map.put("departmentName",lockData.getNotExpired().get(num1).getDepartment_name());
                        map.put("user_type", String.valueOf(lockData.getNotExpired().get(num1).getUser_type()));
                        map.put("weekly_setup", String.valueOf(lockData.getNotExpired().get(num1).getWeekly_setup()));
                        map.put("begin_time", lockData.getNotExpired().get(num1).getBegin_time());
                        map.put("end_time", lockData.getNotExpired().get(num1).getEnd_time());
                        map.put("lockNum", String.valueOf(lockData.getNotExpired().get(num1).getLockNum()));
                        num1++;
                        map.put("expired", "0");
                    }else{
                        map.put("click_id", lockData.getExpired().get(num2).getUser_id());
                        map.put("mobile_phone", lockData.getExpired().get(num2).getMobile_phone());
                        map.put("user_name", lockData.getExpired().get(num2).getTrue_name());
                        map.put("user_img", lockData.getExpired().get(num2).getUser_head_img());
                        if (lockData.getExpired().get(num2).getWith_grants() == 0) {
                            map.put("Itemtext", "成员");
                        } else if (lockData.getExpired().get(num2).getWith_grants() == 1) {
                            map.put("Itemtext", "管理员");
                        }
                        map.put("departmentName",lockData.getExpired().get(num2).getDepartment_name());
                        map.put("user_type", String.valueOf(lockData.getExpired().get(num2).getUser_type()));
                        map.put("weekly_setup", String.valueOf(lockData.getExpired().get(num2).getWeekly_setup()));
                        map.put("begin_time", lockData.getExpired().get(num2).getBegin_time());
                        map.put("end_time", lockData.getExpired().get(num2).getEnd_time());
                        map.put("lockNum", String.valueOf(lockData.getExpired().get(num2).getLockNum()));
                        num2++;
                        map.put("expired", "1");
                    }
                    if (Constant.model_name.equals("Y05")){
                        map.put("isY05","1");
                    }else{
                        map.put("isY05","0");
                    }
                    // This appends to the list without clearing it. The reload path in
                    // onActivityResult clears mAllDatas before requesting again.
                    mAllDatas.add(map);
                }
                // The main-administrator row goes first. It has no user_type, so setOther lists it
                // only under the unlimited tab.
                if(admin !=null){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("click_id", admin.getUser_id());
                    map.put("mobile_phone", user_phone);
                    map.put("user_name", admin.getTrue_name());
                    map.put("user_img", admin.getUser_head_img());
                    map.put("Itemtext", "主管理员");
                    map.put("departmentName",admin.getDepartment_name());
                    map.put("expired", "0");
                    if (Constant.model_name.equals("Y05")){
                        map.put("isY05","1");
                    }else{
                        map.put("isY05","0");
                    }
                    mAllDatas.add(0, map);
                }

                // Except for plain members (master 3), every row labelled "管理员" is moved to just
                // after row 0. Example: [A main, B member, C admin, D admin] collects [D, C] and
                // becomes [A, D, C, B], reversing the administrators' original order.
                if (master !=3) {
                    List<HashMap<String,String>> typeDatas = new ArrayList<>();
                    // The list is walked backwards so that remove(i) shifts only indices that have
                    // already been visited.
                    for (int i = mAllDatas.size()-1; i >= 0; i--) {
                        if (mAllDatas.get(i).get("Itemtext").toString().equals("管理员")) {
                            typeDatas.add(mAllDatas.get(i));
                            mAllDatas.remove(i);
                        }
                    }
                    if (typeDatas.size() > 0) {
                        mAllDatas.addAll(1, typeDatas);
                    }
                }

                // type keeps the tab chosen before the reload, so the refreshed list is shown
                // under the same filter.
                if (type.equals("0")){
                    if (mAllDatas.size()>0){
                        adapter.setData(mAllDatas);
                        resultContent.setVisibility(View.VISIBLE);
                        userManagerNull.setVisibility(View.GONE);
                    }else{
                        resultContent.setVisibility(View.GONE);
                        userManagerNull.setVisibility(View.VISIBLE);
                    }

                }else{
                    // setOther appends to mDatas, which onActivityResult has already cleared on
                    // the reload path.
                    setOther();
                }
            } else {
                Toast.makeText(this, lockRoot.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // This runs after the try block whether or not parsing succeeded, so the file list is
        // requested even after a parse failure.
        if (Constant.model_name.equals("Y05")) {
            GetEncryptBindList();//查询账户下所有用户
        }


    }

    /**
     * Copies the mAllDatas rows that match type into mDatas, then shows them or the empty view. A
     * row matches when its user_type equals type. Type "1" also takes user_type "11" and any row
     * without a user_type. For example, with type "2", a row with user_type "11" is skipped.
     */
    private void setOther() {
        for (HashMap<String, String> map : mAllDatas) {
            if (map.get("user_type") != null) {
                if (map.get("user_type").equals(type)) {
                    mDatas.add(map);
                }
                // The unlimited tab therefore covers both user_type 1 and 11.
                if (type.equals("1")) {
                    if (map.get("user_type").equals("11")) {
                        mDatas.add(map);
                    }
                }
            }else{
                // Rows without a user_type (the main administrator, and row 0 when master is 1)
                // appear only under the unlimited tab.
                if (type.equals("1")) {
                    mDatas.add(map);
                }
            }

        }
        if (mDatas.size() > 0) {
            adapter.setData(mDatas);
            resultContent.setVisibility(View.VISIBLE);
            userManagerNull.setVisibility(View.GONE);
        } else {
            resultContent.setVisibility(View.GONE);
            userManagerNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void unInit() {

    }

    /**
     * Sizes are in sp: 18 and bold for the selected tab, 14 and grey otherwise.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        if (isSelect) {
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(R.color.tabtext));
            textView.getPaint().setFakeBoldText(true);//加粗
        } else {
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.grey_66));
            textView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Same styling as updateTabView, plus the indicator image under the selected Y05 tab.
     */
    private void updateTabView2(TabLayout.Tab tab, boolean isSelect) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
        if (isSelect) {
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(R.color.tabtext));
            textView.getPaint().setFakeBoldText(true);//加粗
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.grey_66));
            textView.getPaint().setFakeBoldText(false);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the previous filter result, then maps the tab label to a type code. This relies on
     * the labels set in init. The "all" branch shows mAllDatas directly, without the empty-list
     * check that setOther applies.
     */
    private void changeData(TabLayout.Tab tab) {
        if (mDatas.size()>0){
            mDatas.clear();
        }
        if (tab.getText().equals("无限制")){
            type="1";
            setOther();

        }else if (tab.getText().equals("经常")){
            type="2";
            setOther();
        }else if (tab.getText().equals("临时")){
            type="3";
            setOther();
        }else{
            type="0";
            adapter.setData(mAllDatas);
            resultContent.setVisibility(View.VISIBLE);
            userManagerNull.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the two stored lists without fetching anything. Each list falls back to the
     * empty view when it has no rows.
     */
    private void changeData2(TabLayout.Tab tab) {
        if (tab.getText().equals("登录电脑")){
            if (mAllDatas.size()>0){
                adapter.setData(mAllDatas);
                resultContent.setVisibility(View.VISIBLE);
                userManagerNull.setVisibility(View.GONE);
            }else{
                resultContent.setVisibility(View.GONE);
                userManagerNull.setVisibility(View.VISIBLE);
            }
        }else if (tab.getText().equals("文件解密")){
            if (mAllFileDatas.size()>0){
                adapter.setData(mAllFileDatas);
                resultContent.setVisibility(View.VISIBLE);
                userManagerNull.setVisibility(View.GONE);
            }else{
                resultContent.setVisibility(View.GONE);
                userManagerNull.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.user_manager_back, R.id.user_manager_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_manager_back:
                finish();
                break;
            case R.id.user_manager_add:
                if(lock_type == 1){
                    Intent intent = new Intent(UserManagerAC.this, UserManagerAddAC.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceCode", lock_id);
                    bundle.putString("lock_name", lock_name);
                    bundle.putString("code", code);
                    intent.putExtras(bundle);
                    // mAllDatas is an ArrayList of HashMap, so the Serializable cast holds at
                    // runtime. The add screen receives the users already on the lock.
                    intent.putExtra("users", (Serializable) mAllDatas);
                    if (Constant.model_name.equals("Y05")) {
                        // The file-decryption users are passed only on Y05, matching when
                        // mAllFileDatas is filled.
                        intent.putExtra("users2", (Serializable) mAllFileDatas);
                    }
                    startActivityForResult(intent, 1);
                }else{
                    Intent intent = new Intent(UserManagerAC.this, UserManagerFamilyAddAC.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceCode", lock_id);
                    bundle.putString("lock_name", lock_name);
                    bundle.putString("code", code);
                    intent.putExtras(bundle);
                    intent.putExtra("users", (Serializable) mAllDatas);
                    if (Constant.model_name.equals("Y05")) {
                        intent.putExtra("users2", (Serializable) mAllFileDatas);
                    }
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * requestCode is not checked. Any RESULT_OK from the detail or add screens reloads data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A result Intent refreshes only the encrypt-bind list, and isNeedRefresh makes
            // Jsondata2 display it straight away.
            if (data != null) {
                isNeedRefresh=true;
                GetEncryptBindList();//刷新用户数据
            }else{
                if (mAllDatas.size()>0){
                    mAllDatas.clear();
                }
                if (mDatas.size()>0){
                    mDatas.clear();
                }
                GetLockInformation(user_id, lock_id);
            }
        }
    }


    /**
     * Requests the encrypt-bind users for this account and company code with a GET. TAG=2 routes
     * the reply to Jsondata2.
     */
    private void GetEncryptBindList() {
        TAG=2;
        Map<String, String> par = new HashMap<String, String>();
        par.put("hostUserId", user_id);
        par.put("companyCode", code);
        String URL = String.format(NetField.TESTSERVICES, "user/getEncryptBindListByHostUserId");
        OkHttpUtils.get()
                .params(par)
                .addHeader("loginToken", equipment_id)
                .url(URL)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", URL + "--" + par.toString());
    }

}
