/*
 * Binds each ImageCognitonBeam's keyword to a row. The click handler is attached once per holder,
 * in its constructor, and reads the listener field at tap time, so setOnItemClickListener may be
 * called before or after rows exist.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ImageCognitonBeam;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.List;

/** The picture recognition's guesses, one keyword a row; a tap picks one. */
public class ItemResultAdapter extends RecyclerView.Adapter<ItemResultAdapter.ViewHolder> {
    private final List<ImageCognitonBeam> list;
    private final Context context;
    private MyItemClickListener myItemClickListener;

    public ItemResultAdapter(List<ImageCognitonBeam> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Passing null turns taps off, since the handler checks for null.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the keyword is bound. The click handler set in the holder survives reuse, so it is
        // not set again here.
        holder.keyword.setText(list.get(position).getKeyword());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView keyword;

        ViewHolder(View view) {
            super(view);
            keyword = view.findViewById(R.id.item_result_keyword);
            view.setOnClickListener(v -> {
                if (myItemClickListener != null) {
                    // Passes the tapped view and the row's index at the moment of the tap.
                    myItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
