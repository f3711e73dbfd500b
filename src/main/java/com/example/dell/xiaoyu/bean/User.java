package com.example.dell.xiaoyu.bean;

/**
 * A department of the company tree: its id, name, parent id (0 at the top), depth, place among
 * its siblings and number of members.
 */
public class User {
    private int id;
    private String title;
    private int pid;
    private int level;
    private int order;
    private int number;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
