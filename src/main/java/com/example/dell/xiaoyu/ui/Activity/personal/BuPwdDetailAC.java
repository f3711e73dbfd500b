/*
 * Shows one stored backup password record passed in by the launching Intent, decrypts its account
 * and passwords into editable fields, and lets the user update or delete it over HTTP POST. init
 * reads the record, initData parses its title, strategy and input-type strings to pick which
 * platform radio buttons show, and AddModeUI paints the login-mode panel from the shared inputType
 * field. The update button validates the active account/password pair and updatePwd re-encrypts
 * and posts it; the delete dialog calls deletePwd or deletePwd2 depending on appId2. Each sender
 * sets TAG before posting so the shared MyStringCallback knows which success message to show
 * before returning RESULT_OK and finishing.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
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
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.bean.PwdDownLoad;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BuPwdDetailAC extends BaseActivity {
    @BindView(R.id.et_bu_detail_title)
    ClearableEditText etBuDetailTitle;
    @BindView(R.id.et_bu_detail_account)
    ClearableEditText etBuDetailAccount;
    @BindView(R.id.et_bu_detail_lock_pwd)
    ClearableEditText etBuDetailLockPwd;
    @BindView(R.id.cb_bu_detail_lock_pwd_visible)
    CheckBox cbBuDetailLockPwdVisible;
    @BindView(R.id.et_add_finance_pwd)
    ClearableEditText etAddFinancePwd;
    @BindView(R.id.cb_add_finance_pwd_visible)
    CheckBox cbAddFinancePwdVisible;
    @BindView(R.id.et_bu_detail_tax)
    ClearableEditText etBuDetailTax;
    @BindView(R.id.bu_detail_flag)
    TextView buDetailFlag;
    @BindView(R.id.bu_detail_lock_name)
    TextView buDetailLockName;
    @BindView(R.id.ll_detail_no_finance)
    LinearLayout llDetailNoFinance;
    @BindView(R.id.et_detail_add_finance_account)
    ClearableEditText etDetailAddFinanceAccount;
    @BindView(R.id.et_detail_add_finance_pwd2)
    ClearableEditText etDetailAddFinancePwd2;
    @BindView(R.id.cb_detail_add_finance_pwd_visible2)
    CheckBox cbDetailAddFinancePwdVisible2;
    @BindView(R.id.et_detail_add_finance_pwd3)
    ClearableEditText etDetailAddFinancePwd3;
    @BindView(R.id.cb_detail_add_finance_pwd_visible3)
    CheckBox cbDetailAddFinancePwdVisible3;
    @BindView(R.id.ll_detail_finance)
    LinearLayout llDetailFinance;
    @BindView(R.id.tv_bu_detail_title_tip)
    TextView tvBuDetailTitleTip;
    @BindView(R.id.tv_bu_detail_account_tip)
    TextView tvBuDetailAccountTip;
    @BindView(R.id.ll_pc_bu_mode)
    LinearLayout llPcBuMode;
    @BindView(R.id.tv_pc_bu_mode_11)
    TextView tvPcBuMode11;
    @BindView(R.id.tv_pc_bu_mode_12)
    TextView tvPcBuMode12;
    @BindView(R.id.tv_pc_bu_mode_21)
    TextView tvPcBuMode21;
    @BindView(R.id.tv_pc_bu_mode_22)
    TextView tvPcBuMode22;
    @BindView(R.id.ll_pc_bu_mode_1)
    RelativeLayout llPcBuMode1;
    @BindView(R.id.ll_pc_bu_mode_2)
    RelativeLayout llPcBuMode2;
    @BindView(R.id.tv_pc_bu_mode_input)
    TextView tvPcBuModeInput;
    @BindView(R.id.rb_bu_merge)
    RadioButton rbBuMerge;
    @BindView(R.id.rb_bu_win)
    RadioButton rbBuWin;
    @BindView(R.id.rb_bu_mac)
    RadioButton rbBuMac;
    @BindView(R.id.rb_bu_host)
    RadioButton rbBuHost;
    @BindView(R.id.rg_bu_fast)
    RadioGroup rgBuFast;
    @BindView(R.id.tv_pc_add_mode_flag2)
    TextView tv_flag2;
    @BindView(R.id.tv_pc_add_mode_flag)
    TextView tv_flag;
    /**
     * s is the record status as text, where "0" selects fingerprint login in the old-format
     * branch; pwd is the decrypted main password and other_pwd the decrypted extra passwords
     * joined by "_".
     */
    private String appName, pcTitle, account, pwd, s, id, other_pwd;
    private PwdDownLoad.PwdList bean;
    /**
     * Indexed by title type 0, 1 or 2; slots with no title keep "-".
     */
    private String[] pcTitles;
    /**
     * The first 18 characters of a tax-site account, split off for display in isTax and put back
     * in front of the account in updatePwd; it stays empty for other records, so their account is
     * sent unchanged.
     */
    private String taxPrefix = "";

    /**
     * Set by isFinance when the record has extra passwords; it picks both the visible field block
     * and the field pair that the update button validates and saves.
     */
    private boolean isFinance;
    /**
     * True when the Windows and Mac titles are non-empty and equal; one merged radio button then
     * stands for both platforms and uses the Windows input type.
     */
    private boolean mergeClient;
    private int type;
    /**
     * 1 for update, 2 for delete; set just before each request and read by MyStringCallback, so a
     * later request overwrites the earlier one's value.
     */
    private int TAG;
    private int appId2;
    private boolean isApp;
    private boolean isBank;
    /**
     * Login mode of the selected platform; AddModeUI paints from it and updatePwd sends it as is,
     * including -1 when no platform is chosen.
     */
    private int inputType;
    private int curWinStrategy;
    private int curMacStrategy;
    private int curHostStrategy;
    /**
     * -1 means the record gives that platform no input type; AddModeUI then falls into its default
     * branch.
     */
    private int curWinInputType = -1;
    private int curMacInputType = -1;
    private int curHostInputType = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_backup_detail;
    }

    @Override
    protected void init() {
        // The record must be in the extras under "AppPwdBean"; everything initData does reads from
        // bean.
        bean = (PwdDownLoad.PwdList) getIntent().getExtras().get("AppPwdBean");
        initData();
        // The account field gets the account variant of the input filter and the password field
        // the general one; both also block emoji.
        setProhibitEmoji2(etBuDetailAccount);
        setProhibitEmoji(etBuDetailLockPwd);
    }

    @Override
    protected void unInit() {
    }

    private void initData() {
        buDetailLockName.setVisibility(View.GONE);
        appName = bean.getApp_name();
        pcTitle = bean.getPc_title();
        account = bean.getAccount();
        // Shared key for password fields; accounts are instead encrypted with the inherited
        // user_id, as the account lines below show.
        String SystemKey1 = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
        pwd = AESUtil.AES_Decrypt(bean.getPassword(), SystemKey1, "ECB");
        s = String.valueOf(bean.getStatus());
        id = bean.getId();
        appId2 = bean.getApp_id2();
        //互联互通
        etBuDetailTitle.setText(appName);
        // A positive appId2 marks a record whose per-platform titles are joined by "&_&" and which
        // is deleted through the multiport endpoint.
        if (appId2 > 0) {
            buDetailLockName.setVisibility(View.GONE);
            if (pcTitle != null) {
                // Each title type names a slot and takes the title at the same position. Example:
                // title_type "0_2" with pc_title "A&_&B" gives ["A", "-", "B"]. Title types must
                // be 0 to 2, and pc_title needs at least as many parts as there are types.
                String[] titles = bean.getTitle_type().split("_");
                String[] pcTitleSource = pcTitle.split("&_&");
                pcTitles = new String[3];
                Arrays.fill(pcTitles, "-");
                int tempCount = 0;
                for (String title : titles) {
                    if (tempCount == titles.length) {
                        break;
                    }
                    int titleType = Integer.valueOf(title);
                    pcTitles[titleType] = pcTitleSource[tempCount];
                    tempCount++;
                }
            }
            //合并客户端
            if (!TextUtils.isEmpty(bean.getWin_title()) && bean.getWin_title().equals(bean.getMac_title())) {
                mergeClient = true;
            }
        } else {
            buDetailLockName.setText(String.format("登陆入口  %s", pcTitle));
        }
        // The decrypted account fills both the plain and the finance account field, so whichever
        // block isFinance shows already holds it.
        etBuDetailAccount.setText(AESUtil.AES_Decrypt(account, user_id, "ECB"));

        etBuDetailLockPwd.setText(pwd);
        etDetailAddFinanceAccount.setText(AESUtil.AES_Decrypt(account, user_id, "ECB"));
        etAddFinancePwd.setText(pwd);
        // Extra passwords are stored as "first_second"; "123_456" fills the two finance fields,
        // while "123" fills only the first.
        other_pwd = AESUtil.AES_Decrypt(bean.getOther_pwd(), SystemKey1, "ECB");
        if (other_pwd != null) {
            etDetailAddFinancePwd2.setText(other_pwd.split("_")[0]);
            if (other_pwd.split("_").length > 1)
                etDetailAddFinancePwd3.setText(other_pwd.split("_")[1]);
        }
        // An empty strategy becomes "0", which has no "_" and so takes the old-format branch.
        String mergeClientStr = TextUtils.isEmpty(bean.getStrategy()) ? "0" : bean.getStrategy();
        // New format is "win_mac_host", each part a number or "-"; "1_-_2" gives win 1, no Mac and
        // host 2. The third part is read without a length check, so three parts are required.
        if (mergeClientStr.contains("_")) {//新版
            buDetailFlag.setText("指纹登录");
            //策略
            String[] allStrategy = mergeClientStr.split("_");
            int win = -1, mac = -1, host = -1;
            // In merged mode both of the first two parts are read as numbers and only the merged
            // button is shown.
            if (mergeClient) {//合并
                win = Integer.valueOf(allStrategy[0]);
                curWinStrategy = win;
                mac = Integer.valueOf(allStrategy[1]);
                curMacStrategy = mac;
                rbBuMerge.setVisibility(View.VISIBLE);
                rbBuWin.setVisibility(View.GONE);
                rbBuMac.setVisibility(View.GONE);
            } else {
                if (!allStrategy[0].equals("-")) {
                    win = Integer.valueOf(allStrategy[0]);
                    curWinStrategy = win;
                    rbBuWin.setVisibility(View.VISIBLE);
                } else {
                    rbBuWin.setVisibility(View.GONE);
                }
                if (!allStrategy[1].equals("-")) {
                    mac = Integer.valueOf(allStrategy[1]);
                    curMacStrategy = mac;
                    rbBuMac.setVisibility(View.VISIBLE);
                } else {
                    rbBuMac.setVisibility(View.GONE);
                }
            }
            //虚拟机
            if (!allStrategy[2].equals("-")) {
                host = Integer.valueOf(allStrategy[2]);
                if (host == 0) {
                    rbBuHost.setVisibility(View.GONE);
                    host = -1;
                } else {
                    rbBuHost.setVisibility(View.VISIBLE);
                }
                curHostStrategy = host;
            } else {
                rbBuHost.setVisibility(View.GONE);
            }
            // With neither Windows nor Mac set, the panel is hidden outside app type 3 and
            // inputType drops to -1; the host branch below can still replace inputType.
            if (win < 0 && mac < 0 && Integer.valueOf(allStrategy[2]) >= 0 && bean.getApp_type() != 3) {
                llPcBuMode.setVisibility(View.GONE);
                inputType = -1;
            }
            //输入类型
            if (bean.getInput_type().contains("_")) {
                String[] titles = bean.getTitle_type().split("_");
                String[] inputTypes = bean.getInput_type().split("_");
                String[] allInputType = new String[3];
                Arrays.fill(allInputType, "-");
                int tempCount = 0;
                for (String title : titles) {
                    if (tempCount == titles.length) {
                        break;
                    }
                    int titleType = Integer.valueOf(title);
                    allInputType[titleType] = inputTypes[tempCount];
                    tempCount++;
                }
                if (!allInputType[0].equals("-")) {
                    curWinInputType = Integer.valueOf(allInputType[0]);
                }
                if (!allInputType[1].equals("-")) {
                    curMacInputType = Integer.valueOf(allInputType[1]);
                }
                if (!allInputType[2].equals("-")) {
                    curHostInputType = Integer.valueOf(allInputType[2]);
                }
            } else {
                // A single value goes to the platform named by title_type; any title_type other
                // than "0" or "1" is treated as host.
                inputType = Integer.valueOf(bean.getInput_type());
                if (bean.getTitle_type().equals("0")) {
                    curWinInputType = inputType;
                } else if (bean.getTitle_type().equals("1")) {
                    curMacInputType = inputType;
                } else {
                    curHostInputType = inputType;
                }
            }
            //主机策略最大
            if (host != -1) {
                rbBuHost.setChecked(true);
                inputType = curHostInputType;
                AddModeUI();
            } else if (mergeClient) {
                rbBuMerge.setChecked(true);
                inputType = curWinInputType;
                AddModeUI();
            } else if (win != -1) {
                rbBuWin.setChecked(true);
                inputType = curWinInputType;
                AddModeUI();
            } else if (mac != -1) {
                rbBuMac.setChecked(true);
                inputType = curMacInputType;
                AddModeUI();
            }

        } else {//旧版
            // Old format: status "0" is a fingerprint-login record with a mode panel; any other
            // status is a memo record with the panel hidden.
            if (s.equals("0")) {
                buDetailFlag.setText("指纹登录");
                // With no input_type, inputType keeps its default 0.
                if (!TextUtils.isEmpty(bean.getInput_type())) {
                    inputType = Integer.valueOf(bean.getInput_type());
                }
                // Whatever the title form, an input type above 2 marks the record as bank mode and
                // shows the panel; otherwise the panel is hidden.
                if (pcTitle.startsWith("{")) {
                    if (inputType > 2) {
                        isBank = true;
                        llPcBuMode.setVisibility(View.VISIBLE);
                    } else {
                        isBank = false;
                        llPcBuMode.setVisibility(View.GONE);
                    }
                } else {
                    if (inputType > 2) {
                        isBank = true;
                        llPcBuMode.setVisibility(View.VISIBLE);
                    } else {
                        isBank = false;
                        llPcBuMode.setVisibility(View.GONE);
                    }
                }
                AddModeUI();
            } else {
                buDetailFlag.setText("备忘");
                buDetailLockName.setVisibility(View.GONE);
                llPcBuMode.setVisibility(View.GONE);
            }
        }
        // Each checkbox switches its field between plain and masked text, then puts the cursor
        // back at the end of the text after the switch.
        cbBuDetailLockPwdVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etBuDetailLockPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etBuDetailLockPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etBuDetailLockPwd.setSelection(etBuDetailLockPwd.getText().length());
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
        // isFinance must run before the update button can be used, since it picks the field pair;
        // isTax runs after the account fields are filled, so its shortened account replaces the
        // full one.
        isFinance();
        isTax();
        // An empty or null app name marks a computer lock-screen record: the title and account
        // rows are hidden and only the password remains.
        if (TextUtils.isEmpty(appName)) {
            buDetailFlag.setText("电脑锁屏");
            buDetailLockName.setVisibility(View.GONE);
            llPcBuMode.setVisibility(View.GONE);
            etBuDetailTitle.setVisibility(View.GONE);
            etBuDetailAccount.setVisibility(View.GONE);
            tvBuDetailTitleTip.setVisibility(View.GONE);
            tvBuDetailAccountTip.setVisibility(View.GONE);
        }
        // When the user changes platform, that platform's input type is repainted; merged uses the
        // Windows value, and any other id, the host button included, uses the host value.
        rgBuFast.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_bu_win || checkedId == R.id.rb_bu_merge) {
                    inputType = curWinInputType;
                    AddModeUI();
                } else if (checkedId == R.id.rb_bu_mac) {
                    inputType = curMacInputType;
                    AddModeUI();
                } else {
                    inputType = curHostInputType;
                    AddModeUI();
                }
            }
        });
    }

    @OnClick({R.id.bu_detail_back, R.id.bu_detail_del, 2131231939, 2131231938, R.id.btn_update_bu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Account must be 1 to 40 characters and password 1 to 22; the first rule that fails
            // shows a toast and returns before any request.
            case R.id.btn_update_bu:
                // A finance record is edited in its own fields; those are checked and saved.
                ClearableEditText account = isFinance ? etDetailAddFinanceAccount : etBuDetailAccount;
                ClearableEditText password = isFinance ? etAddFinancePwd : etBuDetailLockPwd;
                if (account.getText().length() == 0) {
                    ToastUtils.show(BuPwdDetailAC.this, "请输入账号");
                    return;
                }
                if (account.getText().length() > 40) {
                    ToastUtils.show(BuPwdDetailAC.this, "账号长度不能超过40位");
                    return;
                }
                if (password.getText().length() == 0) {
                    ToastUtils.show(BuPwdDetailAC.this, "请输入密码");
                    return;

                }
                if (password.getText().length() > 22) {
                    ToastUtils.show(BuPwdDetailAC.this, "密码长度不能超过22位");
                    return;
                }
                // A title is required only when the record had a non-empty app name, so
                // lock-screen records pass without one.
                if (!appName.equals("")) {
                    if (etBuDetailTitle.getText().length() == 0) {
                        ToastUtils.show(BuPwdDetailAC.this, "请输入软件名称");
                        return;
                    }

                }
                updatePwd(account, password);
                break;
            case R.id.bu_detail_del:
                // On confirm, the endpoint is chosen by appId2 as in initData, then the dialog
                // closes; the response callback finishes the activity.
                new FingerDialog(this, "提示", "是否删除该密码", false) {
                    @Override
                    public void ok() {
                        if (appId2 > 0) {
                            deletePwd2();
                        } else {
                            deletePwd();
                        }
                        cancel();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                }.show();

                break;
            // Back closes without setting a result.
            case R.id.bu_detail_back:
                finish();
                break;
        }

    }

    /**
     * setFilters replaces any filters already on the field with these two.
     */
    private void setProhibitEmoji(EditText next) {
        next.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilter4Y05(this)});
    }

    private void setProhibitEmoji2(EditText next) {
        next.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilter4Y05Account(this)});
    }

    /**
     * Only for records whose PC title contains chinatax.gov.cn and whose app name does not contain
     * "自然人". The stored account is an 18-character prefix followed by the login name, so decrypted
     * text must be at least 18 characters long.
     */
    private void isTax() {
        if (pcTitle != null && pcTitle.contains("chinatax.gov.cn") && (appName == null || !appName.contains("自然人"))) {
            String dec = AESUtil.AES_Decrypt(account, user_id, "ECB");
            if (dec != null) {
                // Example: "ABCDEFGHIJKLMNOPQRuser1" gives taxPrefix "ABCDEFGHIJKLMNOPQR" and
                // shows "user1" in the account field.
                String newAccount = dec.substring(18);
                taxPrefix = dec.substring(0, 18);
                etBuDetailAccount.setText(newAccount);
                // A prefix of 18 asterisks hides the tax field; otherwise the prefix is shown,
                // with a trailing "***" cut to 15 characters, so "123456789012345***" shows as
                // "123456789012345". taxPrefix keeps all 18.
                if (dec.startsWith("******************")) {
                    etBuDetailTax.setVisibility(View.GONE);
                } else {
                    String slice = dec.substring(0, 18);
                    if (slice.endsWith("***")) {
                        slice = slice.substring(0, 15);
                    }
                    etBuDetailTax.setVisibility(View.VISIBLE);
                    etBuDetailTax.setText(slice);
                }
            }
        }
    }

    /**
     * A non-empty stored extra-password value makes this a finance record: the finance block is
     * shown and the plain block hidden, or the reverse.
     */
    private void isFinance() {
        if (TextUtils.isEmpty(bean.getOther_pwd()))
            isFinance = false;
        else
            isFinance = true;
        if (isFinance) {
            llDetailFinance.setVisibility(View.VISIBLE);
            llDetailNoFinance.setVisibility(View.GONE);
        } else {
            llDetailFinance.setVisibility(View.GONE);
            llDetailNoFinance.setVisibility(View.VISIBLE);
        }
    }

    private void updatePwd(ClearableEditText account, ClearableEditText password) {
        // Set before posting so the shared callback reports an update.
        TAG = 1;
        String url = String.format(NetField.TESTSERVICES, NetField.UPDATE_BACKUP);
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        //密码加密
        String SystemKey1 = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
        // The password goes back out under the same shared key and ECB mode used to decrypt it in
        // initData.
        String enc1 = AESUtil.AES_Encrypt(password.getText().toString(), SystemKey1, "ECB");
        params.put("pwd", enc1);
        // A finance record keeps its other passwords beside the password.
        if (isFinance) {
            // Joining with "_" mirrors the split in initData; "123" plus an empty second field
            // gives "123_", which splits back to just "123".
            params.put("otherPwd", AESUtil.AES_Encrypt(etDetailAddFinancePwd2.getText().toString() + "_" + etDetailAddFinancePwd3.getText().toString(), SystemKey1, "ECB"));
        }

        // The title field is sent even when hidden; for lock-screen records it stays empty.
        params.put("appName", etBuDetailTitle.getText().toString());
        // taxPrefix is put back in front, so a tax record's account returns to its full stored
        // form before encryption with user_id.
        params.put("account", AESUtil.AES_Encrypt(taxPrefix + account.getText().toString(), user_id, "ECB"));
        params.put("inputType", String.valueOf(inputType));
        params.put("userId", user_id);

        // equipment_id travels as the loginToken header; the reply goes to a new MyStringCallback.
        OkHttpUtils.post().params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());

        Log.v("发送:", url);


    }

    private void deletePwd() {
        // Set before posting so the shared callback reports a deletion.
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES, NetField.REMOVE_BACKUP);
        Map<String, String> params = new HashMap<>();
        // Single-record endpoint takes the id under "id"; deletePwd2 sends it under "ids" to the
        // multiport endpoint.
        params.put("id", id);
        OkHttpUtils.post().params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());

        Log.v("发送:", url + "--" + params.toString());


    }

    private void deletePwd2() {
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES, NetField.REMOVE_MULTIPORT_BACKUP);
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        OkHttpUtils.post().params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());

        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Shared by all three requests; the activity's TAG field, not the request, tells it which one
     * answered.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(BuPwdDetailAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            BaseReponse bean = GsonUtil.GsonToBean(response, BaseReponse.class);

            // 200 is success; 500103 reads data.offlineTime from the raw JSON and hands it to
            // Offline.LoginOffline; any other code shows the server's message. A JSON error in the
            // 500103 case only prints a stack trace.
            if (bean.getRetCode() == 200) {
                if (TAG == 1) {
                    ToastUtils.show(BuPwdDetailAC.this, "修改成功");
                    // RESULT_OK lets the calling screen know the record changed before this one
                    // closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (TAG == 2) {
                    ToastUtils.show(BuPwdDetailAC.this, "删除成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } else if (bean.getRetCode()==500103){
                try {
                    JSONObject json=new JSONObject(response);
                    String t = json. getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(BuPwdDetailAC.this,t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(BuPwdDetailAC.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }

    }

    //设置ui，如果是含指纹ui
    private void AddModeUI() {
        // Panel 1 is made visible first because inputType 3 hides it and a later platform switch
        // must bring it back. Cases: 0 or 5 highlight panel 2; 3 shows only panel 2; 4 highlights
        // panel 1 with tv_flag2 green; anything else, -1 included, highlights panel 1. Flags are
        // only ever made visible here, so once shown they stay visible across later calls.
        llPcBuMode1.setVisibility(View.VISIBLE);
        if (inputType == 0 || inputType == 5) {
            llPcBuMode2.setBackgroundResource(R.drawable.account_pwd_selected);
            tvPcBuMode21.setTextColor(getResources().getColor(R.color.green_96));
            tvPcBuMode22.setTextColor(getResources().getColor(R.color.green_96));
            llPcBuMode1.setBackgroundResource(R.drawable.account_pwd_unselected);
            tvPcBuMode11.setTextColor(getResources().getColor(R.color.grey_66));
            tvPcBuMode12.setTextColor(getResources().getColor(R.color.grey_66));
            if (inputType == 5) {
                tv_flag2.setVisibility(View.VISIBLE);
                tv_flag2.setBackgroundResource(R.drawable.recommend_unselected);
                tv_flag2.setTextColor(getResources().getColor(R.color.grey_66));
            }
            //有支付密码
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
            llPcBuMode2.setBackgroundResource(R.drawable.account_pwd_selected);
            tvPcBuMode21.setTextColor(getResources().getColor(R.color.green_96));
            tvPcBuMode22.setTextColor(getResources().getColor(R.color.green_96));
            llPcBuMode1.setVisibility(View.INVISIBLE);
        } else if (inputType == 4) {
            llPcBuMode1.setBackgroundResource(R.drawable.account_pwd_selected);
            tvPcBuMode11.setTextColor(getResources().getColor(R.color.green_96));
            tvPcBuMode12.setTextColor(getResources().getColor(R.color.green_96));
            llPcBuMode2.setBackgroundResource(R.drawable.account_pwd_unselected);
            tvPcBuMode21.setTextColor(getResources().getColor(R.color.grey_66));
            tvPcBuMode22.setTextColor(getResources().getColor(R.color.grey_66));
            tv_flag2.setVisibility(View.VISIBLE);
            tv_flag2.setBackgroundResource(R.drawable.recommend_selected);
            tv_flag2.setTextColor(getResources().getColor(R.color.green_96));
        } else {
            llPcBuMode1.setBackgroundResource(R.drawable.account_pwd_selected);
            tvPcBuMode11.setTextColor(getResources().getColor(R.color.green_96));
            tvPcBuMode12.setTextColor(getResources().getColor(R.color.green_96));
            llPcBuMode2.setBackgroundResource(R.drawable.account_pwd_unselected);
            tvPcBuMode21.setTextColor(getResources().getColor(R.color.grey_66));
            tvPcBuMode22.setTextColor(getResources().getColor(R.color.grey_66));
            //有支付密码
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

}
