/*
 * Builds the personal account's home by wiring each entry view to the screen it opens, mostly
 * through entry. Three entries need more: a recommendation that carries its link, title and text;
 * a search that names its caller; and the household items, which first fetch the user's homes and
 * ask for one when there are several. initLocks sets up the lock list once in init, and every
 * onResume reapplies the chosen wallpaper and fetches the locks again. The fetched locks are kept
 * in locks so a row tap can read the matching entry by position. Each request handles retCode 200,
 * retCode 500103 and any other code in the same pattern.
 */
package com.example.dell.xiaoyu.ui.Activity.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.LockDeviceEquipment;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilySuppliesHomeAc;
import com.example.dell.xiaoyu.ui.Activity.XiaoYuAC;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BlueToothPairAC;
import com.example.dell.xiaoyu.ui.Activity.family.FamilyListAC;
import com.example.dell.xiaoyu.ui.Activity.personal.CloudManagementAC;
import com.example.dell.xiaoyu.ui.Activity.personal.GestureSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.GestureSetLoginActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpAC;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpFeedBackAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockInformationAC;
import com.example.dell.xiaoyu.ui.Activity.personal.MessageSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PCPwdAc;
import com.example.dell.xiaoyu.ui.Activity.personal.PersonalCenterAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PolicyAC;
import com.example.dell.xiaoyu.ui.Activity.personal.RecommendDetailAC;
import com.example.dell.xiaoyu.ui.Activity.personal.Search_AC;
import com.example.dell.xiaoyu.ui.Activity.personal.ThemeAC;
import com.example.dell.xiaoyu.ui.Activity.personal.WifiConfigAC;
import com.example.dell.xiaoyu.ui.Activity.personal.password.PasswordSetAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceManagerAC2;
import com.example.dell.xiaoyu.ui.adapter.MainLockAdapter;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home of a personal account: the entries to the personal account's screens.
 */
public class HomeFragmentAC extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.home_fragment_ac;
    }

    @Override
    protected void init() {
        // Personal account
        entry(R.id.home_personal_center, PersonalCenterAC.class);
        entry(R.id.home_account_security, PasswordSetAC.class);
        entry(R.id.home_message_set, MessageSetAC.class);
        entry(R.id.home_theme, ThemeAC.class);
        entry(R.id.home_help, HelpAC.class);
        entry(R.id.home_help_feedback, HelpFeedBackAC.class);
        entry(R.id.home_policy, PolicyAC.class);
        entry(R.id.home_about, XiaoYuAC.class);
        // The recommendation's link, title and description come from string resources and reach
        // RecommendDetailAC as link, title and des.
        findViewById(R.id.home_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeFragmentAC.this, RecommendDetailAC.class);
                intent.putExtra("link", getString(R.string.recommend_link));
                intent.putExtra("title", getString(R.string.recommend_title));
                intent.putExtra("des", getString(R.string.recommend_des));
                startActivity(intent);
            }
        });

        // Home items
        findViewById(R.id.home_family_supplies).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until the server has listed the user's homes, since the choice
                // depends on how many there are.
                chooseHome();
            }
        });
        findViewById(R.id.home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search_AC logs the name of the home that opened it.
                startActivity(new Intent(HomeFragmentAC.this, Search_AC.class).putExtra("Fragment", "HomeFragmentAC"));
            }
        });

        // Families and permissions
        entry(R.id.home_family, FamilyListAC.class);

        // Places
        entry(R.id.home_scence, ScenceManagerAC2.class);

        // Locks, and adding one over BLE or the network
        initLocks();

        // PC password vault
        entry(R.id.home_pc_pwd, PCPwdAc.class);
        entry(R.id.home_cloud, CloudManagementAC.class);

        // Gesture password
        entry(R.id.home_gesture, GestureSetAC.class);
        entry(R.id.home_gesture_check, GestureSetLoginActivity.class);
    }

    /** Makes the view with the given id open the given screen. */
    protected void entry(int id, final Class<? extends Activity> screen) {
        // The listener captures the screen class, and each tap starts a new instance of it. If an
        // id is missing from home_fragment_ac, findViewById returns null and this call throws,
        // which stops init.
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeFragmentAC.this, screen));
            }
        });
    }

    @Override
    protected void unInit() {
    }

    // The user's locks, listed again each time the screen shows, and the two ways to add one;
    // the company home (EnterpriseFragmentAC) shows them too

    private final ArrayList<LockDeviceEquipment> locks = new ArrayList<>();
    /**
     * Created in initLocks, and getLocks writes into it, so initLocks must run before the first
     * lock reply arrives.
     */
    private MainLockAdapter mainLockAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // The wallpaper chosen in ThemeAC, read again so a new choice shows on return.
        getWindow().setBackgroundDrawableResource(ThemeAC.mList[new SharedPreferencesHelper(this, "gestures").getintSharedPreference("theme_id", 0)]);
        // Fetching on every resume means a lock added in one of the add screens shows up when the
        // user comes back.
        getLocks();
    }

    protected void initLocks() {
        // The two ways to add a lock: Bluetooth pairing and network configuration.
        entry(R.id.home_ble_pair, BlueToothPairAC.class);
        entry(R.id.home_add_lock, WifiConfigAC.class);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.home_lock_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainLockAdapter = new MainLockAdapter(this);
        recyclerView.setAdapter(mainLockAdapter);
        mainLockAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The same bundle as the search's lock rows give LockInformationAC.
                LockDeviceEquipment lock = locks.get(position);
                Intent intent = new Intent(HomeFragmentAC.this, LockInformationAC.class);
                Bundle bundle = new Bundle();
                bundle.putString("lock_name", lock.getDevice_name());
                bundle.putInt("lock_type", lock.getReg_type());
                bundle.putString("code", lock.getCompany_code());
                // lock_id is not declared in this class. The device code is stored there rather
                // than in the bundle.
                lock_id = lock.getDevice_code();
                // The location id is passed as a string, e.g. 12 becomes "12".
                bundle.putString("location_id", String.valueOf(lock.getPlaceLocationId()));
                bundle.putString("firmware_type", lock.getFirmware_type());
                bundle.putString("model_name", lock.getModel_name());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getLocks() {
        String url = String.format(NetField.TESTSERVICES, "user/listDeviceEquipment");
        OkHttpUtils
                .get()
                .addParams("userId", user_id)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("门锁列表失败", e.toString());
                        Toast.makeText(HomeFragmentAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int retCode = jsonObject.getInt("retCode");
                            // optJSONObject gives null instead of throwing when data is absent, so
                            // a failure reply without data still reaches the message branch.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (retCode == 200) {
                                JSONArray list = data.getJSONArray("list");
                                ArrayList<HashMap<String, Object>> listItem = new ArrayList<>();
                                // locks is cleared and refilled in the same order as listItem, so
                                // a row's position indexes both lists.
                                locks.clear();
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject object = list.getJSONObject(i);
                                    LockDeviceEquipment lock = GsonUtil.GsonToBean(object.toString(), LockDeviceEquipment.class);
                                    locks.add(lock);
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("ItemTitle", lock.getDevice_name());
                                    // location_name is read from the raw JSON object, not from the
                                    // bean.
                                    map.put("location_name", object.optString("location_name"));
                                    // A missing image becomes "default" and a missing model name
                                    // becomes "", so the adapter gets no null for either key.
                                    map.put("url", lock.getImg() == null ? "default" : lock.getImg());
                                    map.put("model_name", lock.getModel_name() == null ? "" : lock.getModel_name());
                                    listItem.add(map);
                                }
                                // The adapter receives only the display maps, while locks keeps
                                // the beans for row taps.
                                mainLockAdapter.update(listItem, 0);
                            } else if (retCode == 500103) {
                                Offline.LoginOffline(HomeFragmentAC.this, data.getString("offlineTime"));
                            } else {
                                Toast.makeText(HomeFragmentAC.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // The items of one of the user's homes; the user picks the home when there are several

    private void chooseHome() {
        // No id is set on this request, and its reply is handled only by the callback below.
        OkHttpUtils.get().addParams("userId", user_id).addHeader("loginToken", equipment_id)
                .url(String.format(NetField.TESTSERVICES, "user/placeList")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(HomeFragmentAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject answer = new JSONObject(response);
                            JSONObject data = answer.optJSONObject("data");
                            if (answer.getInt("retCode") == 200) {
                                // familyInfo lists the homes. With zero the user is told to create
                                // one first, with one it opens directly, and with more a picker of
                                // family_name values appears.
                                final JSONArray homes = data.getJSONArray("familyInfo");
                                if (homes.length() == 0) {
                                    Toast.makeText(HomeFragmentAC.this, "请先在“我的家庭”中新建家庭", Toast.LENGTH_SHORT).show();
                                } else if (homes.length() == 1) {
                                    openHome(homes.getJSONObject(0));
                                } else {
                                    String[] names = new String[homes.length()];
                                    // Names are built in the same order as homes, so the dialog's
                                    // which is also the index into homes. For example, tapping the
                                    // second name opens homes[1].
                                    for (int i = 0; i < names.length; i++) {
                                        names[i] = homes.getJSONObject(i).getString("family_name");
                                    }
                                    new AlertDialog.Builder(HomeFragmentAC.this).setItems(names, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // optJSONObject is used here because onClick cannot
                                            // throw the checked JSONException that getJSONObject
                                            // declares.
                                            openHome(homes.optJSONObject(which));
                                        }
                                    }).show();
                                }
                            } else if (answer.getInt("retCode") == 500103) {
                                Offline.LoginOffline(HomeFragmentAC.this, data.getString("offlineTime"));
                            } else {
                                Toast.makeText(HomeFragmentAC.this, answer.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** The home's items; its owner (role 1) is their master. */
    private void openHome(JSONObject home) {
        Intent intent = new Intent(this, FamilySuppliesHomeAc.class);
        // The home's family_code is passed to FamilySuppliesHomeAc as "code".
        intent.putExtra("code", home.optString("family_code"));
        // role_code 1 becomes master 1, and any other or missing role becomes 0, because optInt
        // falls back to 0.
        intent.putExtra("master", home.optInt("role_code") == 1 ? 1 : 0);
        startActivity(intent);
    }
}
