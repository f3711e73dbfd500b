/*
 * Runs the screen that adds a stored item or edits one. It collects a name, an optional picture, a
 * count, unit, spec, category, location, a low-count warning, an expiry date with a reminder, and
 * a remark, then posts them as a form to the server. init reads the intent extras. A non-null
 * "article" extra switches the screen to edit mode and fills the form from it. The picture button
 * asks for camera permission and then opens a capture screen, which returns a photo, an album pick
 * or a barcode. A photo can go through a token request and then an image-classification request,
 * and the keywords that come back can fill the name. A barcode is looked up for a name, spec and
 * image. On submit, checkData runs first and then post or update. Both share the same field
 * snapshot and reply handler. The int field TAG tells MyStringCallback2 which lookup a reply
 * belongs to, so only one lookup should run at a time.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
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
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyCommonType;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.adapter.ItemResultAdapter;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;
import com.example.dell.xiaoyu.ui.other.Base64Util;
import com.example.dell.xiaoyu.ui.other.BitmapUtil;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.other.FileUtil;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.HexUtil;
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
 * 添加物品
 */

public class ArticleAddAC extends BaseActivity {

    @BindView(R.id.article_add_back)
    ImageButton articleListBack;
    @BindView(R.id.ed_article_add)
    EditText edArticleAdd;
    /**
     * Shows the upload placeholder or the newly chosen local picture. It is disabled while a
     * picture is set, so tapping it does nothing until ivPicDel clears the picture through
     * clear().
     */
    @BindView(R.id.iv_article_add)
    ImageView ivArticleAdd;
    @BindView(R.id.tv_article_num_minus)
    TextView tvArticleNumMinus;
    @BindView(R.id.tv_article_num)
    TextView tvArticleNum;
    @BindView(R.id.tv_article_num_add)
    TextView tvArticleNumAdd;
    @BindView(R.id.tv_article_over_date)
    TextView tvArticleOverDate;
    @BindView(R.id.tv_article_remain_date)
    TextView tvArticleRemainDate;
    @BindView(R.id.ed_article_remark)
    EditText edArticleRemark;
    @BindView(R.id.tv_article_type)
    TextView tvArticleType;
    @BindView(R.id.tv_article_loc)
    TextView tvArticleLoc;
    @BindView(R.id.ed_article_unit)
    EditText edArticleUnit;
    @BindView(R.id.ed_article_spec)
    EditText edArticleSpec;
    @BindView(R.id.ed_article_warn_num)
    EditText edArticleWarnNum;
    @BindView(R.id.sw_article_warn)
    Switch swArticleWarn;
    @BindView(R.id.sw_article_over_warn)
    Switch swArticleOverWarn;
    /**
     * Submit button. Its enabled state follows whether the name field holds at least one
     * character, as set by the TextWatcher in initListener.
     */
    @BindView(R.id.article_add_post)
    Button btnFeedback;
    @BindView(R.id.iv_article_del)
    ImageView ivPicDel;
    @BindView(R.id.titlebar)
    TextView titlebar;
    @BindView(R.id.article_add_scroll)
    ScrollView scrollView;
    /**
     * Shows the image the server already holds for an article in edit mode. It is hidden as soon
     * as a new local picture or a barcode image replaces it, or when clear() runs.
     */
    @BindView(R.id.iv_article_update)
    ImageView ivArticleUpdate;
    /**
     * This row and warn_line are shown only while the count-warning switch is on. init, the switch
     * listener and restore keep them in step with num_state.
     */
    @BindView(R.id.ll_article_warn_num)
    LinearLayout llArticleWarnNum;
    @BindView(R.id.warn_line)
    View warn_line;
    @BindView(R.id.ll_article_remain_date)
    LinearLayout llArticleRemainDate;
    @BindView(R.id.date_line)
    View date_line;

    /**
     * Request codes that onActivityResult switches on to pick up the category screen, the location
     * screen and the capture or scan screen.
     */
    private final static int REQUEST_TYPE = 1;
    private final static int REQUEST_LOC = 2;
    private static final int REQUEST_SCAN_PHOTO = 101;

    private LoadingDialog loadingDialog;
    /**
     * Backed by the preference file "gestures". It holds the first-use guide flag and the per-user
     * camera-denial flag.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Pixel size of the picture sent with the item. It comes from the article in edit mode and is
     * overwritten whenever a photo, an album image or a barcode image is processed.
     */
    private int width;
    private int height;
    /**
     * Local picture to upload as the multipart "file" part. It is null when no new picture is
     * chosen. It is deleted after a successful save and set to null by clear().
     */
    private File tempFile;
    /**
     * Chosen category id. Null means none was chosen, and the key is then left out of the request.
     * checkData requires it when placeCode starts with "GR".
     */
    private String type_id;
    private String unit;
    private String spec;
    /**
     * Location id sent with the item. It defaults to "1", and restore sets it back to "1".
     */
    private String location_id = "1";
    /**
     * Snapshot strings that post and update copy from the views just before checkData reads them.
     * They are stale between submits.
     */
    private String num;
    /**
     * Mirrors the count-warning switch as "0" (off) or "1" (on). It is sent as num_warn_status.
     */
    private String num_state = "0";
    private String num_warn;
    /**
     * Expiry date and reminder date, held as the yyyy-MM-dd text the date picker writes. They stay
     * null until picked, and a null value leaves its key out of the request.
     */
    private String overdue_date;
    private String overdue_warn_date;
    private String remark;
    private String deviceCode;

    /**
     * True only when an article extra arrived. It routes submit to update instead of post, and
     * decides how a successful reply is handled.
     */
    private boolean isUpdate = false;//判断是否是修改

    /**
     * Token endpoint for the image-classification service. getAuth posts client credentials here.
     */
    private String authHost = "https://aip.baidubce.com/oauth/2.0/token";
    /**
     * Classification endpoint prefix. advancedGeneral appends the access token returned by
     * getAuth.
     */
    private String newUrl = "https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general?access_token=";
    /**
     * Sent as query parameters on the barcode lookup in getBarInfo.
     */
    private final String app_id = "YOUR_APP_ID";
    private final String app_secret = "YOUR_APP_SECRET";

    /**
     * Recognition results. The field is reused and cleared before each fill, and the same instance
     * is handed to the result popup.
     */
    ArrayList<ImageCognitonBeam> list = new ArrayList<>();
    private DatePickDialog dialog;

    //标记请求的数据
    private int TAG;
    /**
     * Article being edited. Null in add mode. Several checkData rules differ by whether it is
     * null.
     */
    private Article article;
    /**
     * Mirrors the expiry-reminder switch as "0" or "1". It is sent as overdue_warn_status, and
     * reminder date checks run only when it is "1".
     */
    private String overdue_state = "0";
    /**
     * Shared Bluetooth device helper obtained through getInstance. init replaces its read listener
     * with this screen's handler.
     */
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    /**
     * Hex text of the last 16-byte challenge from the device. It is held until the verify reply
     * says whether to keep it in the helper.
     */
    private String tempSecret;
    /**
     * Set after a successful add. Leaving by the back button or back key then reports RESULT_OK,
     * so the caller knows items were added.
     */
    private boolean isAdded = false;
    /**
     * Place code from the intent. A "GR" prefix selects the add3 endpoint, makes a category
     * mandatory, and adds placeCode and placeLocationId to the add request.
     */
    private String placeCode;
    /**
     * Defaults to 0 when the intent carries no value. It is only sent for "GR" places.
     */
    private int placeLocationId;

    @Override
    protected int getLayout() {
        return R.layout.activity_article_add;
    }

    /**
     * Sets up the screen in order: category preselection, device and place extras, edit-mode
     * prefill, input filters and listeners, the Bluetooth read handler, and finally the first-use
     * guide.
     */
    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        // A category passed by the caller preselects the category field. In edit mode the
        // article's own type_id later overrides it.
        ArticleType articleType = (ArticleType) getIntent().getSerializableExtra("type");
        if (articleType != null) {
            String id = articleType.getId();
            String content = articleType.getContent();
            type_id = id;
            tvArticleType.setText(content);
        }
        // Device code from the intent. In edit mode it is replaced by the article's device code
        // further down.
        deviceCode = getIntent().getStringExtra("deviceCode");

        placeCode = getIntent().getStringExtra("placeCode");
        placeLocationId = getIntent().getIntExtra("placeLocationId", 0);
        article = (Article) getIntent().getSerializableExtra("article");
        if (article != null) {
            isUpdate = true;
            titlebar.setText("编辑物品");
            type_id =  article.getType_id();
            location_id = article.getLocation_id();
            edArticleAdd.setText(article.getContent());
            // Puts the cursor after the pre-filled name so typing continues at the end.
            edArticleAdd.setSelection(article.getContent().length());
            edArticleAdd.requestFocus();

            if (!TextUtils.isEmpty(article.getImage_url())) {
                // Memory and disk caching are both switched off, so every open downloads the
                // current image from its URL. The default grid drawable covers both loading and
                // failure.
                Glide.with(this).load(article.getImage_url()).apply(RequestOptions.skipMemoryCacheOf(true).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).placeholder(R.drawable.iv_article_default_grid_item).error(R.drawable.iv_article_default_grid_item)).into(ivArticleUpdate);
                ivPicDel.setVisibility(View.VISIBLE);
                ivArticleUpdate.setVisibility(View.VISIBLE);
                ivArticleAdd.setVisibility(View.GONE);
                // The add-picture view is hidden and disabled while the server image is shown.
                // Only the delete icon, through clear(), brings it back.
                ivArticleAdd.setEnabled(false);
            } else {
                ivArticleUpdate.setVisibility(View.GONE);
                ivArticleAdd.setImageResource(R.drawable.iv_article_default_upload);
            }
            // Enabled explicitly because the name was set before initListener attaches the
            // TextWatcher, so that setText did not toggle the button.
            btnFeedback.setEnabled(true);
            btnFeedback.setBackgroundResource(R.drawable.btn_green_bg_selector);
            deviceCode = article.getDevice_code();
            if(!TextUtils.isEmpty(article.getTypeContent())){
                tvArticleType.setText(article.getTypeContent());
            }
            if(!TextUtils.isEmpty(article.getUnit())){
                edArticleUnit.setText(article.getUnit());
            }
            if(!TextUtils.isEmpty(article.getSpecification())){
                edArticleSpec.setText(article.getSpecification());
            }
            if(!TextUtils.isEmpty(article.getLocationContent())){
                tvArticleLoc.setText(article.getLocationContent());
            }
            // The count text is also the value submitted as num, and minus/add parse it back as an
            // int.
            tvArticleNum.setText(String.valueOf(article.getNum()));
            // A warn status of 0 hides the threshold row. Any other value shows it with the stored
            // threshold and sets num_state to "1".
            if (article.getNum_warn_status() == 0) {
                num_state = "0";
                llArticleWarnNum.setVisibility(View.GONE);
                warn_line.setVisibility(View.GONE);
                swArticleWarn.setChecked(false);
            } else {
                num_state = "1";
                llArticleWarnNum.setVisibility(View.VISIBLE);
                warn_line.setVisibility(View.VISIBLE);
                swArticleWarn.setChecked(true);
                edArticleWarnNum.setText(String.valueOf(article.getNum_warn()));
            }
            if(!TextUtils.isEmpty(article.getOverdue_date())){
                // Stored dates are normalised with parseDateToYMD. checkData later compares the
                // current values to the same normalised form to tell whether the user changed
                // them.
                tvArticleOverDate.setText(DateUtils.parseDateToYMD(article.getOverdue_date()));
                overdue_date = DateUtils.parseDateToYMD(article.getOverdue_date());
            }
            if (article.getOverdue_warn_status() == 0) {
                overdue_state = "0";
                llArticleRemainDate.setVisibility(View.GONE);
                date_line.setVisibility(View.GONE);
                swArticleOverWarn.setChecked(false);
            } else {
                overdue_state = "1";
                llArticleRemainDate.setVisibility(View.VISIBLE);
                date_line.setVisibility(View.VISIBLE);
                swArticleOverWarn.setChecked(true);
                if (!TextUtils.isEmpty(article.getOverdue_warn_date())) {
                    tvArticleRemainDate.setText(DateUtils.parseDateToYMD(article.getOverdue_warn_date()));
                    overdue_warn_date = DateUtils.parseDateToYMD(article.getOverdue_warn_date());
                }
            }

            if(!TextUtils.isEmpty(article.getRemark())){
                edArticleRemark.setText(article.getRemark());
            }

            // Stored dimensions are kept, so an update without a new picture resends the server's
            // width and height.
            width = article.getWidth();
            height = article.getHeight();

        }
        loadingDialog = new LoadingDialog(this, "加载中");
        // The name field filters out emoji and whatever the article filter rejects. The remark
        // field filters out only emoji.
        setProhibitEmoji(edArticleAdd);
        setProhibitEmoji2(edArticleRemark);
        // Listeners are attached after the prefill, so the setText and setChecked calls above do
        // not run them.
        initListener();

        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(this);
        // Frame layout: bytes 0 and 1 are the command, bytes 2 and 3 are the payload length, and
        // the payload starts at byte 4. For example, bytes 0x00 and 0x10 give hex "0010", which
        // parses base 16 to 16, so bytes 4 to 19 are copied.
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(final byte[] result) {
                // Frames shorter than the 4-byte header are ignored.
                if (result == null || result.length < 4) {
                    return;
                }
                byte[] bytes = new byte[2];
                bytes[0] = result[2];
                bytes[1] = result[3];
                String targetStr = HexUtil.bytesToHex(bytes);
                final int length = Integer.parseInt(targetStr, 16);
                Log.v("length", length + "");
                // A frame whose declared length exceeds the bytes that follow the header is
                // dropped before copying, so the loop below stays in range.
                if (length > result.length - 4) {
                    return;
                }
                final byte[] data = new byte[length];
                for (int i = 0; i < length; i++) {
                    data[i] = result[4 + i];
                }

                // Verification steps and toasts run on the UI thread via runOnUiThread. The final
                // result, length and data captured above are read there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Command 01 04 carries the device challenge. Only a 16-byte payload is
                        // accepted: it becomes tempSecret and is sent back through verifySecret.
                        // Any other length shows a failure toast.
                        if (result[0] == 0x01 && result[1] == (byte) 0x04) {
                            if (length == 16) {
                                tempSecret = HexUtil.bytesToHex(data);
                                bluetoothLeDeviceA.verifySecret(tempSecret);
                            } else {
                                ToastUtils.show(ArticleAddAC.this, "验证失败");
                            }
                        }

                        // Command 01 05 carries the verify result. A first payload byte of 0x01
                        // stores tempSecret in the helper. Any other value stores an empty secret
                        // and shows a failure toast.
                        if (result[0] == 0x01 && result[1] == (byte) 0x05) {
                            if (data[0] == 0x01) {
                                bluetoothLeDeviceA.setTempSecret(tempSecret);
                            }
                            if (data[0] != 0x01) {
                                bluetoothLeDeviceA.setTempSecret("");
                                ToastUtils.show(ArticleAddAC.this, "验证失败");
                            }
                        }
                    }
                });
            }
        });
        showGuideSlide();
    }

    /**
     * Current guide page. It starts at 1, and each next tap moves it forward until 5, where
     * further taps fall to the default branch and do nothing.
     */
    int stage = 1;

    /**
     * Shows the step-by-step overlay only while "is_first_add_article" is true (the default). The
     * flag is cleared only by the complete button, so leaving the screen before the last page
     * shows the guide again next time.
     */
    private void showGuideSlide() {
        if (sharedPreferencesHelper.getbooleanSharedPreference("is_first_add_article", true)) {
            final ViewStub guideRootSlide = (ViewStub) findViewById(R.id.guide_root_slide);
            View inflate = guideRootSlide.inflate();
            final Button btn = inflate.findViewById(R.id.btn_next_guide);
            final Button btn2 = inflate.findViewById(R.id.btn_complete_guide);
            final RelativeLayout guide_root = inflate.findViewById(R.id.guide_root);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap swaps in the next background image. Page 4 also hides the next
                    // button and shows the complete button.
                    switch (stage) {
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
                            btn.setVisibility(View.GONE);
                            btn2.setVisibility(View.VISIBLE);
                            stage++;
                            break;
                        default:
                            break;
                    }
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideRootSlide.setVisibility(View.GONE);
                    sharedPreferencesHelper.put("is_first_add_article", false);
                }
            });
        }
    }

    /**
     * setFilters replaces any filters already on the field, so these two are the only ones left.
     */
    public void setProhibitEmoji(EditText edMz) {
        edMz.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilterProhibitArticle(this)});
    }

    public void setProhibitEmoji2(EditText edMz) {
        edMz.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this)});
    }

    /**
     * Wires the name watcher that drives the submit button, the two warning switches, and the
     * focus handlers that show the cursor only while a field has focus.
     */
    private void initListener() {
        edArticleAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One character is enough, including spaces only. Blank-only names are rejected at
                // submit by isBlankString.
                if (edArticleAdd.getText().length() >= 1) {
                    btnFeedback.setEnabled(true);
                } else {
                    btnFeedback.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        swArticleWarn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reacts only when the switch is pressed by the user. setChecked calls from init
                // and restore skip this block, so those callers set the row visibility and state
                // strings themselves.
                if (compoundButton.isPressed()) {
                    clearFocus();
                    if (b) {
                        llArticleWarnNum.setVisibility(View.VISIBLE);
                        warn_line.setVisibility(View.VISIBLE);
                        num_state = "1";
                    } else {
                        llArticleWarnNum.setVisibility(View.GONE);
                        warn_line.setVisibility(View.GONE);
                        num_state = "0";
                        // Clearing the text matters because post and update reread num_warn from
                        // this field. Otherwise the old threshold would be sent with status "0".
                        num_warn = "";
                        edArticleWarnNum.setText("");
                    }
                }
            }
        });

        swArticleOverWarn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    clearFocus();
                    if (b) {
                        llArticleRemainDate.setVisibility(View.VISIBLE);
                        date_line.setVisibility(View.VISIBLE);
                        overdue_state = "1";
                    } else {
                        llArticleRemainDate.setVisibility(View.GONE);
                        date_line.setVisibility(View.GONE);
                        overdue_state = "0";
                        // Null leaves overdue_warn_date out of the request, and the label goes
                        // back to the placeholder text.
                        overdue_warn_date = null;
                        tvArticleRemainDate.setText("请选择");
                    }
                }
            }
        });

        // Each text field shows its cursor only while it holds focus. clearFocus on other taps
        // therefore hides the blinking cursor.
        edArticleWarnNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edArticleWarnNum.setCursorVisible(false);
                } else {
                    edArticleWarnNum.setCursorVisible(true);
                }
            }
        });
        edArticleRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edArticleRemark.setCursorVisible(false);
                } else {
                    edArticleRemark.setCursorVisible(true);
                }
            }
        });
        edArticleSpec.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edArticleSpec.setCursorVisible(false);
                } else {
                    edArticleSpec.setCursorVisible(true);
                }
            }
        });
        edArticleUnit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edArticleUnit.setCursorVisible(false);
                } else {
                    edArticleUnit.setCursorVisible(true);
                }
            }
        });
        edArticleAdd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edArticleAdd.setCursorVisible(false);
                } else {
                    edArticleAdd.setCursorVisible(true);
                }
            }
        });
    }

    /**
     * Single click handler for every ButterKnife-bound control. Most branches call clearFocus
     * first so the open text field loses its cursor before a dialog or screen appears.
     */
    @OnClick({R.id.article_add_back, R.id.iv_article_add, R.id.article_add_post, R.id.tv_article_num_minus, R.id.tv_article_num_add, R.id.tv_article_over_date_ll, R.id.ll_article_remain_date, R.id.tv_article_num, R.id.iv_article_del, R.id.tv_article_type_ll, R.id.tv_article_loc_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_add_back:
                // isAdded gives a plain RESULT_OK. If Constant.isTypeUpdated is set, the second
                // setResult replaces it with one carrying "hasUpdate" true.
                if (isAdded) {
                    setResult(RESULT_OK);
                }

                if (Constant.isTypeUpdated) {
                    Intent intent = new Intent();
                    intent.putExtra("hasUpdate", true);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;

            case R.id.iv_article_add:
                clearFocus();
                checkPermission();
                break;

            case R.id.tv_article_num_minus:
                clearFocus();
                minus();
                break;
            case R.id.tv_article_num_add:
                clearFocus();
                add();
                break;
            case R.id.tv_article_loc_ll:
                clearFocus();
                Intent intent2 = new Intent(this, ArticleLocAC.class);
                // The location screen gets the device code and the current location id, and
                // returns an "id"/"content" pair handled in onActivityResult.
                intent2.putExtra("deviceCode", deviceCode);
                if (location_id != null)
                    intent2.putExtra("location_id", location_id);
                startActivityForResult(intent2, REQUEST_LOC);
                break;
            case R.id.tv_article_over_date_ll:
                clearFocus();
                dialog = new DatePickDialog(this);
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_YMD);
                dialog.setOnChangeLisener(null);
                // The chosen date is formatted as yyyy-MM-dd, the same form checkData compares and
                // the request sends.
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
            case R.id.ll_article_remain_date:
                clearFocus();

                dialog = new DatePickDialog(this);
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_YMD);
                dialog.setOnChangeLisener(null);
                // Same picker as for the expiry date, but it writes the reminder date. It can be
                // opened only while the reminder row is visible.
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
            case R.id.tv_article_type_ll:
                clearFocus();
                Intent intent = new Intent(this, FamilyCommonType.class);
                // The category screen gets the place code and the current category id, and its
                // "id"/"content" result is read under REQUEST_TYPE.
                intent.putExtra("placeCode", placeCode);
                if (type_id != null)
                    intent.putExtra("type_id", type_id);
                startActivityForResult(intent, REQUEST_TYPE);
                break;
            case R.id.iv_article_del:
                clearFocus();
                clear();
                break;

            case R.id.tv_article_num:
                clearFocus();
                // Typed count entry. The text must be non-empty, pass isNumeric, and be at most
                // 100000000: "100000000" is accepted and "100000001" is refused with a toast. The
                // dialog is dismissed only after a valid value is written.
                FingerDialog fingerDialog = new FingerDialog(this, "请输入数量", "请输入数量", null) {
                    @Override
                    public void ok(String message) {
                        super.ok();
                        if (TextUtils.isEmpty(message.trim())) {
                            ToastUtils.show(ArticleAddAC.this, "请输入总数量");
                            return;
                        }
                        if (!InputCheckUtils.isNumeric(message)) {
                            ToastUtils.show(ArticleAddAC.this, "请输入数字");
                            return;
                        }
                        if (Long.valueOf(message) > 100000000) {
                            ToastUtils.show(ArticleAddAC.this, "总数量不能超过1亿");
                            return;
                        }
                        tvArticleNum.setText(message);
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                };
                fingerDialog.setInputTypeNumber();
                fingerDialog.show();
                break;
            case R.id.article_add_post:
                clearFocus();
                // Checks run in order: blank-only name, name longer than 64 chars, remark longer
                // than 500 chars. Lengths count Java chars. Then the mode picks post or update,
                // each of which runs checkData.
                if(InputCheckUtils.isBlankString(edArticleAdd.getText().toString())){
                    Toast.makeText(this, "物品名称不能为空格字符", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(edArticleAdd.getText().length() > 64){
                    Toast.makeText(this, "物品名称不能超过64个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edArticleRemark.getText().length() > 500){
                    Toast.makeText(this, "备注内容不能超过500字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isUpdate) {
                    post();
                } else {
                    update();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests CAMERA through PermissionX and, once granted, opens ScanAndTakePicAC for
     * REQUEST_SCAN_PHOTO. A per-user flag (user_id + "CAMERA") is set on each denial path. Once it
     * is set, the rationale dialog is skipped before the request and a toast about the settings
     * screen is shown instead.
     */
    private void checkPermission() {
        final boolean isDenied = sharedPreferencesHelper.getbooleanSharedPreference(user_id + "CAMERA", false);
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // The rationale dialog appears only before the first system prompt and
                        // only if this user has no recorded denial. Later explanations record the
                        // denial and show a toast.
                        if (beforeRequest && !isDenied) {
                            scope.showRequestReasonDialog(deniedList, "用于修改头像、物品管理时上传图片或视频、扫描二维码等功能。拒绝或取消授权不影响其他服务", "我已明白", "取消");
                        } else {
                            for (String s : deniedList) {
                                if (s.equals(Manifest.permission.CAMERA)) {
                                    sharedPreferencesHelper.put(user_id + "CAMERA", true);
                                }
                            }
                            ToastUtils.show(ArticleAddAC.this, "您需要去应用程序设置当中手动开启权限");
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        for (String s : deniedList) {
                            if (s.equals(Manifest.permission.CAMERA)) {
                                sharedPreferencesHelper.put(user_id + "CAMERA", true);
                            }
                        }
                        ToastUtils.show(ArticleAddAC.this, "您需要去应用程序设置当中手动开启权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            startActivityForResult(new Intent(ArticleAddAC.this, ScanAndTakePicAC.class), REQUEST_SCAN_PHOTO);
                        } else {
                            for (String s : deniedList) {
                                if (s.equals(Manifest.permission.CAMERA)) {
                                    sharedPreferencesHelper.put(user_id + "CAMERA", true);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Builds a dialog whose positive button opens this app's system details page through a
     * "package:" URI. The flags keep that page out of history and recents.
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("拍照需要获取摄像头的权限，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Lowers the displayed count by one and stops at 0: "3" becomes "2", and "0" stays "0". It
     * parses the TextView text, so that text must remain a valid int.
     */
    private void minus() {
        int data = Integer.valueOf(tvArticleNum.getText().toString());
        if (data <= 0)
            return;
        data--;
        tvArticleNum.setText(String.valueOf(data));
    }

    /**
     * Raises the displayed count by one. No upper limit is checked here; the 100000000 limit is
     * applied only in the typed-entry dialog.
     */
    private void add() {
        int data = Integer.valueOf(tvArticleNum.getText().toString());
        data++;
        tvArticleNum.setText(String.valueOf(data));
    }


    /**
     * Edit submit: snapshots the fields, runs checkData, then posts to deviceStorageItems/update2
     * with the article id. MyStringCallback handles the reply, and the loading dialog stays up
     * until it arrives.
     */
    private void update() {
        num = tvArticleNum.getText().toString();
        num_warn = edArticleWarnNum.getText().toString();
        unit = edArticleUnit.getText().toString();
        spec = edArticleSpec.getText().toString();
        remark = edArticleRemark.getText().toString();
        if (!checkData())
            return;
        loadingDialog.text("加载中");
        loadingDialog.show();
        String requestUrl = String.format(NetField.TESTSERVICES, "deviceStorageItems/update2");
        Map<String, String> map = new HashMap();
        map.put("id", String.valueOf(article.getId()));
        map.put("deviceCode", deviceCode);
        map.put("content", edArticleAdd.getText().toString());
        // "url" is sent only when the article's url is non-null. clear() sets it to an empty
        // string, and that empty value is what gets sent after the picture is deleted.
        if (article.getUrl() != null) {
            if (article.getUrl().equals("")) {
                map.put("url", "");
            } else {
                map.put("url", article.getUrl());
            }
        }
        // Dimensions are always sent. Without a new picture they are the stored ones from init.
        map.put("width", width + "");
        map.put("height", height + "");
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
        // Sent even when warnings are off, in which case the field is usually empty text.
        map.put("num_warn", num_warn);
        if (overdue_date != null)
            map.put("overdue_date", overdue_date);
        map.put("overdue_warn_status", overdue_state);
        if (overdue_warn_date != null)
            map.put("overdue_warn_date", overdue_warn_date);
        if (remark != null)
            map.put("remark", remark);

        // With a local picture the request becomes multipart with a "file" part. Otherwise only
        // the form fields are posted.
        if (tempFile != null && tempFile.exists()) {
            OkHttpUtils
                    .post()
                    .params(map)
                    .addHeader("loginToken", equipment_id)
                    .addFile("file", tempFile.getName(), tempFile)
                    .url(requestUrl)
                    .build()
                    .execute(new MyStringCallback());
        } else {
            OkHttpUtils
                    .post()
                    .params(map)
                    .addHeader("loginToken", equipment_id)
                    .url(requestUrl)
                    .build()
                    .execute(new MyStringCallback());
        }
    }

    /**
     * Add submit: same snapshot and checks as update, but it sends userId instead of an id. It
     * picks add3 for "GR" places and add2 otherwise, and uses 20-second connect, read and write
     * timeouts.
     */
    private void post() {
        num = tvArticleNum.getText().toString();
        num_warn = edArticleWarnNum.getText().toString();
        unit = edArticleUnit.getText().toString();
        spec = edArticleSpec.getText().toString();
        remark = edArticleRemark.getText().toString();
        if (!checkData())
            return;
        loadingDialog.text("加载中");
        loadingDialog.show();
        String requestUrl;
        // placeCode is dereferenced here and in checkData, so the add flow expects the caller to
        // pass it.
        if(placeCode.startsWith("GR")){
            requestUrl = String.format(NetField.TESTSERVICES, "deviceStorageItems/add3");
        }else{
            requestUrl = String.format(NetField.TESTSERVICES, "deviceStorageItems/add2");
        }
        Map<String, String> map = new HashMap();
        map.put("userId", user_id);
        map.put("deviceCode", deviceCode);
        map.put("content", edArticleAdd.getText().toString());
        map.put("width", String.valueOf(width));
        map.put("height", String.valueOf(height));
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
        // Only "GR" places carry the place code and place location id. The same prefix picked add3
        // above.
        if(placeCode.startsWith("GR")){
            map.put("placeCode", placeCode);
            map.put("placeLocationId", String.valueOf(placeLocationId));
        }
        if (tempFile != null && tempFile.exists()) {
            OkHttpUtils
                    .post()
                    .params(map)
                    .addHeader("loginToken", equipment_id)
                    .addFile("file", tempFile.getName(), tempFile)
                    .url(requestUrl)
                    .build()
                    .readTimeOut(20 * 1000)
                    .writeTimeOut(20 * 1000)
                    .connTimeOut(20 * 1000)
                    .execute(new MyStringCallback());
        } else {
            OkHttpUtils
                    .post()
                    .params(map)
                    .addHeader("loginToken", equipment_id)
                    .url(requestUrl)
                    .build()
                    .readTimeOut(20 * 1000)
                    .writeTimeOut(20 * 1000)
                    .connTimeOut(20 * 1000)
                    .execute(new MyStringCallback());
        }
    }

    /**
     * Returns false after showing the first rule broken. It relies on post/update having refreshed
     * num, num_warn and the other snapshots. For example, in add mode with the warning on, num "5"
     * and num_warn "8" are refused, while edit mode skips that comparison.
     */
    private boolean checkData() {
        if(placeCode.startsWith("GR") && type_id == null){
            ToastUtils.show(this, "请选择分类");
            return false;
        }
        // num must parse as a long. Negative values are refused. The upper bound is not rechecked
        // here.
        if (Long.parseLong(num) < 0) {
            ToastUtils.show(this, "数量为0到1亿");
            return false;
        }
        if (num_state.equals("1")) {
            if (TextUtils.isEmpty(num_warn)) {
                ToastUtils.show(this, "请输入预警数量");
                return false;
            }
            // Threshold-above-count is checked only when adding. Editing lets a threshold exceed
            // the stored count.
            if (article == null && Integer.valueOf(num) < Integer.valueOf(num_warn)) {
                ToastUtils.show(this, "预警数量不能大于总数量");
                return false;
            }
        }
        if (overdue_state.equals("1")) {
            // In edit mode the date rules run only if the expiry date or reminder date differs
            // from the stored, normalised value, or if a reminder is newly added. Unchanged stored
            // dates pass even if they are now in the past.
            if (article != null) {
                if ((article.getOverdue_date() != null && !overdue_date.equals(DateUtils.parseDateToYMD(article.getOverdue_date()))) || (article.getOverdue_warn_date() != null && !TextUtils.equals(overdue_warn_date, DateUtils.parseDateToYMD(article.getOverdue_warn_date()))) || (overdue_warn_date != null && article.getOverdue_warn_date() == null)) {

                    if (TextUtils.isEmpty(overdue_warn_date)) {
                        ToastUtils.show(this, "请选择过期提醒日期");
                        return false;
                    }
                    // The reminder must compare as earlier than the expiry date, but only when an
                    // expiry date is set. A reminder with no expiry date skips this rule.
                    if (!TextUtils.isEmpty(overdue_date) && !DateUtils.compareDate(overdue_warn_date, overdue_date)) {
                        ToastUtils.show(this, "提醒日期要小于过期日期");
                        return false;
                    }
                    // A reminder on today's date is allowed by the equals check even when
                    // compareDate reports true. Only earlier dates are refused.
                    if (DateUtils.compareDate(overdue_warn_date, DateUtils.getCurrentYMD())) {
                        if (!overdue_warn_date.equals(DateUtils.getCurrentYMD())) {
                            ToastUtils.show(this, "提醒日期不能早于当前日期");
                            return false;
                        }
                    }
                }
            } else {
                if (TextUtils.isEmpty(overdue_warn_date)) {
                    ToastUtils.show(this, "请选择过期提醒日期");
                    return false;
                }
                if (!TextUtils.isEmpty(overdue_date) && !DateUtils.compareDate(overdue_warn_date, overdue_date)) {
                    ToastUtils.show(this, "提醒日期要小于过期日期");
                    return false;
                }
                if (DateUtils.compareDate(overdue_warn_date, DateUtils.getCurrentYMD())) {
                    if (!overdue_warn_date.equals(DateUtils.getCurrentYMD())) {
                        ToastUtils.show(this, "提醒日期不能早于当前日期");
                        return false;
                    }
                }
            }
        } else {
            // With the reminder off, only the expiry date is checked against today: always when
            // adding, and in edit mode only when it differs from the stored date.
            if (!TextUtils.isEmpty(overdue_date)) {
                if (article != null) {
                    if (article.getOverdue_date() != null && !overdue_date.equals(DateUtils.parseDateToYMD(article.getOverdue_date()))) {
                        if (DateUtils.compareDate(overdue_date, DateUtils.getCurrentYMD()) && !overdue_date.equals(DateUtils.getCurrentYMD())) {
                            ToastUtils.show(this, "过期日期不能早于当前日期");
                            return false;
                        }
                    }
                } else {
                    if (DateUtils.compareDate(overdue_date, DateUtils.getCurrentYMD())) {
                        if (!overdue_date.equals(DateUtils.getCurrentYMD())) {
                            ToastUtils.show(this, "过期日期不能早于当前日期");
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Resets the form to add-mode defaults for entering another item after a successful add.
     * setChecked does not run the switch listeners because of their isPressed check, so visibility
     * and state strings are reset here directly. The picture is reset separately by clear().
     */
    private void restore() {
        tvArticleType.setText("请选择分类");
        type_id = null;
        edArticleAdd.setText("");
        edArticleUnit.setText("");
        edArticleSpec.setText("");
        tvArticleLoc.setText("默认位置");
        location_id = "1";
        tvArticleNum.setText("1");
        num = null;
        swArticleOverWarn.setChecked(false);
        llArticleWarnNum.setVisibility(View.GONE);
        warn_line.setVisibility(View.GONE);
        edArticleWarnNum.setText("");
        num_state = "0";
        tvArticleOverDate.setText("请选择");
        overdue_date = null;
        overdue_state = "0";
        swArticleWarn.setChecked(false);
        overdue_warn_date = null;
        llArticleRemainDate.setVisibility(View.GONE);
        date_line.setVisibility(View.GONE);
        tvArticleRemainDate.setText("请选择");
        edArticleRemark.setText("");
    }

    /**
     * Removes the current picture and shows the add-picture view again. In edit mode the article
     * url becomes an empty string, so update sends an empty "url". Add mode uses a different
     * placeholder drawable.
     */
    private void clear() {
        ivPicDel.setVisibility(View.GONE);
        tempFile = null;
        ivArticleAdd.setEnabled(true);
        if (article != null) {
            article.setUrl("");
            ivArticleUpdate.setVisibility(View.GONE);
            ivArticleAdd.setVisibility(View.VISIBLE);
            ivArticleAdd.setImageResource(R.drawable.iv_article_default_upload);
        } else {
            ivArticleAdd.setVisibility(View.VISIBLE);
            ivArticleAdd.setImageResource(R.drawable.iv_article_pic_add);
            ivArticleUpdate.setVisibility(View.GONE);
        }
    }


    /**
     * Category and location results carry "id" and "content". The scan screen's "type" is "1" for
     * a taken photo, "2" for an album pick and "3" for a barcode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("返回", requestCode + "...");
        switch (requestCode) {
            case REQUEST_TYPE:
                if (resultCode == RESULT_OK && data != null) {
                    type_id = data.getStringExtra("id");
                    tvArticleType.setText(data.getStringExtra("content"));
                }
                break;
            case REQUEST_LOC:
                if (resultCode == RESULT_OK && data != null) {
                    location_id = data.getStringExtra("id");
                    tvArticleLoc.setText(data.getStringExtra("content"));
                }
                break;
            case REQUEST_SCAN_PHOTO:
                if (resultCode == RESULT_OK) {
                    String type = data.getStringExtra("type");
                    if (type.equals("1")) {
                        // processPhoto must run first because it sets tempFile, which
                        // advancedGeneral reads once getAuth's token arrives. The recognition
                        // chain starts only when "flag" is true.
                        boolean type1 = data.getBooleanExtra("flag", false);
                        processPhoto(data);
                        if (type1)
                            getAuth();
                    } else if (type.equals("2")) {
                        // The album item comes back as a content Uri, and BitmapUtil.getPath
                        // resolves it to a file path before processAlbum.
                        String path = BitmapUtil.getPath(this, data.getData());
                        processAlbum(path);
                    } else if (type.equals("3")) {
                        String barCode = data.getStringExtra("barCode");
                        getBarInfo(barCode);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Barcode lookup. It sets TAG to 3 so MyStringCallback2 parses the reply as BarCodeInfo, and
     * it asks for the product image with needImg=true.
     */
    private void getBarInfo(String barCode) {
        TAG = 3;
        loadingDialog.text("加载中");
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("barcode", barCode);
        map.put("app_id", app_id);
        map.put("app_secret", app_secret);
        map.put("needImg", String.valueOf(true));
        OkHttpUtils
                .get()
                .params(map)
                .url("https://www.mxnzp.com/api/barcode/goods/details")
                .build()
                .execute(new MyStringCallback2());
    }

    /**
     * First step of photo recognition. It sets TAG to 1 and requests a client-credentials token.
     * The loading dialog opened here stays up through the classification request that follows.
     */
    private void getAuth() {
        TAG = 1;
        loadingDialog.text("加载中");
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "client_credentials");
        map.put("client_id", "YOUR_CLIENT_ID");
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        OkHttpUtils
                .post()
                .params(map)
                .url(authHost)
                .build()
                .execute(new MyStringCallback2());
    }

    /**
     * Shows recognition keywords in a 300dp-wide popup centred on screen. The window is dimmed to
     * alpha 0.5 while it is open, and the dismiss listener restores alpha 1. Tapping a row copies
     * its keyword into the name field and dismisses the popup.
     */
    private void selectResult(final List<ImageCognitonBeam> list) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_result, null);
        final PopupWindow window = new PopupWindow(contentView, DensityUtils.dp2px(ArticleAddAC.this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        window.setOutsideTouchable(true);
        window.showAtLocation(btnFeedback, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });


        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_result_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ItemResultAdapter adapter = new ItemResultAdapter(list, this);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                edArticleAdd.setText(list.get(position).getKeyword());
                window.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);


    }

    /**
     * Second recognition step. It sets TAG to 2, reads tempFile as bytes, Base64-encodes them into
     * the "image" form field with baike_num "0", and appends the token to the URL. A read failure
     * closes the loading dialog and shows a toast.
     */
    private void advancedGeneral(String accessToken) {
        TAG = 2;
        byte[] imgData = null;
        try {
            String filePath = tempFile.getAbsolutePath();
            Log.v("size", tempFile.length() + "");
            imgData = FileUtil.readFileByBytes(tempFile.getAbsolutePath());
            Log.v("size2", tempFile.length() + "");
            String imgStr = Base64Util.encode(imgData);

            OkHttpUtils
                    .post()
                    .addParams("image", imgStr)
                    .addParams("baike_num", "0")
                    .url(newUrl + accessToken)
                    .build()
                    .execute(new MyStringCallback2());
        } catch (IOException e) {
            e.printStackTrace();
            loadingDialog.cancel();
            Toast.makeText(ArticleAddAC.this, "操作失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The compressed bitmap is written back over the captured file at the same path. The stored
     * width and height are then read from that rewritten file, so they match what is uploaded.
     */
    private void processPhoto(Intent data) {
        String path = data.getStringExtra("imagePath");
        tempFile = new File(path);
        Bitmap bitmap = BitmapUtils.getCompressedBitmap(tempFile.getAbsolutePath());
        BitmapUtil.saveBitmapFile(tempFile.getAbsolutePath(), bitmap);

        int[] picSize = BitmapUtil.getPictureSize(path);
        width = picSize[0];
        height = picSize[1];
        ivArticleAdd.setImageBitmap(BitmapFactory.decodeFile(path));
        ivPicDel.setVisibility(View.VISIBLE);
        ivArticleAdd.setEnabled(false);
        ivArticleUpdate.setVisibility(View.GONE);
    }

    private void processAlbum(String path) {

        // For album picks, the compressed copy is written to the app's "photos" folder, and the
        // dimensions come from decoding that copy.
        Bitmap bitmap = BitmapUtils.getCompressedBitmap(path);
        File photos = new File(getExternalFilesDir(null).getAbsolutePath(), "photos");
        if (!photos.exists()) {
            photos.mkdirs();
        }
        // A file name built from the current time in milliseconds keeps each pick from overwriting
        // the previous one.
        File file = new File(photos, System.currentTimeMillis() + ".jpg");
        BitmapUtil.saveBitmapFile(file.getAbsolutePath(), bitmap);
        path = file.getAbsolutePath();
        // The compressed copy is decoded again so the preview and the dimensions both come from
        // the file that will be uploaded.
        bitmap = BitmapFactory.decodeFile(path);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        ivArticleAdd.setImageBitmap(bitmap);
        tempFile = new File(path);
        ivPicDel.setVisibility(View.VISIBLE);
        ivArticleAdd.setEnabled(false);
        ivArticleUpdate.setVisibility(View.GONE);

    }

    @Override
    protected void unInit() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Removes focus from whichever view holds it. The focus listeners then hide that field's
     * cursor.
     */
    private void clearFocus() {
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 监控/拦截/屏蔽返回键
                if (isAdded) {
                    setResult(RESULT_OK);
                }
                if (Constant.isTypeUpdated) {
                    Intent intent = new Intent();
                    intent.putExtra("hasUpdate", true);
                    setResult(RESULT_OK, intent);
                }
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reply handler shared by post and update. It expects JSON with "message", "retCode" and a
     * "data" object. A reply without a "data" object throws before retCode is checked and ends in
     * the catch with only a stack trace.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            loadingDialog.cancel();
            Log.v("上传失败返回值", call.toString() + "++++" + e.toString());
            Toast.makeText(ArticleAddAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            loadingDialog.cancel();
            Log.v("上传成功，数据：", response.toString());

            try {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("message");
                int retCode = jsonObject.getInt("retCode");
                JSONObject data = jsonObject.getJSONObject("data");
                if (retCode == 200) {
                    // A successful edit reports RESULT_OK, deletes the uploaded temp file and
                    // closes the screen.
                    if (isUpdate) {
                        Toast.makeText(ArticleAddAC.this, "修改成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        if (tempFile != null && tempFile.exists()) {
                            tempFile.delete();
                        }
                        finish();
                    } else {
                        // A successful add sets isAdded and offers to continue. "Continue" clears
                        // the picture, resets the form and scrolls to the top; posting the scroll
                        // lets it run after the reset. Cancel reports the result, including
                        // "hasUpdate" when the type flag is set, and finishes.
                        isAdded = true;
                        Toast.makeText(ArticleAddAC.this, "保存成功", Toast.LENGTH_SHORT).show();
                        FingerDialog fingerDialog = new FingerDialog(ArticleAddAC.this, "提示", "物品添加完成，是否继续添加物品？", false) {
                            @Override
                            public void ok() {
                                dismiss();
                                clear();
                                restore();
                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("IndexTabActivity", "ScrollView滑动到顶部！！！！！！！！！！！");
                                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                                    }
                                });
                            }

                            @Override
                            public void cancel1() {
                                super.cancel();

                                if (Constant.isTypeUpdated) {
                                    Intent intent = new Intent();
                                    intent.putExtra("hasUpdate", true);
                                    setResult(RESULT_OK, intent);
                                } else {
                                    setResult(RESULT_OK);
                                }
                                finish();
                            }
                        };
                        fingerDialog.setOkText("继续");
                        fingerDialog.show();
                        // The temp file is deleted as soon as the dialog is shown, whichever
                        // button is pressed later.
                        if (tempFile != null && tempFile.exists()) {
                            tempFile.delete();
                        }

                    }

                } else if (retCode == 500103) {
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(ArticleAddAC.this, offlineTime);
                } else {
                    Toast.makeText(ArticleAddAC.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles replies from the three lookups, chosen by the current TAG value: 1 for the token, 2
     * for classification, 3 for barcode. A later lookup started before an earlier reply arrives
     * would change TAG and route that reply wrongly.
     */
    private class MyStringCallback2 extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            loadingDialog.cancel();
            Toast.makeText(ArticleAddAC.this, "操作失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            // the token response carries the access token, so it is not logged
            if (TAG != 1) {
                Log.v("上传成功，数据：", response.toString());
            }

            try {
                JSONObject jsonObject = new JSONObject(response);
                // A token reply containing "error" closes the dialog. Otherwise the access token
                // goes straight to advancedGeneral. The return keeps the lower branches from
                // parsing the token reply.
                if (TAG == 1) {
                    if (jsonObject.has("error")) {
                        loadingDialog.cancel();
                        Toast.makeText(ArticleAddAC.this, "请求错误", Toast.LENGTH_SHORT).show();
                    } else {
                        String access_token = jsonObject.getString("access_token");
                        advancedGeneral(access_token);
                    }
                    // No cancel here, so the loading dialog stays up while the recognition request
                    // runs. If the token reply has "error", the dialog is closed in that branch.
                    return;
                }

                if (TAG == 2) {
                    loadingDialog.cancel();
                    list.clear();
                    // Each element of "result" must carry keyword, root and score, or the whole
                    // parse fails into the catch, which closes the dialog.
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ImageCognitonBeam beam = new ImageCognitonBeam();
                        JSONObject ob = jsonArray.getJSONObject(i);
                        beam.setKeyword(ob.getString("keyword"));
                        beam.setRoot(ob.getString("root"));
                        beam.setScore(ob.getDouble("score"));
                        list.add(beam);
                    }
                    selectResult(list);
                }

                if (TAG == 3) {
                    BarCodeInfo barCodeInfo = GsonUtil.GsonToBean(response.toString(), BarCodeInfo.class);
                    // Code 1 is success. Name and spec are filled at once, before any image
                    // arrives. If there is an image, it is loaded as a bitmap, quality-compressed
                    // into the "photos" folder, measured and set as tempFile, and the dialog
                    // closes when that finishes. Code 0 shows the service's message.
                    if (barCodeInfo.getCode() == 1) {
                        BarCodeBean data = barCodeInfo.getData();
                        if (data.getImg() != null)
                            Glide.with(ArticleAddAC.this).asBitmap().load(data.getImg()).listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    loadingDialog.cancel();
                                    ivArticleUpdate.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    File photos = new File(getExternalFilesDir(null).getAbsolutePath(), "photos");
                                    if (!photos.exists()) {
                                        photos.mkdirs();
                                    }
                                    File file = new File(photos, System.currentTimeMillis() + ".jpg");
                                    BitmapUtil.qualityCompress(resource, file);
                                    int[] picSize = BitmapUtil.getPictureSize(file.getAbsolutePath());
                                    width = picSize[0];
                                    height = picSize[1];
                                    tempFile = new File(file.getAbsolutePath());
                                    ivArticleAdd.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                                    ivPicDel.setVisibility(View.VISIBLE);
                                    ivArticleAdd.setEnabled(false);
                                    ivArticleUpdate.setVisibility(View.GONE);
                                    loadingDialog.cancel();
                                }
                            });
                        else
                            loadingDialog.cancel();
                        edArticleAdd.setText(data.getGoodsName());
                        edArticleSpec.setText(data.getStandard());

                    } else if (barCodeInfo.getCode() == 0) {
                        loadingDialog.cancel();
                        ToastUtils.show(ArticleAddAC.this, barCodeInfo.getMsg());
                    } else {
                        loadingDialog.cancel();
                        ToastUtils.show(ArticleAddAC.this, "扫码错误");
                    }
                }
            } catch (Exception e) {
                if(loadingDialog.isShowing()){
                    loadingDialog.cancel();
                }
                e.printStackTrace();
            }
        }
    }
}
