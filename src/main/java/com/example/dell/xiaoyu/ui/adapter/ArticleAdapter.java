/*
 * Binds a list of Article to cells showing a picture loaded with Glide, the name or content, the
 * quantity, an expiry warning and a "处理" button. When flag is set, each cell shows a check icon
 * driven by isSelected. Taps, long presses and "处理" taps report the cell position to the two
 * listeners, while the owning screen drives edit, unEdit, checked and checkedAll. isSelected is
 * keyed by position, so it tracks the current order of mDatas; update2 replaces the items but
 * leaves the map as it is.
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
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.ui.other.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The items of a type as grid cells (picture, name, count), the grid form of ArticleNormalAdapter:
 * a long press starts selecting, which marks each cell checked or not; "处理" on an overdue item
 * removes it.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.MyViewHolder> {
    /**
     * Holds its own list; the caller's list is copied in, and later changes to it show only after
     * update2.
     */
    private final List<Article> mDatas = new ArrayList<>();
    /**
     * Position to checked state; a missing key counts as unchecked, because reads use
     * Boolean.TRUE.equals.
     */
    private final HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private final Context mContext;
    private final OnItemClickLitener mOnItemClickLitener;
    private final MyItemLongClickListener myItemLongClickListener;
    private final RoundedCornersTransform transform;
    /**
     * True while selecting; only then are check icons shown.
     */
    private boolean flag = false;
    private int permission;

    public interface OnItemClickLitener {
        void onItemClick2(int position);
    }

    public interface MyItemLongClickListener {
        void onItemLongClick2(int position);

        void onProcessClick2(int position);
    }

    public ArticleAdapter(Context context, List<Article> datas, OnItemClickLitener onItemClickLitener, MyItemLongClickListener myItemLongClickListener) {
        mContext = context;
        mDatas.addAll(datas);
        mOnItemClickLitener = onItemClickLitener;
        this.myItemLongClickListener = myItemLongClickListener;
        // 10 dp is converted to pixels for this device's density before building the corner
        // transform.
        transform = new RoundedCornersTransform(context, DensityUtils.dp2px(context, 10));
        transform.setNeedCorner(true, true, false, false);
    }

    public void update2(List<Article> list) {
        mDatas.clear();
        mDatas.addAll(list);
        // isSelected is not reset here, so old entries stay until edit clears them.
        notifyDataSetChanged();
    }

    /** Starts selecting with the cell at pos checked. */
    public void edit(int pos) {
        flag = true;
        isSelected.clear();
        // Every position gets an explicit entry; e.g. 4 items with pos 2 give {0:false, 1:false,
        // 2:true, 3:false}.
        for (int i = 0; i < mDatas.size(); i++) {
            isSelected.put(i, i == pos);
        }
        notifyDataSetChanged();
    }

    public void unEdit() {
        // Leaves isSelected as it is; the next edit clears it.
        flag = false;
        notifyDataSetChanged();
    }

    public void checked(int pos) {
        // Toggles the entry, with a missing one treated as false, so the first toggle sets true;
        // only that cell is rebound.
        isSelected.put(pos, !Boolean.TRUE.equals(isSelected.get(pos)));
        notifyItemChanged(pos);
    }

    public void checkedAll() {
        // Sets every current position to true.
        for (int i = 0; i < mDatas.size(); i++) {
            isSelected.put(i, true);
        }
        notifyDataSetChanged();
    }

    /** 2: the user may change the items, so every cell offers "处理"; otherwise only overdue ones of upv 2. */
    public void setPermission(int permission) {
        this.permission = permission;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Article article = mDatas.get(position);
        if (article.getImage_url() != null) {
            Glide.with(mContext).load(article.getImage_url())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.iv_article_default_grid_item)
                            .error(R.drawable.iv_article_default_grid_item).transform(transform))
                    .into(holder.iv);
        } else {
            holder.iv.setImageResource(R.drawable.iv_article_default_grid_item);
        }
        // Falls back to content when the name is null.
        holder.tv.setText(article.getName() == null ? article.getContent() : article.getName());
        // e.g. num 3 with unit "kg" shows "数量：3kg"; a null unit gives "数量：3".
        holder.tv_num.setText(String.format("数量：%s%s", article.getNum(), article.getUnit() == null ? "" : article.getUnit()));
        // Overdue only when a date exists and OverDaysNum is negative; e.g. -2 is overdue, 0 is
        // not.
        boolean overdue = article.getOverdue_date() != null && article.getOverDaysNum() < 0;
        // The warning text shows whenever an expiry date is set, overdue or not.
        holder.tv_over.setVisibility(article.getOverdue_date() != null ? View.VISIBLE : View.GONE);
        holder.tv_over.setText(article.getWarnStr());
        holder.tv_process.setVisibility(permission == 2 || (overdue && article.getUpv() == 2) ? View.VISIBLE : View.GONE);
        holder.iv_gou.setVisibility(flag ? View.VISIBLE : View.GONE);
        // The check icon is set only in selection mode; outside it the view is hidden.
        if (flag) {
            holder.iv_gou.setImageResource(Boolean.TRUE.equals(isSelected.get(position)) ? R.drawable.reg_checked : R.drawable.reg_unchecked);
        }
        // Each listener captures the position at bind time and reports it as an index into mDatas.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick2(position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (myItemLongClickListener != null) {
                myItemLongClickListener.onItemLongClick2(position);
            }
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });
        // "处理" taps go to the long-click listener's onProcessClick2, not the click listener.
        holder.tv_process.setOnClickListener(v -> {
            if (myItemLongClickListener != null) {
                myItemLongClickListener.onProcessClick2(position);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;
        ImageView iv_gou;
        TextView tv_num;
        TextView tv_over;
        TextView tv_process;

        MyViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.item_normal_article_txt);
            iv = view.findViewById(R.id.item_normal_article_img);
            iv_gou = view.findViewById(R.id.img_item_normal_article_gou);
            tv_num = view.findViewById(R.id.item_normal_article_num);
            tv_over = view.findViewById(R.id.item_normal_article_overdue);
            tv_process = view.findViewById(R.id.item_normal_article_process);
        }
    }
}
