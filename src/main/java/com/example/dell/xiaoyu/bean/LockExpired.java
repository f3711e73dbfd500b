package com.example.dell.xiaoyu.bean;

/** One user of a lock whose temporary permission has run out; the same values as LockNotExpired. */
public class LockExpired extends LockNotExpired {
}
