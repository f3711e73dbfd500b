/*
 * Shows one stored password entry, lets the user edit or delete it, and keeps a paired Bluetooth
 * LE device and the server in step. init reads the entry from the intent, decrypts its fields with
 * AESUtil and lays out the form; entries with app_id2 > 0 carry up to three login entrances (index
 * 0, 1, 2) whose titles, strategies and input types are split out of underscore-separated strings.
 * Saving or deleting a fingerprint-login entry first writes a fixed-layout frame to the device
 * through BluetoothLeDeviceA, and the read listener set in onResume handles the device's reply by
 * moving to the next entrance or posting to the server. Multi-entrance work is driven by
 * currentIndex stepping from 0 to 2 through beginTransform or beginDel, collecting per-entrance
 * data in sb, inputTypes and command before one final request. Every server reply goes through
 * MyStringCallback, which branches on requestType, so that field must be set before each request
 * is sent.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.AppPwdBean;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteErrorCallback;
import com.example.dell.xiaoyu.ui.other.CRC;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PCAddPwdDetailAC extends BaseActivity {
    private static final String tag = PCAddPwdDetailAC.class.getSimpleName();
    /**
     * ButterKnife fills these fields from the given view ids; init and every click handler assume
     * they are already bound when they run.
     */
    @BindView(R.id.tv_pc_add_detail_lock_name)
    TextView tvPcAddDetailLockName;
    @BindView(R.id.et_add_detail_title)
    ClearableEditText etAddDetailTitle;
    @BindView(R.id.et_add_detail_tax)
    ClearableEditText etAddDetailTax;
    @BindView(R.id.et_add_detail_account)
    ClearableEditText etAddDetailAccount;
    @BindView(R.id.et_detail_add_finance_account)
    ClearableEditText etDetailAddFinanceAccount;
    @BindView(R.id.et_add_detail_lock_pwd)
    ClearableEditText etAddDetailLockPwd;
    @BindView(R.id.cb_add_detail_lock_pwd_visible)
    CheckBox cbAddDetailLockPwdVisible;
    @BindView(R.id.et_add_finance_pwd)
    ClearableEditText etAddFinancePwd;
    @BindView(R.id.cb_add_finance_pwd_visible)
    CheckBox cbAddFinancePwdVisible;
    @BindView(R.id.et_detail_add_finance_pwd2)
    ClearableEditText etDetailAddFinancePwd2;
    @BindView(R.id.cb_detail_add_finance_pwd_visible2)
    CheckBox cbDetailAddFinancePwdVisible2;
    @BindView(R.id.et_detail_add_finance_pwd3)
    ClearableEditText etDetailAddFinancePwd3;
    @BindView(R.id.cb_detail_add_finance_pwd_visible3)
    CheckBox cbDetailAddFinancePwdVisible3;
    @BindView(R.id.pc_add_detail_flag)
    TextView pcAddDetailFlag;
    @BindView(R.id.pc_pwd_add_detail_title)
    TextView pcPwdAddDetailTitle;
    @BindView(R.id.switch_block)
    TextView tvSwitch;
    /**
     * Password-generator panel that the switch_block click shows and hides.
     */
    @BindView(R.id.ll_add_detail_gen)
    LinearLayout ll_gen;
    /**
     * Three generator-mode boxes that init keeps mutually exclusive; the checked one sets
     * currentChecked, which generatePwd sends as the mode parameter.
     */
    @BindView(R.id.cb_add_detail_pwd1)
    CheckBox cbAddDetailPwd1;
    @BindView(R.id.cb_add_detail_pwd2)
    CheckBox cbAddDetailPwd2;
    @BindView(R.id.cb_add_detail_pwd3)
    CheckBox cbAddDetailPwd3;
    @BindView(R.id.tv_add_detail_num)
    TextView tvAddDetailNum;
    /**
     * tv_flag and tv_flag2 are the badges on the two input-mode panels; AddModeUI and the two
     * mode-panel clicks restyle them as selected or unselected.
     */
    @BindView(R.id.tv_pc_add_mode_flag)
    TextView tv_flag;
    @BindView(R.id.tv_pc_add_mode_flag2)
    TextView tv_flag2;
    /**
     * Chooses which login entrance (win, mac, host, or the merged win+mac button) the input-mode
     * panels currently edit; only shown when app_id2 > 0.
     */
    @BindView(R.id.rg_detail_fast)
    RadioGroup rgDetailFast;
    @BindView(R.id.rb_detail_fast_win)
    RadioButton rbDetailFastWin;
    @BindView(R.id.rb_detail_fast_mac)
    RadioButton rbDetailFastMac;
    @BindView(R.id.rb_detail_fast_host)
    RadioButton rbDetailFastHost;
    @BindView(R.id.rb_detail_merge_client)
    RadioButton rbDetailMerge;
    @BindView(R.id.tv_pc_add_mode_input)
    TextView tvPcAddModeInput;
    @BindView(R.id.tv_pc_add_mode_11)
    TextView tvPcAddMode11;
    @BindView(R.id.tv_pc_add_mode_12)
    TextView tvPcAddMode12;
    @BindView(R.id.tv_pc_add_mode_21)
    TextView tvPcAddMode21;
    @BindView(R.id.tv_pc_add_mode_22)
    TextView tvPcAddMode22;
    /**
     * Panel 1 stands for inputType 1 or 4, panel 2 for inputType 0, 3 or 5; the selected one gets
     * the selected background and green text.
     */
    @BindView(R.id.ll_pc_add_mode_1)
    RelativeLayout llPcAddMode1;
    @BindView(R.id.ll_pc_add_mode_2)
    RelativeLayout llPcAddMode2;
    @BindView(R.id.ll_pc_add_mode)
    LinearLayout llPcAddMode;
    @BindView(R.id.ll_update_pwd_goto)
    LinearLayout llUpdatePwdGoto;
    @BindView(R.id.ll_detail_finance)
    LinearLayout llDetailFinance;
    @BindView(R.id.ll_detail_finance2)
    LinearLayout llDetailFinance2;
    @BindView(R.id.ll_detail_no_finance)
    LinearLayout llDetailNoFinance;
    @BindView(R.id.tv_update_pwd_goto_gen)
    TextView tvUpdatePwdGotoGen;
    /**
     * Entry passed in through the "AppPwdBean" extra; read throughout the screen and never
     * replaced.
     */
    private AppPwdBean.AppPwd bean;
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    /**
     * Hex form of the 16-byte temporary secret from the device's 0x01 0x04 reply, kept until the
     * 0x01 0x05 reply says whether it was accepted.
     */
    private String tempSecret;
    /**
     * Generator mode 1, 2 or 3; starts at 1 to match the first check box.
     */
    private int currentChecked = 1;
    /**
     * Generator length; the plus and minus handlers keep it within 6..22.
     */
    private int currentNum = 6;
    /**
     * 1 or 3 marks a PC entry and 2 an app entry; any other value leaves isApp at its default
     * false.
     */
    private int type;
    private String deviceCode;
    private String appName;
    private String pcTitle;
    private String account;
    /**
     * Decrypted original password, compared with the edited fields to decide whether to offer the
     * PC-side sync dialog.
     */
    private String pwd;
    /**
     * "0" means a fingerprint-login entry that also lives on the device; any other value is
     * handled as a memo that only the server stores.
     */
    private String status;
    private String id;
    /**
     * Last known input type per entrance, -1 when none is known; copied into inputType when that
     * entrance's radio button becomes the active one.
     */
    private int curWinInputType = -1;
    private int curMacInputType = -1;
    private int curHostInputType = -1;
    /**
     * UTF-8 bytes of the entrance title that fill the first 40 body bytes of device frames;
     * initData sets it for single entries, beginTransform and beginDel set it per index.
     */
    private byte[] currentTitle;
    private boolean isApp;
    private String genPwd;
    private int appId2;
    /**
     * Strategy per entrance index from bean.getStrategy split on "_", where "-" means the entrance
     * is absent; stays null when the strategy is empty and app_id2 is 0.
     */
    private String[] parts;
    /**
     * Strategy of the entrance being written; setPwd adds an offset from it to the password-length
     * byte or, above 3, stores it in byte 130.
     */
    private int strategy;
    private int curWinStrategy;
    private int curMacStrategy;
    private int curHostStrategy;
    /**
     * -1 while idle, 0..2 while beginTransform or beginDel is working on that entrance; reset to
     * -1 at the end or on failure so the next run starts again at index 0.
     */
    private int currentIndex = -1;
    /**
     * Hex frames for each entrance joined by "|", with an empty slot for skipped entrances; sent
     * as extraData by updatePwd2.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Input type per entrance joined by "_", with "-" for skipped entrances; sent as inputType by
     * updatePwd2.
     */
    private StringBuilder inputTypes = new StringBuilder();
    /**
     * 80-hex-digit title per present entrance joined by "|" during deletion; sent as command by
     * deletePwd2.
     */
    private StringBuilder command = new StringBuilder();
    /**
     * 18 or 15 characters, or "" when the serial field is hidden; set by the save validation and
     * read by setPwd and both update requests.
     */
    private String taxSerial;
    /**
     * True when win_title is non-empty and equal to mac_title; the win and mac entrances are then
     * shown and edited as one merged radio button.
     */
    private boolean mergeClient;
    private String other_pwd;
    /**
     * Three entrance titles indexed 0 win, 1 mac, 2 host, "-" where absent; null when app_id2 is 0
     * or pcTitle is null.
     */
    private String[] pcTitles;
    private WIFIReceiver wifiReceiver;
    /**
     * Chosen from the Bluetooth state when a multi-entrance save or delete starts (and refreshed
     * by setPwd); offline runs only collect data and tell the server via deviceEnable.
     */
    private boolean isOffline;
    /**
     * 3 update, 4 delete, 5 generate, 6 multi-entrance update, 7 multi-entrance delete;
     * MyStringCallback reads it to decide what a success means.
     */
    private int requestType;
    private int originalType;
    private boolean isFinance;
    private boolean isTax;
    /**
     * Input mode of the entrance in view; 0 and 1 form one family, 3, 4 and 5 the other, and -1
     * means the mode panel is hidden.
     */
    private int inputType;
    /**
     * Set for single-entrance fingerprint entries when inputType > 2; the mode-panel clicks use it
     * to pick which badges to restyle.
     */
    private boolean isBank;
    private boolean isFirst;

    @Override
    protected int getLayout() {
        return R.layout.activity_pc_pwd_add_detail;
    }

    @Override
    protected void init() {
        // Assumes the launching intent carries extras with the entry under "AppPwdBean"; initData
        // reads bean straight away.
        bean = (AppPwdBean.AppPwd) getIntent().getExtras().get("AppPwdBean");
        initData();
        // The account field gets the account variant of the input filter and the password field
        // the other variant; both also block emoji.
        setProhibitEmoji2(etAddDetailAccount);
        setProhibitEmoji(etAddDetailLockPwd);
        // Checking one box sets currentChecked and unchecks the other two; unchecking the checked
        // box does nothing, so currentChecked keeps its value even when no box looks checked.
        cbAddDetailPwd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//监听复选框
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentChecked = 1;
                    cbAddDetailPwd2.setChecked(false);
                    cbAddDetailPwd3.setChecked(false);
                }
            }
        });
        cbAddDetailPwd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//监听复选框
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentChecked = 2;
                    cbAddDetailPwd1.setChecked(false);
                    cbAddDetailPwd3.setChecked(false);

                }
            }
        });
        cbAddDetailPwd3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//监听复选框
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentChecked = 3;
                    cbAddDetailPwd2.setChecked(false);
                    cbAddDetailPwd1.setChecked(false);
                }
            }
        });
        // Registered after initData has run, so the setChecked calls made there do not reach this
        // listener, which is why initData sets inputType and calls AddModeUI itself. Each branch
        // loads that entrance's input type and title; the merged button falls into the last branch
        // and uses the win values, since merge treats win and mac as one. Relies on pcTitles being
        // filled, which holds only when app_id2 > 0 and pcTitle was present.
        rgDetailFast.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_detail_fast_win) {
                    inputType = curWinInputType;
                    tvPcAddDetailLockName.setText(String.format("登陆入口  %s", pcTitles[0]));
                    AddModeUI();
                } else if (checkedId == R.id.rb_detail_fast_mac) {
                    inputType = curMacInputType;
                    tvPcAddDetailLockName.setText(String.format("登陆入口  %s", pcTitles[1]));
                    AddModeUI();
                } else if (checkedId == R.id.rb_detail_fast_host) {
                    tvPcAddDetailLockName.setText(String.format("登陆入口  %s", pcTitles[2]));
                    inputType = curHostInputType;
                    AddModeUI();
                } else {
                    tvPcAddDetailLockName.setText(String.format("登陆入口  %s", pcTitles[0]));
                    inputType = curWinInputType;
                    AddModeUI();
                }
            }
        });
        // The device object is created before onResume, where setListener attaches the read and
        // write-error callbacks to it.
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(this);
        // The receiver gets the device object and lock_id and listens for adapter state and
        // connection changes plus the "ble_connect" and "ble_connect_ok" broadcasts; this screen
        // itself sends "ble_connect_ok" once the device accepts the temporary secret. It is
        // unregistered in onDestroy.
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, lock_id);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction("ble_connect");
        filter.addAction("ble_connect_ok");
        registerReceiver(wifiReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the listeners here rather than in init means they are attached again each time
        // the screen comes back to the foreground.
        setListener();
    }

    @Override
    protected void unInit() {

    }

    private void initData() {
        deviceCode = bean.getDevice_code();
        appName = bean.getApp_name();
        pcTitle = bean.getPcTitle();
        account = bean.getAccount();
        // Decodes a fixed Base64 constant into the string passed as the second AESUtil argument
        // for the password and other_pwd fields; account fields pass user_id in that position
        // instead.
        String iniVector = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
        // pwd keeps the decrypted original password for the later "was it changed" test and for
        // the PC-sync screens.
        pwd = AESUtil.AES_Decrypt(bean.getPassword(), iniVector, "ECB");
        status=String.valueOf(bean.getStatus());
        id = bean.getId();
        type = bean.getType();
        // Any type other than 1, 2 or 3 leaves isApp false, so it is saved like a PC entry.
        if(type==1||type==3){
            isApp=false;
        }else if (type==2)
        {
            isApp=true;
        }
        appId2 = bean.getApp_id2();

        pcPwdAddDetailTitle.setText(appName);
        // Multi-entrance entry: the single title line is hidden and the titles are spread over
        // pcTitles by entrance id.
        if (appId2 > 0) {
            tvPcAddDetailLockName.setVisibility(View.GONE);
            if (pcTitle != null) {//获取该密码的混合客户端类型
                // title_type lists entrance ids and pcTitle lists titles joined by "&_&" in the
                // same order; for example title_type "0_2" and pcTitle "A&_&B" give pcTitles ["A",
                // "-", "B"].
                String[] type_ids = bean.getTitle_type().split("_");//id(0:windows登录 1:mac登录 2:主机登录)
                String[] typeTitles = pcTitle.split("&_&");
                pcTitles = new String[3];
                Arrays.fill(pcTitles, "-");
                int i = 0;
                for (String id : type_ids) {
                    if (i == type_ids.length) {
                        break;
                    }
                    int id2 = Integer.valueOf(id);
                    pcTitles[id2] = typeTitles[i++];
                }
            }
            // Equal non-empty win and mac titles mean one client serves both, so later code shows
            // the merged radio button instead of separate win and mac buttons.
            if (!TextUtils.isEmpty(bean.getWin_title()) && bean.getWin_title().equals(bean.getMac_title())) {//合并类型
                mergeClient = true;
            }
        } else {
            // Single entrance: the title is shown and its UTF-8 bytes become currentTitle for the
            // frames written by setPwd and deleteId.
            if (pcTitle != null) {
                try {
                    tvPcAddDetailLockName.setText(String.format("登陆入口  %s", pcTitle));
                    currentTitle = pcTitle.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        etAddDetailTitle.setText(appName);
        // Accounts are decrypted with user_id in the key position, unlike passwords; isTax may
        // later replace this text with only the part after the serial.
        etAddDetailAccount.setText(AESUtil.AES_Decrypt(account, user_id, "ECB"));
        etAddDetailLockPwd.setText(pwd);

        // The finance account field shows the same decrypted account but takes numeric input.
        etDetailAddFinanceAccount.setText(AESUtil.AES_Decrypt(account, user_id, "ECB"));
        etDetailAddFinanceAccount.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etAddFinancePwd.setText(pwd);

        // other_pwd holds two passwords joined by "_" (securities-to-bank first); for example
        // "123456_abc" fills field 2 with "123456" and field 3 with "abc", and a value without "_"
        // fills only field 2.
        other_pwd = AESUtil.AES_Decrypt(bean.getOther_pwd(), iniVector, "ECB");
        if (other_pwd != null) {//分割取得证券转银行密码
            etDetailAddFinancePwd2.setText(other_pwd.split("_")[0]);
            if (other_pwd.split("_").length > 1) {
                etDetailAddFinancePwd3.setText(other_pwd.split("_")[1]);
            }
        }
        String strategy_s;
        // An empty strategy becomes "0" and leaves parts null; only the multi-entrance branch
        // below turns that into a usable array.
        if (TextUtils.isEmpty(bean.getStrategy())) {
            strategy_s = "0";
        } else {
            parts = bean.getStrategy().split("_");
            strategy_s = bean.getStrategy();
        }
        // For multi-entrance entries strategy "0" means nothing is known, so it becomes "-_-_-"
        // and parts gets three "-" slots, marking every entrance absent.
        if (appId2 > 0) {//是否有混合登录方式
            if (strategy_s.equals("0")) {
                strategy_s = "-_-_-";
                parts = new String[3];
                Arrays.fill(parts, "-");
            }
            // The software name cannot be edited for multi-entrance entries.
            etAddDetailTitle.setEnabled(false);
            String[] strategys = strategy_s.split("_");
            int curStrategy1 = -1, curStrategy2 = -1, curStrategy3 = -1;
            // Merged clients need both win and mac strategies; if either is "-", both local
            // strategies become 0 and curWinStrategy and curMacStrategy keep their default 0.
            if (mergeClient) {//合并客户端是否显示
                if (!strategys[0].equals("-")&&!strategys[1].equals("-")){
                    curStrategy1 = Integer.valueOf(strategys[0]);
                    curWinStrategy = curStrategy1;//win登录指纹模式
                    curStrategy2 = Integer.valueOf(strategys[1]);
                    curMacStrategy = curStrategy2;//mac登录指纹模式
                } else {
                    curStrategy1 = 0;
                    curStrategy2 = 0;
                }
                rbDetailMerge.setVisibility(View.VISIBLE);
                rbDetailFastWin.setVisibility(View.GONE);
                rbDetailFastMac.setVisibility(View.GONE);
            } else {
                // Separate clients show each radio button only when that entrance's strategy is
                // present.
                if (!strategys[0].equals("-")) {
                    curStrategy1 = Integer.valueOf(strategys[0]);
                    curWinStrategy = curStrategy1;//win登录指纹模式
                    rbDetailFastWin.setVisibility(View.VISIBLE);
                }
                else{
                    rbDetailFastWin.setVisibility(View.GONE);
                }
                if (!strategys[1].equals("-")) {
                    curStrategy2 = Integer.valueOf(strategys[1]);
                    curMacStrategy = curStrategy2;//mac登录指纹模式
                    rbDetailFastMac.setVisibility(View.VISIBLE);
                }
                else{
                    rbDetailFastMac.setVisibility(View.GONE);
                }
            }

            // A host strategy of "0" is treated as no host entrance: its button is hidden and
            // curStrategy3 returns to -1, which also ends up in curHostStrategy.
            if (!strategys[2].equals("-")) {
                curStrategy3 = Integer.valueOf(strategys[2]);//host登录指纹模式
               if(curStrategy3==0){
                   rbDetailFastHost.setVisibility(View.GONE);
                   curStrategy3 = -1;
               }
               else{
                   rbDetailFastHost.setVisibility(View.VISIBLE);
               }
                curHostStrategy = curStrategy3;//host策略
            } else {
                rbDetailFastHost.setVisibility(View.GONE);
            }

            // When only the host slot is present and its strategy is "0" (for example "-_-_0") and
            // app_type is not 3, the input-mode panel is hidden and inputType becomes -1.
            if (curStrategy1 < 0 && curStrategy2 < 0 && !strategys[2].equals("-") && strategys[2].equals("0") && bean.getApp_type() != 3) {
                llPcAddMode.setVisibility(View.GONE);//如果是host 不显示
                inputType = -1;
            }

            pcAddDetailFlag.setText("指纹登录");
            // input_type uses the same id order as title_type; for example title_type "0_2" with
            // input_type "1_4" gives win 1, host 4, and mac stays -1.
            if (bean.getInput_type().contains("_")) {
                String[] ids = bean.getTitle_type().split("_");
                String[] inputTypes = bean.getInput_type().split("_");
                String[] inputArray = new String[3];
                Arrays.fill(inputArray, "-");
                int i = 0;
                for (String id : ids) {
                    if (i == ids.length) {
                        break;
                    }
                    int id2 = Integer.valueOf(id);
                    inputArray[id2] = inputTypes[i++];
                }
                if (!inputArray[0].equals("-")) {
                    curWinInputType = Integer.valueOf(inputArray[0]);
                }
                if (!inputArray[1].equals("-")) {
                    curMacInputType = Integer.valueOf(inputArray[1]);
                }
                if (!inputArray[2].equals("-")) {
                    curHostInputType = Integer.valueOf(inputArray[2]);
                }
            } else {
                // A single input type belongs to the entrance named by title_type; any value other
                // than "0" or "1" is stored as host.
                inputType = Integer.valueOf(bean.getInput_type());//默认的输入类型
                if (bean.getTitle_type().equals("0")) {//当前选择的输入类型
                    curWinInputType = inputType;
                } else if (bean.getTitle_type().equals("1")) {
                    curMacInputType = inputType;
                } else {
                    curHostInputType = inputType;
                }
            }
            // Picks the starting entrance in the order host, merged, win, mac and loads its input
            // type by hand, since the radio-group listener is not registered yet.
            if (curStrategy3 != -1) {
                rbDetailFastHost.setChecked(true);
                inputType = curHostInputType;
                AddModeUI();
            } else if (mergeClient) {
                rbDetailMerge.setChecked(true);
                inputType = curWinInputType;
                AddModeUI();
            } else if (curStrategy1 != -1) {
                rbDetailFastWin.setChecked(true);
                inputType = curWinInputType;
                AddModeUI();
            } else if (curStrategy2 != -1) {
                rbDetailFastMac.setChecked(true);
                inputType = curMacInputType;
                AddModeUI();
            }
            // isFinance runs before isTax; isTax may overwrite the account field text set above.
            isFinance();
            isTax();
        } else {//没有数据值就隐藏
            // Single entrance: no entrance choice, and the mode label switches to fingerprint
            // input.
            rgDetailFast.setVisibility(View.GONE);
            tvPcAddModeInput.setText("指纹识别输入");
            if (status.equals("0")) {
                pcAddDetailFlag.setText("指纹登录");
                inputType = Integer.valueOf(bean.getInput_type());//默认的输入类型
                // Titles starting with "{" show the mode panel only when inputType > 2, other
                // titles always show it; in both cases isBank is inputType > 2. pcTitle must be
                // non-null on this path.
                if (pcTitle.startsWith("{")) {
                    if (inputType > 2) {
                        isBank = true;
                        llPcAddMode.setVisibility(View.VISIBLE);
                    } else {
                        isBank = false;
                        llPcAddMode.setVisibility(View.GONE);
                    }
                } else {
                    llPcAddMode.setVisibility(View.VISIBLE);
                    if (inputType > 2) {
                        isBank = true;
                    } else {
                        isBank = false;
                    }
                }
                AddModeUI();
                isFinance();
                isTax();
            } else {
                pcAddDetailFlag.setText("备忘");
                tvPcAddDetailLockName.setVisibility(View.GONE);
                llPcAddMode.setVisibility(View.GONE);
                llUpdatePwdGoto.setVisibility(View.INVISIBLE);
                etAddDetailTitle.setVisibility(View.VISIBLE);
                etAddDetailAccount.setVisibility(View.VISIBLE);

            }
        }
        // Each eye box swaps between plain and masked display for its field and puts the caret
        // back at the end of the text.
        cbAddDetailLockPwdVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etAddDetailLockPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etAddDetailLockPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etAddDetailLockPwd.setSelection(etAddDetailLockPwd.getText().length());
            }
        });
        cbAddFinancePwdVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etAddFinancePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etAddFinancePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etAddFinancePwd.setSelection(etAddFinancePwd.getText().length());
            }
        });
        cbDetailAddFinancePwdVisible2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etDetailAddFinancePwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etDetailAddFinancePwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etDetailAddFinancePwd2.setSelection(etDetailAddFinancePwd2.getText().length());
            }
        });
        cbDetailAddFinancePwdVisible3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etDetailAddFinancePwd3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etDetailAddFinancePwd3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etDetailAddFinancePwd3.setSelection(etDetailAddFinancePwd3.getText().length());
            }
        });
    }

    /**
     * Styles the two input-mode panels from inputType alone, so it must run after inputType has
     * been set for the entrance in view. Panel 1 is made visible first, and only the inputType 3
     * branch hides it again.
     */
    private void AddModeUI() {
            llPcAddMode1.setVisibility(View.VISIBLE);
            // 0 and 5 select panel 2; 5 always shows tv_flag2 unselected, while 0 shows tv_flag
            // selected when other_pwd exists and tv_flag2 unselected when it does not.
            if (inputType == 0 || inputType == 5) {
                llPcAddMode2.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddMode21.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddMode22.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddMode1.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvPcAddMode11.setTextColor(getResources().getColor(R.color.grey_66));
                tvPcAddMode12.setTextColor(getResources().getColor(R.color.grey_66));
                if(inputType==5){
                    tv_flag2.setVisibility(View.VISIBLE);
                    tv_flag2.setBackgroundResource(R.drawable.recommend_unselected);
                    tv_flag2.setTextColor(getResources().getColor(R.color.grey_66));
                }
                if (inputType == 0) {
                    if (other_pwd != null) {
                        tv_flag.setVisibility(View.VISIBLE);
                        tv_flag.setBackgroundResource(R.drawable.recommend_selected);
                        tv_flag.setTextColor(getResources().getColor(R.color.green_96));
                    } else {
                        tv_flag2.setVisibility(View.VISIBLE);
                        tv_flag2.setBackgroundResource(R.drawable.recommend_unselected);
                        tv_flag2.setTextColor(getResources().getColor(R.color.grey_66));
                    }
                }
            } else if (inputType == 3) {
                llPcAddMode2.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddMode21.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddMode22.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddMode1.setVisibility(View.INVISIBLE);
            } else if (inputType == 4) {
                llPcAddMode1.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddMode11.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddMode12.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddMode2.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvPcAddMode21.setTextColor(getResources().getColor(R.color.grey_66));
                tvPcAddMode22.setTextColor(getResources().getColor(R.color.grey_66));
                tv_flag2.setVisibility(View.VISIBLE);
                tv_flag2.setBackgroundResource(R.drawable.recommend_selected);
                tv_flag2.setTextColor(getResources().getColor(R.color.green_96));
            } else {
                llPcAddMode1.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddMode11.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddMode12.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddMode2.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvPcAddMode21.setTextColor(getResources().getColor(R.color.grey_66));
                tvPcAddMode22.setTextColor(getResources().getColor(R.color.grey_66));
                if (other_pwd != null) {
                    tv_flag.setVisibility(View.VISIBLE);
                    tv_flag.setBackgroundResource(R.drawable.recommend_unselected);
                    tv_flag.setTextColor(getResources().getColor(R.color.grey_66));
                } else {
                    tv_flag2.setVisibility(View.VISIBLE);
                    tv_flag2.setBackgroundResource(R.drawable.recommend_selected);
                    tv_flag2.setTextColor(getResources().getColor(R.color.green_96));
                }
            }

    }

    /**
     * Runs only when pcTitle contains a fixed domain string and appName lacks the 自然人 marker; the
     * stored account is then the 18-character serial area followed by the login account.
     */
    private void isTax() {//是否是纳税人识别码
        if (pcTitle != null && pcTitle.contains("chinatax.gov.cn") && !appName.contains("自然人")) {
            isTax = true;
            etAddDetailAccount.setHint("居民身份证号/手机号/用户名");
            String accountTax = AESUtil.AES_Decrypt(account, user_id, "ECB");
            if (accountTax != null) {
                // Splits at character 18: for example "******************user01" shows "user01"
                // and hides the serial field, while a 15-character serial saved as serial + "***"
                // + "user01" has its trailing "***" removed before display. Assumes the decrypted
                // account is at least 18 characters long.
                String accountSmall = accountTax.substring(18);
                etAddDetailAccount.setText(accountSmall);
                if (accountTax.startsWith("******************")) {
                    etAddDetailTax.setVisibility(View.GONE);
                } else {
                    String accountBig = accountTax.substring(0, 18);
                    if (accountBig.endsWith("***")) {
                        accountBig = accountBig.substring(0, 15);
                    }
                    etAddDetailTax.setVisibility(View.VISIBLE);
                    etAddDetailTax.setText(accountBig);
                }
            }
        }
    }

    /**
     * Any non-empty stored other_pwd marks a finance entry, which swaps the normal account and
     * password rows for the finance rows.
     */
    private void isFinance() {
        if (TextUtils.isEmpty(bean.getOther_pwd())) {
            isFinance = false;
        } else {
            isFinance = true;
        }
        if (isFinance) {//金融
            llDetailFinance.setVisibility(View.VISIBLE);
            llDetailFinance2.setVisibility(View.VISIBLE);
            llDetailNoFinance.setVisibility(View.GONE);
        } else {
            llDetailFinance.setVisibility(View.GONE);
            llDetailFinance2.setVisibility(View.GONE);
            llDetailNoFinance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The read callback parses a device reply, then switches to the UI thread to continue the
     * save, delete or key-exchange flow that produced it.
     */
    private void setListener() {
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(final byte[] result) {
                // Bytes 0 and 1 are frame and command ids and bytes 2 and 3 the big-endian payload
                // length; for example 0x00 0x10 becomes "0010" and then 16.
                byte[] bt_len = new byte[2];//两个字节的数据长度，高位在前
                bt_len[0] = result[2];
                bt_len[1] = result[3];
                int length = Integer.parseInt(HexUtil.bytesToHex(bt_len), 16);
                Log.v("length", length + "");
                // Copies the payload that starts at byte 4; result must be at least 4 + length
                // bytes long.
                final byte[] data = new byte[length];
                for (int i = 0; i < length; i++) {
                    data[i] = result[4 + i];
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 0x0A 0x02 answers the frame written by setPwd; payload byte 0x01 means
                        // the device stored it.
                        if (result[0] == 0x0a && result[1] == 0x02) {
                            if (data[0] == 0x01) {
                                // Online multi-entrance saves continue with the next entrance and
                                // call the server only after the last one; single entries release
                                // the timer and update the server now.
                                if (bean.getApp_id2() > 0 && !isOffline) {
                                    beginTransform();
                                } else {
                                    sendBroadcastToTimer("1");
                                    updatePwd();
                                }
                            } else {
                                // Rejection stops the run without a server call and resets
                                // currentIndex so a later save starts from the first entrance.
                                ToastUtils.show(PCAddPwdDetailAC.this, "设置失败，密码数量超过上限");
                                sendBroadcastToTimer("1");
                                currentIndex = -1;
                            }
                        } else if (result[0] == 0x0a && result[1] == 0x03) {
                            if (data[0] == 0x01) {
                                if (bean.getApp_id2() == 0) {
                                    deletePwd();
                                } else {
                                    beginDel();
                                }
                            } else {
                                ToastUtils.show(PCAddPwdDetailAC.this, "删除失败");
                            }
                            sendBroadcastToTimer("1");
                        } else if (result[0] == 0x01 && result[1] == 0x04) {
                            if (length == 16) {
                                tempSecret = HexUtil.bytesToHex(data);
                                Log.v(tag, "已收到临时密钥");
                                bluetoothLeDeviceA.verifySecret(tempSecret);
                            } else {
                                ToastUtils.show(PCAddPwdDetailAC.this, "验证失败");
                            }
                        } else if (result[0] == 0x01 && result[1] == 0x05) {
                            if (data[0] == 0x01) {
                                bluetoothLeDeviceA.setTempSecret(tempSecret);
                                sendBroadcastToTimer("1");
                                Intent intent = new Intent("ble_connect_ok");
                                sendBroadcast(intent);
                            }
                            if (data[0] != 0x01) {
                                bluetoothLeDeviceA.setTempSecret("");
                                ToastUtils.show(PCAddPwdDetailAC.this, "验证失败");
                            }
                        }
                    }
                });

            }
        });
        // A failed write ends whatever multi-step run is in progress: the index is reset and the
        // timer released.
        bluetoothLeDeviceA.setOnWriteErrorListener(new OnWriteErrorCallback() {
            @Override
            public void onWriteError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(PCAddPwdDetailAC.this, "发送数据失败");
                        currentIndex = -1;
                        sendBroadcastToTimer("1");
                    }
                });
            }
        });
    }

    /**
     * Single click entry point for every bound button; each case either validates and starts a
     * device or server flow, or changes the input-mode and generator state.
     */
    @OnClick({R.id.btn_update_pwd, R.id.ll_pc_add_mode_1, R.id.ll_pc_add_mode_2, R.id.btn_add_detail_generate_pwd, R.id.tv_add_detail_num_add, R.id.tv_add_detail_num_minus, R.id.pc_pwd_add_detail_back, R.id.pc_pwd_add_detail_del, R.id.switch_block, R.id.tv_update_pwd_goto_gen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pc_pwd_add_detail_back:
                // The caller only receives RESULT_OK when a child screen has reported a change.
                if (hasUpdate)
                    setResult(RESULT_OK);
                finish();
                break;
            case R.id.pc_pwd_add_detail_del://删除
                // Multi-entrance delete works entrance by entrance through beginDel.
                if (bean.getApp_id2() > 0) {
                    FingerDialog dialog = new FingerDialog(this, "提示", "是否删除该密码", false) {
                        @Override
                        public void ok() {
                            // Clears command so the new run starts empty, and fixes isOffline
                            // once: online runs delete each entrance on the device, offline runs
                            // only collect titles for the server.
                            command.delete(0, command.length());
                            if (!isOnLine()) {
                                isOffline = true;
                            } else {
                                isOffline = false;
                            }
                            sendBroadcastToTimer("0");
                            beginDel();
                            cancel();
                        }

                        @Override
                        public void cancel1() {
                            super.cancel();

                        }
                    };
                    dialog.show();
                } else {
                    FingerDialog dialog = new FingerDialog(this, "提示", "是否删除该密码", false) {
                        @Override
                        public void ok() {
                            // Only PC entries with a title and status "0" touch the device, and
                            // they require a Bluetooth connection; deleteId uses the currentTitle
                            // from initData, and the device reply leads to deletePwd. A PC entry
                            // with no title deletes nothing and the dialog just closes.
                            if (type == 1 || type == 3) {//pc
                                if (pcTitle != null) {
                                    if (status.equals("0")) {//0-指纹登录
                                        if (!checkBle()) {
                                            return;
                                        }
                                        sendBroadcastToTimer("0");
                                        deleteId();
                                    } else {
                                        deletePwd();
                                    }
                                }
                            } else {
                                deletePwd();
                            }
                            cancel();
                        }

                        @Override
                        public void cancel1() {
                            super.cancel();

                        }
                    };
                    dialog.show();
                }


                break;
            case R.id.btn_update_pwd:
                // Bluetooth is required up front only for single entries; multi-entrance saves can
                // fall back to offline mode inside setPwd.
                if (appId2 == 0) {
                    if (!checkBle()) {//是否检查蓝牙
                        return;
                    }
                }
                // The limits match the device frame, which holds 40 account bytes and 22 bytes per
                // password; the checks count characters of the field text.
                if (etAddDetailAccount.getText().length() == 0) {
                    ToastUtils.show(this, "请输入账号");
                    return;
                }
                if (etAddDetailAccount.getText().length() > 40) {
                    ToastUtils.show(this, "账号长度不能超过40位");
                    return;
                }
                if (etAddDetailLockPwd.getText().length() == 0) {
                    ToastUtils.show(this, "请输入密码");
                    return;
                }
                if (etAddDetailLockPwd.getText().length() > 22) {
                    ToastUtils.show(this, "密码长度不能超过22位");
                    return;
                }
                // A name is required only when the entry already had a non-empty name.
                if (!appName.equals("")) {
                    if (etAddDetailTitle.getText().length() == 0) {
                        ToastUtils.show(this, "请输入软件名称");
                        return;
                    }
                }

                // Finance entries check the finance fields; the securities-to-bank password must
                // be 6..22 characters and the third password at most 22 bytes.
                if (isFinance) {//金融
                    if (etDetailAddFinanceAccount.getText().length() == 0) {
                        ToastUtils.show(this, "请输入账号");
                        return;
                    }
                    if (etDetailAddFinanceAccount.getText().length() > 40) {
                        ToastUtils.show(this, "账号长度不能超过40位");
                        return;
                    }
                    if (etAddFinancePwd.getText().length() == 0) {
                        ToastUtils.show(this, "请输入密码");
                        return;
                    }
                    if (etAddFinancePwd.getText().length() > 22) {
                        ToastUtils.show(this, "密码长度不能超过22位");
                        return;
                    }
                    if (etDetailAddFinancePwd2.getText().length() == 0) {
                        ToastUtils.show(this, "请输入证券转银行密码");
                        return;
                    }
                    if (etDetailAddFinancePwd2.getText().length() > 22) {
                        ToastUtils.show(this, "证券转银行密码不能超过22个字符");
                        return;
                    }
                    if (etDetailAddFinancePwd2.getText().length() < 6) {
                        ToastUtils.show(this, "证券转银行密码不能小于6个字符");
                        return;
                    }
                    if (etDetailAddFinancePwd3.getText().toString().getBytes().length > 22) {
                        ToastUtils.show(this, "密码不能超过22个字符");
                        return;
                    }
                }

                // Tax accounts allow only 22 bytes because setPwd puts 18 serial bytes ahead of
                // the account inside its 40-byte area; a visible serial must be 15 or 18
                // characters, and a hidden one becomes "", which setPwd fills with '*'.
                if (isTax) {
                    if (etAddDetailAccount.getText().toString().getBytes().length > 22) {
                        ToastUtils.show(this, "账号不能超过22个字符");
                        return;
                    }
                    if (etAddDetailTax.getVisibility() == View.VISIBLE) {
                        taxSerial = etAddDetailTax.getText().toString();
                        if (taxSerial.length() != 18 && taxSerial.length() != 15) {
                            ToastUtils.show(this, "请输入正确的纳税人识别号");
                            return;
                        }
                    } else {
                        taxSerial = "";
                    }
                }

                // Offers PC-side sync when either password field differs from the decrypted
                // original; the hidden field of the layout not in use still holds pwd from
                // initData, so only real edits trigger this.
                if (!pwd.equals(etAddDetailLockPwd.getText().toString()) || !pwd.equals(etAddFinancePwd.getText().toString()))//密码是否修改
                {
                    FingerDialog dialog = new FingerDialog(this, "提示", "电脑端同步修改请点击“下一步”按钮", false) {
                        @Override
                        public void ok() {
                            // "Next" hands the original password, the new one (as the "gen_pwd"
                            // extra) and, for multi-entrance entries, the raw strategy, title and
                            // input-type strings to PwdUpdatePcActivity; a RESULT_OK from it
                            // closes this screen through onActivityResult.
                            Intent intent = new Intent(PCAddPwdDetailAC.this, PwdUpdatePcActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("pcTitle", pcTitle);
                            bundle.putString("appName", etAddDetailTitle.getText().toString());
                            if (isFinance) {
                                bundle.putString("account", etDetailAddFinanceAccount.getText().toString());
                            } else {
                                bundle.putString("account", etAddDetailAccount.getText().toString());
                            }
                            bundle.putString("pwd", pwd);
                            if (appId2 > 0) {
                                bundle.putString("id2", String.valueOf(appId2));
                                bundle.putString("strategys", bean.getStrategy());
                                bundle.putString("titleTypes", bean.getTitle_type());
                                bundle.putString("inputTypes", bean.getInput_type());
                            }
                            bundle.putString("id", String.valueOf(id));
                            bundle.putInt("inputType", inputType);
                            bundle.putInt("strategy", strategy);
                            if (isTax) {
                                bundle.putString("serial", etAddDetailTax.getText().toString());
                            }
                            intent.putExtra("deviceCode", lock_id);
                            if (isFinance) {
                                intent.putExtra("gen_pwd", etAddFinancePwd.getText().toString());
                            } else {
                                intent.putExtra("gen_pwd", etAddDetailLockPwd.getText().toString());
                            }
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 4);
                            dismiss();
                        }

                        // "Modify directly" follows the same path as an unchanged password below.
                        @Override
                        public void cancel1() {
                            super.cancel();
                            // Multi-entrance saves clear both accumulators and restart
                            // beginTransform, which first moves currentIndex from -1 to 0.
                            if (appId2 != 0) {
                                sb.delete(0, sb.length());
                                inputTypes.delete(0, inputTypes.length());
                                sendBroadcastToTimer("0");
                                beginTransform();
                            } else {
                                // App entries are only updated on the server.
                                if (isApp) {
                                    updatePwd();
                                } else {
                                    // Fingerprint PC entries overwrite the field account with the
                                    // plain text that setPwd packs into the frame; the server
                                    // update happens only when the device acknowledges in the read
                                    // listener. Other PC entries go straight to the server.
                                    if (status.equals("0")) {
                                        sendBroadcastToTimer("0");
                                        if (isFinance) {//金融
                                            account = etDetailAddFinanceAccount.getText().toString();
                                            setPwd(etAddFinancePwd.getText().toString(), etDetailAddFinancePwd2.getText().toString(), etDetailAddFinancePwd3.getText().toString());
                                        } else {
                                            account = etAddDetailAccount.getText().toString();
                                            setPwd(etAddDetailLockPwd.getText().toString(), etDetailAddFinancePwd2.getText().toString(), etDetailAddFinancePwd3.getText().toString());
                                        }
                                    } else {
                                        updatePwd();
                                    }
                                }

                            }
                        }
                    };
                    dialog.setOkText("下一步");
                    dialog.setCancelText("直接修改");
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    if (appId2 != 0) {
                        sb.delete(0, sb.length());
                        inputTypes.delete(0, inputTypes.length());
                        sendBroadcastToTimer("0");
                        beginTransform();
                    } else {
                        if (isApp) {
                            updatePwd();
                        } else {
                            if (status.equals("0")) {
                                sendBroadcastToTimer("0");
                                if (isFinance) {//金融
                                    account = etDetailAddFinanceAccount.getText().toString();
                                    setPwd(etAddFinancePwd.getText().toString(), etDetailAddFinancePwd2.getText().toString(), etDetailAddFinancePwd3.getText().toString());
                                } else {
                                    account = etAddDetailAccount.getText().toString();
                                    setPwd(etAddDetailLockPwd.getText().toString(), etDetailAddFinancePwd2.getText().toString(), etDetailAddFinancePwd3.getText().toString());
                                }
                            } else {
                                updatePwd();
                            }
                        }
                    }
                }

                break;
            // Ignored when panel 1 is already chosen; otherwise picks 1 for the 0/1 family and 4
            // for the other, so for example 3 becomes 4.
            case R.id.ll_pc_add_mode_1:
                if (inputType == 1 || inputType == 4) {
                    return;
                }
                if (inputType < 2) {
                    inputType = 1;
                } else {
                    inputType = 4;
                }
                // The new type is stored for the entrance whose radio is checked; the merged
                // button, or no checked button, writes both win and mac.
                if (rbDetailFastWin.isChecked()) {
                    curWinInputType = inputType;
                } else if (rbDetailFastMac.isChecked()) {
                    curMacInputType = inputType;
                } else if (rbDetailFastHost.isChecked()) {
                    curHostInputType = inputType;
                } else {
                    curMacInputType = curWinInputType = inputType;
                }
                llPcAddMode1.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddMode11.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddMode12.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddMode2.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvPcAddMode21.setTextColor(getResources().getColor(R.color.textcolor));
                tvPcAddMode22.setTextColor(getResources().getColor(R.color.grey_66));
                // Both branches highlight tv_flag2; only the non-bank branch also dims tv_flag.
                if (isBank) {
                    tv_flag2.setBackgroundResource(R.drawable.recommend_selected);
                    tv_flag2.setTextColor(getResources().getColor(R.color.green_96));
                } else {
                    tv_flag2.setBackgroundResource(R.drawable.recommend_selected);
                    tv_flag2.setTextColor(getResources().getColor(R.color.green_96));
                    tv_flag.setBackgroundResource(R.drawable.recommend_unselected);
                    tv_flag.setTextColor(getResources().getColor(R.color.grey_66));
                }

                break;
            // Ignored when panel 2 is already chosen; otherwise picks 0 for the 0/1 family and 5
            // for the other, for example 4 becomes 5.
            case R.id.ll_pc_add_mode_2:
                if (inputType == 0 || inputType == 3 || inputType == 5) {
                    return;
                }
                if (inputType < 2) {
                    inputType = 0;
                } else {
                    inputType = 5;
                }
                if (rbDetailFastWin.isChecked()) {
                    curWinInputType = inputType;
                } else if (rbDetailFastMac.isChecked()) {
                    curMacInputType = inputType;
                } else if (rbDetailFastHost.isChecked()) {
                    curHostInputType = inputType;
                } else {
                    curMacInputType = curWinInputType = inputType;
                }
                llPcAddMode2.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddMode21.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddMode22.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddMode1.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvPcAddMode11.setTextColor(getResources().getColor(R.color.textcolor));
                tvPcAddMode12.setTextColor(getResources().getColor(R.color.grey_66));
                // Bank entries just dim tv_flag2, while the others move the highlight from
                // tv_flag2 to tv_flag.
                if (isBank) {
                    tv_flag2.setBackgroundResource(R.drawable.recommend_unselected);
                    tv_flag2.setTextColor(getResources().getColor(R.color.grey_66));
                } else {
                    tv_flag.setBackgroundResource(R.drawable.recommend_selected);
                    tv_flag.setTextColor(getResources().getColor(R.color.green_96));
                    tv_flag2.setBackgroundResource(R.drawable.recommend_unselected);
                    tv_flag2.setTextColor(getResources().getColor(R.color.grey_66));
                }

                break;
            case R.id.btn_add_detail_generate_pwd:
                generatePwd();
                break;
            // The plus and minus buttons stop at 22 and 6, so currentNum never leaves that range.
            case R.id.tv_add_detail_num_add:
                if (currentNum == 22) {
                    return;
                }
                currentNum++;
                tvAddDetailNum.setText(String.valueOf(currentNum));
                break;
            case R.id.tv_add_detail_num_minus:
                if (currentNum == 6) {
                    return;
                }
                currentNum--;
                tvAddDetailNum.setText(String.valueOf(currentNum));
                break;
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to 33×15 first; the icon reflects whether the generator panel is open.
            case R.id.switch_block:
                if (ll_gen.getVisibility() == View.GONE) {
                    ll_gen.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.block_off);
                    drawable.setBounds(0, 0, 33, 15);
                    tvSwitch.setCompoundDrawables(null, null, drawable, null);
                } else {
                    ll_gen.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.block_on);
                    drawable.setBounds(0, 0, 33, 15);
                    tvSwitch.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            // Opens the generator screen with request code 4; its RESULT_OK also closes this
            // screen through onActivityResult.
            case R.id.tv_update_pwd_goto_gen:
                Intent intent = new Intent(this, PwdGenerateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pcTitle", pcTitle);
                bundle.putString("appName", appName);
                bundle.putString("account", etAddDetailAccount.getText().toString());
                bundle.putString("pwd", pwd);
                bundle.putString("id", String.valueOf(id));
                intent.putExtras(bundle);
                startActivityForResult(intent, 4);
                break;
        }
    }

    /**
     * Deletes one entrance per call and calls itself (directly offline, through the device reply
     * online) until all three indices are done. For example with parts ["1","-","2"] online: index
     * 0 appends its title hex and "|" and waits for the reply, index 1 appends only "|", index 2
     * appends its title, and index 3 releases the timer and sends "T0||T2" through deletePwd2.
     */
    private void beginDel() {
        currentIndex++;
        if (currentIndex < 3) {
            if (!parts[currentIndex].equals("-")) {
                try {
                    // When pcTitles is null, currentTitle keeps whatever value it had before.
                    if (pcTitles != null) {
                        if (currentIndex == 0) {
                            currentTitle = (pcTitles[0]).getBytes("UTF-8");
                        } else if (currentIndex == 1) {
                            currentTitle = (pcTitles[1]).getBytes("UTF-8");
                        } else {
                            currentTitle = (pcTitles[2]).getBytes("UTF-8");
                        }
                    }
                    int len_title = currentTitle == null ? 0 : currentTitle.length;

                    // Pads or cuts the title to 40 bytes as 80 hex digits, without the trailing
                    // multi-byte trimming that deleteId applies.
                    String[] a = new String[40];
                    if (len_title == 0) {
                        for (int i = 0; i < 40; i++) {
                            a[i] = "00";
                        }
                    } else {
                        for (int i = 0; i < 40; i++) {
                            if (i < len_title) {
                                a[i] = String.format("%02X", currentTitle[i]);
                            } else {
                                a[i] = "00";
                            }
                        }
                    }

                    StringBuffer sb_tileHex = new StringBuffer();
                    for (String b : a) {
                        sb_tileHex.append(b);
                    }

                    String tileHex_sb = sb_tileHex.toString();
                    command.append(tileHex_sb).append("|");

                    // Online, deleteId writes the delete frame and the read listener resumes the
                    // loop on success; offline, the next entrance follows at once.
                    if (!isOffline) {
                        deleteId();
                    } else {
                        beginDel();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                command.append("").append("|");
                beginDel();
            }
        } else {
            sendBroadcastToTimer("1");
            currentIndex = -1;
            deletePwd2();
        }

    }

    /**
     * setFilters replaces the field's whole filter array rather than adding to it.
     */
    private void setProhibitEmoji(EditText et) {
        InputFilter[] filters = {InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilter4Y05(this)};
        et.setFilters(filters);
    }

    private void setProhibitEmoji2(EditText et) {
        InputFilter[] filters = {InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilter4Y05Account(this)};
        et.setFilters(filters);
    }


    /**
     * Server update for single entries; requestType 3 makes a success close the screen with
     * RESULT_OK.
     */
    private void updatePwd() {//修改平台密码
        requestType = 3;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/updatePwdById");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        String iniVector = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
        // Finance entries take the password from the finance field; either way it is encrypted
        // with the same secret string initData used to decrypt it.
        if (isFinance) {//金融
            params.put("newPwd", AESUtil.AES_Encrypt(etAddFinancePwd.getText().toString(), iniVector, "ECB"));
        } else {
            params.put("newPwd", AESUtil.AES_Encrypt(etAddDetailLockPwd.getText().toString(), iniVector, "ECB"));
        }
        params.put("newAPPName", etAddDetailTitle.getText().toString());
        params.put("inputType", String.valueOf(inputType));
        if (isFinance) {//金融
            // Joined with "_" in the order that initData splits it back apart.
            params.put("newOtherPwd", AESUtil.AES_Encrypt(etDetailAddFinancePwd2.getText().toString() + "_" + etDetailAddFinancePwd3.getText().toString(), iniVector, "ECB"));
        }
        // Rebuilds the tax account layout that isTax parses: an 18-character serial plus account,
        // a 15-character serial plus "***" plus account, or 18 '*' plus account when there is no
        // serial.
        if (isTax) {
            if (!TextUtils.isEmpty(taxSerial)) {
                if (taxSerial.length() == 18) {
                    params.put("newAccount", AESUtil.AES_Encrypt(taxSerial + etAddDetailAccount.getText().toString(), user_id, "ECB"));
                } else {
                    params.put("newAccount", AESUtil.AES_Encrypt(taxSerial + "***" + etAddDetailAccount.getText().toString(), user_id, "ECB"));
                }
            } else {//没有纳税人数据
                params.put("newAccount", AESUtil.AES_Encrypt("******************" + etAddDetailAccount.getText().toString(), user_id, "ECB"));
            }
        } else {
            if (isFinance) {
                params.put("newAccount", AESUtil.AES_Encrypt(etDetailAddFinanceAccount.getText().toString(), user_id, "ECB"));//金融
            } else {
                params.put("newAccount", AESUtil.AES_Encrypt(etAddDetailAccount.getText().toString(), user_id, "ECB"));

            }
        }
        // Every request carries equipment_id as the loginToken header and shares MyStringCallback,
        // which tells them apart only by requestType.
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Called after beginTransform has visited all three indices, so sb and inputTypes each end
     * with a separator that is removed here; for a host-only entry they become "||<frame>" and
     * "-_-_3" when the host input type is 3.
     */
    private void updatePwd2() {//修改次平台密码
        requestType = 6;
        sb.deleteCharAt(sb.length() - 1);
        String command = sb.toString();
        inputTypes.deleteCharAt(inputTypes.length() - 1);
        String inputTypes_s = inputTypes.toString();
        String url = String.format(NetField.TESTSERVICES, "devicePwd/updatePwdByAppId2");
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        params.put("userId", user_id);
        params.put("appId2", String.valueOf(appId2));
        String iniVector = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
        if (isFinance) {//金融
            params.put("newPwd", AESUtil.AES_Encrypt(etAddFinancePwd.getText().toString(), iniVector, "ECB"));
        } else {
            params.put("newPwd", AESUtil.AES_Encrypt(etAddDetailLockPwd.getText().toString(), iniVector, "ECB"));
        }
        if (isFinance) {//金融
            params.put("newOtherPwd", AESUtil.AES_Encrypt(etDetailAddFinancePwd2.getText().toString() + "_" + etDetailAddFinancePwd3.getText().toString(), iniVector, "ECB"));
        }

        if (isTax) {
            if (!TextUtils.isEmpty(taxSerial)) {
                if (taxSerial.length() == 18) {
                    params.put("newAccount", AESUtil.AES_Encrypt(taxSerial + etAddDetailAccount.getText().toString(), user_id, "ECB"));
                } else {
                    params.put("newAccount", AESUtil.AES_Encrypt(taxSerial + "***" + etAddDetailAccount.getText().toString(), user_id, "ECB"));
                }
            } else {//没有纳税人数据
                params.put("newAccount", AESUtil.AES_Encrypt("******************" + etAddDetailAccount.getText().toString(), user_id, "ECB"));
            }
        } else {
            if (isFinance) {
                params.put("newAccount", AESUtil.AES_Encrypt(etDetailAddFinanceAccount.getText().toString(), user_id, "ECB"));//金融
            } else {
                params.put("newAccount", AESUtil.AES_Encrypt(etAddDetailAccount.getText().toString(), user_id, "ECB"));
            }
        }

        // deviceEnable tells the server whether the frames in extraData were already written to
        // the device ("1") or still need to be ("0").
        params.put("inputType", inputTypes_s);
        params.put("extraData", command);
        if (isOffline) {
            params.put("deviceEnable", "0");
        } else {
            params.put("deviceEnable", "1");
        }
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Single-entry delete on the server; requestType 4 closes the screen on success.
     */
    private void deletePwd() {//删除平台密码
        requestType = 4;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/delPwdById");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Removes the trailing "|" left by beginDel; deviceEnable is "2" when the device entries were
     * already deleted and "0" when offline.
     */
    private void deletePwd2() {//删除次平台密码
        command.deleteCharAt(command.length() - 1);
        String command_s = command.toString();
        requestType = 7;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/delPwdByAppId2");
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        params.put("appId2", String.valueOf(appId2));
        params.put("command", command_s);
        if (isOffline) {
            params.put("deviceEnable", "0");
        } else {
            params.put("deviceEnable", "2");
        }
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());

    }


    /**
     * GET request for a generated password with the current mode and length; the reply fills the
     * finance or normal password field.
     */
    private void generatePwd() {//生成密码
        requestType = 5;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/createPwd");
        HashMap<String, String> params = new HashMap<>();
        params.put("mode", String.valueOf(currentChecked));
        params.put("pwdLength", String.valueOf(currentNum));
        OkHttpUtils.get().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Writes one entrance per call and repeats until all three indices are handled; online the
     * repetition comes from the device reply in the read listener, offline setPwd calls back in at
     * once. Entrances marked "-" in parts add an empty frame slot and "-" as their input type.
     */
    private void beginTransform() {
        currentIndex++;
        if (currentIndex < 3) {
            if (!parts[currentIndex].equals("-")) {
                try {
                    // Loads the title and input type of the entrance at currentIndex; inputType is
                    // overwritten here, so after a run it holds the last entrance's value.
                    if (pcTitles != null) {
                        if (currentIndex == 0) {
                            currentTitle = (pcTitles[0]).getBytes("UTF-8");
                            inputType = curWinInputType;
                        } else if (currentIndex == 1) {
                            currentTitle = (pcTitles[1]).getBytes("UTF-8");
                            inputType = curMacInputType;
                        } else {
                            currentTitle = (pcTitles[2]).getBytes("UTF-8");
                            inputType = curHostInputType;
                        }
                    }
                    // A title that encodes to zero bytes is skipped like a "-" entrance.
                    if (currentTitle.length == 0) {//没有数据该类型不管
                        sb.append("").append("|");
                        inputTypes.append("-").append("_");
                        beginTransform();
                        return;
                    }
                    // The strategy of this entrance feeds setPwd; its input type is recorded
                    // before the frame is built.
                    strategy = Integer.valueOf(parts[currentIndex]);
                    inputTypes.append(inputType).append("_");
                    if (isFinance) {//金融
                        account = etDetailAddFinanceAccount.getText().toString();
                        setPwd(etAddFinancePwd.getText().toString(), etDetailAddFinancePwd2.getText().toString(), etDetailAddFinancePwd3.getText().toString());
                    } else {
                        account = etAddDetailAccount.getText().toString();

                        setPwd(etAddDetailLockPwd.getText().toString(), etDetailAddFinancePwd2.getText().toString(), etDetailAddFinancePwd3.getText().toString());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                sb.append("").append("|");
                inputTypes.append("-").append("_");
                beginTransform();
            }
        } else {
            ToastUtils.show(this, "修改成功");
            currentIndex = -1;
            sendBroadcastToTimer("1");
            updatePwd2();
        }


    }

    /**
     * Builds one 154-byte save frame for currentTitle, account and three passwords (main,
     * securities-to-bank, third) with their lengths, adds a CRC16 and writes it or queues it. Body
     * layout: title at bytes 4..43, main password at 44..65, its length at 66, account area at
     * 67..106, account length at 107, second password at 108..129, byte 130, third password at
     * 131..152, its length at 153.
     */
    private void setPwd(String pwd2, String pwd3, String pwd4) {
        byte[] len1 = pwd2.getBytes();
        byte[] len2 = pwd3.getBytes();
        byte[] len3 = pwd4.getBytes();
        int len_pwd2 = len1.length;
        int len_pwd3 = len2.length;
        int len_pwd4 = len3.length;

        // The int array feeds the CRC and the String array further down builds the hex that is
        // sent; both must place every field identically or the CRC will not match the frame.
        int[] c = new int[20 + 134];
        c[0] = 0x0a;//frameId
        c[1] = 0x02;//commandId
        c[2] = 0x00;
        c[3] = 0x96;//长度 高位在前
        // A null currentTitle is sent as 40 zero bytes.
        int len_title = currentTitle == null ? 0 : currentTitle.length;
        Log.v("length", len_title + "");
        int count = 0;
        if (len_title == 0) {
            for (int i = 0; i < 40; i++) {
                c[4 + i] = 0;
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < len_title) {
                    c[4 + i] = currentTitle[i];
                } else {
                    c[4 + i] = 0;//不足40个字节 后面的补0
                }
            }
            // Clears a final multi-byte UTF-8 character whose lead byte sits too close to byte 40
            // to end inside the area. For example a three-byte lead such as 0xE4 at title index 38
            // clears indices 38 and 39 and sets count to 2; count lets the hex copy below clear
            // the same bytes.
            if (((c[4 + 37]) & 0xf0) == 0xf0) {//最后一个如果没到
                c[4 + 37] = 0x00;
                c[4 + 38] = 0x00;
                c[4 + 39] = 0x00;
                count = 3;
            }
            if (((c[4 + 38]) & 0xe0) == 0xe0) {//最后一个如果没到
                c[4 + 38] = 0x00;
                c[4 + 39] = 0x00;
                count = 2;
            }
            if (((c[4 + 39]) & 0xc0) == 0xc0) {//最后一个如果没到
                c[4 + 39] = 0x00;
                count = 1;
            }
        }

        // The main password fills a 22-byte slot, zero-padded.
        for (int i = 0; i < 22; i++) {
            if (i < len_pwd2) {
                c[4 + 40 + i] = len1[i];
            } else {
                c[4 + 40 + i] = 0;//不足22个字节 后面的补0
            }
        }
        // The length byte also carries the strategy: for a 6-byte password, strategy 0 gives 6, 1
        // gives 66, 2 gives 96 and 3 gives 126; any other strategy leaves the plain length.
        switch (strategy) {
            case 0:
                c[4 + 62] = len_pwd2;
                break;
            case 1:
                c[4 + 62] = len_pwd2 + 60;
                break;
            case 2:
                c[4 + 62] = len_pwd2 + 90;
                break;
            case 3:
                c[4 + 62] = len_pwd2 + 120;
                break;
            default:
                c[4 + 62] = len_pwd2;
                break;
        }

        // account is the plain text set by the caller just before this method, not the encrypted
        // value from initData.
        byte[] lena = account.getBytes();
        int len_account = lena.length;
        // Tax layout: the first 18 bytes are the serial (15 serial bytes then '*' for a
        // 15-character serial, all '*' when empty) and up to 22 account bytes follow.
        if (isTax) {
            byte[] lenTax = taxSerial.getBytes();
            int len_tax2 = taxSerial.length();
            for (int i = 0; i < 40; i++) {
                if (i < 18) {//纳税人识别码
                    if (!TextUtils.isEmpty(taxSerial)) {//如果纳税人不为空
                        if (i < 15) {//只取前15位纳税人数据
                            c[4 + 40 + 23 + i] = lenTax[i];
                        } else {
                            if (len_tax2 < 18) {
                                c[4 + 40 + 23 + i] = '*';
                            } else {
                                c[4 + 40 + 23 + i] = lenTax[i];
                            }
                        }

                    } else {
                        c[4 + 40 + 23 + i] = '*';
                    }
                } else {
                    if ((i - 18) < len_account) {
                        c[4 + 40 + 23 + i] = lena[i - 18];
                    } else {
                        c[4 + 40 + 23 + i] = 0;//不足40个字节 后面的补0
                    }
                }
            }
        } else {//原本操作
            for (int i = 0; i < 40; i++) {
                if (i < len_account) {
                    c[4 + 40 + 23 + i] = lena[i];
                } else {
                    c[4 + 40 + 23 + i] = 0;
                }
            }
        }

        // Byte 107 marks how to read the account area: length + 18 for tax accounts, length + 100
        // for input types 1 and 4, the plain length otherwise; for example a 6-byte account with
        // inputType 4 gives 106.
        if (isTax) {
            c[107] = len_account + 18;
            Log.v("inputType", "加18");
        } else if (inputType == 1 || inputType == 4) {
            c[107] = len_account + 100;
            Log.v("inputType", "加100");
        } else {
            c[107] = len_account;
            Log.v("inputType", "加0");
        }
        // The securities-to-bank password fills its 22-byte slot, zero-padded.
        for (int i = 0; i < 22; i++) {
            if (i < len_pwd3) {
                c[108 + i] = len2[i];
            } else {
                c[108 + i] = 0;//不足22个字节 后面的补0
            }
        }

        // Strategies above 3 take the place of the second password's length in byte 130.
        if (strategy > 3) {
            c[130] = strategy;
        } else {
            c[130] = len_pwd3;
        }

        for (int i = 0; i < 22; i++) {
            if (i < len_pwd4) {
                c[131 + i] = len3[i];
            } else {
                c[131 + i] = 0;//不足22个字节 后面的补0
            }
        }

        c[153] = len_pwd4;
        // Left-pads the CRC hex to four digits, for example 0x3a becomes "003a"; toHexString gives
        // lowercase digits.
        String d = Integer.toHexString(CRC.crc16(c));
        if (d.length() == 1) {
            d = "000" + d;
        } else if (d.length() == 2) {
            d = "00" + d;
        } else if (d.length() == 3) {
            d = "0" + d;
        }

        // Repeats every field as two hex digits per byte so the frame can be sent as a string;
        // %02X on a byte prints its unsigned value.
        String a[] = new String[20 + 134];
        a[0] = "0A";//frameId
        a[1] = "02";//commandId
        a[2] = "00";
        a[3] = "96";//长度 高位在前
        if (len_title == 0) {
            for (int i = 0; i < 40; i++) {
                a[4 + i] = "00";
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < len_title) {
                    a[4 + i] = String.format("%02X", currentTitle[i]);
                } else {
                    a[4 + i] = "00";//不足40个字节 后面的补0
                }
            }
            // Uses the count from the int pass to clear the same trailing title bytes.
            if (count == 3) {//最后一个如果没到
                a[4 + 37] = "00";
                a[4 + 38] = "00";
                a[4 + 39] = "00";
            }
            if (count == 2) {//最后一个如果没到
                a[4 + 38] = "00";
                a[4 + 39] = "00";
            }
            if (count == 1) {//最后一个如果没到
                a[4 + 39] = "00";

            }
        }

        for (int i = 0; i < 22; i++) {
            if (i < len_pwd2) {
                a[4 + 40 + i] = String.format("%02X", len1[i]);
            } else {
                a[4 + 40 + i] = "00";//不足22个字节 后面的补0
            }
        }

        switch (strategy) {
            case 0:
                a[4 + 62] = String.format("%02X", len_pwd2);
                break;
            case 1:
                a[4 + 62] = String.format("%02X", len_pwd2 + 60);
                break;
            case 2:
                a[4 + 62] = String.format("%02X", len_pwd2 + 90);
                break;
            case 3:
                a[4 + 62] = String.format("%02X", len_pwd2 + 120);
                break;
            default:
                a[4 + 62] = String.format("%02X", len_pwd2);
                break;
        }

        if (isTax) {
            byte[] lenTax = taxSerial.getBytes();
            int len_tax2 = taxSerial.length();
            for (int i = 0; i < 40; i++) {
                if (i < 18) {//纳税人识别码
                    if (!TextUtils.isEmpty(taxSerial)) {//如果纳税人不为空
                        if (i < 15) {//只取前15位纳税人数据
                            a[4 + 40 + 23 + i] = String.format("%02X", lenTax[i]);
                        } else {
                            if (len_tax2 < 18) {
                                // "2A" is the hex of the '*' used at the same positions in the int
                                // array.
                                a[4 + 40 + 23 + i] = "2A";
                            } else {
                                a[4 + 40 + 23 + i] = String.format("%02X", lenTax[i]);
                            }
                        }

                    } else {
                        a[4 + 40 + 23 + i] = "2A";
                    }
                } else {
                    if ((i - 18) < len_account) {
                        a[4 + 40 + 23 + i] = String.format("%02X", lena[i - 18]);
                    } else {
                        a[4 + 40 + 23 + i] = "00";//不足40个字节 后面的补0
                    }
                }
            }
        } else {//原本操作
            for (int i = 0; i < 40; i++) {
                if (i < len_account) {
                    a[4 + 40 + 23 + i] = String.format("%02X", lena[i]);
                } else {
                    a[4 + 40 + 23 + i] = "00";
                }

            }
        }

        if (isTax) {
            a[107] = String.format("%02X", len_account + 18);
            Log.v("inputType", "加18");
        } else if (inputType == 1 || inputType == 4) {
            a[107] = String.format("%02X", len_account + 100);
            Log.v("inputType", "加100");
        } else {
            a[107] = String.format("%02X", len_account);
            Log.v("inputType", "加0");
        }

        for (int i = 0; i < 22; i++) {
            if (i < len_pwd3) {
                a[108 + i] = String.format("%02X", len2[i]);
            } else {
                a[108 + i] = "00";//不足22个字节 后面的补0
            }
        }

        if (strategy > 3) {
            a[130] = String.format("%02X", strategy);
        } else {
            a[130] = String.format("%02X", len_pwd3);
        }

        for (int i = 0; i < 22; i++) {
            if (i < len_pwd4) {
                a[131 + i] = String.format("%02X", len3[i]);
            } else {
                a[131 + i] = "00";//不足22个字节 后面的补0
            }
        }

        a[153] = String.format("%02X", len_pwd4);

        // The joined string is 308 hex digits for the 154 bytes, without the CRC.
        StringBuffer buffer = new StringBuffer();
        for (String b : a) {
            buffer.append(b);
        }

        final String p_cmd = buffer.toString();

        // Single entries are written directly and the read listener handles the reply.
        if (bean.getApp_id2() == 0) {
            bluetoothLeDeviceA.writeBuffer(p_cmd + d, new OnWriteCallback() {
                @Override
                public void onSuccess() {
                    Log.e(tag, "write data success:state");
                }

                @Override
                public void onFailed(int state) {
                    Log.e(tag, "write data faile-----state" + state);
                }
            });

        } else {
            // Multi-entrance online: the full frame plus CRC is queued in sb and written, and the
            // device reply continues the loop. Offline: the 8 hex digits of the 4-byte header are
            // dropped, no CRC is added, and the next entrance is built at once.
            if (isOnLine()) {//获取蓝牙状态 线上
                isOffline = false;
                sb.append(p_cmd + d).append("|");
                bluetoothLeDeviceA.writeBuffer(p_cmd + d, new OnWriteCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e(tag, "write data success:state");
                    }

                    @Override
                    public void onFailed(int state) {
                        Log.e(tag, "write data faile-----state" + state);
                    }
                });
            } else {
                isOffline = true;
                sb.append(p_cmd.substring(8)).append("|");//去除帧头
                beginTransform();
            }
        }
    }

    /**
     * Builds and writes the 44-byte delete frame, command 0x03 with a payload length of 40 holding
     * only the title; the title trimming matches setPwd.
     */
    private void deleteId() {
        int[] c = new int[44];
        c[0] = 0x0a;//frameId
        c[1] = 0x03;//commandId
        c[2] = 0x00;
        c[3] = 40;//长度 高位在前
        int len_title = currentTitle == null ? 0 : currentTitle.length;
        Log.v("length", len_title + "");
        int count = 0;
        if (len_title == 0) {
            for (int i = 0; i < 40; i++) {
                c[4 + i] = 0;
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < len_title) {
                    c[4 + i] = currentTitle[i];
                } else {
                    c[4 + i] = 0;//不足40个字节 后面的补0
                }
            }
            if (((c[4 + 37]) & 0xf0) == 0xf0) {//最后一个如果没到
                c[4 + 37] = 0x00;
                c[4 + 38] = 0x00;
                c[4 + 39] = 0x00;
                count = 3;
            }
            if (((c[4 + 38]) & 0xe0) == 0xe0) {//最后一个如果没到
                c[4 + 38] = 0x00;
                c[4 + 39] = 0x00;
                count = 2;
            }
            if (((c[4 + 39]) & 0xc0) == 0xc0) {//最后一个如果没到
                c[4 + 39] = 0x00;
                count = 1;
            }
        }

        // Same four-digit CRC padding as setPwd.
        String d = Integer.toHexString(CRC.crc16(c));
        if (d.length() == 1) {
            d = "000" + d;
        } else if (d.length() == 2) {
            d = "00" + d;
        } else if (d.length() == 3) {
            d = "0" + d;
        }

        String a[] = new String[44];
        a[0] = "0A";//frameId
        a[1] = "03";//commandId
        a[2] = "00";
        a[3] = "28";//长度 高位在前
        if (len_title == 0) {
            for (int i = 0; i < 40; i++) {
                a[4 + i] = "00";
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < len_title) {
                    a[4 + i] = String.format("%02X", currentTitle[i]);
                } else {
                    a[4 + i] = "00";//不足40个字节 后面的补0
                }
            }
            if (count == 3) {//最后一个如果没到
                a[4 + 37] = "00";
                a[4 + 38] = "00";
                a[4 + 39] = "00";
            }
            if (count == 2) {//最后一个如果没到
                a[4 + 38] = "00";
                a[4 + 39] = "00";
            }
            if (count == 1) {//最后一个如果没到
                a[4 + 39] = "00";

            }
        }

        StringBuffer sb = new StringBuffer();
        for (String b : a) {
            sb.append(b);
        }

        String p_cmd = sb.toString();
        Log.v("p_cmd", p_cmd + d);
        bluetoothLeDeviceA.writeBuffer(p_cmd + d, new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(tag, "write data success:state");
            }

            @Override
            public void onFailed(int state) {
                Log.e(tag, "write data faile-----state" + state);
            }
        });
    }

    /**
     * Treats a disconnected device or a disabled adapter as unavailable, shows a dialog with only
     * an OK button, and returns false so the caller stops.
     */
    private boolean checkBle() {
        if (bluetoothLeDeviceA.getmConnectionState() == BluetoothProfile.STATE_DISCONNECTED || !bluetoothLeDeviceA.isEnable()) {//未连接
            FingerDialog dialog = new FingerDialog(this, "提示", "蓝牙未连接，该操作需要连接蓝牙", false) {
                @Override
                public void ok() {
                    super.ok();
                    dismiss();
                }
            };
            dialog.setCancelTextInVisible();
            dialog.show();
            return false;

        }
        return true;
    }

    /**
     * The same condition as checkBle, without the dialog.
     */
    private boolean isOnLine() {
        return !(bluetoothLeDeviceA.getmConnectionState() == BluetoothProfile.STATE_DISCONNECTED || !bluetoothLeDeviceA.isEnable());
    }

    /**
     * Sent with "0" when a device operation starts and "1" when it ends or fails; the "time_task"
     * action carries that flag to its receiver.
     */
    private void sendBroadcastToTimer(String cancel) {
        Intent intent = new Intent("time_task");
        intent.putExtra("cancel", cancel);
        sendBroadcast(intent);
    }

    /**
     * Any RESULT_OK from a child screen (request code 4) means the entry changed, so this screen
     * closes and reports the change too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            hasUpdate = true;
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }

    /**
     * Set only by onActivityResult; the back button and back key use it to decide whether to
     * return RESULT_OK.
     */
    private boolean hasUpdate = false;

    /**
     * The back key mirrors the back button: it finishes with RESULT_OK only after a child screen
     * reported a change.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUpdate)
                setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared callback for every server call; since it reads requestType when the reply arrives, a
     * second request started before the first answers changes how the first is handled.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(PCAddPwdDetailAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            // retCode 200 is success and is then handled according to requestType.
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (reponse.getRetCode() == 200) {
                if (requestType == 3) {
                    ToastUtils.show(PCAddPwdDetailAC.this, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (requestType == 4) {//删除
                    ToastUtils.show(PCAddPwdDetailAC.this, "删除成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (requestType == 5) {//生成密码
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                        genPwd = jsonObject.getString("password");
                        if (isFinance) {//金融
                            etAddFinancePwd.setText(genPwd);
                        } else {
                            etAddDetailLockPwd.setText(genPwd);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (requestType == 6) {
                    ToastUtils.show(PCAddPwdDetailAC.this, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (requestType == 7) {//删除
                    ToastUtils.show(PCAddPwdDetailAC.this, "删除成功");
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (reponse.getRetCode() == 500103) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject data = object.getJSONObject("data");
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(PCAddPwdDetailAC.this, offlineTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PCAddPwdDetailAC.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
