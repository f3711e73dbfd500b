/*
 * Stand-in for the com.codbking.widget date picker library, which no package registry here
 * serves. Written from this project's callers: a plain dialog of Android NumberPickers.
 */
package com.codbking.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.codbking.widget.bean.DateType;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Opens on the current time; the years offered run from yearLimit before this year to yearLimit after. */
public class DatePickDialog extends AlertDialog {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private int yearLimit = 10;
    private DateType type = DateType.TYPE_YMDHM;
    private OnSureLisener onSureLisener;
    private OnChangeLisener onChangeLisener;

    public DatePickDialog(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                updateDayRange();
                if (onChangeLisener != null) {
                    onChangeLisener.onChanged(getDate());
                }
            }
        };
        yearPicker = addPicker(row, changeListener);
        monthPicker = addPicker(row, changeListener);
        dayPicker = addPicker(row, changeListener);
        hourPicker = addPicker(row, changeListener);
        minutePicker = addPicker(row, changeListener);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        setView(row);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onSureLisener != null) {
                    onSureLisener.onSure(getDate());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    @Override
    public void show() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        yearPicker.setMinValue(year - yearLimit);
        yearPicker.setMaxValue(year + yearLimit);
        yearPicker.setValue(year);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        updateDayRange();
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(now.get(Calendar.MINUTE));
        int dateVisibility = hasDate() ? NumberPicker.VISIBLE : NumberPicker.GONE;
        int timeVisibility = hasTime() ? NumberPicker.VISIBLE : NumberPicker.GONE;
        yearPicker.setVisibility(dateVisibility);
        monthPicker.setVisibility(dateVisibility);
        dayPicker.setVisibility(dateVisibility);
        hourPicker.setVisibility(timeVisibility);
        minutePicker.setVisibility(timeVisibility);
        super.show();
    }

    /** The fields shown; a time left out is 00:00, a date left out is today. */
    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                hasTime() ? hourPicker.getValue() : 0, hasTime() ? minutePicker.getValue() : 0, 0);
        return calendar.getTime();
    }

    private boolean hasDate() {
        return type != DateType.TYPE_HM;
    }

    private boolean hasTime() {
        return type != DateType.TYPE_YMD;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static NumberPicker addPicker(LinearLayout row, NumberPicker.OnValueChangeListener listener) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        picker.setOnValueChangedListener(listener);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
