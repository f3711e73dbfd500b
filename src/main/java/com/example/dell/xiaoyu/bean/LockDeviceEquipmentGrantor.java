/*
 * Holds one user's row about a lock: names, picture, department, the permission kind with its
 * weekly mask, times and open count, and unlock_required. Every field has a setter, so it can be
 * filled by a parser or by hand. DeviceEquipmentAdmin extends it without change to hold the main
 * admin's row.
 */
package com.example.dell.xiaoyu.bean;

/**
 * The caller's own row in user/listDeviceEquipmentGrantor (deviceEquipmentGrantor): the caller's
 * name and picture, and, unless the caller is the lock's main admin, the caller's permission with
 * the meaning LockNotExpired gives its values.
 */
public class LockDeviceEquipmentGrantor {
    private String user_id;
    private String user_name;
    private String true_name;
    private String user_head_img;
    private int unlock_required;
    private String department_name;
    /**
     * An int; when the answer leaves it out it reads 0, which is none of the kinds LockNotExpired
     * lists.
     */
    private int user_type;
    /**
     * Held as an int, so a seven-digit mask starting with a Sunday 0, such as 0111110, is the
     * number 111110 with six digits.
     */
    private int weekly_setup;
    private String begin_time;
    private String end_time;
    /**
     * Named lock_num here but lockNum in LockNotExpired, so values pass between the two classes
     * only through explicit get and set calls.
     */
    private int lock_num;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public void setUnlock_required(int unlock_required) {
        this.unlock_required = unlock_required;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getWeekly_setup() {
        return weekly_setup;
    }

    public void setWeekly_setup(int weekly_setup) {
        this.weekly_setup = weekly_setup;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getLock_num() {
        return lock_num;
    }

    public void setLock_num(int lock_num) {
        this.lock_num = lock_num;
    }
}
