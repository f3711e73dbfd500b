/*
 * Shows one company supply fetched by id and lets the user change its count, mark it
 * expired-and-handled, edit it, or delete it. onResume() calls getInfo() each time the screen is
 * shown, so it also reloads after the edit screen closes. Every action posts through request(),
 * which adds the item id and userId. Each callback carries its own tag: TAG_CHANGE actions reload
 * the record whether they succeed or fail, a load fills the views through show(), and a delete
 * closes the screen.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.DateUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONObject;

/**
 * One office supply, loaded by its "id" extra: its details, its stock counted up and down, the
 * handling of an expired one, editing and deleting. Returns RESULT_OK when it was deleted.
 */
public class OfficeSuppliesDetailAC extends BaseActivity {
    @BindView(R.id.supplies_detail_back)
    ImageButton articleDetailBack;
    @BindView(R.id.tv_supplies_detail_edit)
    TextView tvArticleDetailEdit;
    @BindView(R.id.supplies_detail_img)
    ImageView articleDetailImg;
    @BindView(R.id.supplies_detail_txt)
    TextView articleDetailTxt;
    @BindView(R.id.supplies_detail_spec)
    TextView articleDetailSpec;
    @BindView(R.id.supplies_detail_type)
    TextView articleDetailType;
    @BindView(R.id.supplies_detail_location)
    TextView articleDetailLocation;
    @BindView(R.id.supplies_detail_time)
    TextView articleDetailTime;
    @BindView(R.id.tv_supplies_num_detail)
    TextView tvArticleNumDetail;
    @BindView(R.id.tv_supplies_detail_warn_num)
    TextView tvArticleDetailWarnNum;
    @BindView(R.id.tv_supplies_detail_over_date)
    TextView tvArticleDetailOverDate;
    @BindView(R.id.tv_supplies_detail_remain_date)
    TextView tvArticleDetailRemainDate;
    @BindView(R.id.tv_supplies_detail_remark)
    TextView tvArticleDetailRemark;
    @BindView(R.id.supplies_detail_delete)
    Button articleDetailPost;
    @BindView(R.id.ll_supplies_detail_remark)
    LinearLayout llRemark;
    @BindView(R.id.supplies_detail_overdue)
    TextView articleDetailOverdue;
    @BindView(R.id.supplies_detail_process)
    TextView articleDetailProcess;
    @BindView(R.id.supplies_detail_num_ll1)
    LinearLayout articleDetailNumLl1;
    @BindView(R.id.supplies_detail_num_view)
    View articleDetailNumView;
    @BindView(R.id.supplies_detail_num_ll2)
    LinearLayout articleDetailNumLl2;
    @BindView(R.id.supplies_detail_num_ll)
    LinearLayout articleDetailNumLl;
    @BindView(R.id.supplies_detail_over_date_ll1)
    LinearLayout articleDetailOverDateLl1;
    @BindView(R.id.supplies_detail_over_date_view)
    View articleDetailOverDateView;
    @BindView(R.id.supplies_detail_over_date_ll2)
    LinearLayout articleDetailOverDateLl2;
    @BindView(R.id.supplies_detail_over_date_ll)
    LinearLayout articleDetailOverDateLl;
    @BindView(R.id.tv_supplies_detail_num_minus)
    TextView tvArticleDetailNumMinus;
    @BindView(R.id.tv_supplies_detail_num_add)
    TextView tvArticleDetailNumAdd;
    @BindView(R.id.tv_supplies_price_detail)
    TextView tvPrice;
    @BindView(R.id.tv_supplies_priceToal_detail)
    TextView tvTotalPrice;

    private static final int TAG_INFO = 1;
    private static final int TAG_CHANGE = 2;
    private static final int TAG_DELETE = 3;
    private String id;
    private String placeCode;
    /**
     * Stock count from the latest load. It is updated before the server confirms a change, and the
     * reload that follows either succeeds or not replaces it.
     */
    private int num;

    @Override
    protected int getLayout() {
        return R.layout.office_supplies_detail_ac;
    }

    @Override
    protected void init() {
        // The list hands on the id as a number and the search as the search result's id.
        id = String.valueOf(getIntent().getExtras().get("id"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than init so that changes saved in OfficeSuppliesAddAC appear
        // on return.
        getInfo();
    }

    @Override
    protected void unInit() {
    }

    @OnClick({R.id.supplies_detail_back, R.id.tv_supplies_detail_edit, R.id.supplies_detail_img, R.id.supplies_detail_delete,
            R.id.supplies_detail_process, R.id.tv_supplies_detail_num_minus, R.id.tv_supplies_detail_num_add})
    public void onViewClicked(View view) {
        Map<String, String> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.supplies_detail_back:
                finish();
                break;
            case R.id.tv_supplies_detail_edit:
                Intent intent = new Intent(this, OfficeSuppliesAddAC.class);
                // placeCode is known only after a load; before that it is null.
                intent.putExtra("placeCode", placeCode);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_supplies_detail_num_minus:
            case R.id.tv_supplies_detail_num_add:
                // The count is recomputed from num rather than from the label. A press at 0 on
                // minus would give -1 and is ignored.
                int changed = view.getId() == R.id.tv_supplies_detail_num_add ? num + 1 : num - 1;
                if (changed < 0) {
                    return;
                }
                params.put("num", String.valueOf(changed));
                request(TAG_CHANGE, "placeItem/updateItemNum", params);
                // The local count changes right after sending, so quick taps build on each other:
                // starting from 3, two plus taps send 4 and then 5.
                num = changed;
                break;
            case R.id.supplies_detail_process:
                // Sends only the id and userId; after the reply, the reload hides the expired
                // notice.
                request(TAG_CHANGE, "placeItem/overdueItemChecked", params);
                break;
            case R.id.supplies_detail_delete:
                new CancelOrOkDialog(this, "确定删除该物品？") {
                    @Override
                    public void ok() {
                        Map<String, String> ids = new HashMap<>();
                        // The delete call takes a list of ids, each followed by a comma, so one
                        // item is sent as "42,".
                        ids.put("ids", id + ",");
                        request(TAG_DELETE, "placeItem/deletes", ids);
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                }.show();
                break;
        }
    }

    private void getInfo() {
        // Sends an empty map because request() fills in id and userId.
        request(TAG_INFO, "placeItem/getInfoById", new HashMap<String, String>());
    }

    /**
     * Every call targets this screen's item: id and userId are added to whatever params the action
     * set.
     */
    private void request(int tag, String path, Map<String, String> params) {
        params.put("id", id);
        params.put("userId", user_id);
        String url = String.format(NetField.ENTERPRISE, path);
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback(tag));
        Log.v("发送:", url + "--" + params.toString());
    }

    private void show(JSONObject item) {
        placeCode = item.optString("placeCode");
        // The count and price come from the record; optInt and optDouble fall back to 0 when a
        // field is missing or not a number.
        num = item.optInt("num");
        String unit = item.optString("unit");
        double price = item.optDouble("price", 0);
        articleDetailTxt.setText(item.optString("content"));
        articleDetailSpec.setText(item.optString("specification"));
        articleDetailType.setText(item.optString("typeContent"));
        articleDetailLocation.setText(item.optString("locationContent"));
        articleDetailTime.setText(DateUtils.parseDate(item.optString("add_time")));
        tvArticleNumDetail.setText(num + unit);
        tvPrice.setText(String.format(Locale.US, "%.2f元", price));
        // The total is price times count, both shown to two decimals with Locale.US so the
        // separator is a dot: 2.5 times 4 gives "10.00元".
        tvTotalPrice.setText(String.format(Locale.US, "%.2f元", price * num));
        boolean warn = "1".equals(item.optString("num_warn_status"));
        // The warning row follows num_warn_status, though its text is filled in either way.
        articleDetailNumLl2.setVisibility(warn ? View.VISIBLE : View.GONE);
        articleDetailNumView.setVisibility(warn ? View.VISIBLE : View.GONE);
        tvArticleDetailWarnNum.setText(item.optString("num_warn") + unit);
        String overdueDate = item.optString("overdue_date");
        boolean remind = "1".equals(item.optString("overdue_warn_status"));
        // The expiry block is hidden when there is no expiry date; inside it, the reminder row
        // follows overdue_warn_status.
        articleDetailOverDateLl.setVisibility(TextUtils.isEmpty(overdueDate) ? View.GONE : View.VISIBLE);
        articleDetailOverDateLl2.setVisibility(remind ? View.VISIBLE : View.GONE);
        articleDetailOverDateView.setVisibility(remind ? View.VISIBLE : View.GONE);
        tvArticleDetailOverDate.setText(overdueDate);
        tvArticleDetailRemainDate.setText(item.optString("overdue_warn_date"));
        // An expired supply shows so until it is handled.
        boolean overdue = !TextUtils.isEmpty(overdueDate) && !DateUtils.compareDate(DateUtils.getCurrentYMD(), overdueDate)
                && !"1".equals(item.optString("overdue_checked"));
        articleDetailOverdue.setVisibility(overdue ? View.VISIBLE : View.GONE);
        articleDetailProcess.setVisibility(overdue ? View.VISIBLE : View.GONE);
        String remark = item.optString("remark");
        llRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        tvArticleDetailRemark.setText(remark);
        String image = item.optString("image_url");
        // The picture view is hidden when image_url is empty; Glide is called either way.
        articleDetailImg.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
        Glide.with(this).load(image).into(articleDetailImg);
    }

    private class MyStringCallback extends StringCallback {
        /**
         * Kept for each request, so replies that arrive out of order are still handled by their
         * own kind.
         */
        private final int tag;

        MyStringCallback(int tag) {
            this.tag = tag;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(OfficeSuppliesDetailAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            // A failed count change or expiry handling reloads the record so the optimistic num
            // and the labels go back to the server's values.
            if (tag == TAG_CHANGE) {
                getInfo();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("物品详情", response);
            try {
                JSONObject object = new JSONObject(response);
                int retCode = object.getInt("retCode");
                if (retCode == 200) {
                    if (tag == TAG_INFO) {
                        show(object.getJSONObject("data"));
                    } else if (tag == TAG_CHANGE) {
                        // A successful change shows the server's state by reloading rather than by
                        // editing the views locally.
                        getInfo();
                    } else {
                        Toast.makeText(OfficeSuppliesDetailAC.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK is set only after a delete, so the caller can drop the item.
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (retCode == 500103) {
                    Offline.LoginOffline(OfficeSuppliesDetailAC.this, object.getJSONObject("data").getString("offlineTime"));
                } else {
                    Toast.makeText(OfficeSuppliesDetailAC.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    // When the server refuses a change, it also reloads to undo the local count.
                    if (tag == TAG_CHANGE) {
                        getInfo();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
