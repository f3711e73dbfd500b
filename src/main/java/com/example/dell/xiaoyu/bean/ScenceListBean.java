/*
 * The outer bean carries data, and Data splits the user's places into universal ones and
 * companies, each held as a Scence.
 */
package com.example.dell.xiaoyu.bean;

import java.util.ArrayList;
import java.util.List;

/** Answer of user/placeList: the user's universal places and companies. */
public class ScenceListBean extends BaseReponse {
    /**
     * Has no default, so it is null when the answer carries no data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * These start empty, so a Data built by its constructor without this key still gives a
         * list rather than null.
         */
        private List<Scence> familyInfo = new ArrayList<>();
        private List<Scence> companyInfo = new ArrayList<>();

        public List<Scence> getFamilyInfo() {
            return familyInfo;
        }

        public List<Scence> getCompanyInfo() {
            return companyInfo;
        }
    }
}
