package com.example.dell.xiaoyu.bean;

import java.util.List;

/** A lock's item types: {retCode, message, data: [type]}. */
public class ArticleTypeListBean {
    private List<ArticleType> data;

    public List<ArticleType> getData() {
        return data;
    }
}
