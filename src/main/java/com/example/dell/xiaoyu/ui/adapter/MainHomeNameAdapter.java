/*
 * Lists name labels taken from the ItemTitle entry of each map, drawing the selected entry bold at
 * 18 sp and every other entry plain at 14 sp. The caller chooses the selection with
 * clearSelection, and taps reach MyItemClickListener with the holder's position. After
 * setUnderline, the underline view is also shown under the selected entry and hidden under the
 * others.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MainHomeNameAdapter extends RecyclerView.Adapter {


    /**
     * Starts null, so setData or update must run before the RecyclerView asks for the item count.
     */
    private ArrayList<HashMap<String, Object>> listItem;
    /**
     * Defaults to 0, so the first entry is highlighted until clearSelection sets another index.
     */
    private int selectedPosition;
    private MyItemClickListener myItemClickListener;
    private boolean flag = false;
    private Context context;


    /**
     * Stores the list without notifying the RecyclerView; use update when the list is already on
     * screen.
     */
    public void setData(ArrayList<HashMap<String, Object>> list, Context mContext) {
        this.listItem = list;
        this.context = mContext;
    }

    public void update(ArrayList<HashMap<String, Object>> list) {
        this.listItem = list;
        notifyDataSetChanged();
    }

    public void setUnderline() {
        flag = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_type, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder1 = (ViewHolder) holder;
        viewholder1.mTextView.setText(listItem.get(position).get("ItemTitle").toString());
        if (selectedPosition == position) {
            // While underline mode is off, the underline view keeps whatever visibility the layout
            // gives it.
            if (flag) {
                viewholder1.view_xian.setVisibility(View.VISIBLE);
            }
            viewholder1.mTextView.getPaint().setFakeBoldText(true);
            viewholder1.mTextView.setTextSize(18);
        } else {
            if (flag) {
                viewholder1.view_xian.setVisibility(View.GONE);
            }
            viewholder1.mTextView.getPaint().setFakeBoldText(false);
            viewholder1.mTextView.setTextSize(14);
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public View view_xian;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_home_name);
            view_xian = view.findViewById(R.id.view_xian);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(v, getPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Only records the index; the highlight moves on the next bind, for example after update.
     */
    public void clearSelection(int i) {
        this.selectedPosition = i;
    }

}
