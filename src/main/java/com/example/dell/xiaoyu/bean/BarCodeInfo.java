package com.example.dell.xiaoyu.bean;

/** The bar code service's answer: {code, msg, data}; code 1 found, 0 not found (msg says why). */
public class BarCodeInfo {
    private int code;
    private String msg;
    private BarCodeBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BarCodeBean getData() {
        return data;
    }
}
