/*
 * Binds the name of each ListBean in the caller's list, and its isSelect value, to a row. flag and
 * isLineVisible start false and can only be turned on. Neither setter notifies the RecyclerView,
 * so each must be called before the rows are drawn or be followed by a notify call.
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
import com.example.dell.xiaoyu.bean.ListBean;

import java.util.List;

/**
 * A single-choice list of ListBean names. The caller's list is shown as it is: the caller marks
 * the chosen entry and calls notifyDataSetChanged. setFlag shows the check mark of the chosen
 * entry, setIsLineVisible a divider under each row. A tap reports the position.
 */
public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.SimpleViewHolder> {
    private final Context mContext;
    private final OnItemClickListener onItemClickListener;
    private final List<ListBean> mList;
    private boolean flag;
    private boolean isLineVisible;

    public LeftAdapter(Context mContext, OnItemClickListener onItemClickListener, List<ListBean> list) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.mList = list;
    }

    /**
     * Without this flag no row shows a check mark, whatever isSelect says.
     */
    public void setFlag() {
        flag = true;
    }

    public void setIsLineVisible() {
        isLineVisible = true;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        holder.name.setText(mList.get(position).getName());
        // An unchecked row hides the mark with INVISIBLE, not GONE, so the mark keeps its space
        // and the names line up on every row.
        holder.check.setVisibility(flag && mList.get(position).isSelect() ? View.VISIBLE : View.INVISIBLE);
        // The divider uses GONE instead, so it takes no space when it is off.
        holder.line.setVisibility(isLineVisible ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time. There is no null check, so a listener
                // must be given.
                onItemClickListener.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void click(int position);
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView check;
        View line;

        SimpleViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_left_name);
            check = view.findViewById(R.id.item_left_check);
            line = view.findViewById(R.id.item_left_line);
        }
    }
}
