package com.example.dell.xiaoyu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The app catalog for quick add (devicePwd/getAppList), grouped by app type. */
public class FastPwdBean implements Serializable {
    private List<AppTypeInfo> data = new ArrayList<>();

    public List<AppTypeInfo> getData() {
        return data;
    }

    /** One group: its name and its apps; enable above 0 marks an app the lock already holds. */
    public static class AppTypeInfo implements Serializable {
        private String type_name;
        private List<AppPwdBean.AppPwd> list = new ArrayList<>();

        public String getType_name() {
            return type_name;
        }

        public List<AppPwdBean.AppPwd> getList() {
            return list;
        }
    }
}
