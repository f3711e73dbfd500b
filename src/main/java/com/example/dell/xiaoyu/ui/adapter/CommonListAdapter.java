/*
 * Keeps its own growing list of CommonFeedBack entries and builds each row in code as one padded
 * TextView, with no layout file. addData appends entries and announces only the inserted range, so
 * rows already drawn are not rebound.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.CommonFeedBack;
import com.example.dell.xiaoyu.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The common questions of the help page, one title a row; a tap tells the listener the row.
 */
public class CommonListAdapter extends RecyclerView.Adapter<CommonListAdapter.Holder> {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void click(int position);
    }

    private final Context context;
    private final OnItemClickListener listener;
    private final List<CommonFeedBack> items = new ArrayList<>();

    public CommonListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Adds the questions after those already shown. */
    public void addData(List<CommonFeedBack> data) {
        // start is the index the first new entry takes. For example, with 10 rows shown and 5
        // added, rows 10 to 14 are announced as inserted.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        // The 14dp padding is converted to pixels for the screen density. The text size is given
        // in sp, so it follows the user's font scale.
        int padding = DensityUtils.dp2px(context, 14);
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(context.getResources().getColor(R.color.textcolor));
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(title);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // right after rows are inserted before this one. RecyclerView gives NO_POSITION
                // while the row is being removed.
                listener.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
