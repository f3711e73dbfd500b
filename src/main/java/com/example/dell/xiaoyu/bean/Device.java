package com.example.dell.xiaoyu.bean;

/**
 * A lock found by the pairing scan, as the server describes it: its model and the picture shown
 * for it (a url; one containing "default" means the app's own picture).
 */
public class Device {
    private String modelName;
    private String colorImg;

    public Device(String modelName, String colorImg) {
        this.modelName = modelName;
        this.colorImg = colorImg;
    }

    public String getModelName() {
        return modelName;
    }

    public String getColorImg() {
        return colorImg;
    }
}
