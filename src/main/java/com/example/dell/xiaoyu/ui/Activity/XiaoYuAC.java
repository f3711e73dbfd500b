/*
 * About screen: fills in the title bar and the installed version name, swaps the update row's icon
 * when tapped, and turns on a developer flag when the logo is tapped enough times. The logo
 * listener and resetRunnable share clickCount through handler. The fifth tap sets
 * Constant.devModel to "1" and schedules a reset, and any taps before that reset only show a limit
 * message. onDestroy clears the handler's queue so the reset never runs after the screen is gone.
 */
package com.example.dell.xiaoyu.ui.Activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.APKVersionCodeUtils;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.ui.other.Constant;

public class XiaoYuAC extends BaseActivity {

    private Titlebar titlebar;
    @BindView(R.id.xiaoyu_logo)
    ImageView xiaoyuLogo;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.img_app_update)
    ImageView img_app_update;
    @BindView(R.id.re_app_update)
    RelativeLayout re_app_update;

    @Override
    protected void init() {
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("关于宇起");
        titlebar.setDefaultBackground();
        img_app_update.setBackgroundResource(R.mipmap.new_update);
        tv_version.setText("版本号：V" + APKVersionCodeUtils.getVerName(this));
        re_app_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_app_update.setBackgroundResource(R.mipmap.go_to);
            }
        });
        xiaoyuLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Between the fifth tap and the reset, clickCount stays at MAX_CLICKS, so every tap
               // in that window lands here.
               if(clickCount >= MAX_CLICKS) {
                   Toast.makeText(XiaoYuAC.this, "已达到连续点击上限", Toast.LENGTH_SHORT).show();
                   return;
               }
               clickCount++;
               // Taps are counted with no time window, so five taps spread over any span trigger
               // this; the reset is posted only here.
               if(clickCount == MAX_CLICKS) {
                   // 连续点击5次 修改全局标识
                   Constant.devModel = "1";
                   Toast.makeText(XiaoYuAC.this, "已进入开发者模式", Toast.LENGTH_SHORT).show();
                   handler.postDelayed(resetRunnable, CLICK_TIMEOUT);
               }
            }
        });
    }
    private Handler handler = new Handler();
    private static final int CLICK_TIMEOUT = 1000; // 达到上限后重置计数的延迟1000ms
    private static final int MAX_CLICKS = 5; // 最大连续点击次数
    /**
     * Set back to 0 only by resetRunnable, one second after reaching MAX_CLICKS.
     */
    private int clickCount = 0; // 连续点击计数器

    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            // 在延迟时间后重置连续点击计数
            clickCount = 0;
        }
    };

    @Override
    protected void unInit() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在活动销毁时移除pending的Runnable
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    protected int getLayout() {
        return R.layout.xiaoyu_ac;
    }
}
