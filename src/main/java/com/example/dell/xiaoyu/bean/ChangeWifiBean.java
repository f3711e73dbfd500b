package com.example.dell.xiaoyu.bean;

import java.util.List;

/**
 * The data of the server's answer on the network state of the user's locks:
 * {"res": [{"deviceId": ..., "changeNet": "0" or "1"}]}.
 */
public class ChangeWifiBean {
    private List<Res> res;

    public List<Res> getRes() {
        return res;
    }

    /** One lock: its id and the server's network flag for it ("0" or "1"). */
    public static class Res {
        private String deviceId;
        private String changeNet;

        public String getDeviceId() {
            return deviceId;
        }

        public String getChangeNet() {
            return changeNet;
        }
    }
}
