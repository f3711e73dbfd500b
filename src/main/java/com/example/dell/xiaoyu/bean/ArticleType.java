package com.example.dell.xiaoyu.bean;

import java.io.Serializable;

/**
 * An item type: handed to the add screens as the "type" extra, and a row of a lock's type list
 * (deviceCode is set on the types the user made for that lock; the built-in ones have none).
 */
public class ArticleType implements Serializable {
    private String id;
    private String content;
    private String deviceCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceCode() {
        return deviceCode;
    }
}
