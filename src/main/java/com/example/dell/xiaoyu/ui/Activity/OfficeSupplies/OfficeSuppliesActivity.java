/*
 * Lists a company's supplies fetched from placeItem/list through two OfficeSuppliesAdapter
 * instances, both fed from the shared items list. adapter browses the list, filtered by the
 * selected tab in show(); deleteAdapter lets rows be ticked. setDeleteMode swaps the visible
 * RecyclerView and bottom bar and reloads deleteAdapter from items. Every request goes through
 * request(), which adds userId and placeCode and tags the call with TAG_LIST or TAG_DELETE so
 * MyStringCallback can tell the replies apart. The list is fetched on init, on onRestart and after
 * a delete.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.article.IatDemo;
import com.example.dell.xiaoyu.ui.Activity.personal.Search_AC;
import com.example.dell.xiaoyu.ui.adapter.OfficeSuppliesAdapter;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A company's office supplies: all of them or those low on stock, with adding, batch deleting, a
 * summary report, who may manage them, the search by name (Search_AC), voice entry (IatDemo), and the way to applying for supplies (marked while
 * applications wait for approval). Started with the company code as "placeCode".
 */
public class OfficeSuppliesActivity extends BaseActivity {
    @BindView(R.id.supplies_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.supplies_list_recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.ly_null_supplies)
    LinearLayout authNullFa;
    @BindView(R.id.supplies_list_add)
    LinearLayout ll_add;
    @BindView(R.id.supplies_list_back)
    ImageButton back;
    @BindView(R.id.supplies_list_menu)
    ImageView iv_menu;
    @BindView(R.id.tv_supplies_delete)
    TextView tvArticleDelete;
    @BindView(R.id.tv_supplies_all)
    TextView tvArticleAll;
    @BindView(R.id.supplies_list_delete)
    LinearLayout articleListDelete;
    @BindView(R.id.tv_supplies_cancel)
    TextView tvArticleCancel;
    @BindView(R.id.supplies_list_search)
    ImageView articleListSearch;
    @BindView(R.id.supplies_list_voice)
    LinearLayout articleListVoice;
    @BindView(R.id.supplies_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.re_supplies_type)
    RecyclerView reArticleType;
    @BindView(R.id.supplies_apply_ll)
    LinearLayout suppliesApplyLl;
    @BindView(R.id.supplies_list_procure)
    LinearLayout suppliesProcureLl;
    @BindView(R.id.supplies_apply_red_point)
    ImageView ivRedPoint;
    @BindView(R.id.supplies_list_bottom)
    LinearLayout bottom;
    @BindView(R.id.tv_supplies_apply)
    TextView tvSuppliesApply;

    /**
     * Request ids, echoed back as the id argument of MyStringCallback, that choose the handling
     * branch.
     */
    private static final int TAG_LIST = 1;
    private static final int TAG_DELETE = 2;
    private String placeCode;
    /**
     * Holds the full, unfiltered reply of the last successful TAG_LIST request; each reload
     * replaces it with a new list. show(), the report and setDeleteMode all read it.
     */
    private List<JSONObject> items = new ArrayList<>();
    private OfficeSuppliesAdapter adapter;
    private OfficeSuppliesAdapter deleteAdapter;
    /**
     * Select-all state for deleteAdapter; it is reset on every entry to and exit from delete mode.
     */
    private boolean allChecked;

    @Override
    protected int getLayout() {
        return R.layout.office_supplies_activity;
    }

    @Override
    protected void init() {
        placeCode = getIntent().getStringExtra("placeCode");
        adapter = new OfficeSuppliesAdapter(this, false, new OfficeSuppliesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(OfficeSuppliesActivity.this, OfficeSuppliesDetailAC.class);
                // position indexes the adapter's shown, filtered rows rather than items, so the id
                // is read through adapter.get.
                intent.putExtra("id", adapter.get(position).optLong("id"));
                startActivity(intent);
            }
        });
        deleteAdapter = new OfficeSuppliesAdapter(this, true, new OfficeSuppliesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In delete mode a tap toggles the row's tick instead of opening details.
                deleteAdapter.toggle(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(deleteAdapter);
        // The type filter row goes unused on this screen.
        reArticleType.setVisibility(View.GONE);
        tvSuppliesApply.setText("申领");
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("库存预警"));
        // Only a newly selected tab refilters; tapping the current tab again changes nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Starts in browse mode; deleteAdapter gets the still-empty items until the first list
        // reply arrives.
        setDeleteMode(false);
        getList();
    }

    @Override
    protected void unInit() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen: supplies may have been added, changed, deleted or handed out.
        getList();
    }

    @OnClick({R.id.supplies_list_add, R.id.supplies_list_back, R.id.supplies_list_menu, R.id.tv_supplies_delete,
            R.id.tv_supplies_all, R.id.tv_supplies_cancel, R.id.supplies_apply_ll, R.id.supplies_list_procure,
            R.id.supplies_report, R.id.supplies_list_search, R.id.supplies_list_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.supplies_list_back:
                finish();
                break;
            case R.id.supplies_list_search:
                // Search_AC logs the name of the screen that opened it.
                startActivity(new Intent(this, Search_AC.class).putExtra("Fragment", "OfficeSuppliesActivity"));
                break;
            case R.id.supplies_list_voice:
                // Voice entry, as for home items, once recording is allowed.
                PermissionX.init(this).permissions(Manifest.permission.RECORD_AUDIO).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            startActivity(new Intent(OfficeSuppliesActivity.this, IatDemo.class)
                                    .putExtra("placeCode", placeCode).putExtra("supplies", true));
                        }
                    }
                });
                break;
            case R.id.supplies_list_add:
                Intent add = new Intent(this, OfficeSuppliesAddAC.class);
                add.putExtra("placeCode", placeCode);
                startActivity(add);
                break;
            case R.id.supplies_list_menu:
                new AlertDialog.Builder(this).setItems(new String[]{"批量删除", "权限管理"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 enters delete mode; any other index, which here can only be 1,
                        // opens permission management for the same placeCode.
                        if (which == 0) {
                            setDeleteMode(true);
                        } else {
                            Intent permission = new Intent(OfficeSuppliesActivity.this, OfficePermissionManagerAC.class);
                            permission.putExtra("placeCode", placeCode);
                            startActivity(permission);
                        }
                    }
                }).show();
                break;
            case R.id.tv_supplies_all:
                // Each tap flips the state: the first tap checks every row, the second clears them
                // all.
                allChecked = !allChecked;
                deleteAdapter.checkAll(allChecked);
                break;
            case R.id.tv_supplies_cancel:
                setDeleteMode(false);
                break;
            case R.id.tv_supplies_delete:
                // final so the dialog's ok() can still read the ids after this method returns.
                final List<String> ids = deleteAdapter.checkedIds();
                if (ids.isEmpty()) {
                    Toast.makeText(this, "请选择要删除的物品", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count comes from ids.size(): three ticked rows ask about 3 items.
                new CancelOrOkDialog(this, String.format("确定删除选中的%s件物品？", ids.size())) {
                    @Override
                    public void ok() {
                        // Ids are joined with a trailing comma, so ids 5 and 9 become "5,9,".
                        StringBuilder sb = new StringBuilder();
                        for (String id : ids) {
                            sb.append(id).append(",");
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("ids", sb.toString());
                        // request() adds userId and placeCode into this same map before sending.
                        request(TAG_DELETE, "placeItem/deletes", params);
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                }.show();
                break;
            case R.id.supplies_apply_ll:
                Intent apply = new Intent(this, SuppliesApplyMasterAC.class);
                apply.putExtra("placeCode", placeCode);
                startActivity(apply);
                break;
            case R.id.supplies_list_procure:
                // Selecting the stock-warning tab fires onTabSelected, which refilters through
                // show(); if that tab is already selected, only onTabReselected runs and nothing
                // changes.
                mTabLayout.getTabAt(1).select();
                break;
            case R.id.supplies_report:
                // The totals cover every item, whatever tab is shown; a missing num or price
                // counts as 0. For example, num 3 at price 2.5 plus num 4 with no price gives 2
                // kinds, 7 in total and a value of 7.50.
                int total = 0;
                double value = 0;
                for (JSONObject item : items) {
                    total += item.optInt("num");
                    value += item.optInt("num") * item.optDouble("price", 0);
                }
                // Locale.US keeps a dot as the decimal separator in the value.
                new AlertDialog.Builder(this).setTitle("物品报表")
                        .setMessage(String.format(Locale.US, "物品种类：%d\n物品总数：%d\n总价值：%.2f元", items.size(), total, value))
                        .setPositiveButton("确定", null).show();
                break;
        }
    }

    private void setDeleteMode(boolean delete) {
        // The reset means the first select-all tap after entering or leaving delete mode always
        // checks every row.
        allChecked = false;
        // deleteAdapter is reloaded from the full list, so delete mode shows every supply whatever
        // tab was selected.
        deleteAdapter.setData(items);
        recyclerView2.setVisibility(delete ? View.VISIBLE : View.GONE);
        articleListDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        // The normal bottom bar and the delete bar are never visible together.
        bottom.setVisibility(delete ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(delete ? View.GONE : View.VISIBLE);
    }

    /** All the supplies, or on the second tab those at or below their warning level. */
    private void show() {
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject item : items) {
            // On tab 0 every item passes. On tab 1 an item passes only if num_warn_status is "1"
            // and num <= num_warn: num 2 with num_warn 5 is shown, num 6 is not.
            if (mTabLayout.getSelectedTabPosition() != 1
                    || ("1".equals(item.optString("num_warn_status")) && item.optInt("num") <= item.optInt("num_warn"))) {
                shown.add(item);
            }
        }
        adapter.setData(shown);
        // The empty placeholder follows the filtered list, so a warning tab with no matches shows
        // it even when items is not empty.
        authNullFa.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void getList() {
        request(TAG_LIST, "placeItem/list", new HashMap<String, String>());
    }

    private void request(int tag, String path, Map<String, String> params) {
        // These put calls overwrite any existing userId or placeCode; each caller passes a fresh
        // map.
        params.put("userId", user_id);
        params.put("placeCode", placeCode);
        // The path is formatted into NetField.ENTERPRISE, not the TESTSERVICES used by the sign-in
        // screens.
        String url = String.format(NetField.ENTERPRISE, path);
        // id(tag) comes back as id in both onError and onResponse.
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(tag).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Shared by both tags; a failed delete leaves delete mode open with its ticks in
            // place.
            e.printStackTrace();
            Toast.makeText(OfficeSuppliesActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("办公用品", response);
            try {
                JSONObject object = new JSONObject(response);
                int retCode = object.getInt("retCode");
                if (retCode == 200) {
                    // Any id other than TAG_LIST is treated as a delete reply.
                    if (id == TAG_LIST) {
                        JSONObject data = object.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        items = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            items.add(list.getJSONObject(i));
                        }
                        // The red dot shows while pendingApplyNum > 0; optInt gives 0 when the
                        // field is absent, which hides the dot.
                        ivRedPoint.setVisibility(data.optInt("pendingApplyNum") > 0 ? View.VISIBLE : View.GONE);
                        show();
                    } else {
                        Toast.makeText(OfficeSuppliesActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // setDeleteMode(false) runs before the list reply arrives, so it reloads
                        // deleteAdapter from the old items; the browse list refreshes when that
                        // reply comes in through show().
                        getList();
                        setDeleteMode(false);
                    }
                } else if (retCode == 500103) {
                    // The 500103 reply must carry data.offlineTime, which Offline.LoginOffline
                    // receives; if it is missing, the throw lands in the catch.
                    Offline.LoginOffline(OfficeSuppliesActivity.this, object.getJSONObject("data").getString("offlineTime"));
                } else {
                    Toast.makeText(OfficeSuppliesActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Unparseable replies end here with only a stack trace, and the list stays as it
                // was.
                e.printStackTrace();
            }
        }
    }
}
