/*
 * Stand-in for the com.bigkoo.pickerview library, which no package registry here serves.
 * Written from this project's callers: a plain dialog with one Android NumberPicker over the
 * given list; confirming reports the picked index.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<String> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        title = builder.title;
    }

    public void setPicker(List<String> items) {
        this.items = items;
    }

    /**
     * Shows a plain AlertDialog holding an Android NumberPicker, unlike the library, which shows
     * its own wheel-style picker view.
     */
    public void show() {
        final NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(picker.getValue(), 0, 0, picker);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface OnOptionsSelectListener {
        /** options1 is the picked index; with a single list the other two are 0. */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
