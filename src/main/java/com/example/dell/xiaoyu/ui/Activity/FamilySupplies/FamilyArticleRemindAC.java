/*
 * Loads the place's warning items into one shared data list and shows it through two adapters at
 * once, a one-column list and a three-column grid, with only one of them visible. init reads the
 * intent, builds both adapters over data and calls getItems. The shared MyStringCallback either
 * refills data after a list request or, after a removal, reloads. Taps from either adapter end up
 * in onItemClick or onProcessClick. Any change made there or in the detail screen sets hasUpdate,
 * which back turns into RESULT_OK.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleDetailAC;
import com.example.dell.xiaoyu.ui.adapter.ArticleAdapter;
import com.example.dell.xiaoyu.ui.adapter.ArticleNormalAdapter;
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
 * The home's items that call for attention: overdue or soon overdue, or down to their warning
 * count. Shown as a list or a grid (currentType, as on the home's item screen); an item not looked
 * at yet carries a red dot, and opening it marks it seen. Returns RESULT_OK when anything changed.
 */
public class FamilyArticleRemindAC extends BaseActivity implements ArticleNormalAdapter.OnItemClickLitener,
        ArticleNormalAdapter.MyItemLongClickListener, ArticleAdapter.OnItemClickLitener, ArticleAdapter.MyItemLongClickListener {

    @BindView(R.id.family_article_remind_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.family_article_remind_grid_recycler_view)
    RecyclerView recyclerView2;
    @BindView(R.id.family_remind_ly_null_article)
    LinearLayout authNullFa;

    /**
     * Both adapters are built on this one list, so it is cleared and refilled, never replaced.
     */
    private final List<Article> data = new ArrayList<>();
    private ArticleNormalAdapter normalAdapter;
    private ArticleAdapter adapter;
    private String code;
    /**
     * 0 shows the list view; any other value shows the grid.
     */
    private int currentType;
    private int topUpv;
    /**
     * Set once anything has been changed or removed, and stays set until the screen closes.
     */
    private boolean hasUpdate;
    /** Which request the shared callback answers: 1 list, 2 removal. */
    private int TAG;

    @Override
    protected int getLayout() {
        return R.layout.activity_family_article_remind;
    }

    @Override
    protected void init() {
        // The place code arrives as companyCode and is sent to the server as placeCode.
        code = getIntent().getStringExtra("companyCode");
        // Written into BaseActivity's shared master field, so screens opened later read this value
        // too.
        master = getIntent().getIntExtra("master", 0);
        currentType = getIntent().getIntExtra("currentType", 0);
        // topUpv is handed to both adapters as their permission.
        topUpv = getIntent().getIntExtra("topUpv", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        normalAdapter = new ArticleNormalAdapter(this, data, this, this);
        normalAdapter.setPermission(topUpv);
        recyclerView.setAdapter(normalAdapter);
        adapter = new ArticleAdapter(this, data, this, this);
        adapter.setPermission(topUpv);
        recyclerView2.setAdapter(adapter);
        getItems();
    }

    private void getItems() {
        // Set before the callback is built, because the callback copies TAG when it is
        // constructed.
        TAG = 1;
        Map<String, String> params = new HashMap<>();
        params.put("placeCode", code);
        params.put("userId", user_id);
        OkHttpUtils.get().params(params).addHeader("loginToken", equipment_id)
                .url(String.format(NetField.TESTSERVICES, "deviceStorageItems/getWarnItemsByPlaceCode"))
                .build().execute(new MyStringCallback());
    }

    @Override
    public void onItemClick(int position) {
        Article article = data.get(position);
        Intent intent = new Intent(this, ArticleDetailAC.class);
        intent.putExtra("article", article);
        intent.putExtra("store", 1);
        intent.putExtra("master", master);
        intent.putExtra("upv", article.getUpv());
        // overdue_checked is true for any overdue_warn_flag other than 1, including 0.
        intent.putExtra("overdue_checked", article.getOverdue_warn_flag() != 1);
        // onActivityResult matches request code 1 and reloads when the detail screen reports a
        // change.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onItemClick2(int position) {
        onItemClick(position);
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void onItemLongClick2(int position) {
    }

    /** "处理": the item is used up or thrown away, so it is removed. */
    @Override
    public void onProcessClick(final int position) {
        new FingerDialog(this, "提示", "处理后将会移除该物品", false) {
            @Override
            public void ok() {
                // Same order as getItems: TAG is set first, then the callback that copies it is
                // created.
                TAG = 2;
                Map<String, String> params = new HashMap<>();
                // Sends one id only: the item at the tapped position in the list as last loaded.
                params.put("ids", String.valueOf(data.get(position).getId()));
                OkHttpUtils.get().params(params).addHeader("loginToken", equipment_id)
                        .url(String.format(NetField.TESTSERVICES, "deviceStorageItems/deletes"))
                        .build().execute(new MyStringCallback());
                // The dialog closes right away; the result comes back later through the callback.
                dismiss();
            }
        }.show();
    }

    @Override
    public void onProcessClick2(int position) {
        onProcessClick(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, such as backing out of the detail screen, leaves the list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            hasUpdate = true;
            getItems();
        }
    }

    @OnClick(R.id.family_remind_article_list_back)
    public void onViewClicked(View view) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Returning true consumes the back key, so back() decides the result instead of the
            // default finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        if (hasUpdate) {
            // With no update, no result is set and the caller sees RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void unInit() {
    }

    private class MyStringCallback extends StringCallback {
        /**
         * Copied at construction, so each answer is handled as the request it belongs to even if a
         * later request has changed TAG since.
         */
        private final int tag = TAG;

        @Override
        public void onError(Call call, Exception e, int id) {
            Toast.makeText(FamilyArticleRemindAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            // Gson reads retCode and message here; the raw JSON is parsed again below for the data
            // object.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            try {
                // data is read before retCode is checked, so an answer without a data object
                // throws JSONException and is only logged.
                JSONObject object = new JSONObject(response).getJSONObject("data");
                if (reponse.getRetCode() == 200) {
                    if (tag == 1) {
                        data.clear();
                        data.addAll(GsonUtil.JsonToList(object.getJSONArray("itemList").toString(), Article.class));
                        // Both adapters get the new list whatever currentType is.
                        normalAdapter.remind(data);
                        adapter.update2(data);
                        // Example: with currentType 0 and three items only the list shows; with
                        // currentType 1 and no items only the empty-state layout shows.
                        recyclerView.setVisibility(!data.isEmpty() && currentType == 0 ? View.VISIBLE : View.GONE);
                        recyclerView2.setVisibility(!data.isEmpty() && currentType != 0 ? View.VISIBLE : View.GONE);
                        authNullFa.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        // A removal counts as a change even if the reload that follows fails.
                        hasUpdate = true;
                        ToastUtils.show(FamilyArticleRemindAC.this, "删除成功");
                        getItems();
                    }
                } else if (reponse.getRetCode() == 500103) {
                    // Signs the device out, passing on the time the server gave for the other
                    // sign-in.
                    Offline.LoginOffline(FamilyArticleRemindAC.this, object.getString("offlineTime"));
                } else {
                    Toast.makeText(FamilyArticleRemindAC.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
