package com.example.dell.xiaoyu.bean;

import java.io.Serializable;

/**
 * One batch authorization record: who granted it and when, the members and devices it covers (each
 * name followed by a comma), the role given ("1" administrator) and its time limit (prescription
 * "1" none, "2" weekly with a seven-digit week mask Sunday first, "3" from a start to an end date).
 */
public class AuthorizedLogBean implements Serializable {
    private long id;
    private String authorized_user_name;
    private String authorized_time;
    private String member_user_names;
    private String device_names;
    private String membe_authorized;
    private String prescription;
    private String prescription_week;
    private String prescription_start_time;
    private String prescription_end_time;

    public long getId() {
        return id;
    }

    public String getAuthorized_user_name() {
        return authorized_user_name;
    }

    public String getAuthorized_time() {
        return authorized_time;
    }

    public String getMember_user_names() {
        return member_user_names;
    }

    public String getDevice_names() {
        return device_names;
    }

    public String getMembe_authorized() {
        return membe_authorized;
    }

    public String getPrescription() {
        return prescription;
    }

    public String getPrescription_week() {
        return prescription_week;
    }

    public String getPrescription_start_time() {
        return prescription_start_time;
    }

    public String getPrescription_end_time() {
        return prescription_end_time;
    }
}
