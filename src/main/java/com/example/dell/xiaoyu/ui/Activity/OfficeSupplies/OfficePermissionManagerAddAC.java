/*
 * Shows a company's department tree for picking members and carries the running selection between
 * screens. init reads the company code and the selected and unselected member lists from the
 * launching intent, sets up the search box, then posts a department-list request. The reply fills
 * mDatas and builds the tree adapter. Tapping a department or submitting a search opens
 * OfficeDepartmentUserSelectAC with the current selection, and onActivityResult takes the updated
 * list back, refreshes the count, and either reloads the departments or updates the per-node
 * counts. The confirm button returns the selection to the caller under "selecteds".
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.DepartmentBean;
import com.example.dell.xiaoyu.bean.DepartmentUsertCode;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.User;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tree.Node;
import com.example.dell.xiaoyu.tree.OnTreeNodeClickListener;
import com.example.dell.xiaoyu.tree.SimpleTreeAdapter;
import com.example.dell.xiaoyu.tree.TreeItemClickListener;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.enterprise.MembersAddAC;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.SwipeLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfficePermissionManagerAddAC extends BaseActivity {

    @BindView(R.id.permission_select_recyclerView)
    ListView listView;
    @BindView(R.id.permission_select_null_fa)
    LinearLayout userFamilySelectNullFa;
    @BindView(R.id.permission_search_no_result_key)
    TextView noResultKey;
    @BindView(R.id.permission_search_no_result_tv)
    LinearLayout noResultTv;
    @BindView(R.id.permission_select_num)
    TextView permissionSelectNum;
    @BindView(R.id.permission_select_searchView)
    SearchView searchView;
    @BindView(R.id.permission_search_tag)
    TextView searchTag;
    @BindView(R.id.user_department_select_num)
    TextView userDepartmentSelectNum;
    @BindView(R.id.permission_select_title)
    TextView permission_select_title;


    private SimpleTreeAdapter adapter;

    /**
     * Holds the retCode and message of the latest department reply; it is rebuilt on every
     * response.
     */
    private DepartmentBean departmentBean;
    /**
     * Company code from the launching intent; it is sent with the department request and passed to
     * every child screen.
     */
    private String code;
    /**
     * userSelecteds is the running selection, replaced by whatever each child screen returns;
     * userSelected2 is only forwarded unchanged to the child screens.
     */
    private List<DepartmentUsertCode> userSelecteds, userSelected2;
    private ArrayList<DepartmentUsertCode> list = new ArrayList<>();
    private ArrayList<DepartmentUsertCode> search_list = new ArrayList<>();
    private List<String> userSelectedId = new ArrayList<String>();
    /**
     * Flat list of department nodes in reply order; tree building, the search department and the
     * path lookup in initData all read it.
     */
    private List<Node> mDatas = new ArrayList<>();
    /**
     * Comma-separated department path, rebuilt by initData before each department launch and
     * reused by the search launch.
     */
    private StringBuilder title = new StringBuilder();

    @Override
    protected int getLayout() {
        return R.layout.activity_permission_add;
    }

    @Override
    protected void unInit() {

    }

    @Override
    protected void init() {
        permission_select_title.setText("选择成员");
        // Redraws the tree rows when only the vertical bounds change, that is, when left and right
        // match their old values; adapter is null until the first reply.
        listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (left - oldLeft == 0 && right - oldRight == 0) {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        });


        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        code = getIntent().getExtras().getString("code");
        userSelecteds = (List<DepartmentUsertCode>) getIntent().getSerializableExtra("selecteds");
        userSelected2 = (List<DepartmentUsertCode>) getIntent().getSerializableExtra("unselecteds");
        // A missing "selecteds" extra becomes an empty list so size() and iteration are safe;
        // "unselecteds" may stay null and is forwarded as is.
        if (userSelecteds == null) userSelecteds = new ArrayList<>();
        setIcon(searchView, "请输入成员名称", "");
        Search();
        updateTag();
        GetDepartmentList();
    }

    private void updateTag() {
        // With three members selected this reads "已选择：3人".
        userDepartmentSelectNum.setText(String.format("已选择：%s人", userSelecteds.size()));
    }

    /**
     * 为SearchView设置icon
     */
    private void setIcon(SearchView searchView, String contentHint, String content) {
        // Reaches into the support SearchView's inner text field; with the empty content passed
        // from init, only the hint is set.
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        // 设置提示内容
        if (TextUtils.isEmpty(content)) {
            searchAutoComplete.setHint(contentHint);
        } else {
            searchAutoComplete.setText(content);
        }

        ImageView searchButton = (ImageView) searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.mipmap.sskloago);

        View searchPanelLeft = searchView.findViewById(R.id.search_plate);

        // Clearing the backgrounds of the query plate and the submit area removes their default
        // underline.
        searchPanelLeft.setBackground(null);
        View searchPanelRight = searchView.findViewById(R.id.submit_area);
        searchPanelRight.setBackground(null);
        int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);

        searchAutoComplete.setTextSize(14);
    }

    private void Search() {
        // With no submit button, a search runs only from the keyboard's submit action;
        // onQueryTextChange consumes each keystroke without filtering.
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTag.setVisibility(View.GONE);
            }
        });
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
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchTag.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    private void SearchConten(String Search) {
        // Does nothing for an empty query or before departments have loaded, because the search
        // uses the first node of mDatas as its department.
        if (TextUtils.isEmpty(Search) || mDatas.isEmpty()) return;
        // Clears and collapses the box before launching, so it is empty when the user comes back.
        searchView.setQuery("", false);
        searchView.setIconified(true);
        Intent intent = new Intent(this, OfficeDepartmentUserSelectAC.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("DepartmentId", String.valueOf(mDatas.get(0).getId()));
        bundle.putString("title", title.toString());
        bundle.putString("searchContent", Search);
        // Only the search launch sends max 5, isFromBatch and isUserDataEmpty; the department-tap
        // launch sends none of them.
        bundle.putInt("max", 5);
        bundle.putBoolean("isUserDataEmpty", false);
        bundle.putBoolean("isFromBatch", true);
        intent.putExtra("selecteds", (Serializable) userSelecteds);
        intent.putExtra("unselecteds", (Serializable) userSelected2);
        intent.putExtras(bundle);
        // Shares request code 1 with the department tap, so onActivityResult treats both returns
        // alike.
        startActivityForResult(intent, 1);
    }


    //得到部门信息

    private void GetDepartmentList() {

        // onResponse parses departments only while TAG is 1, so TAG is set before the request goes
        // out.
        TAG = 1;
        Map<String, String> map = new HashMap<String, String>();
        map.put("companyCode", code);

        String info = "department/listUserDepartment?";
        // The endpoint path is substituted into the NetField.ENTERPRISE format string.
        String url = String.format(NetField.ENTERPRISE, info);
        OkHttpUtils
                .post()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new OfficePermissionManagerAddAC.MyStringCallback());

        Log.v("发送:", url + "--" + map.toString());
    }

    /**
     * Records which request is in flight; only department-list replies (1) are handled.
     */
    private int TAG;

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(OfficePermissionManagerAddAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String s, int i) {
            Log.v("获取成功", s);
            // Clears the current layout tracked by the SwipeLayoutManager singleton before the
            // list is rebuilt.
            SwipeLayoutManager.getInstance().clearCurrentLayout();
            Log.v("企业部门，成功返回值=", s.toString());
            try {
                // A missing key throws into the catch, which logs it and shows a toast.
                // A reply without a data object still reaches the retCode checks.
                JSONObject json = new JSONObject(s);
                departmentBean = new DepartmentBean();
                departmentBean.setRetCode(json.getInt("retCode"));
                departmentBean.setMessage(json.getString("message"));
                JSONObject data = json.optJSONObject("data");
                if (departmentBean.getRetCode() == 200) {       //响应成功
                    if (TAG == 1) {        //部门列表请求的响应
                        // Each row becomes a Node whose id, parent id (p_code), name and number
                        // are all passed as strings.
                        JSONArray jsonarray = data.getJSONArray("code");
                        // Emptied first so that a reload, after a department update or a return
                        // from the member-add screen, does not duplicate nodes.
                        if (mDatas.size() > 0) {
                            mDatas.clear();
                        }
                        for (int j = 0; j < jsonarray.length(); j++) {
                            User user = new User();
                            JSONObject memberobj = jsonarray.getJSONObject(j);
                            user.setId(memberobj.getInt("department_id"));
                            user.setTitle(memberobj.getString("department_name"));
                            user.setPid(memberobj.getInt("p_code"));
                            user.setLevel(memberobj.getInt("level"));
                            user.setOrder(memberobj.getInt("order"));
                            user.setNumber(memberobj.getInt("number"));
                            mDatas.add(new Node("" + memberobj.getInt("department_id"),
                                    "" + memberobj.getInt("p_code"), memberobj.getString("department_name"), "" + memberobj.getInt("number")));
                        }
                        // A new adapter is built on every successful reply.
                        initshow();
                        for (DepartmentUsertCode un : userSelecteds) {
                            userSelectedId.add(un.getUser_id());
                        }

                    }

                } else if (departmentBean.getRetCode() == 500103) {
                    // Code 500103 hands the reply's offlineTime to Offline.LoginOffline.
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(OfficePermissionManagerAddAC.this, offlineTime);
                } else {
                    // 其他错误
                    Toast.makeText(OfficePermissionManagerAddAC.this, departmentBean.getMessage().toString(), Toast.LENGTH_SHORT).show();

                }


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(OfficePermissionManagerAddAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            }


        }
    }

    private void initshow() {
        adapter = new SimpleTreeAdapter(listView, OfficePermissionManagerAddAC.this, mDatas, 100, 1);
        listView.setAdapter(adapter);
        //点击展开...
        adapter.updateNum(userSelecteds);
        adapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                Log.v("展开", node.getName());
            }
        });
        adapter.setTreeItemClickListener(new TreeItemClickListener() {
            @Override
            public void OnClick(Node node, int position) {
                Log.v("跳转", node.getName());
                // initData runs before the intent is built so that title holds the tapped
                // department's path.
                initData(node);
                Intent intent = new Intent(OfficePermissionManagerAddAC.this, OfficeDepartmentUserSelectAC.class);
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putString("DepartmentId", String.valueOf(node.getId()));
                bundle.putString("title", title.toString());
                intent.putExtra("selecteds", (Serializable) userSelecteds);
                intent.putExtra("unselecteds", (Serializable) userSelected2);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });


    }

    // 拼接从所选部门到根部门的名称路径
    private void initData(Node n) {
        title.delete(0, title.length());
        title.append(n.getName()).append(",");
        // A top-level node, with parent id "0", yields just its own name and a comma.
        if (n.getpId().equals("0")) return;
        while (!n.getpId().equals("0")) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getId().equals(n.getpId())) {
                    title.append(mDatas.get(i).getName()).append(",");
                    n = mDatas.get(i);
                    break;
                }
            }

        }

    }

    @OnClick({R.id.permission_select_back, R.id.btn_permission_select_ok,
            R.id.permission_select_num, R.id.permission_family_add, R.id.permission_select_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.permission_select_back:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
            case R.id.btn_permission_select_ok:
                Intent intent = new Intent();
                // Confirm returns whatever list the last child screen handed back, or the original
                // one if no child has returned.
                intent.putExtra("selecteds", (Serializable) userSelecteds);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.permission_select_search:
                searchView.setIconified(false);
                break;
            case R.id.permission_family_add:
                // 添加联系人
                Intent familyIntent = new Intent(this, MembersAddAC.class);
                // Request code 2 marks a return from the member-add screen.
                familyIntent.putExtra("isFromUser", true);
                familyIntent.putExtra("company_code", code);
                familyIntent.putExtra("is_permission", true);
                startActivityForResult(familyIntent, 2);
                break;
            default:
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a back press in a child screen, leaves the
        // state untouched.
        if (resultCode != RESULT_OK) return;
        if (data != null) {
            if (requestCode == 1) {        //选择成员界面
                userSelecteds = (List<DepartmentUsertCode>) data.getSerializableExtra("selecteds");
                searchView.clearFocus();
                updateTag();
                // A "back" flag from the child closes this screen too and forwards the child's
                // intent unchanged to this screen's caller.
                if (data.getExtras().getBoolean("back")) {
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
            }
            // The shared flag is reset before the reload so that one update triggers one reload;
            // otherwise only the node counts are refreshed, and they are cleared when nothing is
            // selected.
            if (Constant.hasDepUpdate) {
                Constant.hasDepUpdate = false;
                GetDepartmentList();
            } else {
                if (userSelecteds.size() > 0) {
                    adapter.updateNum(userSelecteds);
                } else {
                    adapter.clearNum();
                }
            }
        } else if (requestCode == 2) {
            GetDepartmentList();
        }
    }
}
