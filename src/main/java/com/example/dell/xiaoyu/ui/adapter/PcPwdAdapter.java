/*
 * RecyclerView adapter for a password list that shows each saved entry as a row. An entry with an
 * empty app name is treated as the computer-login entry: it gets a lock-screen section, an edit
 * icon and a switch, while other entries get a password row and a copy button. Account and
 * password texts are decrypted with AESUtil and shown, and passwords stay masked until their
 * visibility checkbox is checked. edit()/unEdit() flip the shared flag and notify with a payload,
 * which routes to the three-argument onBindViewHolder so only the mode-dependent views are
 * refreshed. Row actions are forwarded to the OnItemClickListener given to the constructor.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.AppPwdBean;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 密码本
 */
public class PcPwdAdapter extends RecyclerView.Adapter<PcPwdAdapter.SimpleViewHolder> {
    private LayoutInflater inflater;
    /**
     * Edit mode: when true, rows hide the go-to, visibility checkbox and copy controls and show
     * the edit and delete icons; set only through edit() and unEdit().
     */
    private boolean flag = false;
    /**
     * Value pushed into every row's switch on a full bind; starts true and is not changed anywhere
     * in this class.
     */
    private boolean check = true;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Adapter-owned list: the constructor, update and addData copy items into it, so later changes
     * to the caller's list are not seen until one of those is called again.
     */
    private List<AppPwdBean.AppPwd> mList;
    private MyItemClickListener myItemClickListener;

    /**
     * data must be non-null, since addAll on it runs immediately.
     */
    public PcPwdAdapter(Context context, OnItemClickListener onItemClickListener, List<AppPwdBean.AppPwd> data) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        mList = new ArrayList<>();
        mList.addAll(data);
    }

    public void edit() {
        flag = true;
        // The non-null payload makes RecyclerView call the payload overload with a non-empty list,
        // so only mode-dependent views change; with 5 items this notifies positions 0 to 4.
        notifyItemRangeChanged(0, mList.size(), "1");
    }

    public void unEdit() {
        flag = false;
        notifyItemRangeChanged(0, mList.size(), "1");
    }

    /**
     * Replaces all items and forces a full rebind of every visible row.
     */
    public void update(List<AppPwdBean.AppPwd> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only triggers a full rebind, which re-applies the check field to every switch.
     */
    public void setCheck() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 加载列表项视图，并将其绑定在 ViewHolder 对象中
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_pwd_list, viewGroup, false);
        return new SimpleViewHolder(v);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView pwd;
        private TextView tip;
        private TextView tag;
        private TextView gotoApp;
        private TextView copy;
        public CheckBox cb;
        public CheckBox cbLock;
        private ImageView iv_edit;
        private ImageView iv_del;
        private ImageView iv_lock_edit;
        private TextView account;
        private TextView lockScreenPwd;
        private LinearLayout llScreen;
        private LinearLayout llPwd;
        private Switch sw;

        SimpleViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.item_pwd_title);
            pwd = v.findViewById(R.id.item_pwd_pwd);
            cb = v.findViewById(R.id.iv_visible);
            iv_edit = v.findViewById(R.id.iv_pwd_edit);
            iv_del = v.findViewById(R.id.iv_pwd_del);
            account = v.findViewById(R.id.item_pwd_account);
            tag = v.findViewById(R.id.item_pwd_tag);
            copy = v.findViewById(R.id.item_pwd_copy);
            gotoApp = v.findViewById(R.id.item_pwd_goto);
            tip = v.findViewById(R.id.item_pwd_flag);
            lockScreenPwd = v.findViewById(R.id.item_lock_screen_pwd);
            llScreen = v.findViewById(R.id.ll_lock_screen);
            llPwd = v.findViewById(R.id.ll_pwd);
            cbLock = v.findViewById(R.id.iv_lock_screen_visible);
            iv_lock_edit = v.findViewById(R.id.iv_lock_screen_edit);
            sw = v.findViewById(R.id.item_sw_lockScreen);
        }
    }

    // 将数据绑定到 ViewHolder 上，系统调用这个方法来显示指定位置上的数据
    @Override
    public void onBindViewHolder(@NonNull final SimpleViewHolder holder, final int position) {
        // An empty app name marks the computer-login entry; str is then replaced by the label
        // "电脑登录" so the tag and tip logic below treat it by that label. getApp_name must not
        // return null here.
        String str = mList.get(position).getApp_name();
        if (str.equals("")) {
            str = "电脑登录";
            holder.title.setText("电脑登录密码");
            holder.copy.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.VISIBLE);
            holder.llScreen.setVisibility(View.VISIBLE);
            holder.llPwd.setVisibility(View.GONE);
            holder.sw.setVisibility(View.VISIBLE);
        } else {
            holder.title.setText(str);
            holder.copy.setVisibility(View.VISIBLE);
            holder.iv_edit.setVisibility(View.GONE);
            holder.llScreen.setVisibility(View.GONE);
            holder.llPwd.setVisibility(View.VISIBLE);
            holder.sw.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mList.get(position).getAccount())) {
            holder.account.setVisibility(View.GONE);
        } else {
            holder.account.setVisibility(View.VISIBLE);
            // Tax-site entries whose name lacks "自然人" show the decrypted account from index 18 on;
            // a decrypted string of 20 characters shows its last 2, and one shorter than 18 makes
            // substring throw.
            if (mList.get(position).getPcTitle() != null
                    && mList.get(position).getPcTitle().contains("chinatax.gov.cn")) {
                if (!str.contains("自然人")) {
                    String account = AESUtil.AES_Decrypt(mList.get(position).getAccount(), BaseActivity.user_id, "ECB");
                    if (account != null) {
                        String newAccount = account.substring(18);
                        holder.account.setText(newAccount);
                    }
                } else {
                    holder.account.setText(AESUtil.AES_Decrypt(mList.get(position).getAccount(), BaseActivity.user_id, "ECB"));
                }
            } else {
                holder.account.setText(AESUtil.AES_Decrypt(mList.get(position).getAccount(), BaseActivity.user_id, "ECB"));
            }
        }
        // The old listener is removed first so resetting a recycled checkbox does not fire the
        // previous row's handler; the checkbox then starts unchecked, so each fully bound row
        // shows a masked password.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(false);
        if (holder.cb.isChecked()) {
            String str11 = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
            holder.pwd.setText(AESUtil.AES_Decrypt(mList.get(position).getPassword(), str11, "ECB"));
        } else {
            holder.pwd.setText("******");
        }
        // cbLock is not reset here, so the lock-screen password follows whatever checked state the
        // recycled view still holds.
        if (holder.cbLock.isChecked()) {
            String str1 = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
            holder.lockScreenPwd.setText(AESUtil.AES_Decrypt(mList.get(position).getPassword(), str1, "ECB"));
        } else {
            holder.lockScreenPwd.setText("******");
        }
        // The go-to button is shown only when android_jump is non-empty and not "---".
        if (TextUtils.isEmpty(mList.get(position).getAndroid_jump())) {
            holder.gotoApp.setVisibility(View.GONE);
        } else {
            if (mList.get(position).getAndroid_jump().equals("---")) {
                holder.gotoApp.setVisibility(View.GONE);
            } else {
                holder.gotoApp.setVisibility(View.VISIBLE);
            }
        }
        // Names longer than 4 characters get a 10sp tag, others 12sp; names longer than 6 are cut
        // to 6. "电脑登录" has 4 characters, so it gets 12sp and its full text; a 7-character name
        // gets 10sp and its first 6.
        if (str.length()>4){
            holder.tag.setTextSize(10);
        }else {
            holder.tag.setTextSize(12);
        }
        if (str.length()>6){
            holder.tag.setText(str.substring(0,6));
        }else {
            holder.tag.setText(str);
        }
        // With status 0, the tip comes from the entry kind: the computer-login entry, a pcTitle
        // containing "{" (website), another non-null pcTitle (client), or an empty tip when
        // pcTitle is null. Any other status shows "备忘".
        if (mList.get(position).getStatus() == 0) {
            if (str.equals("电脑登录")) {
                holder.tip.setText("指纹登录电脑");
            } else {
                if (mList.get(position).getPcTitle() != null) {
                    if (mList.get(position).getPcTitle().contains("{")) {
                        holder.tip.setText("电脑网站指纹登录");
                    } else {
                        holder.tip.setText("电脑客户端指纹登录");
                    }
                } else {
                    holder.tip.setText("");
                }
            }
        } else {
            holder.tip.setText("备忘");
        }
        // Applied last so edit mode overrides the visibilities set above; the non-edit branch
        // leaves copy, edit icon and go-to as decided earlier.
        if (flag) {
            holder.gotoApp.setVisibility(View.GONE);
            holder.cb.setVisibility(View.GONE);
            holder.copy.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.VISIBLE);
            holder.iv_del.setVisibility(View.VISIBLE);
        } else {
            holder.iv_del.setVisibility(View.GONE);
            holder.cb.setVisibility(View.VISIBLE);
        }
        // Each listener captures the position at bind time; they are replaced only on a full bind,
        // not by the payload path.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.click(position);
            }
        });
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.update(position);
            }
        });
        // The lock-screen edit icon reports through the same update callback as the normal edit
        // icon.
        holder.iv_lock_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.update(position);
            }
        });
        // Checking decrypts the stored password into the row, and unchecking masks it again; the
        // position and holder captured at bind decide which entry is read.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    String str1 = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
                    holder.pwd.setText(AESUtil.AES_Decrypt(mList.get(position).getPassword(), str1, "ECB"));
                } else {
                    holder.pwd.setText("******");
                }
            }
        });
        // Same show and mask behaviour for the lock-screen password text.
        holder.cbLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    String str1 = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
                    holder.lockScreenPwd.setText(AESUtil.AES_Decrypt(mList.get(position).getPassword(), str1, "ECB"));
                } else {
                    holder.lockScreenPwd.setText("******");
                }
            }
        });
        holder.gotoApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.gotoApp(mList.get(position).getPcTitle(), mList.get(position).getAndroid_jump());
            }
        });
        // copy receives the password as stored in the bean, without decrypting it here.
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.copy(mList.get(position).getPassword());
            }
        });
        // Any listener still attached from an earlier bind may fire here, but the isPressed check
        // below limits onCheck to changes made by the user's touch.
        holder.sw.setChecked(check);
        holder.sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()){
                    onItemClickListener.onCheck();
                }
            }
        });
    }

    /**
     * An empty payload list means a full bind. Otherwise only the views that depend on edit mode
     * are refreshed, and the text, tag, tip and listeners are kept from the last full bind.
     */
    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (flag) {
                holder.gotoApp.setVisibility(View.GONE);
                holder.cb.setVisibility(View.GONE);
                holder.copy.setVisibility(View.GONE);
                holder.iv_edit.setVisibility(View.VISIBLE);
                holder.iv_del.setVisibility(View.VISIBLE);
            } else {
                // Outside edit mode this restores what a full bind would show: go-to only for a
                // usable android_jump, the visibility checkbox, and a password text matching the
                // checkbox's current state.
                if (TextUtils.isEmpty(mList.get(position).getAndroid_jump())
                        || mList.get(position).getAndroid_jump().equals("---")) {
                    holder.gotoApp.setVisibility(View.GONE);
                } else {
                    holder.gotoApp.setVisibility(View.VISIBLE);
                }
                holder.cb.setVisibility(View.VISIBLE);
                if (holder.cb.isChecked()) {
                    String str = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
                    holder.pwd.setText(AESUtil.AES_Decrypt(mList.get(position).getPassword(), str, "ECB"));
                } else {
                    holder.pwd.setText("******");
                }
                // Copy is shown and the edit icon is hidden for ordinary entries; the
                // computer-login entry (empty app name) gets the reverse.
                if (mList.get(position).getApp_name().equals("")) {
                    holder.copy.setVisibility(View.GONE);
                } else {
                    holder.copy.setVisibility(View.VISIBLE);
                }
                holder.iv_edit.setVisibility(mList.get(position).getApp_name().equals("") ? View.VISIBLE : View.GONE);
                holder.iv_del.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 对外提供的一个设置数据的方法
     */
    public void addData(List<AppPwdBean.AppPwd> data) {
        // Same effect as update: the previous items are dropped, the new ones are copied in, and
        // every row is rebound.
        if (mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(data);
        notifyDataSetChanged();
    }

    // 返回集合中的数量
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Callbacks for row actions: click and update get the bound adapter position, gotoApp gets the
     * entry's pcTitle and android_jump, copy gets the stored password, and onCheck fires when the
     * user toggles the switch.
     */
    public interface OnItemClickListener {
        void click(int position);

        void update(int position);

        void onCheck();

        void gotoApp(String pcTitle, String androidJump);

        void copy(String pwd);
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }
}
