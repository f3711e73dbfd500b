package com.example.dell.xiaoyu.bean;

/** A product found by its bar code: name, specification and picture address. */
public class BarCodeBean {
    private String goodsName;
    private String standard;
    private String img;

    public String getGoodsName() {
        return goodsName;
    }

    public String getStandard() {
        return standard;
    }

    public String getImg() {
        return img;
    }
}
