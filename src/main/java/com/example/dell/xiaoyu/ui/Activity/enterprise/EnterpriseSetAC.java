/*
 * Company account settings. init binds four message switches to boolean preferences in the
 * "gestures" SharedPreferences file and shows the app version and the cache size. onResume shows
 * or hides the notification hint. Clearing empties getCacheDir and shows the new size. Signing out
 * clears the stored and inherited user_id and the inherited enterprise_id. It then starts
 * MainActivity in a fresh task, so nothing signed-in stays on the back stack.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.MainActivity;
import com.example.dell.xiaoyu.ui.Activity.XiaoYuAC;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpAC;
import com.example.dell.xiaoyu.ui.Activity.personal.OinionFeedbackAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PolicyAC;
import com.example.dell.xiaoyu.ui.Activity.personal.ThemeAC;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;

import java.io.File;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The company account's settings: which messages to receive, the app's cache and version, the
 * system notification switch, the theme, help, feedback, the user agreements, the app's story,
 * and signing out.
 */
public class EnterpriseSetAC extends BaseActivity {
    @BindView(R.id.re_opinion)
    RelativeLayout re_opinion;
    @BindView(R.id.re_help)
    RelativeLayout re_help;
    @BindView(R.id.re_cache)
    RelativeLayout re_cache;
    @BindView(R.id.re_xiaoyu)
    RelativeLayout re_xiaoyu;
    @BindView(R.id.re_user_pro_set)
    RelativeLayout reUserProSet;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.re_account_msg)
    RelativeLayout re_account_msg;
    @BindView(R.id.re_equipment_msg)
    RelativeLayout re_equipment_msg;
    @BindView(R.id.re_lock_msg)
    RelativeLayout re_lock_msg;
    @BindView(R.id.re_go_msg)
    RelativeLayout re_go_msg;
    @BindView(R.id.re_recommend)
    RelativeLayout re_recommend;
    @BindView(R.id.sw_1account_msg)
    Switch sw_1account_msg;
    @BindView(R.id.sw_equipment_msg)
    Switch sw_equipment_msg;
    @BindView(R.id.sw_lock_msg)
    Switch sw_lock_msg;
    @BindView(R.id.sw_recommend)
    Switch sw_recommend;
    @BindView(R.id.tv_1account_msg)
    TextView tv_1account_msg;
    @BindView(R.id.tv_equipment_msg)
    TextView tv_equipment_msg;
    @BindView(R.id.tv_lock_msg)
    TextView tv_lock_msg;
    @BindView(R.id.ly_prompt_msg)
    LinearLayout ly_prompt_msg;
    @BindView(R.id.tv_go_msg)
    TextView tv_go_msg;
    @BindView(R.id.re_login_out)
    Button reLoginOut;
    @BindView(R.id.re_theme)
    RelativeLayout reTheme;
    @BindView(R.id.tv_cur_version)
    TextView tvCurVersion;
    @BindView(R.id.tv_update_dot)
    ImageView tvUpdateDot;
    @BindView(R.id.re_update)
    RelativeLayout reUpdate;

    /**
     * Backed by the "gestures" preferences file; holds the switch states and the stored user_id.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected int getLayout() {
        return R.layout.enterprise_set_ac;
    }

    @Override
    protected void init() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        keep(sw_1account_msg, "account_msg");
        keep(sw_equipment_msg, "equipment_msg");
        keep(sw_lock_msg, "lock_msg");
        keep(sw_recommend, "recommend_msg");
        // The update mark starts hidden, and nothing in this class shows it.
        tvUpdateDot.setVisibility(View.GONE);
        try {
            // versionName gets a "V" prefix, e.g. "1.2.0" shows as "V1.2.0"; if the lookup fails
            // the layout's text stays.
            tvCurVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Measured once here and again only after clearing.
        tv_num.setText(cacheSize());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the system's permission to notify, the message switches have no effect; a hint
        // leads to the system setting.
        ly_prompt_msg.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    /** The switch shows and stores the preference under the given key; on unless turned off. */
    private void keep(Switch view, final String key) {
        // A key never written reads as true, so a new install shows every switch on. The state is
        // set before the listener is attached, so loading does not write it back.
        view.setChecked(sharedPreferencesHelper.getbooleanSharedPreference(key, true));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change, including the user's taps, is stored at once under the switch's
                // key.
                sharedPreferencesHelper.put(key, isChecked);
            }
        });
    }

    private String cacheSize() {
        // Converts bytes to MiB with one decimal; Locale.US keeps the '.' separator. For example,
        // 3,670,016 bytes gives "3.5M".
        return String.format(Locale.US, "%.1fM", size(getCacheDir()) / 1024f / 1024f);
    }

    /**
     * Adds up file lengths recursively. A directory whose listFiles returns null, or that is
     * empty, counts as 0.
     */
    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Children are emptied before they are deleted, since File.delete removes only empty
     * directories. The directory passed in is kept. Failed deletes are ignored, so any file left
     * behind shows in the size measured next.
     */
    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
                child.delete();
            }
        }
    }

    @Override
    protected void unInit() {
    }

    @OnClick({R.id.re_opinion, R.id.re_help, R.id.re_cache, R.id.re_xiaoyu, R.id.re_user_pro_set, R.id.re_go_msg,
            R.id.re_login_out, R.id.re_theme, R.id.re_update, R.id.re_account})
    public void lick(View view) {
        switch (view.getId()) {
            case R.id.re_opinion:
                startActivity(new Intent(this, OinionFeedbackAC.class));
                break;
            case R.id.re_help:
                startActivity(new Intent(this, HelpAC.class));
                break;
            case R.id.re_xiaoyu:
                startActivity(new Intent(this, XiaoYuAC.class));
                break;
            case R.id.re_user_pro_set:
                startActivity(new Intent(this, PolicyAC.class));
                break;
            case R.id.re_theme:
                startActivity(new Intent(this, ThemeAC.class));
                break;
            case R.id.re_account:
                startActivity(new Intent(this, com.example.dell.xiaoyu.ui.Activity.personal.password.PasswordSetAC.class));
                break;
            case R.id.re_cache:
                // Only the internal cache directory is cleared.
                delete(getCacheDir());
                tv_num.setText(cacheSize());
                Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.re_go_msg:
                Intent settings = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // EXTRA_APP_PACKAGE makes the system page open on this app's own notification
                // settings.
                settings.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(settings);
                break;
            case R.id.re_update:
                // As XiaoYuAC's 检查更新: no check is made, the tap only clears the row's mark.
                tvUpdateDot.setVisibility(View.GONE);
                break;
            case R.id.re_login_out:
                new CancelOrOkDialog(this, "确定退出登录？") {
                    @Override
                    public void ok() {
                        // The dialog is dismissed before leaving the screen.
                        dismiss();
                        // Only user_id is blanked in preferences; the message switches keep their
                        // stored values.
                        sharedPreferencesHelper.put("user_id", "");
                        user_id = "";
                        enterprise_id = "";
                        Intent intent = new Intent(EnterpriseSetAC.this, MainActivity.class);
                        // CLEAR_TASK with NEW_TASK finishes every activity in the task, so Back
                        // cannot return to a signed-in screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void cancel1() {
                        // Cancelling changes nothing.
                        super.cancel();
                    }
                }.show();
                break;
        }
    }
}
