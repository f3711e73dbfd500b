/*
 * Shows the item categories of one place, identified by the placeCode intent extra, and lets the
 * user pick, reorder, hide, rename or delete them. In pick mode (type 0), tapping a row returns
 * that category to the caller. In edit mode (type 1), tapping selects a single category for
 * deletion. Each server request sets TAG just before it creates a MyStringCallback, which copies
 * the value and uses it to choose how to handle the reply. Successful changes set hasUpdate, and
 * leaving the screen then returns RESULT_OK.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.example.dell.xiaoyu.ui.adapter.FamilyItemTypeAdapter;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilySuppliesType extends BaseActivity implements FamilyItemTypeAdapter.StartDragListener, FamilyItemTypeAdapter.OnItemClickLitener {

    @BindView(R.id.family_article_type_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.family_article_type_ll)
    LinearLayout articleDelLL;

    @BindView(R.id.family_article_type_add)
    ImageView articleTypeAdd;
    @BindView(R.id.family_article_type_cancel)
    TextView articleTypeCancel;
    @BindView(R.id.family_article_type_update)
    ImageView articleTypeUpdate;
    /**
     * data is the last parsed list response, and list is the same list object taken from it.
     * Because they share one object, drag swaps in list also reorder the positions that
     * onItemClick reads from data.
     */
    private FamilyItemTypeListBean data;
    private List<FamilyItemType> list;

    /**
     * placeCode is read from the intent in init and sent with every request.
     */
    private String placeCode;
    /**
     * Position of the category chosen for deletion. The delete dialog recomputes it by matching
     * ids before using it.
     */
    private int delIndex;

    /**
     * Id of the category being renamed. onItemUpdate sets it and updateType sends it.
     */
    private String updateArticleId;
    // Which request the next callback is answering: 1 list, 2 sort, 3 add, 4 delete, 5 rename
    private int TAG;
    private FamilyItemTypeAdapter adapter;
    /**
     * Comma-joined ids of all categories in their current order, rebuilt before each sort request.
     */
    private StringBuilder newSortIds = new StringBuilder();
    /**
     * Comma-joined ids of only those categories whose enable flag is 1, in the same order.
     */
    private StringBuilder newVisibleSortIds = new StringBuilder();
    /**
     * 0 is pick mode and 1 is edit mode. The update button switches to 1 and cancel switches back
     * to 0.
     */
    private int type = 0;
    /**
     * Ids selected for deletion. The list never holds more than one, because adding a new id first
     * removes index 0.
     */
    private List<String> collects = new ArrayList<>();
    /**
     * Set by any successful change. On leaving, it decides whether the caller receives RESULT_OK.
     */
    private boolean hasUpdate = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_family_supplies_type;
    }

    /**
     * helper is built in a field initializer, so it already exists here. The adapter is attached
     * before getTypes because the list reply calls adapter.update.
     */
    @Override
    protected void init() {
        placeCode = getIntent().getStringExtra("placeCode");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FamilyItemTypeAdapter(this, this);
        adapter.setDragListener(this);
        recyclerView.setAdapter(adapter);
        helper.attachToRecyclerView(recyclerView);
        getTypes();
    }

    private void getTypes() {
        // TAG must be set before new MyStringCallback(), which copies it at construction. All
        // requests share id 100, so the id passed back to the callback cannot tell them apart.
        TAG = 1;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/itemTypeListByPlaceCode");
        Map<String, String> map = new HashMap<>();
        map.put("placeCode", placeCode);
        OkHttpUtils.get().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("\u53d1\u9001:", url + "--" + map.toString());
    }

    /**
     * Long-press dragging is disabled in helper, so a drag starts only when the adapter calls this
     * method.
     */
    @Override
    public void startDragItem(RecyclerView.ViewHolder viewHolder) {
        helper.startDrag(viewHolder);
    }

    @Override
    public void onItemClick(int pos) {
        // Pick mode returns the tapped category's content, and its id as a string, to the caller
        // and closes the screen.
        if (type == 0) {
            Intent i = new Intent();
            i.putExtra("content", data.getData().getList().get(pos).getContent());
            i.putExtra("id", "" + data.getData().getList().get(pos).getId());
            setResult(RESULT_OK, i);
            finish();
        } else if (type == 1) {
            // Only categories with a non-empty place_code can be selected in edit mode.
            if (!TextUtils.isEmpty(data.getData().getList().get(pos).getPlace_code())) {
                String id = data.getData().getList().get(pos).getId() + "";
                boolean containes = false;
                // Tapping the selected id deselects it. The break right after remove ends the loop
                // before the iterator is used again.
                for (String s : collects) {
                    if (s.equals(id)) {
                        collects.remove(s);
                        containes = true;
                        break;
                    }
                }
                // Tapping another category replaces the earlier selection. For example, with
                // collects [5], tapping id 7 leaves collects as [7] and sets delIndex to the
                // tapped position.
                if (!containes) {
                    if (collects.size() > 0) {
                        collects.remove(0);
                    }
                    collects.add(id);
                    delIndex = pos;
                }
                Log.v("collects", collects.toString());
                // adapter.checked(pos) is called whether the row was selected or deselected.
                adapter.checked(pos);
            }
        }

    }

    @Override
    public void onItemUpdate(int pos) {
        // Only categories with a non-empty place_code can be renamed. The dialog opens prefilled
        // with the current name.
        if (!TextUtils.isEmpty(data.getData().getList().get(pos).getPlace_code())) {
            updateArticleId = data.getData().getList().get(pos).getId() + "";
            FingerDialog dialog = new FingerDialog(this, "\u4fee\u6539\u5206\u7c7b", "",
                    data.getData().getList().get(pos).getContent()) {
                @Override
                public void ok(String s) {
                    // Empty or whitespace-only names and names longer than 20 chars are rejected
                    // with a toast. The dialog stays open in those cases, since dismiss runs only
                    // after updateType.
                    if (!TextUtils.isEmpty(s) && !s.trim().isEmpty()) {
                        if (s.length() > 20) {
                            ToastUtils.show(FamilySuppliesType.this, "\u5206\u7c7b\u540d\u79f0\u4e0d\u80fd\u8d85\u8fc720\u4e2a\u5b57\u7b26");
                        } else {
                            updateType(s);
                            dismiss();
                        }
                    } else {
                        ToastUtils.show(FamilySuppliesType.this, "\u5206\u7c7b\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                    }

                }

                @Override
                public void cancel1() {
                    super.cancel();
                }
            };
            dialog.show();
        }
    }

    /**
     * Sends the new name for updateArticleId. On success the callback leaves edit mode and reloads
     * the list.
     */
    private void updateType(String s) {
        TAG = 5;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/updateTypeName");
        Map<String, String> map = new HashMap<>();
        map.put("id", updateArticleId);
        map.put("newName", s);
        map.put("placeCode", placeCode);
        OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("\u53d1\u9001:", url + "--" + map.toString());
    }

    /**
     * Stores the new visible flag on the item, rebuilds both id strings and sends the order. For
     * example, ids 3, 8, 9 with enable 1, 0, 1 give "3,8,9" and "3,9".
     */
    @Override
    public void onItemLongClick(int pos, boolean enable) {
        list.get(pos).setEnable(enable ? 1 : 0);
        newSortIds.delete(0, newSortIds.length());
        newVisibleSortIds.delete(0, newVisibleSortIds.length());
        for (int i = 0; i < list.size(); i++) {
            newSortIds.append(list.get(i).getId()).append(",");
            if (list.get(i).getEnable() == 1) {
                newVisibleSortIds.append(list.get(i).getId()).append(",");
            }
        }
        // Drops the trailing comma. An empty list leaves both builders empty, and the empty
        // strings are sent as they are.
        if (newSortIds.length() > 0) {
            newSortIds.delete(newSortIds.length() - 1, newSortIds.length());
        }
        if (newVisibleSortIds.length() > 0) {
            newVisibleSortIds.delete(newVisibleSortIds.length() - 1, newVisibleSortIds.length());
        }
        Log.v("clearVisible", newVisibleSortIds.toString());
        updateTypeSorts();
    }

    /**
     * The full order goes under newAllTypes and the visible order under newSortIds. On success
     * only hasUpdate is set, because the local list already shows the change.
     */
    private void updateTypeSorts() {
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/updateItemTypeForNewSorts");
        Map<String, String> map = new HashMap<>();
        map.put("newAllTypes", newSortIds.toString());
        map.put("newSortIds", newVisibleSortIds.toString());
        map.put("placeCode", placeCode);
        map.put("userId", user_id);
        OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("\u53d1\u9001:", url + "--" + map.toString());
    }

    /**
     * Posts a new category name for this place. On success the callback sets hasUpdate and reloads
     * the list.
     */
    private void AddType(String s) {
        TAG = 3;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/addItemType2");
        Map<String, String> map = new HashMap<>();
        map.put("typeName", s);
        map.put("placeCode", placeCode);
        map.put("userId", user_id);
        OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("\u53d1\u9001:", url + "--" + map.toString());
    }

    /**
     * Sends the first id in collects, so collects must not be empty. The delete button checks this
     * before calling.
     */
    private void DeleteType() {
        TAG = 4;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/delItemType2");
        Map<String, String> map = new HashMap<>();
        map.put("id", collects.get(0));
        map.put("placeCode", placeCode);
        map.put("userId", user_id);
        OkHttpUtils.post().params(map).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("\u53d1\u9001:", url + "--" + map.toString());
    }

    @OnClick({R.id.family_article_type_back, R.id.family_article_type_add, R.id.family_article_type_update, R.id.family_article_type_cancel, R.id.family_article_type_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.family_article_type_back:
                // The caller receives RESULT_OK only if something changed, and otherwise the
                // activity's default result.
                if (hasUpdate) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.family_article_type_add:
                // The add screen's result comes back through onActivityResult with request code 1.
                Intent i = new Intent(this, FamilyCommonTypeAddAC.class);
                i.putExtra("placeCode", placeCode);
                startActivityForResult(i, 1);
                break;
            case R.id.family_article_type_update:
                // Entering edit mode hides the update and add buttons and shows cancel and the
                // delete bar.
                adapter.edit();

                articleTypeUpdate.setVisibility(View.GONE);
                articleTypeAdd.setVisibility(View.GONE);
                articleTypeCancel.setVisibility(View.VISIBLE);
                articleDelLL.setVisibility(View.VISIBLE);
                type = 1;
                break;
            case R.id.family_article_type_cancel:
                cancel();
                break;
            case R.id.family_article_type_delete:
                // With nothing selected, the delete button does nothing.
                if (collects.size() > 0) {
                    FingerDialog dialog1 = new FingerDialog(this, "\u63d0\u793a", "\u786e\u5b9a\u8981\u5220\u9664\u6240\u9009\u5206\u7c7b\uff1f", false) {
                        @Override
                        public void ok() {
                            // Finds the selected id's position in the current data, which may have
                            // been reloaded or reordered since the selection. The loop does not
                            // break, so the last match wins. With no match, delIndex keeps its
                            // earlier value.
                            for (int k = 0; k < data.getData().getList().size(); k++) {
                                if (collects.get(0).equals(data.getData().getList().get(k).getId() + "")) {
                                    delIndex = k;
                                }
                            }
                            // A category whose itemCount is above 0 is not sent for deletion; an
                            // explanation dialog is shown instead.
                            if (data.getData().getList().get(delIndex).getItemCount() > 0) {
                                delError();
                            } else {
                                DeleteType();
                            }
                            dismiss();
                        }

                        @Override
                        public void cancel1() {
                            super.cancel();
                        }
                    };
                    dialog1.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, marks the screen as changed and reloads the
        // categories.
        if (resultCode == RESULT_OK) {
            hasUpdate = true;
            getTypes();
        }

    }

    /**
     * Information-only dialog: the cancel text is hidden and ok just closes it.
     */
    private void delError() {
        FingerDialog fingerDialog = new FingerDialog(this, "\u63d0\u793a",
                "\u8be5\u5206\u7c7b\u4e0b\u6709\u7269\u54c1\uff0c\u4e0d\u53ef\u76f4\u63a5\u5220\u9664\uff0c\u8bf7\u5148\u5220\u9664\u7269\u54c1\u6216\u4fee\u6539\u7269\u54c1\u5206\u7c7b",
                false) {
            @Override
            public void ok() {
                super.ok();
                dismiss();
            }
        };
        fingerDialog.setCancelTextInVisible();
        fingerDialog.show();
    }

    @Override
    protected void unInit() {

    }

    /**
     * Leaves edit mode and clears the selection. The adapter is told to stop editing only if edit
     * mode was active.
     */
    private void cancel() {
        collects.clear();
        if (type == 1) {
            adapter.unEdit();
        }
        articleDelLL.setVisibility(View.GONE);
        articleTypeUpdate.setVisibility(View.VISIBLE);
        articleTypeAdd.setVisibility(View.VISIBLE);
        articleTypeCancel.setVisibility(View.GONE);
        type = 0;
    }

    /**
     * Allows vertical dragging only; swipe flags are 0, so onSwiped does nothing.
     */
    private ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Swaps the two items in list while the drag moves. Because list is shared with data,
            // later taps see the new order.
            Collections.swap(list, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // With false returned, ItemTouchHelper does not call onMoved; the data change and the
            // notify have already happened above.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        // Runs when a drag ends. It rebuilds both id strings the same way as onItemLongClick,
        // refreshes the adapter and sends the order, even when the order is unchanged.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            newSortIds.delete(0, newSortIds.length());
            newVisibleSortIds.delete(0, newVisibleSortIds.length());
            for (int i = 0; i < list.size(); i++) {
                newSortIds.append(list.get(i).getId()).append(",");
                if (list.get(i).getEnable() == 1) {
                    newVisibleSortIds.append(list.get(i).getId()).append(",");
                }
            }
            if (newSortIds.length() > 0) {
                newSortIds.delete(newSortIds.length() - 1, newSortIds.length());
            }
            if (newVisibleSortIds.length() > 0) {
                newVisibleSortIds.delete(newVisibleSortIds.length() - 1, newVisibleSortIds.length());
            }
            Log.v("clear", newSortIds.toString());
            Log.v("clearVisible", newVisibleSortIds.toString());
            adapter.update(list);
            updateTypeSorts();
        }
    });


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the back button. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUpdate) {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handles the reply to one request. A retCode of 200 is dispatched on the copied TAG. 500103
     * reads data.offlineTime and passes it to Offline.LoginOffline. Any other code shows the
     * server's message.
     */
    private class MyStringCallback extends StringCallback {
        // Each callback keeps the request kind that was current when it was created.
        private final int TAG = FamilySuppliesType.this.TAG;

        @Override
        public void onError(Call call, Exception e, int i) {
            // Any network failure only shows a toast. Local state is left as it was, so after a
            // failed sort request the on-screen order stays changed while hasUpdate stays false.
            e.printStackTrace();
            Log.v("\u83b7\u53d6\u5931\u8d25", call.toString() + "++++" + e.toString());
            Toast.makeText(FamilySuppliesType.this, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String s, int i) {
            Log.v("\u83b7\u53d6\u6210\u529f", s);
            // The reply is parsed twice: first as BaseReponse to read the code, then into the bean
            // for the specific request.
            BaseReponse reponse = GsonUtil.GsonToBean(s, BaseReponse.class);
            if (reponse.getRetCode() == 200) {
                if (TAG == 1) {
                    data = GsonUtil.GsonToBean(s, FamilyItemTypeListBean.class);
                    list = data.getData().getList();
                    // A null list leaves the adapter showing its previous rows, although data has
                    // already been replaced.
                    if (list != null) {
                        adapter.update(list);
                    }
                } else if (TAG == 2) {
                    hasUpdate = true;
                } else if (TAG == 3) {
                    hasUpdate = true;
                    // Reloads after an add so that data and list match the server.
                    getTypes();
                    ToastUtils.show(FamilySuppliesType.this, "\u4fdd\u5b58\u6210\u529f", 0);

                } else if (TAG == 4) {
                    hasUpdate = true;
                    // Delete and rename both leave edit mode, which clears the selection, before
                    // reloading.
                    cancel();
                    getTypes();
                    ToastUtils.show(FamilySuppliesType.this, "\u4fdd\u5b58\u6210\u529f", 0);
                } else if (TAG == 5) {
                    hasUpdate = true;
                    cancel();
                    getTypes();
                    ToastUtils.show(FamilySuppliesType.this, "\u4fdd\u5b58\u6210\u529f", 0);
                }
            } else if (reponse.getRetCode() == 500103) {
                try {
                    JSONObject object = new JSONObject(s);
                    JSONObject object1 = object.getJSONObject("data");
                    String offline = object1.getString("offlineTime");
                    Offline.LoginOffline(FamilySuppliesType.this, offline);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(FamilySuppliesType.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
