/*
 * Shows a checkable list of locks, each a map giving name, room, logo URL and model, with a check
 * mark whose state lives in the static map isSelected, keyed by row position. init, called from
 * the constructor, marks a row checked when its "user_location_id" equals the "id" of any entry in
 * the second list. A full bind sets the text, check mark and picture; a bind with payloads
 * refreshes only the check mark. Because isSelected is static, every instance shares it and each
 * construction replaces it.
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
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectRoomLockAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<HashMap<String, Object>> listItem;
    private ArrayList<HashMap<String, Object>> list;
    private int tag;
    /**
     * Public and static so code outside the adapter can flip an entry and then request a payload
     * rebind of that position.
     */
    public static HashMap<Integer, Boolean> isSelected;

    public SelectRoomLockAdapter(Context context, ArrayList<HashMap<String, Object>> listItem,
                                 ArrayList list, int tag) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listItem = listItem;
        this.list = list;
        this.tag = tag;

        init();
    }

    /**
     * Fills an entry for every position from 0 to size-1. Example: rows with user_location_id 7
     * and 9, against a list holding id 9, give {0: false, 1: true}. The match uses Object.equals,
     * so the values must be the same type: Integer 9 does not equal String "9".
     */
    public void init() {
        isSelected = new HashMap<>();
        for (int i = 0; i < listItem.size(); i++) {
            Boolean flag = false;
            for (int j = 0; j < list.size(); j++) {
                if (listItem.get(i).get("user_location_id").equals(list.get(j).get("id"))) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }
            if (flag) {
                isSelected.put(i, true);
            } else {
                isSelected.put(i, false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(inflater.inflate(R.layout.item_room_lock, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With no payload the row is fully rebound. With any payload only the check icon changes,
        // so the text and the picture are not reloaded.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Viewholder viewholder = (Viewholder) holder;
            if (isSelected != null) {
                // The Boolean stored for this position chooses between the checked and empty
                // icons.
                if (isSelected.get(position)) {
                    viewholder.img_gou.setImageResource(R.drawable.main_gou);
                } else {
                    viewholder.img_gou.setImageResource(R.drawable.main_empty);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Viewholder viewholder = (Viewholder) holder;
        viewholder.tv_name.setText((String) listItem.get(position).get("device_name"));
        viewholder.tv_room.setText((String) listItem.get(position).get("location_name"));
        if (isSelected.get(position)) {
            viewholder.img_gou.setImageResource(R.drawable.main_gou);
        } else {
            viewholder.img_gou.setImageResource(R.drawable.main_empty);
        }
        // Every row map needs non-null "url" and "model_name" entries, since toString is called on
        // them directly.
        String url = listItem.get(position).get("url").toString();
        String modelName = listItem.get(position).get("model_name").toString();
        // Clearing the image first means a model outside the listed groups ends with an empty
        // image rather than a recycled one.
        Glide.with(mContext).clear(viewholder.img_lock_type);
        viewholder.img_lock_type.setImageDrawable(null);
        // For each model group, a URL containing "default" falls back to that group's bundled
        // drawable; any other URL is loaded.
        if (modelName.equals("Y03B") || modelName.equals("Y03L")) {
            if (!url.contains("default")) {
                loadImage(viewholder, url);
            } else {
                viewholder.img_lock_type.setImageResource(R.drawable.img_new_lock2);
            }
        } else if (modelName.equals("Y02B")) {
            if (!url.contains("default")) {
                loadImage(viewholder, url);
            } else {
                viewholder.img_lock_type.setImageResource(R.drawable.img_new_lock3);
            }
        } else if (modelName.equals("Y06")){
            if (!url.contains("default")) {
                loadImage(viewholder, url);
            } else {
                viewholder.img_lock_type.setImageResource(R.drawable.img_new_lock9);
            }
        } else if (modelName.equals("Y04L") || modelName.equals("Y04B")) {
            if (!url.contains("default")) {
                loadImage(viewholder, url);
            } else {
                viewholder.img_lock_type.setImageResource(R.drawable.img_new_lock4);
            }
        } else if (modelName.equals("Y05") || modelName.equals("Y05A") || modelName.equals("Y01A") ||
                modelName.equals("Y01W") || modelName.equals("Y05B") || modelName.equals("Y05U") ||
                modelName.equals("Y05C")|| modelName.equals("Y05D")) {
            if (!url.contains("default")) {
                loadImage(viewholder, url);
            } else {
                // Inside this group, Y05B, Y01A and Y01W have their own fallbacks; the other five
                // models share img_new_lock5.
                if (modelName.equals("Y05B")) {
                    viewholder.img_lock_type.setImageResource(R.drawable.img_new_lock6);
                } else if (modelName.equals("Y01A")) {
                    viewholder.img_lock_type.setImageResource(R.drawable.img_new_lock7);
                } else  if (modelName.equals("Y01W")) {
                    viewholder.img_lock_type.setImageResource(R.drawable.img_new_lock8);
                } else {
                    viewholder.img_lock_type.setImageResource(R.drawable.img_new_lock5);
                }
            }
        }
    }

    /**
     * Loads with the memory cache allowed, all variants kept in the disk cache, and no fade-in
     * animation.
     */
    private void loadImage(Viewholder viewholder, String url) {
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().skipMemoryCacheOf(false)
                        .
                                apply(new RequestOptions().diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .dontAnimate())
                .into(viewholder.img_lock_type);
    }

    @Override
    public int getItemCount() {
        // listItem must not be null; init has already iterated over it by this point.
        return listItem.size();
    }

    /**
     * Holds the name, room, lock picture and check mark views, with getters for the name and the
     * check mark.
     */
    class Viewholder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_room;
        private ImageView img_lock_type, img_gou;

        public Viewholder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.lock_name);
            img_gou = (ImageView) itemView.findViewById(R.id.img_gou);
            tv_room = (TextView) itemView.findViewById(R.id.lock_room);
            img_lock_type = (ImageView) itemView.findViewById(R.id.iv_lock_type);
            // The position is read when the click happens, so a reused holder reports the row it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(v, getPosition());
                    }
                }
            });
        }

        public TextView getTv_name() {
            return tv_name;
        }

        public ImageView getImg_gou() {
            return img_gou;
        }
    }

    /**
     * Click listener shared by every holder; while it is null, taps do nothing.
     */
    private MyItemClickListener myItemClickListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }
}
