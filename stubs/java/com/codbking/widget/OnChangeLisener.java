/*
 * Stand-in for the com.codbking.widget date picker library, which no package registry here
 * serves. Written from this project's callers: a plain dialog of Android NumberPickers.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    /** The date shown, each time a field is turned. */
    void onChanged(Date date);
}
