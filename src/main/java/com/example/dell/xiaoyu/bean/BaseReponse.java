package com.example.dell.xiaoyu.bean;

/**
 * The frame of every server answer, {retCode, message, data}, read when only the code and the
 * message matter. retCode 200 is success, 500103 means the account signed in elsewhere.
 */
public class BaseReponse {
    private int retCode;
    private String message;

    public int getRetCode() {
        return retCode;
    }

    public String getMessage() {
        return message;
    }
}
