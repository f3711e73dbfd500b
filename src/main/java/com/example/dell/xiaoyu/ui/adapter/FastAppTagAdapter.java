/*
 * A BaseAdapter for a flow of tags that holds its own copy of the apps and a set of marked
 * positions. setData replaces the apps and clears the marks. update, check and checkOne change
 * only the marks, and each of them then redraws all tags. getView reuses a recycled view when one
 * is given and styles it from its mark and the app's enable value.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.AppPwdBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The apps of a FlowTagLayout, one tag each, marked when chosen. An app with enable above 0 is one
 * the lock already holds and shows dimmed.
 */
public class FastAppTagAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<AppPwdBean.AppPwd> mList = new ArrayList<>();
    /**
     * Marks are positions in mList, which is why setData clears them when the list is replaced.
     */
    private final Set<Integer> checked = new HashSet<>();

    public FastAppTagAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the apps; none is marked. */
    public void setData(List<AppPwdBean.AppPwd> list) {
        mList.clear();
        mList.addAll(list);
        checked.clear();
        notifyDataSetChanged();
    }

    /** Marks the apps whose id is among the chosen ones. */
    public void update(List<AppPwdBean.AppPwd> selected) {
        checked.clear();
        // Compares every app with every chosen one by id. A null id on either side never matches.
        // A duplicate in selected adds the same position again, which the set ignores.
        for (int i = 0; i < mList.size(); i++) {
            for (AppPwdBean.AppPwd app : selected) {
                if (app.getId() != null && app.getId().equals(mList.get(i).getId())) {
                    checked.add(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Marks or unmarks one app. */
    public void check(int position) {
        if (!checked.remove(position)) {
            checked.add(position);
        }
        notifyDataSetChanged();
    }

    /** Marks this app alone. */
    public void checkOne(int position) {
        checked.clear();
        checked.add(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so the text, the selected state, the colour and the
        // alpha below are all set on every call to clear the previous tag's look.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_fast_app_tag, parent, false);
        TextView name = view.findViewById(R.id.tv_fast_app_tag);
        AppPwdBean.AppPwd app = mList.get(position);
        boolean on = checked.contains(position);
        name.setText(app.getApp_name());
        view.setSelected(on);
        name.setTextColor(mContext.getResources().getColor(on ? R.color.green_96 : R.color.textcolor));
        view.setAlpha(app.getEnable() > 0 ? 0.4f : 1f);
        return view;
    }
}
