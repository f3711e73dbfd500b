package com.example.dell.xiaoyu.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One department of a company's tree: its id, its parent's id ("0" at the top), its name and its
 * number of members. SimpleTreeAdapter links the nodes, sets their depth and keeps whether each is
 * open and how many of its members are picked.
 */
public class Node {
    private String id;
    private String pId;
    private String name;
    private String number;

    private int level;
    private boolean expand;
    private int selectedNum;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(String id, String pId, String name, String number) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getLevel() {
        return level;
    }

    void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public Node getParent() {
        return parent;
    }

    void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }
}
