/*
 * Builds the lock list, where each map supplies a name, a room, a model and a picture url. Each
 * row shows either a model-specific bundled picture or an image fetched through Glide. When update
 * receives a nonzero tag, a header row is placed at position 0 and every lock row shifts down by
 * one; getItemViewType, getItemCount and onBindViewHolder all account for this shift. The header's
 * count, badge and title come from setPlaceItemInfo. Taps reach MyItemClickListener with the
 * lock's index in the list, or -1 for the header.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MainLockAdapter extends RecyclerView.Adapter {

    private ArrayList<HashMap<String, Object>> listItem = new ArrayList<>();

    private MyItemClickListener myItemClickListener;

    private Context context;
    /**
     * Header data set by setPlaceItemInfo: an unreviewed value of -1 hides the count and the
     * badge, and a role of 1 or 11 picks the management title over the requisition title.
     */
    private int count;
    private int unreviewed;
    private int role;
    // 非0时列表首项为物品管理入口
    private int tag = 0;
    public static final int ITEM_TYEP_1 = 1;
    public static final int ITEM_TYEP_2 = 2;

    public MainLockAdapter(Context context) {
        this.context = context;
    }


    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until the next update.
     */
    public void update(ArrayList<HashMap<String, Object>> list, int tag) {
        this.listItem.clear();
        this.listItem.addAll(list);
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Matches ITEM_TYEP_1, the header type; every other view type inflates a lock row.
        if (viewType == 1) {
            ViewHolder2 viewholder2 = new ViewHolder2(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_article_manager, null));
            return viewholder2;
        }

        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_lock, null));
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // Without the header every position is a lock row; with it, only position 0 is the header.
        if (tag == 0) {
            return ITEM_TYEP_2;
        }

        if (position == 0) {
            return ITEM_TYEP_1;
        }

        return ITEM_TYEP_2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewholder1 = (ViewHolder) holder;
            int pos = position;
            if (tag == 0) {
                if (pos >= listItem.size()) {
                    return;
                }
            } else {
                // With the header, adapter position p maps to list index p - 1, so position 3
                // binds listItem.get(2); the size checks skip any position past the last lock.
                pos = position - 1;
                if (position >= listItem.size() + 1) {
                    return;
                }
            }
            // The ItemTitle, location_name, url and model_name entries are read with toString, so
            // each must be present and non-null.
            viewholder1.lock_name.setText(listItem.get(pos).get("ItemTitle").toString());
            String location_name = listItem.get(pos).get("location_name").toString();
            // An empty room name shows the unassigned label instead.
            if (TextUtils.isEmpty(location_name)) {
                viewholder1.tv_room.setText("未分配");
            } else {
                viewholder1.tv_room.setText(location_name);
            }
            String url = listItem.get(pos).get("url").toString();
            // For each model, a url containing "default" selects a bundled picture and any other
            // url is loaded through Glide. Models not listed here show no picture.
            Glide.with(context).clear(viewholder1.iv_lock);
            if (listItem.get(pos).get("model_name").toString().equals("Y03B") || listItem.get(pos).get("model_name").toString().equals("Y03L")) {
                if (url.contains("default")) {
                    viewholder1.iv_lock.setImageResource(R.drawable.img_new_lock2);
                } else {
                    loadImg(viewholder1, url);
                }
            } else if (listItem.get(pos).get("model_name").toString().equals("Y02B")) {
                if (url.contains("default")) {
                    viewholder1.iv_lock.setImageResource(R.drawable.img_new_lock3);
                } else {
                    loadImg(viewholder1, url);
                }
            } else if (listItem.get(pos).get("model_name").toString().equals("Y06")) {
                if (url.contains("default")) {
                    viewholder1.iv_lock.setImageResource(R.drawable.img_new_lock9);
                } else {
                    loadImg(viewholder1, url);
                }
            } else if (listItem.get(pos).get("model_name").toString().equals("Y04L") || listItem.get(pos).get("model_name").toString().equals("Y04B")) {
                if (url.contains("default")) {
                    viewholder1.iv_lock.setImageResource(R.drawable.img_new_lock4);
                } else {
                    loadImg(viewholder1, url);
                }
            } else if (listItem.get(pos).get("model_name").toString().equals("Y01A") || listItem.get(pos).get("model_name").toString().equals("Y01W")
                    || listItem.get(pos).get("model_name").toString().equals("Y05") || listItem.get(pos).get("model_name").toString().equals("Y05A")
                    || listItem.get(pos).get("model_name").toString().equals("Y05B") || listItem.get(pos).get("model_name").toString().equals("Y05U")
                    || listItem.get(pos).get("model_name").toString().equals("Y05C") || listItem.get(pos).get("model_name").toString().equals("Y05D")) {
                if (url.contains("default")) {
                    // Within this group, Y01A and Y01W have their own pictures, and every Y05
                    // variant shares img_new_lock5.
                    if (listItem.get(pos).get("model_name").toString().equals("Y01A")) {
                        viewholder1.iv_lock.setImageResource(R.drawable.img_new_lock7);
                    } else if (listItem.get(pos).get("model_name").toString().equals("Y01W")) {
                        viewholder1.iv_lock.setImageResource(R.drawable.img_new_lock8);
                    } else {
                        viewholder1.iv_lock.setImageResource(R.drawable.img_new_lock5);
                    }
                } else {
                    loadImg(viewholder1, url);
                }
            } else {
                // Unlisted models get an empty image, so a recycled view does not keep the
                // previous row's picture.
                viewholder1.iv_lock.setImageDrawable(null);
            }


            // Captures the list index rather than the adapter position, so the listener receives
            // an index it can use on the caller's list.
            final int pos2 = pos;
            viewholder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(v, pos2);
                    }
                }
            });
        } else {
            ViewHolder2 viewholder2 = (ViewHolder2) holder;

            // A value of -1 marks a plain header that shows only the basic title, with the count
            // and the badge hidden.
            if (unreviewed == -1) {
                viewholder2.num.setVisibility(View.GONE);
                viewholder2.mess.setVisibility(View.GONE);
                viewholder2.title.setText("物品管理");
            } else {
                viewholder2.num.setVisibility(View.VISIBLE);
                viewholder2.num.setText(String.format("全部%s件物品", count));
                // The badge shows the unreviewed count only when it is positive; zero hides it.
                if (unreviewed > 0) {
                    viewholder2.mess.setText(String.format("%s", unreviewed));
                    viewholder2.mess.setVisibility(View.VISIBLE);
                } else {
                    viewholder2.mess.setVisibility(View.GONE);
                }
                if (role == 1 || role == 11) {
                    viewholder2.title.setText("企业物品管理");
                } else {
                    viewholder2.title.setText("企业物品领用");
                }
            }
            viewholder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        // Reporting -1 tells the listener the header was tapped, since lock rows
                        // report indices from 0.
                        myItemClickListener.onItemClick(v, -1);
                    }
                }
            });

        }
    }

    /**
     * Loads the url with the memory cache in use, both the source and transformed images kept in
     * the disk cache, and no fade-in animation.
     */
    private void loadImg(ViewHolder viewholder1, String url) {
        //加载图片
        Glide.with(context).load(url)
                .apply(RequestOptions.skipMemoryCacheOf(false).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .dontAnimate()).into(viewholder1.iv_lock);
    }

    @Override
    public int getItemCount() {
        if (tag == 0) {
            return listItem.size();
        }

        // With the header, an empty list still gives 0 rows, so the header never appears alone;
        // three locks give 4 rows.
        if (listItem.size() == 0) {
            return 0;
        } else {
            return listItem.size() + 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_lock, img_lock_type;
        public TextView lock_name, lock_type, user_type, tv_room;
        public LinearLayout ly_back;


        public ViewHolder(View view) {
            super(view);
            iv_lock = (ImageView) view.findViewById(R.id.lock);
            lock_name = (TextView) view.findViewById(R.id.lock_name);
            lock_type = (TextView) view.findViewById(R.id.lock_type);
            ly_back = (LinearLayout) view.findViewById(R.id.ly_back);
            tv_room = (TextView) view.findViewById(R.id.tv_room);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {

        public TextView title, mess, num;

        public ViewHolder2(View view) {
            super(view);
            mess = (TextView) view.findViewById(R.id.item_tv_article_new);
            num = (TextView) view.findViewById(R.id.item_tv_article_num);
            title = (TextView) view.findViewById(R.id.item_tv_article_title);
        }
    }

    /**
     * Only stores the values; the header shows them on its next bind, for example after update.
     */
    public void setPlaceItemInfo(int count, int unreviewed, int role) {
        this.count = count;
        this.unreviewed = unreviewed;
        this.role = role;
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }
}
