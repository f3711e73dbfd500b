/*
 * Collects account and password entries for a list of selected PC applications one tag at a time,
 * turns each entry into fixed 154-byte frames for a Bluetooth lock device, then posts the entry to
 * the server. init loads the list from the launching Intent and shows one tag per app; switching
 * tags copies the edited fields back into the outgoing list item before loading the next one.
 * postData validates the visible fields and starts beginTransform, which walks the three
 * "_"-separated strategy slots (Windows, Mac, host) in order and calls setPwd for each usable
 * slot. While connected, setPwd writes the frame and the device's (10,2) reply re-enters
 * beginTransform; offline it recurses at once. After the third slot quickAdd posts the collected
 * frames, and on success the item is removed from the list.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnDisConnectionCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteErrorCallback;
import com.example.dell.xiaoyu.ui.adapter.FastAppTagAdapter;
import com.example.dell.xiaoyu.ui.listener.OnTagClickListener;
import com.example.dell.xiaoyu.ui.other.CRC;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.LoadingDialog;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;
import com.example.dell.xiaoyu.ui.view.FlowTagLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The send cycle keeps its state in fields instead of passing it along: postData fills pwd,
 * account, parts and the two builders, beginTransform moves currentIndex, strategy, currentTitle
 * and inputType, and setPwd reads them all, so these fields belong to the one cycle in progress.
 */
public class PCFastAddPwd2Ac extends BaseActivity {


    /**
     * Hex form of the 16-byte payload of a (1,4) reply; it goes to verifySecret and is handed to
     * the device object with setTempSecret only after a (1,5) reply with status 1.
     */
    private String tempSecret;
    @BindView(R.id.et_fast_add_account)
    ClearableEditText etFastAddAccount;
    @BindView(R.id.et_fast_add_lock_pwd)
    ClearableEditText etFastAddLockPwd;
    @BindView(R.id.cb_fast_add_lock_pwd_visible)
    CheckBox cbFastAddLockPwdVisible;
    @BindView(R.id.ll_fast_no_finance)
    LinearLayout llFastNoFinance;
    @BindView(R.id.et_fast_add_finance_account)
    ClearableEditText etFastAddFinanceAccount;
    @BindView(R.id.et_fast_add_finance_pwd)
    ClearableEditText etFastAddFinancePwd;
    @BindView(R.id.cb_fast_add_finance_pwd_visible)
    CheckBox cbFastAddFinancePwdVisible;
    @BindView(R.id.et_fast_add_finance_pwd2)
    ClearableEditText etFastAddFinancePwd2;
    @BindView(R.id.et_fast_add_finance_pwd3)
    ClearableEditText etFastAddFinancePwd3;
    @BindView(R.id.cb_fast_add_finance_pwd_visible2)
    CheckBox cbFastAddFinancePwdVisible2;
    @BindView(R.id.cb_fast_add_finance_pwd_visible3)
    CheckBox cbFastAddFinancePwdVisible3;
    @BindView(R.id.ll_fast_finance)
    LinearLayout llFastFinance;
    private static final String tag = "PCFastAddPwd2Ac";
    @BindView(R.id.tv_fast_add_title)
    TextView tvTitle;
    @BindView(R.id.tv_fast_pc_add_mode_both1)
    TextView tvFastPcAddModeBoth1;
    @BindView(R.id.tv_fast_pc_add_mode_both2)
    TextView tvFastPcAddModeBoth2;
    @BindView(R.id.ll_fast_pc_add_mode_both)
    RelativeLayout llFastPcAddModeBoth;
    @BindView(R.id.tv_fast_pc_add_mode_flag2)
    TextView tvFastPcAddModeFlag2;
    @BindView(R.id.tv_fast_pc_add_mode_single1)
    TextView tvFastPcAddModeSingle1;
    @BindView(R.id.tv_fast_pc_add_mode_single2)
    TextView tvFastPcAddModeSingle2;
    @BindView(R.id.ll_fast_pc_add_mode_single)
    RelativeLayout llFastPcAddModeSingle;
    @BindView(R.id.tv_fast_pc_add_mode_flag)
    TextView tvFastPcAddModeFlag;
    @BindView(R.id.ll_fast_add_mode)
    LinearLayout llFastAddMode;
    @BindView(R.id.et_fast_add_tax)
    ClearableEditText etFastAddTax;
    @BindView(R.id.rg_fast)
    RadioGroup rgFast;
    @BindView(R.id.rb_fast_merge)
    RadioButton rbFastMerge;
    @BindView(R.id.rb_fast_win)
    RadioButton rbFastWin;
    @BindView(R.id.rb_fast_mac)
    RadioButton rbFastMac;
    @BindView(R.id.rb_fast_host)
    RadioButton rbFastHost;
    @BindView(R.id.app_tag_flow_layout2)
    FlowTagLayout appTagFlowLayout;
    /**
     * Index of the tag whose values are on screen; the tag listener writes the fields back into
     * this item before it switches.
     */
    private int lastPosition = 0;
    /**
     * Index of the list item that postData, beginTransform, setPwd, setAddModeUI, the mode clicks
     * and the server reply act on; it is set together with lastPosition on every tag switch.
     */
    private int cur = 0;

    /**
     * Apps still to be added, read from the "selected" Intent extra; items are removed as the
     * server accepts them, and the remaining list is returned to the caller on back.
     */
    private List<AppPwdBean.AppPwd> selected;
    private FastAppTagAdapter adapter;
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    private String deviceCode;
    /**
     * Set by setAddModeUI from a strategy value: 3 for 2, 3, 5, 6, 8, 9; 2 for 1, 4, 7; -1
     * otherwise. The mode clicks use it to choose inputType for bank apps.
     */
    private int bankType = -1;
    private boolean isFinance;
    private boolean isTax;
    private boolean isBank;
    /**
     * Input type of the slot being handled: the mode panel and clicks set it, and beginTransform
     * overwrites it with the slot's cur...InputType before each setPwd, where 1 and 4 add 100 to
     * the account-length byte.
     */
    private int inputType;
    private LoadingDialog loadingDialog;
    /**
     * List size at start; a different size at exit is reported to the caller as selectedChanged.
     */
    private int orgCount = 0;
    /**
     * Strategy of the current item split on "_" by postData; beginTransform reads entries 0 to 2,
     * one per slot.
     */
    private String[] parts;
    /**
     * Slot counter of the send cycle: -1 when idle, 0 to 2 while slots are handled; it is reset to
     * -1 on completion, on a write error and on a rejected frame.
     */
    private int currentIndex = -1;
    /**
     * Numeric value of the slot being sent; setPwd adds an offset to the password-length byte for
     * 1 to 3 and writes the value itself into byte 130 when it is above 3.
     */
    private int strategy;
    /**
     * UTF-8 bytes of the Windows title, Mac title or host URL of the current slot, copied into the
     * 40-byte title field of the frame.
     */
    private byte[] currentTitle;
    /**
     * Per-slot input types: initUI seeds them through the setDefault...InputType methods and the
     * mode clicks overwrite them; beginTransform reads the one matching the slot it is about to
     * send.
     */
    private int curWinInputType;
    private int curMacInputType;
    private int curHostInputType;
    /**
     * Snapshot of the entered values, taken once in postData, so all three slots of one send cycle
     * carry the same account and passwords.
     */
    private String pwd;
    private String pwd2;
    private String pwd3;
    private String account;
    /**
     * Taxpayer serial read from the tax field, or empty when that field is hidden; for tax apps it
     * fills the first 18 bytes of the frame's account field and prefixes the posted account.
     */
    private String taxSerial;
    /**
     * True when the Windows and Mac titles are equal and non-empty; one merged radio button then
     * replaces the two client buttons, and the mode clicks store the choice in both client slots.
     */
    private boolean mergeClient;
    /**
     * Gets one entry per handled slot, each followed by "|": the frame hex (with CRC when written
     * over Bluetooth, without the 4 header bytes offline) or nothing for a skipped slot.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Gets one entry per handled slot, each followed by "_": the input type used, or "-" for a
     * skipped slot.
     */
    private StringBuilder inputTypes = new StringBuilder();
    /**
     * Parsed strategy numbers per slot, which the radio listener passes to setAddModeUI when the
     * user switches slot; initUI updates a value only when it parses that slot's entry.
     */
    private int curWinStrategy;
    private int curMacStrategy;
    private int curHostStrategy;
    /**
     * Slot the mode panel refers to: 1 for Windows or merged, 2 for Mac, 3 for host; setAddModeUI
     * uses it to read the input already stored on the current item.
     */
    private int curCheck;
    /**
     * Receiver for Bluetooth adapter and connection state changes and the two ble_connect actions;
     * it is created again on each onResume and unregistered in onDestroy.
     */
    private WIFIReceiver wifiReceiver;
    /**
     * Set by each setPwd call from checkBle; quickAdd sends it as deviceEnable.
     */
    private boolean isOffline;

    @Override
    protected int getLayout() {
        return R.layout.activity_fast_add2;
    }

    /**
     * Expects a Serializable "selected" list and a "deviceCode" string in the Intent extras. Tag 0
     * is checked and laid out before the radio-group listener is attached, so this first initUI
     * drives setAddModeUI directly; later initUI calls from tag switches also trigger the listener
     * when they check a radio button.
     */
    @Override
    protected void init() {
        loadingDialog = new LoadingDialog(this, "加载中...");
        selected = (List<AppPwdBean.AppPwd>) getIntent().getSerializableExtra("selected");
        orgCount = selected.size();
        deviceCode = getIntent().getExtras().getString("deviceCode");
        adapter = new FastAppTagAdapter(this);
        appTagFlowLayout.setAdapter(adapter);
        appTagFlowLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

                // Tapping the tag already shown does nothing. A null view skips both this test and
                // the save-back below, so the item at position is just reloaded into the fields.
                if (view != null && lastPosition == position) {
                    return;
                }

                // Saves the outgoing tag's edits: type 1 takes its password from the finance
                // field, all other types from the lock field; the account is saved from the
                // non-finance account field, the extra passwords from the finance password 2 and 3
                // fields.
                if (view != null) {
                    selected.get(lastPosition).setAccount(etFastAddAccount.getText().toString());
                    selected.get(lastPosition).setPwd2(etFastAddFinancePwd2.getText().toString());
                    selected.get(lastPosition).setPwd3(etFastAddFinancePwd3.getText().toString());
                    if (selected.get(lastPosition).getApp_type() == 0) {
                        selected.get(lastPosition).setPassword(etFastAddLockPwd.getText().toString());
                    } else if (selected.get(lastPosition).getApp_type() == 1) {
                        selected.get(lastPosition).setPassword(etFastAddFinancePwd.getText().toString());
                    } else {
                        selected.get(lastPosition).setPassword(etFastAddLockPwd.getText().toString());
                    }
                    selected.get(lastPosition).setSerial(etFastAddTax.getText().toString());
                }

                // The serial is read here, before initUI can hide the field for the new tag.
                if (etFastAddTax.getVisibility() == View.VISIBLE) {
                    taxSerial = etFastAddTax.getText().toString();
                } else {
                    taxSerial = "";
                }

                // cur follows the tag now shown, so a later submit and the mode clicks act on this
                // item.
                cur = position;

                lastPosition = position;
                adapter.checkOne(position);
                // The layout is rebuilt before values are filled, so the visible panel matches the
                // new item's type.
                initUI(position);
                // The account goes into both account fields; the password goes to the finance
                // field for type 1 and to the lock field otherwise, so the other password field
                // keeps its previous text.
                etFastAddAccount.setText(selected.get(position).getAccount());
                etFastAddFinanceAccount.setText(selected.get(position).getAccount());
                if (selected.get(position).getApp_type() == 1) {
                    etFastAddFinancePwd.setText(selected.get(position).getPassword());
                } else {
                    etFastAddLockPwd.setText(selected.get(position).getPassword());
                }
                etFastAddFinancePwd2.setText(selected.get(position).getPwd2());
                etFastAddFinancePwd3.setText(selected.get(position).getPwd3());
                etFastAddTax.setText(selected.get(position).getSerial());

            }
        });
        // Data is set before checkOne(0) and initUI(0) because both read item 0.
        adapter.setData(selected);
        adapter.checkOne(0);
        initUI(0);
        // Switching slot repaints the mode panel from that slot's parsed strategy; the merged
        // button and any other id fall back to the Windows value with curCheck 1.
        rgFast.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_fast_win) {
                    curCheck = 1;
                    setAddModeUI(curWinStrategy);
                } else if (checkedId == R.id.rb_fast_mac) {
                    curCheck = 2;
                    setAddModeUI(curMacStrategy);
                } else if (checkedId == R.id.rb_fast_host) {
                    curCheck = 3;
                    setAddModeUI(curHostStrategy);
                } else {
                    curCheck = 1;
                    setAddModeUI(curWinStrategy);
                }
            }
        });
        // Each visibility box switches one password field between plain and masked text and then
        // puts the cursor at the end of the text.
        cbFastAddLockPwdVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etFastAddLockPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etFastAddLockPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etFastAddLockPwd.setSelection(etFastAddLockPwd.getText().length());
            }
        });
        cbFastAddFinancePwdVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etFastAddFinancePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etFastAddFinancePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etFastAddFinancePwd.setSelection(etFastAddFinancePwd.getText().length());
            }
        });
        cbFastAddFinancePwdVisible2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etFastAddFinancePwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etFastAddFinancePwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etFastAddFinancePwd2.setSelection(etFastAddFinancePwd2.getText().length());
            }
        });
        cbFastAddFinancePwdVisible3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etFastAddFinancePwd3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etFastAddFinancePwd3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etFastAddFinancePwd3.setSelection(etFastAddFinancePwd3.getText().length());
            }
        });
        // Shared Bluetooth device object; setListener attaches this screen's callbacks to it on
        // every resume.
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(this);
        setProhibitEmoji2(etFastAddAccount);
        setProhibitEmoji2(etFastAddFinanceAccount);
        setProhibitEmoji(etFastAddLockPwd);
        setProhibitEmoji(etFastAddFinancePwd);
        setProhibitEmoji(etFastAddFinancePwd2);
        setProhibitEmoji(etFastAddFinancePwd3);
        // setRawInputType asks for the number keyboard without replacing the field's key listener,
        // so the finance account field keeps its filters.
        etFastAddFinanceAccount.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Lays out the screen for one item: picks the field panel and the isFinance/isTax/isBank flags
     * from app_type, parses the strategy "W_M_H" into per-slot values, seeds the default input
     * types and chooses which slot radio starts checked. The strategy must split into at least
     * three parts. The flags are set before the setDefault...InputType calls because their
     * fallback reads isFinance.
     */
    private void initUI(int position) {
        tvTitle.setText(String.format("软件名称 %s", selected.get(position).getApp_name()));
        //类型（0：锁柜，1：证券，2：纳税申报系统，其他：网银）
        String[] strategies = selected.get(position).getStrategy().split("_");
        if (selected.get(position).getApp_type() == 0) {
            llFastNoFinance.setVisibility(View.VISIBLE);
            llFastFinance.setVisibility(View.GONE);
            isFinance = false;
            isTax = false;
            isBank = false;
            etFastAddTax.setVisibility(View.GONE);
        } else if (selected.get(position).getApp_type() == 1) {
            llFastNoFinance.setVisibility(View.GONE);
            llFastFinance.setVisibility(View.VISIBLE);
            isFinance = true;
            isTax = false;
            isBank = false;
            etFastAddTax.setVisibility(View.GONE);
        } else if (selected.get(position).getApp_type() == 2) {
            llFastNoFinance.setVisibility(View.VISIBLE);
            llFastFinance.setVisibility(View.GONE);
            isFinance = false;
            isBank = false;
            isTax = true;
            // The serial field is hidden for tax apps whose name contains the text tested here;
            // taxSerial then becomes empty and the frame gets the asterisk filler.
            if (selected.get(position).getApp_name().contains("自然人")) {
                etFastAddTax.setVisibility(View.GONE);
            } else {
                etFastAddTax.setVisibility(View.VISIBLE);
            }
        } else {
            llFastNoFinance.setVisibility(View.VISIBLE);
            llFastFinance.setVisibility(View.GONE);
            isFinance = false;
            isTax = false;
            isBank = true;
            etFastAddTax.setVisibility(View.GONE);
        }

        //策略格式：Windows_Mac_网址，"-"(中划线) 代表不存在
        String win_title = selected.get(position).getWin_title();
        String mac_title = selected.get(position).getMac_title();
        // An empty Windows title never merges, even if the Mac title is empty too.
        if (!TextUtils.isEmpty(win_title) && win_title.equals(mac_title)) {
            mergeClient = true;
        } else {
            mergeClient = false;
        }
        int win_title_input = -1;
        int mac_title_input = -1;
        int host_url_input = -1;
        // With merged clients a "-" in either slot sets both inputs to 0, which still counts as
        // present (>= 0) below; otherwise both numbers are parsed and stored.
        if (mergeClient) {
            if (strategies[0].equals("-")||strategies[1].equals("-")){
                win_title_input=0;
                mac_title_input = 0;
            }else {
                win_title_input = Integer.valueOf(strategies[0]);
                curWinStrategy = win_title_input;
                mac_title_input = Integer.valueOf(strategies[1]);
                curMacStrategy = mac_title_input;
            }

            rbFastMerge.setVisibility(View.VISIBLE);
            rbFastWin.setVisibility(View.GONE);
            rbFastMac.setVisibility(View.GONE);
        } else {
            rbFastMerge.setVisibility(View.GONE);
            // Separate clients: each slot with a number shows its radio button; "-" hides it and
            // marks the slot with -1.
            if (!strategies[0].equals("-")) {
                win_title_input = Integer.valueOf(strategies[0]);
                curWinStrategy = win_title_input;
                rbFastWin.setVisibility(View.VISIBLE);
            } else {
                win_title_input = -1;
                rbFastWin.setVisibility(View.GONE);
            }
            if (!strategies[1].equals("-")) {
                mac_title_input = Integer.valueOf(strategies[1]);
                curMacStrategy = mac_title_input;
                rbFastMac.setVisibility(View.VISIBLE);
            } else {
                mac_title_input = -1;
                rbFastMac.setVisibility(View.GONE);
            }
        }
        // A host value of 0 is treated like "-": the host button is hidden and -1 recorded.
        // Example: "3_-_0" gives Windows 3, Mac -1, host -1.
        if (!strategies[2].equals("-")) {
            host_url_input = Integer.valueOf(strategies[2]);
            if (host_url_input == 0) {
                host_url_input = -1;
                rbFastHost.setVisibility(View.GONE);
            } else {
                rbFastHost.setVisibility(View.VISIBLE);
            }
            curHostStrategy = host_url_input;
        } else {
            host_url_input = -1;
            rbFastHost.setVisibility(View.GONE);
        }

        // Values -1 and 0 fall to the type-based default inside these methods.
        setDefaultWinInputType(win_title_input);
        setDefaultMacInputType(mac_title_input);
        setDefaultHostInputType(host_url_input);

        // The mode panel shows when a client slot is present, the host entry is "-" or negative,
        // or the app is type 3; the "-" test comes first, so Integer.valueOf never sees "-".
        // Example: "-_-_5" for a type 2 app gives -1, -1 and host 5, so the panel stays hidden and
        // curHostInputType becomes -1.
        if ((win_title_input >= 0 || mac_title_input >= 0 || strategies[2].equals("-") || Integer.valueOf(strategies[2]) < 0) ||
                selected.get(position).getApp_type() == 3) {
            llFastAddMode.setVisibility(View.VISIBLE);
            // Start slot priority: host, then merged, then Windows, then Mac. curCheck is set
            // before setAddModeUI, which reads the stored input of that slot.
            if (host_url_input != -1) {
                rbFastHost.setChecked(true);
                curCheck = 3;
                setAddModeUI(host_url_input);
            } else if (mergeClient){
                rbFastMerge.setChecked(true);
                curCheck=1;
                inputType = curWinInputType;
                setAddModeUI(win_title_input);
            }else if (win_title_input != -1) {
                rbFastWin.setChecked(true);
                curCheck = 1;
                setAddModeUI(win_title_input);
            } else if (mac_title_input != -1) {
                rbFastMac.setChecked(true);
                curCheck = 2;
                setAddModeUI(mac_title_input);
            }
        } else {
            llFastAddMode.setVisibility(View.GONE);
            curHostInputType = -1;
        }
    }

    /**
     * Maps a strategy value to the Windows slot's default input type: 1, 4, 7 give 3; 2, 3, 5, 6,
     * 8, 9 give 4; anything else, -1 and 0 included, gives 0 for finance apps and 1 otherwise.
     * Example: "7" gives 3, which setPwd leaves out of the +100 on the account-length byte.
     */
    private void setDefaultWinInputType(int win_title_input) {
        switch (win_title_input) {
            case 1:
            case 4:
            case 7:
                curWinInputType = 3;
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                curWinInputType = 4;
                break;
            default:
                if (isFinance) {
                    curWinInputType = 0;
                } else {
                    curWinInputType = 1;
                }
                break;
        }
    }

    /**
     * Same mapping as setDefaultWinInputType, stored in curMacInputType.
     */
    private void setDefaultMacInputType(int win_title_input) {
        switch (win_title_input) {
            case 1:
            case 4:
            case 7:
                curMacInputType = 3;
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                curMacInputType = 4;
                break;
            default:
                if (isFinance) {
                    curMacInputType = 0;
                } else {
                    curMacInputType = 1;
                }
                break;
        }
    }

    /**
     * Same mapping, stored in curHostInputType; initUI sets it to -1 afterwards when the mode
     * panel is hidden.
     */
    private void setDefaultHostInputType(int win_title_input) {
        switch (win_title_input) {
            case 1:
            case 4:
            case 7:
                curHostInputType = 3;
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                curHostInputType = 4;
                break;
            default:
                if (isFinance) {
                    curHostInputType = 0;
                } else {
                    curHostInputType = 1;
                }
                break;
        }
    }

    /**
     * Repaints the two mode boxes (single and both) for a strategy value and sets inputType to the
     * recommended choice, then overlays the choice already stored on the current item for the slot
     * named by curCheck.
     */
    private void setAddModeUI(int input_type) {
        llFastPcAddModeBoth.setVisibility(View.VISIBLE);
        llFastPcAddModeSingle.setVisibility(View.VISIBLE);
        switch (input_type) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                bankType = 3;
                llFastPcAddModeBoth.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 4:
            case 7:
                bankType = 2;
                llFastPcAddModeBoth.setVisibility(View.INVISIBLE);
                break;
            // Values without a mode (0 and unknown) also clear isBank, so a bank app takes the
            // non-bank branches below, and in the mode clicks, until initUI sets the flags again.
            case 0:
            default:
                bankType = -1;
                isBank = false;
                break;
        }
        // Recommended choice: bank with bankType 3 gives inputType 4 (both box), bank with
        // bankType 2 gives 3 (single box), finance gives 0 (single), all others 1 (both).
        if (isBank) {
            tvFastPcAddModeFlag.setVisibility(View.INVISIBLE);
            tvFastPcAddModeFlag2.setVisibility(View.VISIBLE);
            if (bankType == 3) {
                tvFastPcAddModeFlag.setBackgroundResource(R.drawable.recommend_selected);
                tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_selected);
                llFastPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_selected);
                tvFastPcAddModeBoth1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                tvFastPcAddModeBoth2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                llFastPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvFastPcAddModeSingle1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.textcolor));
                tvFastPcAddModeSingle2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                inputType = 4;
            } else if (bankType == 2) {
                llFastPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvFastPcAddModeBoth1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.textcolor));
                tvFastPcAddModeBoth2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                llFastPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_selected);
                tvFastPcAddModeSingle1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                tvFastPcAddModeSingle2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                inputType = 3;
            }
        } else if (isFinance) {
            tvFastPcAddModeFlag.setVisibility(View.VISIBLE);
            tvFastPcAddModeFlag2.setVisibility(View.INVISIBLE);
            tvFastPcAddModeFlag.setBackgroundResource(R.drawable.recommend_selected);
            tvFastPcAddModeFlag.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
            llFastPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_selected);
            tvFastPcAddModeSingle1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
            tvFastPcAddModeSingle2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
            llFastPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_unselected);
            tvFastPcAddModeBoth1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.textcolor));
            tvFastPcAddModeBoth2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
            inputType = 0;
        } else {
            tvFastPcAddModeFlag.setVisibility(View.INVISIBLE);
            tvFastPcAddModeFlag2.setVisibility(View.VISIBLE);
            tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_selected);
            tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
            llFastPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_selected);
            tvFastPcAddModeBoth1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
            tvFastPcAddModeBoth2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
            llFastPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_unselected);
            tvFastPcAddModeSingle1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.textcolor));
            tvFastPcAddModeSingle2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
            inputType = 1;
        }
        // A stored input changes the highlight but not inputType: 0, 3 and 5 mark the single box,
        // 1 and 4 the both box, matching the values the mode clicks write. -1 skips the overlay.
        int currentInput=-1;
        if (curCheck==1){
            currentInput=selected.get(cur).getWin_input();
        }else if (curCheck==2){
            currentInput=selected.get(cur).getMac_input();
        }else if (curCheck==3){
            currentInput=selected.get(cur).getHost_input();
        }
        if (currentInput!=-1){
            switch (currentInput) {
                case 0:
                case 3:
                case 5:
                    llFastPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_selected);
                    tvFastPcAddModeSingle1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                    tvFastPcAddModeSingle2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                    llFastPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_unselected);
                    tvFastPcAddModeBoth1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.textcolor));
                    tvFastPcAddModeBoth2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                    if (isBank) {
                        tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_unselected);
                        tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                    } else {
                        tvFastPcAddModeFlag.setBackgroundResource(R.drawable.recommend_selected);
                        tvFastPcAddModeFlag.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                        tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_unselected);
                        tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                    }
                    break;
                case 1:
                case 4:
                    llFastPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_selected);
                    tvFastPcAddModeBoth1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                    tvFastPcAddModeBoth2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                    llFastPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_unselected);
                    tvFastPcAddModeSingle1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.textcolor));
                    tvFastPcAddModeSingle2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                    if (isBank) {
                        tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_selected);
                        tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                    } else {
                        tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_selected);
                        tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                        tvFastPcAddModeFlag.setBackgroundResource(R.drawable.recommend_unselected);
                        tvFastPcAddModeFlag.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                    }
                    break;
            }
        }

    }

    /**
     * Listeners and the receiver are attached on every resume, so the callbacks on the shared
     * device object point at this screen while it is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setListener();
    }

    private void setListener() {
        // Replies arrive as command byte, sub-command byte, a two-byte big-endian payload length,
        // then the payload. Example: result[2] 0x00 and result[3] 0x10 give hex "0010", so length
        // is 16.
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(final byte[] result) {
                byte[] bs1 = new byte[2];
                bs1[0] = result[2];
                bs1[1] = result[3];
                final int length = Integer.parseInt(HexUtil.bytesToHex(bs1), 16);

                Log.v("length", length + "");
                // The payload is copied on the callback's thread before the UI post; result must
                // hold at least 4 + length bytes.
                final byte[] data = new byte[length];
                for (int i = 0; i < length; i++) {

                    data[i] = result[4 + i];
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //设置锁柜密码
                        if (result[0] == 10 && result[1] == 2) {
                            // Reply (10,2) answers a frame written by setPwd: status 1 moves the
                            // send cycle to the next slot, any other status ends the cycle without
                            // posting.
                            if (data[0] == 1) {
                                //隐藏键盘
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
                                // Re-entering beginTransform here is what advances the cycle while
                                // connected; without this reply the loading dialog stays open
                                // until a write error or a disconnection closes it.
                                beginTransform();
                            } else {
                                ToastUtils.show(PCFastAddPwd2Ac.this, "设置失败，密码数量超过上限");
                                loadingDialog.dismiss();
                                sendBroadcastToTimer("1");
                                // Back to -1 so the next postData starts again at slot 0.
                                currentIndex = -1;
                            }
                        } else
                            //验证密码
                            if (result[0] == 1 && result[1] == 4) {
                                // Only a 16-byte payload is accepted as the device secret; it is
                                // kept in hex until a (1,5) reply confirms it.
                                if (length == 16) {
                                    tempSecret = HexUtil.bytesToHex(data);
                                    bluetoothLeDeviceA.verifySecret(tempSecret);
                                } else {
                                    ToastUtils.show(PCFastAddPwd2Ac.this, "验证失败");
                                }
                            } else
                                //验证AESKey
                                if (result[0] == 1 && result[1] == 5) {
                                    // Status 1 confirms the secret: it is stored on the device
                                    // object, the timer broadcast gets "1" and "ble_connect_ok" is
                                    // broadcast, an action the registered WIFIReceiver also
                                    // listens for. Any other status clears the stored secret.
                                    if (data[0] == 1) {
                                        bluetoothLeDeviceA.setTempSecret(tempSecret);
                                        sendBroadcastToTimer("1");
                                        Intent intent1 = new Intent("ble_connect_ok");
                                        sendBroadcast(intent1);
                                    }
                                    if (data[0] != 1) {
                                        bluetoothLeDeviceA.setTempSecret("");
                                        ToastUtils.show(PCFastAddPwd2Ac.this, "验证失败");
                                    }
                                }
                    }
                });
            }
        });
        // A failed write ends the cycle like a rejected frame: dialog closed, index reset, timer
        // told "1", and quickAdd is not called.
        bluetoothLeDeviceA.setOnWriteErrorListener(new OnWriteErrorCallback() {
            @Override
            public void onWriteError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(PCFastAddPwd2Ac.this, "发送数据失败");
                        loadingDialog.dismiss();
                        currentIndex = -1;
                        sendBroadcastToTimer("1");
                    }
                });
            }
        });
        // Disconnection only closes the loading dialog.
        bluetoothLeDeviceA.setDisConnectListener(new OnDisConnectionCallback() {
            @Override
            public void onDisConnection() {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // 每次 onResume 都会重新注册，先注销上一次的接收器
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, lock_id);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction("ble_connect");
        intentFilter.addAction("ble_connect_ok");
        registerReceiver(wifiReceiver, intentFilter);
    }

    /**
     * Broadcasts "time_task" with a "cancel" extra: postData sends "0" when a send cycle starts;
     * completion, a rejected frame, a write error and a confirmed secret send "1".
     */
    private void sendBroadcastToTimer(String str) {
        Intent intent = new Intent("time_task");
        intent.putExtra("cancel", str);
        sendBroadcast(intent);
    }

    @OnClick({R.id.ib_pc_fast_add2_back, R.id.btn_app_fast_post2, R.id.ll_fast_pc_add_mode_single, R.id.ll_fast_pc_add_mode_both})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_pc_fast_add2_back:
                // With items left the back icon asks first: the OK button only closes the dialog,
                // the cancel button returns the remaining list and whether its size changed. With
                // an empty list the result carries the list without selectedChanged.
                if (selected.size() > 0) {
                    FingerDialog fingerDialog = new FingerDialog(this,
                            "提示", "您有密码尚未完成添加，请确认是否继续？", false) {
                        @Override
                        public void ok() {
                            dismiss();
                        }

                        @Override
                        public void cancel1() {
                            super.cancel();
                            Intent data = new Intent();
                            data.putExtra("selected", (Serializable) selected);
                            if (orgCount != selected.size()) {
                                data.putExtra("selectedChanged", true);
                            } else {
                                data.putExtra("selectedChanged", false);
                            }
                            PCFastAddPwd2Ac.this.setResult(RESULT_OK, data);
                            PCFastAddPwd2Ac.this.finish();
                        }
                    };
                    fingerDialog.setOkText("是");
                    fingerDialog.setCancelText("否");
                    fingerDialog.show();
                } else {
                    Intent data = new Intent();
                    data.putExtra("selected", (Serializable) selected);
                    PCFastAddPwd2Ac.this.setResult(RESULT_OK, data);
                    PCFastAddPwd2Ac.this.finish();
                }

                break;
            case R.id.btn_app_fast_post2:
                postData();
                break;
            case R.id.ll_fast_pc_add_mode_both:
                // Both box: bank apps with bankType 3 store 4, non-bank apps store 1; a bank app
                // with bankType 2 keeps the current inputType, and setAddModeUI has made this box
                // invisible in that case.
                if (isBank) {
                    if (bankType == 3) {
                        inputType = 4;
                    }
                } else {
                    inputType = 1;
                }
                // The choice goes to the slot whose radio is checked; when none of the three is
                // checked (merged button), both Windows and Mac get it, on the screen fields and
                // on the item.
                if (rbFastWin.isChecked()) {
                    curWinInputType = inputType;
                    selected.get(cur).setWin_input(inputType);
                } else if (rbFastMac.isChecked()) {
                    curMacInputType = inputType;
                    selected.get(cur).setMac_input(inputType);
                } else if (rbFastHost.isChecked()) {
                    curHostInputType = inputType;
                    selected.get(cur).setHost_input(inputType);
                } else {
                    curWinInputType = curMacInputType = inputType;
                    selected.get(cur).setWin_input(inputType);
                    selected.get(cur).setMac_input(inputType);
                }
                llFastPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_selected);
                tvFastPcAddModeBoth1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                tvFastPcAddModeBoth2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                llFastPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvFastPcAddModeSingle1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.textcolor));
                tvFastPcAddModeSingle2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                if (isBank) {
                    tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_selected);
                    tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));

                } else {
                    tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_selected);
                    tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));

                    tvFastPcAddModeFlag.setBackgroundResource(R.drawable.recommend_unselected);
                    tvFastPcAddModeFlag.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                }
                break;
            case R.id.ll_fast_pc_add_mode_single:
                // Single box: bank apps store 3 for bankType 2 and 5 for bankType 3, other apps 0.
                // Example: a bank slot with strategy 5 has bankType 3, so choosing single stores
                // 5, which setAddModeUI later paints as single.
                if (isBank) {
                    if (bankType == 2) {
                        inputType = 3;
                    } else if (bankType == 3) {
                        inputType = 5;
                    }
                } else {
                    inputType = 0;
                }
                if (rbFastWin.isChecked()) {
                    curWinInputType = inputType;
                    selected.get(cur).setWin_input(inputType);
                } else if (rbFastMac.isChecked()) {
                    curMacInputType = inputType;
                    selected.get(cur).setMac_input(inputType);
                } else if (rbFastHost.isChecked()) {
                    curHostInputType = inputType;
                    selected.get(cur).setHost_input(inputType);
                } else {
                    curWinInputType = curMacInputType = inputType;
                    selected.get(cur).setWin_input(inputType);
                    selected.get(cur).setMac_input(inputType);
                }
                llFastPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_selected);
                tvFastPcAddModeSingle1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                tvFastPcAddModeSingle2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));
                llFastPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvFastPcAddModeBoth1.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.textcolor));
                tvFastPcAddModeBoth2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                if (isBank) {
                    tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_unselected);
                    tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                } else {
                    tvFastPcAddModeFlag.setBackgroundResource(R.drawable.recommend_selected);
                    tvFastPcAddModeFlag.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.green_96));

                    tvFastPcAddModeFlag2.setBackgroundResource(R.drawable.recommend_unselected);
                    tvFastPcAddModeFlag2.setTextColor(PCFastAddPwd2Ac.this.getResources().getColor(R.color.grey_66));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Snapshots the entered values for the current type, validates them and starts the send cycle.
     * The local strategy string shadows the int field of the same name.
     */
    private void postData() {
        String strategy = selected.get(cur).getStrategy();
        // Finance apps read the finance panel; tax and other apps read the lock panel with empty
        // second and third passwords.
        if (isFinance) {
            pwd = etFastAddFinancePwd.getText().toString();
            pwd2 = etFastAddFinancePwd2.getText().toString();
            pwd3 = etFastAddFinancePwd3.getText().toString();
            account = etFastAddFinanceAccount.getText().toString();
        } else if (isTax) {
            pwd = etFastAddLockPwd.getText().toString();
            pwd2 = "";
            pwd3 = "";
            account = etFastAddAccount.getText().toString();
            if (etFastAddTax.getVisibility() == View.VISIBLE) {
                taxSerial = etFastAddTax.getText().toString();
            } else {
                taxSerial = "";
            }
        } else {
            pwd = etFastAddLockPwd.getText().toString();
            pwd2 = "";
            pwd3 = "";
            account = etFastAddAccount.getText().toString();
        }
        // Checks run in this order and stop at the first failure with a toast. pwd, pwd2 and the
        // 40 limit count chars, while pwd3 and the tax account count default-charset bytes.
        // Example: a 5-char password with a 50-char account shows the minimum-length message,
        // since the account limit is checked later.
        if (account.length() == 0) {
            ToastUtils.show(this, "请输入账号");
            return;
        }
        if (pwd.length() == 0) {
            ToastUtils.show(this, "请输入密码");
            return;
        }
        if (pwd.length() > 22) {
            ToastUtils.show(this, "密码不能超过22个字符");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.show(this, "密码不能小于6个字符");
            return;
        }
        if (account.length() > 40) {
            ToastUtils.show(this, "账号不能超过40个字符");
            return;
        }
        if (isFinance) {
            if (pwd2.length() == 0) {
                ToastUtils.show(this, "请输入证券转银行密码");
                return;
            }
            if (pwd2.length() > 22) {
                ToastUtils.show(this, "证券转银行密码不能超过22个字符");
                return;
            }
            if (pwd2.length() < 6) {
                ToastUtils.show(this, "证券转银行密码不能小于6个字符");
                return;
            }
            if (pwd3.getBytes().length > 22) {
                ToastUtils.show(this, "密码不能超过22个字符");
                return;
            }
        }
        // Tax accounts must fit 22 bytes because the frame puts the 18-byte serial before the
        // account in its 40-byte field; a visible serial must have 15 or 18 characters.
        if (isTax) {
            if (account.getBytes().length > 22) {
                ToastUtils.show(this, "账号不能超过22个字符");
                return;
            }
            if (etFastAddTax.getVisibility() == View.VISIBLE) {
                if (taxSerial.length() == 18 || taxSerial.length() == 15) {
                    //通过
                } else {
                    ToastUtils.show(this, "请输入正确的纳税人识别号");
                    return;
                }
            }
        }
        // Nothing happens when the item has no strategy. Otherwise both builders are cleared so
        // entries from an earlier cycle do not mix into this one.
        if (!TextUtils.isEmpty(strategy)) {
            parts = strategy.split("_");
            sb.delete(0, sb.length());
            inputTypes.delete(0, inputTypes.length());
            loadingDialog.show();
            sendBroadcastToTimer("0");
            beginTransform();
        }
    }

    /**
     * Moves to the next slot and either sends it through setPwd or records it as skipped,
     * recursing until all three slots are handled, then calls quickAdd. Each slot appends exactly
     * one "|" entry to sb and one "_" entry to inputTypes, which quickAdd relies on when trimming.
     */
    private void beginTransform() {
        currentIndex++;

        if (currentIndex < 3) {
            // A slot is skipped when its entry is "-" or its title or URL is empty; both cases
            // record "" in sb and "-" in inputTypes. Example: parts "2_-_-" with a Windows title
            // and curWinInputType 4 give inputTypes "4_-_-_".
            if (!parts[currentIndex].equals("-")) {
                try {
                    if (currentIndex == 0) {
                        // Slot 0 uses the Windows title, slot 1 the Mac title, slot 2 the host
                        // URL, each with its own input type; these values must be non-null since
                        // getBytes is called on them directly.
                        currentTitle = selected.get(cur).getWin_title().getBytes("UTF-8");
                        inputType = curWinInputType;
                    } else if (currentIndex == 1) {
                        currentTitle = selected.get(cur).getMac_title().getBytes("UTF-8");
                        inputType = curMacInputType;
                    } else {
                        currentTitle = selected.get(cur).getHost_url().getBytes("UTF-8");
                        inputType = curHostInputType;
                    }
                    if (currentTitle.length == 0) {
                        sb.append("").append("|");
                        inputTypes.append("-").append("_");
                        beginTransform();
                    } else {
                        // The entry must be numeric here; it becomes the strategy value setPwd
                        // encodes.
                        strategy = Integer.valueOf(parts[currentIndex]);
                        inputTypes.append(inputType).append("_");
                        setPwd(pwd, pwd2, pwd3);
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
            // All three slots handled: the dialog closes and the timer gets "1" before the server
            // post, so no dialog is shown during the request.
            loadingDialog.dismiss();
            sendBroadcastToTimer("1");
            currentIndex = -1;
            quickAdd();
        }
    }

    /**
     * Builds the 154-byte set-password frame twice, as ints for the CRC and as uppercase hex
     * strings for sending, then writes it over Bluetooth or keeps it for the offline post. Layout:
     * header 0-3, title 4-43, password 44-65, password length 66, account 67-106, account length
     * 107, second password 108-129, strategy or its length 130, third password 131-152, its length
     * 153.
     */
    private void setPwd(String pwd, String pwd2, String pwd3) {
        byte[] bs_pwd = pwd.getBytes();
        byte[] bs_pwd2 = pwd2.getBytes();
        byte[] bs_pwd3 = pwd3.getBytes();
        int length_pwd = bs_pwd.length;
        int length_pwd2 = bs_pwd2.length;
        int length_pwd3 = bs_pwd3.length;
        // Header 10, 2, 0, 150 is command, sub-command and a two-byte payload length covering the
        // 150 slots after the header; the read callback matches the same (10,2) pair in the reply.
        int[] datas = new int[154];
        datas[0] = 10;
        datas[1] = 2;
        datas[2] = 0;
        datas[3] = 150; // 数据长度为150
        int length_title = currentTitle == null ? 0 : currentTitle.length;
        Log.v("length", length_title + "");
        //如果当前的title为空
        int cLegth = 0;
        if (length_title == 0) {
            for (int i = 0; i < 40; i++) {
                datas[4 + i] = 0;
            }
        }
        //不为空
        else {
            // Title bytes past 40 are dropped; Java bytes of 0x80 and up are stored here as
            // negative ints.
            for (int i = 0; i < 40; i++) {
                if (i < length_title) {
                    datas[4 + i] = currentTitle[i];
                } else {
                    datas[4 + i] = 0;
                }
            }
            //删除utf-8多余的位数
            if ((datas[4 + 37] & 0xf0) == 0xf0) {
                // A 4-byte UTF-8 lead at offset 37, a 3- or 4-byte lead at 38, or any multibyte
                // lead at 39 starts a character the 40-byte cut has split, so it and the bytes
                // after it are zeroed; the masks read only bits 4-7 and so work on the negative
                // ints. cLegth tells the hex copy how many to zero. Example: a 3-byte character
                // starting at 38 zeroes 38 and 39, cLegth 2.
                datas[4 + 37] = 0;
                datas[4 + 38] = 0;
                datas[4 + 39] = 0;
                cLegth = 3;
            }
            if ((datas[4 + 38] & 0xe0) == 0xe0) {
                datas[4 + 38] = 0;
                datas[4 + 39] = 0;
                cLegth = 2;
            }
            if ((datas[4 + 39] & 0xc0) == 0xc0) {
                datas[4 + 39] = 0;
                cLegth = 1;
            }
            //删除完毕
        }

        //设置密码
        for (int i = 0; i < 22; i++) {
            // Bytes past 22 are cut and shorter passwords are zero-padded.
            if (i < length_pwd) {
                datas[44 + i] = bs_pwd[i];
            } else {
                datas[44 + i] = 0;
            }
        }

        //添加密码的长度
        switch (strategy) {
            // Password-length byte: strategies 1, 2 and 3 add 60, 90 and 120 to the byte count,
            // others add nothing. Example: "abc123" with strategy 2 gives 96, sent as hex "60".
            case 0:
                datas[44 + 22] = length_pwd;

                break;
            case 1:
                datas[44 + 22] = length_pwd + 60;

                break;
            case 2:
                datas[44 + 22] = length_pwd + 90;

                break;
            case 3:
                datas[44 + 22] = length_pwd + 120;

                break;
            default:
                datas[44 + 22] = length_pwd;

                break;
        }

        // Account and passwords are turned into bytes with the platform default charset, the title
        // with UTF-8.
        byte[] bs_account = account.getBytes();

        int length_t = bs_account.length;

        //写入帐户号码
        if (isTax) {
            // Tax layout: bytes 0-17 hold the serial, bytes 18-39 the account. A 15-char serial is
            // followed by three 42 bytes (ASCII "*"), an empty serial becomes eighteen of them,
            // matching the asterisks quickAdd puts into the posted account. A non-empty serial
            // needs at least 15 bytes, or 18 when it has 18 chars. Example: a 15-char serial and
            // "abc" fill 0-14, then 15-17 with 42, then 18-20 with "abc".
            byte[] b_t = taxSerial.getBytes();
            int l_t = taxSerial.length();
            for (int i = 0; i < 40; i++) {
                if (i < 18) {
                    if (!TextUtils.isEmpty(taxSerial)) {
                        if (i < 15) {
                            datas[67 + i] = b_t[i];
                        } else {
                            if (l_t < 18) {
                                datas[67 + i] = 42;
                            } else {
                                datas[67 + i] = b_t[i];
                            }
                        }
                    } else {
                        datas[67 + i] = 42;
                    }
                } else {
                    int l = i - 18;
                    if (l < length_t) {
                        datas[67 + i] = bs_account[l];
                    } else {
                        datas[67 + i] = 0;
                    }
                }
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < length_t) {
                    datas[67 + i] = bs_account[i];
                } else {
                    datas[67 + i] = 0;
                }
            }
        }

        // Account-length byte: tax adds the 18 serial bytes, input types 1 and 4 add 100, others
        // send the plain byte count. Example: "zhang" (5 bytes) with input type 4 gives 105, hex
        // "69".
        if (isTax) {
            datas[107] = length_t + 18;
        } else {
            if (inputType == 1 || inputType == 4) {
                datas[107] = length_t + 100;
            } else {
                datas[107] = length_t;
            }
        }

        //设置二级密码
        for (int i = 0; i < 22; i++) {
            if (i < length_pwd2) {
                datas[108 + i] = bs_pwd2[i];
            } else {
                datas[108 + i] = 0;
            }
        }
        //把策略运用到此处
        if (strategy > 3) {
            // Byte 130 carries the second password's length for strategies up to 3 and the
            // strategy value itself above 3. Example: strategy 5 writes 5 whatever pwd2 holds.
            datas[130] = strategy;
        } else {
            datas[130] = length_pwd2;
        }
        //设置三级密码
        for (int i = 0; i < 22; i++) {
            if (i < length_pwd3) {
                datas[131 + i] = bs_pwd3[i];
            } else {
                datas[131 + i] = 0;
            }
        }

        //第三个密码的长度
        datas[153] = length_pwd3;

        // CRC-16 over the 154 int values, left-padded to four hex digits. Example: a CRC of 0x3a
        // gives "3a", padded to "003a".
        String crcStr = Integer.toHexString(CRC.crc16(datas));
        if (crcStr.length() == 1) {
            crcStr = "000" + crcStr;
        } else if (crcStr.length() == 2) {
            crcStr = "00" + crcStr;
        } else if (crcStr.length() == 3) {
            crcStr = "0" + crcStr;
        }
        // Hex copy of the same frame, two characters per byte, so the frame is 308 characters and
        // 312 with the CRC.
        String[] cmds = new String[154];

        //把datas转变成Hex
        cmds[0] = "0A";
        cmds[1] = "02";
        cmds[2] = "00";
        cmds[3] = "96";
        //如果当前的title为空
        if (length_title == 0) {
            for (int i = 0; i < 40; i++) {
                cmds[4 + i] = "00";
            }
        }
        //不为空
        else {
            for (int i = 0; i < 40; i++) {
                if (i < length_title) {
                    // %02X on a byte prints its unsigned value, so a byte of -16 becomes "F0" and
                    // every slot stays two characters.
                    cmds[4 + i] = String.format("%02X", currentTitle[i]);
                } else {
                    cmds[4 + i] = "00";
                }
            }
            //删除utf-8多余的位数
            if (cLegth == 3) {
                // cLegth repeats the zeroing done on the int copy, so both copies carry the same
                // title bytes.
                cmds[4 + 37] = "00";
                cmds[4 + 38] = "00";
                cmds[4 + 39] = "00";
            }
            if (cLegth == 2) {
                cmds[4 + 38] = "00";
                cmds[4 + 39] = "00";
            }
            if (cLegth == 1) {
                cmds[4 + 39] = "00";
            }
            //删除完毕
        }

        //设置密码
        for (int i = 0; i < 22; i++) {
            if (i < length_pwd) {
                cmds[44 + i] = String.format("%02X", bs_pwd[i]);
            } else {
                cmds[44 + i] = "00";
            }
        }

        //添加密码的长度
        switch (strategy) {
            case 0:
                cmds[44 + 22] = String.format("%02X", length_pwd);
                break;
            case 1:
                cmds[44 + 22] = String.format("%02X", length_pwd + 60);
                break;
            case 2:
                cmds[44 + 22] = String.format("%02X", length_pwd + 90);
                break;
            case 3:
                cmds[44 + 22] = String.format("%02X", length_pwd + 120);
                break;
            default:
                cmds[44 + 22] = String.format("%02X", length_pwd);
                break;
        }
        //写入帐户号码
        if (isTax) {
            byte[] b_t = taxSerial.getBytes();
            int l_t = taxSerial.length();
            for (int i = 0; i < 40; i++) {
                if (i < 18) {
                    if (!TextUtils.isEmpty(taxSerial)) {
                        if (i < 15) {
                            cmds[67 + i] = String.format("%02X", b_t[i]);
                        } else {
                            if (l_t < 18) {
                                cmds[67 + i] = "2A";
                            } else {
                                cmds[67 + i] = String.format("%02X", b_t[i]);
                            }
                        }
                    } else {
                        cmds[67 + i] = "2A";
                    }
                } else {
                    int l = i - 18;
                    if (l < length_t) {
                        cmds[67 + i] = String.format("%02X", bs_account[l]);
                    } else {
                        cmds[67 + i] = "00";
                    }
                }
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < length_t) {
                    cmds[67 + i] = String.format("%02X", bs_account[i]);
                } else {
                    cmds[67 + i] = "00";
                }
            }
        }

        if (isTax) {
            cmds[107] = String.format("%02X", length_t + 18);
            Log.v("inputType", "加18");
        } else {
            if (inputType == 1 || inputType == 4) {
                cmds[107] = String.format("%02X", length_t + 100);
                Log.v("inputType", "加100");
            } else {
                cmds[107] = String.format("%02X", length_t);
                Log.v("inputType", "加0");

            }
        }

        //设置二级密码
        for (int i = 0; i < 22; i++) {
            if (i < length_pwd2) {
                cmds[108 + i] = String.format("%02X", bs_pwd2[i]);
            } else {
                cmds[108 + i] = "00";
            }
        }
        //把策略运用到此处
        if (strategy > 3) {
            cmds[130] = String.format("%02X", strategy);
        } else {
            cmds[130] = String.format("%02X", length_pwd2);
        }

        //设置三级密码
        for (int i = 0; i < 22; i++) {
            if (i < length_pwd3) {
                cmds[131 + i] = String.format("%02X", bs_pwd3[i]);
            } else {
                cmds[131 + i] = "00";
            }
        }
        //第三个密码的长度
        cmds[153] = String.format("%02X", length_pwd3);
        StringBuffer buffer = new StringBuffer();
        for (String str : cmds) {
            buffer.append(str);
        }
        String pwdString = buffer.toString();

        // Connected: the frame hex plus CRC is recorded and written, and the cycle waits for the
        // (10,2) reply before the next slot; the write callback only logs. Offline: substring(8)
        // drops the 8 hex characters of the 4-byte header, the CRC is not kept, and the next slot
        // starts at once.
        if (checkBle()) {
            isOffline = false;
            sb.append(pwdString).append(crcStr).append("|");
            Log.v("p_cmd", "length=" + (pwdString.length() + crcStr.length()));
            bluetoothLeDeviceA.writeBuffer(pwdString + crcStr, new OnWriteCallback() {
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
            sb.append(pwdString.substring(8)).append("|");
            Log.v("p_cmd", "length=" + sb.length());
            beginTransform();
        }
    }

    /**
     * Posts the collected entry for the current item. The last "|" and "_" are trimmed; every pass
     * of beginTransform added one of each, so neither builder is empty here. Example: a frame for
     * slot 0 and two skipped slots go out as extraData of the frame hex followed by "||", and
     * inputTypes "4_-_-".
     */
    private void quickAdd() {
        sb.deleteCharAt(sb.length() - 1);
        String extraData = sb.toString();
        inputTypes.deleteCharAt(inputTypes.length() - 1);
        String inputTypesStr = inputTypes.toString();
        String url = String.format(NetField.TESTSERVICES,
                "devicePwd/quickAddPwd");
        Map<String, String> values = new HashMap<>();
        values.put("appId", String.valueOf(selected.get(cur).getId()));
        values.put("userId", user_id);
        // Tax accounts get the same 18-character serial prefix as the frame: an 18-char serial
        // directly, a 15-char one padded with "***", none as eighteen asterisks. The account is
        // encrypted with user_id as key, the passwords with a key decoded from the embedded Base64
        // constant.
        if (isTax) {
            if (!TextUtils.isEmpty(taxSerial)) {
                if (taxSerial.length() == 18) {
                    values.put("account", AESUtil.AES_Encrypt(taxSerial + account, user_id, "ECB"));
                } else {
                    values.put("account", AESUtil.AES_Encrypt(taxSerial + "***" + account, user_id, "ECB"));
                }
            } else {
                values.put("account", AESUtil.AES_Encrypt("******************" + account, user_id, "ECB"));
            }
        } else {
            values.put("account", AESUtil.AES_Encrypt(account, user_id, "ECB"));
        }
        String key2 = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
        values.put("pwd", AESUtil.AES_Encrypt(pwd, key2, "ECB"));
        values.put("deviceCode", deviceCode);
        // Finance apps also send the second and third passwords joined by "_".
        if (isFinance) {
            values.put("otherPwd", AESUtil.AES_Encrypt(pwd2 + "_" + pwd3, key2, "ECB"));
        }
        values.put("extraData", extraData);
        values.put("inputTypes", inputTypesStr);
        // isOffline holds the result of the last setPwd call; when all three slots were skipped it
        // keeps its earlier value, false on a fresh screen.
        if (isOffline) {
            values.put("deviceEnable", "0");
        } else {
            values.put("deviceEnable", "1");
        }

        // The loginToken header comes from equipment_id; the reply goes to MyStringCallback.
        OkHttpUtils.post().params(values).addHeader("loginToken", equipment_id).url(url).id(100).build().execute(new MyStringCallback());
        Log.v("发送:", url);
    }


    /**
     * Handles the quickAdd reply; a network error logs and shows a toast and leaves the list
     * unchanged.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // 请求失败，打印log日志
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(PCFastAddPwd2Ac.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            // 请求成功
            Log.v("获取成功", response);
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            // 200 removes the current item and selects a neighbour: the previous tag when it was
            // the last index, otherwise the same index, which now holds the next item. Example: 3
            // items with cur 2 leave 2 and check 1; cur 0 leaves 2 and checks 0. An emptied list
            // finishes with RESULT_OK and no data.
            if (reponse.getRetCode() == 200) {
                ToastUtils.show(PCFastAddPwd2Ac.this, "添加成功");
                if (cur == selected.size() - 1) {
                    selected.remove(selected.get(cur));
                    if (selected.size() == 0) {
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                    adapter.setData(selected);
                    appTagFlowLayout.check(cur - 1);

                } else {
                    if (cur < selected.size()) {
                        selected.remove(selected.get(cur));
                        if (selected.size() == 0) {
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        adapter.setData(selected);
                        appTagFlowLayout.check(cur);

                    }
                }

            } else if (reponse.getRetCode() == 500103) {
                // Code 500103 carries data.offlineTime, which is handed to Offline.LoginOffline; a
                // reply without those keys is only logged.
                try {
                    JSONObject jo = new JSONObject(response);
                    JSONObject jo1 = jo.getJSONObject("data");
                    String time = jo1.getString("offlineTime");
                    Offline.LoginOffline(PCFastAddPwd2Ac.this, time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other code shows the server's message.
                Toast.makeText(PCFastAddPwd2Ac.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    protected void unInit() {

    }


    /**
     * Unregisters the receiver registered by the last onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }

    /**
     * Offline when the connection state is 0 or the device reports it is not enabled; setPwd picks
     * its path from this.
     */
    private boolean checkBle() {
        if (bluetoothLeDeviceA.getmConnectionState() == 0
                || !bluetoothLeDeviceA.isEnable()) {
            return false;
        } else {
            return true;
        }
    }

    //禁止输入表情
    private void setProhibitEmoji(EditText et) {
        // setFilters replaces any filters the field had, so the emoji filter and the second
        // InputCheckUtils filter are the only ones applied.
        et.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this),
                InputCheckUtils.getInputFilter4Y05(this)});
    }

    /**
     * Account variant: the same emoji filter with a different second filter.
     */
    private void setProhibitEmoji2(EditText et) {
        et.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this),
                InputCheckUtils.getInputFilter4Y05Account(this)});
    }

    /**
     * The hardware back key returns the remaining list at once, without the dialog the back icon
     * shows. Example: started with 3 items, 1 added, 2 left, so selectedChanged is true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            data.putExtra("selected", (Serializable) selected);
            if (orgCount != selected.size()) {
                data.putExtra("selectedChanged", true);
            } else {
                data.putExtra("selectedChanged", false);
            }
            PCFastAddPwd2Ac.this.setResult(RESULT_OK, data);
            PCFastAddPwd2Ac.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
