/*
 * Shows search results as Article rows, reusing the normal article row layout but with the check
 * mark always hidden, since there is no selection here. search and update replace the rows and
 * rebind the whole list. Each bind fills in the image, content, time, quantity, location and
 * overdue state, and forwards row taps and process-label taps by position to the one
 * OnItemClickLitener. Images are loaded without memory or disk caching.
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
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.ArticleListBean;
import com.example.dell.xiaoyu.tools.DateUtils;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.ui.other.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class ArticleSearchAdapter extends RecyclerView.Adapter<ArticleSearchAdapter.MyViewHolder> {
    /**
     * The adapter's own row list; it starts empty and is filled only by update or search.
     */
    private List<Article> mDatas=new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater mInflater;
    private Context mContext;
    private RoundedCornersTransform transform;

    public ArticleSearchAdapter(Context context, OnItemClickLitener onItemClickLitener){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        mOnItemClickLitener=onItemClickLitener;

        // The corner radius is 10dp converted to pixels, with the same rounded corners as the
        // normal article list.
        transform=new RoundedCornersTransform(mContext, DensityUtils.dp2px(context,10));
        transform.setNeedCorner(true,false,true,false);
    }


    /**
     * Replaces all rows with the bean's data and rebinds every row.
     */
    public void update(ArticleListBean bean){
        if(mDatas.size()>0){
            mDatas.clear();
        }
        mDatas.addAll(bean.getData());
        this.notifyDataSetChanged();
    }


    /**
     * Replaces all rows with the given results; an empty list leaves the adapter empty.
     */
    public void search( List<Article> datas){
        if(mDatas.size()>0){
            mDatas.clear();
        }
        mDatas.addAll(datas);
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;
        TextView tv_time;
        ImageView iv_gou;
        TextView tv_num;
        TextView tv_location;
        TextView tv_over;
        TextView tv_process;

        public MyViewHolder(View view) {
            super(view);
            tv=view.findViewById(R.id.item_normal_article_txt);
            iv=view.findViewById(R.id.item_normal_article_img);
            tv_time=view.findViewById(R.id.item_normal_article_time);
            iv_gou=view.findViewById(R.id.img_item_normal_article_gou);
            tv_num=view.findViewById(R.id.item_normal_article_num);
            tv_location=view.findViewById(R.id.item_normal_article_location);
            tv_over=view.findViewById(R.id.item_normal_article_overdue);
            tv_process=view.findViewById(R.id.item_normal_article_process);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_article_normal, parent, false));
        return holder;
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        // Glide skips both the memory and disk caches, so each bind fetches the image again. The
        // placeholder shows while loading and on error.
        if (mDatas.get(position).getImage_url()!=null){
            RequestOptions requestOptions = RequestOptions
                    .skipMemoryCacheOf(true)//跳过内存缓存
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))//禁止Glide硬盘缓存缓存
                    .placeholder(R.drawable.iv_article_default_grid_item)//占位图,在图片的加载过程中显示
                    .error(R.drawable.iv_article_default_grid_item)//加载失败时显示
                    .transform(transform);
            Glide.with(mContext)
                    .load(mDatas.get(position).getImage_url())
                    .apply(requestOptions)
                    .into(holder.iv);
        }else {
            holder.iv.setImageResource(R.drawable.iv_article_default_grid_item);
        }
        // Only the content is shown here, never the name.
        holder.tv.setText(mDatas.get(position).getContent());
        // add_time is formatted through DateUtils.parseDateToYMH instead of being cut to a fixed
        // length.
        holder.tv_time.setText(DateUtils.parseDateToYMH(mDatas.get(position).getAdd_time()));
        if(mDatas.get(position).getUnit()!=null){
            holder.tv_num.setText(String.format("数量：%s%s",mDatas.get(position).getNum(),mDatas.get(position).getUnit()));
        }else {
            holder.tv_num.setText(String.format("数量：%s",mDatas.get(position).getNum()));
        }
        // Prefers location_name, then locationContent, which is the reverse order of
        // ArticleNormalAdapter, then the default label.
        if(mDatas.get(position).getLocation_name()!=null){
            holder.tv_location.setText(String.format("位置：%s",mDatas.get(position).getLocation_name()));
        }else if(mDatas.get(position).getLocationContent()!=null){
            holder.tv_location.setText(String.format("位置：%s",mDatas.get(position).getLocationContent()));
        }else {
            holder.tv_location.setText("位置：默认位置");
        }

        // warnStr is shown as it is, with no generated fallback. Negative days turn it orange and
        // show the process label. Without an overdue date the label is GONE, so it takes no space.
        if (mDatas.get(position).getOverdue_date()!=null){
            holder.tv_over.setVisibility(View.VISIBLE);
            int days=mDatas.get(position).getOverDaysNum();
            holder.tv_over.setText(mDatas.get(position).getWarnStr());
            if(days<0){
                holder.tv_over.setTextColor(mContext.getResources().getColor(R.color.orange_3A));
                holder.tv_process.setVisibility(View.VISIBLE);
            }else {
                holder.tv_over.setTextColor(mContext.getResources().getColor(R.color.textcolor));
                holder.tv_process.setVisibility(View.GONE);
            }
        }else {
            holder.tv_over.setVisibility(View.GONE);
            holder.tv_process.setVisibility(View.GONE);
        }
        // The row layout has a check mark, but search results never show it.
        holder.iv_gou.setVisibility(View.GONE);


        // The listeners are set on every bind and use the position passed to that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });

        holder.tv_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickLitener!=null){
                    mOnItemClickLitener.onProcessClick(position);
                }
            }
        });

    }

    /**
     * A single interface carries both the row tap and the process-label tap.
     */
    public interface OnItemClickLitener{
        void onItemClick(int position);
        void onProcessClick(int position);
    }

}
