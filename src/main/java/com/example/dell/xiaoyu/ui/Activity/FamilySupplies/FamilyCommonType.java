/*
 * Shows the item categories for one place and lets the user pick one to return to the caller, or
 * enter an edit mode to delete a category or open it for editing. init reads the place code from
 * the launching intent and calls getTypes, which sends a GET for the list. MyStringCallback parses
 * the reply into data and passes its list to the adapter. The type field switches between pick
 * mode (0) and edit mode (1): the update button sets it and cancel resets it. A successful delete
 * and an OK result from the add/edit screen both reload the list through getTypes.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.FamilyItemType;
import com.example.dell.xiaoyu.bean.FamilyItemTypeListBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.CommonTypeAdapter;
import com.example.dell.xiaoyu.ui.other.Constant;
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

public class FamilyCommonType extends BaseActivity implements CommonTypeAdapter.OnItemClickLitener {


    @BindView(R.id.article_type_back)
    ImageButton articleTypeBack;
    @BindView(R.id.article_type_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.article_type_delete)
    TextView articleAddPost;
    @BindView(R.id.article_type_ll)
    LinearLayout articleDelLL;
    @BindView(R.id.article_type_add)
    ImageView articleTypeAdd;
    @BindView(R.id.article_type_update)
    ImageView articleTypeUpdate;
    @BindView(R.id.article_type_cancel)
    TextView articleTypeCancel;
    /**
     * 0 means tapping a row returns that category to the caller. 1 means edit mode, where row taps
     * are ignored and only the adapter's delete and update callbacks act.
     */
    private int type = 0;
    private String deviceCode;
    private List<Integer> dels = new ArrayList<>();
    private String type_id, placeCode;
    private int currentIndex;
    private String updateArticleId;
    private boolean isUpdateCurrent = false;
    private List<FamilyItemType> list;
    /**
     * Request kind that each new MyStringCallback copies when it is constructed: 1 for the list
     * load, 4 for a delete.
     */
    private int TAG;
    /**
     * Last parsed list reply. Positions passed in by the adapter index into
     * data.getData().getList(), so they assume the adapter is showing this same list.
     */
    private FamilyItemTypeListBean data;
    private CommonTypeAdapter adapter;
    private boolean hasUpdate = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_article_type;
    }

    @Override
    protected void init() {
        // Any of these extras may be absent. Only placeCode is sent in the requests made here.
        deviceCode = getIntent().getStringExtra("deviceCode");
        type_id = getIntent().getStringExtra("type_id");
        placeCode = getIntent().getStringExtra("placeCode");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonTypeAdapter(this, this);
        recyclerView.setAdapter(adapter);

        getTypes();

    }


    /**
     * Loads the categories for placeCode. TAG is set before the callback is built because the
     * callback copies it at construction.
     */
    private void getTypes() {

        TAG = 1;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/itemTypeListByPlaceCode");

        Map<String, String> map = new HashMap<>();
        map.put("placeCode", placeCode);

        // Every request from this screen sends the login token header and uses request id 100. The
        // reply is routed by the callback's captured tag, not by the id.
        OkHttpUtils.get()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }

    @Override
    protected void unInit() {

    }

    /**
     * Asks the server to delete the category at the given adapter index, taking the id from the
     * cached list, so the index must be valid for data. On success the callback leaves edit mode
     * and reloads the list.
     */
    private void DeleteType(int index) {

        TAG = 4;

        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/delItemType2");

        Map<String, String> map = new HashMap<>();
        map.put("id", data.getData().getList().get(index).getId() + "");
        map.put("placeCode", placeCode);
        map.put("userId", user_id);

        OkHttpUtils.post()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());

    }

    /**
     * In edit mode a row tap does nothing. Otherwise the chosen category's content and id (as a
     * string) are returned with RESULT_OK and the screen closes.
     */
    @Override
    public void onItemClick(int position) {

        if (type == 1) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("content", data.getData().getList().get(position).getContent());
        intent.putExtra("id", data.getData().getList().get(position).getId() + "");
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Asks for confirmation first, then refuses to delete a category that still holds items.
     * Example: itemCount 3 shows the delError notice, while itemCount 0 sends the delete request.
     */
    @Override
    public void onItemDel(int index) {

        new FingerDialog(this, "提示", "确定要删除所选分类？", false) {
            @Override
            public void ok() {
                if (data.getData().getList().get(index).getItemCount() > 0) {
                    delError();
                } else {
                    DeleteType(index);
                }
                dismiss();
            }

            @Override
            public void cancel1() {
                super.cancel();
            }
        }.show();
    }

    /**
     * Opens the add/edit screen prefilled. Passing typeName is what makes that screen update
     * instead of add. Request code 1 brings the result back to onActivityResult.
     */
    @Override
    public void onItemUpdate(int position) {
        Intent intent = new Intent(this, FamilyCommonTypeAddAC.class);
        intent.putExtra("placeCode", placeCode);
        intent.putExtra("typeName", data.getData().getList().get(position).getContent());
        intent.putExtra("typeId", data.getData().getList().get(position).getId());
        intent.putExtra("iconName", data.getData().getList().get(position).getIconName());

        startActivityForResult(intent, 1);

    }

    /**
     * Handles the replies to both requests. The tag is copied from TAG when the callback is
     * created, so a later request that changes TAG does not change how an earlier reply is
     * handled.
     */
    private class MyStringCallback extends StringCallback {

        private final int tag = TAG;

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(FamilyCommonType.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {

            Log.v("获取成功", response);
            // Every reply is first parsed as BaseReponse to read retCode. 200 means success,
            // 500103 means the login went offline, and any other code shows the server's message.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (reponse.getRetCode() == 200) {
                if (tag == 1) {
                    data = GsonUtil.GsonToBean(response, FamilyItemTypeListBean.class);
                    // A null list leaves the adapter showing its previous contents.
                    list = data.getData().getList();
                    if (list != null) {
                        adapter.update(list);
                    }
                } else if (tag == 4) {
                    // Global flag read elsewhere to learn that categories changed.
                    Constant.isTypeUpdated = true;
                    cancel();
                    getTypes();
                    ToastUtils.show(FamilyCommonType.this, "删除成功", Toast.LENGTH_SHORT);
                }
            } else if (reponse.getRetCode() == 500103) {
                try {
                    // The offline time is read from data.offlineTime. If that path is missing, the
                    // exception is only printed.
                    String Otime=new JSONObject(response).getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(FamilyCommonType.this, Otime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(FamilyCommonType.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.article_type_back, R.id.article_type_add, R.id.article_type_update, R.id.article_type_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_type_back:
                finish();
                break;
            case R.id.article_type_add:

                Intent intent = new Intent(this, FamilyCommonTypeAddAC.class);
                intent.putExtra("placeCode", placeCode);
                startActivityForResult(intent, 1);

                break;
            // Enters edit mode: hides the add and update buttons, shows cancel, and sets type to 1
            // so row taps stop returning a result.
            case R.id.article_type_update:
                adapter.edit();
                articleTypeUpdate.setVisibility(View.GONE);
                articleTypeAdd.setVisibility(View.GONE);
                articleTypeCancel.setVisibility(View.VISIBLE);

                type = 1;
                break;
            case R.id.article_type_cancel:
                cancel();
                break;
        }
    }

    /**
     * One-button notice for a category that still holds items. The cancel text is hidden so only
     * OK remains.
     */
    private void delError() {
        FingerDialog dialog = new FingerDialog(this, "提示", "该分类下有物品，不可直接删除，请先删除物品或修改物品分类", false) {
            @Override
            public void ok() {
                super.ok();
                dismiss();
            }
        };
        dialog.setCancelTextInVisible();
        dialog.show();
    }

    /**
     * Leaves edit mode and restores the pick-mode buttons. It also runs after a successful delete,
     * before the reload.
     */
    private void cancel() {
        adapter.unEdit();
        articleDelLL.setVisibility(View.GONE);
        articleTypeUpdate.setVisibility(View.VISIBLE);
        articleTypeAdd.setVisibility(View.VISIBLE);
        articleTypeCancel.setVisibility(View.GONE);
        type = 0;
    }

    /**
     * Any OK result reloads the list. The request code is not checked, so returns from both add
     * and edit land here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            hasUpdate = true;
            getTypes();
        }
    }
}
