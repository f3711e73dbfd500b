/*
 * Lets the user pick family members. It loads the members of the family given by the code extra
 * and shows them together with those already chosen (selecteds extra) and those excluded from
 * choice (unselecteds extra). The OK button returns the chosen list as selecteds with RESULT_OK.
 * Tapping a row toggles that member in userSelecteds. The select-all label switches between every
 * eligible member and none, and updateTag keeps the label and the type flag in step with the
 * counts. A search filters the loaded list by name or phone, and closing the search restores it;
 * adding a member through AddFamilyAC reloads the list on return.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.Member;
import com.example.dell.xiaoyu.bean.MemberListBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.family.AddFamilyAC;
import com.example.dell.xiaoyu.ui.adapter.FamilyUserAdapter;
import com.example.dell.xiaoyu.ui.other.GridItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionManagerAddAC extends BaseActivity implements FamilyUserAdapter.OnItemClickListener {
    @BindView(R.id.permission_search_no_result_key)
    TextView noResultKey;
    @BindView(R.id.permission_select_searchView)
    SearchView searchView;
    @BindView(R.id.permission_search_no_result_tv)
    LinearLayout noResultTv;
    @BindView(R.id.permission_search_tag)
    TextView searchTag;
    @BindView(R.id.permission_select_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.permission_select_num)
    TextView permissionSelectNum;
    @BindView(R.id.permission_select_null_fa)
    LinearLayout userFamilySelectNullFa;


    private int TAG;
    private FamilyUserAdapter adapter;
    /**
     * Full member list from the last non-empty load; search results are drawn from it and closing
     * the search shows it again.
     */
    private ArrayList<Member> list = new ArrayList<>();
    private ArrayList<Member> search_list = new ArrayList<>();
    private String code;

    /**
     * Read without a null check in updateTag and the select-all loop, so the unselecteds extra
     * must be supplied.
     */
    private List<Member> userSelected2;  //不参与选择的成员
    private List<Member> userSelecteds; //已选的成员
    private List<String> userSelectedId = new ArrayList<>(); //已选成员Id
    /**
     * Changed only by updateTag; onViewClicked reads it to choose between select-all and
     * deselect-all.
     */
    private int type;  //0 表示没有选中全部   1 表示选中全部了

    @Override
    protected void init() {
        // The screen must be started with an extras bundle, since getExtras() is dereferenced
        // without a check.
        code = (String) getIntent().getExtras().getString("code");
        userSelecteds = (List<Member>) getIntent().getSerializableExtra("selecteds");
        userSelected2 = (List<Member>) getIntent().getSerializableExtra("unselecteds");
        // A missing selecteds extra becomes an empty list so click and select-all can add to it;
        // this same list is what OK returns.
        if (userSelecteds == null) {
            userSelecteds = new ArrayList<>();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        //设置分隔线
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, 1);
        //设置分割线的图片
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(gridItemDecoration);

        adapter = new FamilyUserAdapter(this, this);

        recyclerView.setAdapter(adapter);

        // An empty content string means the field shows only the hint.
        setIcon(searchView, "请输入成员名称", "");
        Search();

        getFamilyMember();
    }

    private void updateTag() {

        // All eligible members count as chosen when loaded minus excluded equals chosen. For
        // example, 5 loaded, 1 excluded and 4 chosen give type 1 and the label 取消全选. Only counts
        // are compared, so this relies on userSelecteds holding no excluded or duplicate members.
        if ((list.size() - userSelected2.size()) == userSelecteds.size()) {
            type = 1;
            permissionSelectNum.setText("取消全选");
        } else {
            // type drops back to 0 only when the label reads 取消全选, so the label and the flag
            // change together; if it already shows 全选, nothing changes.
            if (permissionSelectNum.getText().toString().equals("取消全选")) {
                permissionSelectNum.setText("全选");
                type = 0;
            }
        }
    }

    //获取家庭成员信息
    private void getFamilyMember() {
        TAG = 1;
        String url = String.format(NetField.ENTERPRISE, "userFamily/findUsersFamilyByFamilyCode");
        Map<String, String> params = new HashMap<String, String>();
        params.put("familyCode", code);

        // The reply goes to MyStringCallback. The login token header is the equipment_id inherited
        // from BaseActivity.
        OkHttpUtils.get()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    private void setIcon(SearchView searchView, String hint, String content) {
        // The inner views are found by the SearchView's own ids: the text field, search icon,
        // plate and submit area. The hint is shown when content is empty; otherwise the field is
        // prefilled with content.
        SearchView.SearchAutoComplete mEdit = searchView.findViewById(R.id.search_src_text);
        if (TextUtils.isEmpty(content)) {
            mEdit.setHint(hint);
        } else {
            mEdit.setText(content);
        }
        ImageView view = searchView.findViewById(R.id.search_button);
        view.setImageResource(R.mipmap.sskloago);
        View searchplate = (View) searchView.findViewById(R.id.search_plate);
        searchplate.setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);

        int searchSrcTextId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);

        TextView searchSrcText = (TextView) searchView
                .findViewById(searchSrcTextId);
        mEdit.setTextSize(14f);
    }

    private void Search() {
        //设置提交按钮不可见
        searchView.setSubmitButtonEnabled(false);

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchTag.setVisibility(View.GONE);
            }
        });
        //SearchView的查询提交事件
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.v("onQueryTextSubmit", "onQueryTextSubmit");
                SearchConten(query);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true without filtering means typing alone never changes the list; only
                // submit does.
                return true;
            }

        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchTag.setVisibility(View.VISIBLE);
                noResultTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                userFamilySelectNullFa.setVisibility(View.GONE);
                // Shared userSelecteds is passed back, so selections made while searching remain
                // marked on the full list.
                adapter.addData(list, userSelected2, userSelecteds);
                // Returning false lets SearchView carry out its default close behaviour after this
                // restore.
                return false;
            }
        });
    }

    //搜索数据
    private void SearchConten(String query) {
        // An empty query is ignored, leaving whatever list is currently shown.
        if (!TextUtils.isEmpty(query)) {
            search_list.clear();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Members without a username are skipped even if their phone would match. The name
                // match ignores case and the phone match is a plain substring; for example, query
                // li matches Li Lei, and 138 matches any phone containing 138.
                if (!TextUtils.isEmpty(list.get(i).getUsername())) {
                    if (list.get(i).getUsername().toLowerCase().contains(query.toLowerCase()) ||
                            list.get(i).getMobile_phone().contains(query)) {
                        search_list.add(list.get(i));
                    }
                }
            }
            if (search_list.size() > 0) {
                noResultTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                userFamilySelectNullFa.setVisibility(View.GONE);
            } else {
                noResultTv.setVisibility(View.VISIBLE);
                noResultKey.setText(query);
                recyclerView.setVisibility(View.GONE);
                userFamilySelectNullFa.setVisibility(View.GONE);
            }
            // The adapter gets the filtered list but the same userSelecteds, so taps during a
            // search change the real selection.
            adapter.addData(search_list, userSelected2, userSelecteds);
        }
    }

    @OnClick({R.id.permission_select_back, R.id.btn_permission_select_ok, R.id.permission_select_num, R.id.permission_family_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.permission_family_add:
                Intent intent1 = new Intent(this, AddFamilyAC.class);
                intent1.putExtra("familyCode", code);
                startActivityForResult(intent1, 1);
                break;
            case R.id.permission_select_back:
                finish();
                break;
            case R.id.btn_permission_select_ok:
                Intent intent = new Intent();
                // The cast selects the Serializable overload of putExtra for the chosen list.
                intent.putExtra("selecteds", (Serializable) userSelecteds);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.permission_select_num:
                // Both branches start from an empty selection: deselect-all leaves it empty, and
                // select-all refills it with every loaded member whose user_id is not in
                // userSelected2.
                userSelecteds.clear();
                if (type == 1) {
                    adapter.unSelectAll();
                } else {
                    adapter.selectAll();
                    // Example: with 5 loaded and 1 excluded, 4 members are added, so updateTag
                    // sees 5 - 1 == 4 and sets type 1.
                    for (int i = 0; i < list.size(); i++) {
                        boolean tag = false;
                        for (int j = 0; j < userSelected2.size(); j++) {
                            if (list.get(i).getUser_id().equals(userSelected2.get(j).getUser_id())) {
                                tag = true;
                                break;
                            }
                        }
                        if (!tag) {
                            userSelecteds.add(list.get(i));
                        }
                    }
                }
                updateTag();
                break;
        }
    }

    @Override
    public void click(Member drivingState, int position, int position2) {
        boolean tag = false;
        // Members are matched by user_id: an existing entry is removed, otherwise the member is
        // appended, so each tap toggles it.
        for (int i = 0; i < userSelecteds.size(); i++) {
            if (userSelecteds.get(i).getUser_id().equals(drivingState.getUser_id())) {
                userSelecteds.remove(i);
                tag = true;
                break;
            }
        }

        if (!tag) {
            userSelecteds.add(drivingState);
        }
        // checked2 updates the row at position after the selection list has changed, and updateTag
        // then refreshes the select-all label.
        adapter.checked2(position);
        updateTag();
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(PermissionManagerAddAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            // The body is parsed first as BaseReponse to read retCode, then parsed again as
            // MemberListBean only on 200.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (reponse.getRetCode() == 200) {
                MemberListBean memo = GsonUtil.GsonToBean(response, MemberListBean.class);
                // An empty or missing member list shows the placeholder without touching list, so
                // after an empty reload list keeps the previous members.
                if (memo.getData() == null || memo.getData().size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    userFamilySelectNullFa.setVisibility(View.VISIBLE);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                userFamilySelectNullFa.setVisibility(View.GONE);
                initData(memo.getData());
            } else if (reponse.getRetCode() == 500103) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jo = jsonObject.getJSONObject("data");
                    // A 500103 reply carries the offline time, which is passed to
                    // Offline.LoginOffline; a malformed body is only logged.
                    String time = jo.getString("offlineTime");
                    Offline.LoginOffline(PermissionManagerAddAC.this, time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PermissionManagerAddAC.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initData(List<Member> data) {
        // list is replaced rather than appended, so reloading after adding a member does not
        // duplicate rows.
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(data);
        // The adapter receives the excluded and chosen lists so it can mark rows; updateTag then
        // reflects any preselected members.
        adapter.addData(data, userSelected2, userSelecteds);
        for (Member user : userSelecteds) {
            userSelectedId.add(user.getUser_id());
        }
        updateTag();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from AddFamilyAC (request 1) reloads the members.
        if (requestCode != 1 || resultCode != RESULT_OK)
            return;
        getFamilyMember();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_permission_add2;
    }

    @Override
    protected void unInit() {

    }
}
