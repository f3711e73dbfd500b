/*
 * Loads the rooms of one place from the server and lets the user tap one to return it to the
 * caller. init reads placeCode, wires the list to a RoomAdapter over the rooms field, then calls
 * getRooms. The answer refills rooms in place and refreshes the adapter. Tapping a row ends the
 * screen with RESULT_OK plus the room's id and name; the back button ends it with no result set.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.RoomAdapter;
import com.example.dell.xiaoyu.ui.listener.MyItemLongClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Picks where in the home (placeCode) an item is kept: one of the home's rooms, returned as "id"
 * and "content" (the rooms are set up from the home's item screen).
 */
public class FamilyArticleLocAC extends BaseActivity {
    private RecyclerView recyclerView;

    /**
     * Each map holds "id", "location_name" and "num". The same list object is handed to the
     * adapter in init, so it is only ever cleared and refilled, never replaced.
     */
    private final ArrayList<HashMap<String, Object>> rooms = new ArrayList<>();
    private String placeCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_family_article_loc;
    }

    @Override
    protected void init() {
        placeCode = getIntent().getStringExtra("placeCode");
        recyclerView = findViewById(R.id.family_loc_recycler_view);
        findViewById(R.id.family_loc_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RoomAdapter adapter = new RoomAdapter();
        adapter.setData(rooms, this, 0);
        adapter.setFlag();
        adapter.setOnItemClickListener(new MyItemLongClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Both values are read, at the tapped row's position, from the map the last server
                // answer built; the room's location_name goes back under "content".
                intent.putExtra("id", rooms.get(position).get("id").toString());
                intent.putExtra("content", rooms.get(position).get("location_name").toString());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the list shows empty until the answer arrives.
        getRooms();
    }

    private void getRooms() {
        Map<String, String> params = new HashMap<>();
        // The place code is sent as companyCode. user_id and equipment_id come from BaseActivity,
        // where user_id is restored from preferences before init runs.
        params.put("companyCode", placeCode);
        params.put("userId", user_id);
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id)
                .url(String.format(NetField.ENTERPRISE, "userLocation/findDeviceInfo")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(FamilyArticleLocAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject answer = new JSONObject(response);
                            // data is read before retCode is checked, so an answer without a data
                            // object throws JSONException and is only logged, whatever its code.
                            JSONObject data = answer.getJSONObject("data");
                            // Code 200 fills the list, 500103 (signed in elsewhere) signs this
                            // device out, and any other code shows the server's message.
                            if (answer.getInt("retCode") == 200) {
                                rooms.clear();
                                JSONArray list = data.getJSONArray("code");
                                for (int i = 0; i < list.length(); i++) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("id", list.getJSONObject(i).getString("id"));
                                    map.put("location_name", list.getJSONObject(i).getString("location_name"));
                                    // optInt gives 0 when an entry has no num. A missing id or
                                    // location_name throws, which stops the loop before the
                                    // adapter is told and leaves rooms holding the entries read so
                                    // far.
                                    map.put("num", list.getJSONObject(i).optInt("num"));
                                    rooms.add(map);
                                }
                                recyclerView.getAdapter().notifyDataSetChanged();
                            } else if (answer.getInt("retCode") == 500103) {
                                Offline.LoginOffline(FamilyArticleLocAC.this, data.getString("offlineTime"));
                            } else {
                                Toast.makeText(FamilyArticleLocAC.this, answer.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void unInit() {
    }
}
