/*
 * Shows one question's title and answer, passed as the "title" and "content" extras, in the shared
 * plain text layout; a missing extra leaves its view empty.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * One common question of the help page: its "title" and answer ("content").
 */
public class HelpFeedBackDetailAC extends BaseActivity {

    @Override
    protected int getLayout() {
        // The same layout as InstallationAC: a page title view and a page text view.
        return R.layout.plain_text_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("问题详情");
        titlebar.setDefaultBackground();
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_page_text)).setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void unInit() {
    }
}
