/*
 * Turns a flat list of Node records into a tree and flattens it depth-first into mAllNodes.
 * mVisibleNodes keeps the subset whose ancestors are all open, and the ListView shows only that
 * subset. Opening or closing a node toggles its flag, rebuilds the visible list and refreshes the
 * view. Picked-member counts are written into the nodes by updateNum or clearNum and read back
 * when rows are drawn.
 */
package com.example.dell.xiaoyu.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.DepartmentUsertCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a company's departments as a tree in a ListView: each row is indented by its depth, its
 * sign opens or closes it, and tapping the row chooses the department. Nodes above
 * defaultExpandLevel start open. With type 1 each row also shows how many of its members are
 * picked.
 */
public class SimpleTreeAdapter extends BaseAdapter {
    private Context mContext;
    private List<Node> mAllNodes = new ArrayList<>();
    private List<Node> mVisibleNodes = new ArrayList<>();
    private int type;
    private OnTreeNodeClickListener onTreeNodeClickListener;
    private TreeItemClickListener treeItemClickListener;

    public SimpleTreeAdapter(ListView listView, Context context, List<Node> datas, int defaultExpandLevel, int type) {
        this.mContext = context;
        this.type = type;
        Map<String, Node> byId = new HashMap<>();
        for (Node node : datas) {
            // Links are reset first, so building another adapter from the same Node objects does
            // not add every child a second time.
            node.getChildren().clear();
            node.setParent(null);
            // With duplicate ids, the later node wins the map and receives all children of that
            // id.
            byId.put(node.getId(), node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            Node parent = byId.get(node.getpId());
            // A node whose pId matches no id in the list, such as a top department with pId "0",
            // becomes a root. A node whose parent chain never reaches a root, as in a loop of
            // pIds, is never added and never shown.
            if (parent == null) {
                roots.add(node);
            } else {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        for (Node root : roots) {
            addInOrder(root, 0, defaultExpandLevel);
        }
        filterVisible();
    }

    /**
     * This is a pre-order walk: each node is added before its subtree, so mAllNodes is the display
     * order and a node's children directly follow it. Example with defaultExpandLevel 1: roots at
     * level 0 start open and their children at level 1 start closed, so at first only the roots
     * and their children are visible.
     */
    private void addInOrder(Node node, int level, int defaultExpandLevel) {
        node.setLevel(level);
        node.setExpand(level < defaultExpandLevel);
        mAllNodes.add(node);
        for (Node child : node.getChildren()) {
            addInOrder(child, level + 1, defaultExpandLevel);
        }
    }

    private void filterVisible() {
        mVisibleNodes.clear();
        for (Node node : mAllNodes) {
            Node parent = node.getParent();
            boolean visible = true;
            // Walks up to the root, and one closed ancestor hides the node. Closing a department
            // therefore hides its whole subtree but keeps the open flags of the nodes inside it.
            while (parent != null) {
                if (!parent.isExpand()) {
                    visible = false;
                    break;
                }
                parent = parent.getParent();
            }
            if (visible) {
                mVisibleNodes.add(node);
            }
        }
    }

    /** Counts the picked members of each department, by the department id each member carries. */
    public void updateNum(List<DepartmentUsertCode> selecteds) {
        // Counts only exact department matches: a member of a sub-department adds to that
        // sub-department, not to its parents. Each node scans the whole selected list, so the cost
        // is nodes times picks.
        for (Node node : mAllNodes) {
            int num = 0;
            for (DepartmentUsertCode user : selecteds) {
                if (node.getId().equals(user.getId())) {
                    num++;
                }
            }
            node.setSelectedNum(num);
        }
        notifyDataSetChanged();
    }

    public void clearNum() {
        for (Node node : mAllNodes) {
            node.setSelectedNum(0);
        }
        notifyDataSetChanged();
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public void setTreeItemClickListener(TreeItemClickListener treeItemClickListener) {
        this.treeItemClickListener = treeItemClickListener;
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across opening and closing.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_department_tree, parent, false);
        }
        final Node node = mVisibleNodes.get(position);
        TextView icon = convertView.findViewById(R.id.tree_node_icon);
        TextView name = convertView.findViewById(R.id.tree_node_name);
        TextView num = convertView.findViewById(R.id.tree_node_num);
        // The indent is 30 raw pixels per level, not scaled by screen density: level 2, for
        // example, gets 60px.
        convertView.setPadding(node.getLevel() * 30, 0, 0, 0);
        icon.setText(node.isLeaf() ? "" : node.isExpand() ? "-" : "+");
        name.setText(node.getName());
        if (type == 1) {
            num.setText(String.format("%s/%s人", node.getSelectedNum(), node.getNumber()));
        } else {
            num.setText(String.format("%s人", node.getNumber()));
        }
        // Listeners are set on every bind because a recycled row view may now show another node.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (node.isLeaf()) {
                    return;
                }
                // Toggling changes only the node's descendants, which come after it in pre-order.
                // Position therefore still points at this node when it is passed to the listener.
                node.setExpand(!node.isExpand());
                filterVisible();
                notifyDataSetChanged();
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (treeItemClickListener != null) {
                    treeItemClickListener.OnClick(node, position);
                }
            }
        });
        return convertView;
    }
}
