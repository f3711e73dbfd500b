package com.example.dell.xiaoyu.tree;

/**
 * Told when a department of the tree is chosen, to show its members.
 */
public interface TreeItemClickListener {
    void OnClick(Node node, int position);
}
