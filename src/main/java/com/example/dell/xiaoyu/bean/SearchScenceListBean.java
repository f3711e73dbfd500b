/*
 * Has the same shape as ScenceListBean under other keys: Data keeps found companies and universal
 * places apart, as Scence rows.
 */
package com.example.dell.xiaoyu.bean;

import java.util.ArrayList;
import java.util.List;

/** Answer of companyApply/findPlaceByCodeAndName: matching companies and universal places. */
public class SearchScenceListBean extends BaseReponse {
    /**
     * This is null when the answer has no data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Scence> company = new ArrayList<>();
        private List<Scence> universal = new ArrayList<>();

        public List<Scence> getCompany() {
            return company;
        }

        public List<Scence> getUniversal() {
            return universal;
        }
    }
}
