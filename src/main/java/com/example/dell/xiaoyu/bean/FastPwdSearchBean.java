package com.example.dell.xiaoyu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The catalog apps whose name holds the searched word (devicePwd/searchByAppName). */
public class FastPwdSearchBean implements Serializable {
    private List<AppPwdBean.AppPwd> list = new ArrayList<>();

    public List<AppPwdBean.AppPwd> getList() {
        return list;
    }
}
