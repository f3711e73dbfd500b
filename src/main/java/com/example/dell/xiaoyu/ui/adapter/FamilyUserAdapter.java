/*
 * Shows family members as a selectable list with avatar, name and an owner tag for role code 1.
 * Two position-keyed maps drive it: isSelected holds check marks, and unSelected marks members
 * that are greyed out and ignore taps. addData loads members and sets both maps by matching user
 * ids. The checked, checked2, selectAll, unSelectAll, update2 and unSelected methods then change
 * the maps and refresh rows with a payload, so only the check mark is redrawn. A tap on an enabled
 * row reports the member, its position and type 2 if it is already checked or 1 if not.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyUserAdapter extends RecyclerView.Adapter<FamilyUserAdapter.SimpleViewHolder> {
    private List<Member> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Keyed by adapter position. addData fills a key for every position, so get returns a Boolean
     * rather than null for each of those rows.
     */
    public HashMap<Integer, Boolean> isSelected;
    /**
     * Positions that cannot be picked: their title is grey, taps do nothing, and selectAll and
     * unSelectAll skip them.
     */
    public HashMap<Integer, Boolean> unSelected;
    private boolean flag;

    public FamilyUserAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        mList = new ArrayList<>();
        isSelected = new HashMap<>();
        unSelected = new HashMap<>();
        flag = false;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    public void setPhoneEnable() {
        flag = true;
    }

    /**
     * Resets both maps to false for every current position. It must run after mList is filled so
     * the keys cover its size.
     */
    private void init() {
        isSelected.clear();
        unSelected.clear();
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
        for (int i = 0; i < mList.size(); i++) {
            unSelected.put(i, false);
        }
    }

    /**
     * Replaces the members with data, then marks as disabled each position whose user id matches
     * one in uns, and as checked each one matching an entry in selected. For example, with data
     * ids [a,b,c] and selected [c], only position 2 becomes true. uns may be null; selected may
     * not.
     */
    public void addData(List<Member> data, List<Member> uns, List<Member> selected) {
        if (mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(data);
        init();
        if (uns != null && uns.size() > 0) {
            int a = uns.size();
            int b = mList.size();
            for (int i = 0; i < a; i++) {
                for (int j = 0; j < b; j++) {
                    if (uns.get(i).getUser_id().equals(mList.get(j).getUser_id())) {
                        unSelected.put(j, true);
                    }
                }
            }
        }
        if (selected.size() > 0) {
            int a = selected.size();
            int b = mList.size();
            for (int i = 0; i < a; i++) {
                for (int j = 0; j < b; j++) {
                    if (selected.get(i).getUser_id().equals(mList.get(j).getUser_id())) {
                        isSelected.put(j, true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Swaps in list by reference without touching either map, so each position keeps its old
     * flags.
     */
    public void update(List<Member> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Unchecks each member whose user id appears in a and redraws just that row's check mark. Ids
     * not found in the list change nothing.
     */
    public void update2(String[] a) {
        int len = a.length;
        int len2 = mList.size();
        for (int i = 0; i < len; i++) {
            for (int j = 0; j < len2; j++) {
                if (a[i].equals(mList.get(j).getUser_id())) {
                    isSelected.put(j, false);
                    notifyItemChanged(j, "1");
                }
            }
        }
    }


    /**
     * Single-choice toggle. Checking a new row first unchecks the first checked row found, for
     * example row 1 checked then a tap on 3 leaves only 3 checked. Tapping an already-checked row
     * clears it.
     */
    public void checked(final int position) {
        if (!isSelected.get(position)) {
            int len = mList.size();
            for (int i = 0; i < len; i++) {
                if (isSelected.get(i)) {
                    isSelected.put(i, false);
                    notifyItemChanged(i, "1");
                    break;
                }
            }
            isSelected.put(position, true);
        } else {
            isSelected.put(position, false);
        }
        notifyItemChanged(position, "1");
    }

    /**
     * Multi-choice toggle: flips only this row and leaves the others as they are.
     */
    public void checked2(final int position) {
        if (!isSelected.get(position)) {
            isSelected.put(position, true);
        } else {
            isSelected.put(position, false);
        }
        notifyItemChanged(position, "1");
    }

    /**
     * Disables a row and refreshes it with payload "2". The payload bind treats this like any
     * non-empty payload and redraws only the check mark.
     */
    public void unSelected(int position) {
        unSelected.put(position, true);
        notifyItemChanged(position, "2");
    }

    /**
     * Checks every row that is not disabled, then redraws all check marks in one ranged
     * notification. Disabled rows keep whatever check they had; unSelectAll below follows the same
     * rule.
     */
    public void selectAll() {
        for (int i = 0; i < mList.size(); i++) {
            if (!unSelected.get(i)) {
                isSelected.put(i, true);
            }
        }
        notifyItemRangeChanged(0, mList.size(), "1");
    }

    public void unSelectAll() {
        for (int i = 0; i < mList.size(); i++) {
            if (!unSelected.get(i)) {
                isSelected.put(i, false);
            }
        }
        notifyItemRangeChanged(0, mList.size(), "1");
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_department_user_select, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * Partial binds from the payload notifications redraw only the check mark. An empty payload
     * list falls through to the full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (isSelected != null) {
                if (isSelected.get(position)) {
                    holder.iv_gou.setBackgroundResource(R.drawable.main_gou);
                } else {
                    holder.iv_gou.setBackgroundResource(R.drawable.main_empty);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        if (mList.size() > 0) {
            holder.title.setText(mList.get(position).getUsername());
            holder.title2.setVisibility(View.GONE);
            // Avatars bypass both Glide's memory and disk caches, so a changed head image shows on
            // the next bind. A default avatar shows while the image loads.
            Glide.with(mContext).load(mList.get(position).getUser_head_img())
                    .apply(RequestOptions.skipMemoryCacheOf(true)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.ic_default_avatar)))
                    .into(holder.iv_avatar);
            if (mList.get(position).getRole_code() == 1) {
                holder.tag.setVisibility(View.VISIBLE);
            } else {
                holder.tag.setVisibility(View.GONE);
            }

            if (isSelected != null) {
                if (isSelected.get(position)) {
                    holder.iv_gou.setBackgroundResource(R.drawable.main_gou);
                } else {
                    holder.iv_gou.setBackgroundResource(R.drawable.main_empty);
                }
            }
            // Disabled rows get grey text and a click listener that does nothing, which replaces
            // any listener left from an earlier binding of this holder.
            if (unSelected.get(position)) {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.btn_gray_unpress));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.textcolor));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            //已选中时回调类型2，否则回调类型1
                            if (isSelected.get(position)) {
                                onItemClickListener.click(mList.get(position), position, 2);
                            } else {
                                onItemClickListener.click(mList.get(position), position, 1);
                            }
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void click(Member data, int position, int type);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_avatar;
        private TextView title;
        private TextView title2;
        private ImageView iv_gou;
        private TextView phone;
        private TextView tag;

        SimpleViewHolder(View view) {
            super(view);
            iv_avatar = view.findViewById(R.id.img_user_select_head);
            title = view.findViewById(R.id.tv_user_select_name);
            title2 = view.findViewById(R.id.tv_user_select_department);
            iv_gou = view.findViewById(R.id.img_user_select_gou);
            phone = view.findViewById(R.id.tv_user_select_phone);
            tag = view.findViewById(R.id.tv_user_select_master);
        }
    }
}
