/*
 * Lets the user search the stored items of one place by name, open an item's details and remove an
 * item, keeping the list and the activity result in step. init reads store, master and companyCode
 * from the intent and sets up the list and the SearchView; submitting a query posts it to the
 * server, and MyStringCallback fills result and the adapter. A removal goes through a confirm
 * dialog, deleteAll and the same callback, while a removal made on the detail screen returns
 * through onActivityResult; both drop the row from result locally. isDeleted records any removal
 * so that back still reports RESULT_OK.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.FamilySearchListBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleDetailAC;
import com.example.dell.xiaoyu.ui.adapter.ArticleSearchAdapter;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyArticleSearchAC extends BaseActivity implements ArticleSearchAdapter.OnItemClickLitener {
    @BindView(R.id.family_article_list_tag)
    TextView searchTag;
    @BindView(R.id.family_article_list_search)
    RelativeLayout familyArticleListSearch;
    @BindView(R.id.family_article_search_recyclerView)
    RecyclerView recyclerView;
    private ArticleSearchAdapter adapter;
    @BindView(R.id.family_article_search_no_result_tv)
    LinearLayout searchNoResultTv;
    @BindView(R.id.family_article_search_null_fa)
    LinearLayout familyArticleSearchNullFa;
    /**
     * Current search hits in server order; onItemClick and onProcessClick index into it by adapter
     * position, so it is changed only together with a call to adapter.search.
     */
    private List<Article> result = new ArrayList<>();
    private FamilySearchListBean data;
    /**
     * Read from the starting intent (default 0) and passed unchanged to the detail screen.
     */
    private int store;
    /**
     * Ids queued for deleteAll, as strings; onProcessClick resets it to exactly one id before each
     * delete.
     */
    private List<String> collects = new ArrayList<>();
    private int TAG;
    /**
     * Set once any item is removed, here or on the detail screen; it makes back report RESULT_OK.
     */
    private boolean isDeleted;
    /**
     * Place code from the companyCode extra, sent as placeCode with every search.
     */
    private String code;
    @BindView(R.id.family_article_list_searchView)
    SearchView searchView;
    /**
     * Latest text typed into the SearchView, shown as the key in the no-result panel; null after
     * the view closes.
     */
    private String searchContent;
    @BindView(R.id.family_article_search_no_result_key)
    TextView searchNoResultKey;
    @Override
    protected int getLayout() {
        return R.layout.activity_family_search;
    }
    @Override
    protected void unInit() {
    }

    @Override
    protected void init() {
        store = getIntent().getIntExtra("store", 0);
        master = getIntent().getIntExtra("master", 0);
        code = getIntent().getStringExtra("companyCode");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleSearchAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // An empty input string makes setIcon show the hint rather than preset text.
        setIcon(searchView,"请输入物品名称","");
        Search();

    }
    private void setIcon(SearchView searchView, String hintString, String inputString) {
        // Reaches into the SearchView's own children by their support-library ids to restyle the
        // text field, the icon and the two backgrounds.
        SearchView.SearchAutoComplete searchTextView = searchView.findViewById(R.id.search_src_text);
        if (!TextUtils.isEmpty(inputString)) {
            //输入内容不为空时
            searchTextView.setText(inputString);
        } else {
            searchTextView.setHint(hintString);
        }
        ImageView img=  (ImageView)searchView.findViewById(R.id.search_button);
        img.setImageResource(R.mipmap.sskloago);
        View search = searchView.findViewById(R.id.search_plate);
        search.setBackground(null);
        View searchPlate = searchView.findViewById(R.id.submit_area);
        searchPlate.setBackground(null);//背景设为空
        int searchId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(searchId);
        searchTextView.setTextSize(14);
    }
    private void Search() {
        // With the submit button off, a query is submitted only from the keyboard's search action.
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
                //点击搜索时该方法回调

                Log.v("onQueryTextSubmit", "onQueryTextSubmit");
                // Returning false leaves the query unhandled, so SearchView runs its default
                // action and no request is sent.
                if (containsEmoji(query)) {
                    ToastUtils.show(FamilyArticleSearchAC.this, "不能包含非法字符");
                    return false;
                }
                SearchContent(query);
                // clearFocus takes focus off the query field, which also hides the soft keyboard.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //输入字符时该方法回调
                searchContent=newText;
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchTag.setVisibility(View.VISIBLE);
                searchContent=null;

                // Returning false lets SearchView apply its default close, clearing the text and
                // collapsing back to the icon.
                return false;
            }
        });
    }

    private void SearchContent(String s) {
        // Search and delete share MyStringCallback and the same request id, 100. Each callback
        // keeps the TAG set when its request was sent: 1 for search, 2 for delete.
        TAG = 1;
        // NetField.TESTSERVICES is a format string, and the endpoint path is substituted into it.
        String URL = String.format(NetField.TESTSERVICES, "deviceStorageItems/searchByItemName");
        Map<String, String> params = new HashMap<>();
        params.put("placeCode", code);
        params.put("keyword", s);
        params.put("userId",user_id);

        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(URL)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", URL + "--" + params.toString());
    }

    private void deleteAll() {
        TAG = 2;
        // Joins the ids with underscores and trims the trailing one: ids 12 and 34 give "12_34_",
        // then "12_34". collects must not be empty, because on an empty builder substring(0, -1)
        // throws.
        StringBuilder ids = new StringBuilder();
        for (String id : collects) {
            ids.append(id);
            ids.append("_");
        }
        String aa = ids.toString().substring(0, ids.toString().length() - 1);
        String URL = String.format(NetField.TESTSERVICES, "deviceStorageItems/deletes");
        Map<String, String> params = new HashMap<>();
        params.put("ids", aa);
        // Unlike the search, the delete goes as a GET with ids as a query parameter.
        OkHttpUtils
                .get()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(URL)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", URL + "--" + params.toString());
    }

    @OnClick({R.id.family_article_search_back, R.id.family_article_list_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.family_article_search_back:
                // Back reports RESULT_OK only after a removal, so the starting screen learns of a
                // change only when one happened.
                if (isDeleted) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.family_article_list_search:
                // Expanding the SearchView this way also fires its search-click listener, which
                // hides searchTag.
                searchView.setIconified(false);
                break;
        }
    }

    private class MyStringCallback extends StringCallback {
        private final int tag = TAG;

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(FamilyArticleSearchAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {

            Log.v("获取成功", response);
            // Parsed first as BaseReponse only to read retCode and message; the same body is
            // parsed again below for its typed data.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (reponse.getRetCode() == 200) {
                if (tag == 1) {
                    data = GsonUtil.GsonToBean(response, FamilySearchListBean.class);
                    if (data != null) {
                        // Clearing before addAll replaces the previous hits rather than appending:
                        // 3 old hits and 2 new ones leave 2.
                        if(result.size()>0){
                            result.clear();
                        }
                        result.addAll(data.getData().getItemList());
                        // An empty result hides the list and shows the no-result panel keyed by
                        // the typed text, without calling adapter.search.
                        if (result.size() > 0) {
                            adapter.search(result);
                            recyclerView.setVisibility(View.VISIBLE);
                            searchNoResultTv.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            searchNoResultKey.setText(searchContent);
                            searchNoResultTv.setVisibility(View.VISIBLE);

                        }
                    }
                } else if (tag == 2) {
                        isDeleted = true;
                        setResult(Activity.RESULT_OK);
                        // Removes only the first row whose id equals collects.get(0), the single
                        // id onProcessClick queued; the loop breaks right after remove, so the
                        // shifted indices are never read.
                        int size = result.size();
                        int zhi = Integer.valueOf(collects.get(0));
                        for (int i = 0; i < size; i++) {
                            if (result.get(i).getId() == zhi) {
                                result.remove(i);
                                break;
                            }
                        }
                        adapter.search(result);
                        ToastUtils.show(FamilyArticleSearchAC.this, "删除成功", Toast.LENGTH_SHORT);
                }
            } else if (reponse.getRetCode() == 500103) {
                // retCode 500103 carries data.offlineTime, which is passed to
                // Offline.LoginOffline; a body without it lands in the JSONException catch and
                // nothing else happens.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String aa = jsonObject.getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(FamilyArticleSearchAC.this, aa);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other retCode shows the server's message as a toast.
                Toast.makeText(FamilyArticleSearchAC.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(int positon) {
        Intent intent = new Intent(this, ArticleDetailAC.class);
        // Blanks locationContent on the item held in result itself before it goes into the intent,
        // so the item stays blank in this list afterwards.
        result.get(positon).setLocationContent("");
        intent.putExtra("article", result.get(positon));
        intent.putExtra("store", store);
        intent.putExtra("master", master);
        // onActivityResult does not check request code 1; it handles any RESULT_OK that comes
        // back.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onProcessClick(int positon) {
        // Clearing first keeps exactly one id queued, and deleteAll sends it and the tag 2
        // response removes it.
        collects.clear();
        collects.add(String.valueOf(result.get(positon).getId()));
        new FingerDialog(this,"提示","处理后将会移除该物品",false) {
            @Override
            public void ok() {
                // The request is sent before the dialog closes; the row is removed from the list
                // only when the server answers with 200.
                deleteAll();
                dismiss();
            }
            @Override
            public void cancel1() {
                super.cancel();
            }
        }.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three outcomes: a positive delId removes that row and keeps the screen open; hasUpdate
        // alone returns RESULT_OK and closes; no data at all also returns RESULT_OK and closes.
        // Data with neither extra does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean hasUpdate = data.getBooleanExtra("hasUpdate", false);
                // delId defaults to 0, so a missing extra or any id of 0 or below counts as no
                // deletion.
                int delId = data.getIntExtra("delId", 0);
                if (delId > 0) {
                    isDeleted = true;
                    setResult(Activity.RESULT_OK);
                    int size = result.size();
                    for (int i = 0; i < size; i++) {
                        if (result.get(i).getId() == delId) {
                            result.remove(i);
                            break;
                        }
                    }
                    adapter.search(result);

                    ToastUtils.show(FamilyArticleSearchAC.this, "删除成功", Toast.LENGTH_SHORT);
                    return;
                }
                if (hasUpdate) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
    /**
     * Checks char by char and returns at the first char that isEmojiCharacter flags; an empty
     * string returns false.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }
        return false;
    }
    /**
     * Flags any char outside 0x0, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. A Java char never
     * exceeds 0xFFFF, so the 0x10000–0x10FFFF test never matches. Any character beyond the Basic
     * Multilingual Plane arrives as two surrogate chars in 0xD800–0xDFFF, which fall in no range,
     * so such a character returns true. So do 0xFFFE, 0xFFFF and control chars other than tab, LF
     * and CR.
     */
    private boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF)));
    }

}
