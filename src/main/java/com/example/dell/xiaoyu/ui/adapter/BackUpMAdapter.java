/*
 * Shows a list of saved password records, one row each. The rows are taken from a private copy of
 * the caller's list. Binding a row fills in the title, decrypts the account with AES in ECB mode
 * using BaseActivity.user_id as the key, and masks the password unless the row's checkbox is
 * checked. A checked box decrypts the password with a second key. Copy taps and row taps go to the
 * OnItemClickListener passed to the constructor.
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
import java.util.List;

public class BackUpMAdapter extends RecyclerView.Adapter<BackUpMAdapter.SimpleViewHolder> {


    private LayoutInflater inflater;
    /**
     * Rows owned by the adapter. The constructor fills it and update replaces it wholesale, so
     * edits to the caller's list appear only after update is called.
     */
    private List<PwdDownLoad.PwdList> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private MyItemClickListener myItemClickListener;

    public BackUpMAdapter(Context context, List<PwdDownLoad.PwdList> toAddList,OnItemClickListener onItemClickListener) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        // Copies toAddList rather than keeping it, so update can clear this list without emptying
        // the caller's.
        mList=new ArrayList<>();
        mList.addAll(toAddList);
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Clears, refills and then redraws every row. Passing an empty list leaves the adapter with
     * zero rows.
     */
    public void update(List<PwdDownLoad.PwdList> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pwd_list, parent, false);
        return new SimpleViewHolder(view);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView pwd;
        private TextView account;
        private TextView tag;
        private TextView copy;
        private TextView gotoApp;
        /**
         * The checked state lives on the recycled view, not on the row. A holder carries its
         * checked state to whichever row binds to it next, and onBindViewHolder reads that state
         * to decide whether to mask the password.
         */
        public CheckBox cb;
        private TextView flag;
        private ImageView iv_lock_edit;
        private ImageView iv_gou;

        SimpleViewHolder(View itemView)  {
            super(itemView);
            title = itemView.findViewById(R.id.item_pwd_title);
            pwd = itemView.findViewById(R.id.item_pwd_pwd);
            cb = itemView.findViewById(R.id.iv_visible);
            account = itemView.findViewById(R.id.item_pwd_account);
            tag = itemView.findViewById(R.id.item_pwd_tag);
            copy = itemView.findViewById(R.id.item_pwd_copy);
            gotoApp = itemView.findViewById(R.id.item_pwd_goto);
            iv_lock_edit = itemView.findViewById(R.id.iv_lock_screen_edit);
            iv_gou = itemView.findViewById(R.id.img_item_pwd_gou);
            flag = itemView.findViewById(R.id.item_pwd_flag);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        // An empty app name falls back to a fixed label, which is then used both as the title and
        // as the source of the tag text.
        String typeString = mList.get(position).getApp_name();
        if(typeString.equals("")){
            typeString="锁屏密码";
        }

        holder.copy.setVisibility(View.VISIBLE);
        holder.title.setText(typeString);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the account line.
        if (TextUtils.isEmpty(mList.get(position).getAccount())) {
            holder.account.setVisibility(View.GONE);
        } else {
            holder.account.setVisibility(View.VISIBLE);
            // When pc_title contains this domain and the label lacks the given substring, the
            // first 18 characters of the decrypted account are dropped. For example, a
            // 24-character plaintext shows only its last 6 characters.
            if (mList.get(position).getPc_title().contains("chinatax.gov.cn") && !typeString.contains("自然人")) {
                String str = AESUtil.AES_Decrypt(mList.get(position).getAccount(), BaseActivity.user_id, "ECB");
                if (str != null) {
                    String showAccount = str.substring(18);
                    holder.account.setText(showAccount);
                }
            } else {
                // Other rows show the whole decrypted account. A null result shows as empty text.
                holder.account.setText(AESUtil.AES_Decrypt(mList.get(position).getAccount(), BaseActivity.user_id, "ECB"));
            }

        }

        // The key is the text obtained by Base64-decoding a fixed string, and decryption uses AES
        // in ECB mode, like the listener below.
        if (holder.cb.isChecked()) {
            String str = AESUtil.AES_Decrypt(mList.get(position).getPassword(), new String(android.util.Base64.decode(
                    "eXVxaWRhdGE=".getBytes(), android.util.Base64.DEFAULT)), "ECB");
            holder.pwd.setText(str);
        } else {
            holder.pwd.setText("******");
        }

        holder.gotoApp.setVisibility(View.GONE);
        // Over 4 characters gives size 10, otherwise 12. Over 6 characters keeps only the first 5.
        // A 6-character label is therefore shown whole at size 10, and a 7-character label shows 5
        // characters at size 10.
        if(typeString.length()>4){
            holder.tag.setTextSize(10);
        }else{
            holder.tag.setTextSize(12);
        }
        if(typeString.length()>6){
            holder.tag.setText(typeString.substring(0, 5));
        }else {
            holder.tag.setText(typeString);
        }

        //设置复选框选中状态改变监听器
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is replaced on every bind, so it always decrypts the password of
                // the row bound last. It repeats the bind-time masking logic when the box is
                // toggled.
                if (isChecked) {
                    String str = AESUtil.AES_Decrypt(mList.get(position).getPassword(), new String(android.util.Base64.decode(
                            "eXVxaWRhdGE=".getBytes(), android.util.Base64.DEFAULT)), "ECB");
                    holder.pwd.setText(str);
                } else {
                    holder.pwd.setText("******");
                }
            }
        });

        //复制按钮点击事件监听
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the raw value from getPassword, not the decrypted text shown in the
                // row.
                if (onItemClickListener != null) {
                    onItemClickListener.copy(mList.get(position).getPassword());
                }
            }
        });

        // This list always hides the flag, the edit icon and the check mark.
        holder.flag.setVisibility(View.GONE);
        holder.iv_lock_edit.setVisibility(View.GONE);
        holder.iv_gou.setVisibility(View.GONE);
        // Reports the position captured at bind time to the constructor's listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stores a MyItemClickListener separately from the constructor's listener. Copy taps and row
     * taps in this class go only to the constructor's listener.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * click receives the row position. copy receives the stored, still-encrypted password string.
     */
    public interface OnItemClickListener {
        void click(int position);

        void copy(String str);
    }


}
