package com.example.dell.xiaoyu.bean;

/**
 * An item type of a home. place_code is set on the types the home made; the built-in ones have
 * none and cannot be renamed or deleted. enable 0 hides the type on the home's item screen.
 */
public class FamilyItemType {
    private int id;
    private String content;
    private String iconName;
    private String place_code;
    private int itemCount;
    private int enable;
    /** Picked in the type settings list; kept on this side only. */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getIconName() {
        return iconName;
    }

    public String getPlace_code() {
        return place_code;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
