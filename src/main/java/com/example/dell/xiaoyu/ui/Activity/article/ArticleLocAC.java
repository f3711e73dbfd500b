/*
 * Lists the storage locations of one device code and lets the user pick one, add one, rename one
 * or delete several. The field type is the mode: 0 returns a tapped location, a long press enters
 * mode 1 where taps toggle locations for deletion, and the update button enters mode 2 where a tap
 * opens a rename dialog. Each change is sent with a tag, and its reply shows a toast, leaves the
 * mode except after an add, and reloads the list. currentName follows renames of the location
 * passed in as location_id, so back can return its new name.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ArticleLocListBean;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.ArticleLocAdapter;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * The storage locations of a lock's items (deviceCode), the lock's counterpart of the office
 * SuppliesLocAc: a tap picks a location ("id", "content"); the user's own locations can be added,
 * renamed (rename mode) and deleted (a long press starts picking them). Leaving after renaming the
 * location in use returns its new name.
 */
public class ArticleLocAC extends BaseActivity implements ArticleLocAdapter.OnItemClickLitener {
    @BindView(R.id.article_loc_back)
    ImageButton articleLocBack;
    @BindView(R.id.article_loc_add)
    ImageView articleLocAdd;
    @BindView(R.id.article_loc_update)
    ImageView articleLocUpdate;
    @BindView(R.id.article_loc_cancel)
    TextView articleLocCancel;
    @BindView(R.id.article_loc_delete)
    TextView articleLocDelete;
    @BindView(R.id.article_loc_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.article_loc_ll)
    LinearLayout articleLocLL;

    private String deviceCode;
    /**
     * Id of the location in use, from the intent; given to the adapter and compared after renames.
     */
    private String location_id;
    /** 0 picking, 1 choosing locations to delete, 2 renaming. */
    private int type = 0;
    /**
     * Ids chosen for deletion; a tap toggles an id, so each appears at most once.
     */
    private final List<String> collects = new ArrayList<>();
    private ArticleLocAdapter adapter;
    /**
     * Last list reply; adapter positions index its getData() list.
     */
    private ArticleLocListBean data;
    /**
     * Set when the rename dialog opens and compared with location_id when the reply arrives.
     */
    private String updateArticleId;
    /**
     * Stays null until a rename of location_id succeeds. It is then set to "" and filled with the
     * new name on the following reload. back returns a result only when it is not null.
     */
    private String currentName;

    @Override
    protected int getLayout() {
        return R.layout.activity_type_loc;
    }

    @Override
    protected void init() {
        deviceCode = getIntent().getStringExtra("deviceCode");
        location_id = getIntent().getStringExtra("location_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getLocs();
    }

    private void getLocs() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        send(1, "deviceStorageItems/findLocationByDeviceCode", params);
    }

    /**
     * The tag picks the reply branch: 1 list, 2 add, 3 delete, 4 rename.
     */
    private void send(int tag, String path, Map<String, String> params) {
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id)
                .url(String.format(NetField.TESTSERVICES, path)).build().execute(new MyStringCallback(tag));
    }

    @Override
    public void onItemClick(int position) {
        // The adapter was built from this same list, so position indexes it directly.
        ArticleLocListBean.ArticleLoc location = data.getData().get(position);
        if (type == 0) {
            Intent intent = new Intent();
            intent.putExtra("content", location.getLocation_name());
            intent.putExtra("id", location.getId());
            setResult(RESULT_OK, intent);
            finish();
        } else if (TextUtils.isEmpty(location.getDeviceCode())) {
            return;
        } else if (type == 1) {
            // remove returns false when the id is absent, so a tap adds it; a second tap removes
            // it.
            if (!collects.remove(location.getId())) {
                collects.add(location.getId());
            }
            adapter.checked(position);
        } else {
            updateArticleId = location.getId();
            // The dialog opens with the current name filled in.
            new FingerDialog(this, "修改位置", "", location.getLocation_name()) {
                @Override
                public void ok(String text) {
                    if (checkName(text)) {
                        Map<String, String> params = new HashMap<>();
                        params.put("id", updateArticleId);
                        params.put("content", text);
                        send(4, "deviceStorageItems/updateLocationById", params);
                        dismiss();
                    }
                }
            }.show();
        }
    }

    @Override
    public void onItemLongClick(int position) {
        if (type == 0) {
            type = 1;
            collects.clear();
            // The pressed row is pre-chosen only if it has a deviceCode; otherwise delete mode
            // starts with nothing chosen.
            if (!TextUtils.isEmpty(data.getData().get(position).getDeviceCode())) {
                collects.add(data.getData().get(position).getId());
            }
            adapter.edit(position);
            articleLocLL.setVisibility(View.VISIBLE);
            articleLocAdd.setVisibility(View.GONE);
            articleLocUpdate.setVisibility(View.GONE);
            articleLocCancel.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkName(String text) {
        // Rejects empty or all-whitespace names; an untrimmed name is what gets sent.
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            ToastUtils.show(this, "位置名称不能为空");
            return false;
        }
        // length counts UTF-16 units, so 20 Chinese characters pass and 21 are refused.
        if (text.length() > 20) {
            ToastUtils.show(this, "位置名称不能超过20个字符");
            return false;
        }
        return true;
    }

    @OnClick({R.id.article_loc_back, R.id.article_loc_add, R.id.article_loc_update, R.id.article_loc_cancel, R.id.article_loc_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_loc_back:
                back();
                break;
            case R.id.article_loc_add:
                new FingerDialog(this, "新增位置", "请输入位置名称", null) {
                    @Override
                    public void ok(String text) {
                        if (checkName(text)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("deviceCode", deviceCode);
                            params.put("content", text);
                            send(2, "deviceStorageItems/addLocationByDeviceCode", params);
                            // The dialog closes only when the name passed checkName; otherwise it
                            // stays open behind the toast.
                            dismiss();
                        }
                    }
                }.show();
                break;
            case R.id.article_loc_update:
                // adapter is null until the first list reply, so the button does nothing before
                // then.
                if (adapter != null) {
                    adapter.update();
                    type = 2;
                    articleLocUpdate.setVisibility(View.GONE);
                    articleLocAdd.setVisibility(View.GONE);
                    articleLocCancel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.article_loc_cancel:
                cancel();
                break;
            case R.id.article_loc_delete:
                // With nothing chosen, the delete button does nothing.
                if (collects.size() > 0) {
                    new FingerDialog(this, "提示", "确定要删除所选位置？", false) {
                        @Override
                        public void ok() {
                            Map<String, String> params = new HashMap<>();
                            // Ids are joined with underscores, e.g. "3" and "8" give "3_8".
                            params.put("ids", TextUtils.join("_", collects));
                            send(3, "deviceStorageItems/delLocationByIds", params);
                            dismiss();
                        }
                    }.show();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back so a renamed location in use is still returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Hands back the location in use under its new name if it was renamed here. */
    private void back() {
        // After renaming the location in use to "B", the caller receives content "B" with the
        // original location_id.
        if (currentName != null) {
            Intent intent = new Intent();
            intent.putExtra("content", currentName);
            intent.putExtra("id", location_id);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Clears the choices, undoes whichever adapter mode was on, restores the toolbar, and returns
     * to picking.
     */
    private void cancel() {
        collects.clear();
        if (type == 1) {
            adapter.unEdit();
        } else if (type == 2) {
            adapter.unUpdate();
        }
        articleLocLL.setVisibility(View.GONE);
        articleLocUpdate.setVisibility(View.VISIBLE);
        articleLocAdd.setVisibility(View.VISIBLE);
        articleLocCancel.setVisibility(View.GONE);
        type = 0;
    }

    @Override
    protected void unInit() {
    }

    private class MyStringCallback extends StringCallback {
        /** Which request this callback answers: 1 list, 2 add, 3 delete, 4 rename. */
        private final int TAG;

        MyStringCallback(int tag) {
            TAG = tag;
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            Toast.makeText(ArticleLocAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int i) {
            // The reply is parsed twice: the bean supplies retCode and message, the JSONObject
            // supplies data. A reply whose data is absent or not an object throws before retCode
            // is checked and is only logged.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            try {
                JSONObject object = new JSONObject(response).getJSONObject("data");
                if (reponse.getRetCode() == 200) {
                    if (TAG == 1) {
                        data = GsonUtil.GsonToBean(object.toString(), ArticleLocListBean.class);
                        // Each reload builds a new adapter on the new list, so earlier positions
                        // and choices do not carry over.
                        adapter = new ArticleLocAdapter(ArticleLocAC.this, data.getData(), ArticleLocAC.this, location_id);
                        recyclerView.setAdapter(adapter);
                        for (ArticleLocListBean.ArticleLoc location : data.getData()) {
                            // Updates the name only after a rename of the location in use has set
                            // currentName, e.g. "" becomes "B" once the reload shows it.
                            if (currentName != null && location.getId().equals(location_id)) {
                                currentName = location.getLocation_name();
                            }
                        }
                    } else {
                        // "" marks that the location in use was renamed; the getLocs reload below
                        // replaces it with the real name.
                        if (TAG == 4 && updateArticleId.equals(location_id)) {
                            currentName = "";
                        }
                        ToastUtils.show(ArticleLocAC.this, TAG == 3 ? "删除成功" : "保存成功");
                        // After an add the user stays in picking mode; a delete or rename leaves
                        // its mode through cancel.
                        if (TAG != 2) {
                            cancel();
                        }
                        getLocs();
                    }
                } else if (reponse.getRetCode() == 500103) {
                    Offline.LoginOffline(ArticleLocAC.this, object.getString("offlineTime"));
                } else {
                    Toast.makeText(ArticleLocAC.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
