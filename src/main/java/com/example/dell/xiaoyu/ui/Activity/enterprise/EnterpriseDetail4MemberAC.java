package com.example.dell.xiaoyu.ui.Activity.enterprise;

import com.example.dell.xiaoyu.ui.Activity.scence.ScenceDetailAC;

/**
 * 企业详情 for a company's member: the place details as a member sees them (name, code, size,
 * rooms, members), and leaving the company.
 */
public class EnterpriseDetail4MemberAC extends ScenceDetailAC {
}
