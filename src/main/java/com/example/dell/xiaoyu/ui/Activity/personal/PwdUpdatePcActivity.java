/*
 * Lets the user push a generated password for a saved app entry to a connected BLE device and then
 * record the change on the server. The entry comes either from the launch extras or from a popup
 * list that getPwd loads. A single-port entry (appId2 "0") gets one set-password frame. A
 * multi-port entry gets one frame per slot not marked "-", and beginTransform sends the next one
 * each time the device acknowledges the last. Device replies reach the read listener installed by
 * setListener, which dispatches on the first two bytes; a final success calls updatePwd or
 * updatePwd2, and the server's answer finishes the activity. The TAG field tells the shared HTTP
 * callback which request it is answering.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.UserAgreementAC;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteErrorCallback;
import com.example.dell.xiaoyu.ui.adapter.PwdUpdatePcAdapter;
import com.example.dell.xiaoyu.ui.other.CRC;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdUpdatePcActivity extends BaseActivity {

    private static final String tag = PwdUpdatePcActivity.class.getSimpleName();
    @BindView(R.id.btn_pc_pwd_update)
    Button btn;
    @BindView(R.id.img_lock_go)
    ImageView iv;
    @BindView(R.id.item_pwd_pwd)
    TextView itemPwdPwd;
    @BindView(R.id.item_pwd_pwd2)
    TextView itemPwdPwd2;
    @BindView(R.id.tv_select_app)
    TextView pcPwdTitle;
    @BindView(R.id.pc_pwd_update_visible)
    CheckBox pcPwdUpdateVisible;
    @BindView(R.id.pc_pwd_update_sync)
    TextView tvSync;

    //蓝牙相关
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    private WIFIReceiver wifiReceiver;
    //适配器相关
    private PwdUpdatePcAdapter pwdAdapter;
    private PopupWindow mPopupWindow;

    //sp
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Mirrors the "is_first_use_op" preference, which stays true until the agreement screen has
     * been shown once. It decides whether init or onActivityResult starts the confirm-button
     * countdown.
     */
    private boolean isFirst3;
    private String str;

    /**
     * Entries offered in the popup, in response order: multiport entries with status 0 first, then
     * custom entries with status 0. currentSelected indexes into this list.
     */
    private List<AppPwdBean.AppPwd> list = new ArrayList<>();
    /**
     * Index into list of the chosen entry, or -1 when nothing is chosen. init sets it to 0 when
     * the entry came from the extras, which lets the confirm button proceed without the popup.
     */
    private int currentSelected = -1;
    /**
     * Input-type code for the current frame; the values 1 and 4 add 100 to the account length byte
     * in setPwd. -1 means unset, and updatePwd then leaves it out of the request.
     */
    private int inputType = -1;

    private Handler handler = new Handler();
    /**
     * Seconds left on the confirm-button countdown; it starts at 10 and is only ever decremented.
     */
    private int time = 10;

    private AppPwdBean data;
    /**
     * Tells the shared MyStringCallback which request it is answering: 1 for the list load, 2 for
     * a password update.
     */
    private int TAG;
    /**
     * UTF-8 bytes of the PC window title for the current frame. setPwd copies up to 40 of them; a
     * null or empty value sends an all-zero title field.
     */
    private byte[] currentTitle;
    /**
     * Hex form of the 16-byte challenge from a 0x01 0x04 reply, held until the 0x01 0x05 reply
     * says whether verification passed.
     */
    private String tempSecret;
    private String deviceCode;
    private String id;
    private String appId2; //当前应用的多端口标记
    /**
     * Per-slot strategy codes from an underscore-split string, indexed 0 to 2; "-" marks a slot to
     * skip. beginTransform reads one code per step.
     */
    private String[] parts;
    /**
     * Slot being written during a multi-port run, or -1 when idle. beginTransform increments it
     * before use, so resetting it to -1 makes the next run start at slot 0.
     */
    private int currentIndex = -1;
    /**
     * Collects each sent multi-port frame followed by "|", with an empty entry for each skipped
     * slot. updatePwd2 sends the result as extraData.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Collects the input type used for each slot followed by "_", with "-" for each skipped slot.
     * updatePwd2 sends the result as inputType.
     */
    private StringBuilder inputTypes = new StringBuilder();
    private String pcTitle;
    /**
     * Per-slot titles, indexes 0 to 2, filled from the "&_&"-separated title string at the
     * positions named by the title-type list. Slots that get no title hold "-".
     */
    private String[] pcTitles;
    /**
     * Per-slot input types parsed the same way; -1 means no value was given for that slot.
     */
    private int curWinInputType = -1;
    private int curMacInputType = -1;
    private int curHostInputType = -1;
    /**
     * Strategy code for the current frame. Codes 0 to 3 pick an offset for byte 66; larger codes
     * are written into byte 130 instead.
     */
    private int strategy;
    private String title;
    private String password;
    private String account;
    private String serial;
    /**
     * Generated password from the launch extras. It is the value written to the device and sent to
     * the server as newPwd.
     */
    private String genPwd;


    @Override
    protected int getLayout() {
        return R.layout.activity_pwd_update;
    }

    @Override
    protected void init() {
        //sp相关
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        // Defaults to true, so on the very first visit onResume opens the agreement screen and
        // onActivityResult starts the countdown. On later visits the countdown starts here.
        isFirst3 = sharedPreferencesHelper.getbooleanSharedPreference("is_first_use_op", true);
        if (!isFirst3) {
            btn.setEnabled(false);
            startCountdown();
        }

        // AES key for password fields, used to decrypt in refreshData and to encrypt in updatePwd.
        // It is decoded once from a Base64 constant.
        str = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
        // deviceCode keys both the list request in getPwd and the multi-port upload in updatePwd2.
        deviceCode = getIntent().getExtras().getString("deviceCode");
        genPwd = getIntent().getExtras().getString("gen_pwd");
        itemPwdPwd2.setText(genPwd);
        //显示或隐藏密码
        pcPwdUpdateVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    itemPwdPwd.setText(password);
                } else {
                    itemPwdPwd.setText("******");
                }
            }
        });

        //读取传入参数
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // An "id" extra means the entry was chosen before launch. A non-null "id2" then
            // selects the multi-port path; otherwise the single-port path runs with appId2 set to
            // "0".
            if (b.getString("id") != null) {
                appId2 = b.getString("id2");
                if (appId2 != null) {
                    String strategys = b.getString("strategys");
                    if (strategys != null) {
                        parts = strategys.split("_");
                    }
                    pcTitle = b.getString("pcTitle");
                    String titleTypes = b.getString("titleTypes");
                    // Maps titles to slots: titleTypes "0_2" with pcTitle "A&_&B" gives pcTitles
                    // ["A","-","B"]. The local array shadows the field, so this.pcTitle still
                    // holds the joined string.
                    if (pcTitle != null) {
                        String[] st = titleTypes.split("_");
                        String[] pcTitle = this.pcTitle.split("&_&");
                        pcTitles = new String[3];
                        Arrays.fill(pcTitles, "-");
                        int i = 0;
                        for (String s : st) {
                            if (i == st.length) break;
                            Integer integer = Integer.valueOf(s);
                            pcTitles[integer] = pcTitle[i];
                            i++;
                        }
                    }
                    String inputTypes = b.getString("inputTypes");
                    // Maps input types to slots the same way: titleTypes "0_2" with inputTypes
                    // "1_4" sets curWinInputType to 1 and curHostInputType to 4, leaving
                    // curMacInputType at -1. A value without "_" is ignored here.
                    if (inputTypes != null && inputTypes.contains("_")) {
                        String[] st = titleTypes.split("_");
                        String[] inputs = inputTypes.split("_");
                        String[] pieceInputTypes = new String[3];
                        Arrays.fill(pieceInputTypes, "-");
                        int i = 0;
                        for (String s : st) {
                            if (i == st.length) break;
                            pieceInputTypes[Integer.valueOf(s)] = inputs[i];
                            i++;
                        }
                        if (!pieceInputTypes[0].equals("-")) {
                            curWinInputType = Integer.valueOf(pieceInputTypes[0]);
                        }
                        if (!pieceInputTypes[1].equals("-")) {
                            curMacInputType = Integer.valueOf(pieceInputTypes[1]);
                        }
                        if (!pieceInputTypes[2].equals("-")) {
                            curHostInputType = Integer.valueOf(pieceInputTypes[2]);
                        }
                    }
                } else {
                    // Single-port entry: the title is kept as UTF-8 bytes for the frame, and
                    // inputType and strategy come straight from the extras.
                    appId2 = "0";
                    inputType = b.getInt("inputType");
                    id = String.valueOf(b.getString("id"));
                    try {
                        currentTitle = b.getString("pcTitle").getBytes("UTF-8");
                        pcTitle = new String(currentTitle, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    strategy = b.getInt("strategy");
                }
                title = b.getString("appName");
                pcPwdTitle.setText(title);
                password = b.getString("pwd");
                account = b.getString("account");

                // Hiding this icon turns the select-app click into a no-op, so an entry passed in
                // the extras can't be swapped through the popup. Setting currentSelected to 0
                // satisfies the confirm check.
                iv.setVisibility(View.GONE);
                currentSelected = 0;
                itemPwdPwd.setText(password);
                tvSync.setVisibility(View.VISIBLE);
                serial = b.getString("serial");
                // Normalized to empty so setPwd can call getBytes and length on it.
                if (serial == null) serial = "";
            }
        }


        //获取蓝牙实例
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(this);
        setListener();

        // Always loads the entry list, even when an entry came from the extras; the response fills
        // list for the popup.
        getPwd();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag both in memory and in preferences before launching, so coming back here
        // does not reopen the agreement. The result, with request code 1, starts the countdown.
        if (isFirst3) {
            isFirst3 = false;
            sharedPreferencesHelper.put("is_first_use_op", false);
            Intent intent = new Intent(this, UserAgreementAC.class);
            intent.putExtra("TAG", "10");
            startActivityForResult(intent, 1);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from the first-visit agreement launch, starts the countdown. The
        // request code 2 launch from the generate button changes nothing here.
        if (requestCode == 1) {
            btn.setEnabled(false);
            startCountdown();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void unInit() {
    }

    /**
     * Installs the device read and write-error callbacks and registers wifiReceiver. onDestroy
     * unregisters that receiver once, so this should run once per instance.
     */
    private void setListener() {
        //设置蓝牙监听器
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(final byte[] result) {
                //长度
                byte[] lenbyte = new byte[2];
                // A reply frame holds the command in byte 0, the sub-command in byte 1, a
                // big-endian length in bytes 2 and 3, then the payload. For example, 0x00 0x10
                // gives hex "0010", which is length 16, with the payload in bytes 4 to 19.
                lenbyte[0] = result[2];
                lenbyte[1] = result[3];
                final int length = Integer.parseInt(HexUtil.bytesToHex(lenbyte), 16);
                Log.v("length", length + "");
                final byte[] data = new byte[length];
                for (int i = 0; i < data.length; i++) {
                    data[i] = result[i + 4];
                }
                // Dispatch moves to the UI thread, so toasts, view changes and the flow fields are
                // only touched there.
                PwdUpdatePcActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //同步标题
                        if (result[0] == 0x0a && result[1] == 0x01) {
                            try {
                                //处理标题
                                String title;
                                int atr = 0;
                                for (int i = 0; i < length; i++) {
                                    if (data[i] == 0x00) {
                                        atr = i;
                                        break;
                                    }
                                }
                                // atr stays 0 both when no zero byte exists and when the payload
                                // starts with one; in both cases the whole payload is decoded.
                                if (atr != 0) {
                                    byte[] desByte = Arrays.copyOfRange(data, 0, atr);
                                    title = new String(desByte, "UTF-8");
                                } else {
                                    title = new String(data, "UTF-8");
                                }
                                // Falls back to the selected list entry's title when neither the
                                // extras nor refreshData set one. On a match the generated
                                // password is sent with copyPwd; otherwise the countdown is
                                // stopped.
                                pcTitle = TextUtils.isEmpty(pcTitle) ? list.get(currentSelected).getPcTitle() : pcTitle;
                                if (title.equals(pcTitle)) {
                                    copyPwd(genPwd);
                                    return;
                                }
                                ToastUtils.show(PwdUpdatePcActivity.this, "请确认是否是该应用的修改密码界面");
                                //发送广播终止计时器
                                //结束倒计时
                                sendBroadcastToTimer("1");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            //设置密码
                        } else if (result[0] == 0x0a && result[1] == 0x02) {
                            if (data[0] == 0x01) {
                                if (!appId2.equals("0")) {
                                    beginTransform();
                                } else {
                                    //写入命令成功
                                    sendBroadcastToTimer("1");
                                    updatePwd();
                                }
                            } else {
                                currentIndex = -1;
                                ToastUtils.show(PwdUpdatePcActivity.this, "设置失败");
                            }
                            //同步密码
                        } else if (result[0] == 0x0a && result[1] == 0x0a) {
                            if (data[0] == 0x01) {
                                //发送广播终止计时器
                                sendBroadcastToTimer("1");
                            } else {
                                ToastUtils.show(PwdUpdatePcActivity.this, "同步失败");
                            }
                            //验证id
                        } else if (result[0] == 0x01 && result[1] == 0x04) {
                            if (length == 16) {
                                tempSecret = HexUtil.bytesToHex(data);
                                bluetoothLeDeviceA.verifySecret(tempSecret);
                            } else {
                                ToastUtils.show(PwdUpdatePcActivity.this, "验证失败");
                            }
                        } else if (result[0] == 0x01 && result[1] == 0x05) {
                            if (data[0] == 0x01) {
                                bluetoothLeDeviceA.setTempSecret(tempSecret);
                                sendBroadcastToTimer("1");
                                //通知广播
                                Intent p = new Intent("ble_connect_ok");
                                sendBroadcast(p);
                            }
                            if (data[0] != 0x01) {
                                bluetoothLeDeviceA.setTempSecret("");
                                ToastUtils.show(PwdUpdatePcActivity.this, "验证失败");
                            }
                        }
                    }
                });

            }
        });
        // A failed write ends any multi-port run by resetting currentIndex, and it stops the
        // countdown.
        bluetoothLeDeviceA.setOnWriteErrorListener(new OnWriteErrorCallback() {
            @Override
            public void onWriteError() {
                PwdUpdatePcActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(PwdUpdatePcActivity.this, "发送数据失败");
                        currentIndex = -1;
                        sendBroadcastToTimer("1");
                    }
                });
            }
        });

        // Receives adapter state and connection changes plus the app's own "ble_connect" and
        // "ble_connect_ok" broadcasts, including the one sent after verification.
        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, lock_id);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction("ble_connect");
        intentFilter.addAction("ble_connect_ok");
        registerReceiver(wifiReceiver, intentFilter);
    }

    @OnClick({R.id.pc_pwd_update_back, R.id.re_select_app, R.id.pc_pwd_update_sync, R.id.pc_pwd_update_sync2, R.id.btn_pc_pwd_update, R.id.pwd_generate_op})

    public void onViewClicked(View view) {
        // Every device action first passes checkBle. The countdown start is broadcast before a
        // command is written, and the reply handlers broadcast the stop.
        switch (view.getId()) {
            case R.id.btn_pc_pwd_update://确定
                if (!checkBle()) return;
                if (currentSelected == -1 || appId2 == null) {
                    ToastUtils.show(this, "请先选择应用");
                    return;
                }
                // Multi-port: clears frames and input types from an earlier run before
                // beginTransform starts at slot 0. Single-port: one frame carrying the generated
                // password, with an empty original password and remark.
                if (!appId2.equals("0")) {
                    sb.delete(0, sb.length());
                    inputTypes.delete(0, inputTypes.length());
                    //开始倒计时
                    sendBroadcastToTimer("0");
                    beginTransform();//呼叫蓝牙按照顺序设置数据
                } else {
                    //开始倒计时
                    sendBroadcastToTimer("0");
                    setPwd(genPwd, "", "");
                }
                break;
            case R.id.pc_pwd_update_sync:
                if (!checkBle()) return;
                //开始倒计时
                sendBroadcastToTimer("0");
                // Sends the stored password, not the generated one, and skips the title check.
                copyPwd(password);
                break;
            case R.id.pc_pwd_update_back:
                finish();
                break;
            case R.id.pwd_generate_op:
                Intent intent = new Intent(this, UserAgreementAC.class);
                intent.putExtra("TAG", "10");
                startActivityForResult(intent, 2);
                break;
            case R.id.pc_pwd_update_sync2:
                if (!checkBle()) return;
                if (currentSelected == -1) {
                    ToastUtils.show(this, "请选择应用");
                    return;
                }
                //开始倒计时
                sendBroadcastToTimer("0");

                // Sync with a title check: the reply handler compares the device's window title
                // with pcTitle before sending genPwd.
                getAppTitle();
                break;
            case R.id.re_select_app:
                if (list.size() == 0) {
                    ToastUtils.show(this, "当前没有可选的应用");
                    return;
                }
                // The arrow is hidden when the entry came from the extras, so the popup only opens
                // for launches without a preselected entry.
                if (iv.getVisibility() == View.GONE) return;
                showPop();
                break;
        }
    }

    private void getAppTitle() {
        // Fixed request frame with command 0x0A 0x01, the same bytes the read listener matches for
        // title replies.
        bluetoothLeDeviceA.writeBuffer("0A01000000000000000000000000000000000000000061A5", new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(tag, "write data success");
            }

            @Override
            public void onFailed(int state) {
                ToastUtils.show(PwdUpdatePcActivity.this, "获取标题失败");
                Log.e(tag, "write data fail" + state);
            }
        });
    }

    //展示popupwindow
    private void showPop() {
        //---显示view
        //1加载view
        View v2 = LayoutInflater.from(this).inflate(R.layout.download_pwd_pop, null);
        //2绑定适配器
        initPop(v2);
        //3监听
        mPopupWindow = new PopupWindow(v2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the activity window to 70 percent while the popup is shown; onDismiss sets alpha
        // back to 1.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        this.getWindow()
                .setAttributes(lp);
        //设置popupwindow可外部点击位
        mPopupWindow.setOutsideTouchable(true);
        // With outside touch enabled this returns false, because focusable and not
        // outside-touchable is false. Touches therefore pass on and an outside tap dismisses the
        // popup; the forwarding branch only runs if outside touch were turned off.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mPopupWindow.isOutsideTouchable()) {
                    View view = mPopupWindow.getContentView();
                    if (view != null) {
                        view.dispatchTouchEvent(event);
                    }
                }
                return mPopupWindow.isFocusable() && !mPopupWindow.isOutsideTouchable();
            }
        });
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mPopupWindow.showAtLocation(pcPwdTitle, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭时重置
                if (null != mPopupWindow) {
                    // Restores full opacity and drops the reference, so the next showPop builds a
                    // fresh window.
                    WindowManager.LayoutParams lp = PwdUpdatePcActivity.this.getWindow()
                            .getAttributes();
                    lp.alpha = 1f;
                    PwdUpdatePcActivity.this.getWindow()
                            .setAttributes(lp);
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
    }

    //初始化popView
    private void initPop(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dl_pwd_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);


        // The adapter is kept across popups and just handed the current list again.
        if (pwdAdapter == null) {
            pwdAdapter = new PwdUpdatePcAdapter(this, list);
        } else {
            pwdAdapter.update(list);
        }
        recyclerView.setAdapter(pwdAdapter);
        pwdAdapter.setOnItemClickListener(new PwdUpdatePcAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // Selection is only recorded here. The "确定" button below applies it through
                // refreshData; cancel closes without refreshing but leaves currentSelected set.
                pwdAdapter.checked(position);
                currentSelected = position;
            }
        });
        TextView iv_all = (TextView) view.findViewById(R.id.tv_dl_pwd_all);
        iv_all.setText("确定");
        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentSelected == -1) {
                    ToastUtils.show(PwdUpdatePcActivity.this, "请选择应用");
                    return;
                }
                mPopupWindow.dismiss();
                //刷新数据
                refreshData();
            }
        });
        TextView iv_cancel = (TextView) view.findViewById(R.id.tv_dl_pwd_cancel);
        iv_cancel.setVisibility(View.VISIBLE);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dl_pwd_title);
        tv_title.setText("选择应用");
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dl_pwd_ok);
        tv_cancel.setVisibility(View.GONE);
    }

    /**
     * Copies the selected list entry into the fields that setPwd and the update methods read.
     * Multi-port entries use the same slot parsing as init.
     */
    private void refreshData() {
        // An app id2 of 0 marks a single-port entry; any other value marks a multi-port one.
        appId2 = String.valueOf(list.get(currentSelected).getApp_id2());
        if (!appId2.equals("0")) {
            if (!TextUtils.isEmpty(list.get(currentSelected).getStrategy()))
                parts = list.get(currentSelected).getStrategy().split("_");
            pcTitle = list.get(currentSelected).getPcTitle();
            if (pcTitle != null) {
                String[] st = list.get(currentSelected).getTitle_type().split("_");
                String[] pcTitle = this.pcTitle.split("&_&");
                pcTitles = new String[3];
                Arrays.fill(pcTitles, "-");
                int i = 0;
                for (String s : st) {
                    if (i == st.length) break;
                    Integer integer = Integer.valueOf(s);
                    pcTitles[integer] = pcTitle[i];
                    i++;
                }
            }
            if (list.get(currentSelected).getInput_type().contains("_")) {
                String[] st = list.get(currentSelected).getTitle_type().split("_");
                String[] inputs = list.get(currentSelected).getInput_type().split("_");
                String[] pieceInputTypes = new String[3];
                Arrays.fill(pieceInputTypes, "-");
                int i = 0;
                for (String s : st) {
                    if (i == st.length) break;
                    pieceInputTypes[Integer.valueOf(s)] = inputs[i];
                    i++;
                }
                if (!pieceInputTypes[0].equals("-")) {
                    curWinInputType = Integer.valueOf(pieceInputTypes[0]);
                }
                if (!pieceInputTypes[1].equals("-")) {
                    curMacInputType = Integer.valueOf(pieceInputTypes[1]);
                }
                if (!pieceInputTypes[2].equals("-")) {
                    curHostInputType = Integer.valueOf(pieceInputTypes[2]);
                }
            }

            // The account is decrypted with user_id as the key and the password with str, matching
            // how updatePwd and updatePwd2 encrypt them.
            account = AESUtil.AES_Decrypt(list.get(currentSelected).getAccount(), BaseActivity.user_id, "ECB");
            title = list.get(currentSelected).getApp_name();
            pcPwdTitle.setText(title);
            password = AESUtil.AES_Decrypt(list.get(currentSelected).getPassword(), str, "ECB");
        } else {//一级应用设置密码
            // A single-port entry keeps the record id that updatePwd sends, and only the title
            // bytes for the frame.
            id = String.valueOf(list.get(currentSelected).getId());  //编辑密码要求传递
            title = list.get(currentSelected).getApp_name();
            pcPwdTitle.setText(title);
            account = AESUtil.AES_Decrypt(list.get(currentSelected).getAccount(), BaseActivity.user_id, "ECB");
            try {
                currentTitle = list.get(currentSelected).getPcTitle().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            password = AESUtil.AES_Decrypt(list.get(currentSelected).getPassword(), str, "ECB");
        }
        itemPwdPwd.setText(password);
        tvSync.setVisibility(View.VISIBLE);
    }


    /**
     * Broadcasts "time_task" with a "cancel" extra. Callers pass "0" before writing a command and
     * "1" when a reply, a write error or a title mismatch ends the exchange.
     */
    private void sendBroadcastToTimer(String flag) {
        Intent intent = new Intent("time_task");
        intent.putExtra("cancel", flag);
        sendBroadcast(intent);
    }


    //根据标题和密码设置密码
    private void setPwd(String pwd, String pwd2, String remaek) {
        // Builds the 0x0A 0x02 set-password frame twice with one layout: as ints for the CRC and
        // as hex strings for sending. The layout is a 4-byte header, title 4-43, password 44-65,
        // length byte 66, account 67-106, account length 107, original password 108-129, byte 130,
        // remark 131-152 and remark length 153.
        byte[] npwd1Byte = pwd.getBytes();
        byte[] npwd2Byte = pwd2.getBytes();
        byte[] npwd3Byte = remaek.getBytes();
        int npwd1Length = npwd1Byte.length;
        int npwd2Length = npwd2Byte.length;
        int npwd3Length = npwd3Byte.length;
        int[] crc_cmd = new int[154];
        crc_cmd[0] = 0x0a;
        crc_cmd[1] = 0x02;
        crc_cmd[2] = 0x00;
        // The length 0x0096 is 150, the payload after the 4 header bytes, giving 154 bytes in all.
        crc_cmd[3] = 0x96;
        int titleLength = currentTitle == null ? 0 : currentTitle.length;
        Log.v("length", titleLength + "");
        int resultTag = 0;
        if (titleLength == 0) {
            //初始化标题
            for (int i = 0; i < 40; i++) {
                crc_cmd[4 + i] = 0x00;
            }
        } else {
            //设置标题
            for (int i = 0; i < 40; i++) {
                if (i < titleLength) {
                    crc_cmd[4 + i] = currentTitle[i];
                } else {
                    crc_cmd[4 + i] = 0x00;
                }
            }
            //对4字节判断
            if ((crc_cmd[41] & 0xf0) == 0xf0) {
                crc_cmd[41] = 0x00;
                crc_cmd[42] = 0x00;
                crc_cmd[43] = 0x00;
                resultTag = 3;
            }
            if ((crc_cmd[42] & 0xe0) == 0xe0) {
                crc_cmd[42] = 0x00;
                crc_cmd[43] = 0x00;
                resultTag = 2;
            }
            //对最后字节
            if ((crc_cmd[43] & 0xc0) == 0xc0) {
                crc_cmd[43] = 0x00;
                resultTag = 1;
            }
        }

        //设置密码
        for (int i = 0; i < 22; i++) {
            if (i < npwd1Length) {
                crc_cmd[44 + i] = npwd1Byte[i];
            } else {
                crc_cmd[44 + i] = 0x00;
            }
        }

        //密码长度
        switch (strategy) {
            case 0:
                crc_cmd[66] = npwd1Length;
                break;
            case 1:
                crc_cmd[66] = npwd1Length + 60;
                break;
            case 2:
                crc_cmd[66] = npwd1Length + 90;
                break;
            case 3:
                crc_cmd[66] = npwd1Length + 120;
                break;
            default:
                crc_cmd[66] = npwd1Length;
                break;
        }
        //设置用户名


        int npwd4Length = account.getBytes().length;
        byte[] npwd4Byte = account.getBytes();
        if (pcTitle.contains("chinatax.gov.cn") && !title.contains("自然人")) {
            byte[] serialByte = serial.getBytes();
            int serialLength = serial.length();
            for (int i = 0; i < 40; i++) {
                // Serial block: bytes 0-14 take the serial. Bytes 15-17 take it too when it has at
                // least 18 characters, otherwise 42 (ASCII '*'). An empty serial gives 18
                // asterisks. Example: a 15-character serial and account "abc" fill 0-14, then
                // three asterisks, then "abc" at 18-20.
                if (i < 18) {//设置序列号
                    if (!TextUtils.isEmpty(serial)) {
                        if (i < 15) {//设置序列号
                            crc_cmd[67 + i] = serialByte[i];
                        } else {
                            if (serialLength < 18) crc_cmd[67 + i] = 42;
                            else crc_cmd[67 + i] = serialByte[i];
                        }
                    } else crc_cmd[67 + i] = 42;
                } else {//剩余位设置用户名
                    if (i - 18 < npwd4Length) {
                        crc_cmd[67 + i] = npwd4Byte[i - 18];
                    } else crc_cmd[67 + i] = 0x00;
                }
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < npwd4Length) {
                    crc_cmd[67 + i] = npwd4Byte[i];
                } else crc_cmd[67 + i] = 0x00;
            }
        }
        //用户名协议位
        if (pcTitle.contains("chinatax.gov.cn") && !title.contains("自然人")) {

            crc_cmd[107] = npwd4Length + 18;
        } else if (inputType == 1 || inputType == 4) {
            crc_cmd[107] = npwd4Length + 100;
        } else {
            crc_cmd[107] = npwd4Length;
        }
        //原始密码
        for (int i = 0; i < 22; i++) {
            if (i < npwd2Length) {
                crc_cmd[108 + i] = npwd2Byte[i];
            } else {
                crc_cmd[108 + i] = 0x00;
            }
        }
        //单字节
        if (strategy > 3)
            crc_cmd[130] = strategy;
        else
            crc_cmd[130] = npwd2Length;
        //备注
        for (int i = 0; i < 22; i++) {
            if (i < npwd3Length) {
                crc_cmd[131 + i] = npwd3Byte[i];
            } else {
                crc_cmd[131 + i] = 0x00;
            }
        }
        crc_cmd[153] = npwd3Length;

        //crc校验
        String crcString = Integer.toHexString(CRC.crc16(crc_cmd));
        if (crcString.length() == 1) {
            crcString = "000" + crcString;
        } else if (crcString.length() == 2) {
            crcString = "00" + crcString;
        } else if (crcString.length() == 3) {
            crcString = "0" + crcString;
        }

        //标题
        String[] cmd = new String[154];
        cmd[0] = "0A";
        cmd[1] = "02";
        cmd[2] = "00";
        cmd[3] = "96";
        if (titleLength == 0) {
            //初始化标题
            for (int i = 0; i < 40; i++) {
                cmd[4 + i] = "00";
            }
        } else {
            //设置标题
            for (int i = 0; i < 40; i++) {
                if (i < titleLength) {
                    cmd[4 + i] = String.format("%02X", currentTitle[i]);
                } else {
                    cmd[4 + i] = "00";
                }
            }
            //对4字节判断
            if (resultTag == 3) {
                cmd[41] = "00";
                cmd[42] = "00";
                cmd[43] = "00";
            }
            if (resultTag == 2) {
                cmd[42] = "00";
                cmd[43] = "00";
            }
            if (resultTag == 1) {
                cmd[43] = "00";
            }
        }
        //设置密码
        for (int i = 0; i < 22; i++) {
            if (i < npwd1Length) {
                cmd[44 + i] = String.format("%02X", npwd1Byte[i]);
            } else {
                cmd[44 + i] = "00";
            }
        }
        //密码长度
        switch (strategy) {
            case 0:
                cmd[66] = String.format("%02X", npwd1Length);
                break;
            case 1:
                cmd[66] = String.format("%02X", npwd1Length + 60);
                break;
            case 2:
                cmd[66] = String.format("%02X", npwd1Length + 90);
                break;
            case 3:
                cmd[66] = String.format("%02X", npwd1Length + 120);
                break;
            default:
                cmd[66] = String.format("%02X", npwd1Length);
                break;
        }

        //用户名
        if (pcTitle.contains("chinatax.gov.cn") && !title.contains("自然人")) {
            byte[] serialByte = serial.getBytes();
            int serialLength = serial.length();
            for (int i = 0; i < 40; i++) {
                if (i < 18) {//设置序列号
                    if (!TextUtils.isEmpty(serial)) {
                        if (i < 15) {//设置序列号
                            cmd[67 + i] = String.format("%02X", serialByte[i]);
                        } else {
                            if (serialLength < 18) cmd[67 + i] = "2A";
                            else cmd[67 + i] = String.format("%02X", serialByte[i]);
                        }
                    } else cmd[67 + i] = "2A";
                } else {//剩余位设置用户名
                    if (i - 18 < npwd4Length) {
                        cmd[67 + i] = String.format("%02X", npwd4Byte[i - 18]);
                    } else cmd[67 + i] = "00";
                }
            }
        } else {
            for (int i = 0; i < 40; i++) {
                if (i < npwd4Length) {
                    cmd[67 + i] = String.format("%02X", npwd4Byte[i]);
                } else cmd[67 + i] = "00";
            }
        }
        //用户名协议
        if (pcTitle.contains("chinatax.gov.cn") && !title.contains("自然人")) {
            cmd[107] = String.format("%02X", npwd4Length + 18);
        } else if (inputType == 1 || inputType == 4) {
            cmd[107] = String.format("%02X", npwd4Length + 100);
        } else {
            cmd[107] = String.format("%02X", npwd4Length);
        }
        //原始密码
        for (int i = 0; i < 22; i++) {
            if (i < npwd2Length) {
                cmd[108 + i] = String.format("%02X", npwd2Byte[i]);
            } else {
                cmd[108 + i] = "00";
            }
        }
        //单字节
        if (strategy > 3)
            cmd[130] = String.format("%02X", strategy);
        else
            cmd[130] = String.format("%02X", npwd2Length);
        //备注
        for (int i = 0; i < 22; i++) {
            if (i < npwd3Length) {
                cmd[131 + i] = String.format("%02X", npwd3Byte[i]);
            } else {
                cmd[131 + i] = "00";
            }
        }
        cmd[153] = String.format("%02X", npwd3Length);

        StringBuffer buffer = new StringBuffer();
        for (String s : cmd) {
            buffer.append(s);
        }
        String p_cmd = buffer.toString();
        //发送
        if (appId2.equals("0")) {
            bluetoothLeDeviceA.writeBuffer(p_cmd + crcString, new OnWriteCallback() {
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
            sb.append(p_cmd).append(crcString).append("|");
            bluetoothLeDeviceA.writeBuffer(p_cmd + crcString, new OnWriteCallback() {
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
    }

    //同步密码到设备
    private void copyPwd(String pwd) {
        // Builds the 44-byte 0x0A 0x0A frame: a header with length 0x28 (40), the password in
        // bytes 4-43, then byte 43 set to the password length. Example: "abc" gives 61 62 63, then
        // zeros, then 03 in the last byte.
        byte[] npwd1Byte = pwd.getBytes();
        int length = npwd1Byte.length;
        int[] crc_cmd = new int[44];
        crc_cmd[0] = 0x0a;
        crc_cmd[1] = 0x0a;
        crc_cmd[2] = 0x00;
        crc_cmd[3] = 0x28;
        int currentLength = npwd1Byte.length;
        for (int i = 0; i < 40; i++) {
            if (i < currentLength) {
                crc_cmd[4 + i] = npwd1Byte[i];
            } else {
                crc_cmd[4 + i] = 0x00;
            }
        }
        crc_cmd[43] = length;

        //crc校验
        String crcString = Integer.toHexString(CRC.crc16(crc_cmd));
        if (crcString.length() == 1) {
            crcString = "000" + crcString;
        } else if (crcString.length() == 2) {
            crcString = "00" + crcString;
        } else if (crcString.length() == 3) {
            crcString = "0" + crcString;
        }

        String[] cmd = new String[44];
        cmd[0] = "0A";
        cmd[1] = "0A";
        cmd[2] = "00";
        cmd[3] = "28";

        //同步密码
        for (int i = 0; i < 40; i++) {
            if (i < currentLength) {
                cmd[4 + i] = String.format("%02X", npwd1Byte[i]);
            } else {
                cmd[4 + i] = "00";
            }
        }
        cmd[43] = String.format("%02X", length);

        StringBuffer sb = new StringBuffer();
        for (String s : cmd) {
            sb.append(s);
        }
        String p_cmd = sb.toString();
        //发送
        bluetoothLeDeviceA.writeBuffer(p_cmd + crcString, new OnWriteCallback() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so they don't touch the button after destruction, and
        // releases the receiver registered in setListener.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(wifiReceiver);
    }


    /**
     * Ticks once a second from 10. The first tick shows "9s确定", the ninth shows "1s确定", and the
     * tenth, about ten seconds after the call, restores "确定" and enables the button.
     */
    private void startCountdown() {
        //开始计时
        handler.postDelayed(new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                if (time > 1) {
                    time--;
                    btn.setText(String.format("%ds确定", time));
                    handler.postDelayed(this, 1000);
                    //计时完成
                } else {
                    btn.setText("确定");
                    btn.setEnabled(true);
                }
            }
        }, 1000);
    }

    private boolean checkBle() {
        // A connection state of 0 or a disabled adapter counts as not connected and shows a
        // one-button dialog; callers then return without sending.
        if (bluetoothLeDeviceA.getmConnectionState() == 0 || !bluetoothLeDeviceA.isEnable()) {
            FingerDialog fingerDialog = new FingerDialog(this, "提示", "蓝牙未连接，该操作需要连接蓝牙", false) {
                @Override
                public void ok() {
                    super.ok();
                    dismiss();
                }
            };
            fingerDialog.setCancelTextInVisible();
            fingerDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Steps through the three slots. The confirm button makes the first call, and each successful
     * 0x0A 0x02 reply makes the next. A slot marked "-" records empty entries and recurses at
     * once; any other slot loads its title, input type and strategy and sends one frame. After
     * slot 2 the run resets and updatePwd2 uploads the collected frames.
     */
    private void beginTransform() {
        currentIndex++;
        if (currentIndex < 3) {//0 win 1 mac 2 host
            if (!parts[currentIndex].equals("-")) {
                try {
                    // If pcTitles was never filled, currentTitle and inputType keep their previous
                    // values for this slot.
                    if (pcTitles != null) {
                        if (currentIndex == 0) {
                            currentTitle = pcTitles[0].getBytes("UTF-8");
                            inputType = curWinInputType;
                        } else if (currentIndex == 1) {
                            currentTitle = pcTitles[1].getBytes("UTF-8");
                            inputType = curMacInputType;
                        } else {
                            currentTitle = pcTitles[2].getBytes("UTF-8");
                            inputType = curHostInputType;
                        }
                    }
                    strategy = Integer.valueOf(parts[currentIndex]);
                    // inputType is appended even when it is -1, so updatePwd2 can send "-1" for a
                    // slot that has no input type.
                    inputTypes.append(inputType).append("_");
                    setPwd(genPwd, "", "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                sb.append("").append("|");
                inputTypes.append("-").append("_");
                beginTransform();
            }
        } else {
            // Reached once all three slots are done; "修改成功" shows here and again when the server
            // answers.
            ToastUtils.show(this, "修改成功");
            currentIndex = -1;
            sendBroadcastToTimer("1");
            updatePwd2();
        }
    }

    /**
     * Single-port upload after the device acknowledged the frame. It sends the entry's id with the
     * encrypted generated password, the title and the account. The TAG 2 response shows success,
     * sets RESULT_OK when the activity was launched with extras, and finishes it.
     */
    private void updatePwd() {
        TAG = 2;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/updatePwdById");
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("newPwd", AESUtil.AES_Encrypt(genPwd, str, "ECB"));
        map.put("newAPPName", title);
        // The server account mirrors the device's serial block. An 18-character serial is joined
        // directly, a shorter one gets "***" to match bytes 15-17, and no serial gives eighteen
        // asterisks.
        if (pcTitle.contains("chinatax.gov.cn") && !title.contains("自然人")) {
            if (!TextUtils.isEmpty(serial)) {
                if (serial.length() == 18) {
                    map.put("newAccount", AESUtil.AES_Encrypt(serial + account, user_id, "ECB"));
                } else {
                    map.put("newAccount", AESUtil.AES_Encrypt(serial + "***" + account, user_id, "ECB"));
                }
            } else {
                map.put("newAccount", AESUtil.AES_Encrypt("******************" + account, user_id, "ECB"));
            }
        } else
            map.put("newAccount", AESUtil.AES_Encrypt(account, user_id, "ECB"));
        if (inputType != -1) map.put("inputType", String.valueOf(inputType));
        OkHttpUtils.post()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url);

    }

    /**
     * Multi-port upload. Each slot added exactly one "|" and one "_", so only the trailing
     * separator is stripped. Frames F0 and F2 with slot 1 skipped become extraData "F0||F2", and
     * inputType becomes something like "1_-_4".
     */
    private void updatePwd2() {
        TAG = 2;

        sb.deleteCharAt(sb.length() - 1);
        String extraData = sb.toString();
        inputTypes.deleteCharAt(inputTypes.length() - 1);
        String inputType = inputTypes.toString();
        String url = String.format(NetField.TESTSERVICES, "devicePwd/updatePwdByAppId2");
        Map<String, String> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
        map.put("userId", user_id);
        map.put("appId2", appId2);
        // Decodes the same constant as the str field; this local shadows it.
        String str = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
        map.put("newPwd", AESUtil.AES_Encrypt(genPwd, str, "ECB"));

        if (pcTitle.contains("chinatax.gov.cn") && !title.contains("自然人")) {
            if (!TextUtils.isEmpty(serial)) {
                if (serial.length() == 18 ) {
                    map.put("newAccount", AESUtil.AES_Encrypt(serial + account, user_id, "ECB"));
                } else {
                    map.put("newAccount", AESUtil.AES_Encrypt(serial + "***" + account, user_id, "ECB"));
                }
            } else {
                map.put("newAccount", AESUtil.AES_Encrypt("******************" + account, user_id, "ECB"));

            }
        } else
            map.put("newAccount", AESUtil.AES_Encrypt(account, user_id, "ECB"));
        map.put("inputType", inputType);
        map.put("extraData", extraData);
        map.put("deviceEnable", "1");
        OkHttpUtils.post()
                .params(map)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", url);

    }

    /**
     * Requests the device's entry list; the TAG 1 response fills list.
     */
    private void getPwd() {
        TAG = 1;
        String url = String.format(NetField.TESTSERVICES, "devicePwd/findPwdListByDeviceCode");
        Map<String, String> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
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
     * Shared by all three requests, so TAG must still hold the value set by the request being
     * answered.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(PwdUpdatePcActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response);
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            // 200 means success. 500103 forces a logout using the server's offlineTime. Any other
            // code shows the server's message.
            if (reponse.getRetCode() == 200) {
                if (TAG == 1) {
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(response);
                        JSONObject jo2 = jo.getJSONObject("data");
                        String data = jo2.toString();
                        PwdUpdatePcActivity.this.data = GsonUtil.GsonToBean(data, AppPwdBean.class);
                        // Only status 0 entries are offered, multiport entries first; list is
                        // appended to without clearing.
                        int multiport = PwdUpdatePcActivity.this.data.getMultiport().size();
                        for (int i = 0; i < multiport; i++) {
                            if (PwdUpdatePcActivity.this.data.getMultiport().get(i).getStatus() == 0)
                                list.add(PwdUpdatePcActivity.this.data.getMultiport().get(i));
                        }
                        int custom = PwdUpdatePcActivity.this.data.getCustom().size();
                        for (int i = 0; i < custom; i++) {
                            if (PwdUpdatePcActivity.this.data.getCustom().get(i).getStatus() == 0)
                                list.add(PwdUpdatePcActivity.this.data.getCustom().get(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(PwdUpdatePcActivity.this, "获取应用列表失败");
                    }

                } else if (TAG == 2) {
                    ToastUtils.show(PwdUpdatePcActivity.this, "修改成功");
                    // When the activity was launched with extras, RESULT_OK tells the caller the
                    // update went through.
                    if (PwdUpdatePcActivity.this.getIntent().getExtras() != null) {
                        setResult(RESULT_OK);
                    }
                    PwdUpdatePcActivity.this.finish();
                }

            } else if (reponse.getRetCode() == 500103) {//强制离线
                JSONObject jo = null;
                try {
                    jo = new JSONObject(response);
                    JSONObject jo2 = jo.getJSONObject("data");
                    String time = jo2.getString("offlineTime");
                    Offline.LoginOffline(PwdUpdatePcActivity.this, time);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PwdUpdatePcActivity.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
