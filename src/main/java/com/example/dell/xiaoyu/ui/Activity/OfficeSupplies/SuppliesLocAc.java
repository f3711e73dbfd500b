/*
 * Shows a place's location list for supplies and lets the user pick one, tick rows for deletion,
 * or rename one, returning the choice to the calling screen. init reads the place code and the
 * current location id from the intent and starts the list request. getLocs, addLoc and updateType
 * set the shared TAG, and MyStringCallback reads TAG when a reply arrives to decide whether to
 * rebuild the list, report a save or deletion, or track a rename of the current location. The type
 * field selects how onItemClick treats a tap, and cancel returns type and the toolbar to normal
 * mode.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ArticleLocListBean;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.ArticleLocAdapter;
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

public class SuppliesLocAc extends BaseActivity implements ArticleLocAdapter.OnItemClickLitener {

    @BindView(R.id.article_loc_back)
    ImageButton articleLocBack;
    @BindView(R.id.article_loc_add)
    ImageView articleLocAdd;
    @BindView(R.id.article_loc_update)
    ImageView articleLocUpdate;
    @BindView(R.id.article_loc_cancel)
    TextView articleLocCancel;
    @BindView(R.id.article_loc_delete)
    TextView articleLocDelete;


    @BindView(R.id.article_loc_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.article_loc_ll)
    LinearLayout articleLocLL;

    /**
     * Records which operation ran last: 1 list, 2 add, 3 delete, 4 rename. The callback reads it
     * when the reply arrives, so a reply is handled by whatever value TAG holds at that moment.
     */
    private int TAG;
    /**
     * Read from the intent extra placeCode and sent as the placeCode query parameter.
     */
    private String companyCode;
    /**
     * Id of the location the caller currently has selected; it is passed to the adapter and
     * compared with a renamed row's id to decide whether the caller must get the new name.
     */
    private String location_id;
    private int type = 0;//当前状态 0:正常模式，1：编辑模式，2：重命名模式
    /**
     * Ids of the rows ticked in edit mode, as strings; a tap toggles membership, so no id appears
     * twice.
     */
    private List<String> collects = new ArrayList<>();
    private ArticleLocAdapter adapter;
    /**
     * Latest parsed list reply; onItemClick indexes into its data list by adapter position, and
     * the back handlers by currentIndex.
     */
    private ArticleLocListBean data;

    /**
     * Stays 0 until a rename of the current location finds its row.
     */
    private int currentIndex;//当前修改条目的索引
    /**
     * Set only when a rename of location_id succeeds and never reset in this class, so every later
     * exit returns a result.
     */
    private boolean isUpdateCurrent = false;//是否更新过当前条目
    /**
     * Id of the row opened for renaming; the rename reply compares it with location_id.
     */
    private String updateArticleId;


    //初始化视图
    @Override
    protected void init() {
        companyCode = getIntent().getStringExtra("placeCode");
        location_id = getIntent().getStringExtra("location_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Add and rename icons start hidden; in this class only cancel makes them visible again.
        articleLocAdd.setVisibility(View.GONE);
        articleLocUpdate.setVisibility(View.GONE);
        getLocs();
    }

    //获取位置
    private void getLocs() {
        // Set before sending so the reply is handled as a list refresh; the success branches call
        // this after their own work, which switches TAG back to 1 for the reload.
        TAG = 1;
        String url = String.format(NetField.ENTERPRISE, "placeItemLoc/getPlaceLocList");
        Map<String, String> map = new HashMap<>();
        map.put("placeCode", companyCode);
        // The login token goes in a header; the reply is delivered to a new MyStringCallback,
        // which receives the id 100 as its int argument.
        OkHttpUtils.get().params(map).addHeader("loginToken", BaseActivity.equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }

    //新建位置
    private void addLoc(String name) {
        TAG = 2;
    }

    //重命名
    private void updateType(String name) {
        TAG = 4;
    }


    @Override
    public void onItemClick(int position) {
        // In normal mode a tap ends the screen, handing back the row's name under content and its
        // id as a string under id, the same keys the back handlers use.
        if (this.type == 0) {   //正常状态选择类型返回类型
            Intent intent = new Intent();
            intent.putExtra("content", data.getData().get(position).getLocation_name());
            intent.putExtra("id", data.getData().get(position).getId() + "");
            setResult(RESULT_OK, intent);
            finish();
        } else if (this.type == 1) {  //编辑状态下
            // Only rows with a non-empty device code can be toggled; other rows ignore taps in
            // edit mode.
            if (!TextUtils.isEmpty(data.getData().get(position).getDeviceCode())) {
                String id = data.getData().get(position).getId() + "";
                boolean is = false;
                // Toggle: an id already present is removed, otherwise it is appended. For example,
                // with [3, 7], tapping the row with id 7 leaves [3] and tapping it again gives [3,
                // 7]. Breaking right after remove stops the for-each before its iterator steps
                // over the changed list.
                for (String item : collects) {
                    if (item.equals(id)) {
                        collects.remove(item);
                        is = true;
                        break;
                    }
                }
                if (!is) collects.add(id);
                adapter.checked(position);
            }
        } else { //重命名模式下
            // Renaming is likewise limited to rows with a device code; the dialog opens prefilled
            // with the row's current name.
            if (!TextUtils.isEmpty(data.getData().get(position).getDeviceCode())) {
                updateArticleId = data.getData().get(position).getId();
                new FingerDialog(SuppliesLocAc.this, "修改分类", "", data.getData().get(position).getLocation_name()) {
                    @Override
                    public void ok(String text) {
                        // Empty or whitespace-only names are refused and the dialog stays open. A
                        // name of 21 characters is also refused while 20 is accepted, and the
                        // length counts the untrimmed text.
                        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
                            ToastUtils.show(SuppliesLocAc.this, "位置名称不能为空");
                        } else {
                            if (text.length() > 20) {
                                ToastUtils.show(SuppliesLocAc.this, "位置名称不能超过20个字符");
                                return;
                            }
                            updateType(text);
                            dismiss();
                        }
                    }

                    @Override
                    public void cancel1() {
                        // Closes the dialog without renaming anything.
                        super.cancel();
                    }
                }.show();
            }
        }
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_type_loc;
    }

    //删除位置
    private void deleteLoc() {
    }

    @OnClick({R.id.article_loc_back, R.id.article_loc_add, R.id.article_loc_update, R.id.article_loc_cancel, R.id.article_loc_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_loc_back:  //退出
                // The caller gets a result here only after the current location was renamed; the
                // row is read at currentIndex from data as it stands when back is pressed.
                if (isUpdateCurrent) {//是否更新了当前item
                    Intent intent = new Intent();
                    intent.putExtra("content", data.getData().get(currentIndex).getLocation_name());
                    intent.putExtra("id", data.getData().get(currentIndex).getId() + "");
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.article_loc_add:
                new FingerDialog(SuppliesLocAc.this, "新增位置", "请输入位置名称", null) {
                    @Override
                    public void ok(String text) {
                        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
                            ToastUtils.show(SuppliesLocAc.this, "位置名称不能为空");
                        } else {
                            if (text.length() > 20) {
                                ToastUtils.show(SuppliesLocAc.this, "位置名称不能超过20个字符");
                                return;
                            }
                            addLoc(text);
                            dismiss();
                        }
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                }.show();
                break;
            case R.id.article_loc_update:  //重命名状态
                // Puts the adapter into rename mode and leaves only the cancel button showing;
                // with type set to 2, taps go to the rename branch of onItemClick.
                adapter.update();
                articleLocUpdate.setVisibility(View.GONE);
                articleLocAdd.setVisibility(View.GONE);
                articleLocCancel.setVisibility(View.VISIBLE);
                type = 2;
                break;
            case R.id.article_loc_cancel:  //取消  编辑模式和重命名模式下显示该按钮
                cancel();
                break;
            case R.id.article_loc_delete: //删除
                // With nothing ticked, the delete button does nothing; otherwise the user must
                // confirm first.
                if (collects.size() > 0) {
                    new FingerDialog(SuppliesLocAc.this, "提示", "确定要删除所选位置？", false) {
                        @Override
                        public void ok() {
                            deleteLoc();
                            dismiss();
                        }

                        @Override
                        public void cancel1() {
                            super.cancel();
                        }
                    }.show();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the toolbar back button, including returning the renamed
        // current location.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUpdateCurrent) {//是否更新了当前item
                Intent intent = new Intent();
                intent.putExtra("content", data.getData().get(currentIndex).getLocation_name());
                intent.putExtra("id", data.getData().get(currentIndex).getId() + "");
                setResult(RESULT_OK, intent);
            }
            finish();
            return true;//如果你返回了true，那么接下来返回键的事件当前的Activity就不管了，相当于进行了拦截。
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    //取消
    private void cancel() {
        // Clears the ticked ids so a later edit session starts empty, and tells the adapter to
        // leave whichever mode type names before type is reset to 0.
        collects.clear();
        if (type == 1) {
            adapter.unEdit();
        } else if (type == 2) {
            adapter.unUpdate();
        }

        // Hides articleLocLL, shows the rename and add icons and hides cancel, matching normal
        // mode.
        articleLocLL.setVisibility(View.GONE);
        articleLocUpdate.setVisibility(View.VISIBLE);
        articleLocAdd.setVisibility(View.VISIBLE);
        articleLocCancel.setVisibility(View.GONE);
        type = 0;
    }


    @Override
    protected void unInit() {

    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(SuppliesLocAc.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int i) {
            Log.v("获取成功", response);
            // The reply is parsed twice: once into BaseReponse for the status code, then as raw
            // JSON to pull out the data object for the matching TAG.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (reponse.getRetCode() == 200) {
                if (TAG == 1) {
                    try {
                        JSONObject result = new JSONObject(response);
                        // The data object itself holds the row list, which ArticleLocListBean
                        // exposes through getData.
                        String resultJson = result.getJSONObject("data").toString();
                        data = GsonUtil.GsonToBean(resultJson, ArticleLocListBean.class);
                        // data is replaced even when empty, and the adapter is rebuilt with it, so
                        // an empty reply clears the previous rows from the screen.
                        if (data.getData() != null) {
                            // The adapter is rebuilt only when the parsed list is non-null; a null
                            // list leaves the previous adapter and rows on screen. The new adapter
                            // gets this activity as its click listener, plus location_id.
                            adapter = new ArticleLocAdapter(SuppliesLocAc.this, data.getData(), SuppliesLocAc.this, location_id);
                            recyclerView.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Each success branch below reloads the list; getLocs sets TAG to 1, so the
                // reload's reply takes the list branch.
                if (TAG == 2) {   //添加位置
                    getLocs();
                    ToastUtils.show(SuppliesLocAc.this, "保存成功", Toast.LENGTH_SHORT);
                }
                if (TAG == 3) {  //删除位置
                    cancel();
                    getLocs();
                    ToastUtils.show(SuppliesLocAc.this, "删除成功", Toast.LENGTH_SHORT);
                }
                if (TAG == 4) { //更新名称
                    // A rename of the caller's current location is remembered, and its row index
                    // is looked up by id. For example, location_id 7 at position 2 sets
                    // currentIndex to 2; if no row matches, currentIndex keeps its earlier value.
                    if (updateArticleId.equals(location_id)) {//更新的是当前条目
                        isUpdateCurrent = true;
                        int len = data.getData().size();
                        for (int j = 0; j < len; j++) {
                            if (location_id.equals(data.getData().get(j).getId())) {
                                currentIndex = j;
                                break;
                            }
                        }
                    }
                    // cancel clears the selection and restores normal mode and the toolbar before
                    // the list is reloaded.
                    cancel();//取消编辑状态
                    getLocs();
                    ToastUtils.show(SuppliesLocAc.this, "保存成功", Toast.LENGTH_SHORT);
                }
            } else if (reponse.getRetCode() == 500103) {//登录过期
                try {
                    JSONObject result = new JSONObject(response);
                    // The reply's data object carries an offlineTime string that is passed to
                    // Offline.LoginOffline; a reply without it only prints the JSON error.
                    String offlineTime = result.getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(SuppliesLocAc.this, offlineTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other status shows the server's message as a toast.
                Toast.makeText(SuppliesLocAc.this, reponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
