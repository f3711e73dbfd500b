/*
 * Builds a 48dp-high title bar entirely in code from three TextViews in a RelativeLayout: back on
 * the left, title centred, and a right-side text on the right. The host screen must call
 * setActivity before the back button does anything, and setTextListener before right-side taps go
 * anywhere. Both click handlers check for null, so taps before those calls are ignored. The texts
 * keep the TextView default colours until setDefaultBackground is called.
 */
package com.example.dell.xiaoyu.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar built in code: a back button that finishes the screen given by setActivity, a centred
 * title, and a right-side text whose taps go to the OnBtnTextClickListener.
 */
public class Titlebar extends RelativeLayout {
    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvRight;
    private Activity activity;
    private OnBtnTextClickListener textListener;

    /** Told when the right-side text is tapped. */
    public interface OnBtnTextClickListener {
        void OnRightTextClick();
    }

    public Titlebar(Context context) {
        this(context, null);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of side padding widens the tap area of the back and right texts without changing
        // their font size.
        int padding = DensityUtils.dp2px(context, 12);
        // This is a minimum, not a fixed height: the bar is at least 48dp tall whatever its layout
        // params ask.
        setMinimumHeight(DensityUtils.dp2px(context, 48));

        tvBack = newText(context, 16);
        tvBack.setText("返回");
        tvBack.setPadding(padding, 0, padding, 0);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without setActivity the back text still shows, but tapping it does nothing.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // The child is full height and as wide as its text, so the whole height of the bar at the
        // left edge can be tapped.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(tvBack, backParams);

        tvTitle = newText(context, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The title is centred on the whole bar, not between the other two texts, so it stays in
        // the middle whatever their widths.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight = newText(context, 15);
        tvRight.setPadding(padding, 0, padding, 0);
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textListener != null) {
                    textListener.OnRightTextClick();
                }
            }
        });
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, rightParams);
    }

    private static TextView newText(Context context, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Sizes are given in sp, so they follow the user's system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    /** The screen that the back button finishes. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    /** White bar with dark text. */
    public void setDefaultBackground() {
        setBackgroundColor(Color.WHITE);
        // One dark grey is used for all three texts so they read on the white background.
        int textColor = Color.parseColor("#333333");
        tvBack.setTextColor(textColor);
        tvTitle.setTextColor(textColor);
        tvRight.setTextColor(textColor);
    }

    public void setTextListener(OnBtnTextClickListener listener) {
        this.textListener = listener;
    }
}
