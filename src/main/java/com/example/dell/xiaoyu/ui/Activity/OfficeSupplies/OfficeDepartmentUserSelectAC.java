/*
 * Lets the user pick members of one company department, starting from a selection passed in by the
 * caller and handing it back as the "selecteds" extra when the screen closes. init reads the
 * extras, sets up the list, search box and count label, then GetUser posts a request whose
 * callback parses the reply into list and gives it to the adapter. The selecteds list is the
 * shared state: row taps toggle it, results from the detail screen replace it, and after each
 * reload or filter the adapter rows are re-marked from it by user_id. Search filters list locally
 * on submit, and closing the search restores the full list.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.DepartmentUsertBean;
import com.example.dell.xiaoyu.bean.DepartmentUsertCode;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.enterprise.DepartmentUserSelectDetailAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.MembersAddAC;
import com.example.dell.xiaoyu.ui.adapter.DepartmentUserAdapter;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.GridItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfficeDepartmentUserSelectAC extends BaseActivity implements DepartmentUserAdapter.OnItemClickListener {
    /**
     * Holds the department path text built by transformTitle. It is only appended to there, and
     * transformTitle runs once from init, so it starts empty.
     */
    private StringBuilder sb = new StringBuilder();
    @BindView(R.id.user_department_select_back)
    ImageButton userDepartmentSelectBack;
    @BindView(R.id.user_department_title)
    TextView userDepartmentTitle;
    @BindView(R.id.user_department_search_tag)
    TextView searchTag;
    @BindView(R.id.btn_user_department_select_ok)
    Button btnUserDepartmentSelectOk;
    @BindView(R.id.user_department_select_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.department_search_no_result_tv)
    LinearLayout noResultTv;
    @BindView(R.id.department_search_no_result_key)
    TextView noResultKey;
    @BindView(R.id.user_department_select_null_fa)
    LinearLayout userDepartmentSelectNullFa;
    @BindView(R.id.user_department_select_title)
    TextView userDepartmentSelectTitle;
    @BindView(R.id.user_department_select_num)
    TextView userDepartmentSelectNum;
    @BindView(R.id.user_department_select_searchView)
    SearchView searchView;
    @BindView(R.id.department_title_ll)
    LinearLayout departmentTitleLl;
    @BindView(R.id.department_title_ll2)
    View departmentTitleLl2;
    @BindView(R.id.user_department_select_search)
    RelativeLayout userDepartmentSelectSearch;
    @BindView(R.id.ll_department_select1)
    LinearLayout llDepartmentSelect1;
    @BindView(R.id.ll_department_select2)
    LinearLayout llDepartmentSelect2;
    //全选
    @BindView(R.id.permission_select_num)
    TextView permissionSelectNum;

    /**
     * departmentId and code are the request parameters for GetUser, title is the comma-separated
     * department path, and searchContent is an optional query applied once the member list has
     * arrived.
     */
    private String departmentId, code, title, searchContent;
    private DepartmentUserAdapter adapter;
    /**
     * selecteds is the running selection, matched to rows by user_id rather than by position, and
     * it is what every close path returns. unSelecteds comes from the caller and is handed to the
     * adapter with each list.
     */
    private List<DepartmentUsertCode> unSelecteds, selecteds;
    private DepartmentUsertBean departmentUsertBean;
    private DepartmentUsertCode departmentUsertCode;
    /**
     * Full member list from the last successful response. It stays null until then, which is why
     * onClose and SearchConten check it before use.
     */
    private ArrayList<DepartmentUsertCode> list;
    /**
     * Reused for each search: it is cleared before every filter, so it holds only the latest
     * matches.
     */
    private ArrayList<DepartmentUsertCode> search_list = new ArrayList<>();

    private boolean hasUpdate;
    //权限调用（默认为-1）
    private int maxNum = -1;
    private int type;
    /**
     * Request code for the member-add screen; onActivityResult uses it to decide when to reload
     * the member list.
     */
    private static final int REQUEST_ADD = 3;
    @BindView(R.id.user_must_select_num2)
    TextView userFamilySelectNum2;
    private boolean isUserDataEmpty = false;
    private boolean isFromBatch = true;


    @Override
    protected int getLayout() {
        return R.layout.department_user_select_ac;
    }

    @Override
    protected void init() {
        userDepartmentTitle.setText("企业成员");

        llDepartmentSelect1.setVisibility(View.GONE);

        llDepartmentSelect1.setVisibility(View.VISIBLE);
        // The selection lists come from the intent's serializable extras. A missing extra yields
        // null, and null is replaced by an empty list so later code can call size() without a
        // check.
        Bundle extras = getIntent().getExtras();

        searchContent = extras.getString("searchContent");
        departmentId = extras.getString("DepartmentId");
        code = extras.getString("code");
        title = extras.getString("title");
        isUserDataEmpty = extras.getBoolean("isUserDataEmpty");
        selecteds = (List<DepartmentUsertCode>) getIntent().getSerializableExtra("selecteds");
        unSelecteds = (List<DepartmentUsertCode>) getIntent().getSerializableExtra("unselecteds");
        if (selecteds == null) {
            selecteds = new ArrayList<>();
        } else {
            // Shows the count of the passed-in selection straight away, before any members have
            // loaded.
            updateTag();
        }
        if (unSelecteds == null) {
            unSelecteds = new ArrayList<>();
        }

        // With no title the plain header row is shown; otherwise the department path row is shown
        // with the path rebuilt by transformTitle.
        if (TextUtils.isEmpty(title)) {
            departmentTitleLl.setVisibility(View.GONE);
            departmentTitleLl2.setVisibility(View.VISIBLE);
        } else {
            departmentTitleLl.setVisibility(View.VISIBLE);
            departmentTitleLl2.setVisibility(View.GONE);
            transformTitle(title);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(gridItemDecoration);
        adapter = new DepartmentUserAdapter(this, this);
        recyclerView.setAdapter(adapter);

        // maxNum still holds its initial -1 at this point, so this sets the title to 选择成员 and
        // replaces the text set at the top of init.
        if (maxNum == 5) {
            userDepartmentTitle.setText("多人开锁");
        } else if (maxNum == -1) {
            userDepartmentTitle.setText("选择成员");
        }
        setIcon(searchView, "请输入成员名称", "");
        Search();
        // Opens the search box and pre-fills the query text. The actual filtering waits until the
        // response arrives, because SearchConten does nothing while list is null.
        if (!TextUtils.isEmpty(searchContent)) {
            searchView.setIconified(false);
            ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text)).setText(searchContent);
        }
        GetUser();
    }

    /**
     * Reverses the comma-separated parts and joins them with "-". For example, "A,B,C" becomes C,
     * B, A and is shown as "C-B-A"; a single part "A" is shown unchanged.
     */
    private void transformTitle(String title) {
        String[] split = title.split(",");
        List<String> list = new ArrayList<String>();
        for (String s : split) {
            list.add(s);
        }
        Collections.reverse(list);

        sb.append(list.get(0));

        if (list.size() > 1) {
            for (int i = 1, l = list.size(); i < l; i++) {
                sb.append("-").append(list.get(i));
            }
        }
        userDepartmentSelectTitle.setText(sb.toString());
    }


    /**
     * 获取部门成员
     */
    private void GetUser() {
        // Posts companyCode and departmentId with the loginToken header. The reply is handled by
        // MyStringCallback, which rebuilds list; the request id 100 reaches the callback as i,
        // which it does not check.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("companyCode", code);
        parmas.put("departmentId", departmentId);
        String path = String.format(NetField.ENTERPRISE, "department/departmentUser?");
        OkHttpUtils
                .post().params(parmas).addHeader("loginToken", equipment_id)
                .url(path)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", path + "--" + parmas.toString());
    }

    /**
     * 在列表中标记已选择成员并更新已选数量
     */
    private void updateUserSelected() {
        // Requires list to be the data the adapter currently shows, because adapter.checked takes
        // a position in list. Each selected user is compared with every row by user_id, so the
        // cost is selected count times list size.
        int selectedsSize = selecteds.size();
        int listSize = list.size();
        for (int i = 0; i < selectedsSize; i++) {
            for (int ii = 0; ii < listSize; ii++) {
                if (selecteds.get(i).getUser_id().equals(list.get(ii).getUser_id())) {
                    adapter.checked(ii);
                }
            }
        }
        updateTag();
    }


    @OnClick({R.id.user_department_select_back, R.id.btn_user_department_select_ok,
            R.id.user_must_select_num2, R.id.user_department_add,
            R.id.user_department_select_title,
            R.id.user_department_select_search})
    public void onViewClicked(View view) {
        // Back arrow and title close with the current selection. The confirm button adds back=true
        // as well, so only that path carries the extra.
        switch (view.getId()) {
            case R.id.user_department_select_back://返回键
            case R.id.user_department_select_title:
                Intent data = new Intent();
                data.putExtra("selecteds", (Serializable) selecteds);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.user_department_select_search:
                searchView.setIconified(false);
                break;
            case R.id.btn_user_department_select_ok://确定按钮
                Intent i = new Intent();
                i.putExtra("selecteds", (Serializable) selecteds);
                i.putExtra("back", true);
                setResult(RESULT_OK, i);
                finish();
                break;
            // Clears the selection first. On the selecting path it then re-adds every member of
            // list whose user_id is not found in unSelecteds.
            case R.id.permission_select_num://全选按钮
                selecteds.clear();
                if (type == 1) {
                    adapter.unSelectAll();
                } else {
                    adapter.selectAll();
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        boolean contain = false;
                        for (int i2 = 0; i2 < unSelecteds.size(); i2++) {
                            if (list.get(i1).getUser_id().equals(unSelecteds.get(i2).getUser_id())) {
                                contain = true;
                                break;
                            }
                        }
                        if (!contain) {
                            selecteds.add(list.get(i1));
                        }
                    }
                }
                updateTag();
                break;
            // Opens the detail view of the chosen members. Its result comes back through
            // onActivityResult with request code 1.
            case R.id.user_must_select_num2://查看已选择明细
                Intent i2 = new Intent(this, DepartmentUserSelectDetailAC.class);
                i2.putExtra("selecteds", (Serializable) selecteds);
                startActivityForResult(i2, 1);
                break;
            // Opens the member-add screen for this company; a data-less OK result under
            // REQUEST_ADD triggers a reload.
            case R.id.user_department_add://添加成员
                Intent member = new Intent(this, MembersAddAC.class);
                member.putExtra("isFromUser", true);
                member.putExtra("company_code", code);
                member.putExtra("is_permission", true);
                startActivityForResult(member, REQUEST_ADD);//代表新成员添加
                break;
        }
    }

    @Override
    public void click(DepartmentUsertCode user, int index, int state) {
        // Toggles the user by user_id. If a match is found it is removed and the loop stops;
        // otherwise the user is appended. For example, with A and B selected, tapping B leaves one
        // selected and the label reads 已选择：1人.
        boolean contain = false;
        for (int i = 0; i < selecteds.size(); i++) {
            if (selecteds.get(i).getUser_id().equals(user.getUser_id())) {
                contain = true;
                selecteds.remove(i);
                break;
            }
        }
        if (!contain) {
            selecteds.add(user);
        }
        // Flips the tapped row's mark in the adapter so the row matches the updated selecteds.
        adapter.checked2(index);
        updateTag();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with data replaces the whole selection with the returned list. If the
        // returned "indexs" string is not empty, it is split on commas and given to the adapter,
        // and then the count is refreshed.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                selecteds = (List<DepartmentUsertCode>) data.getSerializableExtra("selecteds");
                String indexs = data.getExtras().getString("indexs");
                if (!TextUtils.isEmpty(indexs)) {
                    String[] split = indexs.split(",");
                    adapter.update2(split);
                    updateTag();
                }
            } else {
                // A data-less OK result from the member-add screen reloads the members and sets
                // the shared Constant.hasDepUpdate flag.
                if (requestCode == REQUEST_ADD) {
                    GetUser();
                    Constant.hasDepUpdate = true;
                }
            }
        }
    }

    private void updateTag() {
        // For example, three selected members show 已选择：3人.
        userDepartmentSelectNum.setText(String.format("已选择：%s人", selecteds.size()));
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the selection the same way the back arrow does, without
        // the back=true extra.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.putExtra("selecteds", (Serializable) selecteds);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finds the SearchView's inner text field by the support library id. It shows the hint when
     * searchContent is empty and the given text otherwise, swaps the magnifier icon, clears the
     * plate and submit backgrounds, and sets the text size to 14.
     */
    public void setIcon(SearchView searchView, String editTextHint, String searchContent) {
        SearchView.SearchAutoComplete searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        if (TextUtils.isEmpty(searchContent)) {
            searchEditText.setHint(editTextHint);//设置默认提示语
        } else {
            searchEditText.setText(searchContent);
        }
        ImageView searchButton = (ImageView) this.searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.mipmap.sskloago);// 搜索放大镜
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        int searchEditTextId = this.searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchEditText1 = (TextView) this.searchView.findViewById(searchEditTextId);

        searchEditText.setTextSize(14);

    }

    /**
     * 搜索框
     */
    private void Search() {
        // Filtering runs only on submit, because onQueryTextChange consumes each change without
        // filtering. Opening the search hides the tag text, and closing it shows the tag again.
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchTag.setVisibility(View.GONE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Log.v("onQueryTextSubmit", "onQueryTextSubmit");
                // Filters, then clears focus so the keyboard no longer holds the text field.
                SearchConten(s);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return true;
            }
        });
        // Closing the search puts the full list back into the adapter and re-marks selected rows
        // by position in list. Returning false lets the SearchView carry out its normal close.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchTag.setVisibility(View.VISIBLE);
                if (list == null) {
                    return false;
                }
                adapter.addData(list, unSelecteds, isFromBatch, maxNum);
                if (selecteds.size() > 0) {
                    updateUserSelected();
                }
                return false;
            }
        });
    }

    /**
     * Keeps members whose true_name contains the query, ignoring case; for example "li" matches
     * "Li Lei". An empty query or a null list changes nothing.
     */
    private void SearchConten(String s) {
        if (!TextUtils.isEmpty(s) && list != null) {
            search_list.clear();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).getTrue_name().toLowerCase().contains(s.toLowerCase())) {
                    search_list.add(list.get(i));
                }
            }
            // Matches show the list. No matches hide it and show the no-result view with the query
            // echoed back; the empty-department view stays hidden in both cases.
            if (search_list.size() > 0) {
                noResultTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                userDepartmentSelectNullFa.setVisibility(View.GONE);
            } else {
                noResultTv.setVisibility(View.VISIBLE);
                noResultKey.setText(s);
                recyclerView.setVisibility(View.GONE);
                userDepartmentSelectNullFa.setVisibility(View.GONE);
            }
            // After this call the adapter shows search_list, so the marking loop below uses
            // positions in search_list, not in list.
            adapter.addData(search_list, unSelecteds, isFromBatch, maxNum);
            if (selecteds.size() > 0) {
                int selectedsSize = selecteds.size();
                int searchSize = search_list.size();
                for (int i = 0; i < selectedsSize; i++) {
                    for (int ii = 0; ii < searchSize; ii++) {
                        if (selecteds.get(i).getUser_id().equals(search_list.get(ii).getUser_id())) {
                            adapter.checked(ii);
                        }
                    }
                }
                updateTag();
            }
        }
    }

    @Override
    protected void unInit() {
    }

    /**
     * 获取成员列表
     */
    private class MyStringCallback extends StringCallback {
        /**
         * Network failures only log and show a toast, so list keeps its previous value, which is
         * still null if no load has succeeded.
         */
        @Override
        public void onError(Call call, Exception e, int i) {
            e.printStackTrace();
            Log.v("部门人员，失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(OfficeDepartmentUserSelectAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        /**
         * Parses the reply by hand. data is optional, so a reply without a data object still
         * reaches the retCode check. Any parse failure is printed and shown as a toast.
         */
        @Override
        public void onResponse(String string, int i) {
            Log.v("部门人员，成功返回值=", string);
            // retCode and message are read with getInt and getString, so a reply missing either
            // goes straight to the catch and shows the toast.
            departmentUsertBean = new DepartmentUsertBean();
            try {
                JSONObject jsonObjectzl = new JSONObject(string);
                departmentUsertBean.setRetCode(jsonObjectzl.getInt("retCode"));
                departmentUsertBean.setMessage(jsonObjectzl.getString("message"));
                JSONObject data = jsonObjectzl.optJSONObject("data");
                if (departmentUsertBean.getRetCode() == 200) {
                    // A null data object or null code is treated like an empty department and
                    // shows the empty view. Each entry must contain every field read below, or the
                    // whole parse fails into the catch.
                    if (data != null && !data.isNull("code")) {
                        JSONArray codeArray = data.getJSONArray("code");
                        // A fresh list is built on each response, so a reload after adding a
                        // member replaces the old rows instead of adding to them.
                        list = new ArrayList<DepartmentUsertCode>();
                        for (int i1 = 0; i1 < codeArray.length(); i1++) {
                            departmentUsertCode = new DepartmentUsertCode();
                            JSONObject codeObject = codeArray.getJSONObject(i1);
                            departmentUsertCode.setTrue_name(codeObject.getString("true_name"));
                            departmentUsertCode.setMobile_phone(codeObject.getString("mobile_phone"));
                            departmentUsertCode.setUser_head_img(codeObject.getString("user_head_img"));
                            departmentUsertCode.setDepartment_name(codeObject.getString("department_name"));
                            departmentUsertCode.setUser_id(codeObject.getString("user_id"));
                            departmentUsertCode.setId(codeObject.getString("department_id"));
                            departmentUsertCode.setRole_code(codeObject.getInt("role_code"));
                            list.add(departmentUsertCode);
                        }
                        // A code array with no entries shows the empty-department view instead of
                        // the list.
                        if (list.size() > 0) {
                            userDepartmentSelectNullFa.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            noResultTv.setVisibility(View.GONE);
                        } else {
                            userDepartmentSelectNullFa.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            noResultTv.setVisibility(View.GONE);
                        }
                        // New rows start unmarked; the selection is re-applied right after, and
                        // then any query passed in through the intent is run against the new list.
                        adapter.addData(list, unSelecteds, isFromBatch, 5);
                        if (selecteds.size() > 0) {
                            updateUserSelected();
                        }
                        if (!TextUtils.isEmpty(searchContent)) {
                            SearchConten(searchContent);
                        }
                    } else {
                        userDepartmentSelectNullFa.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        noResultTv.setVisibility(View.GONE);
                    }
                } else if (departmentUsertBean.getRetCode() == 500103) {
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(OfficeDepartmentUserSelectAC.this, offlineTime);
                } else {
                    Toast.makeText(OfficeDepartmentUserSelectAC.this, departmentUsertBean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(OfficeDepartmentUserSelectAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
