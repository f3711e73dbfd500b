/*
 * Fills the shared plain text layout with the installation title and text from string resources;
 * it reads no extras and makes no request.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * The steps of installing the lock and adding it in the app.
 */
public class InstallationAC extends BaseActivity {

    @Override
    protected int getLayout() {
        // Shared with HelpFeedBackDetailAC, which fills the same two views from extras instead.
        return R.layout.plain_text_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("安装步骤");
        titlebar.setDefaultBackground();
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.installation_title);
        ((TextView) findViewById(R.id.tv_page_text)).setText(R.string.installation_text);
    }

    @Override
    protected void unInit() {
    }
}
