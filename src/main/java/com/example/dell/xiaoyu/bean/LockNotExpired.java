/*
 * Holds one user of a lock with that user's rights and limits, plus names, phone, picture and
 * department. LockExpired extends it with no change, so one adapter or method taking this type can
 * show both lists that LockData holds.
 */
package com.example.dell.xiaoyu.bean;

/**
 * One user of a lock whose permission still holds, as user/listDeviceEquipmentGrantor lists it:
 * with_grants 1 for an admin, user_type 1 (11 on a Y05) unlimited, 2 often (weekly_setup, seven
 * digits from Sunday, and the daily times of begin_time and end_time), 3 temporary (from begin_time
 * to end_time, lock_num opens, 0 for no limit).
 */
public class LockNotExpired {
    private int with_grants;
    /**
     * Decides which limit fields count: with 2, weekly_setup and the two times; with 3, the times
     * and lockNum; with 1 or 11, none of them.
     */
    private int user_type;
    private String user_id;
    private String user_name;
    private String true_name;
    private String begin_time;
    private String end_time;
    /**
     * Seven digits from Sunday in an int: 1000001 is Sunday and Saturday only, and a mask that
     * starts with 0, such as 0111110 for weekdays, is stored as 111110.
     */
    private int weekly_setup;
    private String user_head_img;
    private String mobile_phone;
    private String assigner_name;
    /**
     * For a temporary user, lockNum 5 allows five opens while 0 sets no cap; a value the answer
     * leaves out also reads 0, and so also means no cap.
     */
    private int lockNum;
    private int unlock_required;
    private String department_name;

    public int getWith_grants() {
        return with_grants;
    }

    public void setWith_grants(int with_grants) {
        this.with_grants = with_grants;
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

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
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

    public int getWeekly_setup() {
        return weekly_setup;
    }

    public void setWeekly_setup(int weekly_setup) {
        this.weekly_setup = weekly_setup;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setAssigner_name(String assigner_name) {
        this.assigner_name = assigner_name;
    }

    public int getLockNum() {
        return lockNum;
    }

    public void setLockNum(int lockNum) {
        this.lockNum = lockNum;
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
}
