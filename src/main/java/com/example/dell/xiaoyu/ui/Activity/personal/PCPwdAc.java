/*
 * Keeps a local copy of the lock's password list and changes it in two steps: a command to the
 * lock first where the lock is involved, then the server call. getPwd loads every entry into all,
 * keeps the entry with an empty app name as lockScreen, and showList filters all into shown for
 * the checked tab. Lock commands are written through the shared BluetoothLeDeviceA. The lock's
 * answer arrives in the reader that setListener installs, and on success that reader calls
 * saveLockPwd, postPwd, delPwd or updateAutoLock. MyStringCallback reads the reply according to
 * the shared TAG and reloads the list after any successful change, so the screen always redraws
 * from the server's copy. pending, pendingPwd, pcTitle and offTime must be set before a command is
 * written, because the answer handler reads them later.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.example.dell.xiaoyu.ui.Activity.bluetooth.CMDUtils;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteErrorCallback;
import com.example.dell.xiaoyu.ui.adapter.PcPwdAdapter;
import com.example.dell.xiaoyu.ui.other.CRC;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码本: the passwords a lock keeps for the computer and the phone (deviceCode, or the current
 * lock), in two tabs, fingerprint login and memo. From here the computer's own login password is
 * set, changed or removed on the lock (with its auto lock time), memos and computer passwords are
 * added in place, the quick add and the import from other locks or backups are opened, and a
 * password opens its detail screen. Opened by the gesture screens (extras deviceCode and
 * isLockScreen, which opens the login password editor at once) and from the home screen.
 */
public class PCPwdAc extends BaseActivity implements PcPwdAdapter.OnItemClickListener {
    private static final String tag = PCPwdAc.class.getSimpleName();
    /**
     * None of these request codes is checked when a screen returns. Any RESULT_OK reloads the
     * list.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_DETAIL = 2;
    private static final int REQUEST_IMPORT = 3;
    /** What the lock's answer to a set (0A02) or delete (0A03) command finishes. */
    private static final int LOCK_PWD = 1;
    private static final int PC_PWD = 2;

    @BindView(R.id.pc_recycler_view)
    RecyclerView recyclerview;
    @BindView(R.id.ly_null_pc)
    LinearLayout lyNullPc;
    @BindView(R.id.pc_add_edit)
    TextView pcAddEdit;
    @BindView(R.id.pc_add_pwd)
    ImageView pcAddPwd;
    @BindView(R.id.pc_pwd_title)
    TextView title;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.tv_add_lock_title)
    TextView tvAddLockTitle;
    @BindView(R.id.et_add_lock)
    EditText etAddLock;
    @BindView(R.id.cb_add_lock_visible)
    CheckBox cbAddLockVisible;
    @BindView(R.id.tv_add_lock_tips)
    TextView tvAddLockTips;
    @BindView(R.id.ll_pc_add_lock)
    LinearLayout llAddLockTips;
    @BindView(R.id.rb_host)
    RadioButton rbHost;
    @BindView(R.id.rb_pc)
    RadioButton rbPc;
    @BindView(R.id.rb_app)
    RadioButton rbApp;
    @BindView(R.id.et_add_title)
    ClearableEditText etAddTitle;
    @BindView(R.id.app_tag_gridView)
    RecyclerView appTagGridView;
    @BindView(R.id.et_add_account)
    ClearableEditText etAddAccount;
    @BindView(R.id.et_add_lock_pwd)
    ClearableEditText etAddLockPwd;
    @BindView(R.id.app_add_pwd_view)
    LinearLayout appAddPwdView;
    @BindView(R.id.edit_layout2)
    RelativeLayout editLayout2;
    @BindView(R.id.tv_pc_add_lock_name)
    TextView tvPcAddLockName;
    @BindView(R.id.et_pc_add_account)
    ClearableEditText etPcAddAccount;
    @BindView(R.id.et_pc_add_lock_pwd)
    ClearableEditText etPcAddLockPwd;
    @BindView(R.id.cb_add_lock_pwd_visible)
    CheckBox cbAddLockPwdVisible;
    @BindView(R.id.cb_pc_add_lock_pwd_visible)
    CheckBox cbPcAddLockPwdVisible;
    @BindView(R.id.pc_add_pwd_view)
    LinearLayout pcAddPwdView;
    @BindView(R.id.sw_edit_lock_screen)
    Switch sw_lock_screen;
    @BindView(R.id.pc_pwd_delete)
    Button pcPwdDelete;
    @BindView(R.id.sw_offscreen)
    Switch swOffscreen;
    @BindView(R.id.sw_lockScreen)
    Switch swLockScreen;
    @BindView(R.id.tv_offscreen_time)
    TextView tvOffscreenTime;
    @BindView(R.id.ll_offscreen)
    LinearLayout llOffscreen;
    @BindView(R.id.line_offscreen)
    View lineOffscreen;
    @BindView(R.id.re_offscreen_time)
    RelativeLayout reOffscreenTime;
    @BindView(R.id.pc_pwd_tip)
    TextView tips;
    @BindView(R.id.pc_pwd_tips_ll)
    RelativeLayout pcTipsLl;
    @BindView(R.id.pc_pwd_add_instruction)
    TextView pcAddIns;
    @BindView(R.id.rl_screen_lock)
    RelativeLayout rlScreenLock;
    @BindView(R.id.re_offscreen)
    RelativeLayout reOffscreen;
    @BindView(R.id.pc_import)
    TextView pcImport;
    @BindView(R.id.rb_finger)
    RadioButton rbFinger;
    @BindView(R.id.rb_men)
    RadioButton rbMen;

    /**
     * This is the lock whose passwords are shown. It falls back to lock_id when the intent carries
     * none, and it is also the device that WIFIReceiver connects to.
     */
    private String deviceCode;
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    private WIFIReceiver wifiReceiver;
    private PcPwdAdapter adapter;
    /** Every password of the lock, and the ones the chosen tab shows. */
    private final List<AppPwdBean.AppPwd> all = new ArrayList<>();
    private final List<AppPwdBean.AppPwd> shown = new ArrayList<>();
    /** The computer's own login password (empty app name), null when the lock has none. */
    private AppPwdBean.AppPwd lockScreen;
    /**
     * Toggled by the edit button. It decides whether the adapter shows its edit state, and the
     * button reads "完成" while this is true.
     */
    private boolean editing;
    /**
     * This is consumed once. The first successful list load opens the login password editor and
     * then clears the flag, so later reloads do not open it again.
     */
    private boolean isLockScreen;
    /**
     * Holds the 16-byte challenge from the lock's 0104 answer as hex, between the verifySecret
     * call and the lock's 0105 reply.
     */
    private String tempSecret;
    /** LOCK_PWD or PC_PWD: which form the lock's answer finishes. */
    private int pending;
    /**
     * Keeps the typed password until the lock confirms the 0A02 command. It is then encrypted and
     * sent to the server.
     */
    private String pendingPwd;
    /** The computer's window title as the lock reported it (0A01), for a computer password. */
    private byte[] currentTitle;
    /**
     * A title starting with "{" is treated as the host entry and any other title as the computer
     * entry. readTitle picks the radio button to match, and addPwd refuses a mismatch.
     */
    private String pcTitle;
    /**
     * This is the minutes value last written to the lock. updateAutoLock sends it to the server
     * after the lock confirms, and showLockScreen resets it from the stored entry.
     */
    private int offTime;
    /** The app's key for passwords. */
    private String key;
    /** Which request MyStringCallback answers: 1 list, 2 added, 3 deleted, 4 auto lock time, 5 changed. */
    private int TAG;

    @Override
    protected int getLayout() {
        return R.layout.activity_pc_pwd;
    }

    @Override
    protected void init() {
        // The lock_id fallback is what the home screen relies on, because it opens this screen
        // without a deviceCode.
        deviceCode = getIntent().getStringExtra("deviceCode");
        if (TextUtils.isEmpty(deviceCode)) {
            deviceCode = lock_id;
        }
        isLockScreen = getIntent().getBooleanExtra("isLockScreen", false);
        key = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the shown list. showList refills that same instance and then passes
        // it to update, so it must never be replaced with a new list.
        adapter = new PcPwdAdapter(this, this, shown);
        recyclerview.setAdapter(adapter);

        CompoundButton.OnCheckedChangeListener tab = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each radio button reports both being unchecked and being checked. Acting only on
                // the checked one filters the list once per tab switch.
                if (isChecked) {
                    showList();
                }
            }
        };
        rbFinger.setOnCheckedChangeListener(tab);
        rbMen.setOnCheckedChangeListener(tab);
        rbApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The phone-app form and the computer form share one dialog. Checking rbApp shows
                // only the app fields, and checking either computer option shows the computer
                // fields.
                appAddPwdView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                pcAddPwdView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        visible(cbAddLockVisible, etAddLock);
        visible(cbAddLockPwdVisible, etAddLockPwd);
        visible(cbPcAddLockPwdVisible, etPcAddLockPwd);
        swLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only switching the login row on opens the editor. Switching it off is handled
                // through the adapter's onCheck, which asks before deleting.
                if (swLockScreen.isChecked()) {
                    showLockEditor();
                }
            }
        });
        swOffscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching auto lock on always starts at 5 minutes, and switching it off sends 0
                // ("never"). A different time is then picked from the time row.
                writeAutoLock(swOffscreen.isChecked() ? 5 : 0);
            }
        });
        setProhibitEmoji(etAddLock);
        setProhibitEmoji(etAddLockPwd);
        setProhibitEmoji(etPcAddLockPwd);
        setProhibitEmoji2(etAddAccount);
        setProhibitEmoji2(etPcAddAccount);

        // The Bluetooth object is one shared instance. The read and write-error listeners are only
        // installed in onResume, which runs after this init.
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(this);
        listenForLock();
        // The list is loaded last, after the adapter and views are ready, because its reply fills
        // them.
        getPwd();
    }

    /** The lock answers the screen in front, so the listeners are set again on return. */
    @Override
    protected void onResume() {
        super.onResume();
        setListener();
    }

    @Override
    protected void unInit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered in init by listenForLock, so it is removed here when the
        // screen goes away.
        unregisterReceiver(wifiReceiver);
    }

    /** Shows the password of the field while the box is checked. */
    private void visible(CheckBox box, final EditText field) {
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                field.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                field.setSelection(field.getText().length());
            }
        });
    }

    private void setListener() {
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(final byte[] result) {
                // Every answer starts with two command bytes, then two length bytes, then the
                // data. For example, length bytes 00 10 give 16, so data is bytes 4 through 19.
                byte[] lengthBytes = {result[2], result[3]};
                final int length = Integer.parseInt(HexUtil.bytesToHex(lengthBytes), 16);
                final byte[] data = Arrays.copyOfRange(result, 4, 4 + length);
                // The answer is handled inside runOnUiThread, because the branches below touch
                // views, toasts and the form fields.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result[0] == 0x0A && result[1] == 0x01) {
                            readTitle(data);
                        } else if (result[0] == 0x0A && result[1] == 0x02) {
                            // Each answer to a command sent by this screen sends "1" to the
                            // time_task receiver, matching the "0" sent before the write.
                            sendBroadcastToTimer("1");
                            if (data[0] == 0x01) {
                                // pending tells the two 0A02 senders apart. LOCK_PWD continues
                                // with the server save of the login password. PC_PWD posts the
                                // computer password as a fingerprint entry (status "0"), and it
                                // reads the account from the form as it is now, so the form must
                                // stay unchanged until the lock answers.
                                if (pending == LOCK_PWD) {
                                    saveLockPwd();
                                } else {
                                    postPwd(AESUtil.AES_Encrypt(etPcAddAccount.getText().toString(), user_id, "ECB"),
                                            pendingPwd, 1, "0", pcTitle, pcTitle);
                                }
                            } else {
                                ToastUtils.show(PCPwdAc.this, "设置失败，密码数量超过上限");
                            }
                        } else if (result[0] == 0x0A && result[1] == 0x03) {
                            sendBroadcastToTimer("1");
                            if (data[0] == 0x01) {
                                // The only 0A03 this screen sends is the login password delete.
                                // Its server record is therefore lockScreen, which
                                // confirmDeleteLockPwd has already checked is not null.
                                delPwd(lockScreen.getId());
                            } else {
                                ToastUtils.show(PCPwdAc.this, "删除失败");
                            }
                        } else if (result[0] == 0x0A && result[1] == 0x07) {
                            sendBroadcastToTimer("1");
                            if (data[0] == 0x01) {
                                updateAutoLock();
                            } else {
                                ToastUtils.show(PCPwdAc.this, "设置失败");
                            }
                        } else if (result[0] == 0x01 && result[1] == 0x04) {
                            // The verification challenge is accepted only when it is exactly 16
                            // bytes long. It is echoed back as hex for the lock to confirm with
                            // 0105.
                            if (length == 16) {
                                tempSecret = HexUtil.bytesToHex(data);
                                bluetoothLeDeviceA.verifySecret(tempSecret);
                            } else {
                                ToastUtils.show(PCPwdAc.this, "验证失败");
                            }
                        } else if (result[0] == 0x01 && result[1] == 0x05) {
                            if (data[0] == 0x01) {
                                // After a confirmed secret, the ble_connect_ok broadcast reaches
                                // the WIFIReceiver registered in listenForLock.
                                bluetoothLeDeviceA.setTempSecret(tempSecret);
                                sendBroadcastToTimer("1");
                                sendBroadcast(new Intent("ble_connect_ok"));
                            } else {
                                bluetoothLeDeviceA.setTempSecret("");
                                ToastUtils.show(PCPwdAc.this, "验证失败");
                            }
                        }
                    }
                });
            }
        });
        bluetoothLeDeviceA.setOnWriteErrorListener(new OnWriteErrorCallback() {
            @Override
            public void onWriteError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed write would otherwise leave the "0" sent to time_task without
                        // its matching "1", so the "1" is sent here as well.
                        ToastUtils.show(PCPwdAc.this, "发送数据失败");
                        sendBroadcastToTimer("1");
                    }
                });
            }
        });
    }

    /** Links to the vault's lock when Bluetooth comes on or a screen asks for it. */
    private void listenForLock() {
        // The receiver is built with the shared Bluetooth object and this screen's deviceCode.
        // That lets it connect to this lock on Bluetooth state changes and on the ble_connect and
        // ble_connect_ok broadcasts.
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, deviceCode);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction("ble_connect");
        intentFilter.addAction("ble_connect_ok");
        registerReceiver(wifiReceiver, intentFilter);
    }

    @OnClick({R.id.pc_back, R.id.pc_add_edit, R.id.pc_add_pwd, R.id.pc_import, R.id.pc_pwd_instruction,
            R.id.pc_pwd_add_instruction, R.id.re_offscreen_time, R.id.pc_pwd_delete, R.id.tv_add_lock_cancel,
            R.id.tv_add_lock_ok, R.id.tv_pc_add_lock_refresh, R.id.tv_add_pwd_ok, R.id.tv_add_pwd_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pc_back:
                finish();
                break;
            case R.id.pc_add_edit:
                editing = !editing;
                if (editing) {
                    adapter.edit();
                } else {
                    adapter.unEdit();
                }
                pcAddEdit.setText(editing ? "完成" : "编辑");
                break;
            case R.id.pc_add_pwd:
                // On the memo tab, the add button opens the in-place form with the phone-app
                // option checked. On the fingerprint tab it opens the quick-add screen instead,
                // whose RESULT_OK reloads the list.
                if (rbMen.isChecked()) {
                    rbApp.setChecked(true);
                    editLayout2.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(this, PCFastAddPwdAc.class);
                    intent.putExtra("deviceCode", deviceCode);
                    startActivityForResult(intent, REQUEST_ADD);
                }
                break;
            case R.id.pc_import:
                Intent intent = new Intent(this, PwdDownloadActivity.class);
                intent.putExtra("device_code", deviceCode);
                startActivityForResult(intent, REQUEST_IMPORT);
                break;
            case R.id.pc_pwd_instruction:
                // Tapping the same help link again hides the tip. Tapping the other link swaps the
                // text and keeps the panel open.
                boolean shownTips = pcTipsLl.getVisibility() == View.VISIBLE && tips.getText().toString().equals(getString(R.string.pc_pwd_instruction));
                tips.setText(R.string.pc_pwd_instruction);
                pcTipsLl.setVisibility(shownTips ? View.GONE : View.VISIBLE);
                break;
            case R.id.pc_pwd_add_instruction:
                boolean shownAdd = pcTipsLl.getVisibility() == View.VISIBLE && tips.getText().toString().equals(getString(R.string.pc_pwd_add_instruction));
                tips.setText(R.string.pc_pwd_add_instruction);
                pcTipsLl.setVisibility(shownAdd ? View.GONE : View.VISIBLE);
                break;
            case R.id.re_offscreen_time:
                // A picked index maps back to its minutes value, so choosing the third item sends
                // writeAutoLock(5).
                final String[] minutes = {"1", "3", "5", "10", "30"};
                String[] names = new String[minutes.length];
                for (int i = 0; i < minutes.length; i++) {
                    names[i] = minutes[i] + "分钟";
                }
                new AlertDialog.Builder(this).setTitle("离开后自动锁屏").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        writeAutoLock(Integer.parseInt(minutes[which]));
                    }
                }).show();
                break;
            case R.id.pc_pwd_delete:
                confirmDeleteLockPwd();
                break;
            case R.id.tv_add_lock_cancel:
                editLayout.setVisibility(View.GONE);
                // Cancelling restores the switches from lockScreen, so a login switch turned on
                // with no password saved goes back off.
                showLockScreen();
                break;
            case R.id.tv_add_lock_ok:
                String pwd = etAddLock.getText().toString();
                if (pwd.length() == 0) {
                    ToastUtils.show(this, "请输入密码");
                    return;
                }
                // This counts characters, not bytes. setPwd copies at most 22 UTF-8 bytes into the
                // lock's password field.
                if (pwd.length() > 22) {
                    ToastUtils.show(this, "密码不能超过22个字符");
                    return;
                }
                if (!checkBle()) return;
                pending = LOCK_PWD;
                pendingPwd = pwd;
                sendBroadcastToTimer("0");
                // The login password goes to the lock with an empty title and an empty account.
                // The empty title marks it as the computer's own login entry.
                setPwd(new byte[0], pwd, "");
                break;
            case R.id.tv_pc_add_lock_refresh:
                if (!checkBle()) return;
                sendBroadcastToTimer("0");
                // This sends the 0A01 command, which asks the lock for the computer's current
                // window title. The answer is handled by readTitle through the 0A01 branch of the
                // reader.
                bluetoothLeDeviceA.writeBuffer("0A01000000000000000000000000000000000000000061A5", new OnWriteCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e(tag, "write data success");
                    }

                    @Override
                    public void onFailed(int state) {
                        Log.e(tag, "write data fail" + state);
                    }
                });
                break;
            case R.id.tv_add_pwd_ok:
                addPwd();
                break;
            case R.id.tv_add_pwd_cancel:
                closeAddForm();
                break;
        }
    }

    /** The in-place form: a memo of a phone app, or a computer password by fingerprint or as memo. */
    private void addPwd() {
        if (rbApp.isChecked()) {
            String app = etAddTitle.getText().toString();
            String account = etAddAccount.getText().toString();
            String pwd = etAddLockPwd.getText().toString();
            if (account.length() == 0) {
                ToastUtils.show(this, "请输入账号");
                return;
            }
            if (app.length() == 0) {
                ToastUtils.show(this, "请输入软件名称");
                return;
            }
            if (!checkPwd(pwd, account)) return;
            // A phone-app memo is type 2 with status "1" and no window title. postPwd adds
            // isCustom for it instead of appId and pcTitle.
            postPwd(AESUtil.AES_Encrypt(account, user_id, "ECB"), pwd, 2, "1", app, null);
            return;
        }
        String account = etPcAddAccount.getText().toString();
        String pwd = etPcAddLockPwd.getText().toString();
        if (account.length() == 0) {
            ToastUtils.show(this, "请输入账号");
            return;
        }
        if (!checkPwd(pwd, account)) return;
        // The computer form needs a title read from the lock, and the checked radio button must
        // match it. A title starting with "{" needs rbHost and any other title needs rbPc;
        // otherwise the user must refresh the title.
        if (TextUtils.isEmpty(pcTitle) || (pcTitle.startsWith("{") && rbPc.isChecked())
                || (!pcTitle.startsWith("{") && rbHost.isChecked())) {
            ToastUtils.show(this, "请刷新登录入口");
            return;
        }
        // With the fingerprint switch off, the computer password is only stored on the server as a
        // memo (status "1"), and the lock is not involved.
        if (!sw_lock_screen.isChecked()) {
            postPwd(AESUtil.AES_Encrypt(account, user_id, "ECB"), pwd, 1, "1", pcTitle, pcTitle);
            return;
        }
        if (!checkBle()) return;
        pending = PC_PWD;
        pendingPwd = pwd;
        sendBroadcastToTimer("0");
        // The title goes as the raw bytes the lock reported, not as the trimmed pcTitle. The lock
        // then gets back the same bytes it sent.
        setPwd(currentTitle, pwd, account);
    }

    private boolean checkPwd(String pwd, String account) {
        if (pwd.length() == 0) {
            ToastUtils.show(this, "请输入密码");
            return false;
        }
        if (pwd.length() > 22) {
            ToastUtils.show(this, "密码不能超过22个字符");
            return false;
        }
        // The 40-character account limit is checked by characters, while setPwd copies at most 40
        // UTF-8 bytes of the account.
        if (account.length() > 40) {
            ToastUtils.show(this, "账号不能超过40个字符");
            return false;
        }
        return true;
    }

    private void closeAddForm() {
        editLayout2.setVisibility(View.GONE);
        // Both forms are cleared every time, so the next opening starts empty whichever option was
        // used.
        etAddTitle.setText("");
        etAddAccount.setText("");
        etAddLockPwd.setText("");
        etPcAddAccount.setText("");
        etPcAddLockPwd.setText("");
    }

    /** The window title the lock read from the computer, zero padded. */
    private void readTitle(byte[] data) {
        sendBroadcastToTimer("1");
        int end = 0;
        // The title ends at the first zero byte, or at the end of the data if there is none. For
        // example, bytes 51 51 00 00 give the two-byte title "QQ".
        while (end < data.length && data[end] != 0) {
            end++;
        }
        currentTitle = Arrays.copyOfRange(data, 0, end);
        pcTitle = new String(currentTitle, StandardCharsets.UTF_8).trim();
        // An empty or blank title means the lock read nothing from the computer. The form then
        // keeps its previous title and radio choice.
        if (pcTitle.isEmpty()) {
            ToastUtils.show(this, "请查看晨帆客户端是否开启");
            return;
        }
        tvPcAddLockName.setText(String.format("登录入口  %s", pcTitle));
        if (pcTitle.startsWith("{")) {
            rbHost.setChecked(true);
        } else {
            rbPc.setChecked(true);
        }
    }

    private void showLockEditor() {
        editLayout.setVisibility(View.VISIBLE);
        etAddLock.setText("");
        // lockScreen decides the mode. With none, the editor sets a new password and shows the
        // tips. With one, it changes the password and shows the delete button.
        tvAddLockTitle.setText(lockScreen == null ? "设置电脑登录密码" : "修改电脑登录密码");
        tvAddLockTips.setText(R.string.pc_pwd_lock_tips);
        llAddLockTips.setVisibility(lockScreen == null ? View.VISIBLE : View.GONE);
        pcPwdDelete.setVisibility(lockScreen == null ? View.GONE : View.VISIBLE);
    }

    private void confirmDeleteLockPwd() {
        if (lockScreen == null) {
            return;
        }
        new FingerDialog(this, "提示", "是否删除电脑登录密码", false) {
            @Override
            public void ok() {
                dismiss();
                // Without a Bluetooth link, the delete is cancelled and the switches are restored.
                // The server record is only deleted after the lock confirms 0A03.
                if (!checkBle()) {
                    showLockScreen();
                    return;
                }
                sendBroadcastToTimer("0");
                deleteOnLock();
            }

            @Override
            public void cancel1() {
                super.cancel1();
                showLockScreen();
            }
        }.show();
    }

    /** The lock's set command (0A02): title, password and account, each zero padded, then CRC16. */
    private void setPwd(byte[] titleBytes, String pwd, String account) {
        // The command is 154 bytes: four header bytes, then 150 bytes of payload (0x96), which is
        // the length the header states. The title takes bytes 4–43, the password 44–65 with its
        // length in 66, and the account 67–106 with its length in 107. The remaining bytes stay
        // zero.
        int[] cmd = new int[154];
        cmd[0] = 0x0A;
        cmd[1] = 0x02;
        cmd[2] = 0x00;
        cmd[3] = 0x96;
        put(cmd, 4, 40, titleBytes);
        byte[] pwdBytes = pwd.getBytes(StandardCharsets.UTF_8);
        put(cmd, 44, 22, pwdBytes);
        cmd[66] = pwdBytes.length;
        byte[] accountBytes = account.getBytes(StandardCharsets.UTF_8);
        put(cmd, 67, 40, accountBytes);
        cmd[107] = accountBytes.length;
        write(cmd);
    }

    /** The lock's delete command (0A03) for the computer's login password: an empty title. */
    private void deleteOnLock() {
        // The 44-byte command is the header plus 40 zero bytes, which is an all-zero title. The 40
        // in byte 3 is that payload length.
        int[] cmd = new int[44];
        cmd[0] = 0x0A;
        cmd[1] = 0x03;
        cmd[2] = 0x00;
        cmd[3] = 40;
        write(cmd);
    }

    private static void put(int[] cmd, int from, int size, byte[] bytes) {
        // Input longer than the field is cut at size bytes. Shorter input leaves the rest of the
        // field at zero, because a new int array starts zeroed.
        for (int i = 0; i < size && i < bytes.length; i++) {
            cmd[from + i] = bytes[i];
        }
    }

    private void write(int[] cmd) {
        StringBuilder hex = new StringBuilder();
        for (int value : cmd) {
            // Bytes from getBytes are signed, so a value such as -28 is masked to E4 to print as
            // two hex digits.
            hex.append(String.format("%02X", value & 0xFF));
        }
        // The CRC is padded on the left to four hex digits. For example, 0x1a2 becomes "01a2", and
        // it is appended after the data.
        String crc = String.format("%4s", Integer.toHexString(CRC.crc16(cmd))).replace(' ', '0');
        bluetoothLeDeviceA.writeBuffer(hex + crc, new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            @Override
            public void onFailed(int state) {
                Log.e(tag, "write data fail" + state);
            }
        });
    }

    /** Minutes of absence after which the lock locks the computer, 0 for never (0A07). */
    private void writeAutoLock(int minutes) {
        // Without a saved login password or a Bluetooth link, nothing is written. The switches are
        // reset from the stored entry, which undoes the switch the user just flipped.
        if (lockScreen == null || !checkBle()) {
            showLockScreen();
            return;
        }
        offTime = minutes;
        sendBroadcastToTimer("0");
        // CMDUtils builds the 0A07 command around the single minutes value. The lock's 0A07 answer
        // then leads to updateAutoLock with the offTime stored above.
        CMDUtils cmdUtils = new CMDUtils(0x0A, 0x07, 0x01, new int[]{minutes});
        bluetoothLeDeviceA.writeBuffer(cmdUtils.getResultData(), new OnWriteCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int state) {
                Log.e(tag, "write data fail" + state);
            }
        });
    }

    private boolean checkBle() {
        // Connection state 0 or a disabled adapter both count as not connected. The dialog then
        // offers only its OK button.
        if (bluetoothLeDeviceA.getmConnectionState() == 0 || !bluetoothLeDeviceA.isEnable()) {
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

    private void sendBroadcastToTimer(String cancel) {
        Intent intent = new Intent("time_task");
        intent.putExtra("cancel", cancel);
        sendBroadcast(intent);
    }

    /** The tab's passwords, or the empty notice. */
    private void showList() {
        shown.clear();
        for (AppPwdBean.AppPwd pwd : all) {
            // Status 0 entries go to the fingerprint tab and all other statuses to the memo tab.
            // The comparison against the tab's checked state picks one side or the other.
            if ((pwd.getStatus() == 0) == rbFinger.isChecked()) {
                shown.add(pwd);
            }
        }
        adapter.update(shown);
        // The empty notice and the list are always opposite, so exactly one of them is visible.
        lyNullPc.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerview.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The login password row when there is none yet, else its auto lock setting. */
    private void showLockScreen() {
        rlScreenLock.setVisibility(lockScreen == null ? View.VISIBLE : View.GONE);
        swLockScreen.setChecked(lockScreen != null);
        llOffscreen.setVisibility(lockScreen == null ? View.GONE : View.VISIBLE);
        lineOffscreen.setVisibility(llOffscreen.getVisibility());
        // The auto lock switch and time row follow the stored entry's auto_lock_time. A value of
        // 0, or no login password at all, turns the switch off and hides the time row.
        offTime = lockScreen == null ? 0 : lockScreen.getAuto_lock_time();
        swOffscreen.setChecked(offTime > 0);
        reOffscreenTime.setVisibility(offTime > 0 ? View.VISIBLE : View.GONE);
        tvOffscreenTime.setText(String.format("%d分钟", offTime));
        adapter.setCheck();
    }

    private void getPwd() {
        TAG = 1;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/findPwdListByDeviceCode");
        Map<String, String> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        OkHttpUtils.get().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
    }

    /** devicePwd/addPwd: the password as the app encrypts it; status 0 fingerprint login, 1 memo. */
    private void postPwd(String account, String pwd, int type, String status, String appName, String title) {
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/addPwd");
        Map<String, String> params = new HashMap<>();
        params.put("appName", appName);
        params.put("account", account);
        params.put("pwd", AESUtil.AES_Encrypt(pwd, key, "ECB"));
        params.put("deviceCode", deviceCode);
        params.put("userId", user_id);
        params.put("status", status);
        params.put("inputType", "-1");
        params.put("type", String.valueOf(type));
        if (type == 2) {
            params.put("isCustom", "1");
        } else {
            params.put("appId", "");
            params.put("pcTitle", title);
        }
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
    }

    /** After the lock took the login password: add it, or change the one there is. */
    private void saveLockPwd() {
        if (lockScreen == null) {
            // A first login password is stored as a fingerprint entry with an empty app name. That
            // empty name is what makes the next list load pick it as lockScreen.
            postPwd("", pendingPwd, 1, "0", "", "");
            return;
        }
        TAG = 5;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/updatePwdById");
        Map<String, String> params = new HashMap<>();
        params.put("id", lockScreen.getId());
        // A changed login password is encrypted with the same key as new entries, so copy can
        // decrypt either one.
        params.put("newPwd", AESUtil.AES_Encrypt(pendingPwd, key, "ECB"));
        params.put("newAPPName", "");
        params.put("newAccount", "");
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
    }

    private void delPwd(String id) {
        TAG = 3;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/delPwdById");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
    }

    private void updateAutoLock() {
        TAG = 4;
        String url = String.format(NetField.TESTSERVICES, "user/modifyY05AutoLock");
        Map<String, String> params = new HashMap<>();
        // The auto lock time is stored on the login password's own record, which is where
        // showLockScreen reads it back from.
        params.put("id", lockScreen.getId());
        params.put("newTime", String.valueOf(offTime));
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getPwd();
        }
    }

    @Override
    public void click(int position) {
        Intent intent = new Intent(this, PCAddPwdDetailAC.class);
        // The entry is passed as an extra, and the detail screen's RESULT_OK reloads the list.
        intent.putExtra("AppPwdBean", shown.get(position));
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void update(int position) {
        // A row with an empty app name is the login password, so it opens the login editor instead
        // of the detail screen.
        if (TextUtils.isEmpty(shown.get(position).getApp_name())) {
            showLockEditor();
        } else {
            click(position);
        }
    }

    /** The switch of the login password row was turned off. */
    @Override
    public void onCheck() {
        confirmDeleteLockPwd();
    }

    @Override
    public void gotoApp(String pcTitle, String androidJump) {
        // An http link opens in a viewer. Anything else is taken as a package name, and
        // getLaunchIntentForPackage returns null when that package is not installed.
        Intent intent = androidJump.startsWith("http") ? new Intent(Intent.ACTION_VIEW, Uri.parse(androidJump))
                : getPackageManager().getLaunchIntentForPackage(androidJump);
        if (intent == null) {
            ToastUtils.show(this, "未安装该应用");
            return;
        }
        startActivity(intent);
    }

    @Override
    public void copy(String pwd) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // Stored passwords are AES-encrypted with key, so they are decrypted here and the
            // clipboard gets the plain text.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", AESUtil.AES_Decrypt(pwd, key, "ECB")));
            Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    private void setProhibitEmoji(EditText et) {
        et.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilter4Y05(this)});
    }

    private void setProhibitEmoji2(EditText et) {
        et.setFilters(new InputFilter[]{InputCheckUtils.getInputFilterProhibitEmoji(this), InputCheckUtils.getInputFilter4Y05Account(this)});
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(PCPwdAc.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            // GsonToBean's result is used without a null check, so a body Gson cannot map stops
            // the handler here.
            if (reponse.getRetCode() == 200) {
                if (TAG == 1) {
                    try {
                        String data = new JSONObject(response).getJSONObject("data").toString();
                        AppPwdBean bean = GsonUtil.GsonToBean(data, AppPwdBean.class);
                        all.clear();
                        // Both the multiport and custom lists go into all. The loop below keeps
                        // the last entry with an empty app name as the login password.
                        all.addAll(bean.getMultiport());
                        all.addAll(bean.getCustom());
                        lockScreen = null;
                        for (AppPwdBean.AppPwd pwd : all) {
                            if (TextUtils.isEmpty(pwd.getApp_name())) {
                                lockScreen = pwd;
                            }
                        }
                        showList();
                        // The tab list is drawn first, then the login row state. The editor opens
                        // last, and only for the one-time isLockScreen request.
                        showLockScreen();
                        if (isLockScreen) {
                            isLockScreen = false;
                            showLockEditor();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The toast is picked by TAG: 3 deleted, 4 auto lock set, 5 changed, and
                    // anything else, meaning 2, added. Both forms are then closed and the list is
                    // reloaded, which also sets TAG back to 1.
                    ToastUtils.show(PCPwdAc.this, TAG == 3 ? "删除成功" : TAG == 4 ? "设置成功" : TAG == 5 ? "修改成功" : "添加成功");
                    editLayout.setVisibility(View.GONE);
                    closeAddForm();
                    getPwd();
                }
            } else if (reponse.getRetCode() == 500103) {
                try {
                    // Code 500103 carries the offline time in data.offlineTime, and it goes to
                    // Offline.LoginOffline the same way as on the feedback screen.
                    String offlineTime = new JSONObject(response).getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(PCPwdAc.this, offlineTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PCPwdAc.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
