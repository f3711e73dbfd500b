/*
 * Rewrites the height spec in onMeasure so the list never measures taller than maxHeight, then
 * lets RecyclerView measure as usual.
 */
package com.example.dell.xiaoyu.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose height setMaxHeight caps, in pixels, so a long list scrolls inside a popup.
 */
public class MyRecyclerView extends RecyclerView {
    private int maxHeight;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Zero, the default, means no cap.
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            int size = MeasureSpec.getSize(heightSpec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                // An unspecified height becomes at most maxHeight, so the list wraps its items up
                // to the cap.
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            } else {
                // The parent's mode is kept with the smaller size: exactly 800 with a cap of 500
                // becomes exactly 500.
                heightSpec = MeasureSpec.makeMeasureSpec(Math.min(size, maxHeight), mode);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
