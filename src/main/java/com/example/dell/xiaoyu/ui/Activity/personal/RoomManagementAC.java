/*
 * init reads the extras, routes five buttons to onViewClicked, installs an adapter over the empty
 * rooms list and requests the rooms. Every request goes through send with a numeric tag, and
 * MyStringCallback uses that tag to choose how to handle the reply. Tag 1 refills rooms in place;
 * a successful add, rename or delete sets hasUpdate, shows a toast and reloads the list. Edit mode
 * swaps add and edit for cancel and the delete bar, and it rebuilds the adapter with tick boxes.
 * The static arrayList of ticked ids is shared with RoomAdapter.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.RoomAdapter;
import com.example.dell.xiaoyu.ui.listener.MyItemLongClickListener;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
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
 * The rooms of a place (companyCode): add one, rename one by a long press, or pick several and
 * delete them. Opened from the home's item screen (isFromArticle), where the rooms' device counts
 * are left out; a change returns RESULT_OK so the caller reloads its rooms.
 */
public class RoomManagementAC extends BaseActivity {
    /** Ids of the rooms ticked for deletion; RoomAdapter adds and removes them as rows are ticked. */
    public static ArrayList<String> arrayList = new ArrayList<>();

    private RecyclerView recyclerView;
    private TextView roomAdd;
    private TextView roomEdit;
    private TextView roomCancel;
    private LinearLayout roomDeleteLl;

    /**
     * Each map holds "id", "location_name" and "num". The same list object is handed to every
     * adapter, so refilling it and calling notifyDataSetChanged updates the screen without a new
     * adapter.
     */
    private final ArrayList<HashMap<String, Object>> rooms = new ArrayList<>();
    /**
     * Sent with the list and add requests; rename and delete identify rooms by id instead.
     */
    private String companyCode;
    private boolean isFromArticle;
    /**
     * Set after a successful add, rename or delete. Both back paths return RESULT_OK only when it
     * is true, and the default result otherwise.
     */
    private boolean hasUpdate;

    @Override
    protected int getLayout() {
        return R.layout.activity_room_management;
    }

    @Override
    protected void init() {
        companyCode = getIntent().getStringExtra("companyCode");
        isFromArticle = getIntent().getBooleanExtra("isFromArticle", false);
        recyclerView = findViewById(R.id.room_recycler_view);
        roomAdd = findViewById(R.id.room_add);
        roomEdit = findViewById(R.id.room_edit);
        roomCancel = findViewById(R.id.room_cancel);
        roomDeleteLl = findViewById(R.id.room_delete_ll);
        // All five buttons share onViewClicked, which tells them apart by id.
        for (int id : new int[]{R.id.room_back, R.id.room_add, R.id.room_edit, R.id.room_cancel, R.id.room_delete}) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the list reply arrives, since that reply calls
        // recyclerView.getAdapter().notifyDataSetChanged().
        showRooms(0);
        getRooms();
    }

    /** Shows the rooms plainly (0) or with a box to tick on each (1). */
    private void showRooms(int type) {
        // Clearing here drops earlier ticks, so entering or leaving edit mode starts with no rooms
        // selected.
        arrayList.clear();
        RoomAdapter adapter = new RoomAdapter();
        adapter.setData(rooms, this, type);
        if (isFromArticle) {
            adapter.setFlag();
        }
        adapter.setOnItemClickListener(new MyItemLongClickListener() {
            // A short tap does nothing; a long press renames the room in either mode.
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                rename(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.room_back:
                if (hasUpdate) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.room_add:
                new FingerDialog(this, "新增房间", "请输入房间名称", null) {
                    @Override
                    public void ok(String name) {
                        // dismiss is called only after a valid name has been sent; an invalid name
                        // just shows a toast.
                        if (checkName(name)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("companyCode", companyCode);
                            params.put("userId", user_id);
                            params.put("locationName", name.trim());
                            send(2, "userLocation/addLocation", params);
                            dismiss();
                        }
                    }
                }.show();
                break;
            case R.id.room_edit:
                // Rebuilds the list with tick boxes and shows cancel and the delete bar in place
                // of add and edit.
                showRooms(1);
                roomAdd.setVisibility(View.GONE);
                roomEdit.setVisibility(View.GONE);
                roomCancel.setVisibility(View.VISIBLE);
                roomDeleteLl.setVisibility(View.VISIBLE);
                break;
            case R.id.room_cancel:
                cancel();
                break;
            case R.id.room_delete:
                // If nothing is ticked, only a toast appears and no confirmation dialog opens.
                if (arrayList.isEmpty()) {
                    ToastUtils.show(this, "请选择要删除的房间");
                    return;
                }
                new FingerDialog(this, "提示", "确定要删除所选房间？房间里的物品将不再属于任何房间", false) {
                    @Override
                    public void ok() {
                        Map<String, String> params = new HashMap<>();
                        // The ticked ids are joined with underscores: rooms 12 and 15 give
                        // "12_15".
                        params.put("ids", TextUtils.join("_", arrayList));
                        params.put("userId", user_id);
                        send(4, "userLocation/deleteLocation", params);
                        dismiss();
                    }
                }.show();
                break;
        }
    }

    private void rename(int position) {
        // position indexes rooms directly, and rooms is the list the adapter shows.
        final String id = rooms.get(position).get("id").toString();
        new FingerDialog(this, "修改房间名称", "请输入房间名称", rooms.get(position).get("location_name").toString()) {
            @Override
            public void ok(String name) {
                if (checkName(name)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", id);
                    params.put("userId", user_id);
                    params.put("locationName", name.trim());
                    send(3, "userLocation/updateLocation", params);
                    dismiss();
                }
            }
        }.show();
    }

    @Override
    public void onBackPressed() {
        if (hasUpdate) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Rejects null, empty or whitespace-only names, and names whose trimmed length exceeds 20
     * chars. For example, "  客厅  " trims to length 2 and passes, while a name of 21 characters
     * fails. Callers send the trimmed name.
     */
    private boolean checkName(String name) {
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
            ToastUtils.show(this, "房间名称不能为空");
            return false;
        }
        if (name.trim().length() > 20) {
            ToastUtils.show(this, "房间名称不能超过20个字符");
            return false;
        }
        return true;
    }

    /**
     * Leaves edit mode: the list is shown plainly, showRooms clears the ticks, and add and edit
     * are shown again.
     */
    private void cancel() {
        showRooms(0);
        roomAdd.setVisibility(View.VISIBLE);
        roomEdit.setVisibility(View.VISIBLE);
        roomCancel.setVisibility(View.GONE);
        roomDeleteLl.setVisibility(View.GONE);
    }

    private void getRooms() {
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", companyCode);
        params.put("userId", user_id);
        // Tag 1: the reply replaces the whole room list.
        send(1, "userLocation/findDeviceInfo", params);
    }

    private void send(int tag, String path, Map<String, String> params) {
        // Paths are formatted into NetField.ENTERPRISE, and every request carries equipment_id as
        // loginToken. The tag travels in the callback object rather than in OkHttp's request id.
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id)
                .url(String.format(NetField.ENTERPRISE, path)).build().execute(new MyStringCallback(tag));
    }

    @Override
    protected void unInit() {
    }

    /**
     * One instance is created per request, so each reply is handled by the tag it was sent with.
     */
    private class MyStringCallback extends StringCallback {
        /** Which request this callback answers: 1 list, 2 add, 3 rename, 4 delete. */
        private final int TAG;

        MyStringCallback(int tag) {
            TAG = tag;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failure only shows a toast. The dialog has already been dismissed, and the list
            // and hasUpdate stay as they were.
            Toast.makeText(RoomManagementAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject answer = new JSONObject(response);
                int retCode = answer.getInt("retCode");
                // data is read before retCode is checked, so every reply handled here must carry a
                // data object. Without one, getJSONObject throws and the catch drops the reply.
                JSONObject data = answer.getJSONObject("data");
                if (retCode == 200) {
                    if (TAG == 1) {
                        rooms.clear();
                        // The rooms come from data's "code" array.
                        JSONArray list = data.getJSONArray("code");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject room = list.getJSONObject(i);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", room.getString("id"));
                            map.put("location_name", room.getString("location_name"));
                            // optInt yields 0 when "num" is missing.
                            map.put("num", room.optInt("num"));
                            rooms.add(map);
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        hasUpdate = true;
                        ToastUtils.show(RoomManagementAC.this, TAG == 4 ? "删除成功" : "保存成功");
                        if (TAG == 4) {
                            // After a delete, edit mode is left first, so the ticks for removed
                            // rooms are cleared before the reload.
                            cancel();
                        }
                        // The list is fetched again rather than patched locally.
                        getRooms();
                    }
                } else if (retCode == 500103) {
                    // The offline time comes from the data object read above.
                    Offline.LoginOffline(RoomManagementAC.this, data.getString("offlineTime"));
                } else {
                    Toast.makeText(RoomManagementAC.this, answer.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Only JSON errors are caught here.
                e.printStackTrace();
            }
        }
    }
}
