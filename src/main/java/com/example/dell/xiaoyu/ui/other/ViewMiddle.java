/*
 * Builds a ListView of type names from resources and, on construction, records each name with its
 * code in the static BaseActivity.submitmap. A row click reports only the name; the code is looked
 * up in that map from the name.
 */
package com.example.dell.xiaoyu.ui.other;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * The dropdown of company types. It fills BaseActivity.submitmap (type name to the code the
 * server takes) and reports the picked name.
 */
public class ViewMiddle extends LinearLayout {
    private OnSelectListener mOnSelectListener;

    public ViewMiddle(Context context) {
        super(context);
        final String[] names = context.getResources().getStringArray(R.array.enterprise_type_names);
        String[] codes = context.getResources().getStringArray(R.array.enterprise_type_codes);
        // Each construction writes the pairs again into the shared static map; a repeated name
        // keeps the code of its later entry.
        for (int i = 0; i < names.length; i++) {
            BaseActivity.submitmap.put(names[i], codes[i]);
        }
        ListView listView = new ListView(context);
        // The fixed id lets code elsewhere find this list in the view tree.
        listView.setId(R.id.view_middle_list);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_enterprise_type, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    // Only the name is reported; submitmap turns it back into the server code.
                    mOnSelectListener.getValue(names[position]);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void getValue(String showText);
    }
}
