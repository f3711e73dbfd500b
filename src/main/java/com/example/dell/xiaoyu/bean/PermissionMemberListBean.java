package com.example.dell.xiaoyu.bean;

import java.util.List;

/**
 * The answer listing the members who hold a permission on a place: {retCode, message, data: {list}}.
 */
public class PermissionMemberListBean extends BaseReponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Member> list;

        public List<Member> getList() {
            return list;
        }
    }
}
