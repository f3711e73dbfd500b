/*
 * Lets the user add a new household article or edit an existing one, then sends the form to the
 * server as a POST, with the picture as a file part when there is one. init() reads the type,
 * room, place code and optional Article from the starting Intent; a non-null Article switches the
 * screen to edit mode and fills the form. Clicks go through onViewClicked, which opens pickers and
 * sub-activities whose results come back in onActivityResult and land in shared fields such as
 * type_id, placeLocationId and tempFile. The camera screen can also trigger a barcode lookup, or a
 * token request followed by image classification; MyStringCallback2 handles these in turn by
 * checking the TAG field. Saving copies the form into fields, validates them in checkData, and
 * sends them through post() or update(), whose reply MyStringCallback handles.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.ArticleType;
import com.example.dell.xiaoyu.bean.BarCodeBean;
import com.example.dell.xiaoyu.bean.BarCodeInfo;
import com.example.dell.xiaoyu.bean.ImageCognitonBeam;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.DateUtils;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.article.ScanAndTakePicAC;
import com.example.dell.xiaoyu.ui.adapter.ItemResultAdapter;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;
import com.example.dell.xiaoyu.ui.other.Base64Util;
import com.example.dell.xiaoyu.ui.other.BitmapUtil;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.FileUtil;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.LoadingDialog;
import com.example.dell.xiaoyu.zxing.common.BitmapUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form state lives in string fields that post() and update() fill from the views just before
 * validating and sending. The views are bound by ButterKnife in onCreate.
 */
public class FamilyArticleAddAC extends BaseActivity {
    @BindView(R.id.article_add_back)
    ImageButton articleListBack;

    @BindView(R.id.article_add_post)
    Button btnFeedback;
    @BindView(R.id.iv_article_add)
    ImageView ivArticleAdd;
    @BindView(R.id.iv_article_update)
    ImageView ivArticleUpdate;
    @BindView(R.id.titlebar)
    TextView titlebar;
    @BindView(R.id.iv_article_del)
    ImageView ivPicDel;
    @BindView(R.id.article_add_scroll)
    ScrollView scrollView;
    @BindView(R.id.tv_article_type)
    TextView tvArticleType;
    @BindView(R.id.tv_article_loc)
    TextView tvArticleLoc;
    @BindView(R.id.ed_article_add)
    EditText edArticleAdd;
    @BindView(R.id.ed_article_unit)
    EditText edArticleUnit;
    @BindView(R.id.sw_article_warn)
    Switch swArticleWarn;
    @BindView(R.id.tv_article_num_minus) TextView tvArticleNumMinus;
    @BindView(R.id.tv_article_num) TextView tvArticleNum;
    @BindView(R.id.tv_article_num_add)TextView tvArticleNumAdd;
    @BindView(R.id.sw_article_over_warn)
    Switch swArticleOverWarn;
    @BindView(R.id.tv_article_over_date) TextView tvArticleOverDate;
    @BindView(R.id.tv_article_remain_date) TextView tvArticleRemainDate;
    @BindView(R.id.ll_article_warn_num)
    LinearLayout llArticleWarnNum;
    @BindView(R.id.ll_article_remain_date)
    LinearLayout llArticleRemainDate;
    @BindView(R.id.warn_line)
    View warn_line;
    @BindView(R.id.date_line)
    View date_line;
    @BindView(R.id.ed_article_warn_num)
    EditText edArticleWarnNum;
    @BindView(R.id.ed_article_remark)
    EditText edArticleRemark;
    @BindView(R.id.ed_article_spec)
    EditText edArticleSpec;
    private LoadingDialog loadingDialog;
    /**
     * Set only in init when an Article extra is present. It picks update() over post() on save,
     * and it picks the success path in MyStringCallback.
     */
    private boolean isUpdate = false;
    /**
     * Set after a successful add. The back button and the back key then return RESULT_OK.
     */
    private boolean isAdded = false;
    /**
     * The article being edited, or null when adding. checkData compares the form dates with its
     * stored dates so that unchanged ones skip validation. clear() sets its url to "" to mark a
     * removed picture.
     */
    private Article article;
    /**
     * Must be non-null for checkData to pass. It comes from the "type" extra, from the edited
     * article, or from the REQUEST_TYPE result.
     */
    private String type_id;
    /**
     * Room id chosen for the article. It is "" rather than null when none was passed, so post()
     * always sends a value.
     */
    private String placeLocationId;
    /**
     * Taken from the "companyCode" extra. It is sent as placeCode and passed to both picker
     * screens.
     */
    private String code;
    /**
     * A yyyy-MM-dd string, or null when the reminder date is unset or the reminder switch was
     * turned off.
     */
    private String overdue_warn_date;
    private String  unit;
    private String spec;
    private String remark;
    /**
     * The expiry date as yyyy-MM-dd, or null when none has been chosen.
     */
    private String overdue_date;
    /**
     * num_warn, num, unit, spec and remark are copied from the views at save time, so their values
     * only matter between that copy and the request.
     */
    private String num_warn;
    private String num;
    /**
     * The picture to upload, or null when there is none. A successful save deletes it.
     */
    private File tempFile;
    /**
     * Stays "" for a new article. When editing, it holds the article's own device code.
     */
    private String deviceCode = "";
    /**
     * A preferences file that holds the first-visit guide flag and the per-user camera-denied
     * flag.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    private static final int REQUEST_LOC = 2;
    private static final int REQUEST_TYPE = 1;
    private static final int REQUEST_SCAN_PHOTO = 101;
    private String placeLocationContent;
    private DatePickDialog dialog;
    /**
     * Sent as query parameters with every barcode lookup.
     */
    private final String app_id;
    private final String app_secret;
    /**
     * Starts as "1". When editing it takes the article's value, and restore() sets it back to "1".
     * It is passed to the location picker and sent on save.
     */
    private String location_id;
    /**
     * "1" while the quantity warning switch is on, "0" otherwise. Both values are sent as-is.
     */
    private String num_state;
    /**
     * "1" while the expiry reminder switch is on, "0" otherwise. It decides which date checks
     * checkData runs.
     */
    private String overdue_state;
    /**
     * The pixel size of the current picture, sent on every save. It comes from the edited article
     * or from the last picture processed.
     */
    private int height;
    private int width;
    /**
     * Current step of the guide overlay. Steps 1 to 4 advance it, and at 5 the next button is
     * already hidden.
     */
    int stage;
    public FamilyArticleAddAC(){
        // Both values are final, so they can only be assigned in this constructor.
        app_id = "YOUR_BARCODE_APP_ID";
        app_secret = "YOUR_BARCODE_APP_SECRET";
        location_id = "1";
        num_state = "0";
        overdue_state = "0";
        stage = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_family_article_add;
    }


    @Override
    protected void unInit() {

    }

    @Override
    protected void init() {
        // The same "gestures" preferences file is read by showGuideSlide and checkPermission.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        // A type passed in preselects the category, so a new article can be saved without opening
        // the type picker.
        ArticleType type = (ArticleType) getIntent().getSerializableExtra("type");
        if (type!=null){
            String id = type.getId();
            String content = type.getContent();
            this.type_id = id;
            tvArticleType.setText(content);
        }
        placeLocationId= getIntent().getStringExtra("placeLocationId");
        // Only a non-empty room id shows the passed label. Otherwise the id is made "" so that
        // later isEmpty checks and post() behave the same.
        if (!TextUtils.isEmpty(placeLocationId)){
            String TEXT= getIntent().getStringExtra("placeLocationContent");;
            tvArticleLoc.setText(TEXT);
        }else{
            placeLocationId = "";
        }
        code = getIntent().getStringExtra("companyCode");
        // A non-null article means edit mode. Every later save path depends on this value.
        article = (Article) getIntent().getSerializableExtra("article");

        // Editing an existing article: fill the form from it
        if (article != null){
            isUpdate = true;
            // The title text changes for edit mode.
            titlebar.setText("\u7f16\u8f91\u7269\u54c1");
            this.type_id = article.getType_id();
            this.location_id = article.getLocation_id();
            edArticleAdd.setText(article.getContent());
            edArticleAdd.setSelection(article.getContent().length());
            edArticleAdd.requestFocus();
            if (!TextUtils.isEmpty(article.getImage_url())){
                // Both caches are skipped, so the stored picture is fetched fresh every time. The
                // default drawable is shown while it loads and if it fails.
                Glide.with(this)
                        .load(article.getImage_url())
                        .apply(RequestOptions.skipMemoryCacheOf(true).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                .placeholder(R.drawable.iv_article_default_grid_item)
                                .error(R.drawable.iv_article_default_grid_item))
                        .into(ivArticleUpdate);
                ivPicDel.setVisibility(View.VISIBLE);
                ivArticleUpdate.setVisibility(View.VISIBLE);
                // The add view is disabled while a picture exists, so tapping the picture area
                // does nothing until clear() runs.
                ivArticleAdd.setVisibility(View.GONE);
                ivArticleAdd.setEnabled(false);
            }else {
                ivArticleUpdate.setVisibility(View.GONE);
                ivArticleAdd.setImageResource(R.drawable.iv_article_default_upload);
            }
            // In edit mode the name is already filled in, so save is enabled from the start
            // instead of waiting for the text watcher.
            btnFeedback.setEnabled(true);
            btnFeedback.setBackgroundResource(R.drawable.btn_green_bg_selector);

            deviceCode = article.getDevice_code();

            if (!TextUtils.isEmpty(article.getTypeContent())){
                tvArticleType.setText(article.getTypeContent());
            }
            if (!TextUtils.isEmpty(article.getUnit())){
                edArticleUnit.setText(article.getUnit());
            }
            if (!TextUtils.isEmpty(article.getSpecification())){
                edArticleSpec.setText(article.getSpecification());
            }
            if (!TextUtils.isEmpty(article.getLocationContent())){
                tvArticleLoc.setText(article.getLocationContent());
            }
            // The count label is the only place the quantity is kept. add(), minus() and save all
            // parse it back from this text.
            tvArticleNum.setText(String.valueOf(article.getNum()));

            // A status of 0 hides the warning row. Any other value shows the row with the stored
            // warning count.
            if (article.getNum_warn_status() == 0){
                num_state = "0";
                llArticleWarnNum.setVisibility(View.GONE);
                warn_line.setVisibility(View.GONE);
                swArticleWarn.setChecked(false);
            }else {
                num_state = "1";
                llArticleWarnNum.setVisibility(View.VISIBLE);
                warn_line.setVisibility(View.VISIBLE);
                swArticleWarn.setChecked(true);
                edArticleWarnNum.setText(String.valueOf(article.getNum_warn()));
            }
            if (!TextUtils.isEmpty(article.getOverdue_date())){
                tvArticleOverDate.setText(DateUtils.parseDateToYMD(article.getOverdue_date()));
                // The value is normalised through DateUtils.parseDateToYMD, the same call
                // checkData applies to the stored date. An untouched date therefore compares equal
                // and skips validation.
                overdue_date = DateUtils.parseDateToYMD(article.getOverdue_date());
            }

            if (article.getOverdue_warn_status() == 0){
                overdue_state = "0";
                llArticleRemainDate.setVisibility(View.GONE);
                date_line.setVisibility(View.GONE);
                swArticleOverWarn.setChecked(false);
            }else {
                overdue_state = "1";
                llArticleRemainDate.setVisibility(View.VISIBLE);
                date_line.setVisibility(View.VISIBLE);
                swArticleOverWarn.setChecked(true);
                if (!TextUtils.isEmpty(article.getOverdue_warn_date())){
                    tvArticleRemainDate.setText(DateUtils.parseDateToYMD(article.getOverdue_warn_date()));
                    overdue_warn_date = DateUtils.parseDateToYMD(article.getOverdue_warn_date());
                }
            }

            if (!TextUtils.isEmpty(article.getRemark())){
                edArticleRemark.setText(article.getRemark());
            }
            // Keeping the stored size lets update() resend it when no new picture is chosen.
            width = article.getWidth();
            height = article.getHeight();
        }

        loadingDialog = new LoadingDialog(this, "\u52a0\u8f7d\u4e2d");
        // The name field blocks emoji and disallowed article characters. The remark field blocks
        // emoji only.
        setProhibitEmoji(edArticleAdd);
        setProhibitEmoji2(edArticleRemark);
        initListener();
        showGuideSlide();
    }

    // Step-by-step guide overlay, shown only on the first visit
    private void showGuideSlide() {
        // The flag defaults to true, so the guide shows until its complete button writes false.
        boolean isFirst = sharedPreferencesHelper.getbooleanSharedPreference("is_first_add_article", true);
        if (isFirst){
            ViewStub viewstub = (ViewStub) findViewById(R.id.guide_root_slide);
            // A ViewStub can be inflated only once. This is safe here because the method runs from
            // init and only when the flag is true.
            View root = viewstub.inflate();
            Button btn_next_guide = (Button) root.findViewById(R.id.btn_next_guide);
            Button btn_complete_guide = (Button) root.findViewById(R.id.btn_complete_guide);
            RelativeLayout guide_root = (RelativeLayout) root.findViewById(R.id.guide_root);

            btn_next_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap moves to the next background: at stage 1 dark02 is shown and stage
                    // becomes 2, and so on up to stage 4. There, dark05 is shown and the complete
                    // button replaces the next button.
                    switch (stage){
                        case 1:
                            guide_root.setBackgroundResource(R.drawable.dark02);
                            stage++;
                            break;

                        case 2:
                            guide_root.setBackgroundResource(R.drawable.dark03);
                            stage++;
                            break;

                        case 3:
                            guide_root.setBackgroundResource(R.drawable.dark04);
                            stage++;
                            break;

                        case 4:
                            guide_root.setBackgroundResource(R.drawable.dark05);
                            btn_next_guide.setVisibility(View.GONE);
                            btn_complete_guide.setVisibility(View.VISIBLE);
                            stage++;
                            break;
                    }
                }
            });
            btn_complete_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After inflation, ViewStub.setVisibility is applied to the inflated view, so
                    // this hides the overlay.
                    viewstub.setVisibility(View.GONE);
                    // Storing false means the guide is never shown again.
                    sharedPreferencesHelper.put("is_first_add_article", false);
                }
            });
        }
    }

    /*Blocks emoji and disallowed article characters*/
    public void setProhibitEmoji(EditText mInput) {
        // setFilters replaces any filters already on the field, and both filters here run on every
        // edit.
        mInput.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this),InputCheckUtils.getInputFilterProhibitArticle(this)});
    }

    /*Blocks emoji*/
    public void setProhibitEmoji2(EditText mInput) {
        mInput.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this)});
    }

    private void initListener() {
        // The save button is enabled only while a name is entered
        edArticleAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only while the name has at least one character. A name of spaces
                // still enables it, and the blank check at save time catches that case.
                if (edArticleAdd.getText().length() >= 1){
                    btnFeedback.setEnabled(true);
                }else {
                    btnFeedback.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        swArticleWarn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits the reaction to real user taps. Calls to setChecked from init
                // or restore() do not change the rows here.
                if(buttonView.isPressed()){
                    clearFocus();
                    if (isChecked){
                        llArticleWarnNum.setVisibility(View.VISIBLE);
                        warn_line.setVisibility(View.VISIBLE);
                        num_state = "1";
                    }else {
                        llArticleWarnNum.setVisibility(View.GONE);
                        warn_line.setVisibility(View.GONE);
                        num_state = "0";
                        // Clearing the field matters because post() and update() read num_warn
                        // again from the field when saving.
                        num_warn = "";
                        edArticleWarnNum.setText("");
                    }
                }
            }
        });
        swArticleOverWarn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()){
                    clearFocus();
                    if (isChecked){
                        llArticleRemainDate.setVisibility(View.VISIBLE);
                        date_line.setVisibility(View.VISIBLE);
                        overdue_state = "1";
                    }else {
                        llArticleRemainDate.setVisibility(View.GONE);
                        date_line.setVisibility(View.GONE);
                        overdue_state = "0";
                        // A null date means post() and update() leave overdue_warn_date out of the
                        // request.
                        overdue_warn_date = null;
                        tvArticleRemainDate.setText("\u8bf7\u9009\u62e9");
                    }
                }
            }
        });
        // Each field shows its cursor only while it has focus. clearFocus(), called before most
        // clicks, hides it.
        edArticleWarnNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    edArticleWarnNum.setCursorVisible(false);
                }else {
                    edArticleWarnNum.setCursorVisible(true);
                }
            }
        });
        edArticleRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    edArticleRemark.setCursorVisible(false);
                }else {
                    edArticleRemark.setCursorVisible(true);
                }
            }
        });
        edArticleSpec.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    edArticleSpec.setCursorVisible(false);
                }else {
                    edArticleSpec.setCursorVisible(true);
                }
            }
        });
        edArticleUnit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    edArticleUnit.setCursorVisible(false);
                }else {
                    edArticleUnit.setCursorVisible(true);
                }
            }
        });
        edArticleAdd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    edArticleAdd.setCursorVisible(false);
                }else {
                    edArticleAdd.setCursorVisible(true);
                }
            }
        });
    }

    
    @OnClick({R.id.article_add_back, R.id.tv_article_type_ll, R.id.tv_article_loc_ll,
            R.id.article_add_post,
            R.id.tv_article_over_date_ll,
            R.id.ll_article_remain_date,
            R.id.tv_article_num_add,
            R.id.iv_article_del,
            R.id.iv_article_add,
            R.id.tv_article_num_minus,
            R.id.tv_article_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_article_num_minus:
                clearFocus();
                minus();
                break;

            case R.id.tv_article_num:
                clearFocus();
                // ok rejects a blank entry, a non-numeric entry, or any value above 100000000. For
                // example, "100000000" is accepted and "100000001" is rejected.
                FingerDialog trash_zip_dialog = new FingerDialog(FamilyArticleAddAC.this, "\u8bf7\u8f93\u5165\u6570\u91cf", "\u8bf7\u8f93\u5165\u6570\u91cf", null) {
                    @Override
                    public void ok(String mString) {
                        super.ok();
                        if (TextUtils.isEmpty(mString.trim() )){
                            ToastUtils.show(FamilyArticleAddAC.this, "\u8bf7\u8f93\u5165\u603b\u6570\u91cf");
                            return;
                        }
                        if (!InputCheckUtils.isNumeric(mString)){
                            ToastUtils.show(FamilyArticleAddAC.this, "\u8bf7\u8f93\u5165\u6570\u5b57");
                            return;
                        }
                        if (Long.valueOf(mString) > 100000000){
                            ToastUtils.show(FamilyArticleAddAC.this, "\u603b\u6570\u91cf\u4e0d\u80fd\u8d85\u8fc71\u4ebf");
                            return;
                        }
                        // Only the label changes. The quantity is read back from it when saving.
                        tvArticleNum.setText(mString);
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                };
                // Asks the dialog for a numeric keyboard.
                trash_zip_dialog.setInputTypeNumber();
                trash_zip_dialog.show();
                break;

            case R.id.tv_article_num_add:
                clearFocus();
                add();
                break;

            case R.id.iv_article_del:
                clearFocus();
                clear();
                break;

            case R.id.iv_article_add:
                clearFocus();
                // The picture or scan screen opens only once the camera permission has been
                // granted.
                checkPermission();
                break;

            case R.id.ll_article_remain_date:
                clearFocus();
                // The dialog offers a range of five years. The chosen date is formatted as
                // yyyy-MM-dd, the same form checkData compares against DateUtils.getCurrentYMD().
                dialog = new DatePickDialog(this);
                dialog.setYearLimt(5);
                dialog.setTitle("\u9009\u62e9\u65f6\u95f4");
                dialog.setType(DateType.TYPE_YMD);
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        overdue_warn_date = sdf.format(date);
                        tvArticleRemainDate.setText(overdue_warn_date);
                    }
                });
                dialog.show();
                break;

            case R.id.tv_article_over_date_ll:
                clearFocus();
                dialog = new DatePickDialog(this);
                dialog.setYearLimt(5);
                dialog.setTitle("\u9009\u62e9\u65f6\u95f4");
                dialog.setType(DateType.TYPE_YMD);
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        overdue_date = sdf.format(date);
                        tvArticleOverDate.setText(overdue_date);
                    }
                });
                dialog.show();
                break;

            case R.id.article_add_post:
                clearFocus();
                // These checks run before checkData and in this order. For example, a 65-character
                // name stops here, and no request is sent.
                if (InputCheckUtils.isBlankString(edArticleAdd.getText().toString())){
                    Toast.makeText(this, "\u7269\u54c1\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a\u683c\u5b57\u7b26", Toast.LENGTH_SHORT).show();
                    return;
                }else if (edArticleAdd.getText().length() > 64){
                    Toast.makeText(this, "\u7269\u54c1\u540d\u79f0\u4e0d\u80fd\u8d85\u8fc764\u4e2a\u5b57", Toast.LENGTH_SHORT).show();
                    return;
                }else if (edArticleRemark.getText().length() > 500){
                    Toast.makeText(this, "\u5907\u6ce8\u5185\u5bb9\u4e0d\u80fd\u8d85\u8fc7500\u5b57", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isUpdate){
                    post();
                }else {
                    update();
                }
                break;
            case R.id.tv_article_loc_ll:
                clearFocus();
                // Passes the place code and current location_id. The result comes back in
                // onActivityResult under REQUEST_LOC.
                Intent intent = new Intent(this, FamilyArticleLocAC.class);
                intent.putExtra("placeCode",code);
                if (location_id != null){
                    intent.putExtra("location_id",location_id);
                }
                startActivityForResult(intent,REQUEST_LOC);
                break;
            case R.id.tv_article_type_ll:
                clearFocus();
                // Passes the place code and current type_id. The result comes back under
                // REQUEST_TYPE.
                Intent intent1 = new Intent(this, FamilyCommonType.class);
                intent1.putExtra("placeCode",code);
                if (type_id != null){
                    intent1.putExtra("type_id",type_id);
                }
                startActivityForResult(intent1,REQUEST_TYPE);
                break;
            case R.id.article_add_back:
                // RESULT_OK is returned if an article was added on this screen or if
                // Constant.isTypeUpdated is set.
                if (isAdded || Constant.isTypeUpdated){
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }
    private void checkPermission() {

        // The flag is keyed by BaseActivity.user_id. Once it is true, the explanation dialog
        // before the request is skipped and a toast about app settings is shown instead.
        boolean isDenied = sharedPreferencesHelper.getbooleanSharedPreference(user_id+"CAMERA", false);
        PermissionX.init(FamilyArticleAddAC.this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        // The explanation dialog appears only before the first request, and only
                        // if this user has not denied the camera before.
                        if (beforeRequest && !isDenied){
                            scope.showRequestReasonDialog(deniedList, "\u7528\u4e8e\u4fee\u6539\u5934\u50cf\u3001\u7269\u54c1\u7ba1\u7406\u65f6\u4e0a\u4f20\u56fe\u7247\u6216\u89c6\u9891\u3001\u626b\u63cf\u4e8c\u7ef4\u7801\u7b49\u529f\u80fd\u3002\u62d2\u7edd\u6216\u53d6\u6d88\u6388\u6743\u4e0d\u5f71\u54cd\u5176\u4ed6\u670d\u52a1", "\u6211\u5df2\u660e\u767d", "\u53d6\u6d88");
                        }else {
                            // Any camera denial is stored, so the next attempt skips the
                            // explanation dialog.
                            for (String denied : deniedList) {
                                if (denied.equals(Manifest.permission.CAMERA)){
                                    sharedPreferencesHelper.put(user_id+"CAMERA", true);
                                }
                            }
                            ToastUtils.show(FamilyArticleAddAC.this, "\u60a8\u9700\u8981\u53bb\u5e94\u7528\u7a0b\u5e8f\u8bbe\u7f6e\u5f53\u4e2d\u624b\u52a8\u5f00\u542f\u6743\u9650");
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        for (String denied : deniedList) {
                            if (denied.equals(Manifest.permission.CAMERA)){
                                sharedPreferencesHelper.put(user_id+"CAMERA", true);
                            }
                        }
                        ToastUtils.show(FamilyArticleAddAC.this, "\u60a8\u9700\u8981\u53bb\u5e94\u7528\u7a0b\u5e8f\u8bbe\u7f6e\u5f53\u4e2d\u624b\u52a8\u5f00\u542f\u6743\u9650");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // With the permission granted, the picture or scan screen opens. Its
                        // result returns under REQUEST_SCAN_PHOTO.
                        if (allGranted){
                            Intent intent = new Intent(FamilyArticleAddAC.this, ScanAndTakePicAC.class);
                            startActivityForResult(intent, REQUEST_SCAN_PHOTO);
                        }else {
                            for (String denied : deniedList) {
                                if (denied.equals(Manifest.permission.CAMERA)){
                                    sharedPreferencesHelper.put(user_id+"CAMERA", true);
                                }
                            }
                        }
                    }
                });
    }

    private void minus() {
        // Parses the displayed count and stops at 0. For example, 1 becomes 0, and a further tap
        // leaves it at 0.
        int num = Integer.valueOf(tvArticleNum.getText().toString());
        if (num <= 0){
            return;
        }
        num = num - 1;
        tvArticleNum.setText(String.valueOf(num));
    }

    private void add() {
        // There is no upper bound here. The 100000000 limit applies only to a count typed into the
        // dialog.
        int num = Integer.valueOf(tvArticleNum.getText().toString());
        num = num + 1;
        tvArticleNum.setText(String.valueOf(num));
    }

    private void update() {
        // The views are copied into fields first, because checkData reads num, num_warn and the
        // date fields.
        num = tvArticleNum.getText().toString();
        num_warn = edArticleWarnNum.getText().toString();
        unit = edArticleUnit.getText().toString();
        spec = edArticleSpec.getText().toString();
        remark = edArticleRemark.getText().toString();
        if (!checkData()){
            return;
        }
        loadingDialog.text("\u52a0\u8f7d\u4e2d");
        loadingDialog.show();
        // The endpoint URL is built by formatting NetField.TESTSERVICES with the path.
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/update2");
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(article.getId()));
        params.put("deviceCode", deviceCode);
        params.put("content",edArticleAdd.getText().toString());
        // A null url is not sent. A url of "" (set by clear()) is sent empty, and any other url is
        // sent again unchanged.
        if (article.getUrl() != null){
            if (article.getUrl().equals("")){
                // Picture removed
                params.put("url","");
            }else {
                params.put("url", article.getUrl());
            }
        }
        // The picture size is always sent. It comes from the edited article unless a new picture
        // replaced it.
        params.put("width", width+"");
        params.put("height", height+"");
        if (type_id != null){
            params.put("type_id",type_id);
        }
        if (unit != null){
            params.put("unit",unit);
        }
        if (spec != null){
            params.put("specification",spec);
        }
        if (location_id != null){
            params.put("location_id",location_id);
        }
        // A room picked here moves the article; with none picked it stays where it is.
        if (!TextUtils.isEmpty(placeLocationId)){
            params.put("placeLocationId",placeLocationId);
        }
        params.put("num",num);
        // 0 or 1
        params.put("num_warn_status",num_state);
        // This is sent even when the warning is off. In that case it is "" because the switch
        // listener cleared the field.
        params.put("num_warn",num_warn);
        if (overdue_date != null){
            params.put("overdue_date",overdue_date);
        }
        // 0 or 1
        params.put("overdue_warn_status",overdue_state);
        if (overdue_warn_date != null){
            params.put("overdue_warn_date",overdue_warn_date);
        }
        if (remark != null){
            params.put("remark",remark);
        }
        // If a new picture file exists, it goes as the multipart part "file". Otherwise only the
        // form fields are posted. Both requests send BaseActivity.equipment_id as the loginToken
        // header.
        if (tempFile!=null && tempFile.exists()){
            OkHttpUtils
                    .post()
                    .params(params)
                    .addHeader("loginToken", BaseActivity.equipment_id)
                    .addFile("file",tempFile.getName(),tempFile)
                    .url(url)
                    .build()
                    .execute(new MyStringCallback());
        }else {
            OkHttpUtils
                    .post()
                    .params(params)
                    .addHeader("loginToken", BaseActivity.equipment_id)
                    .url(url)
                    .build()
                    .execute(new MyStringCallback());
        }

    }
    
    private void post() {
        // The same copy of the views as in update(), made before checkData needs it.
        num = tvArticleNum.getText().toString();
        num_warn = edArticleWarnNum.getText().toString();
        unit = edArticleUnit.getText().toString();
        spec = edArticleSpec.getText().toString();
        remark = edArticleRemark.getText().toString();
        if (!checkData()){
            return;
        }
            loadingDialog.text("\u52a0\u8f7d\u4e2d");
            loadingDialog.show();
            String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/add3");
            Map<String, String> params = new HashMap<>();
            // A new article is tied to BaseActivity.user_id and the place code instead of an
            // article id.
            params.put("userId", BaseActivity.user_id);
            params.put("deviceCode", deviceCode);
            params.put("content",edArticleAdd.getText().toString());
            params.put("width", width+"");
            params.put("height", height+"");
            params.put("placeCode",code);
            params.put("placeLocationId",placeLocationId);
            // checkData has already made sure type_id is non-null.
            params.put("type_id",type_id);
            if (unit != null){
                params.put("unit",unit);
            }
            if (spec != null){
                params.put("specification",spec);
            }
            if (location_id != null){
                params.put("location_id",location_id);
            }
            params.put("num",num);
            // 0 or 1
            params.put("num_warn_status",num_state);
            params.put("num_warn",num_warn);
            if (overdue_date != null){
                params.put("overdue_date",overdue_date);
            }
            // 0 or 1
            params.put("overdue_warn_status",overdue_state);
            if (overdue_warn_date != null){
                params.put("overdue_warn_date",overdue_warn_date);
            }
            if (remark != null){
                params.put("remark",remark);
            }
            // The add request uses 20-second connect, read and write timeouts, with or without a
            // file.
            if (tempFile!=null && tempFile.exists()){
                OkHttpUtils
                        .post()
                        .params(params)
                        .addHeader("loginToken", BaseActivity.equipment_id)
                        .addFile("file",tempFile.getName(),tempFile)
                        .url(url)
                        .build()
                        .readTimeOut(20000)
                        .writeTimeOut(20000)
                        .connTimeOut(20000)
                        .execute(new MyStringCallback());
            }else {
                OkHttpUtils
                        .post()
                        .params(params)
                        .addHeader("loginToken", BaseActivity.equipment_id)
                        .url(url)
                        .build()
                        .readTimeOut(20000)
                        .writeTimeOut(20000)
                        .connTimeOut(20000)
                        .execute(new MyStringCallback());
            }

    }

    /**
     * Runs its checks in order. The first failure shows a toast and returns false, so nothing is
     * sent.
     */
    private boolean checkData() {
        if (type_id == null){
            ToastUtils.show(this, "\u8bf7\u9009\u62e9\u5206\u7c7b");
            return false;
        }
        // num comes from the count label, which holds only the digits set by the dialog, add() or
        // minus().
        if (Long.parseLong(num) < 0){
            ToastUtils.show(this, "\u6570\u91cf\u4e3a0\u52301\u4ebf");
            return false;
        }
        // With the warning on, a count is required. For a new article it must also not exceed the
        // total: num "3" with num_warn "5" is rejected, while "5" with "5" passes.
        if (num_state.equals("1")){
            if (TextUtils.isEmpty(num_warn)){
                ToastUtils.show(this, "\u8bf7\u8f93\u5165\u9884\u8b66\u6570\u91cf");
                return false;
            }
            if(article == null){
                // Only a new article checks the warning count against the total
                if (Integer.valueOf(num) < Integer.valueOf(num_warn)){
                    ToastUtils.show(this, "\u9884\u8b66\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u603b\u6570\u91cf");
                    return false;
                }
            }
        }
        // With the reminder on, an edit is checked only when a date has changed. That means a
        // stored expiry date that now differs, a stored reminder date that now differs, or a
        // reminder date chosen where none was stored.
        if (overdue_state.equals("1")){
            if (article != null){
                // When editing, the dates are checked only if they were changed
                if ((article.getOverdue_date() != null && !overdue_date.equals(DateUtils.parseDateToYMD(article.getOverdue_date())))
                        || (article.getOverdue_warn_date() != null && !TextUtils.equals(overdue_warn_date, DateUtils.parseDateToYMD(article.getOverdue_warn_date())))
                        || (overdue_warn_date != null && article.getOverdue_warn_date() == null)){
                    // In order: the reminder date must be set; if an expiry date exists,
                    // compareDate(reminder, expiry) must be true; and the reminder must pass the
                    // check against today.
                    if (TextUtils.isEmpty(overdue_warn_date)){
                        ToastUtils.show(this, "\u8bf7\u9009\u62e9\u8fc7\u671f\u63d0\u9192\u65e5\u671f");
                        return false;
                    }
                    if (!TextUtils.isEmpty(overdue_date)){
                        if (!DateUtils.compareDate(overdue_warn_date, overdue_date)){
                            ToastUtils.show(this, "\u63d0\u9192\u65e5\u671f\u8981\u5c0f\u4e8e\u8fc7\u671f\u65e5\u671f");
                            return false;
                        }
                    }
                    // This rejects the date when compareDate with today returns true and the
                    // strings differ, so a reminder dated today passes.
                    if (DateUtils.compareDate(overdue_warn_date, DateUtils.getCurrentYMD()) && !overdue_warn_date.equals(DateUtils.getCurrentYMD())){
                        ToastUtils.show(this, "\u63d0\u9192\u65e5\u671f\u4e0d\u80fd\u65e9\u4e8e\u5f53\u524d\u65e5\u671f");
                        return false;
                    }
                }
            }else {
                // A new article always runs the same three reminder checks, with no comparison to
                // stored values.
                if (TextUtils.isEmpty(overdue_warn_date)){
                    ToastUtils.show(this, "\u8bf7\u9009\u62e9\u8fc7\u671f\u63d0\u9192\u65e5\u671f");
                    return false;
                }
                if (!TextUtils.isEmpty(overdue_date)){
                    if (!DateUtils.compareDate(overdue_warn_date, overdue_date)){
                        ToastUtils.show(this, "\u63d0\u9192\u65e5\u671f\u8981\u5c0f\u4e8e\u8fc7\u671f\u65e5\u671f");
                        return false;
                    }
                }
                if (DateUtils.compareDate(overdue_warn_date, DateUtils.getCurrentYMD()) && !overdue_warn_date.equals(DateUtils.getCurrentYMD())){
                    ToastUtils.show(this, "\u63d0\u9192\u65e5\u671f\u4e0d\u80fd\u65e9\u4e8e\u5f53\u524d\u65e5\u671f");
                    return false;
                }
            }
        }else {
            // With the reminder off, only a set expiry date is checked against today. When
            // editing, it is checked only if the article had a stored date and that date was
            // changed.
            if (!TextUtils.isEmpty(overdue_date)){
                if (article!=null){
                    if (article.getOverdue_date() != null){
                        if (!overdue_date.equals(DateUtils.parseDateToYMD(article.getOverdue_date()))){
                            if (DateUtils.compareDate(overdue_date, DateUtils.getCurrentYMD()) && !overdue_date.equals(DateUtils.getCurrentYMD())){
                                ToastUtils.show(FamilyArticleAddAC.this, "\u8fc7\u671f\u65e5\u671f\u4e0d\u80fd\u65e9\u4e8e\u5f53\u524d\u65e5\u671f");
                                return false;
                            }
                        }
                    }
                }else {
                    if (DateUtils.compareDate(overdue_date, DateUtils.getCurrentYMD()) && !overdue_date.equals(DateUtils.getCurrentYMD())){
                        ToastUtils.show(FamilyArticleAddAC.this, "\u8fc7\u671f\u65e5\u671f\u4e0d\u80fd\u65e9\u4e8e\u5f53\u524d\u65e5\u671f");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Handles the reply to post() and update(). The loading dialog is closed on both error and
     * response.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            loadingDialog.cancel();
            Log.v("\u4e0a\u4f20\u5931\u8d25\u8fd4\u56de\u503c",call.toString()+"++++"+e.toString());
            Toast.makeText(FamilyArticleAddAC.this, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            loadingDialog.cancel();
            Log.v("\u4e0a\u4f20\u6210\u529f\uff0c\u6570\u636e\uff1a",response.toString());
            try {
                // getJSONObject("data") throws when the key is missing or not an object. The catch
                // below only prints the stack trace, so no toast follows in that case.
                JSONObject data = new JSONObject(response);
                String message = data.getString("message");
                int retCode = data.getInt("retCode");
                JSONObject object =  data.getJSONObject("data");
                if (retCode == 200){
                    // After a successful edit, the caller gets RESULT_OK, the uploaded temporary
                    // file is deleted and the screen closes.
                    if (isUpdate){
                        Toast.makeText(FamilyArticleAddAC.this, "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        if (tempFile != null && tempFile.exists()){
                            tempFile.delete();
                        }
                        finish();
                    }else {
                        // After a successful add, the user chooses between continuing, which
                        // resets the form, and closing with RESULT_OK.
                        isAdded = true;
                        Toast.makeText(FamilyArticleAddAC.this, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                        FingerDialog mDialog = new FingerDialog(FamilyArticleAddAC.this, "\u63d0\u793a", "\u7269\u54c1\u6dfb\u52a0\u5b8c\u6210\uff0c\u662f\u5426\u7ee7\u7eed\u6dfb\u52a0\u7269\u54c1\uff1f", false) {
                            @Override
                            public void ok() {
                                dismiss();
                                // clear() removes the picture and restore() resets the other
                                // fields. The scroll is posted so it runs after the reset layout
                                // pass.
                                clear();
                                restore();
                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("IndexTabActivity", "ScrollView\u6ed1\u52a8\u5230\u9876\u90e8\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
                                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                                    }
                                });
                            }

                            @Override
                            public void cancel1() {
                                super.cancel();
                                setResult(RESULT_OK);
                                finish();
                            }
                        };
                        mDialog.setOkText("\u7ee7\u7eed");
                        mDialog.show();
                        // The file has already been uploaded, so it is deleted while the dialog is
                        // still open.
                        if (tempFile != null && tempFile.exists()){
                            tempFile.delete();
                        }
                    }
                }else if (retCode == 500103) {
                    // Login expired
                    String offlineTime = object.getString("offlineTime");
                    // Code 500103 hands the reply's offlineTime to Offline.LoginOffline.
                    Offline.LoginOffline(FamilyArticleAddAC.this, offlineTime);
                }else {
                    // Any other code shows the server's message.
                    Toast.makeText(FamilyArticleAddAC.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Resets the form so another article can be added
    private void restore() {
        // The category is kept for the next article unless it is unset or "0". In that case the
        // label and type_id are reset.
        if (type_id == null || type_id.equals("0")){
            tvArticleType.setText("\u8bf7\u9009\u62e9\u5206\u7c7b");
            type_id = null;
        }
        // placeLocationId is left as it is, so the next article goes to the same room. Only the
        // label is reset when there is no room.
        if (TextUtils.isEmpty(placeLocationId)){
            tvArticleLoc.setText("\u9ed8\u8ba4\u4f4d\u7f6e");
        }
        edArticleAdd.setText("");
        edArticleUnit.setText("");
        edArticleSpec.setText("");
        this.location_id = "1";
        // The count starts again at 1, and the cleared num is set again from this label on the
        // next save.
        tvArticleNum.setText("1");
        num = null;
        // setChecked here does not run the switch listeners, which react only to pressed switches.
        // So the rows, states and dates are reset directly below.
        swArticleOverWarn.setChecked(false);
        llArticleWarnNum.setVisibility(View.GONE);
        warn_line.setVisibility(View.GONE);
        edArticleWarnNum.setText("");
        num_state = "0";
        tvArticleOverDate.setText("\u8bf7\u9009\u62e9");
        overdue_date = null;
        overdue_state = "0";
        swArticleWarn.setChecked(false);
        overdue_warn_date = null;
        llArticleRemainDate.setVisibility(View.GONE);
        date_line.setVisibility(View.GONE);
        tvArticleRemainDate.setText("\u8bf7\u9009\u62e9");
        edArticleRemark.setText("");
    }

    // Removes the selected picture
    private void clear() {
            // Drops tempFile and enables the add view. When editing, it also sets the article url
            // to "" so that update() tells the server the picture was removed.
            ivPicDel.setVisibility(View.GONE);
            tempFile = null;
            ivArticleAdd.setEnabled(true);
            if (article != null){
                article.setUrl("");
                ivArticleUpdate.setVisibility(View.GONE);
                ivArticleAdd.setVisibility(View.VISIBLE);
                ivArticleAdd.setImageResource(R.drawable.iv_article_default_upload);
            }else {
                ivArticleAdd.setVisibility(View.VISIBLE);
                ivArticleAdd.setImageResource(R.drawable.iv_article_pic_add);
                ivArticleUpdate.setVisibility(View.GONE);
            }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("\u8fd4\u56de",requestCode+"...");
        switch (requestCode) {
            // The location result sets placeLocationId and its label. location_id keeps its value.
            case REQUEST_LOC:
                if (resultCode == RESULT_OK){
                    if (data != null){
                        // Only placeLocationId and its label change here; post() and update() send
                        // it. location_id keeps its value.
                        this.placeLocationId = data.getStringExtra("id");
                        tvArticleLoc.setText(data.getStringExtra("content"));
                    }
                }
                break;
            case REQUEST_TYPE:
                if (resultCode == RESULT_OK){
                    if (data != null){
                        // The chosen id replaces type_id, which lets checkData pass.
                        this.type_id = data.getStringExtra("id");
                        tvArticleType.setText(data.getStringExtra("content"));
                    }
                }
                break;
            case REQUEST_SCAN_PHOTO:
                if (resultCode == RESULT_OK){
                    // "1": photo taken, "2": picked from album, "3": scanned barcode
                    String backType =data.getStringExtra("type");
                    // The camera screen reports the source in the "type" extra and decides whether
                    // recognition is wanted.
                    if (backType.equals("1")){
                        // flag asks for image recognition of the photo
                        boolean isFlag = data.getBooleanExtra("flag", false);
                        // processPhoto runs before getAuth because the later recognition request
                        // reads tempFile.
                        processPhoto(data);
                        if (isFlag){
                            getAuth();
                        }
                    }else if (backType.equals("2")){
                        // The album result is a content URI. BitmapUtil.getPath turns it into a
                        // file path before the copy is made.
                        String path = BitmapUtil.getPath(this, data.getData());
                        processAlbum(path);
                    }else if (backType.equals("3")){
                        String barCode = data.getStringExtra("barCode");
                        // A scanned code starts the barcode lookup, which can fill the name,
                        // specification and picture.
                        getBarInfo(barCode);
                    }
                }
                break;
            default:
                break;
        }

    }

    private void getBarInfo(String barCode) {
        // TAG is set before the request, so MyStringCallback2 parses the reply as a barcode
        // result.
        TAG = 3;
        loadingDialog.text("\u52a0\u8f7d\u4e2d");
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("barcode", barCode);
        params.put("app_id", app_id);
        params.put("app_secret", app_secret);
        // needImg asks for a product image URL, which the reply handler downloads when present.
        params.put("needImg", String.valueOf(true));
        OkHttpUtils
                .get()
                .params(params)
                .url("https://www.mxnzp.com/api/barcode/goods/details")
                .build()
                .execute(new MyStringCallback2());
    }

    /**
     * authHost issues the access token. newUrl ends in the token query key, so the token is simply
     * appended to it.
     */
    private String authHost = "https://aip.baidubce.com/oauth/2.0/token";
    private String newUrl = "https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general" + "?access_token=";
    // Which request MyStringCallback2 is answering: 1 token, 2 image recognition, 3 barcode
    private int TAG;

    private void getAuth() {
        // Starts the recognition chain: the token reply (TAG 1) leads to advancedGeneral (TAG 2).
        // The loading dialog stays open until the classification reply arrives.
        TAG = 1;
        loadingDialog.text("\u52a0\u8f7d\u4e2d");
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        // Uses the client-credentials grant with the client id and secret sent as form parameters.
        params.put("grant_type", "client_credentials");
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        OkHttpUtils
                .post()
                .params(params)
                .url(authHost)
                .build()
                .execute(new MyStringCallback2());
    }

    /**
     * Holds the recognition results. It is cleared and refilled on each classification reply and
     * then handed to the popup adapter.
     */
    ArrayList<ImageCognitonBeam> list = new ArrayList<>();

    /**
     * One callback class serves three requests. It reads the shared TAG field to decide how to
     * parse each reply.
     */
    private class MyStringCallback2 extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            loadingDialog.cancel();
            Toast.makeText(FamilyArticleAddAC.this, "\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            // The token response is not logged
            if (TAG != 1){
                Log.v("\u4e0a\u4f20\u6210\u529f\uff0c\u6570\u636e\uff1a",response.toString());
            }
            try {
                JSONObject data = new JSONObject(response);
                // A token reply containing "error" ends the chain with a toast. Otherwise its
                // access_token starts the classification request.
                if (TAG == 1){
                    if(data.has("error")){
                        loadingDialog.cancel();
                        Toast.makeText(FamilyArticleAddAC.this, "\u8bf7\u6c42\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    }else{
                        String  access_token = data.getString("access_token");
                        advancedGeneral(access_token);
                    }
                }else if (TAG == 2){
                    // Each result entry becomes an ImageCognitonBeam built from keyword, root and
                    // score, in the order the service returns them.
                    loadingDialog.cancel();
                    list.clear();
                    JSONArray result = data.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        ImageCognitonBeam beam = new ImageCognitonBeam();
                        JSONObject object = result.getJSONObject(i);
                        beam.setKeyword(object.getString("keyword"));
                        beam.setRoot(object.getString("root"));
                        beam.setScore(object.getDouble("score"));
                        list.add(beam);
                    }
                    selectResult(list);
                }if (TAG == 3){
                    String bodyString = response.toString();
                    BarCodeInfo gsonBean = GsonUtil.GsonToBean(bodyString, BarCodeInfo.class);
                    // Code 1 is success, code 0 shows the service's msg, and any other code shows
                    // a generic scan error.
                    if (gsonBean.getCode() == 1){
                        BarCodeBean data1 = gsonBean.getData();
                        // With an image URL, the loading dialog stays open until the download
                        // succeeds or fails. Without one, it closes at once.
                        if (data1.getImg()!=null){
                            // Download the product picture and use it as the article picture
                            Glide.with(FamilyArticleAddAC.this)
                                    .asBitmap()
                                    .load(data1.getImg())
                                    .listener(new RequestListener() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                            loadingDialog.cancel();
                                            ivArticleUpdate.setVisibility(View.GONE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                            // Returning false passes the bitmap on to the
                                            // SimpleTarget below.
                                            return false;
                                        }
                                    })
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // The downloaded image is saved as a timestamped JPEG
                                            // under the app's "photos" folder. Width and height
                                            // are read from that file, and it becomes tempFile,
                                            // ready to upload.
                                            File dir = new File(FamilyArticleAddAC.this.getExternalFilesDir(null).getAbsolutePath(), "photos");
                                            if (!dir.exists()){
                                                dir.mkdirs();
                                            }
                                            File file = new File(dir, System.currentTimeMillis()+".jpg");
                                            BitmapUtil.qualityCompress(resource, file);
                                            int[] pictureSize = BitmapUtil.getPictureSize(file.getAbsolutePath());
                                            width = pictureSize[0];
                                            height = pictureSize[1];
                                            tempFile = new File(file.getAbsolutePath());
                                            ivArticleAdd.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                                            ivPicDel.setVisibility(View.VISIBLE);
                                            ivArticleAdd.setEnabled(false);
                                            ivArticleUpdate.setVisibility(View.GONE);
                                            loadingDialog.cancel();
                                        }
                                    });
                        } else {
                            loadingDialog.cancel();
                        }
                        // The name and specification are filled even when there is no image or it
                        // fails to load. Setting the name also enables save through the text
                        // watcher.
                        edArticleAdd.setText(data1.getGoodsName());
                        edArticleSpec.setText(data1.getStandard());
                    }else if (gsonBean.getCode() == 0){
                        loadingDialog.cancel();
                        ToastUtils.show(FamilyArticleAddAC.this, gsonBean.getMsg());
                    }else {
                        loadingDialog.cancel();
                        ToastUtils.show(FamilyArticleAddAC.this, "\u626b\u7801\u9519\u8bef");
                    }
                }
            } catch (Exception e) {
                // Any parse failure in the three branches closes the loading dialog if it is still
                // showing.
                if (loadingDialog.isShowing()){
                    loadingDialog.cancel();
                }
                e.printStackTrace();
            }
        }
    }

    // Shows the recognition results; picking one fills in the article name
    private void selectResult(List<ImageCognitonBeam> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_result, null);
        // The popup is 300dp wide and centred in the window that holds the save button.
        final PopupWindow popupWindow = new PopupWindow(view, DensityUtils.dp2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background plus setOutsideTouchable lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(btnFeedback, Gravity.CENTER, 0, 0);

        // Dim the window while the popup is shown
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the window to half opacity. The dismiss listener sets it back to 1.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        RecyclerView select_result = (RecyclerView) view.findViewById(R.id.pop_result_list);

        select_result.setLayoutManager(new LinearLayoutManager(this));
        ItemResultAdapter itemResultAdapter = new ItemResultAdapter(list, this);
        itemResultAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The picked keyword becomes the article name, and the popup closes.
                edArticleAdd.setText(list.get(postion).getKeyword());
                popupWindow.dismiss();
            }
        });
        select_result.setAdapter(itemResultAdapter);
    }


    // Sends the picture as Base64 to the image recognition service
    private void advancedGeneral(String access_token) {
        // TAG is switched to 2 before sending, so the reply is parsed as a classification result.
        TAG = 2;
        try {
            String filePath = tempFile.getAbsolutePath();
            Log.v("size", tempFile.length()+"");
            Log.v("size2", tempFile.length()+"");
            // The whole picture file is read, Base64-encoded and sent as the "image" form field.
            // The token goes in the URL.
            String imgStr = Base64Util.encode(FileUtil.readFileByBytes(filePath));
            OkHttpUtils
                    .post()
                    .addParams("image", imgStr)
                    .addParams("baike_num", "0")
                    .url(newUrl+access_token)
                    .build()
                    .execute(new MyStringCallback2());
        } catch (IOException e) {
            // A read failure ends the chain here and closes the dialog the token request opened.
            e.printStackTrace();
            loadingDialog.cancel();
            Toast.makeText(FamilyArticleAddAC.this, "操作失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void processPhoto(Intent data){
        // The camera screen passes the saved photo's path. That same file becomes tempFile.
        String imagePath = data.getStringExtra("imagePath");

        tempFile = new File(imagePath);

        // Compress and overwrite the file
        Bitmap compressedBitmap = BitmapUtils.getCompressedBitmap(tempFile.getAbsolutePath());
        // The compressed bitmap overwrites the original file, so the size read next and the upload
        // both use the compressed version.
        BitmapUtil.saveBitmapFile(tempFile.getAbsolutePath(), compressedBitmap);
        int[] pictureSize = BitmapUtil.getPictureSize(imagePath);
        width = pictureSize[0];
        height = pictureSize[1];
        // Shows the photo and disables the add view until clear() runs.
        ivArticleAdd.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        ivPicDel.setVisibility(View.VISIBLE);
        ivArticleAdd.setEnabled(false);
        ivArticleUpdate.setVisibility(View.GONE);
    }
    private void processAlbum(String path){
        // A compressed copy of the picked file is saved under the app's "photos" folder and then
        // decoded. Width and height come from that decoded bitmap.
        File dir = new File(getExternalFilesDir(null).getAbsolutePath(), "photos");
        if (!dir.exists()){
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis()+".jpg");
        // The picked album file itself is not modified. Only the copy is uploaded and later
        // deleted.
        BitmapUtil.saveBitmapFile(file.getAbsolutePath(), BitmapUtils.getCompressedBitmap(path));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        ivArticleAdd.setImageBitmap(bitmap);
        // tempFile points at the copy, which a successful save deletes.
        tempFile = file;
        ivPicDel.setVisibility(View.VISIBLE);
        ivArticleAdd.setEnabled(false);
        ivArticleUpdate.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void clearFocus() {
        // Removing focus hides the cursor through the focus listeners. Most clicks call this
        // first.
        View view = getCurrentFocus();
        if (view!=null){
            view.clearFocus();
        }
    }

    /**
     * Back finishes, with RESULT_OK after an article was added or a type was changed. Other keys
     * reach default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isAdded || Constant.isTypeUpdated){
                    setResult(RESULT_OK);
                }
                finish();
                // Returning true consumes the back key, so the finish() above is the only way it
                // closes the screen.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
