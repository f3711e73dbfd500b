/*
 * Builds a ListView of type names from resources inside this layout; a row click passes the code
 * and name at the same index to the listener.
 */
package com.example.dell.xiaoyu.ui.other;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.dell.xiaoyu.R;

/**
 * A dropdown list of company types that reports the picked type's code and name.
 */
public class ViewLeft extends LinearLayout {
    /**
     * While null, clicks on rows do nothing.
     */
    private OnSelectListener mOnSelectListener;

    public ViewLeft(Context context) {
        super(context);
        final String[] names = context.getResources().getStringArray(R.array.enterprise_type_names);
        // Names and codes are parallel arrays: the clicked position indexes both, so codes needs
        // at least as many entries as names.
        final String[] codes = context.getResources().getStringArray(R.array.enterprise_type_codes);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_enterprise_type, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    // The code goes in the first parameter, the shown name in the second.
                    mOnSelectListener.getValue(codes[position], names[position]);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void getValue(String distance, String showText);
    }
}
