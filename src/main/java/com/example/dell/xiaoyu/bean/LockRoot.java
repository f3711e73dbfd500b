package com.example.dell.xiaoyu.bean;

/** The frame of user/listDeviceEquipmentGrantor's answer: its retCode and message. */
public class LockRoot {
    private int retCode;
    private String message;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
