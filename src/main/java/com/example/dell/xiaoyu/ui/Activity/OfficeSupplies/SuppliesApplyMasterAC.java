/*
 * Lets a user apply for a company's office supplies, follow their own applications and, in the
 * third part, decide on everyone's, all inside one screen. showPart switches which views are
 * visible and either redraws the picked supplies or asks the server for that part's list. The
 * reply fills applies, which showApplies filters by the selected tab. Every request goes through
 * request, which stores the request kind in the single field TAG and builds a callback bound to
 * the part current at sending time. The callback reads TAG when a reply arrives, so it answers as
 * the most recently sent kind.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.OfficeSuppliesAdapter;
import com.example.dell.xiaoyu.ui.adapter.SuppliesApplyAdapter;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applying for a company's office supplies and deciding on applications. The first part picks
 * supplies and quantities and sends the application; the second lists the user's own
 * applications; the third, for the company's administrators, lists everyone's with agree and
 * refuse on those waiting. The tabs narrow a list to waiting or decided applications. Started
 * with the company code as "placeCode".
 */
public class SuppliesApplyMasterAC extends BaseActivity implements SuppliesApplyAdapter.OnApproveListener {
    @BindView(R.id.supplies_apply_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.re_approve)
    RecyclerView reApprove;
    @BindView(R.id.re_apply_list)
    RecyclerView reApplyList;
    @BindView(R.id.tv_apply_to)
    EditText tvApplyTo;
    @BindView(R.id.selects_recyclerView)
    RecyclerView reSelect;
    @BindView(R.id.apply_view)
    RelativeLayout applyView;
    @BindView(R.id.supplies_apply_selected_num)
    TextView tv_num;
    @BindView(R.id.rb1)
    TextView rb1;
    @BindView(R.id.rb2)
    TextView rb2;
    @BindView(R.id.rb3)
    TextView rb3;
    @BindView(R.id.btn_apply_post)
    Button post;
    @BindView(R.id.apply_master_num)
    TextView applyMasterNum;
    @BindView(R.id.apply_master_ll)
    LinearLayout applyMasterLl;
    @BindView(R.id.ly_null_suppliesList)
    LinearLayout lyNullSuppliesList;

    /**
     * Request kinds kept in TAG. On success, ITEMS opens the supply picker, APPLY resets the form,
     * LIST refills applies, and APPROVE, as the final else branch, reloads the current part.
     */
    private static final int TAG_ITEMS = 1;
    private static final int TAG_APPLY = 2;
    private static final int TAG_LIST = 3;
    private static final int TAG_APPROVE = 4;
    /**
     * Kind of the latest request sent; the callback reads it for every reply, whichever request
     * that reply belongs to.
     */
    private int TAG;
    /**
     * Company code from the intent; request adds it to every call.
     */
    private String placeCode;
    /** 1 applying, 2 own applications, 3 approving. */
    private int part = 1;
    /**
     * Picked supplies, each a new object built in pickItems with id, content, unit and num.
     * pickItems offers only unpicked ids, so each id appears at most once. selectAdapter is given
     * this same list.
     */
    private List<JSONObject> selecteds = new ArrayList<>();
    /**
     * Last list received for part 2 or 3, replaced whole by each list reply and never merged.
     */
    private List<JSONObject> applies = new ArrayList<>();
    private OfficeSuppliesAdapter selectAdapter;
    private SuppliesApplyAdapter applyAdapter;
    /**
     * Same adapter class as applyAdapter; the true flag selects the approving rows, and both
     * adapters report decisions back through approve.
     */
    private SuppliesApplyAdapter approveAdapter;

    @Override
    protected int getLayout() {
        return R.layout.supplies_apply_master_ac;
    }

    @Override
    protected void init() {
        placeCode = getIntent().getStringExtra("placeCode");
        // position indexes selecteds because that list is what showSelecteds hands to
        // selectAdapter.
        selectAdapter = new OfficeSuppliesAdapter(this, false, new OfficeSuppliesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                changeNum(selecteds.get(position));
            }
        });
        applyAdapter = new SuppliesApplyAdapter(this, false, this);
        approveAdapter = new SuppliesApplyAdapter(this, true, this);
        setList(reSelect, selectAdapter);
        setList(reApplyList, applyAdapter);
        setList(reApprove, approveAdapter);
        // Tab positions 0 all, 1 waiting, 2 decided are what showApplies tests.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待审批"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已处理"));
        // Changing tab only refilters the applies already loaded; it sends no request.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showApplies();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Starting in part 1 hides the tabs and shows the application form with no supplies
        // picked.
        showPart(1);
    }

    private void setList(RecyclerView view, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
    }

    @Override
    protected void unInit() {
    }

    @OnClick({R.id.rb1, R.id.rb2, R.id.rb3, R.id.btn_apply_post, R.id.supplies_apply_back, R.id.apply_master_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.supplies_apply_back:
                finish();
                break;
            case R.id.rb1:
                showPart(1);
                break;
            case R.id.rb2:
                showPart(2);
                break;
            case R.id.rb3:
                showPart(3);
                break;
            case R.id.apply_master_add:
                // The map starts empty because request adds userId and placeCode itself.
                request(TAG_ITEMS, "placeItem/list", new HashMap<String, String>());
                break;
            case R.id.btn_apply_post:
                if (selecteds.isEmpty()) {
                    Toast.makeText(this, "请选择申领物品", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds "id:num," for each picked supply and keeps the trailing comma, e.g. id 7
                // with 2 and id 9 with 1 give "7:2,9:1,".
                StringBuilder items = new StringBuilder();
                for (JSONObject item : selecteds) {
                    items.append(item.optString("id")).append(":").append(item.optInt("num")).append(",");
                }
                Map<String, String> params = new HashMap<>();
                params.put("items", items.toString());
                params.put("remark", tvApplyTo.getText().toString());
                request(TAG_APPLY, "placeItem/apply", params);
                break;
        }
    }

    /**
     * Parts 2 and 3 send type 1 and 2, part minus one. The selected tab is not reset, so the new
     * list is filtered by the tab already chosen. The empty view stays hidden until showApplies
     * decides.
     */
    private void showPart(int part) {
        this.part = part;
        applyView.setVisibility(part == 1 ? View.VISIBLE : View.GONE);
        mTabLayout.setVisibility(part == 1 ? View.GONE : View.VISIBLE);
        reApplyList.setVisibility(part == 2 ? View.VISIBLE : View.GONE);
        reApprove.setVisibility(part == 3 ? View.VISIBLE : View.GONE);
        applyMasterLl.setVisibility(part == 3 ? View.VISIBLE : View.GONE);
        lyNullSuppliesList.setVisibility(View.GONE);
        if (part == 1) {
            showSelecteds();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(part - 1));
            request(TAG_LIST, "placeItem/applyList", params);
        }
    }

    private void showSelecteds() {
        selectAdapter.setData(selecteds);
        // The count is the number of distinct supplies, not their total quantity.
        tv_num.setText(String.format("已选择：%s种", selecteds.size()));
    }

    /** The list of the current part, narrowed by the tab to waiting or decided applications. */
    private void showApplies() {
        // getSelectedTabPosition gives -1 when no tab is selected, and tab <= 0 then shows
        // everything.
        int tab = mTabLayout.getSelectedTabPosition();
        List<JSONObject> shown = new ArrayList<>();
        int waiting = 0;
        for (JSONObject apply : applies) {
            // Only status 0 counts as waiting; any other status counts as decided.
            boolean pending = apply.optInt("status") == 0;
            waiting += pending ? 1 : 0;
            // Tab 0 keeps all rows, tab 1 keeps rows where pending is true, and tab 2 keeps rows
            // where pending is false, since (tab == 1) is false there.
            if (tab <= 0 || (tab == 1) == pending) {
                shown.add(apply);
            }
        }
        (part == 2 ? applyAdapter : approveAdapter).setData(shown);
        // The count covers all applies whatever the tab; applyMasterLl shows it in part 3 only.
        applyMasterNum.setText(String.format("待审批：%s", waiting));
        lyNullSuppliesList.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A picked supply's quantity; 0 takes it off the application. */
    private void changeNum(final JSONObject item) {
        // The dialog opens with the supply's current quantity filled in.
        FingerDialog dialog = new FingerDialog(this, "申领数量", "请输入数量", String.valueOf(item.optInt("num"))) {
            @Override
            public void ok(String text) {
                // The nine-digit cap keeps parseInt in int range: 999999999 is below 2147483647.
                if (!InputCheckUtils.isNumeric(text.trim()) || text.trim().length() > 9) {
                    Toast.makeText(SuppliesApplyMasterAC.this, "请输入数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                int num = Integer.parseInt(text.trim());
                // Zero removes the object from selecteds, so pickItems offers that supply again.
                if (num == 0) {
                    selecteds.remove(item);
                } else {
                    try {
                        item.put("num", num);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Redraws the list and count after either change.
                showSelecteds();
                dismiss();
            }

            @Override
            public void cancel1() {
                super.cancel();
            }
        };
        dialog.setInputTypeNumber();
        dialog.show();
    }

    /** Offers the company's supplies not picked yet; each one picked is applied for once. */
    private void pickItems(JSONArray list) throws Exception {
        // Keeps only the supplies whose id, compared as text, matches no picked one.
        final List<JSONObject> offered = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            boolean picked = false;
            for (JSONObject item : selecteds) {
                picked |= item.optString("id").equals(list.getJSONObject(i).optString("id"));
            }
            if (!picked) {
                offered.add(list.getJSONObject(i));
            }
        }
        // Covers an empty company list as well as every supply already picked; no dialog opens.
        if (offered.isEmpty()) {
            Toast.makeText(this, "暂无可申领的物品", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[offered.size()];
        // All boxes start unchecked; the listener records each change, and confirming reads this
        // array.
        final boolean[] checked = new boolean[offered.size()];
        for (int i = 0; i < names.length; i++) {
            // The label is the name plus its stock, e.g. content "A" with num 12 gives "A（库存12）".
            names[i] = offered.get(i).optString("content") + "（库存" + offered.get(i).optInt("num") + "）";
        }
        new AlertDialog.Builder(this).setTitle("选择物品")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each checked supply is copied into a new object with quantity 1, so the
                        // server's stock num is not carried over as the applied amount.
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                JSONObject item = new JSONObject();
                                try {
                                    item.put("id", offered.get(i).optString("id"));
                                    item.put("content", offered.get(i).optString("content"));
                                    item.put("unit", offered.get(i).optString("unit"));
                                    item.put("num", 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                selecteds.add(item);
                            }
                        }
                        showSelecteds();
                    }
                }).show();
    }

    @Override
    public void approve(String id, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("status", String.valueOf(status));
        request(TAG_APPROVE, "placeItem/approve", params);
    }

    /**
     * Adds userId and placeCode to every request, replacing any entries under those keys.
     */
    private void request(int tag, String path, Map<String, String> params) {
        TAG = tag;
        params.put("userId", user_id);
        params.put("placeCode", placeCode);
        String url = String.format(NetField.ENTERPRISE, path);
        // The callback is built with the current part so a list reply can be matched to the part
        // that asked for it. The fixed id 100 is not read by the callback.
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback(part));
        Log.v("发送:", url + "--" + params.toString());
    }

    private class MyStringCallback extends StringCallback {
        private final int listPart;

        MyStringCallback(int listPart) {
            this.listPart = listPart;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(SuppliesApplyMasterAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("物品申领", response);
            try {
                JSONObject object = new JSONObject(response);
                // 200 is success, 500103 means logged out (data.offlineTime), and any other code
                // shows the server's message.
                int retCode = object.getInt("retCode");
                if (retCode == 200) {
                    if (TAG == TAG_ITEMS) {
                        // The supply list comes from data.list.
                        pickItems(object.getJSONObject("data").getJSONArray("list"));
                    } else if (TAG == TAG_APPLY) {
                        Toast.makeText(SuppliesApplyMasterAC.this, "申领已提交", Toast.LENGTH_SHORT).show();
                        // A sent application clears the picks and the remark; showPart(2) then
                        // requests the user's own list.
                        selecteds.clear();
                        tvApplyTo.setText("");
                        showPart(2);
                    } else if (TAG == TAG_LIST) {
                        // Drops a list reply if the user has switched part since it was sent, so
                        // one part's list never fills another part's view.
                        if (listPart != part) {
                            return;
                        }
                        JSONArray list = object.getJSONArray("data");
                        // A new list replaces the old one rather than being added to it.
                        applies = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            applies.add(list.getJSONObject(i));
                        }
                        showApplies();
                    } else {
                        // After an approval, reloading the part refreshes the statuses and the
                        // waiting count.
                        showPart(part);
                    }
                } else if (retCode == 500103) {
                    Offline.LoginOffline(SuppliesApplyMasterAC.this, object.getJSONObject("data").getString("offlineTime"));
                } else {
                    Toast.makeText(SuppliesApplyMasterAC.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A reply that cannot be parsed, or lacks the expected keys, is only logged.
                e.printStackTrace();
            }
        }
    }
}
