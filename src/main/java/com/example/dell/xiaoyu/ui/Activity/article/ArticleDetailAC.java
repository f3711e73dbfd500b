/*
 * Shows one stored item's details and lets the user delete it, change its quantity, or edit it in
 * an inline panel whose changes are posted back to the server. The item comes from one of two
 * places: an Article extra, which getArticle binds at once, or a fetch by targetId, which is bound
 * later when its response arrives. Every action that reads article, placeCode or deviceCode
 * depends on that binding having run. Each request sets the shared TAG field before it is sent;
 * MyStringCallback branches on it for backend replies (1 delete, 2 detail, 3 edit, 4 quantity, 5
 * expiry checked), and MyStringCallback2 for photo recognition and barcode lookups (1 token, 2
 * recognition, 3 barcode). On leaving, hasUpdate decides whether the caller receives RESULT_OK.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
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
import com.example.dell.xiaoyu.bean.BarCodeBean;
import com.example.dell.xiaoyu.bean.BarCodeInfo;
import com.example.dell.xiaoyu.bean.BaseReponse;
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
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyArticleLocAC;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyCommonType;
import com.example.dell.xiaoyu.ui.adapter.ItemResultAdapter;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;
import com.example.dell.xiaoyu.ui.other.Base64Util;
import com.example.dell.xiaoyu.ui.other.BitmapUtil;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.FileUtil;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.LoadingDialog;
import com.example.dell.xiaoyu.ui.other.RoundedCornersTransform;
import com.example.dell.xiaoyu.ui.other.ShowBigPhoto;
import com.example.dell.xiaoyu.zxing.common.BitmapUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailAC extends BaseActivity {
    /**
     * Expiry-date row. getArticle shows it only when the article has an overdue date.
     */
    @BindView(R.id.article_detail_over_date_ll1)
    LinearLayout articleDetailOverDateLl1;
    @BindView(R.id.article_detail_back)
    ImageButton articleDetailBack;
    @BindView(R.id.tv_article_detail_edit)
    TextView tvArticleDetailEdit;
    /**
     * The delete button. It is hidden while the edit panel is open and when upv is 1, and shown
     * again when the panel closes.
     */
    @BindView(R.id.article_detail_delete)
    Button articleDetailPost;
    @BindView(R.id.article_detail_img)
    ImageView articleDetailImg;
    @BindView(R.id.article_detail_txt)
    TextView articleDetailTxt;
    @BindView(R.id.article_detail_spec)
    TextView articleDetailSpec;
    @BindView(R.id.article_detail_type)
    TextView articleDetailType;
    @BindView(R.id.article_detail_location)
    TextView articleDetailLocation;
    @BindView(R.id.tv_article_num_detail)
    TextView tvArticleNumDetail;
    @BindView(R.id.article_detail_time)
    TextView articleDetailTime;
    @BindView(R.id.tv_article_detail_warn_num)
    TextView tvArticleDetailWarnNum;
    @BindView(R.id.article_detail_num_ll)
    LinearLayout articleDetailNumLl;
    @BindView(R.id.article_detail_num_ll1)
    LinearLayout articleDetailNumLl1;
    @BindView(R.id.article_detail_num_ll2)
    LinearLayout articleDetailNumLl2;
    @BindView(R.id.article_detail_overdue)
    TextView articleDetailOverdue;
    @BindView(R.id.tv_article_detail_over_date)
    TextView tvArticleDetailOverDate;
    @BindView(R.id.article_detail_over_date_ll)
    LinearLayout articleDetailOverDateLl;
    @BindView(R.id.article_detail_over_date_view)
    View articleDetailOverDateView;
    @BindView(R.id.tv_article_detail_remain_date)
    TextView tvArticleDetailRemainDate;
    @BindView(R.id.article_detail_over_date_ll2)
    LinearLayout articleDetailOverDateLl2;
    @BindView(R.id.tv_article_detail_remark)
    TextView tvArticleDetailRemark;
    @BindView(R.id.ll_article_detail_remark)
    LinearLayout llRemark;
    @BindView(R.id.article_detail_num_view)
    View articleDetailNumView;
    /**
     * Tapping this view also opens the delete confirmation, the same as the delete button.
     */
    @BindView(R.id.article_detail_process)
    TextView articleDetailProcess;
    /**
     * Quick plus and minus on the detail page. Unlike the edit panel counters, each tap sends a
     * quantity update to the server straight away.
     */
    @BindView(R.id.tv_article_detail_num_add)
    TextView tvArticleDetailNumAdd;
    @BindView(R.id.tv_article_detail_num_minus)
    TextView tvArticleDetailNumMinus;
    /**
     * Request codes for startActivityForResult: category picker, location picker, and further down
     * the camera/album/barcode screen. onActivityResult switches on them.
     */
    private static final int REQUEST_TYPE = 1;
    private static final int REQUEST_LOC = 2;
    /**
     * Set true after a successful edit, quantity change or expiry check. The back button and back
     * key read it to decide whether to return RESULT_OK.
     */
    private boolean hasUpdate = false;
    private Article article;
    /**
     * Comes from the "overdue_checked" extra. init uses it to post the expiry check only when the
     * article was passed in directly.
     */
    private boolean needChecked;
    /**
     * Category id sent by update. initPopData copies it from the article and the category picker
     * replaces it. checkData requires it for places whose code starts with "GR".
     */
    private String type_id;
    /**
     * Changed only by the family location picker. update sends it only for "GR" places.
     */
    private String placeLocationId;//新存储位置id
    private RoundedCornersTransform transform;
    private View popView = null;
    private LinearLayout ll_edit_loc;
    private LinearLayout ll_edit_type;
    private EditText edArticleEdit;//编辑物品
    private TextView tvEditType;//编辑物品类型
    private TextView tvEditLoc;//编辑物品存储位置
    private TextView tvArticleEditNum;//编辑物品个数
    private TextView add;
    private TextView minus;
    private ImageView edit_del;
    private Button btn_edit_post;
    private int upv;
    private ImageView ivArticleEditPic;
    private EditText edEditUnit;
    private EditText tvEditG;
    private EditText edEditRemark;
    private TextView tvEditRemind;
    /**
     * Device location id sent by update when non-null. It starts as "1" until initPopData copies
     * the article's value, and the device location picker replaces it.
     */
    private String location_id = "1";
    /**
     * Expiry date as yyyy-MM-dd, or null for none. initPopData normalises it with parseDateToYMD
     * so checkData can compare it as text with the stored date.
     */
    private String overdue_date;
    /**
     * "1" while the expiry-reminder switch is on, "0" while it is off. checkData picks its
     * validation branch on this value.
     */
    private String overdue_state = "0";
    private String remark;
    private String spec;
    private int store;
    private String unit;
    private String num;
    /**
     * Set in initPopData from num_warn_status: 0 gives "0" and any other value gives "1". update
     * sends it as num_warn_status.
     */
    private String num_state = "0";
    /**
     * Never null once getArticle has run, because a missing value becomes "". update and checkData
     * call startsWith("GR") on it to choose the family endpoint and rules.
     */
    private String placeCode;
    private String deviceCode;
    private DatePickDialog dialog;
    private TextView tv_article_remain_date;
    private LinearLayout ll_article_remain_date;
    private String overdue_warn_date;
    private String num_warn;
    /**
     * Read only in the targetId path. When set, postCheck sends it in place of placeCode, and the
     * check after the detail fetch is skipped.
     */
    private String targetCode;
    /**
     * New photo to upload with the next update. The camera, album and barcode-image paths set it.
     * It is deleted after a successful update, and the close button drops the reference.
     */
    private File tempFile;
    /**
     * Marks which request is pending. Each sender sets it just before executing, and both
     * callbacks branch on it. The same number means different requests depending on which callback
     * class handles the reply.
     */
    private int TAG;
    private static final int REQUEST_SCAN_PHOTO = 101;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * OAuth token endpoint for image recognition. getAuth posts client credentials here, and
     * MyStringCallback2 reads access_token from the reply.
     */
    private String authHost = "https://aip.baidubce.com/oauth/2.0/token";
    private LoadingDialog loadingDialog;
    /**
     * Recognition endpoint. advancedGeneral appends the access token directly to this string.
     */
    private String newUrl = "https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general?access_token=";
    /**
     * True when the item belongs to a device. It selects the device or family location picker and
     * the id field that its result updates.
     */
    private boolean fromDevice;
    private TranslateAnimation ctrlAnimation;
    private View dateLine;
    private View viewEdit;
    private final String app_id = "YOUR_APP_ID";
    private final String app_secret = "YOUR_APP_SECRET";
    /**
     * Recognition results. This shared list is cleared and refilled on each recognition reply, and
     * then handed to selectResult.
     */
    ArrayList<ImageCognitonBeam> list = new ArrayList<>();
    private Switch swEditOverWarn;
    private String targetId;
    private ShowBigPhoto showBigPhoto;
    /**
     * Image width and height sent by update. initPopData copies them from the article; a new
     * camera, album or barcode image replaces them with its own measured size.
     */
    private int width;
    private int height;
    /**
     * Quantity requested by the last plus or minus tap. The detail text and article.num change to
     * it only when the server confirms, under TAG 4.
     */
    int totalNum;
    @Override
    protected int getLayout() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        // Starts the view one full height below its place and slides it up to its resting
        // position. The edit button plays it on the edit panel.
        ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        ctrlAnimation.setDuration(400);
        viewEdit = findViewById(R.id.view_edit);
        // Rounded-corner transform with a 9dp radius, with only the first two corner flags
        // enabled. It is applied to the detail image only, not the edit preview.
        transform = new RoundedCornersTransform(this, DensityUtils.dp2px(this, 9));
        transform.setNeedCorner(true, true, false, false);
        tvArticleDetailRemark.setMovementMethod(ScrollingMovementMethod.getInstance());
        //获取intent数据
        targetId = this.getIntent().getStringExtra("targetId");
        // A targetId means the item must be fetched, so article stays null until the TAG 2 reply
        // binds it. Otherwise the Article extra is bound synchronously.
        if (targetId != null) {
            findArticleById(targetId);
            targetCode = this.getIntent().getStringExtra("targetCode");
        } else {
            article = (Article) this.getIntent().getSerializableExtra("article");
            if (article != null) {
                getArticle();
            }
        }
        master = this.getIntent().getIntExtra("master", 0);
        store = this.getIntent().getIntExtra("store", 0);
        needChecked = this.getIntent().getBooleanExtra("overdue_checked", false);
        // The default falls back to whether deviceCode is non-empty. deviceCode is only filled by
        // the synchronous getArticle path. On the targetId path it is still null here, so a
        // missing extra gives false.
        fromDevice = this.getIntent().getBooleanExtra("fromDevice", !TextUtils.isEmpty(deviceCode));

        //标识为是上级还是本级，1是上级，2是本级
        upv = this.getIntent().getIntExtra("upv", 0);
        // upv 1 hides editing, deleting and both quick counters. upv 2 shows them. Any other value
        // leaves the layout's own visibility.
        if (upv == 1) {
            //上级
            tvArticleDetailEdit.setVisibility(View.GONE);
            articleDetailPost.setVisibility(View.GONE);
            tvArticleDetailNumMinus.setVisibility(View.GONE);
            tvArticleDetailNumAdd.setVisibility(View.GONE);
        } else if (upv == 2) {
            //本级
            tvArticleDetailEdit.setVisibility(View.VISIBLE);
            articleDetailPost.setVisibility(View.VISIBLE);
            tvArticleDetailNumMinus.setVisibility(View.VISIBLE);
            tvArticleDetailNumAdd.setVisibility(View.VISIBLE);
        }
        //获取弹出层内容
        initPopView();
        // Needs a bound article for its id, so only the Article-extra path posts here. The
        // targetId path posts the check after its detail reply instead.
        if (needChecked && article != null) {
            postCheck();
        }
    }

    /**
     * 根据id请求物品详情
     *
     * @param id
     */
    private void findArticleById(String id) {
        // GET of one item by id. The TAG 2 branch of MyStringCallback parses the reply into
        // article and calls getArticle, so this also serves as the refresh after an edit.
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/getInfoById");
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtils.get()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * 绑定物品内容
     */
    private void getArticle() {
        // placeCode and deviceCode get "" for null so that later startsWith calls and request
        // parameters always have a string.
        placeLocationId = String.valueOf(article.getPlace_location_id());
        placeCode = article.getPlace_code() != null ? article.getPlace_code() : "";
        deviceCode = article.getDevice_code() != null ? article.getDevice_code() : "";
        //物品名称
        articleDetailTxt.setText(article.getContent());
        //物品图片
        if (!TextUtils.isEmpty(article.getImage_url())) {
            // Both the memory and disk caches are bypassed, so every bind, including the refresh
            // after an edit, loads the image from its URL again.
            RequestOptions requestOptions = RequestOptions.skipMemoryCacheOf(true)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .placeholder(R.drawable.iv_article_default_grid_top_corner_item)
                    .error(R.drawable.iv_article_default_grid_top_corner_item)
                    .transform(transform);
            Glide.with(this).load(article.getImage_url())
                    .apply(requestOptions)
                    .into(articleDetailImg);
            // Created only when there is an image URL. The image click handler checks the same
            // condition before using it.
            showBigPhoto = new ShowBigPhoto(this, article.getImage_url());

        } else {
            articleDetailImg.setImageResource(R.drawable.iv_article_default_grid_top_corner_item);
        }
        //如果规格数据不为空，会显示规格数据
        if (!TextUtils.isEmpty(article.getSpecification())) {
            articleDetailSpec.setText(String.format("规格：%s", article.getSpecification()));
        }
        // The category label prefers typeContent and falls back to typeName. When both are empty,
        // the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(article.getTypeContent())) {
            articleDetailType.setText(String.format("分类：%s", article.getTypeContent()));
        } else if (!TextUtils.isEmpty(article.getTypeName())) {
            articleDetailType.setText(String.format("分类：%s", article.getTypeName()));
        }
        // The location label tries itemLocation, then location_name, then locationContent. The
        // first non-empty one wins.
        if (!TextUtils.isEmpty(article.getItemLocation())) {
            articleDetailLocation.setText(String.format("位置：%s", article.getItemLocation()));
        } else if (!TextUtils.isEmpty(article.getLocation_name())) {
            articleDetailLocation.setText(String.format("位置：%s", article.getLocation_name()));
        } else if (!TextUtils.isEmpty(article.getLocationContent())) {
            articleDetailLocation.setText(String.format("位置：%s", article.getLocationContent()));
        }
        articleDetailTime.setText(DateUtils.parseDateToYMH(article.getAdd_time()));
        // A quantity of zero or less hides the whole quantity row instead of showing 0.
        if (article.getNum() > 0) {
            tvArticleNumDetail.setText(String.valueOf(article.getNum()));
        } else {
            articleDetailNumLl.setVisibility(View.GONE);
        }
        //预警数量
        if (article.getNum_warn() > 0) {
            if (article.getUnit() != null) {
                tvArticleDetailWarnNum.setText(String.format("%s%s", article.getNum_warn(), article.getUnit()));
            } else {
                tvArticleDetailWarnNum.setText(String.valueOf(article.getNum_warn()));
            }
        } else {
            articleDetailNumView.setVisibility(View.GONE);
            articleDetailNumLl2.setVisibility(View.GONE);
        }
        //过期日期
        if (!TextUtils.isEmpty(article.getOverdue_date())) {
            articleDetailOverDateLl1.setVisibility(View.VISIBLE);
            tvArticleDetailOverDate.setText(DateUtils.parseDateToYMD(article.getOverdue_date()));
        } else {
            articleDetailOverDateLl1.setVisibility(View.GONE);
        }
        //提前提醒日期
        if (article.getOverdue_warn_status() == 1) {
            if (!TextUtils.isEmpty(article.getOverdue_warn_date())) {
                tvArticleDetailRemainDate.setText(DateUtils.parseDateToYMD(article.getOverdue_warn_date()));
                articleDetailOverDateView.setVisibility(View.VISIBLE);//下面的线
                articleDetailOverDateLl2.setVisibility(View.VISIBLE);//提醒时间的那一行
            }
        } else {
            articleDetailOverDateView.setVisibility(View.GONE);
            articleDetailOverDateLl2.setVisibility(View.GONE);

        }
        //备注
        if (!TextUtils.isEmpty(article.getRemark())) {
            tvArticleDetailRemark.setText(article.getRemark());
            llRemark.setVisibility(View.VISIBLE);
        } else {
            llRemark.setVisibility(View.GONE);
        }
        //过期天数提醒
        if (article.getOverdue_date() != null) {
            articleDetailOverdue.setVisibility(View.VISIBLE);
            articleDetailOverdue.setText(article.getWarnStr());
            if (article.getOverDaysNum() < 0) {
                articleDetailOverdue.setTextColor(getResources().getColor(R.color.orange_3A));
            } else {
                articleDetailOverdue.setTextColor(getResources().getColor(R.color.textcolor));
            }
        } else {
            articleDetailOverdue.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.article_detail_back, R.id.article_detail_process, R.id.article_detail_delete, R.id.article_detail_img, R.id.tv_article_detail_edit, R.id.tv_article_detail_num_add, R.id.tv_article_detail_num_minus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_detail_back:
                // hasUpdate is true only after this screen's own changes. Constant.isTypeUpdated
                // can return RESULT_OK with hasUpdate false.
                if (hasUpdate || Constant.isTypeUpdated) {
                    Intent intent = new Intent();
                    intent.putExtra("hasUpdate", hasUpdate);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            //查看图片大图
            case R.id.article_detail_img:
                if (!TextUtils.isEmpty(article.getImage_url())) {
                    showBigPhoto.showDetailPhoto();
                }
                break;
            //加减
            case R.id.tv_article_detail_num_add:
                add2();
                break;
            case R.id.article_detail_process:
            // Both ids open the same confirmation dialog. ok sends the delete request before
            // dismissing; the result screen closes only when the server confirms, in the TAG 1
            // branch.
            case R.id.article_detail_delete:
                //删除物品
                new FingerDialog(ArticleDetailAC.this, "提示", "是否删除该物品", false) {
                    @Override
                    public void ok() {
                        deleteId();
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        cancel();
                    }
                }.show();
                break;
            //物品编辑
            case R.id.tv_article_detail_edit:
                // The fields are filled from the current article before the panel is revealed.
                // Reopening the panel therefore discards unsent edits from a previous session,
                // except for state the fill leaves alone.
                initPopData();
                viewEdit.setVisibility(View.VISIBLE);
                viewEdit.startAnimation(ctrlAnimation);
                articleDetailPost.setVisibility(View.GONE);
                break;
            case R.id.tv_article_detail_num_minus:
                minus2();
                break;
        }
    }

    /**
     * 物品详情界面的减法
     */
    private void minus2() {
        // Reads the number currently displayed and stops at zero. It does not change the display
        // itself: showing 3 sends newNum 2, and "2" appears only after the TAG 4 reply.
        String s = tvArticleNumDetail.getText().toString();
        int num = Integer.valueOf(s);
        if (num <= 0) return;
        num--;
        totalNum = num;
        updateNum(num);
    }

    /**
     * Sends the absolute new quantity, not a delta, together with the user, device and item ids.
     * The TAG 4 branch applies totalNum on success.
     */
    private void updateNum(int num) {
        TAG = 4;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/updateItemNum");
        Map<String, String> map = new HashMap<>();
        map.put("userId", user_id);
        map.put("deviceCode", deviceCode);
        map.put("itemId", String.valueOf(article.getId()));
        map.put("newNum", String.valueOf(num));
        OkHttpUtils.post()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * 物品详情界面相加
     */
    private void add2() {
        // Same flow as minus2 with no upper bound. Showing 3 sends newNum 4, and the view shows 4
        // after confirmation.
        String s = tvArticleNumDetail.getText().toString();
        int numInt = Integer.valueOf(s);
        numInt++;
        totalNum = numInt;
        updateNum(numInt);
    }

    /**
     * 初始化弹出层
     */
    private void initPopView() {

        // These are views inside the already inflated layout, looked up once here. Only their
        // contents change afterwards, in initPopData and the pickers.
        ll_edit_loc = findViewById(R.id.ll_edit_loc);
        ll_edit_type = findViewById(R.id.ll_edit_type);
        ivArticleEditPic = findViewById(R.id.iv_article_edit_pic);
        edArticleEdit = findViewById(R.id.ed_article_edit);
        tvEditType = findViewById(R.id.tv_edit_type);
        tvEditLoc = findViewById(R.id.tv_edit_loc);
        tvEditRemind = findViewById(R.id.tv_edit_remind);
        tvArticleEditNum = findViewById(R.id.tv_article_edit_num);
        swEditOverWarn = findViewById(R.id.sw_edit_over_warn);
        edEditUnit = findViewById(R.id.ed_edit_unit);
        tvEditG = findViewById(R.id.tv_edit_g);
        edEditRemark = findViewById(R.id.ed_edit_remark);
        add = findViewById(R.id.tv_article_edit_num_add);
        minus = findViewById(R.id.tv_article_edit_num_minus);
        edit_del = findViewById(R.id.iv_article_edit_del);
        btn_edit_post = findViewById(R.id.btn_edit_post);
        ll_article_remain_date = findViewById(R.id.ll_article_remain_date);
        tv_article_remain_date = findViewById(R.id.tv_article_remain_date);
        dateLine = findViewById(R.id.date_line);
        loadingDialog = new LoadingDialog(ArticleDetailAC.this, "加载中");

        // The name field gets both the emoji filter and the article-name filter; the remark field
        // gets only the emoji filter.
        setProhibitEmoji(edArticleEdit);
        setProhibitEmoji2(edEditRemark);
        // Sends the place code and, when known, the current category id to the picker. The
        // REQUEST_TYPE result then replaces type_id and the label.
        ll_edit_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择分类
                Intent intent = new Intent(ArticleDetailAC.this, FamilyCommonType.class);
                intent.putExtra("placeCode", placeCode);
                if (type_id != null) {
                    intent.putExtra("type_id", type_id);
                }
                startActivityForResult(intent, REQUEST_TYPE);
            }
        });
        ll_edit_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择存储位置
                if (fromDevice) {
                    Intent intent = new Intent(ArticleDetailAC.this, ArticleLocAC.class);
                    intent.putExtra("deviceCode", deviceCode);
                    if (location_id != null) {
                        intent.putExtra("location_id", location_id);
                    }
                    startActivityForResult(intent, REQUEST_LOC);
                } else {
                    // A non-device screen showing an article that still carries a device code
                    // ignores the tap, so no location can be picked.
                    if (!TextUtils.isEmpty(article.getDevice_code())) {
                        return;
                    }
                    Intent intent = new Intent(ArticleDetailAC.this, FamilyArticleLocAC.class);
                    intent.putExtra("placeCode", placeCode);
                    intent.putExtra("location_id", placeLocationId);
                    startActivityForResult(intent, REQUEST_LOC);
                }

            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minus();
            }
        });
        tvEditRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the expiry date, limited to a span of five years by setYearLimt. The date
                // is stored as yyyy-MM-dd in overdue_date and shown on the label.
                dialog = new DatePickDialog(ArticleDetailAC.this);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMD);
                //设置选择回调
                dialog.setOnChangeLisener(null);
                //设置点击确定按钮回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        overdue_date = format.format(date);
                        tvEditRemind.setText(overdue_date);
                    }
                });
                dialog.show();
            }
        });
        //添加开关监听
        swEditOverWarn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //物品过期提醒开关
                if (isChecked) {
                    ll_article_remain_date.setVisibility(View.VISIBLE);
                    dateLine.setVisibility(View.VISIBLE);
                    overdue_state = "1";
                } else {
                    ll_article_remain_date.setVisibility(View.GONE);
                    dateLine.setVisibility(View.GONE);
                    overdue_state = "0";
                    overdue_warn_date = null;
                    tv_article_remain_date.setText("请选择");
                }
            }
        });
        //选择提前提醒时间
        tv_article_remain_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker setup as the expiry date, but the result goes to overdue_warn_date
                // and the reminder-date label.
                dialog = new DatePickDialog(ArticleDetailAC.this);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMD);
                //设置选择回调
                dialog.setOnChangeLisener(null);
                //设置点击确定按钮回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        overdue_warn_date = format.format(date);
                        tv_article_remain_date.setText(overdue_warn_date);
                    }
                });
                dialog.show();
            }
        });
        //编辑物品界面的【提交】按钮
        btn_edit_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a blank name and names over 64 characters; then, if the remark exceeds
                // 500 characters, shows a toast instead of submitting. update still runs its own
                // checkData before sending anything.
                if (InputCheckUtils.isBlankString(edArticleEdit.getText().toString())) {
                    Toast.makeText(ArticleDetailAC.this, "物品名称不能为空格字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edArticleEdit.getText().length() > 64) {
                    Toast.makeText(ArticleDetailAC.this, "物品名称不能超过64个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edEditRemark.getText().length() > 500) {
                    Toast.makeText(ArticleDetailAC.this, "备注内容不能超过500字", Toast.LENGTH_SHORT).show();
                } else {
                    // 提交数据
                    update();
                }
            }
        });

        // 添加照片
        ivArticleEditPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission must be granted before the scan/photo screen opens. Its result
                // comes back through REQUEST_SCAN_PHOTO.
                checkPermission();
            }
        });
        // Closes the panel without sending anything. It drops the reference to any picked photo so
        // the next submit will not upload it; the file on disk is left as is.
        edit_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewEdit.setVisibility(View.GONE);
                articleDetailPost.setVisibility(View.VISIBLE);
                tempFile = null;
            }
        });
    }

    /**
     * 初始化弹出层的数据
     */
    private void initPopData() {
        //获取分类id
        type_id = article.getType_id();
        //获取存储位置id
        location_id = article.getLocation_id();
        //物品名称
        edArticleEdit.setText(article.getContent());
        // Places the cursor after the existing name. This reads the content length, so it needs
        // the article's content to be present.
        edArticleEdit.setSelection(article.getContent().length());
        edArticleEdit.requestFocus();
        //物品图片，获取物品url
        if (!TextUtils.isEmpty(article.getImage_url())) {
            // The edit preview uses the same cache-bypassing load as the detail image, but without
            // the rounded-corner transform and with a different placeholder.
            RequestOptions requestOptions = RequestOptions.skipMemoryCacheOf(true)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .placeholder(R.drawable.iv_article_default_grid_item)
                    .error(R.drawable.iv_article_default_grid_item);
            Glide.with(this).load(article.getImage_url())
                    .apply(requestOptions)
                    .into(ivArticleEditPic);

        } else {
            ivArticleEditPic.setImageResource(R.drawable.iv_article_pic_add);
        }
        //分类
        if (!TextUtils.isEmpty(article.getTypeContent())) {
            tvEditType.setText(article.getTypeContent());
        } else if (!TextUtils.isEmpty(article.getTypeName())) {
            tvEditType.setText(article.getTypeName());
        }
        //物品单位
        if (!TextUtils.isEmpty(article.getUnit())) {
            edEditUnit.setText(article.getUnit());
        }

        if (!TextUtils.isEmpty(article.getSpecification())) {
            tvEditG.setText(article.getSpecification());
        }
        if (!TextUtils.isEmpty(article.getLocation_name())) {
            tvEditLoc.setText(article.getLocation_name());
        } else if (!TextUtils.isEmpty(article.getLocationContent())) {
            tvEditLoc.setText(article.getLocationContent());
        }
        // The panel counter starts from the article's quantity. The local add and minus only
        // change this text until update sends it.
        tvArticleEditNum.setText(String.valueOf(article.getNum()));
        if (article.getNum_warn_status() == 0) {
            num_state = "0";
        } else {
            num_state = "1";
        }
        // Holds the normalised yyyy-MM-dd form. checkData compares it with the stored date parsed
        // the same way, so an untouched date counts as unchanged.
        if (!TextUtils.isEmpty(article.getOverdue_date())) {
            tvEditRemind.setText(DateUtils.parseDateToYMD(article.getOverdue_date()));
            overdue_date = DateUtils.parseDateToYMD(article.getOverdue_date());
        } else {
            overdue_date = null;
            tvEditRemind.setText("请选择");
        }
        // The state string is set before setChecked, and setChecked may fire the switch listener.
        // Unchecking through it also clears overdue_warn_date, which is why the checked branch
        // assigns the reminder date only after the call.
        if (article.getOverdue_warn_status() == 0) {
            overdue_state = "0";
            ll_article_remain_date.setVisibility(View.GONE);
            dateLine.setVisibility(View.GONE);
            swEditOverWarn.setChecked(false);
        } else {
            overdue_state = "1";
            ll_article_remain_date.setVisibility(View.VISIBLE);
            dateLine.setVisibility(View.VISIBLE);
            swEditOverWarn.setChecked(true);
            if (!TextUtils.isEmpty(article.getOverdue_warn_date())) {
                tv_article_remain_date.setText(DateUtils.parseDateToYMD(article.getOverdue_warn_date()));
                overdue_warn_date = DateUtils.parseDateToYMD(article.getOverdue_warn_date());
            }
        }
        if (!TextUtils.isEmpty(article.getRemark())) {
            edEditRemark.setText(article.getRemark());
        }
        //图片长宽
        width = article.getWidth();
        // With the line above, this keeps the stored image's size so that an update without a new
        // photo resends the original width and height.
        height = article.getHeight();
    }

    /**
     * 减法
     */
    private void minus() {
        // Edit-panel decrement, local only. An empty field or a value of zero or below leaves the
        // text as it is.
        String num = tvArticleEditNum.getText().toString();
        if (TextUtils.isEmpty(num)) {
            return;
        }
        int numInt = Integer.valueOf(num);
        if (numInt <= 0) {
            return;
        }
        numInt--;
        tvArticleEditNum.setText(String.valueOf(numInt));
    }

    /**
     * Edit-panel increment, local only, with no upper bound. An empty field is left unchanged.
     */
    private void add() {
        if (TextUtils.isEmpty(tvArticleEditNum.getText().toString())) {
            return;
        }
        String num = tvArticleEditNum.getText().toString();
        int numInt = Integer.valueOf(num);
        numInt++;
        tvArticleEditNum.setText(String.valueOf(numInt));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker result is applied only with RESULT_OK and non-null data. Cancelling leaves
        // the staged values and labels as they were.
        switch (requestCode) {
            //物品分类
            case REQUEST_TYPE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        type_id = data.getStringExtra("id");
                        tvEditType.setText(data.getStringExtra("content"));
                    }
                }
                break;
            //存储位置
            case REQUEST_LOC:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Writes into whichever id matches the picker that ll_edit_loc opened for
                        // this fromDevice value.
                        if (!fromDevice) {
                            placeLocationId = data.getStringExtra("id");
                        } else {
                            location_id = data.getStringExtra("id");
                        }
                        tvEditLoc.setText(data.getStringExtra("content"));
                    }
                }
                break;
            case REQUEST_SCAN_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The scan screen reports its mode in "type": "1" a camera photo (optionally
                    // followed by recognition when "flag" is set), "2" an album image path, "3" a
                    // scanned barcode.
                    String type = data.getStringExtra("type");
                    if (type.equals("1")) {
                        boolean flag = data.getBooleanExtra("flag", false);
                        //上传服务器
                        processPhoto(data);
                        //是否识别物品
                        if (flag)
                            getAuth();
                    } else if (type.equals("2")) {
                        String url = data.getStringExtra("imagePath");
                        processAlbum(url);
                    } else if (type.equals("3")) {
                        String barCode = data.getStringExtra("barCode");
                        getBarInfo(barCode);
                    }
                }
                break;
        }
    }

    /**
     * 根据id删除本条数据
     */
    private void deleteId() {
        // Deletes through the batch "ids" parameter, here holding a single id. The TAG 1 reply
        // returns that id to the caller as delId and closes the screen.
        TAG = 1;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/deletes");
        Map<String, String> map = new HashMap<>();
        map.put("ids", String.valueOf(article.getId()));
        // Sets the request id that the callback receives as its id argument. MyStringCallback does
        // not branch on it.
        OkHttpUtils.get()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());

        Log.v("发送:", url + "--" + map.toString());
    }

    /**
     * Tells the server the item's expiry warning has been seen. On success TAG 5 only marks
     * hasUpdate, so the caller refreshes on return.
     */
    private void postCheck() {
        TAG = 5;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/overdueItemChecked");
        Map<String, String> map = new HashMap<>();
        map.put("itemId", String.valueOf(article.getId()));
        map.put("userId", user_id);
        // The place code from the launching intent takes precedence over the article's own place
        // code.
        if (!TextUtils.isEmpty(targetCode))
            map.put("placeCode", targetCode);
        else
            map.put("placeCode", placeCode);
        OkHttpUtils.post()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + map.toString());
    }


    @Override
    protected void unInit() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same result logic as the back button. Other keys go to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the edit panel is open, the back key also leaves the screen rather than closing
            // the panel.
            if (hasUpdate || Constant.isTypeUpdated) {
                Intent intent = new Intent();
                intent.putExtra("hasUpdate", hasUpdate);
                setResult(RESULT_OK, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkPermission() {
        // True once camera permission has been denied for this user. The key is the user id
        // followed by "CAMERA". Reading it before the request decides whether a rationale is shown
        // again.
        boolean isDenied = sharedPreferencesHelper.getbooleanSharedPreference(user_id + "CAMERA", false);
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        // The rationale dialog appears only before the first request and only if
                        // no earlier denial is recorded. Otherwise the denial is recorded and the
                        // user is told to enable the permission in settings.
                        if (beforeRequest && !isDenied) {
                            scope.showRequestReasonDialog(deniedList,
                                    "用于修改头像、物品管理时上传图片或视频、扫描二维码等功能。拒绝或取消授权不影响其他服务",
                                    "我已明白",
                                    "取消");
                        } else {
                            for (String d : deniedList) {
                                if (d.equals(Manifest.permission.CAMERA)) {
                                    sharedPreferencesHelper.put(user_id + "CAMERA", true);
                                }
                            }
                            ToastUtils.show(ArticleDetailAC.this, "您需要去应用程序设置当中手动开启权限");
                        }

                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        // Records the denial and shows a toast. It never calls the scope's
                        // settings dialog, so nothing opens the settings screen.
                        for (String d : deniedList) {
                            if (d.equals(Manifest.permission.CAMERA)) {
                                sharedPreferencesHelper.put(user_id + "CAMERA", true);
                            }
                        }
                        ToastUtils.show(ArticleDetailAC.this, "您需要去应用程序设置当中手动开启权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {

                        // Only a full grant opens the scan screen. Any denial is recorded under
                        // the same key, so the next attempt skips the rationale dialog.
                        if (allGranted) {
                            startActivityForResult(new Intent(ArticleDetailAC.this, ScanAndTakePicAC.class), REQUEST_SCAN_PHOTO);
                        } else {
                            for (String d : deniedList) {
                                if (d.equals(Manifest.permission.CAMERA)) {
                                    sharedPreferencesHelper.put(user_id + "CAMERA", true);
                                }
                            }
                            ToastUtils.show(ArticleDetailAC.this, "您需要去应用程序设置当中手动开启权限");

                        }
                    }
                });
    }

    /**
     * 显示物品识别的结果
     *
     * @param list
     */
    private void selectResult(List<ImageCognitonBeam> list) {
        // A 300dp-wide popup centred over the edit image. It dims the activity window to half
        // alpha, and its dismiss listener restores full alpha.
        View contentView = LayoutInflater.from(ArticleDetailAC.this).inflate(R.layout.pop_result, null);
        PopupWindow popupWindow = new PopupWindow(contentView, DensityUtils.dp2px(ArticleDetailAC.this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(ivArticleEditPic, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        RecyclerView resultList = contentView.findViewById(R.id.pop_result_list);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        ItemResultAdapter itemResultAdapter = new ItemResultAdapter(list, ArticleDetailAC.this);
        itemResultAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a result replaces the name field with that result's keyword and closes
                // the popup. The keyword still passes through the name field's input filters.
                edArticleEdit.setText(list.get(position).getKeyword());
                popupWindow.dismiss();
            }
        });
        resultList.setAdapter(itemResultAdapter);
    }

    /**
     * 图片识别授权、识别结果以及条形码查询的回调
     */
    private class MyStringCallback2 extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            loadingDialog.cancel();
            Toast.makeText(ArticleDetailAC.this, "操作失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * Reads TAG to tell which external request this reply answers. The loading dialog shown by
         * getAuth or getBarInfo stays up across the token-to-recognition chain, and each terminal
         * path cancels it.
         */
        @Override
        public void onResponse(String response, int id) {
            //授权返回内容含access_token，不写入日志
            if (TAG != 1) {
                Log.v("上传成功，数据：", response.toString());
            }
            try {
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(response);
                // A token reply with an "error" key stops the chain. Otherwise its access_token
                // starts recognition on the current tempFile.
                if (TAG == 1) {
                    if (jsonObject.has("error")) {
                        loadingDialog.cancel();
                        Toast.makeText(ArticleDetailAC.this, "请求错误", Toast.LENGTH_SHORT).show();
                    } else {
                        String access_token = jsonObject.getString("access_token");
                        advancedGeneral(access_token);
                    }
                } else if (TAG == 2) {
                    // Each entry of the result array becomes one bean with keyword, root and
                    // score. A missing key throws, and the outer catch closes the dialog without
                    // showing a popup.
                    loadingDialog.cancel();
                    list.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ImageCognitonBeam imageCognitonBeam = new ImageCognitonBeam();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        imageCognitonBeam.setKeyword(jsonObject1.getString("keyword"));
                        imageCognitonBeam.setRoot(jsonObject1.getString("root"));
                        imageCognitonBeam.setScore(jsonObject1.getDouble("score"));
                        list.add(imageCognitonBeam);
                    }
                    selectResult(list);
                }
                // Checked separately from the if above, so it is reached only when TAG is 3 and
                // not after the token or recognition branches.
                if (TAG == 3) {
                    //扫码获取商品详细信息
                    BarCodeInfo barCodeInfo = GsonUtil.GsonToBean(response.toString(), BarCodeInfo.class);
                    if (barCodeInfo.getCode() == 1) {
                        BarCodeBean data = barCodeInfo.getData();
                        if (data.getImg() != null) {
                            // The product image is downloaded as a bitmap. It becomes the new
                            // tempFile and preview only after it is saved to a local file.
                            Glide.with(ArticleDetailAC.this)
                                    .asBitmap()
                                    .load(data.getImg())
                                    .listener(new RequestListener() {
                                        // Returning false lets Glide carry on with its normal
                                        // failure handling. The only extra step here is closing
                                        // the loading dialog, which would otherwise stay up.
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                            loadingDialog.cancel();
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // The image is saved under a timestamp-based .jpg name
                                            // in the app's photos folder, then re-measured from
                                            // the file. width and height therefore describe the
                                            // compressed file that update will upload.
                                            File file = new File(getExternalFilesDir(null).getAbsolutePath(), "photos");
                                            if (!file.exists()) {
                                                file.mkdirs();
                                            }
                                            File imgFile = new File(file, System.currentTimeMillis() + ".jpg");
                                            BitmapUtil.qualityCompress(resource, imgFile);
                                            int[] pictureSize = BitmapUtil.getPictureSize(imgFile.getAbsolutePath());
                                            width = pictureSize[0];
                                            height = pictureSize[1];
                                            tempFile = new File(imgFile.getAbsolutePath());
                                            ivArticleEditPic.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                                            loadingDialog.cancel();
                                        }
                                    });
                        } else {
                            loadingDialog.cancel();
                        }
                        // The name and specification are filled as soon as the lookup succeeds,
                        // before the image download finishes or even when there is no image.
                        edArticleEdit.setText(data.getGoodsName());
                        tvEditG.setText(data.getStandard());
                    } else if (barCodeInfo.getCode() == 0) {
                        loadingDialog.cancel();
                        ToastUtils.show(ArticleDetailAC.this, barCodeInfo.getMsg());
                    } else {
                        loadingDialog.cancel();
                        ToastUtils.show(ArticleDetailAC.this, "扫码错误");
                    }

                }
            } catch (Exception e) {
                // Any parse or processing failure closes the dialog if it is still open. No
                // message is shown.
                if (loadingDialog.isShowing())
                    loadingDialog.cancel();
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取到授权token后调用图片识别接口
     *
     * @param access_token
     */
    private void advancedGeneral(String access_token) {
        // Sets TAG to 2, which MyStringCallback2 reads as the recognition reply. This value
        // differs in meaning from TAG 2 in MyStringCallback.
        TAG = 2;
        try {
            tempFile.getAbsolutePath();
            Log.v("size", tempFile.length() + "");
            Log.v("size2", tempFile.length() + "");
            // The whole file is read and Base64-encoded into the form field "image". A read
            // failure lands in the IOException handler, which closes the dialog.
            byte[] bytes = FileUtil.readFileByBytes(tempFile.getAbsolutePath());
            String imgStr = Base64Util.encode(bytes);
            OkHttpUtils.post()
                    .addParams("image", imgStr)
                    .addParams("baike_num", "0")
                    .url(newUrl + access_token)
                    .build()
                    .execute(new MyStringCallback2());
        } catch (IOException e) {
            e.printStackTrace();
            loadingDialog.cancel();
            Toast.makeText(ArticleDetailAC.this, "操作失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理拍照之后的图片
     *
     * @param data
     */
    private void processPhoto(Intent data) {
        // Compresses the captured photo and writes it back over the same path. Then it measures
        // the result so that width and height match the file that will be uploaded.
        String imagePath = data.getStringExtra("imagePath");
        tempFile = new File(imagePath);
        Bitmap bitmap = null;
        bitmap = BitmapUtils.getCompressedBitmap(tempFile.getAbsolutePath());
        BitmapUtil.saveBitmapFile(tempFile.getAbsolutePath(), bitmap);
        int[] pictureSize = BitmapUtil.getPictureSize(imagePath);
        width = pictureSize[0];
        height = pictureSize[1];
        ivArticleEditPic.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }


    /**
     * 相册选取的图片处理
     *
     * @param imagePath
     */
    private void processAlbum(String imagePath) {
        // Like processPhoto, but the compressed bitmap is saved as a copy under the app's
        // photos dir, leaving the album file untouched, and that copy becomes tempFile.
        File dir = new File(getExternalFilesDir(null).getAbsolutePath(), "photos");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File imgFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = BitmapUtils.getCompressedBitmap(imagePath);
        BitmapUtil.saveBitmapFile(imgFile.getAbsolutePath(), bitmap);
        Bitmap bitmap1 = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        width = bitmap1.getWidth();
        height = bitmap1.getHeight();
        ivArticleEditPic.setImageBitmap(bitmap1);
        tempFile = imgFile;
    }

    /**
     * 这是一个字符串回调
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(ArticleDetailAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        /**
         * Handles all backend replies. The loading dialog is dismissed first, then retCode 200 is
         * dispatched on TAG, 500103 triggers the offline flow, and anything else shows the
         * server's message.
         */
        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            BaseReponse baseReponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (baseReponse.getRetCode() == 200) {
                // A successful delete returns the deleted id and hasUpdate true, then finishes.
                // The caller can drop the item without refetching.
                if (TAG == 1) {
                    Intent intent = new Intent();
                    //删除id
                    intent.putExtra("delId", article.getId());
                    intent.putExtra("hasUpdate", true);
                    ToastUtils.show(ArticleDetailAC.this, "删除成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (TAG == 2) {
                    //获取某个物品详情
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // Replaces article with the server copy from "data" and rebinds the page.
                        // The edit panel is refilled from this copy the next time it opens.
                        article = GsonUtil.GsonToBean(jsonObject.getJSONObject("data").toString(), Article.class);
                        getArticle();
                        // Without a targetCode the check is posted again. This includes the
                        // refresh that follows every successful edit.
                        if (TextUtils.isEmpty(targetCode)) {
                            postCheck();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (TAG == 3) {
                    // A successful edit closes the panel, restores the delete button and refetches
                    // the item so the page shows the server's version.
                    Toast.makeText(ArticleDetailAC.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // tempFile is deleted whatever its source, including the album copy made in
                    // processAlbum.
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.delete();
                    }
                    //恢复界面
                    viewEdit.setVisibility(View.GONE);
                    articleDetailPost.setVisibility(View.VISIBLE);
                    //刷新物品详情
                    findArticleById(String.valueOf(article.getId()));
                    hasUpdate = true;
                } else if (TAG == 4) {
                    // Only now does the confirmed quantity reach the text and the in-memory
                    // article. A failed request leaves both showing the previous number.
                    hasUpdate = true;
                    tvArticleNumDetail.setText(String.valueOf(totalNum));
                    article.setNum(totalNum);
                } else if (TAG == 5) {
                    // The expiry check has no visible effect here. It only makes the back path
                    // return RESULT_OK.
                    hasUpdate = true;
                }
            } else if (baseReponse.getRetCode() == 500103) {
                // Code 500103 carries an offlineTime inside "data", which is passed to the offline
                // handler for this activity.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String offlineTime = jsonObject.getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(ArticleDetailAC.this, offlineTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ArticleDetailAC.this, baseReponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * First step of recognition: a client-credentials token request. Its reply, handled under TAG
     * 1 in MyStringCallback2, triggers advancedGeneral.
     */
    private void getAuth() {
        TAG = 1;
        loadingDialog.text("加载中");
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "client_credentials");
        map.put("client_id", "YOUR_CLIENT_ID");
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        OkHttpUtils.post()
                .params(map)
                .url(authHost)
                .build()
                .execute(new MyStringCallback2());
    }

    /**
     * 条形码
     *
     * @param barCode
     */
    private void getBarInfo(String barCode) {
        // Looks up product details for a scanned barcode and asks for an image too. The TAG 3
        // branch of MyStringCallback2 fills the name, specification and photo from the reply.
        TAG = 3;
        loadingDialog.text("加载中");
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("barcode", barCode);
        map.put("app_id", app_id);
        map.put("app_secret", app_secret);
        map.put("needImg", String.valueOf(true));
        String url = "https://www.mxnzp.com/api/barcode/goods/details";
        OkHttpUtils.get()
                .params(map)
                .url(url)
                .build()
                .execute(new MyStringCallback2());

    }

    /**
     * 禁止输入emo符号
     *
     * @param editText
     */
    public void setProhibitEmoji(EditText editText) {
        // setFilters replaces the field's whole filter array. These two filters become its only
        // filters.
        InputFilter emojiFilter = InputCheckUtils.getInputFilterProhibitEmoji(this);
        InputFilter articleFilter = InputCheckUtils.getInputFilterProhibitArticle(this);
        editText.setFilters(new InputFilter[]{emojiFilter, articleFilter});

    }

    /**
     * 禁止输入emo符号
     *
     * @param editText
     */
    public void setProhibitEmoji2(EditText editText) {
        // Same as setProhibitEmoji but with the emoji filter only, used for the remark field.
        InputFilter emojiFilter = InputCheckUtils.getInputFilterProhibitEmoji(this);
        editText.setFilters(new InputFilter[]{emojiFilter});

    }


    /**
     * Stages the panel values, validates them in checkData, and posts the edit. The TAG 3 reply
     * closes the panel and refetches the item.
     */
    private void update() {
        TAG = 3;
        num = tvArticleEditNum.getText().toString();
        // The warning threshold is not edited in the panel. The article's current value is resent.
        num_warn = String.valueOf(article.getNum_warn());
        unit = edEditUnit.getText().toString();
        spec = tvEditG.getText().toString();
        remark = edEditRemark.getText().toString();
        if (!checkData()) return;
        loadingDialog.text("加载中");
        loadingDialog.show();
        // Places whose code starts with "GR" use the update3 endpoint and also send placeCode and
        // placeLocationId. All other places use update2.
        String url;
        //判断是否是家庭物品
        if (placeCode.startsWith("GR")) {
            url = String.format(NetField.TESTSERVICES, "deviceStorageItems/update3");
        } else {
            url = String.format(NetField.TESTSERVICES, "deviceStorageItems/update2");
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(article.getId()));
        map.put("deviceCode", deviceCode);
        map.put("content", edArticleEdit.getText().toString());
        // A null original URL sends no url parameter. An empty one is sent as empty; any other
        // value is sent unchanged. A new photo travels separately as the file part.
        if (article.getUrl() != null) {
            //判断原图片是否为空，如果是空则把其url置为空
            if (article.getUrl().equals("")) {
                map.put("url", "");
            } else {
                //增加原图片，不变
                map.put("url", article.getUrl());
            }
        }
        map.put("width", width + "");
        map.put("height", height + "");
        // Optional fields are added only when non-null. Text read from the edit fields is never
        // null, so unit, specification and remark are always sent, possibly empty.
        if (type_id != null)
            map.put("type_id", type_id);
        if (unit != null)
            map.put("unit", unit);
        if (spec != null)
            map.put("specification", spec);
        if (location_id != null)
            map.put("location_id", location_id);
        map.put("num", num);
        map.put("num_warn_status", num_state);
        map.put("num_warn", num_warn);
        if (overdue_date != null)
            map.put("overdue_date", overdue_date);
        map.put("overdue_warn_status", overdue_state);
        if (overdue_warn_date != null)
            map.put("overdue_warn_date", overdue_warn_date);
        if (remark != null)
            map.put("remark", remark);
        if (placeCode.startsWith("GR")) {
            map.put("placeCode", placeCode);
            //家庭位置ID
            map.put("placeLocationId", String.valueOf(placeLocationId));
        }
        // With a photo file present, the same parameters go out together with a "file" part named
        // after the file. Otherwise the request carries only the form fields.
        if (tempFile != null && tempFile.exists()) {
            OkHttpUtils.post()
                    .params(map)
                    .addHeader("loginToken", equipment_id)
                    .addFile("file", tempFile.getName(), tempFile)
                    .url(url)
                    .build()
                    .execute(new MyStringCallback());
        } else {
            OkHttpUtils.post()
                    .params(map)
                    .addHeader("loginToken", equipment_id)
                    .url(url)
                    .build()
                    .execute(new MyStringCallback());
        }

    }

    /**
     * Returns false after showing a toast for the first rule broken. Date rules run only against
     * dates the user changed, so unchanged stored dates pass even if they lie in the past.
     */
    private boolean checkData() {
        if (placeCode.startsWith("GR")) {
            if (type_id == null) {
                ToastUtils.show(ArticleDetailAC.this, "请选择分类");
                return false;
            }
        }
        // Only a quantity of exactly zero is rejected here; "0" fails and "3" passes. The
        // counter's own buttons keep it at zero or above.
        if (Long.parseLong(num) == 0) {
            ToastUtils.show(ArticleDetailAC.this, "数量为1到1亿");
            return false;
        }
        // The date checks run only when the expiry or reminder date differs from the stored one,
        // or when either has been newly set. Reopening and resubmitting an unchanged item skips
        // them.
        if (overdue_state.equals("1")) {
            //过期日期或提醒日期有修改时才做下面的校验
            if (article != null && ((article.getOverdue_date() != null &&
                    !TextUtils.equals(overdue_date, DateUtils.parseDateToYMD(article.getOverdue_date())))
                    || (article.getOverdue_warn_date() != null &&
                    !TextUtils.equals(overdue_warn_date, DateUtils.parseDateToYMD(article.getOverdue_warn_date())))
                    || (overdue_warn_date != null && article.getOverdue_warn_date() == null)
                    || (article.getOverdue_date() == null && overdue_date != null))) {
                // With the reminder on, a reminder date is required. It must be earlier than the
                // expiry date, according to compareDate(reminder, expiry), whenever an expiry is
                // set.
                if (TextUtils.isEmpty(overdue_warn_date)) {
                    ToastUtils.show(ArticleDetailAC.this, "请选择过期提醒日期");
                    return false;
                }
                if (!TextUtils.isEmpty(overdue_date)) {
                    if (!DateUtils.compareDate(overdue_warn_date, overdue_date)) {
                        ToastUtils.show(ArticleDetailAC.this, "提醒日期要小于过期日期");
                        return false;
                    }
                }
                // compareDate(reminder, today) holding while the two differ counts as a past
                // reminder and is rejected. A reminder set for today passes.
                if (DateUtils.compareDate(overdue_warn_date, DateUtils.getCurrentYMD())) {
                    if (!overdue_warn_date.equals(DateUtils.getCurrentYMD())) {
                        ToastUtils.show(ArticleDetailAC.this, "提醒日期不能早于当前日期");
                        return false;
                    }
                }
            }

        } else {
            // With the reminder off, only a changed expiry replacing a stored one is checked, and
            // it may not fall before today. A newly added expiry where none was stored is not
            // checked here.
            if (!TextUtils.isEmpty(overdue_date) && article != null && article.getOverdue_date() != null
                    && !overdue_date.equals(DateUtils.parseDateToYMD(article.getOverdue_date()))) {
                if (DateUtils.compareDate(overdue_date, DateUtils.getCurrentYMD()) && !overdue_date.equals(DateUtils.getCurrentYMD())) {
                    ToastUtils.show(ArticleDetailAC.this, "过期日期不能早于当前日期");
                    return false;
                }
            }
        }
        return true;
    }
}
