/*
 * A RecyclerView adapter shows a grid of article categories, one cell per FamilyTypeArticle. Each
 * cell shows the category name, its item count, the location names of its items joined by spaces,
 * an icon and an add button. The icon comes from a fixed set of category names, or else from the
 * numeric icon_name used as an index into res. The permission value decides whether the add button
 * is shown. Cell clicks go to onItemClick and add-button clicks go to onItemClick2.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.FamilyTypeArticleBean;
import com.example.dell.xiaoyu.bean.PlaceItem;

import java.util.ArrayList;
import java.util.List;

public class FamilyTypeGridAdapter extends RecyclerView.Adapter<FamilyTypeGridAdapter.MyViewHolder> {
    /**
     * Filled only through update, which clears it and then copies the new elements in.
     */
    private List<FamilyTypeArticleBean.FamilyTypeArticle> mData=new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * A value of 1 hides the add button and 2 shows it. Any other value, including the default 0,
     * leaves whatever visibility the recycled view last had.
     */
    private int permission;
    public FamilyTypeGridAdapter(Context context, List<PlaceItem> list, OnItemClickLitener onItemClickLitener) {
        mContext = context;
        mOnItemClickLitener=onItemClickLitener;

    }

    /**
     * An empty input empties the grid; every cell is then rebound.
     */
    public void update(List<FamilyTypeArticleBean.FamilyTypeArticle> data) {
        if (mData.size() > 0) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the change shows only when cells are next bound.
     */
    public void setPermisson(int permission) {
        this.permission=permission;

    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
        void onItemClick2(int position);
    }

    /**
     * Index 0 is the default icon and indexes 1 to 9 are the numbered type icons, selected by the
     * parsed icon_name.
     */
    private int[] res = {
            R.drawable.iv_default_type,
            R.drawable.type_1, R.drawable.type_2, R.drawable.type_3,
            R.drawable.type_4, R.drawable.type_5, R.drawable.type_6,
            R.drawable.type_7, R.drawable.type_8, R.drawable.type_9
    };

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_type, parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tv_name.setText(String.format("%s",mData.get(position).getContent()));
        // The count is the size of the item list followed by a fixed suffix, for example three
        // items give "3" plus that suffix.
        holder.tv_num.setText(String.format("%d个",mData.get(position).getItemList().size()));
        StringBuilder stringBuilder=new StringBuilder();
        int size = mData.get(position).getItemList().size();
        for (int i = 0; i < size; i++) {
            // Each element of the item list is cast to Article. For locations A and B the text
            // becomes "A B " with a trailing space.
            stringBuilder.append(((Article) mData.get(position).getItemList().get(i)).getLocation_name());
            stringBuilder.append(" ");

        }
        holder.tv_location.setText(stringBuilder.toString());

        // Names are compared in order and the first exact match picks a dedicated drawable; only
        // names outside this set use icon_name.
        if (mData.get(position).getContent().equals("美妆护肤")) {
            holder.iv.setImageResource(R.drawable.iv_beauty);
        } else if (mData.get(position).getContent().equals("服装")) {
            holder.iv.setImageResource(R.drawable.iv_coat);
        } else if (mData.get(position).getContent().equals("鞋类")) {
            holder.iv.setImageResource(R.drawable.iv_shoes);
        } else if (mData.get(position).getContent().equals("包包")) {
            holder.iv.setImageResource(R.drawable.iv_bag);
        } else if (mData.get(position).getContent().equals("家居用品")) {
            holder.iv.setImageResource(R.drawable.iv_family_supply);
        } else if (mData.get(position).getContent().equals("电子产品")) {
            holder.iv.setImageResource(R.drawable.iv_electronics);
        } else if (mData.get(position).getContent().equals("运动户外")) {
            holder.iv.setImageResource(R.drawable.iv_sports);
        } else if (mData.get(position).getContent().equals("文件证件")) {
            holder.iv.setImageResource(R.drawable.iv_file);
        } else if (mData.get(position).getContent().equals("珠宝饰品")) {
            holder.iv.setImageResource(R.drawable.iv_jewelry);
        } else if (mData.get(position).getContent().equals("家用电器")) {
            holder.iv.setImageResource(R.drawable.iv_fridge);
        } else if (mData.get(position).getContent().equals("健康保健")) {
            holder.iv.setImageResource(R.drawable.iv_health);
        } else if (mData.get(position).getContent().equals("母婴用品")) {
            holder.iv.setImageResource(R.drawable.iv_babby);
        } else if (mData.get(position).getContent().equals("宠物用品")) {
            holder.iv.setImageResource(R.drawable.iv_pet);
        } else {
            // An empty or null icon_name keeps index 0, the default icon; "4" selects res[4],
            // type_4.
            int index = 0;
            if (!TextUtils.isEmpty(mData.get(position).getIcon_name())) {
                index = Integer.parseInt(mData.get(position).getIcon_name());
            }
            holder.iv.setImageResource(res[index]);
        }
        if (permission==1) {
            holder.iv_add.setVisibility(View.GONE);
        }else if (permission==2){
            holder.iv_add.setVisibility(View.VISIBLE);
        }

        // Both listeners are replaced on every bind and report the position passed to that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {

                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {

                    mOnItemClickLitener.onItemClick2(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the cell's child views, looked up once when the layout is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv;
        TextView tv_num;
        TextView tv_location;
        ImageView iv_add;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_family_type_name);
            iv = itemView.findViewById(R.id.iv_type);
            tv_num = itemView.findViewById(R.id.tv_family_type_num);
            tv_location = itemView.findViewById(R.id.tv_family_room_name);
            iv_add = itemView.findViewById(R.id.iv_family_add);
        }
    }
}
