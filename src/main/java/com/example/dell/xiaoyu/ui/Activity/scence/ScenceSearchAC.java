/*
 * Lets the user search places by typed text and shows the matching companies and other places in a
 * list. Tapping a result opens the join-request screen for it. init wires the RecyclerView and
 * adapter, restyles the SearchView with setIcon, and then installs the listeners in Search. A
 * submitted query goes to SearchContent, whose POST reply is handled by MyStringCallback. That
 * callback refills list, which click reads by position, so list and the adapter are cleared and
 * filled together on each successful reply with data.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.Scence;
import com.example.dell.xiaoyu.bean.SearchScenceListBean;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.ScenceSearchAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 场所搜索
 */

public class ScenceSearchAC extends BaseActivity implements ScenceSearchAdapter.OnItemClickListener {


    @BindView(R.id.scence_search_back)
    ImageButton scenceSearchBack;
    @BindView(R.id.scence_search_searchView)
    SearchView searchView;
    @BindView(R.id.scence_search_tag)
    TextView searchTag;
    @BindView(R.id.scence_search_search)
    RelativeLayout scenceSearchSearch;
    @BindView(R.id.scence_search_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scence_search_no_result_tv)
    LinearLayout scenceSearchNoResultTv;

    private ScenceSearchAdapter adapter;
    private SearchScenceListBean data;
    /**
     * Current results in display order, with companies first and then the universal entries. click
     * indexes into it by adapter position.
     */
    private List<Scence> list = new ArrayList<>();

    @Override
    protected void init() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ScenceSearchAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // An empty preset text means the hint is shown instead.
        setIcon(searchView, "请输入场所名称", "");
        Search();
    }

    @Override
    protected void unInit() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scence_search;
    }

    /**
     * Restyles the SearchView's inner views, found by the support library's ids: 14sp query text,
     * either the hint or a preset text, a custom search icon, and no background on the query and
     * submit areas. Example: setIcon(sv, "请输入场所名称", "") sees empty text and sets only the hint.
     */
    public void setIcon(SearchView searchView, String hintTex, String text) {
        SearchView.SearchAutoComplete mSearchSrcTextView = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        mSearchSrcTextView.setTextSize(14);
        if (TextUtils.isEmpty(text)) {
            mSearchSrcTextView.setHint(hintTex);
        } else {
            mSearchSrcTextView.setText(text);
        }
        ImageView magImage = (ImageView) this.searchView.findViewById(R.id.search_button);
        magImage.setImageResource(R.mipmap.sskloago);
        View view = searchView.findViewById(R.id.search_plate);  //搜索框;
        view.setBackground(null);
        view = searchView.findViewById(R.id.submit_area);
        view.setBackground(null);
    }

    private void Search() {
        // With the submit button hidden, a search runs only from the keyboard's submit action.
        searchView.setSubmitButtonEnabled(false);   //设置是否显示搜索框展开时的提交按钮
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding the SearchView hides the tag text; onClose shows it again.
                searchTag.setVisibility(View.GONE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.v("onQueryTextSubmit", "onQueryTextSubmit");
                SearchContent(query);
                searchView.clearFocus(); // 不获取焦点,影藏软件盘
                // Returning true marks the query as handled, so SearchView does not run its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never starts a request; only a submit does.
                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchTag.setVisibility(View.VISIBLE);
                // Closing clears the shown results. Returning false lets SearchView carry on with
                // its usual collapse.
                adapter.clean();
                return false;
            }
        });
    }

    // 查询场所
    private void SearchContent(String query) {
        Map<String, String> maps = new HashMap<>();
        // The path is formatted into the NetField.ENTERPRISE base address. The query goes as
        // "param" and "type" is always "0".
        String url = String.format(NetField.ENTERPRISE, "companyApply/findPlaceByCodeAndName");
        maps.put("param", query);
        maps.put("type", "0");

        Log.v("发送:", url + "--" + maps.toString());
        OkHttpUtils.post().params(maps)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }

    @OnClick({R.id.scence_search_back, R.id.scence_search_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scence_search_back:
                finish();
                break;
            case R.id.scence_search_search:
                // Tapping the search area expands the SearchView, which also fires the
                // search-click listener that hides the tag.
                searchView.setIconified(false); // 设置SearchView展开
                break;
        }
    }

    /**
     * Companies, recognised by a non-null company_name, pass their company name and code. All
     * other entries pass their family name and code. Both use the same cpName, cpCode and cpLogo
     * keys, so the join screen reads one set of extras. startActivity is used, so nothing here
     * reacts to the result.
     */
    @Override
    public void click(int i) {
        // 点击跳转加入申请界面
        Intent intent = new Intent(ScenceSearchAC.this, ScenceJoinReqAC.class);
        if (list.get(i).getCompany_name() != null) {
            intent.putExtra("cpName", list.get(i).getCompany_name());
            intent.putExtra("cpCode", list.get(i).getCompany_code());
            intent.putExtra("cpLogo", list.get(i).getLogo());
        } else {
            intent.putExtra("cpName", list.get(i).getFamily_name());
            intent.putExtra("cpCode", list.get(i).getFamily_code());
            intent.putExtra("cpLogo", list.get(i).getLogo());
        }
        startActivity(intent);
    }


    /**
     * Handles search replies. Exceptions are caught, printed and reported with a short toast,
     * which leaves the previous results on screen.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("场所失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(ScenceSearchAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("场所成功，数据：", response);
            try {
                data = GsonUtil.GsonToBean(response, SearchScenceListBean.class);
                if (data.getRetCode() == 200) {
                    // A null body shows the no-result panel without touching the adapter or list.
                    if (data.getData() != null) {
                        // Both are cleared first because click reads list by adapter position.
                        adapter.clean();
                        list.clear();
                        // Null or empty groups are skipped. Example: 1 company and 2 universal
                        // entries give list [c, u1, u2], so position 0 opens the company branch in
                        // click.
                        if (data.getData().getCompany() != null && data.getData().getCompany().size() > 0) {
                            list.addAll(data.getData().getCompany());
                        }
                        if (data.getData().getUniversal() != null && data.getData().getUniversal().size() > 0) {
                            list.addAll(data.getData().getUniversal());
                        }
                        adapter.addData(list);

                        // Shows either the list or the no-result panel, never both.
                        if (list.size() > 0) {
                            scenceSearchNoResultTv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            scenceSearchNoResultTv.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        scenceSearchNoResultTv.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else if (data.getRetCode() == 500103) {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String offlineTime = jsonObject1.getString("offlineTime");
                    Offline.LoginOffline(ScenceSearchAC.this, offlineTime);

                } else {
                    Toast.makeText(ScenceSearchAC.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any parse or handling failure keeps the previous results and shows "数据异常".
                e.printStackTrace();
                Toast.makeText(ScenceSearchAC.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
