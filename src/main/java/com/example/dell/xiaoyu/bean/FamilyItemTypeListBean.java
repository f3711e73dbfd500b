package com.example.dell.xiaoyu.bean;

import java.util.List;

/** A home's item types: {retCode, message, data: {list: [type]}}. */
public class FamilyItemTypeListBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<FamilyItemType> list;

        public List<FamilyItemType> getList() {
            return list;
        }
    }
}
