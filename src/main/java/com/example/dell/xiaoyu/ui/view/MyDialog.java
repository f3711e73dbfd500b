package com.example.dell.xiaoyu.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Firmware update progress: the title and a bar from 0 to 100 that setProgress moves.
 */
public class MyDialog extends ProgressDialog {

    public MyDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
    }
}
