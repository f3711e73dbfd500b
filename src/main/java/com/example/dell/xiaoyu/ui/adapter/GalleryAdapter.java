/*
 * Shows the five wallpaper images in THEMES, each as an 80dp square ImageView built in code. The
 * wallpaper at position selected gets a green background, and the others get a transparent one. A
 * tap moves selected, redraws only the old and the new cell, and reports the new position.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.DensityUtils;

/**
 * The wallpapers to choose from, in the order ThemeAC keeps them; the chosen one is framed and a
 * tap on another tells the listener its position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {

    /** Told the position of the wallpaper tapped. */
    public interface OnSelectedListener {
        void onSelect(int themeId);
    }

    private static final int[] THEMES = {R.drawable.theme01, R.drawable.theme02, R.drawable.theme03,
            R.drawable.theme04, R.drawable.theme05};

    private final Context context;
    private final OnSelectedListener listener;
    /**
     * Index into THEMES of the framed wallpaper. It starts from the value the caller passes in.
     */
    private int selected;

    public GalleryAdapter(Context context, OnSelectedListener listener, int selected) {
        this.context = context;
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        int size = DensityUtils.dp2px(context, 80);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        int margin = DensityUtils.dp2px(context, 4);
        params.setMargins(margin, margin, margin, margin);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int padding = DensityUtils.dp2px(context, 3);
        // The 3dp padding leaves a strip of the background colour visible around the picture, and
        // that strip is the frame of the chosen wallpaper.
        image.setPadding(padding, padding, padding, padding);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.image.setImageResource(THEMES[position]);
        holder.image.setBackgroundColor(position == selected
                ? context.getResources().getColor(R.color.green_96) : Color.TRANSPARENT);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // previous is saved before selected changes so both cells get redrawn. For
                // example, moving from 0 to 3 rebinds cells 0 and 3. Tapping the already framed
                // wallpaper rebinds it twice and still calls the listener.
                int previous = selected;
                selected = holder.getAdapterPosition();
                notifyItemChanged(previous);
                notifyItemChanged(selected);
                listener.onSelect(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return THEMES.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
