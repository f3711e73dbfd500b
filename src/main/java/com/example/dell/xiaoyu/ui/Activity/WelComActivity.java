/*
 * Splash screen that decides where the app starts, using values stored in the "gestures"
 * preferences. onCreate reads the saved user id and account type. With an id, it waits one second
 * and opens the enterprise screen for type 1, or the home screen otherwise. Without an id,
 * initProtocol either shows the user agreement on first use or, once the agreement has been
 * accepted, waits two seconds and opens home. routeHandler carries these delayed jumps, so
 * onRestart can cancel a pending one and post its own.
 */
package com.example.dell.xiaoyu.ui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.Login.MainActivity;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseFragmentAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog2;

public class WelComActivity extends  BaseActivity {
    protected int getLayout(){
        return R.layout.welcome_ac;
    }

    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Account type read in onCreate; it defaults to 2 when nothing is stored, so a missing value
     * takes the home-screen branch.
     */
    private int type;
    /**
     * Shared by onCreate, initProtocol and onRestart, so onRestart can clear whichever delayed
     * jump is still pending.
     */
    private final Handler routeHandler = new Handler();
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public static int first=0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        first=0;
        sharedPreferencesHelper=new SharedPreferencesHelper(this,"gestures");
        // An empty string means no user is saved, which sends the flow to initProtocol below.
        String id=sharedPreferencesHelper.getStringSharedPreference("user_id","");
        type =sharedPreferencesHelper.getintSharedPreference("account_type",2);

        // Set even when the id is empty, so the static field then holds an empty string.
        BaseActivity.user_id =id;
        Log.v("数据",""+id.length());
        boolean isremember=sharedPreferencesHelper.getbooleanSharedPreference(id+"isremember",false);
        // Both isremember branches below post the same one-second route. Type 1 opens
        // EnterpriseFragmentAC, and type 0 or any other value opens HomeFragmentAC; finish() then
        // ends the splash.
        if(id.length()!=0){
            if(isremember){
                Integer counts =1000;
                routeHandler.postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        if (type == 0){
                            createSDCardDir();
                            startActivity(new Intent(WelComActivity.this, HomeFragmentAC.class));
                            finish();
                        } else if (type == 1){
                            startActivity(new Intent(WelComActivity.this, EnterpriseFragmentAC.class));
                            finish();
                        }else {
                            startActivity(new Intent(WelComActivity.this, HomeFragmentAC.class));
                            finish();
                        }
                    }
                }, counts);
            }else {
                Integer counts =1000;
                //延迟后执行
                routeHandler.postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        if (type == 0){
                            createSDCardDir();
                            startActivity(new Intent(WelComActivity.this, HomeFragmentAC.class));
                            finish();
                        } else if (type == 1){
                            startActivity(new Intent(WelComActivity.this, EnterpriseFragmentAC.class));
                            finish();
                        }else {
                            startActivity(new Intent(WelComActivity.this, HomeFragmentAC.class));
                            finish();
                        }
                    }
                }, counts);
            }


        }else{
            initProtocol();
        }
    }

    /**
     * 协议页面
     */
    private void initProtocol() {
        // Agreement dialog: accepting records first use and opens the guide, while declining only
        // closes the splash.
        final CancelOrOkDialog2 dialog =  new CancelOrOkDialog2(WelComActivity.this,  getResources().getString(R.string.user_protocol),"同意并继续","不同意"){

            @Override
            public void ok() {
                super.ok();
                dismiss();
                Integer counts =0;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        createSDCardDir();
                        // Setting is_first_use to 1 makes later launches skip the dialog and take
                        // the two-second path instead.
                        sharedPreferencesHelper.put("is_first_use",1);
                        // Grants the Jiguang SDK's data-collection consent only after the user has
                        // agreed.
                        JCollectionAuth.setAuth(WelComActivity.this,true);
                        Log.v("jpush","init");
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        builder.detectFileUriExposure();

                        startActivity(new Intent(WelComActivity.this, GuideActivity.class));
                        finish();
                    }
                }, counts);

            }

            @Override
            public void cancel1() {
                super.cancel();
                finish();
            }
        };

        // For example, a fresh install has no user_id and is_first_use is 0, so the dialog shows.
        // After the user agrees, a later launch still without an id finds 1 and goes to home after
        // 2000 ms.
        if (sharedPreferencesHelper.getintSharedPreference("is_first_use",0) == 0) {

            dialog.show();

        } else {
            Integer counts =2000;
            routeHandler.postDelayed(new Runnable() {
                public void run() {
                    //execute the task
                    createSDCardDir();
                    startActivity(new Intent(WelComActivity.this, HomeFragmentAC.class));
                    finish();
                }
            }, counts);

        }
    }
    /**
     * Called when the stopped splash returns to the foreground. Only once the agreement has been
     * accepted does it drop any pending jump and post a fresh one-second route. Here a type other
     * than 0 or 1 opens MainActivity instead of home.
     */
    protected void onRestart() {
        super.onRestart();
        if (sharedPreferencesHelper.getintSharedPreference("is_first_use",0) != 0) {
            //已经使用软件
            Integer counts =1000;
            // Clearing first stops a route posted earlier from firing alongside this one and
            // starting two screens.
            routeHandler.removeCallbacksAndMessages(null);
            routeHandler.postDelayed(new Runnable() {
                public void run() {
                    //execute the task
                    if (type == 0){
                        createSDCardDir();
                        startActivity(new Intent(WelComActivity.this, HomeFragmentAC.class));
                        finish();
                    } else if (type == 1){
                        startActivity(new Intent(WelComActivity.this, EnterpriseFragmentAC.class));
                        finish();
                    }else {
                        startActivity(new Intent(WelComActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }, counts);

        }
    }
    public static void createSDCardDir() {
    }
    @Override
    protected void init() {

    }

    @Override
    protected void unInit() {

    }

}
