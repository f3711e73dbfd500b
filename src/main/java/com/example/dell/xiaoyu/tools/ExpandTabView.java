package com.example.dell.xiaoyu.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each opening its own dropdown view below the row; tapping the open tab again or
 * pressing back closes it. The tab shows the title given for it, which the caller replaces with
 * the picked value.
 */
public class ExpandTabView extends LinearLayout {
    private LinearLayout tabRow;
    private FrameLayout dropdown;
    private List<TextView> tabs = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    private int openIndex = -1;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        dropdown = new FrameLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(dropdown, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** One tab per title, opening the view at the same index. */
    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
        tabRow.removeAllViews();
        dropdown.removeAllViews();
        tabs.clear();
        views.clear();
        openIndex = -1;
        for (int i = 0; i < textArray.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(textArray.get(i));
            tab.setPadding(24, 24, 24, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openIndex == index) {
                        onPressBack();
                    } else {
                        open(index);
                    }
                }
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            View view = viewArray.get(i);
            view.setVisibility(GONE);
            dropdown.addView(view);
            views.add(view);
        }
    }

    private void open(int index) {
        onPressBack();
        views.get(index).setVisibility(VISIBLE);
        openIndex = index;
    }

    /** Closes the open dropdown; false when none was open. */
    public boolean onPressBack() {
        if (openIndex < 0) {
            return false;
        }
        views.get(openIndex).setVisibility(GONE);
        openIndex = -1;
        return true;
    }

    public String getTitle(int position) {
        return tabs.get(position).getText().toString();
    }

    public void setTitle(String title, int position) {
        tabs.get(position).setText(title);
    }
}
