package com.example.dell.xiaoyu.bean;

import java.util.List;

/**
 * A home's items by type: {retCode, message, data: {list: [type with its itemList], topUpv,
 * itemStorePermission, warnItemCount}}. topUpv is the user's right on the home's items: 0 none,
 * 1 view, 2 change.
 */
public class FamilyTypeArticleBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<FamilyTypeArticle> list;
        private int topUpv;
        private int itemStorePermission;
        private int warnItemCount;

        public List<FamilyTypeArticle> getList() {
            return list;
        }

        public int getTopUpv() {
            return topUpv;
        }

        public int getItemStorePermission() {
            return itemStorePermission;
        }

        public int getWarnItemCount() {
            return warnItemCount;
        }
    }

    public static class FamilyTypeArticle {
        private int id;
        private String content;
        private String icon_name;
        private List<Article> itemList;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public List<Article> getItemList() {
            return itemList;
        }
    }
}
