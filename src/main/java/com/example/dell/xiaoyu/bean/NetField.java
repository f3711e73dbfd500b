package com.example.dell.xiaoyu.bean;

/**
 * Server addresses. Every call is String.format(TESTSERVICES or ENTERPRISE, "path"): TESTSERVICES
 * serves the personal account, ENTERPRISE the company and place side. The server is a setting, the
 * system property "xiaoyu.server" (for example http://127.0.0.1:8080/), read when this class loads.
 */
public class NetField {
    public static final String SERVER = System.getProperty("xiaoyu.server", "http://127.0.0.1:8080/");
    public static String TESTSERVICES = SERVER + "xiaoyu/%s";
    public static final String ENTERPRISE = SERVER + "enterprise/%s";

    public static final String GET_BACKUP = "userAccPwdBackup/findBackupList";
    public static final String GET_BACKUP_DEVICE = "userAccPwdBackup/findBackupDeviceList";
    public static final String UPDATE_BACKUP = "userAccPwdBackup/updateBackup";
    public static final String REMOVE_BACKUP = "userAccPwdBackup/removeBackup";
    public static final String REMOVE_MULTIPORT_BACKUP = "userAccPwdBackup/removeMultiportBackup";
}
