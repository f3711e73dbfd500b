/*
 * RecyclerView adapter that lists members, showing each one's name, avatar and a permission label.
 * setData replaces the adapter's own list and rebinds every row. Each bind hides the right-side
 * views and divider lines, and picks the label from the department, role and item-permission
 * values. Row clicks pass the bound Member to the listener, but only if one was set before that
 * row was bound.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 成员列表适配器
 */
public class PermissionManagerAdapter extends RecyclerView.Adapter<PermissionManagerAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<Member> mDatas = new ArrayList<Member>();

    /**
     * The listener is read during binding, so rows already bound pick it up only after their next
     * bind.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    public PermissionManagerAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * members must be non-null; its items are copied into mDatas, and the previous contents are
     * dropped.
     */
    public void setData(List<Member> members) {
        if (mDatas.size()>0) {
            mDatas.clear();
        }
        this.mDatas.addAll(members);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout show_item;
        ImageView show;
        TextView type;
        TextView department;
        LinearLayout single_right, multi_right;
        TextView l1, l2, l3;
        TextView tv_master, tv_master2;
        TextView permission_str;

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.id_tv);
            show_item=(LinearLayout) view.findViewById(R.id.show_item);
            show = (ImageView) view.findViewById(R.id.show);
            type =(TextView) view.findViewById(R.id.Itemtext);
            department = (TextView) view.findViewById(R.id.id_department_tv);
            single_right = view.findViewById(R.id.item_single_right);
            multi_right = view.findViewById(R.id.item_multi_right);
            l1 = view.findViewById(R.id.line_one);
            l2 = view.findViewById(R.id.line_two);
            l3 = view.findViewById(R.id.line_three);
            tv_master = view.findViewById(R.id.id_master);
            tv_master2 = view.findViewById(R.id.id_master2);
            permission_str = view.findViewById(R.id.permission_str);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_single_textview, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        myViewHolder.tv.setText(mDatas.get(i).getTrue_name());
        // With no memory or disk caching, the avatar is loaded again on every bind, and the
        // default avatar shows until the load finishes.
        RequestOptions options = RequestOptions.skipMemoryCacheOf(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_default_avatar);
        Glide.with(mContext)
                .load(mDatas.get(i).getUser_head_img())
                .apply(options)
                .into(myViewHolder.show);
        // Views are recycled, so these are reset on every bind rather than relying on the inflated
        // defaults.
        myViewHolder.multi_right.setVisibility(View.GONE);
        myViewHolder.single_right.setVisibility(View.GONE);
        myViewHolder.permission_str.setVisibility(View.VISIBLE);
        // 无部门时按角色显示，有部门时按条目权限显示
        if (TextUtils.isEmpty(mDatas.get(i).getDepartment_name())) {
            if (mDatas.get(i).getRole_code() == 1) {
                myViewHolder.permission_str.setText("管理员");
            } else {
                myViewHolder.permission_str.setText(mDatas.get(i).getPermissionStr());
            }
        } else {
            if (mDatas.get(i).getItem_permiss() == 1) {
                myViewHolder.permission_str.setText("管理员");
            } else {
                myViewHolder.permission_str.setText("可管理");
            }
        }
        myViewHolder.l1.setVisibility(View.GONE);
        myViewHolder.l2.setVisibility(View.GONE);
        myViewHolder.l3.setVisibility(View.GONE);

        // Without a listener, no click handler is attached; the click reads mDatas at the bound
        // index when it happens.
        if(mOnItemClickLitener!=null)
        {
            myViewHolder.show_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(mDatas.get(i));
                }
            });

        }
    }

    /**
     * Receives the Member of the clicked row.
     */
    public interface OnItemClickLitener{
        void onItemClick(Member member);
    }
}
