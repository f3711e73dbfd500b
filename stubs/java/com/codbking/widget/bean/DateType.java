/*
 * Stand-in for the com.codbking.widget date picker library, which no package registry here
 * serves. Written from this project's callers: a plain dialog of Android NumberPickers.
 */
package com.codbking.widget.bean;

/** Which fields the dialog shows: hour and minute, year month day, or all five. */
public enum DateType {
    TYPE_HM,
    TYPE_YMD,
    TYPE_YMDHM
}
