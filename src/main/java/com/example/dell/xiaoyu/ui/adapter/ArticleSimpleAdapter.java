/*
 * Binds each Article of the given list to a small card with its content text and an image loaded
 * through Glide, using the default grid picture both as placeholder and on error. The adapter
 * keeps the caller's list itself, so the caller must use the usual notify calls after changing it.
 * A tap sends the Article read from that list at tap time to the listener.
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

import java.util.List;

/** The items of one type, small, in a row of the home's type list; a tap opens the item. */
public class ArticleSimpleAdapter extends RecyclerView.Adapter<ArticleSimpleAdapter.ViewHolder> {
    private final Context context;
    private final List<Article> list;
    private final OnIconClickLitener listener;

    public interface OnIconClickLitener {
        void onIconItemClick(Article article);
    }

    public ArticleSimpleAdapter(Context context, List<Article> list, OnIconClickLitener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Article article = list.get(position);
        holder.name.setText(article.getContent());
        // A null image URL skips Glide and sets the default picture directly, which also replaces
        // any image a recycled holder still showed.
        if (article.getImage_url() != null) {
            Glide.with(context).load(article.getImage_url())
                    .apply(new RequestOptions().placeholder(R.drawable.iv_article_default_grid_item).error(R.drawable.iv_article_default_grid_item))
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.iv_article_default_grid_item);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing.
                if (listener != null) {
                    listener.onIconItemClick(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The two views are looked up once per inflated card, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_article_simple_img);
            name = view.findViewById(R.id.item_article_simple_name);
        }
    }
}
