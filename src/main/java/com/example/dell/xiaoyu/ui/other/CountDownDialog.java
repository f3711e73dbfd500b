/*
 * Shows a delete-confirmation dialog whose delete button stays locked during a ten-second
 * countdown driven by a Handler. When the countdown ends, either the password field appears and
 * delete becomes clickable, or, when a positive finger count was given, a notice appears and
 * onComplete() fires. The ok(), cancell() and onComplete() hooks are empty, and none of them
 * dismiss the dialog.
 */
package com.example.dell.xiaoyu.ui.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;

public class CountDownDialog extends Dialog {
    private EditText ed_pwd;
    private TextView  cd_del;
    private TextView cd_sub,cd_tips;
    private Button btn;

    /**
     * Created in the constructor, so its callbacks run on the looper of the thread that built the
     * dialog, normally the UI thread.
     */
    private Handler handler = new Handler();

    private boolean flag;

    /**
     * The first tick comes after one second and shows 删除9s. The tick that finds time at 1 shows
     * 删除, so ten seconds pass in total.
     */
    private int time = 10;  //倒计时秒数
    public CountDownDialog(@NonNull Context context,int num) {
        super(context);
        init(context);
        // Set after init() has started the countdown. That works because the Runnable reads
        // fingerNum only at the final tick.
        this.fingerNum = num;
    }
    private int fingerNum;

    private void  init(Context context){
        setContentView(R.layout.dialog_count_down);
        setCancelable(false);

        ed_pwd = findViewById(R.id.et_del_pwd);
        cd_del = findViewById(R.id.cd_del_tv);

        cd_tips = findViewById(R.id.cd_subtitle);
        if(Constant.model_name.equals("Y05")){
            cd_tips.setText("删除设备将清空所有储存的密码，请谨慎删除！");
        }else {
            cd_tips.setText("删除设备将恢复出厂设置，请谨慎删除!");
        }
        cd_sub = findViewById(R.id.cd_subtitle2);

        btn = findViewById(R.id.cd_use);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the pending tick, so the countdown stops before the cancel hook runs.
                handler.removeCallbacksAndMessages(null);
                cancell();
            }
        });

        cd_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok(ed_pwd.getText().toString());
            }
        });
        // Must come after setOnClickListener, which makes the view clickable again.
        cd_del.setClickable(false);
        startCountdown();
    }

    private void startCountdown() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time > 1) {
                    time--;
                    cd_del.setText(String.format("删除%ds", time));
                    handler.postDelayed(this, 1000);
                } else {
                    cd_del.setText("删除");

                    // With fingers enrolled, delete stays unclickable and the password field stays
                    // hidden.
                    if (fingerNum > 0) {
                        cd_sub.setVisibility(View.VISIBLE);
                        onComplete();
                    } else {
                        cd_del.setClickable(true);
                        ed_pwd.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 1000);
    }

    public void onComplete(){}

    public void ok(String pwd){}

    public void cancell(){}
}
