/*
 * Stand-in for the com.codbking.widget date picker library, which no package registry here
 * serves. Written from this project's callers: a plain dialog of Android NumberPickers.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    /** The picked date when the dialog is confirmed. */
    void onSure(Date date);
}
