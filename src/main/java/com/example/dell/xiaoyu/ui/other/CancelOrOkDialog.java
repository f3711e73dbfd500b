package com.example.dell.xiaoyu.ui.other;

import android.content.Context;

/**
 * Non-cancelable question with no title: the confirm button calls ok() and the cancel button
 * cancel1(), as in FingerDialog. The button words default to 确定 and 取消.
 */
public class CancelOrOkDialog extends FingerDialog {

    public CancelOrOkDialog(Context context, String message) {
        super(context, null, message, false);
    }

    public CancelOrOkDialog(Context context, String message, String okText, String cancelText) {
        this(context, message);
        setOkText(okText);
        setCancelText(cancelText);
    }
}
