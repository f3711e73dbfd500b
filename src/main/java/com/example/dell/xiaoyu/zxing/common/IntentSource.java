package com.example.dell.xiaoyu.zxing.common;

/** Where a scan request came from; the item screens scan on their own (NONE). */
public enum IntentSource {
    NONE
}
