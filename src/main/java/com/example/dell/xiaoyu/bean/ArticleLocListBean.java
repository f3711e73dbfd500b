package com.example.dell.xiaoyu.bean;

import java.util.List;

/**
 * Storage locations: the answer's data object, {data: [location]}. deviceCode is set on the
 * locations the user made; the built-in ones have none and cannot be changed.
 */
public class ArticleLocListBean {
    private List<ArticleLoc> data;

    public List<ArticleLoc> getData() {
        return data;
    }

    public static class ArticleLoc {
        private String id;
        private String location_name;
        private String deviceCode;

        public String getId() {
            return id;
        }

        public String getLocation_name() {
            return location_name;
        }

        public String getDeviceCode() {
            return deviceCode;
        }
    }
}
