package com.example.dell.xiaoyu.bean;

/** One option of a single-choice list (LeftAdapter): its name and whether it is chosen. */
public class ListBean {
    private String name;
    private boolean select;

    public ListBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
