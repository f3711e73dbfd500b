package com.example.dell.xiaoyu.ui.listener;

import android.view.View;

/**
 * Tap on a list item: the adapters hand on the tapped view and the item's position.
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
