package com.example.dell.xiaoyu.bean;

import java.util.List;

/**
 * The answer of user/findFeedbackCommon: {retCode, message, data: [common questions]}.
 */
public class CommonListBean extends BaseReponse {
    private List<CommonFeedBack> data;

    public List<CommonFeedBack> getData() {
        return data;
    }
}
