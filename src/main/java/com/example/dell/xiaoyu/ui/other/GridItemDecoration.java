package com.example.dell.xiaoyu.ui.other;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Divider between the rows (VERTICAL) or columns (HORIZONTAL) of a list; setDrawable picks the
 * divider, which is the theme's list divider until then.
 */
public class GridItemDecoration extends DividerItemDecoration {

    public GridItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
