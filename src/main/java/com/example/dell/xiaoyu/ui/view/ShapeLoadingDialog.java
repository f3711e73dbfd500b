package com.example.dell.xiaoyu.ui.view;

import android.content.Context;

import com.example.dell.xiaoyu.ui.other.LoadingDialog;

/**
 * Loading spinner with a text, made through its Builder. Back key and a touch outside close it
 * unless the Builder turns them off.
 */
public class ShapeLoadingDialog extends LoadingDialog {

    private ShapeLoadingDialog(Context context, String text) {
        super(context, text);
    }

    /** Collects the text and the ways of closing, then builds the dialog. */
    public static class Builder {
        private Context context;
        private String text = "";
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder loadText(String text) {
            this.text = text;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ShapeLoadingDialog build() {
            ShapeLoadingDialog dialog = new ShapeLoadingDialog(context, text);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
