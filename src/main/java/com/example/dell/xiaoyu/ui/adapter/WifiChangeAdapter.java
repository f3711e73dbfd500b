/*
 * Lists device id strings, one per row. Each row is a plain TextView built in code rather than
 * inflated, padded by 12dp converted to pixels. Each update copies the given ids into the
 * adapter's own list, replacing what was shown before.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dell.xiaoyu.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The locks that have moved to the new Wi-Fi network, one line each, as ChangeWifiAC learns them.
 */
public class WifiChangeAdapter extends RecyclerView.Adapter<WifiChangeAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter. update clears it before copying, so passing ["A","B"] and then
     * ["A","B","C"] shows three lines, not five.
     */
    private final List<String> deviceIds = new ArrayList<>();

    public WifiChangeAdapter(Context context) {
        this.context = context;
    }

    /** Shows these device ids. */
    public void update(List<String> deviceIds) {
        this.deviceIds.clear();
        this.deviceIds.addAll(deviceIds);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The TextView is the whole row, and MyViewHolder casts itemView back to it.
        TextView name = new TextView(context);
        int padding = DensityUtils.dp2px(context, 12);
        name.setPadding(padding, padding, padding, padding);
        return new MyViewHolder(name);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // An id "X" shows as "门锁 X 已切换网络".
        holder.name.setText("门锁 " + deviceIds.get(position) + " 已切换网络");
    }

    @Override
    public int getItemCount() {
        return deviceIds.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
