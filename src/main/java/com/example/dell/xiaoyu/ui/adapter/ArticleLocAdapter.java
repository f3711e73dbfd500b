package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;

import com.example.dell.xiaoyu.bean.ArticleLocListBean.ArticleLoc;

import java.util.List;

/**
 * Storage locations. Normal mode ticks the location in use (location_id); delete mode (edit) marks
 * the picked locations of the user's own (those with a deviceCode); rename mode (update) shows
 * "修改" on them. The rows behave as ArticleTypeAdapter's.
 */
public class ArticleLocAdapter extends ArticleTypeAdapter {

    public ArticleLocAdapter(Context context, List<ArticleLoc> list, OnItemClickLitener listener, String locationId) {
        super(context, list, listener, locationId);
    }

    @Override
    protected String name(int position) {
        return ((ArticleLoc) item(position)).getLocation_name();
    }

    @Override
    protected String deviceCode(int position) {
        return ((ArticleLoc) item(position)).getDeviceCode();
    }

    @Override
    protected String id(int position) {
        return ((ArticleLoc) item(position)).getId();
    }
}
