/*
 * Shows a list of saved password entries. Each row has a title, an account line, a masked password
 * that a checkbox reveals, a short tag and a selection mark. Accounts are decrypted through
 * AESUtil in "ECB" mode with BaseActivity.user_id as the key, and passwords with a key built from
 * a Base64 constant. Selection lives in isSelected, keyed by adapter position. Clicking a row
 * toggles its entry and then reports the position to the OnItemClickListener given to the
 * constructor. Each toggle rebinds every row with the payload "1", which the three-argument
 * onBindViewHolder answers by redrawing only the selection mark.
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
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.PwdDownLoad;
import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PwdDLAdapter extends RecyclerView.Adapter<PwdDLAdapter.SimpleViewHolder> {
    private List<PwdDownLoad.PwdList> mList;
    private LayoutInflater inflater;
    private boolean flag = false;
    private MyItemClickListener myItemClickListener;
    /**
     * Selection flag per position. Every position below mList.size() needs a key, because the bind
     * methods unbox get(position) and a missing key would throw.
     */
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();
private Context mContext;
private OnItemClickListener onItemClickListener;

    /**
     * The entries are copied into a private list, so later changes to the caller's list show only
     * after update(). The click listener is called without a null check, so it must not be null.
     */
    public PwdDLAdapter(Context context, List<PwdDownLoad.PwdList> mList,PwdDLAdapter.OnItemClickListener onItemClickListener) {
        inflater = LayoutInflater.from(context);
        mContext=context;
        this.mList=new ArrayList<>();
        this.mList.addAll(mList);
        this.onItemClickListener=onItemClickListener;
        init();

    }
    /**
     * Marks positions 0 to mList.size()-1 as unselected. Keys at or above the size are left as
     * they are.
     */
    private void init() {
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
    }
/**
 * Keeps the flags of positions that already had one and adds false for new positions. For example,
 * replacing a 3-item list with 5 items keeps flags 0 to 2 and adds 3 and 4 as unselected.
 */
public void update(List<PwdDownLoad.PwdList> mList){
    this.mList.clear();
    this.mList.addAll(mList);
    for (int i = 0; i < this.mList.size(); i++) {
        if (!isSelected.containsKey(i)) {
            isSelected.put(i, false);
        }
    }
    notifyDataSetChanged();
}


    /**
     * Flips one flag and refreshes all rows with a payload, so only the selection marks are
     * redrawn. The position must already have a key.
     */
    public void checked(int position) {
        isSelected.put(position, !isSelected.get(position));
        notifyItemRangeChanged(0,mList.size(), "1");
    }

    /**
     * Sets every current position to selected and fully rebinds. That also returns any revealed
     * password to the mask, since a full bind unchecks the checkbox.
     */
    public void checkAll() {
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, true);
        }
        notifyDataSetChanged();
    }
    /**
     * Resets the flags to unselected through init() and rebinds every row in full.
     */
    public void clearAll(){
        init();
        notifyDataSetChanged();
    }

    /**
     * An empty payload list means a full bind. Any payload, such as "1" from checked(), updates
     * only the selection image and leaves the texts and a revealed password as they are.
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
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_pwd_list, viewGroup, false);
        SimpleViewHolder vh = new SimpleViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        String appName = mList.get(position).getApp_name();
        // Entries with an empty app name are shown as the lock screen password.
        if (appName.equals("")) {
            appName = "锁屏密码";
        }
            holder.copy.setVisibility(View.GONE);
            holder.title.setText(appName);
            if (TextUtils.isEmpty(mList.get(position).getAccount())) {
                holder.account.setVisibility(View.GONE);
            } else {
                holder.account.setVisibility(View.VISIBLE);
// When pc_title contains the chinatax.gov.cn domain, only the decrypted account from index 18
// onward is shown; a 20-character result shows its last 2 characters. A null result leaves the
// account view's text unchanged.
if(mList.get(position).getPc_title().contains("chinatax.gov.cn")){
    String ac= AESUtil.AES_Decrypt(mList.get(position).getAccount(),BaseActivity.user_id,"ECB");
    if(ac!=null){
        ac=ac.substring(18);
        holder.account.setText(ac);
    }
}else {
    holder.account.setText(AESUtil.AES_Decrypt(mList.get(position).getAccount(),BaseActivity.user_id,"ECB"));
}

            }
            // The old listener is removed before unchecking, so resetting a recycled holder does
            // not fire the listener of the row it showed before. Every full bind therefore starts
            // with the password masked.
            holder.cb.setOnCheckedChangeListener(null);
            holder.cb.setChecked(false);
            if (holder.cb.isChecked()) {
                String id = new String(Base64.decode("eXVxaWRhdGE=".getBytes(), Base64.DEFAULT));
                holder.pwd.setText(AESUtil.AES_Decrypt( mList.get(position).getPassword(),id,"ECB"));
            } else {
                holder.pwd.setText("******");
            }

        holder.gotoApp.setVisibility(View.GONE);
        // Names longer than 4 characters get a smaller tag font, and the tag shows at most 6
        // characters. "锁屏密码" has 4, so it is shown whole at size 12, while a 7-character name
        // shows its first 6 at size 10.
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
                    holder.pwd.setText(AESUtil.AES_Decrypt( mList.get(position).getPassword(),id,"ECB"));
                } else {
                    //不显示密码
                    holder.pwd.setText("******");
                }
            }
        });

        holder.flag.setVisibility(View.GONE);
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

        // The selection is toggled before the outer listener runs, so the flag for this position
        // is already flipped when click() is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换选中状态
                 checked(position);
                 onItemClickListener.click(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * Looks up the views of item_pwd_list once per holder, so each bind reuses them.
     */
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
