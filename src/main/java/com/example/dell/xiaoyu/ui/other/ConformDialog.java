package com.example.dell.xiaoyu.ui.other;

import android.content.Context;

/**
 * Notice with a title, a message and one confirm button: the backup notice under the name its
 * callers use. ok() is an empty hook.
 */
public class ConformDialog extends ConformBackUpDialog {

    public ConformDialog(Context context, String title, String message) {
        super(context, title, message);
    }
}
