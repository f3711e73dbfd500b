package com.example.dell.xiaoyu.tools;

import android.content.Context;

/**
 * Converts sizes given in dp to pixels of the current screen.
 */
public class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
