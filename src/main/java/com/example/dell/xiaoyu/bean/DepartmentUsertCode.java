/*
 * Holds one company member's two ids, name, phone, picture, department and role. Every field has
 * both a getter and a setter, so a screen can build or change a member itself before passing the
 * list on.
 */
package com.example.dell.xiaoyu.bean;

import java.io.Serializable;

/**
 * A company member as department/departmentUser lists it; id is the member's department id.
 * Screens hand lists of them to each other as extras.
 */
public class DepartmentUsertCode implements Serializable {
    /**
     * Kept apart from user_id below: two separate strings, and nothing in this class ties one to
     * the other.
     */
    private String id;
    private String user_id;
    private String true_name;
    private String mobile_phone;
    private String user_head_img;
    private String department_name;
    /**
     * An int, so a member whose role the answer leaves out reads 0.
     */
    private int role_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public int getRole_code() {
        return role_code;
    }

    public void setRole_code(int role_code) {
        this.role_code = role_code;
    }
}
