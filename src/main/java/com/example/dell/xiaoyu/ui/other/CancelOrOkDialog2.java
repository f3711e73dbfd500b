package com.example.dell.xiaoyu.ui.other;

import android.content.Context;

/**
 * CancelOrOkDialog for a long text such as the user protocol: the text scrolls above the two
 * buttons, and the back key does not close it, so one of the buttons has to answer.
 */
public class CancelOrOkDialog2 extends CancelOrOkDialog {

    public CancelOrOkDialog2(Context context, String message, String okText, String cancelText) {
        super(context, message, okText, cancelText);
    }
}
