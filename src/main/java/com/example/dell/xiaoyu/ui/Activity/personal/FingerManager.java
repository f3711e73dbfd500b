/*
 * Lists fingerprint records from the server and deletes them, all through one request method that
 * posts to a path under NetField.TESTSERVICES and routes the reply by that path. Loading sends
 * listParams, which a subclass overrides to change the query. A successful delete reloads the
 * list, and so does a RESULT_OK return from the add screen. The adapter holds the last list as a
 * JSONArray and hands a tapped row's JSON object to a confirm dialog, whose ok sends the delete
 * with that object's id.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 指纹管理 of the lock lock_id, opened from LockInformationAC: the fingerprints recorded on the lock
 * (user/listFingerprint) and whose they are. Tapping one removes it; ivAdd records one of the
 * signed-in user's own (AddFingerprintAC).
 */
public class FingerManager extends BaseActivity {
    ImageButton imgBack;
    TextView titlebar;
    RecyclerView recylerview;
    ImageView ivAdd;
    LinearLayout fingerNullFa;

    /**
     * Created in init before the first load, since the list reply writes straight into it.
     */
    private FingerAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.finger_manager_ac;
    }

    @Override
    protected void init() {
        titlebar.setText("指纹管理");
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FingerAdapter(this, new FingerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final JSONObject fingerprint) {
                new CancelOrOkDialog(FingerManager.this, "确认删除" + fingerprint.optString("fingerprint_name") + "？") {
                    @Override
                    public void ok() {
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", user_id);
                        params.put("fingerprintId", fingerprint.optString("id"));
                        request("user/removeFingerprint", params);
                        // The dialog closes at once; the outcome shows later as a toast and, on
                        // success, a reload.
                        dismiss();
                    }
                }.show();
            }
        });
        recylerview.setAdapter(adapter);
        load();
    }

    @Override
    protected void unInit() {
    }

    /** Which fingerprints are listed: those on the lock. */
    protected Map<String, String> listParams() {
        // A fresh map on each call, so a subclass can remove or add keys freely;
        // FingerprintManagementAC swaps deviceCode for fingerprintUserId.
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("deviceCode", lock_id);
        return params;
    }

    private void load() {
        request("user/listFingerprint", listParams());
    }

    /**
     * Every request is a POST with the login token header; replies are told apart only by path, so
     * on a 200 any path other than user/listFingerprint is treated as a finished delete.
     */
    private void request(final String path, Map<String, String> params) {
        String url = String.format(NetField.TESTSERVICES, path);
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(FingerManager.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("指纹返回值", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int retCode = json.getInt("retCode");
                            // 500103 hands data.offlineTime to Offline.LoginOffline; any other
                            // non-200 code shows the server's message.
                            if (retCode == 500103) {
                                Offline.LoginOffline(FingerManager.this, json.getJSONObject("data").getString("offlineTime"));
                            } else if (retCode != 200) {
                                Toast.makeText(FingerManager.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            } else if (path.equals("user/listFingerprint")) {
                                adapter.setData(json.getJSONObject("data").getJSONArray("list"));
                                // The empty-state layout shows only when the new list has no rows,
                                // e.g. a 200 reply whose list array is empty.
                                fingerNullFa.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                Toast.makeText(FingerManager.this, "删除成功", Toast.LENGTH_SHORT).show();
                                load();
                            }
                        } catch (Exception e) {
                            // A reply that isn't JSON or lacks retCode, data or list is logged and
                            // dropped, leaving the shown list as it was.
                            e.printStackTrace();
                        }
                    }
                });
        // Logged right after the call is queued, before any reply.
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Click target for the back and add views; other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finger_img_back:
                finish();
                break;
            case R.id.finger_iv_add:
                Intent intent = new Intent(this, AddFingerprintAC.class);
                intent.putExtra("user_id", user_id);
                // Request code 1; onActivityResult doesn't check it, so any RESULT_OK return
                // reloads.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            load();
        }
    }

    /** Rows of fingerprints as user/listFingerprint gives them: the name, then whose and on which lock. */
    static class FingerAdapter extends RecyclerView.Adapter<FingerAdapter.Holder> {
        /**
         * Receives the row's own JSON object, not a position, so the dialog reads the name and id
         * from it.
         */
        interface OnItemClickListener {
            void onItemClick(JSONObject fingerprint);
        }

        private final LayoutInflater inflater;
        private final OnItemClickListener listener;
        /**
         * Starts empty so getItemCount is 0 before the first reply.
         */
        private JSONArray data = new JSONArray();

        FingerAdapter(Context context, OnItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        void setData(JSONArray data) {
            // The array is replaced, not merged, and every row is redrawn.
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return data.length();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(inflater.inflate(R.layout.item_finger, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The listener is set again on each bind, so a recycled row reports the object it now
            // shows; with no listener the rows stay unclickable.
            final JSONObject fingerprint = data.optJSONObject(position);
            holder.name.setText(fingerprint.optString("fingerprint_name"));
            // Owner and lock name share one line, two spaces apart; optString gives an empty
            // string for a missing key.
            holder.owner.setText(fingerprint.optString("true_name") + "  " + fingerprint.optString("device_name"));
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(fingerprint);
                    }
                });
            }
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView owner;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.finger_name);
                owner = itemView.findViewById(R.id.finger_owner);
            }
        }
    }
}
