package com.example.dell.xiaoyu.ui.listener;

import android.view.View;

import com.example.dell.xiaoyu.ui.view.FlowTagLayout;

/**
 * Tap on one tag of a FlowTagLayout: the layout, the tag's view and its position.
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
