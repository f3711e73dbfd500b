/*
 * Completes the pairing of a new lock: it proposes a name built from the lock's address, lets the
 * user type a name or take one from the name tags, and pick a place from the place tags. Two tab
 * views switch which tag set is visible. The post button checks the name and sends it, with the
 * pairing data from the intent and the chosen place, to the server. Only a successful bind returns
 * a result and closes the screen.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.listener.OnTagClickListener;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.view.FlowTagLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 门锁设置 of a newly paired lock: its name (typed or taken from the name tags) and its place (the
 * place tags), then binds the lock to the user. Opened by BlePairingAC with deviceCode, secret,
 * model_name, url, selected and newSelected; answers type "2" with the device code and the
 * selections once the lock is bound.
 */
public class LockSettingAC extends BaseActivity {
    ImageButton lockSettingBack;
    TextView lockSettingDeviceName;
    GridView tagGridView;
    Button btnLockSettingPost;
    FlowTagLayout flowLayout;
    TextView lockSettingName;
    ScrollView scrollView;
    ImageView lockPic;
    TextView lockSettingTag1;
    TextView lockSettingTag2;
    View lockSettingView;
    LinearLayout lockSettingLl;

    private String deviceCode;
    /**
     * Stays empty until a place tag is tapped and is sent as it is, so binding without a tap sends
     * an empty place.
     */
    private String location_name = "";

    @Override
    protected int getLayout() {
        return R.layout.lock_setting_ac;
    }

    @Override
    protected void init() {
        deviceCode = getIntent().getStringExtra("deviceCode");
        String model_name = getIntent().getStringExtra("model_name");
        // A missing model name is passed on as an empty string.
        LockInformationAC.showLockPicture(this, lockPic, model_name == null ? "" : model_name, getIntent().getStringExtra("url"));
        // The name the lock advertises: YQ and the last three bytes of its address, last first.
        String[] aa = deviceCode.split(":");
        // Only an address with six colon-separated parts is rebuilt. For example,
        // "aa:bb:cc:dd:ee:ff" gives "YQFFEEDD"; any other shape shows the code unchanged.
        String code = aa.length == 6 ? ("YQ" + aa[5] + aa[4] + aa[3]).toUpperCase() : deviceCode;
        lockSettingDeviceName.setText(code);
        // The editable name starts as that same code, so posting without edits binds the lock
        // under it.
        lockSettingName.setText(code);

        final String[] names = getResources().getStringArray(R.array.lock_name_tags);
        flowLayout.setAdapter(new ArrayAdapter<>(this, R.layout.item_lock_tag, names));
        flowLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Tapping a name tag replaces whatever name was typed.
                lockSettingName.setText(names[position]);
            }
        });
        final String[] places = getResources().getStringArray(R.array.lock_place_tags);
        tagGridView.setAdapter(new ArrayAdapter<>(this, R.layout.item_lock_tag, places));
        // Single choice mode highlights only one place; the listener keeps the last one tapped.
        tagGridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                location_name = places[position];
            }
        });
        // The screen opens on the name tags.
        showTags(true);
    }

    @Override
    protected void unInit() {
    }

    /** Shows the name tags or the place tags. */
    private void showTags(boolean name) {
        flowLayout.setVisibility(name ? View.VISIBLE : View.GONE);
        tagGridView.setVisibility(name ? View.GONE : View.VISIBLE);
        // The selected state marks which tab's tag set is showing.
        lockSettingTag1.setSelected(name);
        lockSettingTag2.setSelected(!name);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lock_setting_back:
                finish();
                break;
            case R.id.lock_setting_device_name:
            case R.id.lock_setting_name:
                new FingerDialog(this, "门锁名称", "请输入门锁名称", lockSettingName.getText().toString()) {
                    @Override
                    public void ok(String text) {
                        // Typed text is trimmed, so a name of only spaces becomes empty and is
                        // refused at post.
                        lockSettingName.setText(text.trim());
                        dismiss();
                    }
                }.show();
                break;
            case R.id.lock_setting_tag1:
                showTags(true);
                break;
            case R.id.lock_setting_tag2:
                showTags(false);
                break;
            case R.id.btn_lock_setting_post:
                String name = lockSettingName.getText().toString();
                // The same limits as renaming in LockSetAC apply: not empty and at most 20 chars.
                if (name.isEmpty()) {
                    Toast.makeText(this, "锁名称不能为空！", Toast.LENGTH_SHORT).show();
                } else if (name.length() > 20) {
                    Toast.makeText(this, "锁名称过长！", Toast.LENGTH_SHORT).show();
                } else {
                    bind(name);
                }
                break;
        }
    }

    private void bind(String name) {
        String url = String.format(NetField.TESTSERVICES, "user/addEquipmentForBle?");
        OkHttpUtils
                .post()
                .addParams("userId", user_id)
                .addParams("deviceCode", deviceCode)
                .addParams("deviceName", name)
                .addParams("modelName", getIntent().getStringExtra("model_name"))
                .addParams("secret", getIntent().getStringExtra("secret"))
                .addParams("img", getIntent().getStringExtra("url"))
                .addParams("locationName", location_name)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("绑定门锁失败", e.toString());
                        Toast.makeText(LockSettingAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 200) {
                                Intent intent = new Intent();
                                intent.putExtra("type", "2");
                                intent.putExtra("deviceCode", deviceCode);
                                // The two selection extras are passed back unchanged, or -1 when
                                // the caller did not send them.
                                intent.putExtra("selected", getIntent().getIntExtra("selected", -1));
                                intent.putExtra("newSelected", getIntent().getIntExtra("newSelected", -1));
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (retCode == 500103) {
                                // getJSONObject and getString throw when data or offlineTime is
                                // missing; the catch below then only prints the trace.
                                Offline.LoginOffline(LockSettingAC.this, jsonObject.getJSONObject("data").getString("offlineTime"));
                            } else {
                                Toast.makeText(LockSettingAC.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
