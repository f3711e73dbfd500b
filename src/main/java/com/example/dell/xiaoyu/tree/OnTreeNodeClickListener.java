package com.example.dell.xiaoyu.tree;

/**
 * Told when a department of the tree is opened or closed.
 */
public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
