/*
 * Describes one user and the devices bound to that user, as a Serializable bean. The constructor
 * starts the bound-device list empty, and all other fields start at null or 0. Most fields are
 * filled through setters, but three expose only getters.
 */
package com.example.dell.xiaoyu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields changes it, and Member objects serialized before the change then fail to deserialize.
 */
public class Member implements Serializable {
    /**
     * Package-private, unlike the other fields. Serializing a Member also serializes this list,
     * which succeeds only if each BindDevice element is serializable.
     */
    ArrayList<BindDevice> device_equipment_bind_list;
    private String user_id;
    private int user_type;
    private String username;
    private String mobile_phone;
    private String family_code;
    private String add_time;
    private int role_code;
    private String user_head_img;
    private String true_name;
    private int item_permiss;
    private String department_name;
    private String permissionStr;

    public Member() {
       // Starting with an empty list lets callers add to getDeviceEquipmentBindList() at once
       // without a null check, as long as nobody passes null to the setter.
       device_equipment_bind_list=new ArrayList<>();
    }

    /**
     * item_permiss, department_name and permissionStr have getters but no setters here, so outside
     * code can only read them.
     */
    public int getItem_permiss() {
        return item_permiss;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getPermissionStr() {
        return permissionStr;
    }


    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public int getRole_code() {
        return role_code;
    }

    public void setRole_code(int role_code) {
        this.role_code = role_code;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getFamily_code() {
        return family_code;
    }

    public void setFamily_code(String family_code) {
        this.family_code = family_code;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes this
     * member's list.
     */
    public ArrayList<BindDevice> getDeviceEquipmentBindList() {
        return device_equipment_bind_list;
    }

    /**
     * Keeps the caller's list reference, so later changes by the caller show up here. Passing null
     * makes the getter return null.
     */
    public void setDeviceEquipmentBindList(ArrayList<BindDevice> device_equipment_bind_list) {
        this.device_equipment_bind_list = device_equipment_bind_list;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }
}
