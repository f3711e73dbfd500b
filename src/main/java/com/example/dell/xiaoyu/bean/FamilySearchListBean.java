package com.example.dell.xiaoyu.bean;

import java.util.List;

/** Items of a home found by name: {retCode, message, data: {itemList: [item]}}. */
public class FamilySearchListBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Article> itemList;

        public List<Article> getItemList() {
            return itemList;
        }
    }
}
