/*
 * Lists nearby Bluetooth devices. Each device's name is looked up in a map of Device records to
 * get its model and image. The model name selects the display title and a bundled fallback
 * drawable. An image value that contains "default" uses that drawable; any other value is loaded
 * with Glide. The device list is shared with the caller, so add and update both act on the
 * caller's list and then redraw everything.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.bluetooth.BluetoothDevice;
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
import com.example.dell.xiaoyu.bean.Device;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.List;
import java.util.Map;

public class BleDeviceAdapter extends RecyclerView.Adapter<BleDeviceAdapter.MySwipeViewHolder> {

    public MyItemClickListener myItemClickListener;
    /**
     * The caller's list, kept by reference without copying.
     */
    private List<BluetoothDevice> list;
    private Context mContext;
    /**
     * Keyed by BluetoothDevice name. Every device in the list needs an entry here, because binding
     * reads getColorImg and getModelName from the looked-up value without checking it.
     */
    private Map<String, Device> map;

    public BleDeviceAdapter(Context context, List list, Map<String, Device> map) {
        mContext = context;
        this.list = list;
        this.map = map;
    }

    @Override
    public MySwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ble_device_item, parent, false);
        return new MySwipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MySwipeViewHolder holder, final int position) {
        String deviceNumber = list.get(position).getName();

        // The title shows only the device name, wrapped in full-width parentheses after a fixed
        // prefix.
        holder.tvTitle.setText("（编号：" + deviceNumber + "）");
        // A value containing "default" means the bundled drawable for the model is used; any other
        // value is passed to Glide as the image source.
        String toImagic = map.get(list.get(position).getName()).getColorImg();
        String modelName=map.get(list.get(position).getName()).getModelName();

        if(modelName.equals("Y06")){
            holder.tvName.setText("智能指纹柜锁Y06");
            if (!toImagic.contains("default")) {
                // Leaves the memory cache on, caches every stage on disk (DiskCacheStrategy.ALL)
                // and turns off Glide's transition animation. Every model branch uses the same
                // options.
                Glide.with(mContext).load(toImagic).apply(RequestOptions.skipMemoryCacheOf(false).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).dontAnimate()).into(holder.ivLock);
            } else {
                holder.ivLock.setImageResource(R.drawable.img_new_lock9);
            }
        }else if(modelName.equals("Y03B")) {
            holder.tvName.setText("晨星智能锁Y03B");
            if (!toImagic.contains("default")) {
                Glide.with(mContext).load(toImagic).apply(RequestOptions.skipMemoryCacheOf(false).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).dontAnimate()).into(holder.ivLock);
            } else {
                holder.ivLock.setImageResource(R.drawable.img_new_lock2);
            }
        }else if(modelName.equals("Y03L")){
            holder.tvName.setText("晨星智能锁Y03L");
            if (!toImagic.contains("default")) {
                Glide.with(mContext).load(toImagic).apply(RequestOptions.skipMemoryCacheOf(false).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).dontAnimate()).into(holder.ivLock);
            } else {
                holder.ivLock.setImageResource(R.drawable.img_new_lock2);
            }
        }else if(modelName.equals("Y02B")){
            holder.tvName.setText("晨星智能锁Y02B");
            if (!toImagic.contains("default")) {
                Glide.with(mContext).load(toImagic).apply(RequestOptions.skipMemoryCacheOf(false).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).dontAnimate()).into(holder.ivLock);
            } else {
                holder.ivLock.setImageResource(R.drawable.img_new_lock3);
            }
        }else if(modelName.equals("Y04L")||modelName.equals("Y04B")){
            holder.tvName.setText(String.format("晨星智能拉杆箱%s", modelName));
            if (!toImagic.contains("default")) {
                Glide.with(mContext).load(toImagic).apply(RequestOptions.skipMemoryCacheOf(false).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).dontAnimate()).into(holder.ivLock);
            } else {
                holder.ivLock.setImageResource(R.drawable.img_new_lock4);
            }
        }else if(modelName.equals("Y05")||modelName.equals("Y05A")
                ||modelName.equals("Y05B")||modelName.equals("Y05U")
                ||modelName.equals("Y05C")||modelName.equals("Y05D")
                ||modelName.equals("Y01A")||modelName.equals("Y01W")){
            // These eight models share one title, but their fallback drawables differ: Y05B uses
            // lock6, Y01A uses lock7, Y01W uses lock8, and the rest use lock5.
            holder.tvName.setText("智能指纹密码器");
            if (!toImagic.contains("default")) {
                Glide.with(mContext).load(toImagic).apply(RequestOptions.skipMemoryCacheOf(false).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).dontAnimate()).into(holder.ivLock);
            } else {
                if(modelName.equals("Y05B"))
                    holder.ivLock.setImageResource(R.drawable.img_new_lock6);
                else if(modelName.equals("Y01A"))
                    holder.ivLock.setImageResource(R.drawable.img_new_lock7);
                else if(modelName.equals("Y01W"))
                    holder.ivLock.setImageResource(R.drawable.img_new_lock8);
                else
                    holder.ivLock.setImageResource(R.drawable.img_new_lock5);
            }

        }else{
            // An unknown model shows its raw model name as the title.
            holder.tvName.setText(modelName);
            if (!toImagic.contains("default")) {
                Glide.with(mContext).load(toImagic).apply(RequestOptions.skipMemoryCacheOf(false).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).dontAnimate()).into(holder.ivLock);
            } else {
                // Clearing cancels any Glide load still pending for this recycled view. The null
                // drawable then stops the previous row's image from staying visible.
                Glide.with(mContext).clear(holder.ivLock);
                holder.ivLock.setImageDrawable(null);
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myItemClickListener must be set through setOnItemClickListener before any tap,
                // since it is called without a check. The position is the one captured at bind
                // time.
                myItemClickListener.onItemClick(v, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only redraws, since the caller edits the shared list directly.
     */
    public void update() {
        notifyDataSetChanged();
    }

    /**
     * Appends to the caller's list. The device's name must already have a map entry, because the
     * redraw looks it up.
     */
    public void add(BluetoothDevice device) {
        list.add(device);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }

    static class MySwipeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTitle;
        private ImageView ivLock;

        public MySwipeViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_ble_device_name);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_ble_device_id);
            ivLock = (ImageView) itemView.findViewById(R.id.iv_ble_device);
        }

    }
}
