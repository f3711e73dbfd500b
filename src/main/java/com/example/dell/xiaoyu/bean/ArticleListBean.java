package com.example.dell.xiaoyu.bean;

import java.util.List;

/** An answer whose data is a list of items. */
public class ArticleListBean {
    private List<Article> data;

    public List<Article> getData() {
        return data;
    }
}
