package com.example.dell.xiaoyu.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Passwords as the download, backup and import screens read them. As the answer of
 * user/getY05ListByUserId, list holds the user's other locks with their passwords; as the answer
 * of devicePwd/findPwdListByDeviceCode, multiport and custom hold one lock's passwords.
 */
public class PwdDownLoad implements Serializable {
    private List<DeviceList> list = new ArrayList<>();
    private List<PwdList> multiport = new ArrayList<>();
    private List<PwdList> custom = new ArrayList<>();

    public List<DeviceList> getList() {
        return list;
    }

    public List<PwdList> getMultiport() {
        return multiport;
    }

    public List<PwdList> getCustom() {
        return custom;
    }

    /** Passwords split as the server keeps them: several-client apps, then the others. */
    public static class PwdData implements Serializable {
        private List<PwdList> multiport = new ArrayList<>();
        private List<PwdList> custom = new ArrayList<>();

        public List<PwdList> getMultiport() {
            return multiport;
        }

        public List<PwdList> getCustom() {
            return custom;
        }
    }

    /** Another lock of the user: its name, picture, and its passwords both flat and split. */
    public static class DeviceList implements Serializable {
        private String device_code;
        private String device_name;
        private String logo;
        private List<PwdList> list = new ArrayList<>();
        private PwdData pwdData = new PwdData();

        public String getDevice_code() {
            return device_code;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getLogo() {
            return logo;
        }

        public List<PwdList> getList() {
            return list;
        }

        public PwdData getPwdData() {
            return pwdData;
        }
    }

    /**
     * One stored or backed-up password. enable says what the lock being filled can take: on import
     * from the backups 1 is a fingerprint login to write to the lock, 0 a memo, 2 one it already
     * holds; on download from another lock 1 is a fingerprint login, 2 a memo, 0 one it already
     * holds. auto_lock_time is the minutes after which the computer locks, for the computer's own
     * login password (empty pc_title).
     */
    public static class PwdList implements Serializable {
        private String id;
        private String app_id;
        private int app_id2;
        private String app_name;
        private String account;
        private String password;
        private String other_pwd;
        @SerializedName(value = "pc_title", alternate = "pcTitle")
        private String pc_title;
        private int status;
        private int type;
        private int app_type;
        private int enable;
        private int auto_lock_time;
        private String strategy;
        private String title_type;
        private String input_type;
        private String extra_data;
        private String win_title;
        private String mac_title;

        public String getId() {
            return id;
        }

        public String getApp_id() {
            return app_id;
        }

        public int getApp_id2() {
            return app_id2;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public String getOther_pwd() {
            return other_pwd;
        }

        public String getPc_title() {
            return pc_title;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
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

        public String getExtra_data() {
            return extra_data;
        }

        public String getWin_title() {
            return win_title;
        }

        public String getMac_title() {
            return mac_title;
        }
    }
}
