/*
 * Keeps its own list of AuthorizedLogBean rows, filled from the constructor's list and replaced as
 * a whole by update. Each row shows the grantor's name, the grant time formatted by
 * DateUtils.parseDate, and the member names. A tap reports the row's position through
 * OnItemClickListener.click.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.AuthorizedLog;
import com.example.dell.xiaoyu.bean.AuthorizedLogBean;
import com.example.dell.xiaoyu.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a company's batch authorizations: who granted each, when, and to which members.
 * A tap reports the row's position.
 */
public class BatchAdapter extends RecyclerView.Adapter<BatchAdapter.SimpleViewHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * The rows are copied into this list, so later additions to or removals from the caller's list
     * are not shown until update is called.
     */
    private List<AuthorizedLogBean> mList = new ArrayList<>();

    public BatchAdapter(Context context, OnItemClickListener onItemClickListener, List<AuthorizedLogBean> list) {
        mContext = context;
        this.onItemClickListener = onItemClickListener;
        mList.addAll(list);
    }

    /** Shows the records of a new answer; an answer without records empties the list. */
    public void update(AuthorizedLog data) {
        // Clearing before adding makes each update a full replacement of the rows shown rather
        // than an append.
        mList.clear();
        if (data.getData() != null) {
            mList.addAll(data.getData());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_batch_authorization, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        AuthorizedLogBean bean = mList.get(position);
        holder.name.setText(bean.getAuthorized_user_name());
        holder.time.setText(DateUtils.parseDate(bean.getAuthorized_time()));
        holder.members.setText(bean.getMember_user_names());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must get a
                // non-null one. The position passed is the one captured when the row was bound.
                onItemClickListener.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView time;
        private TextView members;

        SimpleViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_batch_name);
            time = itemView.findViewById(R.id.tv_batch_time);
            members = itemView.findViewById(R.id.tv_batch_members);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row's position in this adapter's own list.
         */
        void click(int i);
    }
}
