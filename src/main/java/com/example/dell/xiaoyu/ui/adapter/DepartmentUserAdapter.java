/*
 * Shows department users as selectable rows for picking one person or several, and tracks a
 * checked and a disabled flag per position. addData replaces the list and rebuilds both maps,
 * disabling users found in a second list and, for admins, the first user with role code 1; mode 5
 * turns on multi-select. checked, checked2, selectAll, unSelectAll and update2 change the checked
 * map and send payload "1", which the three-argument onBindViewHolder turns into a checkmark-only
 * refresh. A full bind draws name, department and avatar, greys out disabled rows and reports
 * clicks on enabled ones. Both maps need a key for every position before binding, since their
 * Boolean values are unboxed directly.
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
import com.example.dell.xiaoyu.bean.DepartmentUsertCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单选选人和多选选人
 */

public class DepartmentUserAdapter extends RecyclerView.Adapter<DepartmentUserAdapter.SimpleViewHolder> {
    private Context mContext;
    private List<DepartmentUsertCode> mList = new ArrayList<>();
    /**
     * Position to checked flag; read by the binds, the select methods and the click handler.
     */
    public HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Position to disabled flag; a true entry greys the name, ignores clicks and protects the
     * entry from selectAll and unSelectAll.
     */
    public HashMap<Integer, Boolean> unSelected = new HashMap<>();
    private boolean isMulti = false;

    public DepartmentUserAdapter(Context context, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Gives every current position a false entry in both maps; this keeps the unboxing gets
     * elsewhere from meeting a missing key.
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

    public void addData(List<DepartmentUsertCode> datas, List<DepartmentUsertCode> datas2, boolean isAdmin, int mode) {
        if (mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(datas);
        init();
        // Any other mode leaves isMulti as it was, so once set true it stays true for later calls.
        if (mode == 5) {
            isMulti = true;
        }

        // Disables every row whose user_id matches an entry of datas2. For example, datas2 holding
        // the ids of rows 1 and 4 disables rows 1 and 4. The check is O(size × size2).
        if (datas2.size() > 0) {
            int size2 = datas2.size();
            int size = mList.size();
            for (int j = 0; j < size2; j++) {
                for (int i = 0; i < size; i++) {
                    if (datas2.get(j).getUser_id().equals(mList.get(i).getUser_id())) {
                        unSelected.put(i, true);
                    }
                }
            }

        }


        // Disables only the first user with role code 1; the break leaves later ones enabled.
        if (isAdmin) {
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                if (mList.get(i).getRole_code() == 1) {
                    unSelected.put(i, true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void update(List<DepartmentUsertCode> list) {
        // Swaps the list without rebuilding the maps. Positions beyond the size from the last
        // addData get unchecked, enabled entries.
        mList = list;
        for (int i = 0; i < mList.size(); i++) {
            if (!isSelected.containsKey(i)) {
                isSelected.put(i, false);
            }
            if (!unSelected.containsKey(i)) {
                unSelected.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unchecks each listed user id found in the list and refreshes only those checkmarks; ids not
     * in the list are ignored.
     */
    public void update2(String[] userIds) {
        int size2 = userIds.length;
        int size = mList.size();
        for (int j = 0; j < size2; j++) {
            for (int i = 0; i < size; i++) {
                if (userIds[j].equals(mList.get(i).getUser_id())) {
                    isSelected.put(i, false);
                    notifyItemChanged(i, "1");
                }
            }
        }
    }

    /**
     * Checks every enabled row and leaves disabled rows unchanged.
     */
    public void selectAll() {
        for (int i = 0; i < mList.size(); i++) {
            if (!unSelected.get(i)) {
                isSelected.put(i, true);
            }
        }
        notifyItemRangeChanged(0, mList.size(), "1");

    }

    /**
     * Unchecks every enabled row; a disabled row that was checked stays checked.
     */
    public void unSelectAll() {
        for (int i = 0; i < mList.size(); i++) {
            if (!unSelected.get(i)) {
                isSelected.put(i, false);
            }
        }
        notifyItemRangeChanged(0, mList.size(), "1");
    }

    /**
     * Toggles pos. In single-select mode, checking a new row first unchecks the first checked row
     * found, so at most one stays checked. Example: row 2 checked, checked(5) unchecks 2, checks 5
     * and refreshes both. In multi-select mode no other row changes.
     */
    public void checked(int pos) {
        if (!isSelected.get(pos)) {

            if (!isMulti) {
                int size2 = mList.size();
                for (int i = 0; i < size2; i++) {
                    if (isSelected.get(i)) {
                        isSelected.put(i, false);
                        notifyItemChanged(i, "1");
                        break;
                    }
                }
            }
            isSelected.put(pos, true);
        } else {
            isSelected.put(pos, false);
        }
        notifyItemChanged(pos, "1");
    }

    /**
     * Toggles pos no matter which mode is set, so it can leave several rows checked even in
     * single-select mode.
     */
    public void checked2(int pos) {
        if (!isSelected.get(pos)) {
            isSelected.put(pos, true);
        } else {
            isSelected.put(pos, false);
        }
        notifyItemChanged(pos, "1");
    }

    public void unSelected(int pos) {
        unSelected.put(pos, true);
        // No payload, so a full bind repaints the title color and replaces the click listener.
        notifyItemChanged(pos);

    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_department_user_select, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * A non-empty payload only redraws the checkmark, skipping the avatar reload and the listener
     * rebinding a full bind would do.
     */
    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position, @NonNull List payloads) {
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
        // Avatars skip both memory and disk cache, so each full bind downloads the image again;
        // the placeholder shows until it arrives.
        if (mList.size() > 0) {
            holder.title.setText(mList.get(position).getTrue_name());
            holder.title2.setText(mList.get(position).getDepartment_name());

            Glide.with(mContext)
                    .load(mList.get(position).getUser_head_img())
                    .apply(RequestOptions
                            .skipMemoryCacheOf(true)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .placeholder(R.drawable.ic_default_avatar))
                    .into(holder.iv_avatar);
            if (isSelected != null) {
                if (isSelected.get(position)) {
                    holder.iv_gou.setBackgroundResource(R.drawable.main_gou);
                } else {
                    holder.iv_gou.setBackgroundResource(R.drawable.main_empty);
                }
            }
            // A no-op listener replaces whatever listener the recycled holder had, so a disabled
            // row never reports a click.
            if (unSelected.get(position)) {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.btn_gray_unpress));
                holder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }
                );
            } else {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.textcolor));
                // The click only reports: type 2 when the row is currently checked, 1 when not. No
                // map changes until checked or checked2 is called.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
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

    /**
     * Caches the four views of a row so binding does not search the layout again.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_avatar;
        private TextView title;
        private TextView title2;
        private ImageView iv_gou;

        SimpleViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.img_user_select_head);
            title = itemView.findViewById(R.id.tv_user_select_name);
            title2 = itemView.findViewById(R.id.tv_user_select_department);
            iv_gou = itemView.findViewById(R.id.img_user_select_gou);
        }
    }

    public interface OnItemClickListener {
        /**
         * type is 1 for a click on an unchecked row and 2 for a checked one.
         */
        void click(DepartmentUsertCode item, int position, int type);
    }
}
