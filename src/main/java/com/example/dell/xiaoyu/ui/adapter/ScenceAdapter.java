/*
 * Shows rows built from item_scence, each with a name, a code and a short tag. Whether the company
 * name is null picks between the company and family fields for the whole row. Rows are appended
 * through addData and removed by clear, and each call redraws the full list. Subclasses supply the
 * tag text by overriding tag. A tap passes the row's index to the listener, and the caller
 * resolves that index against the data it supplied.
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
import com.example.dell.xiaoyu.bean.Scence;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's places: name, the user's role and the place's code. A tap reports the position.
 * ScenceSearchAdapter shows found places the same way with their kind in place of the role.
 */
public class ScenceAdapter extends RecyclerView.Adapter<ScenceAdapter.SimpleViewHolder> {
    /**
     * The adapter owns this list. addData copies the caller's elements into it, so later changes
     * to the caller's list do not appear here.
     */
    private final List<Scence> mList = new ArrayList<>();
    private final Context mContext;
    private final OnItemClickListener onItemClickListener;

    public ScenceAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends and never replaces. Two calls with pages of 10 items give 20 rows, so call clear
     * first to reload the list.
     */
    public void addData(List<Scence> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_scence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        Scence scence = mList.get(position);
        // One null check decides the name and the code together. An entry with company_name set
        // shows company_code even when its family fields are also filled.
        boolean company = scence.getCompany_name() != null;
        holder.name.setText(company ? scence.getCompany_name() : scence.getFamily_name());
        holder.code.setText(company ? scence.getCompany_code() : scence.getFamily_code());
        holder.tag.setText(tag(scence));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index follows the order of the lists passed to addData since the last clear,
                // so the caller can look up the entry in that same order.
                onItemClickListener.click(position);
            }
        });
    }

    /** The word beside the name: the user's role in the place. */
    protected String tag(Scence scence) {
        // Only a role_code of exactly 1 shows 管理员. Every other value, including 0, shows 成员.
        return scence.getRole_code() == 1 ? "管理员" : "成员";
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void click(int i);
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView tag;
        TextView code;

        SimpleViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_scence_name);
            tag = view.findViewById(R.id.item_scence_tag);
            code = view.findViewById(R.id.item_scence_code);
        }
    }
}
