package com.example.dell.xiaoyu.bean;

/**
 * One common question of the help page: its title and the answer shown when it is opened.
 */
public class CommonFeedBack {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
