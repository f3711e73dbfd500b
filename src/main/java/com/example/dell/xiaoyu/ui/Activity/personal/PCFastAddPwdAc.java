/*
 * Lets the user pick up to 20 apps for the device in the deviceCode extra, then passes that choice
 * to a next screen. The picks come from a category list loaded from the server, or from search
 * results shown as tags. Both views edit the one shared selected list. A click toggles an item by
 * its id, items whose enable is above 0 are ignored, and the next button's state and label follow
 * the count. Server replies reach MyStringCallback, which tells them apart by request id. Closing
 * search brings back the category list and refreshes it if the selection changed while searching.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.AppPwdBean;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.FastPwdBean;
import com.example.dell.xiaoyu.bean.FastPwdSearchBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.FastAppTagAdapter;
import com.example.dell.xiaoyu.ui.adapter.FastAppTypeAdapter;
import com.example.dell.xiaoyu.ui.listener.OnTagClickListener;
import com.example.dell.xiaoyu.ui.view.FlowTagLayout;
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

/**
 * 功能: 快速添加
 */
public class PCFastAddPwdAc extends BaseActivity implements FastAppTypeAdapter.OnItemClickLitener{
    @BindView(R.id.sv_pc_fast_add)
    SearchView searchView;
    @BindView(R.id.app_tag_flow_layout)
    FlowTagLayout appTagFlowLayout;
    @BindView(R.id.btn_app_fast_post)
    Button btnAppFastPost;
    @BindView(R.id.re_app_fast)
    RecyclerView reAppFast;
    @BindView(R.id.tv_pc_fast_search)
    TextView tvPcFastSearch;
    @BindView(R.id.tv_pc_fast_search_no_result)
    TextView noResultTv;
    @BindView(R.id.rl_pc_fast_search)
    RelativeLayout rl;
    /**
     * The parsed app-list reply, holding the category list that becomes list.
     */
    private FastPwdBean data;
    private FastAppTypeAdapter adapter;
    private FastAppTagAdapter adapter2;
    /**
     * Categories from the id 100 reply. onListItemClick indexes it by group, then by position
     * within that group's apps. It stays null until that reply arrives.
     */
    private List<FastPwdBean.AppTypeInfo> list;
    /**
     * Results of the last search, indexed by tag position in the flow layout.
     */
    private List<AppPwdBean.AppPwd> sList;
    private String deviceCode;
    /**
     * The single selection shared by the list and the search tags. Items match by getId equality,
     * not by identity, and the list holds at most 20. A result from either child screen replaces
     * it outright.
     */
    private List<AppPwdBean.AppPwd> selected=new ArrayList<>();
    private List<AppPwdBean.AppPwd> unselected=new ArrayList<>();
    private FastPwdSearchBean searchData;
    /**
     * The flag returned with the last request-1 result. It only matters during that call.
     */
    private boolean selectedChanged;
    /**
     * Set when the selection changes while search results are showing. onClose reads and clears it
     * to decide whether the category adapter must redraw.
     */
    private boolean serchSelectedChanged;
    /**
     * Set only when the confirm screen reports a changed selection. It decides whether leaving
     * returns RESULT_OK.
     */
    private boolean hasUpdate=false;
    /**
     * The latest query text, updated on every keystroke. Clicking the search text view searches
     * with it.
     */
    private String srearchContent;

    /**
     * Steps run in order. deviceCode must be read before getAppInfo sends it, and both adapters
     * must be attached before any reply can fill them.
     */
    @Override
    protected void init() {
        //获取设备码
        deviceCode = getIntent().getExtras().getString("deviceCode");
        //按钮初始化
        btnAppFastPost.setAlpha(0.5f);
        // The button starts disabled because nothing is selected yet.
        btnAppFastPost.setEnabled(false);
        //搜索adaper
        adapter2=new FastAppTagAdapter(this);
        appTagFlowLayout.setAdapter(adapter2);
        appTagFlowLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                //是否可用
                if (sList.get(position).getEnable() > 0) {return;}
                AppPwdBean.AppPwd item = sList.get(position);
                boolean isExist=false;
                // The item is toggled. If its id is already selected, it is removed. In both the
                // remove and the add branch, adapter2.check(position) flips the tag's mark to
                // match.
                for (int n = 0; n < selected.size(); n++) {
                    //判断是否存在，存在取消选取，不存在添加
                    if (item.getId().equals(selected.get(n).getId())) {
                        selected.remove(n);
                        adapter2.check(position);
                        isExist=true;
                        serchSelectedChanged=true;
                        break;
                    }
                }
                if (!isExist) {
                    // The limit only blocks adding. With 20 selected, a new tag gets a toast, but
                    // clicking a selected tag still removes it and leaves 19.
                    if (selected.size() == 20) {
                        ToastUtils.show(PCFastAddPwdAc.this, "单次最多添加20个应用");
                    } else {
                        selected.add(item);
                        adapter2.check(position);
                        serchSelectedChanged=true;
                    }
                }
                if (selected.size() > 0) {
                    //有选中，按钮可用
                    btnAppFastPost.setAlpha(1.0f);
                    btnAppFastPost.setEnabled(true);
                    // The label carries the count. With three selected it reads 下一步（已选3个）.
                    btnAppFastPost.setText(String.format("下一步（已选%d个）",selected.size()));
                } else {
                    //无选中按钮不可用
                    btnAppFastPost.setAlpha(0.5f);
                    btnAppFastPost.setEnabled(false);
                    btnAppFastPost.setText("下一步（已选0个）");
                }
            }
        });
        //recycleview初始化
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        reAppFast.setLayoutManager(manager);
        reAppFast.setHasFixedSize(true);
        //adaper初始化
        adapter=new FastAppTypeAdapter(this,this);
        reAppFast.setAdapter(adapter);
        //值初始化
        setIcon(searchView,"请输入软件名称","");
        //搜索
        Search();
        // The app list is requested last, once the search listeners are in place.
        getAppInfo();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fast_add;
    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.ib_pc_fast_add_back, R.id.sv_pc_fast_add, R.id.btn_app_fast_post, R.id.tv_pc_fast_add_normal,R.id.tv_pc_fast_search,R.id.rl_pc_fast_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_pc_fast_add_back:
                // Back sets RESULT_OK only if a confirm screen reported a change, so the caller
                // can tell whether to reload.
                if(hasUpdate){
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.sv_pc_fast_add:
                searchView.setIconified(false);
                break;
            case R.id.btn_app_fast_post:
                Intent intent=new Intent(this,PCFastAddPwd2Ac.class);
                intent.putExtra("deviceCode",deviceCode);
                // The cast relies on the list implementation being Serializable, as the initial
                // ArrayList is.
                intent.putExtra("selected", (Serializable) selected);
                // Request code 1 is matched in onActivityResult. Request code 3 below comes from
                // the manual-add screen.
                startActivityForResult(intent,1);
                break;
            case R.id.tv_pc_fast_add_normal:
                Intent intent1=new Intent(this,PCAddPwdAc2.class);
                intent1.putExtra("deviceCode",deviceCode);
                startActivityForResult(intent1,3);
                break;
            case R.id.tv_pc_fast_search:
                // The search runs with whatever was last typed, because onQueryTextChange keeps
                // srearchContent current.
                searchApp(srearchContent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            if(data==null){
                setResult(RESULT_OK);
                finish();
            }else {
                // The returned list replaces selected. Later toggles therefore act on the child's
                // list, and the 20 limit counts its items.
                selected= (List<AppPwdBean.AppPwd>) data.getSerializableExtra("selected");
                selectedChanged=data.getBooleanExtra("selectedChanged",false);
                // Only the adapter currently on screen is refreshed here.
                if(appTagFlowLayout.getVisibility()==View.VISIBLE){
                    adapter2.update(selected);
                    // The category list is redrawn when search closes.
                    if(selectedChanged){
                        hasUpdate=true;
                        serchSelectedChanged=true;
                    }
                }else{
                    // With the category list showing, it is redrawn only when the child reports a
                    // change. Only then is hasUpdate set.
                    if(selectedChanged){
                        hasUpdate=true;
                        adapter.update(selected);
                    }
                }
                btnAppFastPost.setText(String.format("下一步（已选%d个）",selected.size()));
                if (selected.size() > 0) {
                    //有选中，按钮可用
                    btnAppFastPost.setAlpha(1.0f);
                    btnAppFastPost.setEnabled(true);
                } else {
                    //无选中按钮不可用
                    btnAppFastPost.setAlpha(0.5f);
                    btnAppFastPost.setEnabled(false);
                }
            }
        }else if(requestCode==3){
            if(data==null){
                setResult(RESULT_OK);
                finish();
            }else{
                selected= (List<AppPwdBean.AppPwd>) data.getSerializableExtra("selected");
                if(appTagFlowLayout.getVisibility()==View.VISIBLE){
                    adapter2.update(selected);
                    serchSelectedChanged=true;
                }else{
                    adapter.update(selected);
                }
                btnAppFastPost.setText(String.format("下一步（已选%d个）",selected.size()));
                if (selected.size() > 0) {
                    //有选中，按钮可用
                    btnAppFastPost.setAlpha(1.0f);
                    btnAppFastPost.setEnabled(true);
                } else {
                    //无选中按钮不可用
                    btnAppFastPost.setAlpha(0.5f);
                    btnAppFastPost.setEnabled(false);
                }
            }
        }
    }

    /**
     * Shared reply handler for both requests. The request id tells the replies apart: 100 for
     * the app list, 101 for search.
     */
    private class MyStringCallback extends StringCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败",call.toString()+"++++"+e.toString());
            Toast.makeText(PCFastAddPwdAc.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功",response);
            // The common return code is checked before any id-specific parsing. Code 500103 passes
            // data.offlineTime to Offline.LoginOffline.
            BaseReponse baseReponse=GsonUtil.GsonToBean(response,BaseReponse.class);
            if(baseReponse.getRetCode()==200){
                if(id==100){
                    try {
                        JSONObject object=new JSONObject(response);
                        // Only the data object is turned back into a string and parsed with Gson
                        // into FastPwdBean.
                        String data=object.getJSONObject("data").toString();
                        PCFastAddPwdAc.this.data= GsonUtil.GsonToBean(data,FastPwdBean.class);
                        list=PCFastAddPwdAc.this.data.getData();
                        adapter.setData(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(id==101){
                    try {
                        JSONObject object=new JSONObject(response);
                        String data=object.getJSONObject("data").toString();
                        searchData=GsonUtil.GsonToBean(data,FastPwdSearchBean.class);
                        sList=searchData.getList();
                        adapter2.setData(sList);
                        // The current selection is applied after setData, so tags that are already
                        // selected show as checked.
                        adapter2.update(selected);
                        // Search results take the category list's place. An empty result shows
                        // noResultTv instead of the tag layout.
                        reAppFast.setVisibility(View.GONE);
                        if(sList.size()>0){
                            noResultTv.setVisibility(View.GONE);
                            appTagFlowLayout.setVisibility(View.VISIBLE);
                        }else{
                            noResultTv.setVisibility(View.VISIBLE);
                            appTagFlowLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if(baseReponse.getRetCode()==500103){//登录下线
                try {
                    JSONObject object=new JSONObject(response);
                    String data=object.getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(PCFastAddPwdAc.this,data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(PCFastAddPwdAc.this, baseReponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void getAppInfo() {
        // NetField.TESTSERVICES is filled with the endpoint path. The device code is sent as a
        // query parameter.
        String url = String.format(NetField.TESTSERVICES,"devicePwd/getAppList");
        Map<String, String> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
        // The loginToken header comes from BaseActivity.equipment_id. MyStringCallback handles the
        // reply under id 100.
        OkHttpUtils.get()
                .params(map)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new PCFastAddPwdAc.MyStringCallback());
    }

    private void searchApp(String content) {
        String url = String.format(NetField.TESTSERVICES,"devicePwd/searchByAppName");
        Map<String, String> map = new HashMap<>();
        map.put("keyword", content);
        map.put("deviceCode", deviceCode);
        // Same endpoint shape and header as getAppInfo; the reply is handled under id 101. content
        // may be null.
        OkHttpUtils.get()
                .params(map)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(101)
                .build()
                .execute(new PCFastAddPwdAc.MyStringCallback());
    }
    //adapter点击事件
    @Override
    public boolean onListItemClick(int group, int position) {
        //是否可用
        if (list.get(group).getList().get(position).getEnable() > 0) {return false;}
        AppPwdBean.AppPwd item = list.get(group).getList().get(position);
        boolean isExist=false;
        for (int n = 0; n < selected.size(); n++) {
            //判断是否存在，存在取消选取，不存在添加
            if (item.getId().equals(selected.get(n).getId())) {
                selected.remove(n);
                isExist=true;
                break;
            }
        }
        if (!isExist) {
            if (selected.size() == 20) {
                ToastUtils.show(this, "单次最多添加20个应用");
                return false;
            }
            selected.add(item);
        }
        if (selected.size() > 0) {
            //有选中，按钮可用
            btnAppFastPost.setAlpha(1.0f);
            btnAppFastPost.setEnabled(true);
            btnAppFastPost.setText(String.format("下一步（已选%d个）",selected.size()));
        } else {
            //无选中按钮不可用
            btnAppFastPost.setAlpha(0.5f);
            btnAppFastPost.setEnabled(false);
            btnAppFastPost.setText("下一步（已选0个）");
        }
        return true;
    }

    /**
     * Finds the SearchView's internal parts by their support-library ids. It sets the hint, or the
     * text when conten isn't empty, swaps the search icon, clears the plate and submit-area
     * backgrounds, and sets 14sp text. init passes an empty conten, so only the hint is set.
     */
    private void setIcon(SearchView searchView, String hint,String conten){
        SearchView.SearchAutoComplete editText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        if(TextUtils.isEmpty(conten)){
            editText.setHint(hint);
        }else{
            editText.setText(conten);
        }
        ImageView searchButton=(ImageView)searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.mipmap.sskloago);
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackground(null);
        View submitArea = searchView.findViewById(R.id.submit_area);
        submitArea.setBackground(null);
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null,null);
        TextView textView = (TextView) searchView.findViewById(id);
        editText.setTextSize(14.0f);
    }

    /**
     * Wires up the search flow. Expanding hides the search text view, submitting starts the
     * search, and typing only records the text. Closing restores the category list.
     */
    private void Search(){
        //设置提交按钮是否可用
        searchView.setSubmitButtonEnabled(false);
        //设置展开事件
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPcFastSearch.setVisibility(View.GONE);
            }
        });
        //设置监听事件
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                //当点击搜索按钮时触发该方法
                Log.v("onQueryTextSubmit", "onQueryTextSubmit");
                searchApp(s);
                // Clearing focus after submit takes the cursor out of the field, which usually
                // dismisses the soft keyboard.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                srearchContent=s;
                return true;
            }

        });
        //设置关闭监听
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                tvPcFastSearch.setVisibility(View.VISIBLE);
                noResultTv.setVisibility(View.GONE);
                reAppFast.setVisibility(View.VISIBLE);
                appTagFlowLayout.setVisibility(View.GONE);
                // The category list catches up here with changes made through the tags, then the
                // flag resets for the next search.
                if(serchSelectedChanged){
                    adapter.update(selected);
                }
                serchSelectedChanged=false;
                // Returning false lets SearchView carry on with its default close behaviour,
                // clearing the text and collapsing.
                return false;
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is handled exactly like the on-screen back button.
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            if(hasUpdate){
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        // Only back is consumed; other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
