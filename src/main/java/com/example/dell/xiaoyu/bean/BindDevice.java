package com.example.dell.xiaoyu.bean;

import java.io.Serializable;

/**
 * One device a member is bound to, an entry of Member's device_equipment_bind_list. Serializable so
 * that a member and its list of bindings can be handed to another screen.
 */
public class BindDevice implements Serializable {
    private String device_code;
    private String device_name;

    public String getDevice_name() {
        return device_name;
    }
}
