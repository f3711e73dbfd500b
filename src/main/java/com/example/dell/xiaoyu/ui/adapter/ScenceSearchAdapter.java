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
 * Places found by a search: name, kind (company or universal place) and code. A tap reports the
 * position.
 */
public class ScenceSearchAdapter extends RecyclerView.Adapter<ScenceSearchAdapter.SimpleViewHolder> {
    private final List<Scence> mList = new ArrayList<>();
    private final Context mContext;
    private final OnItemClickListener onItemClickListener;

    public ScenceSearchAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    public void addData(List<Scence> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void clean() {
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
        boolean company = scence.getCompany_name() != null;
        holder.name.setText(company ? scence.getCompany_name() : scence.getFamily_name());
        holder.code.setText(company ? scence.getCompany_code() : scence.getFamily_code());
        holder.tag.setText(company ? "企业场所" : "通用场所");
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
