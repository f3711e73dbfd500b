/*
 * Lists downloadable devices in a RecyclerView, followed by one extra trailing row, and reports
 * taps on either kind of row through one callback. addData appends devices and rebuilds the
 * per-position selection map. getItemViewType and getItemCount together make positions 0 to size-1
 * device rows and position size the extra row. onBindViewHolder fills each device row with a name
 * and either a downloaded logo or a bundled lock image. It wires clicks to onItemClick2 with type
 * 1 for devices and type 2 for the extra row. setOnItemClickListener must be called before any row
 * is tapped, because the click handlers call the listener directly.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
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
import com.example.dell.xiaoyu.bean.PwdDownLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DLDeviceAdapter extends RecyclerView.Adapter {
    private static final int ITEM_TYEP_1 = 1;
    private static final int ITEM_TYEP_2 = 2;
    private Context mContext;
    /**
     * Maps each position to a checked flag; after checked() runs, exactly one position is true.
     */
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private List<PwdDownLoad.DeviceList> list = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;

    public DLDeviceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so repeated calls make the list longer; init then resets every
     * flag to false, including a position checked earlier.
     */
    public void addData(List<PwdDownLoad.DeviceList> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
        init();
    }

    private void init() {
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /**
     * Resets all flags and then marks pos, which keeps a single checked position. Only the
     * two-argument onBindViewHolder is overridden, so the "1" payload still leads to a full rebind
     * of every device row.
     */
    public void checked(int pos) {
        init();
        isSelected.put(pos, true);
        notifyItemRangeChanged(0, list.size(), "1");
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to list.size() is the trailing extra row. With 3 devices, positions
        // 0–2 are type 1 and position 3 is type 2. With an empty list, position 0 is the only row
        // and is type 2.
        if (position == list.size()) {
            return ITEM_TYEP_2;
        } else if (position == 0) {
            if (list.size() == 0) {
                return ITEM_TYEP_2;
            } else {
                return ITEM_TYEP_1;
            }
        } else {
            return ITEM_TYEP_1;
        }

    }

    /**
     * Holds the views of a device row; tvTitle and iv_gou are looked up but never filled by this
     * adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvTitle;
        private ImageView ivLock;
        private ImageView iv_gou;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_dl_device_get);
            tvName = itemView.findViewById(R.id.tv_dl_device_name);
            ivLock = itemView.findViewById(R.id.iv_dl_device);
            iv_gou = itemView.findViewById(R.id.img_item_dl_gou);
        }
    }

    /**
     * Holder for the extra row; it only carries the click listener.
     */
    static class MyViewHolder2 extends RecyclerView.ViewHolder {

        public MyViewHolder2(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than 1 gets the back_up_item layout.
        if (viewType == ITEM_TYEP_1) {
            holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.download_device_item, parent, false));
        } else {
            holder = new MyViewHolder2(
                    LayoutInflater.from(mContext).inflate(R.layout.back_up_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).tvName.setText(list.get(position).getDevice_name());
            // A logo URL containing "default" means the bundled lock drawable is shown instead of
            // a download.
            String logo = list.get(position).getLogo();
            if (!logo.contains("default")) {
                // Caches the downloaded logo in memory and on disk for every data form, and shows
                // it without a fade.
                Glide.with(mContext)
                        .load(logo)
                        .apply(RequestOptions
                                .skipMemoryCacheOf(false)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                .dontAnimate())
                        .into(((MyViewHolder) holder).ivLock);
            } else {
                // Cancels any Glide request still bound to a recycled view, so a late download of
                // another row's logo cannot replace the drawable set next.
                Glide.with(mContext).clear(((MyViewHolder) holder).ivLock);
                ((MyViewHolder) holder).ivLock.setImageResource(R.drawable.img_new_lock5);
            }

            ((MyViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    mOnItemClickLitener.onItemClick2(position, 1);
                }
            });
        } else {

            ((MyViewHolder2) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick2(position, 2);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // One row more than the device count, for the trailing extra row.
        return list.size() + 1;
    }

    public interface OnItemClickLitener {
        /**
         * type is 1 for a device row and 2 for the extra row; for type 2, pos equals the device
         * count.
         */
        void onItemClick2(int pos, int type);
    }

    public void setOnItemClickListener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
