/*
 * Shows the items stored under one type at one place, loaded from the server either as a vertical
 * list or as a three-column staggered grid, and lets the user open, add, dictate or delete them.
 * init reads the launch extras and starts the load, and MyStringCallback handles both the load and
 * the delete responses, refreshing both adapters from the shared data list and choosing which view
 * is shown. A long press turns on edit mode (type nonzero), where taps toggle item ids in collects
 * until deleteAll sends them. Screens started for a result reload the list when they return
 * RESULT_OK, and leaving reports RESULT_OK when anything changed here or Constant.isTypeUpdated is
 * set.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.ArticleType;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleDetailAC;
import com.example.dell.xiaoyu.ui.Activity.article.IatDemo;
import com.example.dell.xiaoyu.ui.adapter.ArticleAdapter;
import com.example.dell.xiaoyu.ui.adapter.ArticleNormalAdapter;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the click callbacks of both adapters: the methods ending in 2 act on the grid adapter,
 * and the others act on the list adapter.
 */
public class FamilyArticleListAC extends BaseActivity implements ArticleNormalAdapter.MyItemLongClickListener,
        ArticleNormalAdapter.OnItemClickLitener, ArticleAdapter.MyItemLongClickListener, ArticleAdapter.OnItemClickLitener {

    @BindView(R.id.family_article_list_add)
    ImageView familyArticleListAdd;
    @BindView(R.id.family_article_list_voice)
    ImageView familyArticleListVoice;
    @BindView(R.id.family_article_list_back)
    ImageButton familyArticleListBack;
    @BindView(R.id.family_article_list_title)
    TextView familyArticleListTitle;
    @BindView(R.id.tv_family_article_cancel)
    TextView tvArticleCancel;
    @BindView(R.id.tv_family_article_all)
    TextView tvFamilyArticleAll;
    @BindView(R.id.tv_family_article_delete)
    TextView tvFamilyArticleDelete;
    @BindView(R.id.family_article_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.family_article_list_recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.family_article_list_delete)
    LinearLayout familyArticleListDelete;
    @BindView(R.id.family_ly_null_article)
    LinearLayout authNullFa;

    /**
     * Items from the last successful load, shared by both adapters. Every callback looks items up
     * in it by adapter position, so it must match what the adapters show. It stays null until the
     * first load parses.
     */
    private List<Article> data;
    private int typeId = 0;
    private String code;
    private String title;
    private ArticleNormalAdapter normalAdapter;
    private ArticleAdapter adapter;
    /**
     * Edit-mode flag. 0 means taps open an item; any other value means taps toggle selection. Only
     * a long press sets it to 1, and only cancel sets it back to 0.
     */
    private int type;


    /**
     * Chosen once from the launch intent. 0 shows the linear list and any other value shows the
     * grid. It also decides which adapter selectAll and cancel talk to.
     */
    private int currentType;
    /**
     * Only the value 2 shows the add and voice buttons at start. It is also handed to both
     * adapters through setPermission after each non-empty load.
     */
    private int topUpv;
    private int store;
    private String placeLocationId;
    /**
     * Set after a delete succeeds or after a started screen returns RESULT_OK. It makes back
     * report RESULT_OK so the caller can refresh.
     */
    private boolean hasUpdate = false;



    @Override
    protected void init() {
        // Every extra falls back to 0 or null when the caller leaves it out, and the null strings
        // are then sent as request parameters.
        currentType = getIntent().getIntExtra("currentType", 0);
        typeId = getIntent().getIntExtra("type", 0);  //当前页面需要查询表的
        code = getIntent().getStringExtra("companyCode");
        title = getIntent().getStringExtra("title");
        placeLocationId = getIntent().getStringExtra("placeLocationId");
        familyArticleListTitle.setText(title);
        topUpv = getIntent().getIntExtra("topUpv", 0);
        store = getIntent().getIntExtra("store", 0);
        master = getIntent().getIntExtra("master", 0);

        if (topUpv == 2) {
            familyArticleListVoice.setVisibility(View.VISIBLE);
            familyArticleListAdd.setVisibility(View.VISIBLE);
        } else {
            familyArticleListVoice.setVisibility(View.GONE);
            familyArticleListAdd.setVisibility(View.GONE);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Three columns laid out vertically. Both RecyclerViews get layout managers here, before
        // any adapter is set, because the load can finish at any time after this.
        StaggeredGridLayoutManager gridLayoutManager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(gridLayoutManager2);

        // The adapters do not exist yet. They are created in onResponse when the first non-empty
        // list arrives, so no callback can fire before data is set.
        getArticleLog();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_family_article_list;
    }

    @Override
    protected void unInit() {

    }

    /**
     * Reloads the whole list for this place, type and location. It is also called after a delete
     * and after any started screen returns OK, so it must be safe to run again while adapters
     * already exist.
     */
    private void getArticleLog() {
        // The list load uses id 100 and the delete uses id 101, so onResponse picks its branch
        // from the id of the request that produced the response.
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/getItemListByTypeId");
        Map<String, String> map = new HashMap<>();
        map.put("placeCode", code);
        map.put("typeId", typeId + "");
        map.put("userId", user_id);
        map.put("placeLocationId", placeLocationId);
        OkHttpUtils.get().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }


    /**
     * Enters edit mode from the list view. The pressed item becomes the only selection, the delete
     * bar and cancel button appear, and add and voice are hidden so no new screen can change data
     * mid-selection. A long press while already editing does nothing.
     */
    @Override
    public void onItemLongClick(int position) {
        if (type == 0) {
            type = 1;
            collects.clear();
            familyArticleListDelete.setVisibility(View.VISIBLE);
            normalAdapter.edit(position);
            collects.add(data.get(position).getId() + "");
            tvArticleCancel.setVisibility(View.VISIBLE);
            familyArticleListVoice.setVisibility(View.GONE);
            familyArticleListAdd.setVisibility(View.GONE);
        }
    }


    /**
     * Deletes one item directly. The selection is replaced with just this id, so any ids chosen
     * earlier in edit mode are dropped before the confirm dialog calls deleteAll.
     */
    @Override
    public void onProcessClick(int position) {
        collects.clear();
        collects.add(String.valueOf(data.get(position).getId()));
        new FingerDialog(FamilyArticleListAC.this, "提示", "处理后将会移除该物品", false) {
            @Override
            public void ok() {
                deleteAll();
                dismiss();
            }

            @Override
            public void cancel1() {
                super.cancel();
            }
        }.show();
    }

    /**
     * In edit mode a tap toggles the tapped id in collects. The remove happens inside the
     * for-each, and the immediate break is what avoids a ConcurrentModificationException.
     */
    @Override
    public void onItemClick(int position) {
        if (type != 0) {
            boolean isHas = false;
            String id = (data.get(position).getId() + "");
            for (String article : collects) {
                if (article.equals(id)) {
                    isHas = true;
                    collects.remove(article);
                    break;
                }
            }
            if (!isHas) {
                collects.add(id);
            }
            normalAdapter.checked(position);
            Log.v("collects", collects.toString());
            // Turns the select-all label back to the normal colour once the selection is no longer
            // complete. For example, with 5 items all selected, deselecting one leaves 4, and 4 !=
            // 5.
            if (collects.size() != data.size()) {
                tvFamilyArticleAll.setTextColor(getResources().getColor(R.color.textcolor));
            }
        } else {
            // Outside edit mode the tapped item opens in the detail screen. Request code 1 makes
            // onActivityResult reload the list if the detail screen returns OK.
            Intent intent = new Intent(this, ArticleDetailAC.class);
            intent.putExtra("article", data.get(position));
            intent.putExtra("store", store);
            intent.putExtra("master", master);
            intent.putExtra("upv", data.get(position).getUpv());
            startActivityForResult(intent, 1);
        }
    }

    @OnClick({R.id.family_article_list_add, R.id.family_article_list_back, R.id.family_article_list_voice,
            R.id.tv_family_article_all, R.id.tv_family_article_cancel, R.id.tv_family_article_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.family_article_list_back:
                // Same result rule as the hardware back key in onKeyDown.
                if (hasUpdate||Constant.isTypeUpdated){
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.family_article_list_add:
                Intent intent = new Intent(this, FamilyArticleAddAC.class);
                intent.putExtra("companyCode", code);
                // The add screen receives the current type as an ArticleType built from this
                // screen's title and typeId, so the new item lands in this type.
                ArticleType articleType = new ArticleType();
                articleType.setContent(title);
                articleType.setId(typeId + "");
                intent.putExtra("type", articleType);
                startActivityForResult(intent, 2);
                break;

            case R.id.family_article_list_voice:
                checkPermission();
                break;
            case R.id.tv_family_article_all:
                tvFamilyArticleAll.setTextColor(getResources().getColor(R.color.green_9E));
                selectAll();
                break;
            case R.id.tv_family_article_cancel:
                cancel();
                break;
            case R.id.tv_family_article_delete:
                // This guard matters because deleteAll cannot handle an empty selection; the early
                // return skips the dialog entirely.
                if (collects.size() == 0) {
                    ToastUtils.show(this, "请选择删除的内容");
                    return;
                }
                //弹窗
                new FingerDialog(FamilyArticleListAC.this, "提示", "是否删除所选项内容", false) {
                    @Override
                    public void ok() {
                        deleteAll();
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                }.show();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail screen (1) and the add or voice screens (2) reload the list and mark the
        // screen as changed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                getArticleLog();
                hasUpdate = true;
            } else if (requestCode == 2) {
                getArticleLog();
                hasUpdate = true;
            }
        }
    }


    /**
     * Grid-view twin of onItemLongClick. It has the same edit-mode entry, but it marks the pressed
     * item through the grid adapter.
     */
    @Override
    public void onItemLongClick2(int position) {
        if (type == 0) {
            type = 1;
            collects.clear();
            familyArticleListDelete.setVisibility(View.VISIBLE);
            adapter.edit(position);
            collects.add(data.get(position).getId() + "");
            tvArticleCancel.setVisibility(View.VISIBLE);
            familyArticleListVoice.setVisibility(View.GONE);
            familyArticleListAdd.setVisibility(View.GONE);
        }
    }


    /**
     * Grid-view twin of onProcessClick. It also resets the selection to the one id before
     * confirming.
     */
    @Override
    public void onProcessClick2(int position) {
        collects.clear();
        collects.add(String.valueOf(data.get(position).getId()));
        new FingerDialog(FamilyArticleListAC.this, "提示", "处理后将会移除该物品", false) {
            @Override
            public void ok() {
                deleteAll();
                dismiss();
            }

            @Override
            public void cancel1() {
                super.cancel();
            }
        }.show();
    }

    /**
     * Grid-view twin of onItemClick. The only difference is that the detail screen gets 1 as store
     * instead of this screen's store field.
     */
    @Override
    public void onItemClick2(int position) {
        if (type != 0) {
            boolean isHas = false;
            String id = (data.get(position).getId() + "");
            for (String article : collects) {
                if (article.equals(id)) {
                    isHas = true;
                    collects.remove(article);
                    break;
                }
            }
            if (!isHas) {
                collects.add(id);
            }
            adapter.checked(position);
            Log.v("collects", collects.toString());
            if (collects.size() != data.size()) {
                tvFamilyArticleAll.setTextColor(getResources().getColor(R.color.textcolor));
            }
        } else {
            Intent intent = new Intent(this, ArticleDetailAC.class);
            intent.putExtra("article", data.get(position));
            intent.putExtra("store", 1);
            intent.putExtra("master", master);
            intent.putExtra("upv", data.get(position).getUpv());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Rebuilds collects from the full data list rather than adding to it, so ids already selected
     * are not duplicated. Only the adapter for the visible layout is told to check every row.
     */
    private void selectAll() {
        int size = data.size();
        collects.clear();
        for (int i = 0; i < size; i++) {
            collects.add(String.valueOf(data.get(i).getId()));
        }
        if (currentType == 0) {
            normalAdapter.checkedAll();
        } else {
            adapter.checkedAll();
        }
        Log.v("collects", collects.toString());
    }


    /**
     * Leaves edit mode and restores the toolbar. collects is not cleared here, but the next long
     * press or single delete clears it first. The delete label colour is reset as well.
     */
    private void cancel() {
        type = 0;
        familyArticleListDelete.setVisibility(View.GONE);
        if (currentType == 0) {
            normalAdapter.unEdit();
        } else {
            adapter.unEdit();
        }
        tvArticleCancel.setVisibility(View.GONE);
        familyArticleListVoice.setVisibility(View.VISIBLE);
        familyArticleListAdd.setVisibility(View.VISIBLE);
        tvFamilyArticleDelete.setTextColor(getResources().getColor(R.color.textcolor));
    }


    /**
     * Builds the ids parameter by joining ids with underscores and dropping the last one. For
     * example, ["12","7"] becomes "12_7_" and then "12_7". An empty collects would make substring
     * get -1 and throw, so every caller adds or checks for an id first.
     */
    private void deleteAll() {
        StringBuilder ids = new StringBuilder();
        for (String id : collects) {
            ids.append(id).append("_");
        }
        String addIds = ids.toString().substring(0, (ids.toString().length() - 1));

        // Id 101 makes the response to this request be treated as a delete result.
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/deletes");
        Map<String, String> map = new HashMap<>();
        map.put("ids", addIds);
        OkHttpUtils.get().params(map).addHeader("loginToken", equipment_id).url(url).id(101).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUpdate||Constant.isTypeUpdated){
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        // Only back is consumed. Back finishes after the same result check as the back button.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Voice entry needs RECORD_AUDIO. PermissionX shows a reason dialog before asking, and if the
     * permission is permanently denied it offers to send the user to app settings.
     */
    private void checkPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "录音权限用于语音文字识别时，进行的录音功能。拒绝或取消授权不影响其他服务", "我已明白", "取消");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // Only a full grant opens the dictation screen, which gets the place,
                        // location and type ids. It uses request code 2, like the add screen, so a
                        // successful result reloads the list. A denial silently does nothing.
                        if (allGranted) {
                            Intent intent = new Intent(FamilyArticleListAC.this, IatDemo.class);
                            intent.putExtra("placeCode", code);
                            intent.putExtra("placeLocationId", placeLocationId);
                            intent.putExtra("tId", typeId);
                            startActivityForResult(intent, 2);
                        }
                    }
                });

    }

    /**
     * Ids of the selected items as strings, in selection order. Edit-mode taps, selectAll, the
     * single-item process clicks and deleteAll all share this list.
     */
    private List<String> collects = new ArrayList<>();


    /**
     * One callback class serves both requests. The request id given to execute comes back as the
     * id argument, and it selects the load or delete handling.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(FamilyArticleListAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            // The envelope is parsed first for retCode. The data payload is then read again from
            // the raw string with JSONObject.
            BaseReponse baseReponse = GsonUtil.GsonToBean(response, BaseReponse.class);

            if (baseReponse.getRetCode() == 200) {
                if (id == 100) {
                    try {
                        // If data or itemList is missing, the JSONException is only printed and
                        // data keeps its previous value, so the old list is shown again.
                        JSONObject object = new JSONObject(response).getJSONObject("data");
                        data = GsonUtil.JsonToList(object.get("itemList").toString(), Article.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (data != null && data.size() > 0) {

                        // Both adapters are created or refreshed together from the same list,
                        // whichever one is visible. Because both use stable ids, their rows keep
                        // identity across update2 calls.
                        if (normalAdapter != null) {
                            normalAdapter.update2(data);
                        } else {

                            normalAdapter = new ArticleNormalAdapter(FamilyArticleListAC.this, data, FamilyArticleListAC.this,
                                    FamilyArticleListAC.this);
                            normalAdapter.setHasStableIds(true);
                            recyclerView.setAdapter(normalAdapter);
                        }


                        if (adapter != null) {
                            adapter.update2(data);
                        } else {
                            adapter = new ArticleAdapter(FamilyArticleListAC.this, data, FamilyArticleListAC.this,
                                    FamilyArticleListAC.this);
                            adapter.setHasStableIds(true);
                            recyclerView2.setAdapter(adapter);
                        }


                        // Only one of the two views is visible. Switching the layout needs no
                        // reload because both adapters already hold the data.
                        if (currentType == 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView2.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            recyclerView2.setVisibility(View.VISIBLE);
                        }



                        authNullFa.setVisibility(View.GONE);




                        // Both adapters are non-null here, since the branches above created any
                        // that were missing.
                        adapter.setPermission(topUpv);
                        normalAdapter.setPermission(topUpv);


                    } else {



                        // For an empty or unparsed result, both lists are hidden and the empty
                        // layout is shown. Adapters that already exist are still given the new
                        // data, even if it is null, so they drop the old rows.
                        recyclerView.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.GONE);
                        authNullFa.setVisibility(View.VISIBLE);


                        if (normalAdapter != null) {
                            normalAdapter.update2(data);
                        }

                        if (adapter != null) {
                            adapter.update2(data);
                        }
                    }
                } else if (id == 101) {
                    //删除成功
                    hasUpdate = true;   //只要有删除成功，就需要显示更新界面
                    ToastUtils.show(FamilyArticleListAC.this, "删除成功", 0);
                    // Edit mode is closed before the reload, so the refreshed rows are not drawn
                    // with stale checkmarks.
                    cancel();
                    getArticleLog();
                }

            } else {
                // This code is handled as a forced logout. The offlineTime text from data is
                // passed to Offline.LoginOffline. Any other non-200 code shows the server message
                // as a toast.
                if (baseReponse.getRetCode() == 500103){
                    try {
                        JSONObject object = new JSONObject(response).getJSONObject("data");
                        String messageDesc = object.getString("offlineTime");
                        Offline.LoginOffline(FamilyArticleListAC.this,messageDesc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(FamilyArticleListAC.this, baseReponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
