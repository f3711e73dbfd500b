package com.example.dell.xiaoyu.bean;

import java.util.List;

/**
 * The answer listing a family's members: {retCode, message, data: [member, ...]}.
 */
public class MemberListBean extends BaseReponse {
    private List<Member> data;

    public List<Member> getData() {
        return data;
    }
}
