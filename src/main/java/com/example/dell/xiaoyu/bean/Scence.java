package com.example.dell.xiaoyu.bean;

import java.io.Serializable;

/**
 * One place of the user: a universal place (family_* set) or a company (company_* set, code
 * starting "CP"), with the user's role in it (1 admin, 2 member) and its owner's user_id. Screens
 * hand it on as an extra, hence Serializable.
 */
public class Scence implements Serializable {
    private long id;
    private String family_name;
    private String family_code;
    private String company_name;
    private String company_code;
    private String logo;
    private int role_code;
    private String user_id;
    private String employees_total_num;

    public long getId() {
        return id;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getFamily_code() {
        return family_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getLogo() {
        return logo;
    }

    public int getRole_code() {
        return role_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getEmployees_total_num() {
        return employees_total_num;
    }
}
