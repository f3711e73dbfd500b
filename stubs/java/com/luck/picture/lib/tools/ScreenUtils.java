/*
 * Stand-in for ScreenUtils of the com.luck.picture.lib picture selector, which no package
 * registry here serves. Only what this project calls.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
