/*
 * setAdapter registers an observer, and each data change rebuilds every child through reload,
 * which wires a click listener that selects the tag and tells the listener. onMeasure and onLayout
 * share one wrapping rule, a new row when a tag would pass the inner width and the row already
 * holds one, so the measured size matches the placement. GONE children are skipped by both.
 */
package com.example.dell.xiaoyu.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.example.dell.xiaoyu.ui.listener.OnTagClickListener;

/**
 * Lays the adapter's tag views out in rows, wrapping at the right edge. A tap selects the tag and
 * tells the listener; check(position) selects a tag from code and tells the listener with no view.
 */
public class FlowTagLayout extends ViewGroup {
    private ListAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * Any data change recreates all tag views, so the selected state is lost after a change.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops its changes from reloading this layout; the new
        // adapter must be non-null.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /** Selects the tag at the position and tells the listener, with a null view. */
    public void check(int position) {
        select(position);
        if (onTagClickListener != null) {
            onTagClickListener.onItemClick(this, null, position);
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // At most one child ends up selected; a position out of range leaves none selected.
            getChildAt(i).setSelected(i == position);
        }
    }

    private void reload() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No convert view is passed, so each reload gets fresh views from the adapter.
            final View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onItemClick(FlowTagLayout.this, tag, position);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width there is no limit and all tags go on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A row wraps only if it already holds a tag, so a tag wider than the space still gets
            // a row of its own. With 300 px inside and tags of 120, 120 and 100, the third would
            // reach 340 and starts row two: width 240, height both row heights plus padding.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            width = Math.max(width, lineWidth);
        }
        // Adds the last row, which the loop never closes, then the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as in onMeasure: x above the left padding means the row is not empty.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
