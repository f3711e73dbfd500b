/*
 * Builds the add-or-edit form for one company supply and saves it to the enterprise server. With
 * an "id" extra, init() requests the stored record, and show() fills the form and the fields that
 * save() sends back. The type, location and picture screens report back through onActivityResult,
 * which updates type_id, location_id and picture. The date dialogs set overdue_date and
 * overdue_warn_date. Every request goes through request(), which records its kind in TAG so the
 * single callback can tell a loaded record from a finished save.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.DateUtils;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyCommonType;
import com.example.dell.xiaoyu.ui.Activity.article.ScanAndTakePicAC;
import com.example.dell.xiaoyu.ui.other.BitmapUtil;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.zxing.common.BitmapUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONObject;

/**
 * Adds an office supply to a company, or with an "id" extra changes that one: name, quantity,
 * unit, specification, unit price, a warning when the stock falls to a level, an expiry date with
 * a reminder date, a remark, and its type (FamilyCommonType) and storage place (SuppliesLocAc) among
 * the company's, and a picture taken or picked as for home items (ScanAndTakePicAC). Started with
 * the company code as "placeCode"; returns RESULT_OK once saved.
 */
public class OfficeSuppliesAddAC extends BaseActivity {
    @BindView(R.id.supplies_add_back)
    ImageButton suppliesListBack;
    @BindView(R.id.ed_supplies_add)
    EditText edArticleAdd;
    @BindView(R.id.iv_supplies_add)
    ImageView ivArticleAdd;
    @BindView(R.id.iv_supplies_update)
    ImageView ivArticleUpdate;
    @BindView(R.id.supplies_add_post)
    Button btnFeedback;
    @BindView(R.id.tv_supplies_num_minus)
    TextView tvArticleNumMinus;
    @BindView(R.id.tv_supplies_num)
    TextView tvArticleNum;
    @BindView(R.id.tv_supplies_num_add)
    TextView tvArticleNumAdd;
    @BindView(R.id.sw_supplies_warn)
    Switch swArticleWarn;
    @BindView(R.id.sw_supplies_over_warn)
    Switch swArticleOverWarn;
    @BindView(R.id.tv_supplies_over_date)
    TextView tvArticleOverDate;
    @BindView(R.id.tv_supplies_remain_date)
    TextView tvArticleRemainDate;
    @BindView(R.id.ed_supplies_unit)
    EditText edArticleUnit;
    @BindView(R.id.ed_supplies_spec)
    EditText edArticleSpec;
    @BindView(R.id.ed_supplies_warn_num)
    EditText edArticleWarnNum;
    @BindView(R.id.ed_supplies_remark)
    EditText edArticleRemark;
    @BindView(R.id.ed_supplies_price)
    EditText edPrice;
    @BindView(R.id.titlebar)
    TextView titlebar;
    @BindView(R.id.tv_supplies_type)
    TextView tvArticleType;
    @BindView(R.id.tv_supplies_loc)
    TextView tvArticleLoc;
    @BindView(R.id.ll_supplies_warn_num)
    LinearLayout llArticleWarnNum;
    @BindView(R.id.ll_supplies_remain_date)
    LinearLayout llArticleRemainDate;
    @BindView(R.id.iv_supplies_del)
    ImageView ivPicDel;
    @BindView(R.id.supplies_add_scroll)
    ScrollView scrollView;
    @BindView(R.id.warn_line)
    View warn_line;
    @BindView(R.id.date_line)
    View date_line;

    private static final int TAG_INFO = 1;
    private static final int TAG_SAVE = 2;
    private static final int REQUEST_TYPE = 1;
    private static final int REQUEST_LOC = 2;
    private static final int REQUEST_PIC = 3;
    /**
     * Kind of the latest request, TAG_INFO or TAG_SAVE, read by MyStringCallback when any response
     * arrives; each call to request() overwrites it.
     */
    private int TAG;
    private String placeCode;
    private String id;
    /**
     * Both dates are kept as "yyyy-MM-dd" strings, set by pickDate() or show(), and stay "" until
     * one is chosen; check() and save() read them rather than the TextViews.
     */
    private String overdue_date = "";
    private String overdue_warn_date = "";
    /**
     * Ids chosen in FamilyCommonType and SuppliesLocAc, passed back to those screens to mark the
     * current choice and sent as-is with the save, "" when none.
     */
    private String type_id = "";
    private String location_id = "";
    /** A new picture, sent with the save; pictureUrl is the stored one's, "" once it is deleted. */
    private File picture;
    private String pictureUrl = "";

    @Override
    protected int getLayout() {
        return R.layout.office_supplies_add_ac;
    }

    @Override
    protected void init() {
        placeCode = getIntent().getStringExtra("placeCode");
        id = getIntent().getStringExtra("id");
        // A missing "id" means a new item; with one, the same form edits the stored record and
        // save() posts to the update path.
        titlebar.setText(id == null ? "添加物品" : "编辑物品");
        // The count must always hold digits, because onViewClicked parses it on every click before
        // it knows which view was tapped.
        tvArticleNum.setText("1");
        ivArticleUpdate.setVisibility(View.GONE);
        ivPicDel.setVisibility(View.GONE);
        // Only the name field gets the emoji filter; the other text fields take any input.
        edArticleAdd.setFilters(new android.text.InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this)});
        // The switch listeners show or hide the rows that belong to them, so show() only needs to
        // call setChecked to get the right rows.
        swArticleWarn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llArticleWarnNum.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                warn_line.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        swArticleOverWarn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llArticleRemainDate.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                date_line.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Both option rows start hidden to match the unchecked switches, since the listeners only
        // fire on a change.
        llArticleWarnNum.setVisibility(View.GONE);
        warn_line.setVisibility(View.GONE);
        llArticleRemainDate.setVisibility(View.GONE);
        date_line.setVisibility(View.GONE);
        // Only edit mode loads the record; when the response arrives, show() overwrites the
        // defaults set above.
        if (id != null) {
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            request(TAG_INFO, "placeItem/getInfoById", params);
        }
    }

    @Override
    protected void unInit() {
    }

    @OnClick({R.id.supplies_add_back, R.id.iv_supplies_add, R.id.supplies_add_post, R.id.tv_supplies_num_minus,
            R.id.tv_supplies_num, R.id.tv_supplies_num_add, R.id.ll_supplies_remain_date, R.id.iv_supplies_del,
            R.id.tv_supplies_over_date_ll, R.id.tv_supplies_type_ll, R.id.tv_supplies_loc_ll})
    public void onViewClicked(View view) {
        // Parsed up front for the minus and plus cases; the other cases ignore it.
        int num = Integer.parseInt(tvArticleNum.getText().toString());
        switch (view.getId()) {
            case R.id.supplies_add_back:
                finish();
                break;
            case R.id.iv_supplies_add:
                // The picture screen opens only once camera permission is granted; a denial does
                // nothing.
                PermissionX.init(this).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            startActivityForResult(new Intent(OfficeSuppliesAddAC.this, ScanAndTakePicAC.class), REQUEST_PIC);
                        }
                    }
                });
                break;
            case R.id.iv_supplies_del:
                // Clearing both fields means the next save sends no file and an empty "url", so
                // the stored picture is dropped.
                picture = null;
                pictureUrl = "";
                ivArticleAdd.setImageResource(R.drawable.iv_article_pic_add);
                ivPicDel.setVisibility(View.GONE);
                break;
            case R.id.tv_supplies_num_minus:
                // The count stops at 0; minus at 0 leaves it unchanged.
                if (num > 0) {
                    tvArticleNum.setText(String.valueOf(num - 1));
                }
                break;
            case R.id.tv_supplies_num_add:
                tvArticleNum.setText(String.valueOf(num + 1));
                break;
            case R.id.tv_supplies_num:
                FingerDialog dialog = new FingerDialog(this, "请输入数量", "请输入数量", null) {
                    @Override
                    public void ok(String message) {
                        // Entries longer than 9 characters are refused, which keeps
                        // Integer.parseInt in range (999999999 is below 2147483647). Parsing also
                        // removes leading zeros, so "007" is shown as "7".
                        if (!InputCheckUtils.isNumeric(message.trim()) || message.trim().length() > 9) {
                            Toast.makeText(OfficeSuppliesAddAC.this, "请输入数字", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The dialog stays open on bad input and is dismissed only after a valid
                        // number is set.
                        tvArticleNum.setText(String.valueOf(Integer.parseInt(message.trim())));
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                };
                dialog.setInputTypeNumber();
                dialog.show();
                break;
            case R.id.tv_supplies_over_date_ll:
                pickDate(tvArticleOverDate, true);
                break;
            case R.id.ll_supplies_remain_date:
                pickDate(tvArticleRemainDate, false);
                break;
            case R.id.supplies_add_post:
                // Nothing is sent until every rule in check() passes.
                if (check()) {
                    save();
                }
                break;
            case R.id.tv_supplies_type_ll:
                Intent type = new Intent(this, FamilyCommonType.class);
                type.putExtra("placeCode", placeCode);
                // The current type_id and location_id are passed on so the picker can show the
                // present choice.
                type.putExtra("type_id", type_id);
                startActivityForResult(type, REQUEST_TYPE);
                break;
            case R.id.tv_supplies_loc_ll:
                Intent loc = new Intent(this, SuppliesLocAc.class);
                loc.putExtra("placeCode", placeCode);
                loc.putExtra("location_id", location_id);
                startActivityForResult(loc, REQUEST_LOC);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or results with no data leave the form unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_TYPE) {
                type_id = data.getStringExtra("id");
                tvArticleType.setText(data.getStringExtra("content"));
            } else if (requestCode == REQUEST_LOC) {
                location_id = data.getStringExtra("id");
                tvArticleLoc.setText(data.getStringExtra("content"));
            } else if (requestCode == REQUEST_PIC && !"3".equals(data.getStringExtra("type"))) {
                // A photo ("1") compressed in place as the home's add screen does, or an album
                // picture ("2") compressed into a copy in the cache.
                boolean photo = "1".equals(data.getStringExtra("type"));
                String source = photo ? data.getStringExtra("imagePath") : BitmapUtil.getPath(this, data.getData());
                // A photo is overwritten at its own path. An album picture is written to the cache
                // under the same file name, so the user's original file is left unchanged.
                String path = photo ? source : new File(getCacheDir(), new File(source).getName()).getPath();
                BitmapUtil.saveBitmapFile(path, BitmapUtils.getCompressedBitmap(source));
                // The new file is attached to the next request; pictureUrl keeps the old value,
                // and the server gets both.
                picture = new File(path);
                ivArticleAdd.setImageBitmap(BitmapFactory.decodeFile(path));
                ivPicDel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One dialog serves both dates: overdue picks which field the chosen day goes into, and view
     * is where it is shown.
     */
    private void pickDate(final TextView view, final boolean overdue) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The day is stored as year-month-day with dashes, the form check() passes to
                // DateUtils.compareDate and the form sent to the server.
                String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (overdue) {
                    overdue_date = day;
                } else {
                    overdue_warn_date = day;
                }
                view.setText(day);
            }
        });
        dialog.show();
    }

    /**
     * Runs the rules in order and shows one toast for the first that fails, so each rule can
     * assume the earlier ones passed.
     */
    private boolean check() {
        String name = edArticleAdd.getText().toString();
        String message = null;
        if (TextUtils.isEmpty(name)) {
            message = "请输入物品名称";
        } else if (InputCheckUtils.isBlankString(name)) {
            message = "物品名称不能为空格字符";
        } else if (name.length() > 64) {
            message = "物品名称不能超过64个字";
        } else if (edArticleRemark.getText().length() > 500) {
            message = "备注内容不能超过500字";
        } else if (!TextUtils.isEmpty(edPrice.getText()) && !edPrice.getText().toString().matches("\\d{1,8}(\\.\\d{1,2})?")) {
            message = "请输入正确的单价";
        } else if (swArticleWarn.isChecked() && (!InputCheckUtils.isNumeric(edArticleWarnNum.getText().toString())
                || edArticleWarnNum.getText().length() > 9)) {
            message = "请输入预警数量";
        } else if (swArticleWarn.isChecked()
                && Long.parseLong(edArticleWarnNum.getText().toString()) > Long.parseLong(tvArticleNum.getText().toString())) {
            message = "预警数量不能大于总数量";
        } else if (swArticleOverWarn.isChecked() && (TextUtils.isEmpty(overdue_date) || TextUtils.isEmpty(overdue_warn_date))) {
            message = "请选择过期日期和提醒日期";
        } else if (swArticleOverWarn.isChecked() && !DateUtils.compareDate(overdue_warn_date, overdue_date)) {
            message = "提醒日期要小于过期日期";
        }
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void save() {
        Map<String, String> params = new HashMap<>();
        // Only an edit sends the id; its absence is what makes the server treat the post as an
        // add.
        if (id != null) {
            params.put("id", id);
        }
        params.put("content", edArticleAdd.getText().toString());
        params.put("num", tvArticleNum.getText().toString());
        params.put("unit", edArticleUnit.getText().toString());
        params.put("specification", edArticleSpec.getText().toString());
        params.put("price", edPrice.getText().toString());
        params.put("num_warn_status", swArticleWarn.isChecked() ? "1" : "0");
        // With the warning off, a level of "0" is sent whatever the field holds. Likewise, the
        // reminder date is sent empty when its switch is off, while overdue_date is always sent.
        params.put("num_warn", swArticleWarn.isChecked() ? edArticleWarnNum.getText().toString() : "0");
        params.put("overdue_date", overdue_date);
        params.put("overdue_warn_status", swArticleOverWarn.isChecked() ? "1" : "0");
        params.put("overdue_warn_date", swArticleOverWarn.isChecked() ? overdue_warn_date : "");
        params.put("remark", edArticleRemark.getText().toString());
        params.put("type_id", type_id);
        params.put("location_id", location_id);
        // The stored picture's url goes back so that an edit without a new picture keeps it; it is
        // "" after deletion or for a new item.
        params.put("url", pictureUrl);
        request(TAG_SAVE, id == null ? "placeItem/add" : "placeItem/update", params);
    }

    /**
     * Shared by the load and the save. It adds userId, adds placeCode when one is known, and
     * attaches the picture file whenever one has been chosen.
     */
    private void request(int tag, String path, Map<String, String> params) {
        TAG = tag;
        params.put("userId", user_id);
        if (placeCode != null) {
            params.put("placeCode", placeCode);
        }
        // NetField.ENTERPRISE is a format string that takes the endpoint path.
        String url = String.format(NetField.ENTERPRISE, path);
        PostFormBuilder post = OkHttpUtils.post();
        if (picture != null) {
            post.addFile("file", picture.getName(), picture);
        }
        // The login token comes from equipment_id, and every request uses the same OkHttpUtils id
        // of 100, so callbacks rely on TAG, not on that id.
        post.params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Fills the form from a loaded record. The placeCode in the record replaces the one from the
     * intent, so the save goes to the record's own company.
     */
    private void show(JSONObject item) {
        placeCode = item.optString("placeCode");
        edArticleAdd.setText(item.optString("content"));
        tvArticleNum.setText(String.valueOf(item.optInt("num")));
        edArticleUnit.setText(item.optString("unit"));
        edArticleSpec.setText(item.optString("specification"));
        edPrice.setText(item.optString("price"));
        edArticleRemark.setText(item.optString("remark"));
        // setChecked fires the listeners set in init(), which show the warning and date rows for a
        // checked switch.
        swArticleWarn.setChecked("1".equals(item.optString("num_warn_status")));
        edArticleWarnNum.setText(item.optString("num_warn"));
        overdue_date = item.optString("overdue_date");
        overdue_warn_date = item.optString("overdue_warn_date");
        tvArticleOverDate.setText(overdue_date);
        tvArticleRemainDate.setText(overdue_warn_date);
        swArticleOverWarn.setChecked("1".equals(item.optString("overdue_warn_status")));
        type_id = item.optString("type_id");
        location_id = item.optString("location_id");
        tvArticleType.setText(item.optString("typeContent"));
        tvArticleLoc.setText(item.optString("locationContent"));
        // "url" is the value sent back on save, while "image_url" is only used to display the
        // picture.
        pictureUrl = item.optString("url");
        if (!TextUtils.isEmpty(item.optString("image_url"))) {
            Glide.with(this).load(item.optString("image_url")).into(ivArticleAdd);
            ivPicDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One callback type handles both requests and relies on the shared TAG to interpret the data.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(OfficeSuppliesAddAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("保存物品", response);
            try {
                JSONObject object = new JSONObject(response);
                int retCode = object.getInt("retCode");
                if (retCode == 200) {
                    // A loaded record fills the form; a finished save reports RESULT_OK to the
                    // caller and closes the screen.
                    if (TAG == TAG_INFO) {
                        show(object.getJSONObject("data"));
                    } else {
                        Toast.makeText(OfficeSuppliesAddAC.this, "保存成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (retCode == 500103) {
                    Offline.LoginOffline(OfficeSuppliesAddAC.this, object.getJSONObject("data").getString("offlineTime"));
                } else {
                    Toast.makeText(OfficeSuppliesAddAC.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
