package com.example.dell.xiaoyu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The passwords of one lock (devicePwd/findPwdListByDeviceCode): multiport holds the apps that log
 * in on several clients (app_id2 above 0), custom the others. Accounts come encrypted with the
 * user's id, passwords with the app's key, as the app sent them.
 */
public class AppPwdBean implements Serializable {
    private List<AppPwd> multiport = new ArrayList<>();
    private List<AppPwd> custom = new ArrayList<>();

    public List<AppPwd> getMultiport() {
        return multiport;
    }

    public List<AppPwd> getCustom() {
        return custom;
    }

    /**
     * One password, or one app of the catalog (devicePwd/getAppList, searchByAppName). An empty
     * app_name is the computer's own login password. status 0 logs in by fingerprint, 1 is a memo;
     * type 1 is a computer client, 2 a phone app, 3 a catalog app on the computer. strategy,
     * title_type and input_type hold one value per client (Windows_Mac_web, "-" for none) when the
     * app has several. pwd2, pwd3, serial and the *_input fields are what the quick add screen
     * keeps while the user types. auto_lock_time is the
     * minutes after which the lock locks the computer, on the login password.
     */
    public static class AppPwd implements Serializable {
        private String id;
        private String device_code;
        private String app_name;
        private String account;
        private String password;
        private String other_pwd;
        private String pcTitle;
        private int status;
        private int type;
        private int app_id2;
        private int app_type;
        private int enable;
        private int auto_lock_time;
        private String strategy;
        private String title_type;
        private String input_type;
        private String win_title;
        private String mac_title;
        private String host_url;
        private String android_jump;
        private String pwd2;
        private String pwd3;
        private String serial;
        private int win_input;
        private int mac_input;
        private int host_input;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDevice_code() {
            return device_code;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getOther_pwd() {
            return other_pwd;
        }

        public String getPcTitle() {
            return pcTitle;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getApp_id2() {
            return app_id2;
        }

        public int getApp_type() {
            return app_type;
        }

        public int getEnable() {
            return enable;
        }

        public int getAuto_lock_time() {
            return auto_lock_time;
        }

        public String getStrategy() {
            return strategy;
        }

        public String getTitle_type() {
            return title_type;
        }

        public String getInput_type() {
            return input_type;
        }

        public String getWin_title() {
            return win_title;
        }

        public String getMac_title() {
            return mac_title;
        }

        public String getHost_url() {
            return host_url;
        }

        public String getAndroid_jump() {
            return android_jump;
        }

        public String getPwd2() {
            return pwd2;
        }

        public void setPwd2(String pwd2) {
            this.pwd2 = pwd2;
        }

        public String getPwd3() {
            return pwd3;
        }

        public void setPwd3(String pwd3) {
            this.pwd3 = pwd3;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public int getWin_input() {
            return win_input;
        }

        public void setWin_input(int win_input) {
            this.win_input = win_input;
        }

        public int getMac_input() {
            return mac_input;
        }

        public void setMac_input(int mac_input) {
            this.mac_input = mac_input;
        }

        public int getHost_input() {
            return host_input;
        }

        public void setHost_input(int host_input) {
            this.host_input = host_input;
        }
    }
}
