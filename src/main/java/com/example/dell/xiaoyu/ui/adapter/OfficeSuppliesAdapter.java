/*
 * Shows rows of JSONObject items read with the opt getters, so a missing key gives an empty string
 * or 0 instead of an exception. checked is a list of booleans kept in step with mList, one per
 * item. setData rebuilds it, and toggle, checkAll and checkedIds index it by the same positions as
 * mList. checkMode only decides whether the check image is visible, and the marks are kept either
 * way.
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

import com.example.dell.xiaoyu.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of office supplies as the server lists them: name, quantity with unit, and a warning when
 * the stock is at or below its warning level. In check mode each row shows whether it is picked.
 */
public class OfficeSuppliesAdapter extends RecyclerView.Adapter<OfficeSuppliesAdapter.SimpleViewHolder> {
    private Context mContext;
    private List<JSONObject> mList = new ArrayList<>();
    /**
     * setData refills this list with one false for each item whenever the items are swapped.
     */
    private List<Boolean> checked = new ArrayList<>();
    private boolean checkMode;
    private OnItemClickListener onItemClickListener;

    public OfficeSuppliesAdapter(Context context, boolean checkMode, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.checkMode = checkMode;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<JSONObject> list) {
        // The caller's list itself is kept, not a copy.
        mList = list;
        checked.clear();
        for (int i = 0; i < list.size(); i++) {
            checked.add(false);
        }
        notifyDataSetChanged();
    }

    public JSONObject get(int position) {
        return mList.get(position);
    }

    public void toggle(int position) {
        checked.set(position, !checked.get(position));
        notifyItemChanged(position);
    }

    public void checkAll(boolean value) {
        for (int i = 0; i < checked.size(); i++) {
            checked.set(i, value);
        }
        notifyDataSetChanged();
    }

    /** The ids of the picked rows. */
    public List<String> checkedIds() {
        List<String> ids = new ArrayList<>();
        // Walks mList by index, reads the mark at the same index, and collects the "id" string of
        // each picked item. With nothing picked the result is an empty list.
        for (int i = 0; i < mList.size(); i++) {
            if (checked.get(i)) {
                ids.add(mList.get(i).optString("id"));
            }
        }
        return ids;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_office_supplies, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        JSONObject item = mList.get(position);
        holder.name.setText(item.optString("content"));
        // Quantity and unit are joined with no space between them. For example, num 12 and unit
        // "box" give "12box" after the label.
        holder.num.setText(String.format("数量：%s%s", item.optInt("num"), item.optString("unit")));
        // The warning needs num_warn_status to be the string "1" and num to be at most num_warn.
        // For example, num 3 with num_warn 5 warns and num 6 does not. If both keys are missing
        // they read as 0, which also warns when the status is "1".
        boolean warn = "1".equals(item.optString("num_warn_status")) && item.optInt("num") <= item.optInt("num_warn");
        holder.warn.setText(warn ? "库存不足" : "");
        holder.check.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(checked.get(position) ? R.drawable.main_gou : R.drawable.main_empty);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView num;
        private TextView warn;
        private ImageView check;

        SimpleViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_office_supplies_name);
            num = itemView.findViewById(R.id.tv_office_supplies_num);
            warn = itemView.findViewById(R.id.tv_office_supplies_warn);
            check = itemView.findViewById(R.id.iv_office_supplies_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
