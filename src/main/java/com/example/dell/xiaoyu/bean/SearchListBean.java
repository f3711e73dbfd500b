package com.example.dell.xiaoyu.bean;

import java.util.List;

/** What a search by name finds: {retCode, message, data: {itemList: [item], deviceList: [lock]}}. */
public class SearchListBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Article> itemList;
        private List<SearchLock> deviceList;

        public List<Article> getItemList() {
            return itemList;
        }

        public List<SearchLock> getDeviceList() {
            return deviceList;
        }
    }
}
