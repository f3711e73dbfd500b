/*
 * Loads one family's members from the server by family code, lists them, and keeps a selection the
 * user builds by tapping rows. init reads the extras, sets up the list and search box, then
 * fetches; MyStringCallback fills list and hands list, unSelecteds and selecteds to the adapter.
 * click toggles a member in selecteds by user_id. onActivityResult either replaces selecteds from
 * the detail screen or reloads after a member is added. The search box filters the loaded list
 * locally; the OK button returns selecteds to the caller.
 */
package com.example.dell.xiaoyu.ui.Activity.user;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import org.json.JSONObject;

/**
 * Picks members of one family (extra "code"). Members passed as "unselecteds" cannot be picked,
 * those passed as "selecteds" start picked; the picked members go back as "selecteds".
 */
public class SelectFamilyUserAC extends BaseActivity implements FamilyUserAdapter.OnItemClickListener {
    /**
     * Request codes tell onActivityResult which child screen answered: REQUEST_DETAIL replaces the
     * selection, REQUEST_ADD reloads the member list.
     */
    private static final int REQUEST_DETAIL = 1;
    private static final int REQUEST_ADD = 2;

    @BindView(R.id.user_family_select_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.user_family_select_null_fa)
    LinearLayout userFamilySelectNullFa;
    @BindView(R.id.user_family_add)
    TextView userFamilyAdd;
    @BindView(R.id.user_family_select_num)
    TextView userFamilySelectNum;
    @BindView(R.id.user_family_select_num2)
    TextView userFamilySelectNum2;
    @BindView(R.id.btn_user_family_select_ok)
    Button btnUserFamilySelectOk;
    @BindView(R.id.user_family_select_searchView)
    SearchView searchView;
    @BindView(R.id.user_family_search_tag)
    TextView searchTag;
    @BindView(R.id.family_search_no_result_key)
    TextView noResultKey;
    @BindView(R.id.family_search_no_result_tv)
    LinearLayout noResultTv;
    @BindView(R.id.user_family_select_search)
    RelativeLayout userFamilySelectSearch;
    @BindView(R.id.user_family_select_back)
    ImageButton userFamilySelectBack;
    @BindView(R.id.user_family_title)
    TextView userFamilyTitle;
    @BindView(R.id.user_family_select_tag)
    TextView userFamilyTag;

    private String code;
    private FamilyUserAdapter adapter;
    /**
     * Full member list from the last successful response; searchContent filters from it and
     * closing the search restores it.
     */
    private List<Member> list = new ArrayList<>();
    /**
     * Live selection, toggled by click, replaced by the detail screen's result and returned on OK;
     * members in it are matched by user_id.
     */
    private List<Member> selecteds;
    private List<Member> unSelecteds;

    @Override
    protected int getLayout() {
        return R.layout.user_family_select_ac;
    }

    @Override
    protected void init() {
        code = getIntent().getStringExtra("code");
        selecteds = (List<Member>) getIntent().getSerializableExtra("selecteds");
        unSelecteds = (List<Member>) getIntent().getSerializableExtra("unselecteds");
        // Missing extras are replaced with empty lists, so updateTag, click and addData never see
        // null.
        if (selecteds == null) {
            selecteds = new ArrayList<>();
        }
        if (unSelecteds == null) {
            unSelecteds = new ArrayList<>();
        }
        userFamilyTitle.setText("选择成员");
        userFamilyTag.setText("家庭成员");
        // Must run after the null checks above, since it reads selecteds.size().
        updateTag();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(gridItemDecoration);
        // The activity is passed as listener, so row taps arrive in click.
        adapter = new FamilyUserAdapter(this, this);
        recyclerView.setAdapter(adapter);
        search();
        getFamilyMember();
    }

    @Override
    protected void unInit() {
    }

    private void updateTag() {
        userFamilySelectNum.setText(String.format("已选择：%s人", selecteds.size()));
    }

    /** 获取家庭成员 */
    private void getFamilyMember() {
        Map<String, String> params = new HashMap<>();
        params.put("familyCode", code);
        // GET request whose URL comes from the NetField.ENTERPRISE format with this path; the
        // inherited equipment_id is sent as the loginToken header, and the reply goes to
        // MyStringCallback.
        String url = String.format(NetField.ENTERPRISE, "userFamily/findUsersFamilyByFamilyCode");
        OkHttpUtils.get()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    private void search() {
        // Filtering runs only on keyboard submit: onQueryTextChange returns true without
        // filtering, so typing alone leaves the list as it is.
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchTag.setVisibility(View.GONE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchContent(query);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search shows the full list again and hides the no-result view;
                // returning false lets the SearchView carry out its default close behavior.
                searchTag.setVisibility(View.VISIBLE);
                noResultTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.addData(list, unSelecteds, selecteds);
                return false;
            }
        });
    }

    /** Members whose name or phone holds the query. */
    private void searchContent(String query) {
        // An empty query returns early, so the previous results stay on screen.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        List<Member> found = new ArrayList<>();
        for (Member member : list) {
            // Name match ignores case, phone is a plain substring match, and null fields are
            // skipped; e.g. query "AB" matches username "abc", while "13" matches phone "013800".
            if ((member.getUsername() != null && member.getUsername().toLowerCase().contains(query.toLowerCase()))
                    || (member.getMobile_phone() != null && member.getMobile_phone().contains(query))) {
                found.add(member);
            }
        }
        if (found.size() > 0) {
            noResultTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noResultKey.setText(query);
            noResultTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The empty-family view is hidden while results are shown, whether or not any were found.
        userFamilySelectNullFa.setVisibility(View.GONE);
        // The same selecteds list goes to the adapter, so picks survive filtering; positions later
        // reported to click refer to this filtered list.
        adapter.addData(found, unSelecteds, selecteds);
    }

    @OnClick({R.id.user_family_add, R.id.user_family_select_num2, R.id.btn_user_family_select_ok,
            R.id.user_family_select_search, R.id.user_family_select_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_family_select_back:
                finish();
                break;
            case R.id.user_family_select_search:
                searchView.setIconified(false);
                break;
            case R.id.user_family_add:
                Intent add = new Intent(this, AddFamilyAC.class);
                // The family code is sent under the key "familyCode", not "code".
                add.putExtra("familyCode", code);
                startActivityForResult(add, REQUEST_ADD);
                break;
            case R.id.user_family_select_num2:
                Intent detail = new Intent(this, FamilyUserSelectDetailAC.class);
                // The detail screen gets the current selection; its edited list comes back under
                // REQUEST_DETAIL.
                detail.putExtra("selecteds", (Serializable) selecteds);
                startActivityForResult(detail, REQUEST_DETAIL);
                break;
            case R.id.btn_user_family_select_ok:
                Intent data = new Intent();
                // Returned under the same "selecteds" key that init reads, so a caller can pass it
                // back to preselect members.
                data.putExtra("selecteds", (Serializable) selecteds);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void click(Member member, int position, int type) {
        // Members are compared by user_id, so a member passed in through the intent matches the
        // same member loaded from the server. Example: with selecteds [A, B], tapping B removes it
        // (size 1); tapping C then appends C.
        boolean contain = false;
        for (int i = 0; i < selecteds.size(); i++) {
            if (selecteds.get(i).getUser_id().equals(member.getUser_id())) {
                selecteds.remove(i);
                contain = true;
                break;
            }
        }
        if (!contain) {
            selecteds.add(member);
        }
        // Updates the adapter's check mark for the tapped row, then the count label.
        adapter.checked2(position);
        updateTag();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the selection and list stay unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_DETAIL && data != null) {
            selecteds = (List<Member>) data.getSerializableExtra("selecteds");
            // "indexs" is a comma-separated string, split into strings for update2; e.g. "0,3"
            // becomes ["0", "3"].
            String indexs = data.getStringExtra("indexs");
            if (!TextUtils.isEmpty(indexs)) {
                adapter.update2(indexs.split(","));
            }
            updateTag();
        } else if (requestCode == REQUEST_ADD) {
            // After a member is added, the whole list is fetched again; the returned data is not
            // used.
            getFamilyMember();
        }
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(SelectFamilyUserAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            // The reply is parsed twice: first as BaseReponse to read retCode, then as
            // MemberListBean only when it is 200.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (reponse.getRetCode() == 200) {
                MemberListBean members = GsonUtil.GsonToBean(response, MemberListBean.class);
                // Clearing first makes a reload replace the list instead of appending to it; null
                // data counts as no members.
                list.clear();
                if (members.getData() != null) {
                    list.addAll(members.getData());
                }
                // With zero members the list is hidden and the empty-family view is shown.
                recyclerView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                userFamilySelectNullFa.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.addData(list, unSelecteds, selecteds);
            } else if (reponse.getRetCode() == 500103) {
                // On 500103 the offline time is read from data.offlineTime and passed to
                // Offline.LoginOffline; a parse failure is only printed.
                try {
                    String time = new JSONObject(response).getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(SelectFamilyUserAC.this, time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other code shows the server's message.
                Toast.makeText(SelectFamilyUserAC.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
