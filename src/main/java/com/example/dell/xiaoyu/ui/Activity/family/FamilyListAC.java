/*
 * Lists the user's families. A GET to user/placeList on NetField.TESTSERVICES with userId runs in
 * init and again when NewFamilyLabelAC returns RESULT_OK. Each reply replaces the families list,
 * and FamilyAdapter draws its rows from it. The recycler and the empty view trade visibility on
 * whether the list is empty. Tapping a row opens PermissionManagerAC with that family's code as
 * "placeCode".
 */
package com.example.dell.xiaoyu.ui.Activity.family;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.PermissionManagerAC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in user's families. The menu creates a family; tapping one opens its members and
 * their permissions.
 */
public class FamilyListAC extends BaseActivity {
    /**
     * Request code for the family-creation screen, checked in onActivityResult.
     */
    private static final int REQUEST_NEW = 1;

    @BindView(R.id.family_back)
    ImageView familyBack;
    @BindView(R.id.family_toolbar_menu)
    ImageView familyToolbarMenu;
    @BindView(R.id.family_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ly_null_fa)
    LinearLayout lyNullFa;

    /** Each family as {family_name, family_code}. */
    private final List<String[]> families = new ArrayList<>();
    /**
     * Reads families directly, so it must be notified after each change to that list.
     */
    private FamilyAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.family_list_ac;
    }

    @Override
    protected void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FamilyAdapter();
        recyclerView.setAdapter(adapter);
        // Loaded only here and after a successful creation, not in onResume.
        getFamilyList();
    }

    @Override
    protected void unInit() {
    }

    /** 获取家庭列表 */
    private void getFamilyList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        String url = String.format(NetField.TESTSERVICES, "user/placeList");
        OkHttpUtils.get()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    @OnClick({R.id.family_back, R.id.family_toolbar_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.family_back:
                finish();
                break;
            case R.id.family_toolbar_menu:
                startActivityForResult(new Intent(this, NewFamilyLabelAC.class), REQUEST_NEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed creation does not trigger a refetch.
        if (requestCode == REQUEST_NEW && resultCode == RESULT_OK) {
            getFamilyList();
        }
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(FamilyListAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("家庭列表", response);
            try {
                JSONObject json = new JSONObject(response);
                int retCode = json.getInt("retCode");
                // optJSONObject gives null when data is absent; on the 200 path that throws, the
                // catch below logs it, and the list stays as before.
                JSONObject data = json.optJSONObject("data");
                if (retCode == 200) {
                    // Clearing before refilling makes each reply replace the list; a missing
                    // familyInfo array leaves it empty, and the empty view shows.
                    families.clear();
                    JSONArray array = data.optJSONArray("familyInfo");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject family = array.getJSONObject(i);
                        families.add(new String[]{family.getString("family_name"), family.getString("family_code")});
                    }
                    adapter.notifyDataSetChanged();
                    // With zero families the recycler hides and lyNullFa shows; with one or more
                    // it is the reverse.
                    recyclerView.setVisibility(families.isEmpty() ? View.GONE : View.VISIBLE);
                    lyNullFa.setVisibility(families.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (retCode == 500103) {
                    // Code 500103 hands offlineTime to Offline.LoginOffline.
                    Offline.LoginOffline(FamilyListAC.this, data.getString("offlineTime"));
                } else {
                    Toast.makeText(FamilyListAC.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class FamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with false lets RecyclerView attach the row itself while keeping the
            // layout params.
            View view = LayoutInflater.from(FamilyListAC.this).inflate(R.layout.item_family_list, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves; views
            // are looked up on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Final so the click listener can capture this row's family.
            final String[] family = families.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_family_name)).setText(family[0]);
            // The listener is replaced on every bind, so a recycled row opens the family it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FamilyListAC.this, PermissionManagerAC.class);
                    intent.putExtra("placeCode", family[1]);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return families.size();
        }
    }
}
