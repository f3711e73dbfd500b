package com.example.dell.xiaoyu.bean;

import java.util.List;

/**
 * The answer of device/getAuthorizedLog: a company's batch authorization records.
 */
public class AuthorizedLog extends BaseReponse {
    private List<AuthorizedLogBean> data;

    public List<AuthorizedLogBean> getData() {
        return data;
    }
}
