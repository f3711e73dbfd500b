/*
 * Shows the item categories of one device and lets the user pick, add, rename or delete them
 * through requests to the storage-items service. init reads the device code and the selection
 * extras, then calls getTypes. Each request sets TAG before building a MyStringCallback, which
 * copies it so that onResponse knows which request answered. The mode in type decides what a list
 * click does: return a choice, toggle a delete selection, or open a rename dialog. A long press or
 * the update icon enters a mode, and cancel() returns to normal; a successful add, delete or
 * rename sets Constant.isTypeUpdated and reloads the list.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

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
import com.example.dell.xiaoyu.bean.ArticleTypeListBean;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.ArticleTypeAdapter;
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

/**
 * Serves as the adapter's click listener, so taps and long presses on rows arrive in onItemClick
 * and onItemLongClick with the row position.
 */
public class ArticleTypeAC extends BaseActivity implements ArticleTypeAdapter.OnItemClickLitener
{


    @BindView(R.id.article_type_back)
    ImageButton articleTypeBack;

    @BindView(R.id.article_type_recycler_view)
    RecyclerView recyclerView;

    /**
     * Bound to the delete button; its clicks reach the article_type_delete case of onViewClicked.
     */
    @BindView(R.id.article_type_delete)
    TextView articleAddPost;

    @BindView(R.id.article_type_add)
    ImageView articleTypeAdd;


    @BindView(R.id.article_type_update)
    ImageView articleTypeUpdate;

    @BindView(R.id.article_type_cancel)
    TextView articleTypeCancel;

    /**
     * Row shown only in delete mode; onItemLongClick makes it visible and cancel hides it again.
     */
    @BindView(R.id.article_type_ll)
    LinearLayout articleDelLL;
    /**
     * Id of the category the caller currently uses; a successful rename of this id makes back
     * return the new name.
     */
    private String type_id;
    private String deviceCode;

    private ArticleTypeAdapter adapter;
    /**
     * 0 正常 1删除 2更新
     */
    private int type = 0;
    /**
     * Last parsed list response; adapter positions index into data.getData(), so the click
     * handlers rely on a list having loaded first.
     */
    private ArticleTypeListBean data;

    /**
     * Ids of the categories selected for deletion, joined by deleteType and emptied by cancel.
     */
    private List<String> collects = new ArrayList<>();
    /**
     * Positions recorded alongside collects when a row is selected for deletion; cleared when
     * delete mode starts.
     */
    private List<Integer> dels = new ArrayList<>();

    /**
     * Set after a rename whose id matches type_id; together with currentIndex it makes back return
     * that category's content and id.
     */
    private boolean isUpdateCurrent = false;
    private int currentIndex;

    @Override
    protected int getLayout()
    {
        return R.layout.activity_article_type;
    }

    @Override
    protected void unInit()
    {

    }
    /**
     * Id of the category being renamed, stored when the rename dialog opens and sent by
     * updateType.
     */
    private String updateArticleId;
    private String placeCode;

    /**
     * When true, a tap in normal mode does nothing, so the screen only manages categories and
     * returns no choice.
     */
    private boolean fromList;

    @Override
    protected void init()
    {
        // These extras drive every request and the result; deviceCode is the only parameter of the
        // list request.
        deviceCode = getIntent().getStringExtra("deviceCode");
        type_id = getIntent().getStringExtra("type_id");
        placeCode=getIntent().getStringExtra("placeCode");
        fromList = getIntent().getBooleanExtra("fromList", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getTypes();
    }


    /**
     * Fetches the categories for deviceCode; the tag 1 branch of onResponse replaces data and the
     * adapter.
     */
    private void getTypes()
    {
        // TAG must be set before the callback is built, because MyStringCallback copies it in its
        // field initializer.
        TAG = 1;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/findItemTypeByDeviceCode");
        Map<String, String> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        // All four requests send BaseActivity.equipment_id as the loginToken header; their id is
        // 100 in every case, so the callback dispatches on tag instead.
        OkHttpUtils.get().params(params)
                .addHeader("loginToken", BaseActivity.equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Posts a new category name; the dialog has already rejected blank names and names over 20
     * characters.
     */
    private void addType(String typeName)
    {
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/addItemTypeByDeviceCode");
        Map<String, String> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        params.put("content", typeName);
        OkHttpUtils.post().params(params)
                .addHeader("loginToken", BaseActivity.equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Sends every selected id in one request, joined with underscores.
     */
    private void deleteType()
    {
        StringBuilder ids = new StringBuilder();
        for (String i : collects)
        {
            ids.append(i);
            ids.append("_");
        }
        // Drops the trailing underscore: ids 3 and 7 give "3_7_" and then "3_7". With an empty
        // collects the end index would be -1, so this runs only after the delete button has
        // checked that collects is not empty.
        String id = ids.toString().substring(0, ids.toString().length() - 1);
        TAG = 3;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/delItemTypeByIds");
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        OkHttpUtils.post().params(params)
                .addHeader("loginToken", BaseActivity.equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Posts the new name for updateArticleId, which onItemClick set before opening the dialog.
     */
    private void updateType(String typeName)
    {
        TAG = 4;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/updateItemTypeById");
        Map<String, String> params = new HashMap<>();
        params.put("id", updateArticleId);
        params.put("content", typeName);
        OkHttpUtils.post().params(params)
                .addHeader("loginToken", BaseActivity.equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * A tap in normal mode returns the category to the caller, in delete mode it toggles the
     * selection, and in update mode it opens a rename dialog.
     */
    @Override
    public void onItemClick(int position)
    {
        if (type == 0)
        {
            // Opened from a list, this screen only manages categories, so a tap in normal mode is
            // ignored.
            if (fromList)
            {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("content", data.getData().get(position).getContent());
            // The id is sent as text, so id 12 becomes "12".
            intent.putExtra("id", data.getData().get(position).getId() + "");
            setResult(RESULT_OK, intent);
            finish();

        } else if (type == 1)
        {
            //删除
            if (!TextUtils.isEmpty(data.getData().get(position).getDeviceCode()))
            {
                // Only rows with a device code get here. A tap on a selected id removes it and a
                // tap on any other adds it, so a second tap undoes the first; adapter.checked
                // updates the row.
                String id = data.getData().get(position).getId() + "";
                boolean isExistInCollects = false;
                for (String i : collects)
                {
                    if (i.equals(id))
                    {
                        isExistInCollects = true;
                        collects.remove(i);
                        break;
                    }
                }
                if (!isExistInCollects)
                {
                    collects.add(id);
                    dels.add(position);
                }
                adapter.checked(position);
            }
        } else
        {
            //修改
            if (!TextUtils.isEmpty(data.getData().get(position).getDeviceCode()))
            {
                // Only rows with a device code can be renamed; the id is stored for updateType
                // before the dialog opens with the current name.
                updateArticleId = String.valueOf(data.getData().get(position).getId());
                FingerDialog dialog = new FingerDialog(this, "修改分类", "", data.getData().get(position).getContent())
                {
                    @Override
                    public void ok(String content)
                    {
                        // A name that is empty, only whitespace or over 20 characters is refused
                        // with a toast and the dialog stays open; it closes only once the request
                        // is sent.
                        if (TextUtils.isEmpty(content) || content.trim().isEmpty())
                        {
                            ToastUtils.show(ArticleTypeAC.this, "分类名称不能为空");
                        } else if (content.length() > 20)
                        {
                            ToastUtils.show(ArticleTypeAC.this, "分类名称不能超过20个字符");
                        } else
                        {
                            updateType(content);
                            this.dismiss();
                        }
                    }

                    @Override
                    public void cancel1()
                    {
                        // Cancel only closes the dialog.
                        super.cancel();
                    }
                };
                dialog.show();
            }
        }
    }

    /**
     * Starts delete mode from normal mode only. It preselects the pressed row if that row has a
     * device code, then swaps the add and update icons for the delete row and the cancel button.
     */
    @Override
    public void onItemLongClick(int position)
    {
        if (type == 0)
        {
            dels.clear();
            type = 1;
            if (!TextUtils.isEmpty(data.getData().get(position).getDeviceCode()))
            {
                collects.add(data.getData().get(position).getId() + "");
                dels.add(position);
            }
            adapter.edit(position);
            articleDelLL.setVisibility(View.VISIBLE);
            articleTypeUpdate.setVisibility(View.GONE);
            articleTypeAdd.setVisibility(View.GONE);
            articleTypeCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back always finishes with RESULT_OK, but the extras are added only if the current category
     * was renamed. Only back is consumed here; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent intent = new Intent();
            if (isUpdateCurrent)
            {
                intent.putExtra("content", data.getData().get(currentIndex).getContent());
                intent.putExtra("id", data.getData().get(currentIndex).getId() + "");
            }
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.article_type_back, R.id.article_type_delete, R.id.article_type_add, R.id.article_type_update, R.id.article_type_cancel})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.article_type_back:
                // Unlike the back key, this sets a result only after the current category was
                // renamed; otherwise the caller gets the default RESULT_CANCELED.
                if (isUpdateCurrent)
                {
                    Intent intent = new Intent();
                    intent.putExtra("content", data.getData().get(currentIndex).getContent());
                    intent.putExtra("id", data.getData().get(currentIndex).getId() + "");
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.article_type_delete:

                // The confirmation dialog appears only when something is selected, which also
                // keeps deleteType from joining an empty list.
                if (collects.size() > 0)
                {
                    FingerDialog fingerDialog = new FingerDialog(ArticleTypeAC.this, "提示", "确定要删除所选分类？", false)
                    {
                        @Override
                        public void ok()
                        {
                            // delConfirm chooses between the blocking message in delError and the
                            // delete request; the dialog closes either way.
                            if(!delConfirm())
                            {
                                delError();
                            }else {
                                deleteType();
                            }
                            this.dismiss();
                        }

                        @Override
                        public void cancel1()
                        {
                            super.cancel();
                        }
                    };
                    fingerDialog.show();
                }
                break;
            case R.id.article_type_add:
                // Applies the same name checks as the rename dialog.
                FingerDialog dialog = new FingerDialog(this, "新增分类", "请输入分类名称", null)
                {
                    @Override
                    public void ok(String content)
                    {
                        if (TextUtils.isEmpty(content) || content.trim().isEmpty())
                        {
                            ToastUtils.show(ArticleTypeAC.this, "分类名称不能为空");
                        } else if (content.length() > 20)
                        {
                            ToastUtils.show(ArticleTypeAC.this, "分类名称不能超过20个字符");
                        } else
                        {
                            addType(content);
                            this.dismiss();
                        }
                    }

                    @Override
                    public void cancel1()
                    {
                        super.cancel();
                    }
                };
                dialog.show();
                break;
            case R.id.article_type_update:
                // Before the first list response there is no adapter, so the update icon does
                // nothing until then.
                if (adapter == null)
                {
                    break;
                }
                adapter.update();
                articleTypeUpdate.setVisibility(View.GONE);
                articleTypeAdd.setVisibility(View.GONE);
                articleTypeCancel.setVisibility(View.VISIBLE);
                // Mode 2 makes each row tap open the rename dialog.
                type = 2;
                break;
            case R.id.article_type_cancel:
                cancel();
                break;
        }
    }

    /**
     * Returns true, so the delete dialog goes on to deleteType.
     */
    private boolean delConfirm(){
        return true;
    }

    /**
     * Shows a message dialog with only an OK button, because the cancel text is hidden.
     */
    private void delError(){
        FingerDialog dialog = new FingerDialog(ArticleTypeAC.this, "提示", "该分类下有物品，不可直接删除，请先删除物品或修改物品分类", false){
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
     * Leaves delete or update mode. It clears the selection, tells the adapter to drop its
     * selection or edit state for the current mode, and restores the normal toolbar. The cancel
     * button calls it, and so do successful deletes and renames.
     */
    private void cancel()
    {
        collects.clear();
        if (type == 1)
        {
            adapter.unEdit();
        } else if (type == 2)
        {
            adapter.unUpdate();
        }
        articleDelLL.setVisibility(View.GONE);
        articleTypeUpdate.setVisibility(View.VISIBLE);
        articleTypeAdd.setVisibility(View.VISIBLE);
        articleTypeCancel.setVisibility(View.GONE);
        type = 0;

    }

    /**
     * Callback used by all four requests; it dispatches on the TAG value captured when it was
     * created, the kind of the request it belongs to.
     */
    private class MyStringCallback extends StringCallback
    {
        /**
         * Copied when the callback is built, so a later request that changes TAG does not change
         * how this response is handled.
         */
        private final int tag = TAG;

        /**
         * A failure of any request only logs and shows a network toast; the mode and the selection
         * stay as they were.
         */
        @Override
        public void onError(Call call, Exception e, int id)
        {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(ArticleTypeAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String s, int id)
        {
            Log.v("获取成功", s.toString());
            // The body is parsed twice, first as BaseReponse for the status code and then as the
            // bean for this request.
            BaseReponse baseReponse = GsonUtil.GsonToBean(s.toString(), BaseReponse.class);
            // Code 200 is success. Code 500103 passes data.offlineTime to Offline.LoginOffline,
            // and any other code shows the server's message.
            if (baseReponse.getRetCode() == 200)
            {
                if (tag == 1)
                {
                    data = GsonUtil.GsonToBean(s, ArticleTypeListBean.class);
                    // A null list leaves the previous adapter in place, so the old items
                    // stay on screen.
                    if (data.getData() != null)
                    {
                        adapter = new ArticleTypeAdapter(ArticleTypeAC.this, data.getData(), ArticleTypeAC.this, type_id);
                        recyclerView.setAdapter(adapter);
                    }
                }
                if (tag == 2)
                {
                    // Marks the categories as changed and reloads the list so the new entry
                    // appears.
                    Constant.isTypeUpdated = true;
                    getTypes();
                    ToastUtils.show(ArticleTypeAC.this, "保存成功", Toast.LENGTH_SHORT);
                }
                if (tag == 3)
                {
                    Constant.isTypeUpdated = true;
                    // Leaves delete mode before reloading, so no selection from the old list
                    // survives into the new one.
                    cancel();
                    getTypes();
                    ToastUtils.show(ArticleTypeAC.this, "删除成功", Toast.LENGTH_SHORT);
                }
                if (tag == 4)
                {
                    Constant.isTypeUpdated = true;
                    // When the renamed category is the caller's current one, its position is
                    // recorded so back can return its content and id.
                    if (updateArticleId.equals(type_id))
                    {
                        isUpdateCurrent = true;
                        int size = data.getData().size();
                        for (int i = 0; i < size; i++)
                        {
                            if (type_id.equals(data.getData().get(i).getId()))
                            {
                                currentIndex = i;
                                break;
                            }
                        }
                    }
                    cancel();
                    getTypes();
                    ToastUtils.show(ArticleTypeAC.this, "保存成功", Toast.LENGTH_SHORT);
                }
            } else if (baseReponse.getRetCode() == 500103)
            {
                // Reads data.offlineTime; if the field is missing, the JSONException is only
                // printed.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject jsArray = jsonObject.getJSONObject("data");
                    String v = jsArray.getString("offlineTime");
                    Offline.LoginOffline(ArticleTypeAC.this,v);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else
            {
                Toast.makeText(ArticleTypeAC.this, baseReponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Kind of the latest request (1 list, 2 add, 3 delete, 4 rename), read by each new
     * MyStringCallback.
     */
    private int TAG;
}
