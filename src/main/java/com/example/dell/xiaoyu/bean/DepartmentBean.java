package com.example.dell.xiaoyu.bean;

/**
 * The frame of the department/listUserDepartment answer, filled by hand from its JSON.
 */
public class DepartmentBean {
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
