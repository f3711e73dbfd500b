/*
 * Shows a mixed search result list in which each entry is either a SearchLock, drawn with the lock
 * row layout and a picture chosen by model, or an Article, drawn with the article row layout
 * showing image, text, time, quantity, location, place and overdue warning. getItemViewType picks
 * the row type from each item's runtime class, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the item back to that class. Nothing shows until setData supplies a
 * list. Both holder types report clicks through the one listener given to setOnItemClickListener.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.SearchLock;
import com.example.dell.xiaoyu.bean.Searchable;
import com.example.dell.xiaoyu.tools.DateUtils;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;
import com.example.dell.xiaoyu.ui.other.RoundedCornersTransform;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Rounded-corner transform shared by every article image; it is built once in the constructor
     * instead of on each bind.
     */
    private RoundedCornersTransform transform;

    public SearchListAdapter(Context context) {
        mContext = context;
        // The 10 dp radius is converted to pixels for the current screen density; the four boolean
        // flags choose which corners are rounded.
        transform = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 10.0F));
        transform.setNeedCorner(true, false, true, false);

    }

    /**
     * Stays null until setData is called; getItemCount reports 0 in that case, so no bind runs
     * against a null list.
     */
    private List<Searchable> listItem;
    /**
     * Keeps the caller's list itself and redraws every row. Changes made to that list afterwards
     * show only after another notify call.
     */
    public void setData(List<Searchable> data) {
        this.listItem = data;
        notifyDataSetChanged();
    }

    /**
     * Holder for SearchLock rows: the name, the place line and the lock picture.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView ;
        ImageView mImageView;
        TextView tv_place;
        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.tv_name);
            mImageView = (ImageView) v.findViewById(R.id.iv_search_lock);
            tv_place = (TextView) v.findViewById(R.id.tv_place);
            // The position is read when the click happens, not when the holder is built, because
            // the same holder is rebound to other rows as the list scrolls.
            v.setOnClickListener(v1 -> {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v1, getPosition());
                }
            });
        }
    }

    /**
     * These match the values 1 and 2 returned by getItemViewType.
     */
    public final static int ITEM_TYEP_1 = 1;
    public final static int ITEM_TYEP_2 = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the article layout.
        if (viewType == ITEM_TYEP_1) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list, parent, false));
        } else {
            return new ViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_normal, parent, false));
        }
    }
    /**
     * Loads a lock picture with the memory cache allowed, all variants kept in the disk cache, and
     * no fade-in animation.
     */
    private void loadImg(ViewHolder viewHolder, String url) {
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().skipMemoryCacheOf(false)
                        .
                                apply(new RequestOptions().diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .dontAnimate())
                .into(viewHolder.mImageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Only SearchLock items reach this branch, because getItemViewType returns 1 only for
            // them.
            SearchLock searchLock = (SearchLock) listItem.get(position);
            ViewHolder viewholder = (ViewHolder) holder;
            viewholder.mTextView.setText(searchLock.getDevice_name());
            // The company name wins; the family name is used only when the company name is null,
            // so an empty company name still shows as empty.
            if (searchLock.getCompany_name() != null) {
                viewholder.tv_place.setText(searchLock.getCompany_name());
            } else {
                viewholder.tv_place.setText(searchLock.getFamily_name());
            }
            String url = searchLock.getLogo();
            String modelName = searchLock.getModelName();
            // Cancels any load still pending from this holder's previous row, so that picture
            // cannot land on this row.
            Glide.with(mContext).clear(viewholder.mImageView);
            // Each model group follows the same rule: a logo URL containing the text "default" is
            // replaced by a bundled drawable for that group, and any other URL is loaded. For
            // example, Y02B with a URL containing "default" shows img_new_lock3.
            if (modelName.equals("Y03B") || modelName.equals("Y03L")) {
                if (!url.contains("default")) {
                    loadImg(viewholder, url);
                } else {
                    viewholder.mImageView.setImageResource(R.drawable.img_new_lock2);
                }
            } else if (modelName.equals("Y02B")) {
                if (!url.contains("default")) {
                    loadImg(viewholder, url);
                } else {
                    viewholder.mImageView.setImageResource(R.drawable.img_new_lock3);
                }
            } else if (modelName.equals("Y06")){
                if (!url.contains("default")) {
                    loadImg(viewholder, url);
                } else {
                    viewholder.mImageView.setImageResource(R.drawable.img_new_lock9);
                }
            } else if (modelName.equals("Y04L") || modelName.equals("Y04B")) {
                if (!url.contains("default")) {
                    loadImg(viewholder, url);
                } else {
                    viewholder.mImageView.setImageResource(R.drawable.img_new_lock4);
                }
            } else if (modelName.equals("Y01W") || modelName.equals("Y01A") || modelName.equals("Y05") ||
                    modelName.equals("Y05A") || modelName.equals("Y05B") || modelName.equals("Y05U") ||
                    modelName.equals("Y05C") || modelName.equals("Y05D")
            ) {
                if (!url.contains("default")) {
                    loadImg(viewholder, url);
                } else {
                    // Within this group, Y05B, Y01A and Y01W each have their own fallback
                    // drawable; Y05, Y05A, Y05U, Y05C and Y05D share img_new_lock5.
                    if (modelName.equals("Y05B")) {
                        viewholder.mImageView.setImageResource(R.drawable.img_new_lock6);
                    } else if (modelName.equals("Y01A")) {
                        viewholder.mImageView.setImageResource(R.drawable.img_new_lock7);
                    } else if (modelName.equals("Y01W")) {
                        viewholder.mImageView.setImageResource(R.drawable.img_new_lock8);
                    }else {
                        viewholder.mImageView.setImageResource(R.drawable.img_new_lock5);
                    }
                }
            } else {
                // For a model outside every listed group, a custom URL is still loaded, but the
                // fallback is an empty image rather than a drawable.
                if (!url.contains("default")) {
                    loadImg(viewholder, url);
                } else {
                    // Clearing the drawable stops a recycled holder from keeping the previous
                    // row's picture.
                    viewholder.mImageView.setImageDrawable(null);
                }
            }
        } else {
            // Every item that is not a SearchLock is treated as an Article here.
            Article article = (Article) listItem.get(position);
            ViewHolder2 viewHolder2 = (ViewHolder2) holder;
            // The image is center-cropped, then rounded by the shared transform; the default
            // drawable shows while it loads and again if the load fails.
            if (article.getImage_url() != null) {
                Glide.with(mContext).load(article.getImage_url())
                        .apply(new RequestOptions().skipMemoryCacheOf(false).apply(new RequestOptions().diskCacheStrategyOf(DiskCacheStrategy.ALL)).dontAnimate().centerCrop()
                                .placeholder(R.drawable.iv_article_default_grid_item).error(R.drawable.iv_article_default_grid_item)
                                .transform(transform)
                        )
                        .into(viewHolder2.iv);
            } else {
                // Any pending load is cleared first so it cannot replace the default image
                // afterwards.
                Glide.with(mContext).clear(viewHolder2.iv);
                viewHolder2.iv.setImageResource(R.drawable.iv_article_default_grid_item);
            }
            viewHolder2.tv.setText(article.getContent());
            // Add times longer than 10 characters are reformatted by DateUtils.parseDateToYMH;
            // those of 10 characters or fewer are shown unchanged.
            if (article.getAdd_time().length() > 10) {
                viewHolder2.tv_time.setText(DateUtils.parseDateToYMH(article.getAdd_time()));
            } else {
                viewHolder2.tv_time.setText(article.getAdd_time());
            }
            viewHolder2.tv_time.setVisibility(View.VISIBLE);
            // When a unit is present it follows the number directly, so num 3 with unit "kg" shows
            // the quantity label followed by "3kg".
            if (article.getUnit() != null) {
                viewHolder2.tv_num.setText(String.format("数量：%s%s", article.getNum(), article.getUnit()));
            } else {
                viewHolder2.tv_num.setText(String.format("数量：%s", article.getNum()));
            }

            // Location priority: itemLocation if non-empty, otherwise locationContent if non-null
            // (even when empty), otherwise the fixed default-location text.
            if (!TextUtils.isEmpty(article.getItemLocation())) {
                viewHolder2.tv_location.setText(String.format("位置：%s", article.getItemLocation()));
            } else if (article.getLocationContent() != null) {
                viewHolder2.tv_location.setText(String.format("位置：%s", article.getLocationContent()));
            } else {
                viewHolder2.tv_location.setText("位置：默认位置");
            }
            viewHolder2.tv_location.setVisibility(View.VISIBLE);
            // The place line appears only for item type "placeItemGR". Other items set it to GONE
            // so a recycled holder drops the earlier text.
            if (article.getItemType().equals("placeItemGR")) {
                viewHolder2.tv_gr.setVisibility(View.VISIBLE);
                viewHolder2.tv_gr.setText(String.format("场所：%s", article.getItemPlaceStr()));
            } else {
                viewHolder2.tv_gr.setVisibility(View.GONE);
            }

            // A negative day count colours the warning orange and any other count uses the normal
            // text colour; tv_process is hidden on every path.
            if (article.getOverdue_date() != null) {
                int days = article.getOverDaysNum();
                viewHolder2.tv_over.setText(article.getWarnStr());
                if (days < 0) {
                    viewHolder2.tv_over.setTextColor(mContext.getResources().getColor(R.color.orange_3A));
                    viewHolder2.tv_process.setVisibility(View.GONE);
                } else {
                    viewHolder2.tv_over.setTextColor(mContext.getResources().getColor(R.color.textcolor));
                    viewHolder2.tv_process.setVisibility(View.GONE);
                }
                viewHolder2.tv_over.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.tv_over.setVisibility(View.GONE);
                viewHolder2.tv_process.setVisibility(View.GONE);
            }
            viewHolder2.tv_place.setText(article.getAlias());
            viewHolder2.tv_place.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A list never set counts as empty.
        return listItem == null ? 0 : listItem.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a SearchLock and 2 for anything else. RecyclerView calls this before
        // creating or binding the row.
        return listItem.get(position) instanceof SearchLock ? 1 : 2;
    }

    /**
     * One listener shared by both holder types; while it is null, clicks are ignored.
     */
    private MyItemClickListener myItemClickListener;
    public void setOnItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }

    /**
     * Holder for article rows; its views are looked up once and reused on every bind.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView tv, tv_time, tv_location, tv_over, tv_process, tv_place, tv_num, tv_gr;
        ImageView iv;

        public ViewHolder2(View v) {
            super(v);
            tv = (TextView) v.findViewById(R.id.item_normal_article_txt);
            iv = (ImageView) v.findViewById(R.id.item_normal_article_img);
            tv_time = (TextView) v.findViewById(R.id.item_normal_article_time);
            tv_num = (TextView) v.findViewById(R.id.item_normal_article_num);
            tv_location = (TextView) v.findViewById(R.id.item_normal_article_location);
            tv_over = (TextView) v.findViewById(R.id.item_normal_article_overdue);
            tv_process = (TextView) v.findViewById(R.id.item_normal_article_process);
            tv_place = (TextView) v.findViewById(R.id.item_normal_article_place);
            tv_gr = (TextView) v.findViewById(R.id.item_normal_article_gr);
            // Same click behaviour as the lock holder: the position is read when the click
            // happens.
            itemView.setOnClickListener((View.OnClickListener) v1 -> {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v1, getPosition());
                }
            });
        }
    }
}
