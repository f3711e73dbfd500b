/*
 * Binds a list of family item categories into rows, each showing a category icon, its name, its
 * item count, its items' location names and, when it has items, a nested seven-column grid of
 * those items drawn by ArticleSimpleAdapter. update replaces the rows and rebuilds toggle, the
 * per-row expanded flags that onBindViewHolder resets and the switch click handlers flip.
 * setPermisson decides whether the add button shows. Row taps and add-button taps go to
 * OnItemClickLitener with the row position, while the icon listener is handed on to each nested
 * grid adapter.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.FamilyTypeArticleBean;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyTypeListAdapter extends RecyclerView.Adapter<FamilyTypeListAdapter.MyViewHolder> {

    /**
     * Column count of each row's nested grid, and the threshold above which a row gets the expand
     * switch.
     */
    private final int ONE_LINE_SHOW_NUMBER = 7;

    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private ArticleSimpleAdapter.OnIconClickLitener listener;
    private List<FamilyTypeArticleBean.FamilyTypeArticle> mData = new ArrayList<>();
    /**
     * Expanded flag per row, indexed by adapter position. It is null until update runs, but mData
     * is empty until then, so no row binds before it exists.
     */
    private boolean[] toggle;
    /**
     * Set through setPermisson: onBindViewHolder hides the add button for 1, shows it for 2, and
     * leaves its current visibility untouched for any other value.
     */
    private int permission;

    public FamilyTypeListAdapter(Context mContext, OnItemClickLitener mOnItemClickLitener, ArticleSimpleAdapter.OnIconClickLitener listener) {
        this.mContext = mContext;
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.listener = listener;
    }

    /**
     * Copies the elements of list into mData instead of keeping list itself, then resets every
     * expand flag so all rows start collapsed.
     */
    public void update(List<FamilyTypeArticleBean.FamilyTypeArticle> list) {
        if (mData.size() > 0) {
            mData.clear();
        }
        mData.addAll(list);

        notifyDataSetChanged();
        // Sized to the new row count so toggle indices line up with adapter positions.
        toggle = new boolean[mData.size()];
        for (int i = 0; i < toggle.length; i++) {
            toggle[i] = false;
        }
    }

    public void setPermisson(int p) {
        this.permission = p;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_list_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Rows with items show the grid and hide the add-article image. Empty rows hide the grid
        // and use the switch to reveal that image instead.
        if (mData.get(position).getItemList().size() > 0) {
            holder.iv_add.setVisibility(View.GONE);
            holder.item_recyclerview.setVisibility(View.VISIBLE);
            // Each bind installs a new layout manager and adapter, so a recycled holder does not
            // keep the previous row's items.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(ONE_LINE_SHOW_NUMBER, StaggeredGridLayoutManager.VERTICAL);
            holder.item_recyclerview.setLayoutManager(layoutManager);

            // Collapsed state is a fixed 44dp height converted to pixels for the screen density,
            // with the flag reset to false and the "on" image to match.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 44));
            holder.item_recyclerview.setLayoutParams(lp);
            toggle[position] = false;
            holder.iv_switch.setImageResource(R.drawable.iv_family_block_on);

            ArticleSimpleAdapter adapter = new ArticleSimpleAdapter(mContext, mData.get(position).getItemList(), listener);
            holder.item_recyclerview.setAdapter(adapter);

            // Flipping the flag to true sets WRAP_CONTENT height so every grid line shows;
            // flipping it back restores the 44dp height. The image swaps between off and on to
            // mark the state.
            holder.iv_switch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle[position] = !toggle[position];
                    if (toggle[position]) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        holder.item_recyclerview.setLayoutParams(lp);
                        holder.iv_switch.setImageResource(R.drawable.iv_family_block_off);
                    } else {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 44));
                        holder.item_recyclerview.setLayoutParams(lp);
                        holder.iv_switch.setImageResource(R.drawable.iv_family_block_on);
                    }
                }
            });
            // Example: 9 items exceed 7, so the switch shows and expanding reveals the second grid
            // line. With 7 or fewer items one grid line holds them all and the switch is hidden.
            if (mData.get(position).getItemList().size() > ONE_LINE_SHOW_NUMBER) {
                holder.iv_switch.setVisibility(View.VISIBLE);
            } else {
                holder.iv_switch.setVisibility(View.GONE);
            }
            if (permission == 1) {
                holder.add.setVisibility(View.GONE);
            } else if (permission == 2) {
                holder.add.setVisibility(View.VISIBLE);
            }

        } else {
            // Empty row: no grid and no add button, but the switch always shows and starts
            // collapsed.
            holder.iv_add.setVisibility(View.GONE);
            holder.item_recyclerview.setVisibility(View.GONE);
            toggle[position] = false;
            holder.add.setVisibility(View.GONE);
            holder.iv_switch.setVisibility(View.VISIBLE);
            holder.iv_switch.setImageResource(R.drawable.iv_family_block_on);
            // Here the switch toggles the add-article image rather than a height.
            holder.iv_switch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle[position] = !toggle[position];
                    if (toggle[position]) {
                        holder.iv_add.setVisibility(View.VISIBLE);
                        holder.iv_switch.setImageResource(R.drawable.iv_family_block_off);

                    } else {
                        holder.iv_add.setVisibility(View.GONE);
                        holder.iv_switch.setImageResource(R.drawable.iv_family_block_on);
                    }
                }
            });
        }

        // Thirteen fixed category names each get their own drawable. Any other name falls through
        // to the icon index stored on the row.
        if (mData.get(position).getContent().equals("美妆护肤")) {
            holder.iv.setImageResource(R.drawable.iv_beauty);
        } else if (mData.get(position).getContent().equals("服装")) {
            holder.iv.setImageResource(R.drawable.iv_coat);
        } else if (mData.get(position).getContent().equals("鞋类")) {
            holder.iv.setImageResource(R.drawable.iv_shoes);
        } else if (mData.get(position).getContent().equals("包包")) {
            holder.iv.setImageResource(R.drawable.iv_bag);
        } else if (mData.get(position).getContent().equals("家居用品")) {
            holder.iv.setImageResource(R.drawable.iv_family_supply);
        } else if (mData.get(position).getContent().equals("电子产品")) {
            holder.iv.setImageResource(R.drawable.iv_electronics);
        } else if (mData.get(position).getContent().equals("运动户外")) {
            holder.iv.setImageResource(R.drawable.iv_sports);
        } else if (mData.get(position).getContent().equals("文件证件")) {
            holder.iv.setImageResource(R.drawable.iv_file);
        } else if (mData.get(position).getContent().equals("珠宝饰品")) {
            holder.iv.setImageResource(R.drawable.iv_jewelry);
        } else if (mData.get(position).getContent().equals("家用电器")) {
            holder.iv.setImageResource(R.drawable.iv_fridge);
        } else if (mData.get(position).getContent().equals("健康保健")) {
            holder.iv.setImageResource(R.drawable.iv_health);
        } else if (mData.get(position).getContent().equals("母婴用品")) {
            holder.iv.setImageResource(R.drawable.iv_babby);
        } else if (mData.get(position).getContent().equals("宠物用品")) {
            holder.iv.setImageResource(R.drawable.iv_pet);
        } else {
            String s = mData.get(position).getIcon_name();
            // An empty icon name gives index 0, the default image. Otherwise the name is parsed as
            // an index into res, so it must be a whole number from 0 to 9; for example "3" selects
            // type_3.
            int index = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(mData.get(position).getIcon_name());
            holder.iv.setImageResource(res[index]);
        }
        holder.content.setText(String.format("%s", mData.get(position).getContent()));
        // Item count followed by a fixed unit suffix.
        holder.num.setText(String.format("%d个", mData.get(position).getItemList().size()));
        holder.room.setText(mData.get(position).getContent());
        // Replaces the room text set just above with every item's location name, each followed by
        // a space. For example, locations A and B give "A B ", and a row with no items gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0, count = mData.get(position).getItemList().size(); i < count; i++) {
            sb.append(mData.get(position).getItemList().get(i).getLocation_name()).append(" ");
        }
        holder.room.setText(sb.toString());

        // Both listeners capture the position at bind time and pass it to onListItemClick or
        // onAddClick. They do nothing when no listener was supplied.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onListItemClick(position);
                }
            }
        });
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onAddClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up one row's views once, so each bind only sets values on them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private ImageView iv_add;
        private ImageView iv_switch;
        private ImageView add;
        private TextView content;
        private TextView room;
        private TextView num;
        private RecyclerView item_recyclerview;

        public MyViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv_family_type);
            iv_switch = view.findViewById(R.id.qiehuan);
            item_recyclerview = view.findViewById(R.id.re_grid_item);
            iv_add = view.findViewById(R.id.iv_family_add_article);
            content = view.findViewById(R.id.tv_family_type_name2);
            num = view.findViewById(R.id.tv_family_type_num2);
            room = view.findViewById(R.id.tv_family_room_name2);
            add = view.findViewById(R.id.add_type_article);

            // Hands touch events on the nested grid to the row view's onTouchEvent and returns its
            // result, so taps over the grid are handled as taps on the row.
            item_recyclerview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return itemView.onTouchEvent(event);
                }
            });

        }

    }

    /**
     * Callbacks for a tap on a row and a tap on its add button, each given the adapter position.
     */
    public interface OnItemClickLitener {
        void onListItemClick(int position);

        void onAddClick(int position);

    }

    /**
     * Icon table indexed by a row's icon name: slot 0 is the default image and slots 1 to 9 are
     * type_1 to type_9.
     */
    private int[] res = new int[]{
            R.drawable.iv_default_type,
            R.drawable.type_1,
            R.drawable.type_2,
            R.drawable.type_3,
            R.drawable.type_4,
            R.drawable.type_5,
            R.drawable.type_6,
            R.drawable.type_7,
            R.drawable.type_8,
            R.drawable.type_9,
    };
}
