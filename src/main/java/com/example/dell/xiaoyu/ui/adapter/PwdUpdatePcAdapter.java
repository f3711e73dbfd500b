/*
 * Shows AppPwdBean.AppPwd password entries in the same row layout as the download list, but with a
 * single selection. Each row decrypts its account through AESUtil in "ECB" mode with
 * BaseActivity.user_id. When its checkbox is checked, it also decrypts its password with a key
 * from a Base64 constant. Row clicks only report the position to the listener set with
 * setOnItemClickListener(OnItemClickListener). The mark moves when checked(position) is called: it
 * clears all flags, sets one and rebinds every row with payload "1", so only the marks are
 * redrawn.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.AppPwdBean;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PwdUpdatePcAdapter extends RecyclerView.Adapter<PwdUpdatePcAdapter.SimpleViewHolder> {
    /**
     * Starts empty and receives a copy of the constructor's entries, so changes to the caller's
     * list show only after update().
     */
    List<AppPwdBean.AppPwd> mList = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean flag = false;
    private MyItemClickListener myItemClickListener;
    /**
     * Selection flag per position. Binding unboxes get(position), so every shown position needs a
     * key.
     */
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();
private Context mContext;
private PwdUpdatePcAdapter.OnItemClickListener onItemClickListener;
    /**
     * No click listener is set here. setOnItemClickListener(OnItemClickListener) must be called
     * before any row is clicked, because the click handler calls it without a null check.
     */
    public PwdUpdatePcAdapter(Context context, List<AppPwdBean.AppPwd> mList) {
        inflater = LayoutInflater.from(context);
        mContext=context;
        this.mList.addAll(mList);
        init();

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

/**
 * Sets positions 0 to mList.size()-1 to unselected, which is how checked() clears the previous
 * selection.
 */
private void init(){
    for(int i = 0; i< mList.size(); i++){
        isSelected.put(i, false);
    }
}
/**
 * New keys start at the map's current size. A map with 3 keys and a new list of 5 entries gains
 * keys 3 and 4 as unselected. Existing flags are kept, and keys past a shorter list stay in the
 * map.
 */
public void update(List<AppPwdBean.AppPwd> mList){
    this.mList.clear();
    this.mList.addAll(mList);
    for(int i = isSelected.size(); i< this.mList.size(); i++){
        isSelected.put(i, false);
    }
    notifyDataSetChanged();}


    /**
     * Single selection: all flags are cleared first, so selecting position 2 after position 0
     * leaves only 2 marked.
     */
    public void checked(int position) {
        init();
        isSelected.put(position, true);
        notifyItemRangeChanged(0,mList.size(), "1");
    }

    /**
     * With a payload, only the selection image is refreshed; an empty payload list falls through
     * to the full bind.
     */
    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position, List payloads) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (isSelected != null) {
                if (isSelected.get(position)) {
                    //设置选中状态
                    holder.iv_gou.setBackgroundResource(R.drawable.reg_checked);
                } else {
                    //设置未选中状态
                    holder.iv_gou.setBackgroundResource(R.drawable.reg_unchecked);
                }
            }
        }
    }

    @Override
    @NonNull
    public PwdUpdatePcAdapter.SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_pwd_list, viewGroup, false);
        PwdUpdatePcAdapter.SimpleViewHolder vh = new PwdUpdatePcAdapter.SimpleViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull PwdUpdatePcAdapter.SimpleViewHolder holder, int position) {
        String appName = mList.get(position).getApp_name();
        String account = mList.get(position).getAccount();
        // An empty app name is shown as the computer login password.
        if (appName.equals("")) {
            appName = "电脑登录密码";
        }
        holder.copy.setVisibility(View.GONE);
        holder.title.setText(appName);
        // The account is decrypted for every row with the user id as the key, and the account
        // line's visibility is not changed here.
        holder.account.setText(AESUtil.AES_Decrypt(account,BaseActivity.user_id,"ECB"));
        // Clearing the listener before setChecked(false) keeps a recycled holder from running the
        // previous row's listener, so each full bind starts with the password masked.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(false);
        if (holder.cb.isChecked()) {
            String id = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
            holder.pwd.setText(AESUtil.AES_Decrypt(mList.get(position).getPassword(),id,"ECB"));
        } else {
            holder.pwd.setText("******");
        }

        holder.gotoApp.setVisibility(View.GONE);
        // The tag font is 10 for names over 4 characters and 12 otherwise, and the tag keeps at
        // most 6 characters. "电脑登录密码" has 6, so it is shown whole at size 10.
        if (appName.length() > 4) {
            holder.tag.setTextSize(10);
        } else {
            holder.tag.setTextSize(12);
        }
        if (appName.length() > 6) {
            holder.tag.setText(appName.substring(0, 6));
        } else {
            holder.tag.setText(appName);
        }
        // Checking reveals the decrypted password of the position captured at bind time;
        // unchecking restores the mask.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            //设置密码是否显示
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    String id = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
                    //显示密码
                    holder.pwd.setText(AESUtil.AES_Decrypt(mList.get(position).getPassword(),id,"ECB"));
                } else {
                    //不显示密码
                    holder.pwd.setText("******");
                }
            }
        });

        // The click does not change the selection itself; it only passes the position to the
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.click(position);
            }
        });
        holder.iv_lock_edit.setVisibility(View.GONE);
        holder.iv_gou.setVisibility(View.VISIBLE);
        if (isSelected != null) {
            if (isSelected.get(position)) {
                //设置选中状态
                holder.iv_gou.setBackgroundResource(R.drawable.reg_checked);
            } else {
                //设置未选中状态
                holder.iv_gou.setBackgroundResource(R.drawable.reg_unchecked);
            }
        }
        holder.flag.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This overload stores a MyItemClickListener; row clicks call only the OnItemClickListener.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        private TextView title, pwd, account, tag,copy,gotoApp,flag;
        public CheckBox cb;
        private ImageView iv_gou,iv_lock_edit;

        SimpleViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_pwd_title);
            pwd = (TextView) view.findViewById(R.id.item_pwd_pwd);
            cb = view.findViewById(R.id.iv_visible);
            account = view.findViewById(R.id.item_pwd_account);
            tag = (TextView) view.findViewById(R.id.item_pwd_tag);
            copy = view.findViewById(R.id.item_pwd_copy);
            gotoApp = (TextView) view.findViewById(R.id.item_pwd_goto);

            iv_lock_edit = (ImageView) view.findViewById(R.id.iv_lock_screen_edit);

            iv_gou = (ImageView) view.findViewById(R.id.img_item_pwd_gou);
            flag = (TextView) view.findViewById(R.id.item_pwd_flag);

        }

    }

    /**
     * click receives the adapter position of the clicked row.
     */
    public interface OnItemClickListener {

        //条目点击接口
        void click(int id);
    }
}
