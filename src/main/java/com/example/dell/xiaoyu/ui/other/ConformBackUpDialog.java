/*
 * Shows a modal dialog with a title, a subtitle and one confirm button. The texts are set from the
 * constructor arguments. A click calls the empty ok() hook, which does not dismiss the dialog, so
 * an override has to close it if needed.
 */
package com.example.dell.xiaoyu.ui.other;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;

public class ConformBackUpDialog extends Dialog {
    private Context context;

    private TextView titleTv , sub_titleTv;
    private Button tv_ok;

    public ConformBackUpDialog(Context context, String title ,String subtitle) {
        super(context, R.style.custom_dialog);
        // Must run before the texts are set, because init assigns the TextView and Button fields.
        init(context);
        titleTv.setText(title);
        sub_titleTv.setText(subtitle);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_conform_backup);
        // The Back key and outside taps cannot close the dialog, so it closes only through
        // whatever ok() does.
        setCancelable(false);

        this.context = context;
        titleTv = findViewById(R.id.conform_backup_dialog_title_tv);
        sub_titleTv = findViewById(R.id.conform_backup_dialog_subtitle_tv);
        tv_ok = findViewById(R.id.conform_backup_ok);
    }

    /**
     * 确定
     */
    public void ok(){}


}
