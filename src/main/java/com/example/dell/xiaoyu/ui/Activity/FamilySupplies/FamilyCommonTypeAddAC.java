/*
 * Form that creates a new item category or edits an existing one, with a name field and a
 * six-column icon grid. A launch with a typeName extra edits through updateType; a launch without
 * it adds through addType, and the save handler decides by checking whether typeName is null.
 * collects holds at most one icon entry: init seeds it, onItemClick maintains it, and save reads
 * it into iconName. A 200 reply to either request marks categories as changed, sets RESULT_OK and
 * closes, which makes the list screen reload.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.TypeIconAdapter;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyCommonTypeAddAC extends BaseActivity implements TypeIconAdapter.OnItemClickLitener {

    @BindView(R.id.et_type_name)
    ClearableEditText etTypeName;
    @BindView(R.id.type_grid_item)
    RecyclerView recyclerview;

    private String typeName;
    /**
     * 0 when no typeId extra is given, which is the add case.
     */
    private int typeId;
    private String placeCode;
    private TypeIconAdapter adapter;
    /**
     * Single-entry selection that is sent as iconName. It starts as the passed icon name or "0",
     * then holds a tapped grid position as a string, and is empty after the selected icon is
     * tapped again.
     */
    private List<String> collects = new ArrayList<>();
    /**
     * 1 for add and 2 for update. The callback reads it when the reply arrives.
     */
    private int TAG;
    private String iconName;

    @Override
    protected int getLayout() {
        return R.layout.activity_common_type_add;
    }

    @Override
    protected void init() {

        placeCode = getIntent().getStringExtra("placeCode");
        typeName = getIntent().getStringExtra("typeName");
        typeId = getIntent().getIntExtra("typeId", 0);
        iconName = getIntent().getStringExtra("iconName");
        // Only an edit launch passes typeName, so the name field is prefilled only then.
        if (typeName != null) {
            etTypeName.setText(typeName);
        }
        // Six icons per row, scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new TypeIconAdapter(this, this, iconName);
        recyclerview.setAdapter(adapter);

        // Seeds the selection so that saving without tapping an icon still sends a value: the
        // existing icon name, or "0" when none was passed.
        if (TextUtils.isEmpty(iconName)) {
            collects.add("0");
        } else {
            collects.add(iconName);
        }

    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.common_type_back, R.id.common_type_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_type_back:
                finish();
                break;
            case R.id.common_type_save:

                // Reached when the user deselected the only icon.
                if (collects.size() == 0) {
                    ToastUtils.show(this, "请选择图标");
                    return;
                }

                String name = etTypeName.getText().toString();

                iconName = collects.get(0);

                // Rejects empty and whitespace-only names. The length limit counts chars of the
                // untrimmed text, so a 21-char name is refused even if it has trailing spaces.
                if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
                    ToastUtils.show(this, "分类名称不能为空");
                    return;
                }
                if (name.length() > 20) {
                    ToastUtils.show(this, "分类名称不能超过20个字符");
                    return;
                }

                // typeName is the launch extra, not the edited text, so an edit launch stays an
                // update even after the name is changed.
                if (typeName == null) {
                    addType(name);

                } else {
                    updateType(name);

                }

                break;
        }
    }

    /**
     * Creates a category. The parameter shadows the typeName field and holds the edited text.
     */
    private void addType(String typeName) {
        TAG = 1;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/addItemType2");

        Map<String, String> map = new HashMap<>();
        map.put("typeName", typeName);
        map.put("placeCode", placeCode);
        map.put("userId", user_id);
        map.put("iconName", iconName);

        OkHttpUtils.post()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }

    /**
     * Changes the name and icon of the category identified by typeId.
     */
    private void updateType(String typeName) {
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/updateTypeName");

        Map<String, String> map = new HashMap<>();
        map.put("id", typeId + "");
        map.put("newName", typeName);
        map.put("placeCode", placeCode);
        map.put("iconName", iconName);

        OkHttpUtils.post()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());

    }

    /**
     * Toggles the tapped icon. Tapping the selected icon empties collects, and tapping any other
     * icon replaces the single entry. Example: collects [2], tap 5 gives [5], then tap 5 again
     * gives []. The adapter is told the position in both cases.
     */
    @Override
    public void onItemClick(int position) {

        String itemPosition = String.valueOf(position);

        boolean isSelected = false;

        for (String selectedPosition : collects) {
            if (selectedPosition.equals(itemPosition)) {
                isSelected = true;
                collects.remove(selectedPosition);
                // stop iterating after removal to avoid ConcurrentModificationException
                break;
            }
        }
        if (!isSelected) {
            if (collects.size() > 0) {
                collects.remove(0);
            }
            collects.add(itemPosition);
        }

        Log.v("collects", collects.toString());
        adapter.checked(position);
    }

    /**
     * This callback reads TAG when the reply arrives, not when the request is sent.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(FamilyCommonTypeAddAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {

            Log.v("获取成功", response);
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            // Add and update succeed the same way: set the changed flag, show a toast, return
            // RESULT_OK and close.
            if (reponse.getRetCode() == 200) {

                if (TAG == 1) {

                    Constant.isTypeUpdated = true;

                    ToastUtils.show(FamilyCommonTypeAddAC.this, "保存成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK);
                    finish();

                } else if (TAG == 2) {

                    Constant.isTypeUpdated = true;

                    ToastUtils.show(FamilyCommonTypeAddAC.this, "保存成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK);
                    finish();

                }

            } else if (reponse.getRetCode() == 500103) {
                try {
                    // The offline time is read from data.offlineTime. If that path is missing, the
                    // exception is only printed.
                    String Otime=new JSONObject(response).getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(FamilyCommonTypeAddAC.this, Otime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(FamilyCommonTypeAddAC.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
