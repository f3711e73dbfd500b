/*
 * Holds one stored item: its text and picture, its count and its count and date warnings, its type
 * and location, the codes of the lock or place it belongs to, and the user's rights on it. Search
 * results, home item lists and lock item lists all carry this same type, so a screen reads only
 * the fields its own answer fills. Only url, num and locationContent can change after parsing,
 * which lets a screen show an edit without fetching the item again.
 */
package com.example.dell.xiaoyu.bean;

import java.io.Serializable;

/**
 * One stored item, as the server sends it (field names are the JSON's). Handed between the list,
 * search and detail screens as an intent extra, so it is Serializable.
 */
public class Article implements Serializable, Searchable {
    /**
     * Every int field reads 0 and every String field null when the answer leaves it out, so a
     * missing count, warning flag or right can't be told apart from a real 0.
     */
    private int id;
    private String content;
    private String name;
    private String image_url;
    /** The stored picture's path on the server; "" once the user removed the picture. */
    private String url;
    private int width;
    private int height;
    private String add_time;
    private String unit;
    private String specification;
    /**
     * No bound is kept on num: setNum stores any int, negative included, and nothing here compares
     * it with num_warn.
     */
    private int num;
    private int num_warn;
    private int num_warn_status;
    private String overdue_date;
    private int overdue_warn_status;
    private String overdue_warn_date;
    /** 1 once the overdue reminder has been seen. */
    private int overdue_warn_flag;
    /** Days left until overdue_date, negative once overdue. */
    private int overDaysNum;
    private String warnStr;
    private String remark;
    private String type_id;
    private String typeContent;
    private String typeName;
    private String location_id;
    private String location_name;
    private String locationContent;
    private String itemLocation;
    /**
     * place_location_id is an int while location_id is a String, so the two can't be compared
     * without converting one of them.
     */
    private int place_location_id;
    private String place_code;
    private String device_code;
    /** 1 view only, 2 may change the item. */
    private int upv;
    /** Search results: "deviceItem", "placeItemGR" (a home's item) or an office item. */
    private String itemType;
    private int item_store_permission;
    /**
     * Stays false until the answer sets it; its getter follows the boolean form, isTouch.
     */
    private boolean touch;
    private String itemPlaceStr;
    private String alias;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the string as given, so the "" of a removed picture stays "" and is not turned into
     * null.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getUnit() {
        return unit;
    }

    public String getSpecification() {
        return specification;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum_warn() {
        return num_warn;
    }

    public int getNum_warn_status() {
        return num_warn_status;
    }

    public String getOverdue_date() {
        return overdue_date;
    }

    public int getOverdue_warn_status() {
        return overdue_warn_status;
    }

    public String getOverdue_warn_date() {
        return overdue_warn_date;
    }

    public int getOverdue_warn_flag() {
        return overdue_warn_flag;
    }

    public int getOverDaysNum() {
        return overDaysNum;
    }

    public String getWarnStr() {
        return warnStr;
    }

    public String getRemark() {
        return remark;
    }

    public String getType_id() {
        return type_id;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getLocationContent() {
        return locationContent;
    }

    /**
     * One of only three setters, with setUrl and setNum; every other field changes only when a
     * fresh Article is parsed.
     */
    public void setLocationContent(String locationContent) {
        this.locationContent = locationContent;
    }

    public String getItemLocation() {
        return itemLocation;
    }

    public int getPlace_location_id() {
        return place_location_id;
    }

    public String getPlace_code() {
        return place_code;
    }

    public String getDevice_code() {
        return device_code;
    }

    public int getUpv() {
        return upv;
    }

    public String getItemType() {
        return itemType;
    }

    public int getItem_store_permission() {
        return item_store_permission;
    }

    public boolean isTouch() {
        return touch;
    }

    public String getItemPlaceStr() {
        return itemPlaceStr;
    }

    public String getAlias() {
        return alias;
    }
}
