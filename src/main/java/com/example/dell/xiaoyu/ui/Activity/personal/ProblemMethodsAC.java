/*
 * Static help page in the shared plain-text layout. The title bar reads "解决方法" and handles back,
 * while the page title and body come from the problem1_title and problem1_methods string
 * resources, so changing the text means editing those resources.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * What to do about the common problem that ProblemListAC lists.
 */
public class ProblemMethodsAC extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.plain_text_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("解决方法");
        titlebar.setDefaultBackground();
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.problem1_title);
        ((TextView) findViewById(R.id.tv_page_text)).setText(R.string.problem1_methods);
    }

    /**
     * There is nothing to release.
     */
    @Override
    protected void unInit() {
    }
}
