package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;

import com.example.dell.xiaoyu.bean.Scence;

/**
 * Places found by a search: name, kind (company or universal place) and code. A tap reports the
 * position.
 */
public class ScenceSearchAdapter extends ScenceAdapter {

    public ScenceSearchAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        super(mContext, onItemClickListener);
    }

    public void clean() {
        clear();
    }

    @Override
    protected String tag(Scence scence) {
        return scence.getCompany_name() != null ? "企业场所" : "通用场所";
    }
}
