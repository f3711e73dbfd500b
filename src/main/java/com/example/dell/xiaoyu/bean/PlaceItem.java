package com.example.dell.xiaoyu.bean;

/** An item of a place, the element type FamilyTypeGridAdapter's constructor takes (and does not keep). */
public class PlaceItem {
}
