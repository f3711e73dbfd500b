/*
 * Adds a stored login (software name, account and up to three passwords) to a Bluetooth LE device
 * and registers it with the server. Unless the screen opens in isMem mode, init asks the device
 * for its current login-entry title. The 0A01 reply fills currentTitle and pcTitle, switches the
 * finance layout and starts a server lookup (request id 9), which sets appId, strategy and the
 * bank and tax modes. For a PC or host entry, the post button validates the input, calls checkData
 * (id 8), writes a 0A02 frame through setPwd, and on the device's success reply calls postPwd (id
 * 5), which closes the screen. An app entry skips the device and goes from the lookup straight to
 * postPwd. Fields such as isApp, selected, strategy, inputType and pwdStatus carry state between
 * these asynchronous steps.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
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
import com.example.dell.xiaoyu.ui.other.CRC;
import com.example.dell.xiaoyu.ui.other.ConformDialog;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.LoadingDialog;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PCAddPwdAc2 extends BaseActivity {

    private static final String tag = PCAddPwdAc2.class.getSimpleName();

    @BindView(R.id.ll_pc_add_lock)
    LinearLayout llPcAddLock;
    @BindView(R.id.cb_add_lock_pwd_visible)
    CheckBox cbAddLockPwdVisible;
    @BindView(R.id.et_add_title)
    ClearableEditText etAddTitle;
    @BindView(R.id.et_add_account)
    ClearableEditText etAddAccount;
    @BindView(R.id.et_add_lock_pwd)
    ClearableEditText etAddLockPwd;
    @BindView(R.id.pc_pwd_add_title)
    TextView pcPwdAddTitle;
    @BindView(R.id.app_add_pwd_view)
    LinearLayout appAddPwdView;
    @BindView(R.id.app_tag_gridView)
    RecyclerView appTagGridView;

    /**
     * Link object from BluetoothLeDeviceA.getInstance; setListener installs this screen's read,
     * write-error and disconnect callbacks on it, so it must be assigned before setListener runs.
     */
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    /**
     * Created and registered in setListener and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    private WIFIReceiver wifiReceiver;
    /**
     * Only dismissed here, on a write error or a disconnect, and only if it is showing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Read from the launching intent; sent as deviceCode by checkData and postPwd and forwarded to
     * PCFastAddPwd2Ac.
     */
    private String deviceCode;
    /**
     * Copied from the title field only after the account and title checks pass, then sent as
     * appName or newAppName.
     */
    private String appName;
    /**
     * Filled when the post button is pressed, from the finance account field when isFinance is set
     * and from the plain account field otherwise.
     */
    private String account;
    /**
     * Hex form of the 16-byte payload from a 0104 reply. It is kept until the 0105 reply decides
     * whether setTempSecret receives it or an empty string.
     */
    private String tempSecret;
    /**
     * -1 when the id-9 lookup found no app record and 1 when it found one; checkData and postPwd
     * use it with isApp to choose the type parameter.
     */
    private int selected = -1;
    private boolean isMem;//是否忘记回显

    /**
     * Main password plus the two finance passwords; pwd2 and pwd3 are set to empty strings when
     * the finance layout is not active.
     */
    private String pwd;
    private String pwd2;
    private String pwd3;

    /**
     * Trimmed title from the last 0A01 reply. A leading "{" marks a host-URL entry, and the post
     * checks compare it against the radio button that is checked.
     */
    private String pcTitle;
    /**
     * True when the last title reply trimmed to nothing; posting a PC or host entry then shows
     * showDialog instead of sending.
     */
    private boolean isTitleEmpty;
    /**
     * Raw payload of the last 0A01 reply, including zero padding. setPwd copies its first 40 bytes
     * back into the frame, and IsFinance reads byte 40 when the payload is 41 bytes long.
     */
    private byte[] currentTitle;
    @BindView(R.id.ll_finance)
    LinearLayout llFinance;
    @BindView(R.id.cb_add_finance_pwd_visible)
    CheckBox cbAddFinancePwdVisible;
    @BindView(R.id.cb_add_finance_pwd_visible2)
    CheckBox cbAddFinancePwdVisible2;
    @BindView(R.id.cb_add_finance_pwd_visible3)
    CheckBox cbAddFinancePwdVisible3;
    @BindView(R.id.et_add_finance_account)
    ClearableEditText etAddFinanceAccount;
    @BindView(R.id.et_add_finance_pwd)
    ClearableEditText etAddFinancePwd;
    @BindView(R.id.et_add_finance_pwd2)
    ClearableEditText etAddFinancePwd2;
    @BindView(R.id.et_add_finance_pwd3)
    ClearableEditText etAddFinancePwd3;
    @BindView(R.id.pc_pwd_add_tips)
    TextView pcPwdAddTips;
    @BindView(R.id.tv_pc_add_lock_name)
    TextView tvPcAddLockName;
    @BindView(R.id.tv_pc_add_lock_refresh)
    TextView tvPcAddLockRefresh;
    @BindView(R.id.rg_client)
    RadioGroup rgClient;
    /**
     * isApp selects the path that skips the device write; isFinance comes from the flag byte of
     * the title payload and switches between the three-password and one-password layouts.
     */
    private boolean isApp, isFinance;
    @BindView(R.id.rb_host)
    RadioButton rbHost;
    @BindView(R.id.rb_pc)
    RadioButton rbPc;
    @BindView(R.id.rb_app)
    RadioButton rbApp;
    @BindView(R.id.ll_no_finance)
    LinearLayout ll_no_finance;

    /**
     * Sent as status by postPwd: "1" for app posts, isMem mode and a declined replacement; "0"
     * once the device write path is taken.
     */
    private String pwdStatus;
    private boolean isAddPwd;
    /**
     * Set by an app-entry post so that the next id-9 response only resolves appId and then calls
     * postPwd, instead of filling the form; it is cleared before that call.
     */
    private boolean isPostMem;
    /**
     * Server id of the matched app, set by the id-9 response; stays "" until a match arrives.
     */
    private String appId = "";
    @BindView(R.id.ll_pc_add_mode)
    LinearLayout llPcAddMode;
    @BindView(R.id.tv_pc_add_mode_both1)
    TextView tvPcAddModeBoth1;
    @BindView(R.id.tv_pc_add_mode_both2)
    TextView tvPcAddModeBoth2;
    @BindView(R.id.ll_pc_add_mode_both)
    RelativeLayout llPcAddModeBoth;
    @BindView(R.id.tv_pc_add_mode_single1)
    TextView tvPcAddModeSingle1;
    @BindView(R.id.tv_pc_add_mode_single2)
    TextView tvPcAddModeSingle2;
    @BindView(R.id.ll_pc_add_mode_single)
    RelativeLayout llPcAddModeSingle;
    @BindView(R.id.tv_pc_add_mode_flag)
    TextView tv_flag;
    @BindView(R.id.tv_pc_add_mode_flag2)
    TextView tv_flag2;
    /**
     * Fingerprint input mode sent as inputType: -1 unset, 0 single and 1 both for non-bank
     * entries, 3 single for personal banks, 4 both and 5 single for unit banks.
     */
    private int inputType = -1;
    private int bankType = -1;//-1非机构，2个人，3单位
    /**
     * Id of the request being built. It is passed to .id(TAG), so each callback gets the id of its
     * own request even if TAG changes later.
     */
    private int TAG;
    private String android_jump;
    /**
     * Parsed from the lookup's strategy string. isBank maps it to a bank type, setPwd adds an
     * offset to byte 66 for values 1 to 3, and values above 3 replace byte 130.
     */
    private int strategy;
    private boolean isBank;
    @BindView(R.id.rb_tax_enterprise)
    RadioButton rb_enterprise;
    @BindView(R.id.rb_tax_personal)
    RadioButton rb_personal;
    @BindView(R.id.rg_tax)
    RadioGroup rg_tax;
    /**
     * True when the looked-up app name contains 税务局 but not 自然人. It reserves 18 bytes of the
     * account field for the taxpayer number.
     */
    private boolean isTax;
    @BindView(R.id.et_add_tax)
    ClearableEditText etAddTax;
    /**
     * Taxpayer number, taken from etAddTax at post time only while that field is visible and ""
     * otherwise; it must be 15 or 18 characters when visible.
     */
    private String taxSerial;

    @Override
    protected void init() {

        loadingDialog = new LoadingDialog(this, "...");

        // getExtras() must return non-null, because both deviceCode and isMem are read from it
        // without a check.
        deviceCode = getIntent().getExtras().getString("deviceCode");
        isMem = getIntent().getExtras().getBoolean("isMem");
        // isMem forces an app entry: it hides the lock, mode, tips and client-choice rows, presets
        // status "1", and later skips the title request.
        if (isMem) {//回显 没有扫描类型
            isApp = true;
            rbApp.setChecked(true);
            llPcAddLock.setVisibility(View.GONE);
            llPcAddMode.setVisibility(View.GONE);
            pcPwdAddTips.setVisibility(View.GONE);
            rgClient.setVisibility(View.GONE);
            pwdStatus = "1";//回显状态
        }

        // Each client radio listener reacts only to becoming checked; it sets isApp and shows or
        // hides the lock, mode and tips rows for that client type.
        rbPc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isApp = false;
                    llPcAddLock.setVisibility(View.VISIBLE);
                    llPcAddMode.setVisibility(View.VISIBLE);
                    pcPwdAddTips.setVisibility(View.VISIBLE);
                }
            }
        });
        rbHost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isApp = false;
                    llPcAddLock.setVisibility(View.VISIBLE);
                    // A host entry shows the mode row only for bank strategies; other host entries
                    // have no input-mode choice.
                    if (!isBank) {
                        llPcAddMode.setVisibility(View.GONE);
                    } else {
                        llPcAddMode.setVisibility(View.VISIBLE);
                    }
                    pcPwdAddTips.setVisibility(View.VISIBLE);
                }
            }
        });
        rbApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isApp = true;
                    llPcAddLock.setVisibility(View.GONE);
                    llPcAddMode.setVisibility(View.GONE);
                    pcPwdAddTips.setVisibility(View.GONE);
                }
            }
        });
        // A visibility box switches the field between plain and masked text; setSelection then
        // puts the cursor back at the end of the text. The three listeners below do the same for
        // the finance password fields.
        cbAddLockPwdVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etAddLockPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etAddLockPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etAddLockPwd.setSelection(etAddLockPwd.getText().length());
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
        cbAddFinancePwdVisible2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etAddFinancePwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etAddFinancePwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etAddFinancePwd2.setSelection(etAddFinancePwd2.getText().length());
            }
        });
        cbAddFinancePwdVisible3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etAddFinancePwd3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etAddFinancePwd3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etAddFinancePwd3.setSelection(etAddFinancePwd3.getText().length());
            }
        });

        // The tax radio buttons show or hide etAddTax, and the post handler reads that visibility
        // to decide whether taxSerial is taken or left empty.
        rb_enterprise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    etAddTax.setVisibility(View.VISIBLE);
                }
            }
        });
        rb_personal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    etAddTax.setVisibility(View.GONE);
                }
            }
        });


        // Must come before setListener, which installs callbacks on this object and passes it to
        // WIFIReceiver.
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(this);

        setListener();

        // Account fields get the account filter and password fields get the password filter; both
        // also block emoji.
        setProhibitEmoji2(etAddAccount);
        setProhibitEmoji2(etAddFinanceAccount);
        setProhibitEmoji(etAddLockPwd);
        setProhibitEmoji(etAddFinancePwd);
        setProhibitEmoji(etAddFinancePwd2);
        setProhibitEmoji(etAddFinancePwd3);

        // The timer broadcast "0" is sent before the title request. The read callback sends "1"
        // when the 0A01 reply arrives, and the write-error callback sends it on failure.
        if (!isMem) {
            sendBroadcastToTimer("0");
            getAppTitle();
        }
    }

    private void setListener() {
        // Every device frame is parsed as: two opcode bytes, a two-byte big-endian length, then
        // the payload. A frame of 0A 01 00 29 … gives hex "0029" = 41 payload bytes starting at
        // index 4.
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {

            @Override
            public void onReadSuccess(final byte[] result) {
                final byte[] length_bit = new byte[2];
                length_bit[0] = result[2];
                length_bit[1] = result[3];
                final int length = Integer.parseInt(HexUtil.bytesToHex(length_bit), 16);
                Log.v("length", length + "");
                // The result array must hold at least 4 + length bytes, or the copy loop throws
                // before any opcode is checked.
                final byte[] data = new byte[length];
                for (int i = 0; i < length; i++) {
                    data[i] = result[4 + i];
                }
                // The opcode dispatch is posted to the UI thread because every branch touches
                // views, toasts or dialogs.
                PCAddPwdAc2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result[0] == 0x0A && result[1] == 0x01) {
                            String data_string;
                            try {
                                currentTitle = data;
                                // The loop finds the first zero padding byte. If there is none, or
                                // the payload starts with zero, index stays 0 and the whole buffer
                                // is decoded; trim() then strips the NUL characters, so an
                                // all-zero title becomes empty.
                                int index = 0;
                                for (int i = 0; i < length; i++) {
                                    if (data[i] == 0) { //长度不够，默认填充的时候会为0
                                        index = i;
                                        break;
                                    }
                                }

                                if (index != 0) { //发送方为了表示长度不够，会在后面填充0，则返回的时候会带0，需要截掉
                                    byte[] temp = Arrays.copyOfRange(data, 0, index);
                                    data_string = new String(temp, "UTF-8");
                                } else { //如果可以填满40个字符，则就不会出现填充的0了
                                    data_string = new String(data, "UTF-8");
                                }

                                // A title reply makes the entry a PC or host entry unless isMem
                                // already forced app mode; getHostURL4App relies on this flag.
                                if (!isMem) {
                                    isApp = false;
                                }

                                if (!TextUtils.isEmpty(data_string.trim())) {
                                    isTitleEmpty = false;
                                } else {
                                    isTitleEmpty = true;
                                }
                                tvPcAddLockName.setText(String.format("登录入口  %s", data_string.trim()));
                                pcTitle = data_string.trim();

                                // IsFinance runs before getHostURL4App, so isFinance is already
                                // set when the id-9 response decides how to mark the single mode.
                                IsFinance();

                                getHostURL4App(pcTitle);

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                isApp = true;
                            } finally {
                                // The finally block sends timer "1" even when decoding throws, so
                                // the timer started for the title request is always answered.
                                sendBroadcastToTimer("1");
                            }
                        } else if (result[0] == 0x0A && result[1] == 0x02) {
                            if (data[0] == 0x01) {
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(PCAddPwdAc2.this.getWindow().peekDecorView().getWindowToken(), 0);
                                sendBroadcastToTimer("1");
                                postPwd();
                            } else {
                                ToastUtils.show(PCAddPwdAc2.this, "设置失败，密码数量超过上限");
                                sendBroadcastToTimer("1");
                            }
                        } else if (result[0] == 0x01 && result[1] == 0x04) {
                            // A 0104 frame is accepted only with a 16-byte payload; it is turned
                            // into 32 hex characters and handed to verifySecret, whose answer
                            // comes back as a 0105 frame.
                            if (length == 16) {
                                tempSecret = HexUtil.bytesToHex(data);
                                bluetoothLeDeviceA.verifySecret(tempSecret);
                            } else {
                                ToastUtils.show(PCAddPwdAc2.this, "验证失败");
                            }
                        } else if (result[0] == 0x01 && result[1] == 0x05) {
                            // On a 0105 frame, byte 0 equal to 1 stores tempSecret and broadcasts
                            // ble_connect_ok; any other value clears the stored value and shows a
                            // failure toast.
                            if (data[0] == 0x01) {
                                bluetoothLeDeviceA.setTempSecret(tempSecret);
                                sendBroadcastToTimer("1");
                                Intent intent = new Intent("ble_connect_ok");
                                sendBroadcast(intent);
                            }
                            if (data[0] != 0x01) {
                                bluetoothLeDeviceA.setTempSecret("");
                                ToastUtils.show(PCAddPwdAc2.this, "验证失败");
                            }
                        }
                    }
                });

            }
        });

        // A failed write dismisses the loading dialog and sends timer "1", so the timer started
        // before a device exchange is not left running.
        bluetoothLeDeviceA.setOnWriteErrorListener(new OnWriteErrorCallback() {

            @Override
            public void onWriteError() {
                PCAddPwdAc2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(PCAddPwdAc2.this, "发送数据失败");
                        loadingDialog.dismiss();
                        sendBroadcastToTimer("1");
                    }
                });
            }
        });

        bluetoothLeDeviceA.setDisConnectListener(new OnDisConnectionCallback() {
            @Override
            public void onDisConnection() {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        // The receiver listens for adapter state changes, connection state changes and the app's
        // ble_connect and ble_connect_ok broadcasts; lock_id is an inherited field.
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, lock_id);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction("ble_connect");
        intentFilter.addAction("ble_connect_ok");
        registerReceiver(wifiReceiver, intentFilter);
    }

    private void getAppTitle() {
        // Title request frame. Its leading bytes 0A 01 match the opcode the read callback handles
        // as the title reply.
        String cmd = "0A01000000000000000000000000000000000000000061A5";
        bluetoothLeDeviceA.writeBuffer(cmd, new OnWriteCallback() {

            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            // If the request cannot be written, isApp is set to true, so a later lookup treats the
            // entry as an app entry.
            @Override
            public void onFailed(int state) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                isApp = true;
                Log.e(tag, "write data fail" + state);
            }
        });
    }

    /**
     * Builds the 0A02 frame: bytes 0-3 header, 4-43 title, 44-65 first password, 66 its length,
     * 67-106 account, 107 its length, 108-129 second password, 130 its length or strategy, 131-152
     * third password, 153 its length. The frame is built twice, as ints for the CRC and as hex
     * strings to send, and the two copies must stay identical.
     */
    private void setPwd(String pwd1, String pwd2, String pwd3) {
        // Lengths are byte counts after getBytes (UTF-8 on Android). A password of more than 22
        // bytes is cut to 22 bytes in the frame, but its full length is still written to the
        // length byte.
        byte[] pwd1_string = pwd1.getBytes();
        byte[] pwd2_string = pwd2.getBytes();
        byte[] pwd3_string = pwd3.getBytes();
        int lengthPwd1 = pwd1_string.length;
        int lengthPwd2 = pwd2_string.length;
        int lengthPwd3 = pwd3_string.length;
        // Array of 154 values: a 4-byte header plus a 150-byte body, and the 0x96 in byte 3 is
        // that 150.
        int[] p_cmd = new int[154];
        p_cmd[0] = 0x0A;
        p_cmd[1] = 0x02;
        p_cmd[2] = 0x00;
        p_cmd[3] = 0x96;
        // Records how many trailing title bytes (37 to 39) were cleared, so the hex copy below
        // clears the same ones.
        int month = 0;
        int length = (currentTitle == null ? 0 : currentTitle.length);
        Log.v("length", length + "");
        if (length == 0) {
            for (int i = 0; i < 40; i++) {
                p_cmd[4 + i] = 0;
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < length) {
                    p_cmd[4 + i] = (int) currentTitle[i];
                } else {
                    p_cmd[4 + i] = 0;
                }
            }

            // UTF-8 lead-byte checks. A four-byte lead at title byte 37, a three-or-more-byte lead
            // at 38, or any multibyte lead at 39 cannot finish inside 40 bytes, so that partial
            // character and the bytes after it are zeroed.
            if ((p_cmd[41] & 0xF0) == 0xF0) {
                p_cmd[41] = 0;
                p_cmd[42] = 0;
                p_cmd[43] = 0;
                month = 3;
            }
            if ((p_cmd[42] & 0xE0) == 0xE0) {
                p_cmd[42] = 0;
                p_cmd[43] = 0;
                month = 2;
            }
            if ((p_cmd[43] & 0xC0) == 0xC0) {
                p_cmd[43] = 0;
                month = 1;
            }
        }
        for (int i = 0; i < 22; i++) {
            if (i < lengthPwd1) {
                p_cmd[44 + i] = (int) pwd1_string[i];
            } else {
                p_cmd[44 + i] = 0;
            }
        }
        // Byte 66 carries the first password's length plus an offset for strategies 1 to 3. For
        // example, an 8-byte password with strategy 2 gives 98; strategy 0 or any value above 3
        // gives 8.
        switch (strategy) {
            case 0:
                p_cmd[66] = lengthPwd1;
                break;
            case 1:
                p_cmd[66] = lengthPwd1 + 60;
                break;
            case 2:
                p_cmd[66] = lengthPwd1 + 90;
                break;
            case 3:
                p_cmd[66] = lengthPwd1 + 120;
                break;
            default:
                p_cmd[66] = lengthPwd1;
                break;
        }
        byte[] account_string = account.getBytes();
        int lengthAccount = account_string.length;

        // In tax mode the first 18 account bytes hold the taxpayer number: 15 digits plus three
        // '*' when it is shorter than 18, or eighteen '*' when it is empty. The account follows
        // from offset 18 and can use up to 22 bytes.
        if (isTax) {
            byte[] taxSerial_string = taxSerial.getBytes();
            int lengthTax = taxSerial.length();

            for (int i = 0; i < 40; i++) {
                if (i < 18) {
                    if (!TextUtils.isEmpty(taxSerial)) {
                        if (i < 15) {
                            p_cmd[67 + i] = (int) taxSerial_string[i];
                        } else {
                            if (lengthTax < 18) {
                                p_cmd[67 + i] = (int) '*';
                            } else {
                                p_cmd[67 + i] = (int) taxSerial_string[i];
                            }
                        }
                    } else {
                        p_cmd[67 + i] = (int) '*';
                    }
                } else {
                    int temp = i - 18;
                    if (temp < lengthAccount) {
                        p_cmd[67 + i] = (int) account_string[temp];
                    } else {
                        p_cmd[67 + i] = 0;
                    }
                }
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < lengthAccount) {
                    p_cmd[67 + i] = (int) account_string[i];
                } else {
                    p_cmd[67 + i] = 0;
                }
            }
        }

        // Byte 107 is the account length with an offset: +18 in tax mode, +100 for input types 1
        // and 4. A 3-byte account gives 21 or 103, and 3 otherwise.
        if (isTax) {
            p_cmd[107] = lengthAccount + 18;
        } else {
            if (inputType == 1 || inputType == 4) {
                p_cmd[107] = lengthAccount + 100;

            } else {
                p_cmd[107] = lengthAccount;
            }
        }


        for (int i = 0; i < 22; i++) {
            if (i < lengthPwd2) {
                p_cmd[108 + i] = (int) pwd2_string[i];
            } else {
                p_cmd[108 + i] = 0;
            }
        }

        // Strategies above 3 replace the second password's length byte with the strategy number
        // itself; strategy 5 writes 5 whatever pwd2 holds.
        if (strategy > 3) {
            p_cmd[130] = strategy;
        } else {
            p_cmd[130] = lengthPwd2;
        }

        for (int i = 0; i < 22; i++) {
            if (i < lengthPwd3) {
                p_cmd[131 + i] = (int) pwd3_string[i];
            } else {
                p_cmd[131 + i] = 0;
            }
        }

        p_cmd[153] = lengthPwd3;

        // Integer.toHexString drops leading zeros, so the CRC is left-padded to four hex digits; a
        // CRC of 0x3A becomes "003a".
        String crc = Integer.toHexString(CRC.crc16(p_cmd));
        if (crc.length() == 1) {
            crc = "000" + crc;
        } else if (crc.length() == 2) {
            crc = "00" + crc;
        } else if (crc.length() == 3) {
            crc = "0" + crc;
        }

        // Hex form of the same 154 values. %02X on a byte prints two digits even for negative
        // values, so each entry is exactly two characters.
        String cmd[] = new String[154];
        cmd[0] = "0A";
        cmd[1] = "02";
        cmd[2] = "00";
        cmd[3] = "96";

        if (length == 0) {
            for (int i = 0; i < 40; i++) {
                cmd[4 + i] = "00";
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < length) {
                    cmd[4 + i] = String.format("%02X", currentTitle[i]);
                } else {
                    cmd[4 + i] = "00";
                }
            }
            // Repeats the trailing-title clearing done on the int array, driven by month, so the
            // sent bytes match the bytes the CRC covered.
            if (month == 3) {
                cmd[4 + 37] = "00";
                cmd[4 + 38] = "00";
                cmd[4 + 39] = "00";
            }
            if (month == 2) {
                cmd[4 + 38] = "00";
                cmd[4 + 39] = "00";
            }
            if (month == 1) {
                cmd[4 + 39] = "00";
            }
        }

        for (int i = 0; i < 22; i++) {
            if (i < lengthPwd1) {
                cmd[44 + i] = String.format("%02X", pwd1_string[i]);
            } else {
                cmd[44 + i] = "00";
            }
        }
        switch (strategy) {
            case 0:
                cmd[66] = String.format("%02X", lengthPwd1);
                break;
            case 1:
                cmd[66] = String.format("%02X", lengthPwd1 + 60);
                break;
            case 2:
                cmd[66] = String.format("%02X", lengthPwd1 + 90);
                break;
            case 3:
                cmd[66] = String.format("%02X", lengthPwd1 + 120);
                break;
            default:
                cmd[66] = String.format("%02X", lengthPwd1);
                break;
        }
        //账号
        if (isTax) {
            byte[] taxSerial_string = taxSerial.getBytes();
            int lengthTax = taxSerial.length();


            for (int i = 0; i < 40; i++) {
                if (i < 18) {
                    if (!TextUtils.isEmpty(taxSerial)) {
                        if (i < 15) {
                            cmd[67 + i] = String.format("%02X", taxSerial_string[i]);
                        } else {
                            if (lengthTax < 18) {
                                cmd[67 + i] = "2A";
                            } else {
                                cmd[67 + i] = String.format("%02X", taxSerial_string[i]);
                            }
                        }
                    } else {
                        cmd[67 + i] = "2A";
                    }
                } else {
                    int temp = i - 18;
                    if (temp < lengthAccount) {
                        cmd[67 + i] = String.format("%02X", account_string[temp]);
                    } else {
                        cmd[67 + i] = "00";
                    }
                }
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < lengthAccount) {
                    cmd[67 + i] = String.format("%02X", account_string[i]);
                } else {
                    cmd[67 + i] = "00";
                }
            }
        }

        if (isTax) {
            cmd[107] = String.format("%02X", lengthAccount + 18);
        } else {
            if (inputType == 1 || inputType == 4) {
                cmd[107] = String.format("%02X", lengthAccount + 100);
            } else {
                cmd[107] = String.format("%02X", lengthAccount);
            }
        }

        for (int i = 0; i < 22; i++) {
            if (i < lengthPwd2) {
                cmd[108 + i] = String.format("%02X", pwd2_string[i]);
            } else {
                cmd[108 + i] = "00";
            }
        }

        if (strategy > 3) {
            cmd[130] = String.format("%02X", strategy);
        } else {
            cmd[130] = String.format("%02X", lengthPwd2);
        }

        for (int i = 0; i < 22; i++) {
            if (i < lengthPwd3) {
                cmd[131 + i] = String.format("%02X", pwd3_string[i]);
            } else {
                cmd[131 + i] = "00";
            }
        }

        cmd[153] = String.format("%02X", lengthPwd3);

        // 154 two-character entries give 308 hex characters; with the CRC appended, 312
        // characters, or 156 bytes, are written.
        StringBuffer stringBuffer = new StringBuffer();
        for (String cmdNode : cmd) {
            stringBuffer.append(cmdNode);
        }

        String p_cmd_string = stringBuffer.toString();
        // Only the write is logged here; the device's verdict arrives as a 0A02 frame in the read
        // callback, which then calls postPwd.
        bluetoothLeDeviceA.writeBuffer(p_cmd_string + crc, new OnWriteCallback() {

            @Override
            public void onSuccess() {
                Log.e(tag, "write data success:state");
            }

            @Override
            public void onFailed(int status) {
                Log.e(tag, "write data faile-----state" + status);
            }
        });
    }

    /**
     * Sends the time_task broadcast with cancel "0" before a device exchange and "1" once its
     * reply or write error is handled; the receiver is registered elsewhere.
     */
    private void sendBroadcastToTimer(String cancel) {
        Intent intent = new Intent("time_task");
        intent.putExtra("cancel", cancel);
        sendBroadcast(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pc_pwd_add2;
    }

    @Override
    protected void unInit() {

    }

    /**
     * Single handler for back, post, title refresh and the two input-mode panels, dispatched on
     * the view id.
     */
    @OnClick({R.id.pc_back, R.id.btn_post_pwd, R.id.tv_pc_add_lock_refresh, R.id.ll_pc_add_mode_both, R.id.ll_pc_add_mode_single})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            // Choosing both modes sets input type 4 for unit banks and 1 for non-bank entries; for
            // personal banks this panel is invisible and inputType keeps its value.
            case R.id.ll_pc_add_mode_both:
                if (isBank) {
                    if (bankType == 3) {//单位
                        inputType = 4;
                    }
                } else {
                    inputType = 1;
                }
                llPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddModeBoth1.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddModeBoth2.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvPcAddModeSingle1.setTextColor(getResources().getColor(R.color.textcolor));
                tvPcAddModeSingle2.setTextColor(getResources().getColor(R.color.grey_66));
                if (isBank) {
                    tv_flag2.setBackgroundResource(R.drawable.recommend_selected);
                    tv_flag2.setTextColor(getResources().getColor(R.color.green_96));
                } else {
                    tv_flag.setBackgroundResource(R.drawable.recommend_unselected);
                    tv_flag.setTextColor(getResources().getColor(R.color.grey_66));
                }
                break;
            // Choosing the single mode sets input type 3 for personal banks, 5 for unit banks and
            // 0 for non-bank entries.
            case R.id.ll_pc_add_mode_single:
                if (isBank) {
                    if (bankType == 2) {//个人
                        inputType = 3;
                    } else if (bankType == 3) {
                        inputType = 5;
                    }
                } else {
                    inputType = 0;
                }
                llPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddModeSingle1.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddModeSingle2.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_unselected);
                tvPcAddModeBoth1.setTextColor(getResources().getColor(R.color.textcolor));
                tvPcAddModeBoth2.setTextColor(getResources().getColor(R.color.grey_66));
                if (isBank) {
                    tv_flag2.setBackgroundResource(R.drawable.recommend_unselected);
                    tv_flag2.setTextColor(getResources().getColor(R.color.grey_66));
                } else {
                    tv_flag.setBackgroundResource(R.drawable.recommend_selected);
                    tv_flag.setTextColor(getResources().getColor(R.color.green_96));
                }
                break;
            // Refresh re-sends the title request only when Bluetooth is connected; the reply
            // reruns the whole title-to-lookup chain.
            case R.id.tv_pc_add_lock_refresh:
                if (!checkBle()) return;
                getAppTitle();
                break;
            case R.id.btn_post_pwd:
                if (!checkBle()) return;
                // The field set read depends on the finance layout, then on tax mode; non-finance
                // entries always send empty second and third passwords.
                isAddPwd = true;

                if (isFinance) {
                    pwd = etAddFinancePwd.getText().toString();
                    pwd2 = etAddFinancePwd2.getText().toString();
                    pwd3 = etAddFinancePwd3.getText().toString();
                    account = etAddFinanceAccount.getText().toString();
                } else if (isTax) {
                    pwd = etAddLockPwd.getText().toString();
                    pwd2 = "";
                    pwd3 = "";
                    account = etAddAccount.getText().toString();
                    if (etAddTax.getVisibility() == View.VISIBLE) {
                        taxSerial = etAddTax.getText().toString();
                    } else {
                        taxSerial = "";
                    }
                } else {
                    pwd = etAddLockPwd.getText().toString();
                    pwd2 = "";
                    pwd3 = "";
                    account = etAddAccount.getText().toString();
                }

                String app = etAddTitle.getText().toString();

                // The account and software name are required for every client type; these checks
                // run before any client-specific rule.
                if (account.length() == 0) {
                    ToastUtils.show(this, "请输入账号");
                    return;
                }

                if (app.length() == 0) {
                    ToastUtils.show(this, "请输入软件名称");
                    return;
                }

                appName = app;

                // A PC or host entry goes through the full checks and then checkData; nothing is
                // written to the device until the id-8 response arrives.
                if (rbPc.isChecked() || rbHost.isChecked()) {
                    if (isTitleEmpty) {
                        showDialog();
                        return;
                    }

                    if (pwd.length() == 0) {
                        ToastUtils.show(this, "请输入密码");
                        return;
                    }

                    // Password length is checked in characters, 6 to 22; setPwd later cuts the
                    // byte form to 22 bytes.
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

                    // The title must match the chosen client: a "{" title with PC checked, or a
                    // plain title with host checked, asks for a refresh instead of sending.
                    if (TextUtils.isEmpty(pcTitle)) {
                        ToastUtils.show(this, "请刷新登录入口");
                        return;
                    } else {
                        if ((pcTitle.startsWith("{") && rbPc.isChecked()) || (!pcTitle.startsWith("{") && rbHost.isChecked())) {
                            ToastUtils.show(this, "请刷新登录入口");
                            return;
                        }
                    }
                    // Bank entries need a mode choice; inputType is still -1 if neither panel was
                    // picked and isBank did not preset 4.
                    if (isBank) {
                        if (inputType == -1) {
                            ToastUtils.show(this, "请选择指纹识别输入");
                            return;
                        }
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

                    // A visible taxpayer field must hold 15 or 18 characters. The account is
                    // capped at 22 bytes because the tax frame layout leaves 22 of its 40 account
                    // bytes after the number.
                    if (isTax) {
                        if (etAddTax.getVisibility() == View.VISIBLE) {
                            if (!(taxSerial.length() == 18 || taxSerial.length() == 15)) {
                                ToastUtils.show(this, "请输入正确的纳税人识别号");
                                return;
                            }
                        }
                        if (account.getBytes().length > 22) {
                            ToastUtils.show(this, "账号不能超过22个字符");
                            return;
                        }
                    }
                    checkData();
                } else if (rbApp.isChecked()) {
                    if (pwd.length() == 0) {
                        ToastUtils.show(this, "请输入密码");
                        return;
                    }
                    pwdStatus = "1";
                    isPostMem = true;
                    getHostURL4App(appName);
                }

                break;
            case R.id.pc_back:
                finish();
                break;
        }
    }

    /**
     * The finance layout is used only when the title payload is exactly 41 bytes and byte 40
     * equals 1; currentTitle must already be set, as it is in the title reply path.
     */
    private void IsFinance() {
        byte[] finance = currentTitle;
        if (finance.length == 41) {
            if (finance[40] == 1) {
                isFinance = true;
            } else {
                isFinance = false;
            }
        } else {
            isFinance = false;
        }
        if (isFinance) {
            llFinance.setVisibility(View.VISIBLE);
            ll_no_finance.setVisibility(View.GONE);
        } else {
            llFinance.setVisibility(View.GONE);
            ll_no_finance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For PC or host entries a "{…}" title is split off as a URL by dropping its first and last
     * character ("{abc}" gives "abc") and selects the host button; otherwise the PC button is
     * selected. If both URL and title end up empty, only a toast is shown and no request is sent.
     */
    private void getHostURL4App(String app) {
        String url = "";
        if (!isApp) {
            if (app.startsWith("{")) {
                url = app.substring(1, app.length() - 1);
                app = "";
                rbHost.setChecked(true);
            } else {
                rbPc.setChecked(true);
            }
        } else {
            llPcAddMode.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(app)) {
            ToastUtils.show(this, "请查看晨帆客户端是否开启");
            return;
        }
        TAG = 9;
        String uri = String.format(NetField.TESTSERVICES, "devicePwd/getAppInfoByHostUrlOrTitle");
        Map param = new HashMap();
        param.put("hostUrl", url);
        param.put("title", app);
        OkHttpUtils.get().params(param).addHeader("loginToken", equipment_id).url(uri).id(TAG).build().execute(new MyStringCallback());
        Log.v("发送:", uri + "--" + param.toString());
    }

    /**
     * Strategies 1, 4 and 7 make a personal bank, with the both-mode panel invisible; 2, 3, 5, 6,
     * 8 and 9 make a unit bank. Any other value clears the bank mode and hides the mode row for
     * host entries.
     */
    private void isBank() {
        switch (strategy) {
            case 1:
            case 4:
            case 7:
                isBank = true;
                bankType = 2;
                llPcAddMode.setVisibility(View.VISIBLE);
                llPcAddModeBoth.setVisibility(View.INVISIBLE);
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                isBank = true;
                bankType = 3;
                llPcAddMode.setVisibility(View.VISIBLE);
                llPcAddModeBoth.setVisibility(View.VISIBLE);
                break;
            default:
                bankType = -1;
                isBank = false;
                if (rbHost.isChecked()) {
                    llPcAddMode.setVisibility(View.GONE);
                }
                break;
        }
        // A unit bank presets the both-mode panel and input type 4; a non-bank finance entry
        // presets the single panel and input type 0. This is why a bank post can pass the
        // inputType check without a tap.
        if (isBank) {
            tv_flag.setVisibility(View.INVISIBLE);
            tv_flag2.setVisibility(View.VISIBLE);
            if (bankType == 3) {
                tv_flag2.setBackgroundResource(R.drawable.recommend_selected);
                tv_flag2.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddModeBoth.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddModeBoth1.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddModeBoth2.setTextColor(getResources().getColor(R.color.green_96));
                inputType = 4;
            }
        } else {
            if (isFinance) {
                tv_flag.setVisibility(View.VISIBLE);
                tv_flag2.setVisibility(View.INVISIBLE);
                tv_flag.setBackgroundResource(R.drawable.recommend_selected);
                tv_flag.setTextColor(getResources().getColor(R.color.green_96));
                llPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_selected);
                tvPcAddModeSingle1.setTextColor(getResources().getColor(R.color.green_96));
                tvPcAddModeSingle2.setTextColor(getResources().getColor(R.color.green_96));
                inputType = 0;
            } else {
                tv_flag.setVisibility(View.INVISIBLE);
                tv_flag2.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Tax mode needs 税务局 in the app name and no 自然人; "某某税务局" turns it on and "自然人税务局" leaves it
     * off.
     */
    private void isTax(String app) {
        boolean contains = app.contains("税务局");
        boolean contains1 = app.contains("自然人");
        if (contains && !contains1) {
            isTax = true;
            rg_tax.setVisibility(View.VISIBLE);
            etAddTax.setVisibility(View.VISIBLE);
            etAddAccount.setHint("居民身份证号/手机号/用户名");
        } else {
            isTax = false;
            rg_tax.setVisibility(View.GONE);
            etAddTax.setVisibility(View.GONE);
            etAddAccount.setHint("请输入账号");
        }
    }

    /**
     * Registers the entry with the server; request id 5, whose success response closes the screen
     * with RESULT_OK.
     */
    private void postPwd() {
        TAG = 5;
        String uri = String.format(NetField.TESTSERVICES, "devicePwd/addPwd");
        Map param = new HashMap();
        param.put("appName", appName);
        // The server gets the same 18-character taxpayer prefix that setPwd put in the frame: the
        // number as entered when it has 18 characters, "***" after a 15-character number, or
        // eighteen '*' when it is empty.
        if (isTax) {
            if (!TextUtils.isEmpty(taxSerial)) {
                if (taxSerial.length() == 18) {
                    param.put("account", AESUtil.AES_Encrypt(taxSerial + account, user_id, "ECB"));
                } else {//15位完全未知
                    param.put("account", AESUtil.AES_Encrypt(taxSerial + "***" + account, user_id, "ECB"));
                }
            } else {
                param.put("account", AESUtil.AES_Encrypt("******************" + account, user_id, "ECB"));
            }
        } else {
            param.put("account", AESUtil.AES_Encrypt(account, user_id, "ECB"));
        }
        // The passwords are encrypted with a fixed key decoded from a Base64 constant, while the
        // account is encrypted with user_id as key.
        String aes = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), 0));
        param.put("pwd", AESUtil.AES_Encrypt(pwd, aes, "ECB"));
        param.put("deviceCode", deviceCode);
        param.put("userId", user_id);
        param.put("status", pwdStatus);
        param.put("inputType", String.valueOf(inputType));

        if (isFinance) {
            param.put("otherPwd", AESUtil.AES_Encrypt(pwd2 + "_" + pwd3, aes, "ECB"));
        }

        // Type "1" is a PC or host entry with no matched app, "3" one with a matched appId, and
        // "2" an app entry; an unmatched app entry sends isCustom instead of appId.
        if (!isApp && selected == -1) {
            param.put("appId", "");
            param.put("type", "1");
            param.put("pcTitle", pcTitle);
        } else if (!isApp && selected >= 0) {
            param.put("appId", appId);
            param.put("type", "3");
            param.put("pcTitle", pcTitle);
        } else if (isApp) {
            if (selected == -1) {
                param.put("isCustom", "1");
            } else {
                param.put("appId", appId);
            }
            param.put("type", "2");
        }


        OkHttpUtils.post().params(param).addHeader("loginToken", equipment_id).url(uri).id(TAG).build().execute(new MyStringCallback());
        Log.v("发送:", uri + "--" + param.toString());
    }

    /**
     * Asks the server whether an account is already bound for this app (request id 8); the
     * response decides between a replace prompt and a direct device write. The type rules match
     * postPwd's.
     */
    private void checkData() {
        TAG = 8;
        String uri = String.format(NetField.TESTSERVICES, "devicePwd/checkData");
        Map param = new HashMap();
        if (!isApp && selected == -1) {
            param.put("type", "1");
            param.put("newPCTitle", pcTitle);
        } else if (!isApp && selected >= 0) {
            param.put("type", "3");
            param.put("newPCTitle", pcTitle);
        } else if (isApp) {
            param.put("type", "2");
            param.put("newPCTitle", "");
        }
        param.put("newAppName", appName);
        param.put("newAccount", AESUtil.AES_Encrypt(account, user_id, "ECB"));
        param.put("deviceCode", deviceCode);
        OkHttpUtils.post().params(param).addHeader("loginToken", equipment_id).url(uri).id(TAG).build().execute(new MyStringCallback());

        Log.v("发送:", uri + "--" + param.toString());
    }

    /**
     * Request code 1 is PCFastAddPwd2Ac, started from the multiport prompt. Its selection is
     * passed on with selectedChanged, or a plain RESULT_OK is returned when it sent no data; this
     * screen closes in both cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                List<AppPwdBean.AppPwd> result = (List<AppPwdBean.AppPwd>) data.getSerializableExtra("selected");
                Intent intent = new Intent();
                intent.putExtra("selected", (Serializable) result);
                intent.putExtra("selectedChanged", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Routes every server reply by the id of the request it answers: 5 addPwd, 8 checkData, 9 app
     * lookup.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(PCAddPwdAc2.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            // Only code 200 reaches the id dispatch; 500103 hands offlineTime to
            // Offline.LoginOffline, and any other code shows the server message.
            if (reponse.getRetCode() == 200) {
                if (id == 5) {
                    ToastUtils.show(PCAddPwdAc2.this, "添加成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (id == 8) {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject data = object.getJSONObject("data");
                        int exist = data.getInt("exist");//1已有绑定
                        // exist equal to 1 asks whether to replace the bound account. Accepting
                        // writes to the device with status "0", and declining posts to the server
                        // only, with status "1".
                        if (exist == 1) {
                            new FingerDialog(PCAddPwdAc2.this, "提示", "同一应用仅支持一个账号指纹登录是否将该应用账号替换原有账号", false) {
                                @Override
                                public void ok() {
                                    pwdStatus = "0";
                                    sendBroadcastToTimer("0");
                                    setPwd(pwd, pwd2, pwd3);
                                    dismiss();
                                }

                                @Override
                                public void cancel1() {
                                    super.cancel();
                                    pwdStatus = "1";
                                    postPwd();
                                }
                            }.show();
                        } else {
                            pwdStatus = "0";
                            sendBroadcastToTimer("0");
                            setPwd(pwd, pwd2, pwd3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (id == 9) {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject data = object.getJSONObject("data");
                        // App-entry lookup: appId and selected are set from data.data.id when
                        // present, otherwise selected is -1; then the flag is cleared and postPwd
                        // runs.
                        if (isPostMem) {
                            if (!data.isNull("data") && !data.getJSONObject("data").isNull("id")) {
                                JSONObject data_data = data.getJSONObject("data");
                                appId = data_data.getString("id");
                                selected = 1;
                            } else {
                                selected = -1;
                            }
                            isPostMem = false;
                            postPwd();
                        } else {
                            if (!data.isNull("data") && !data.getJSONObject("data").isNull("app_name")) {
                                JSONObject data_data = data.getJSONObject("data");
                                String name = data_data.getString("app_name");
                                appId = data_data.getString("id");
                                android_jump = data_data.getString("android_jump");
                                String strategy_temp = data_data.getString("strategy");
                                String appInfoType = data_data.getString("appInfoType");
                                // A strategy that is empty or contains "_" counts as 0; any other
                                // value is parsed as an integer.
                                if (!TextUtils.isEmpty(strategy_temp) && !strategy_temp.contains("_")) {
                                    strategy = Integer.valueOf(strategy_temp);
                                } else {
                                    strategy = 0;
                                }

                                selected = 1;
                                // isBank runs first because the next line reads isBank: a bank
                                // match clears a title containing "/", and any other match shows
                                // the server's app name.
                                isBank();
                                if (isBank && etAddTitle.getText().toString().contains("/")) {
                                    etAddTitle.setText("");
                                } else {
                                    etAddTitle.setText(name);
                                }

                                isTax(name);

                                // A multiport app is not added here; the prompt offers only "下一步",
                                // which opens PCFastAddPwd2Ac with this record, and its result
                                // comes back through onActivityResult.
                                if (appInfoType.equals("multiport")) {
                                    AppPwdBean.AppPwd pwd = GsonUtil.GsonToBean(data_data.toString(), AppPwdBean.AppPwd.class);
                                    pwd.setId(appId);
                                    FingerDialog fingerDialog = new FingerDialog(PCAddPwdAc2.this, "提示", "该应用请点击“下一步”直接添加", false) {
                                        @Override
                                        public void ok() {
                                            Intent intent = new Intent(PCAddPwdAc2.this, PCFastAddPwd2Ac.class);
                                            List<AppPwdBean.AppPwd> list = new ArrayList<>();
                                            list.add(pwd);
                                            intent.putExtra("deviceCode", deviceCode);
                                            intent.putExtra("selected", (Serializable) list);
                                            startActivityForResult(intent, 1);
                                        }

                                        @Override
                                        public void cancel1() {
                                            super.cancel();
                                            dismiss();
                                        }
                                    };
                                    fingerDialog.setOkText("下一步");
                                    fingerDialog.setCancelTextInVisible();
                                    fingerDialog.show();
                                }
                            } else {
                                // When no app matched, a finance entry still gets the single mode
                                // preselected with input type 0, since isBank never ran for it.
                                if (isFinance) {
                                    tv_flag.setVisibility(View.VISIBLE);
                                    tv_flag2.setVisibility(View.INVISIBLE);
                                    tv_flag.setBackgroundResource(R.drawable.recommend_selected);
                                    tv_flag.setTextColor(getResources().getColor(R.color.green_96));
                                    llPcAddModeSingle.setBackgroundResource(R.drawable.account_pwd_selected);
                                    tvPcAddModeSingle1.setTextColor(getResources().getColor(R.color.green_96));
                                    tvPcAddModeSingle2.setTextColor(getResources().getColor(R.color.green_96));
                                    inputType = 0;
                                }
                                selected = -1;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (reponse.getRetCode() == 500103) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject data = object.getJSONObject("data");
                    String offlineTime = data.getString("offlineTime");
                    Offline.LoginOffline(PCAddPwdAc2.this, offlineTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PCAddPwdAc2.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shown when the device returned an empty title; it only explains the refresh step and sends
     * nothing.
     */
    private void showDialog() {
        new ConformDialog(this, "提示", "请确认电脑相关登录界面和“晨帆客户端“都已打开，点击“刷新”按钮获取登录入口") {
            @Override
            public void ok() {
                dismiss();
            }
        }.show();
    }

    private boolean checkBle() {
        // Connection state 0 or a disabled adapter blocks the action with a one-button prompt;
        // callers return when this gives false.
        if (bluetoothLeDeviceA.getmConnectionState() == 0 || !bluetoothLeDeviceA.isEnable()) {
            FingerDialog fingerDialog1 = new FingerDialog(this, "提示", "蓝牙未连接，该操作需要连接蓝牙", false) {
                @Override
                public void ok() {
                    super.ok();
                    dismiss();
                }
            };
            fingerDialog1.setCancelTextInVisible();
            fingerDialog1.show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in setListener, which init calls once.
        unregisterReceiver(wifiReceiver);
    }

    // 用于密码输入框的输入过滤
    private void setProhibitEmoji(EditText et) {
        // setFilters replaces any filters the field already had, so these two filters are the only
        // ones active afterwards.
        InputFilter[] filter = {InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilter4Y05(this)};
        et.setFilters(filter);
    }

    // 用于账号输入框的输入过滤
    private void setProhibitEmoji2(EditText et) {
        InputFilter[] filter = {InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilter4Y05Account(this)};
        et.setFilters(filter);
    }

}
