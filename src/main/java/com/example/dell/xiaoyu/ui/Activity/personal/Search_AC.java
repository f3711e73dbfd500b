/*
 * Lets the user type a keyword, sends it to the enterprise keyword-search endpoint, and shows the
 * returned items and locks in one list. Every edit is stored in rearch_content. A keyboard submit
 * or a tap on tv_sous checks the text for flagged characters and then calls SearchContent. The
 * response callback merges the item and device lists into result, which both feeds the adapter and
 * is indexed by the click listener to pick a detail screen. Coming back from an article detail
 * with RESULT_OK runs the search again so the list shows any changes.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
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
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.SearchListBean;
import com.example.dell.xiaoyu.bean.SearchLock;
import com.example.dell.xiaoyu.bean.Searchable;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficeSuppliesDetailAC;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleDetailAC;
import com.example.dell.xiaoyu.ui.adapter.SearchListAdapter;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Search_AC extends BaseActivity {

    @BindView(R.id.ly_searchView)
    LinearLayout ly_searchView;
    @BindView(R.id.searchView1)
    SearchView searchView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SearchListAdapter adapter;

    @BindView(R.id.tv_sous)
    TextView tv_sous;

    private String rearch_content;
    @BindView(R.id.search_no_result_key)
    TextView searchNoResultKey;
    @BindView(R.id.search_no_result_tv)
    LinearLayout searchNoResultTv;
    /**
     * Set to 1 by SearchContent; the shared response callback parses a result list only while it
     * equals 1.
     */
    private int TAG;
    private String fragment;
    /**
     * Holds the combined results in adapter order, items first and then locks. The click listener
     * indexes it by adapter position, so it must be the same list passed to adapter.setData.
     */
    private List<Searchable> result = new ArrayList<>();

    private SearchListBean data;

    @Override
    protected int getLayout() {
        return R.layout.search_ac;
    }

    @Override
    protected void init() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        fragment = getIntent().getStringExtra("Fragment");
        Log.v("444444",fragment);
        // Starts empty so that containsEmoji and SearchContent get a non-null keyword if tv_sous
        // is tapped before any typing.
        rearch_content = "";
        setIcon(searchView, "设备或物品名称", "");
        Search();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new SearchListAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //当前点的是门锁跳转到门锁详情页
                if(result.get(position) instanceof SearchLock){
                    SearchLock lock = (SearchLock) result.get(position);
                    Intent intent = new Intent(Search_AC.this, LockInformationAC.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("lock_name", lock.getDevice_name());
                    bundle.putInt("lock_type", lock.getReg_type());
                    bundle.putString("code", lock.getCode());
                    lock_id = lock.getDevice_code();
                    bundle.putString("location_id", String.valueOf(lock.getUser_location_id()));
                    bundle.putString("firmware_type", lock.getFirmware_type());
                    bundle.putString("model_name", lock.getModel_name());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    // Any entry that is not a SearchLock is cast to Article; entries whose isTouch
                    // is false ignore the click.
                    Article article= (Article) result.get(position);
                    if(!article.isTouch()){
                        return;
                    }
                    // deviceItem and placeItemGR open the same article detail with request code 1
                    // so that onActivityResult can refresh the list. Any other item type opens the
                    // office supplies detail by id without waiting for a result.
                    if(article.getItemType().equals("deviceItem")){
                        Intent intentDetail1=new Intent(Search_AC.this,ArticleDetailAC.class);
                        intentDetail1.putExtra("article",article);
                        intentDetail1.putExtra("master",article.getItem_store_permission());
                        startActivityForResult(intentDetail1,1);
                    }else if(article.getItemType().equals("placeItemGR")){
                        Intent intentDetail=new Intent(Search_AC.this,ArticleDetailAC.class);
                        intentDetail.putExtra("article",article);
                        intentDetail.putExtra("master",article.getItem_store_permission());
                        startActivityForResult(intentDetail,1);
                    }else{
                        Intent intent=new Intent(Search_AC.this,OfficeSuppliesDetailAC.class);
                        intent.putExtra("id",article.getId());
                        startActivity(intent);
                    }
                }
            }
        });


    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.ly_searchView,R.id.back, R.id.tv_sous})
    public void lick(View v) {
        switch (v.getId()) {
            case R.id.ly_searchView:
                // Tapping the surrounding layout expands the search field so it takes input.
                searchView.setIconified(false);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_sous:
                // Uses the text tracked by onQueryTextChange, not text read at click time. An
                // empty string passes the check and is sent as an empty keyword.
                if(containsEmoji(rearch_content)){
                    ToastUtils.show(Search_AC.this,"不能包含非法字符");
                }else{
                    SearchContent(rearch_content);
                    searchView.clearFocus();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 模糊搜索
     */
    private void SearchContent(String keyWord) {
        // Set before the request because the result arrives asynchronously in MyStringCallback,
        // which checks it.
        TAG = 1;
        // NetField.ENTERPRISE is a format string whose placeholder receives the endpoint path.
        String url = String.format(NetField.ENTERPRISE, "user/findByKeyWord");
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("keyWord", keyWord);
        // Sends userId and keyWord as GET query parameters, with equipment_id in the loginToken
        // header.
        OkHttpUtils
                .get()
                .params(params)
                .addHeader("loginToken",equipment_id)
                .url(url)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Styles the SearchView's inner widgets, found by their appcompat ids. An empty text shows hit
     * as the hint; otherwise text is filled in. The plate and submit backgrounds are removed, the
     * search icon is replaced, and iconified-by-default is turned off so the field stays expanded.
     */
    public static void setIcon(SearchView searchView, String hit, String text) {
        SearchView.SearchAutoComplete searchAutoCompleteTextView =
                (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        if (TextUtils.isEmpty(text)) {
            searchAutoCompleteTextView.setHint(hit);
        } else {
            searchAutoCompleteTextView.setText(text);

        }
        searchAutoCompleteTextView.setTextColor(Color.BLACK);
        searchAutoCompleteTextView.setTextSize(16);
        searchAutoCompleteTextView.setHintTextColor(Color.GRAY);

        AppCompatImageView searchButton = (AppCompatImageView) searchView.findViewById(R.id.search_button);
        AppCompatImageView searchGoBtn = (AppCompatImageView) searchView.findViewById(R.id.search_go_btn);
        AppCompatImageView searchCloseBtn = (AppCompatImageView) searchView.findViewById(R.id.search_close_btn);
        View linearLayout = searchView.findViewById(R.id.search_plate);
        linearLayout.setBackground(null);
        View submitArea = searchView.findViewById(R.id.submit_area);
        submitArea.setBackground(null);
        searchButton.setImageResource(R.mipmap.sousuok_logo);
        searchView.setIconifiedByDefault(false);

    }

    private void Search() {
        // 设置该SearchView不显示搜索按钮
        searchView.setSubmitButtonEnabled(false);
        // 为该SearchView组件设置事件监听器
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // 当提交搜索内容时触发该方法
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.v("onQueryTextSubmit", "onQueryTextSubmit");
                // Returning false on rejected input leaves the submit to the SearchView's default
                // handling; returning true after sending the search marks it handled.
                if(containsEmoji(query)){
                    ToastUtils.show(Search_AC.this,"不能包含非法字符");
                    return false;
                }
                SearchContent(query);
                searchView.clearFocus();
                return true;
            }

            // 当搜索内容改变时触发该方法
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every edit is stored, even if never submitted, so tv_sous, the no-result label
                // and the refresh after a detail screen all use the latest text.
                rearch_content=newText;
                Log.v("输入", newText);
                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                Log.v("关了", "关");
                // Returning false lets the SearchView run its default close behaviour.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the article detail screens, triggers a refresh, and only when they
        // report RESULT_OK. The refresh uses the current text, which may differ from the last
        // submitted query.
        if(resultCode==RESULT_OK&&requestCode==1){
            SearchContent(rearch_content);
        }

    }

    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call + "++++" + e.toString());
            Toast.makeText(Search_AC.this, "网络异常", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            // Each response is first read as BaseReponse to get retCode. A code of 200 carries
            // results, 500103 means the account logged in elsewhere, and any other code shows the
            // server's message.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (reponse.getRetCode() == 200) {
                if (TAG == 1) {
                    data = GsonUtil.GsonToBean(response, SearchListBean.class);
                    // A null parse leaves the previous list and views unchanged.
                    if (data != null) {
                        if (result.size() > 0) {
                            result.clear();
                        }
                        // Items go before devices. For example, 3 items and 2 locks give positions
                        // 0–2 as articles and 3–4 as locks.
                        result.addAll(data.getData().getItemList());
                        result.addAll(data.getData().getDeviceList());
                        if (result.size() > 0) {
                            adapter.setData(result);
                            recyclerView.setVisibility(View.VISIBLE);
                            searchNoResultTv.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            searchNoResultKey.setText(rearch_content);
                            searchNoResultTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else if(reponse.getRetCode() == 500103){// 多地登录
                try {
                    // Passes the offlineTime string from the data object to Offline.LoginOffline.
                    // A missing field only prints the JSON exception.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(Search_AC.this,offlineTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                Toast.makeText(Search_AC.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 检测是否有emoji表情
     */
    public boolean containsEmoji(String source) {
        // Scans UTF-16 units one at a time and returns true at the first one isEmojiCharacter
        // flags. An empty string returns false.
        int len=source.length();
        for (int i=0;i < len;i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }
    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     */
    private boolean isEmojiCharacter(char codePoint) {
        // Flags any char outside the listed ranges: control chars other than 0x0, tab, LF and CR;
        // the surrogate halves 0xD800–0xDFFF, so any character beyond the basic plane (as most
        // emoji are) is caught; and 0xFFFE–0xFFFF. For example, 'A' (0x41) passes, while 0xD83D, a
        // surrogate half, is flagged.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

}
