package com.example.dell.xiaoyu.ui.Activity.Login;

import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

/**
 * Shows one of the app's documents, chosen by the "TAG" extra (a number as text): 1 privacy
 * policy, 2 operation guide, 3 directions, 4 user agreement, 5 log-off notice, 9 a product
 * description handed in as "content", 10 the PC password guide.
 */
public class UserAgreementAC extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.plain_text_ac;
    }

    @Override
    protected void init() {
        int tag = parse(getIntent().getStringExtra("TAG"));
        String[] titles = getResources().getStringArray(R.array.agreement_titles);
        String[] texts = getResources().getStringArray(R.array.agreement_texts);
        if (tag >= titles.length) {
            tag = 0;
        }
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle(titles[tag]);
        titlebar.setDefaultBackground();
        ((TextView) findViewById(R.id.tv_page_title)).setText(titles[tag]);
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tv_page_text)).setText(tag == 9 && content != null ? content : texts[tag]);
    }

    private static int parse(String tag) {
        try {
            return Integer.parseInt(tag);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void unInit() {
    }
}
