package com.example.dell.xiaoyu.ui.other;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;

/**
 * Confirm dialog with a title and two buttons. Built with a message it shows that message and the
 * confirm button calls ok(); built with a hint and a text it shows an input field holding the text
 * and the confirm button calls ok(String) with what was typed. The cancel button calls cancel1().
 * ok() and ok(String) are empty hooks that do not dismiss. The message form takes whether the back
 * key may close the dialog; the input form never lets it.
 */
public class FingerDialog extends Dialog {
    private TextView titleTv, messageTv;
    private EditText inputEt;
    private Button okBtn, cancelBtn;
    private boolean input;

    public FingerDialog(Context context, String title, String message, boolean cancelable) {
        super(context, R.style.plain_dialog);
        init(title);
        messageTv.setText(message);
        setCancelable(cancelable);
    }

    public FingerDialog(Context context, String title, String hint, String text) {
        super(context, R.style.plain_dialog);
        init(title);
        input = true;
        messageTv.setVisibility(View.GONE);
        inputEt.setVisibility(View.VISIBLE);
        inputEt.setHint(hint);
        if (text != null) {
            inputEt.setText(text);
            inputEt.setSelection(text.length());
        }
        setCancelable(false);
    }

    private void init(String title) {
        setContentView(R.layout.dialog_confirm);
        titleTv = findViewById(R.id.confirm_dialog_title);
        messageTv = findViewById(R.id.confirm_dialog_message);
        inputEt = findViewById(R.id.confirm_dialog_input);
        okBtn = findViewById(R.id.confirm_dialog_ok);
        cancelBtn = findViewById(R.id.confirm_dialog_cancel);
        if (title == null || title.isEmpty()) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input) {
                    ok(inputEt.getText().toString());
                } else {
                    ok();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel1();
            }
        });
    }

    public void setOkText(String text) {
        okBtn.setText(text);
    }

    public void setCancelText(String text) {
        cancelBtn.setText(text);
    }

    /** Leaves only the confirm button. */
    public void setCancelTextInVisible() {
        cancelBtn.setVisibility(View.GONE);
    }

    public void setInputTypeNumber() {
        inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 确定
     */
    public void ok() {}

    /**
     * 确定, with the typed text
     */
    public void ok(String text) {}

    /**
     * 取消: closes the dialog unless overridden.
     */
    public void cancel1() {
        cancel();
    }
}
