package com.example.dell.xiaoyu.ui.listener;

import android.view.View;

/**
 * Tap and long press on a list item, each with the item's view and position.
 */
public interface MyItemLongClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
