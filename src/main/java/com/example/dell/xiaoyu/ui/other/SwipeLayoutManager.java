package com.example.dell.xiaoyu.ui.other;

import android.view.View;

/**
 * Keeps the one list row that is swiped open, so that a reloaded list starts with every row
 * closed.
 */
public class SwipeLayoutManager {
    private static final SwipeLayoutManager instance = new SwipeLayoutManager();

    private View currentLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return instance;
    }

    /** Closes the open row, if any, and forgets it. */
    public void clearCurrentLayout() {
        if (currentLayout != null) {
            currentLayout.scrollTo(0, 0);
            currentLayout = null;
        }
    }
}
