package com.example.dell.xiaoyu.ui.other;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner with a line of text, shown while a request or a lock command runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String text) {
        super(context);
        setMessage(text);
    }

    /** Changes the text, also while the dialog shows. */
    public void text(String text) {
        setMessage(text);
    }
}
