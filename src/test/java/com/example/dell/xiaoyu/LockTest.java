/*
 * Seeds the test backend's "user" and "lock" tables, opens the lock screens through Robolectric
 * and checks what they show, what they start and what gets stored. Every lock uses the single
 * device code CODE. Each test sets the statics BaseActivity.user_id and, where needed,
 * BaseActivity.lock_id alongside the intent extras before opening a screen. The pairing screen
 * writes the lock row, the home list reads it back, and the information and settings screens
 * rename it, transfer it and open their related screens. storedLock() checks that exactly one lock
 * row exists each time it is read.
 */
package com.example.dell.xiaoyu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleAddAC;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleLocAC;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleTypeAC;
import com.example.dell.xiaoyu.ui.Activity.personal.GestureSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpFeedBackAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockInformationAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockSettingAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PwdDownloadActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.PwdGenerateActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.RoomManagementAC;
import com.example.dell.xiaoyu.ui.Activity.personal.TurnLockAC;
import com.example.dell.xiaoyu.ui.Activity.personal.password.CreateGestureActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.GestureLoginActivity;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.view.FlowTagLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's locks: bound at the end of pairing, listed at home, their information and settings. */
public class LockTest extends AppTest {
    /**
     * The one device code shared by every seeded row, extra and assertion, so storedLock() and
     * started() can compare against it.
     */
    private static final String CODE = "c1:02:03:04:05:06";

    private void user(String id, String phone) {
        row("user", "userId", id, "mobilePhone", phone);
    }

    /**
     * A lock owned by the user, who is also its default owner, of model "Y06".
     */
    private void lock(String userId, String name) {
        row("lock", "userId", userId, "default_owner", userId, "device_code", CODE, "device_name", name, "model_name", "Y06");
    }

    /**
     * Fails unless exactly one lock row exists, so a rename or transfer must change the row in
     * place rather than add another.
     */
    private Map<String, Object> storedLock() {
        List<Map<String, Object>> locks = backend.store.table("lock");
        assertEquals(1, locks.size());
        return locks.get(0);
    }

    /**
     * Sets the static lock id before opening and passes the name the screen shows. idle() runs
     * queued work so the caller gets the screen after it has loaded.
     */
    private static LockSetAC openSettings(String name) {
        BaseActivity.lock_id = CODE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockSetAC.class);
        intent.putExtra("lock_name", name);
        LockSetAC settings = open(LockSetAC.class, intent);
        idle();
        return settings;
    }

    /**
     * Depth-first search for the first EditText under the view; returns null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the name dialog from its row, types into the dialog's first text field and confirms
     * with the positive button.
     */
    private static void rename(LockSetAC settings, String name) {
        tap(settings, R.id.re_lock_name);
        AlertDialog dialog = (AlertDialog) dialog();
        editText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pairedLockIsListedOpenedAndRenamed() {
        user("1", "13800138000");
        BaseActivity.user_id = "1";
        // Opened as pairing ends, with the device code and the model among the extras; the screen
        // proposes a default device name, checked next, before any tag is picked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockSettingAC.class);
        intent.putExtra("deviceCode", CODE);
        intent.putExtra("selected", 2);
        intent.putExtra("newSelected", -1);
        intent.putExtra("secret", "5f3a");
        intent.putExtra("model_name", "Y05D");
        intent.putExtra("url", "default");
        LockSettingAC setting = open(LockSettingAC.class, intent);
        assertEquals("YQ060504", text(setting, R.id.lock_setting_device_name));
        ((FlowTagLayout) setting.findViewById(R.id.lock_setting_flow_layout)).getChildAt(0).performClick();
        // Together with the first flow tag clicked just before, this tab and its grid item 1 pick
        // the device and location names checked in the stored row below.
        tap(setting, R.id.lock_setting_tag2);
        ((GridView) setting.findViewById(R.id.tag_gridView)).performItemClick(null, 1, 1);
        tap(setting, R.id.btn_lock_setting_post);
        // Posting finishes with RESULT_OK and returns type "2" together with the selected index
        // passed in the extras.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals("2", shadowOf(setting).getResultIntent().getStringExtra("type"));
        assertEquals(2, shadowOf(setting).getResultIntent().getIntExtra("selected", 0));
        // Only after posting is there a lock row, owned by user "1" and carrying the picked names.
        Map<String, Object> stored = storedLock();
        assertEquals("1", stored.get("userId"));
        assertEquals("大门", stored.get("device_name"));
        assertEquals("卧室", stored.get("location_name"));

        HomeFragmentAC home = open(HomeFragmentAC.class);
        idle();
        // Row 0 of the home list is the paired lock; clicking it sets the static lock id and the
        // model constants checked below.
        View row = row(home, R.id.home_lock_list, 0);
        assertEquals("大门", text(row, R.id.lock_name));
        assertEquals("卧室", text(row, R.id.tv_room));
        row.performClick();
        LockInformationAC information = next(home, LockInformationAC.class);
        idle();
        assertEquals("大门", text(information, R.id.toolbar_title));
        assertEquals(CODE, BaseActivity.lock_id);
        // The full model "Y05D" given at pairing ends up in model_Yxx_name, while model_name holds
        // "Y05".
        assertEquals("Y05", Constant.model_name);
        assertEquals("Y05D", Constant.model_Yxx_name);

        tap(information, R.id.set);
        LockSetAC settings = next(information, LockSetAC.class);
        idle();
        assertEquals("卧室", text(settings, R.id.tv_loc_name));
        // The new name is shown on the screen, written to the same row, and read back by a freshly
        // opened home list.
        rename(settings, "前门");
        assertEquals("修改成功！", toast());
        assertEquals("前门", text(settings, R.id.tv_lock_name));
        assertEquals("前门", storedLock().get("device_name"));

        HomeFragmentAC again = open(HomeFragmentAC.class);
        idle();
        assertEquals("前门", text(row(again, R.id.home_lock_list, 0), R.id.lock_name));
    }

    @Test
    public void lockIsTransferredToAnotherUser() {
        user("1", "13800138000");
        user("2", "13900139000");
        lock("1", "大门");
        BaseActivity.user_id = "1";
        LockSetAC settings = openSettings("大门");
        // Entering the other user's phone moves the lock row to user "2" and returns to home; the
        // row count stays one.
        tap(settings, R.id.tv_lock_to);
        TurnLockAC turn = next(settings, TurnLockAC.class);
        type(turn, R.id.ed_add_phone, "13900139000");
        tap(turn, R.id.btn_add);
        assertEquals("转让成功", toast());
        next(turn, HomeFragmentAC.class);
        assertEquals("2", storedLock().get("userId"));
    }

    @Test
    public void settingsRowsOpenTheLockScreens() {
        user("1", "13800138000");
        lock("1", "大门");
        BaseActivity.user_id = "1";
        BaseActivity.lock_id = CODE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockSetAC.class);
        intent.putExtra("lock_name", "大门");
        // The room screen receives this "code" extra as "companyCode", and the download screen
        // receives the static lock id as "device_code".
        intent.putExtra("code", "GR7");
        LockSetAC settings = open(LockSetAC.class, intent);
        tap(settings, R.id.re_room);
        assertEquals("GR7", started(settings, RoomManagementAC.class).getStringExtra("companyCode"));
        tap(settings, R.id.re_download);
        assertEquals(CODE, started(settings, PwdDownloadActivity.class).getStringExtra("device_code"));
        tap(settings, R.id.re_gesture);
        started(settings, GestureSetAC.class);
        tap(settings, R.id.re_feed_back);
        started(settings, HelpFeedBackAC.class);
    }

    @Test
    public void informationRowsOpenThePasswordsAndTheLockItems() {
        user("1", "13800138000");
        lock("1", "大门");
        BaseActivity.user_id = "1";
        BaseActivity.lock_id = CODE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockInformationAC.class);
        intent.putExtra("lock_name", "大门");
        intent.putExtra("code", "GR7");
        LockInformationAC information = open(LockInformationAC.class, intent);
        tap(information, R.id.ll_pwd);
        // With no gesture keys stored for user "1", the password row goes to creating a gesture.
        started(information, CreateGestureActivity.class);
        // The keys carry the user id "1" as a prefix. Once the gesture is remembered and past
        // first use, the same row opens the gesture screen and sets gestureGoto to 2.
        new SharedPreferencesHelper(information, "gestures").put("1is_first_use_pwd", false);
        new SharedPreferencesHelper(information, "gestures").put("1isremember", true);
        tap(information, R.id.ll_pwd);
        started(information, GestureLoginActivity.class);
        assertEquals(2, Constant.gestureGoto);
        tap(information, R.id.ll_pwd_generate);
        started(information, PwdGenerateActivity.class);
        tap(information, R.id.ll_seat);
        assertEquals(CODE, started(information, ArticleLocAC.class).getStringExtra("deviceCode"));

        // The lock's item types: the one picked is the type of the item added to the lock.
        Map<String, Object> type = row("device_type", "deviceCode", CODE, "content", "药品");
        tap(information, R.id.ll_article);
        ArticleTypeAC types = next(information, ArticleTypeAC.class);
        clickRow(types, R.id.article_type_recycler_view, 0);
        // back() hands the type screen's outcome to the information screen, which then starts the
        // add screen with the type picked.
        back(information, types);
        ArticleAddAC add = next(information, ArticleAddAC.class);
        assertEquals("药品", text(add, R.id.tv_article_type));
        type(add, R.id.ed_article_add, "感冒药");
        tap(add, R.id.article_add_post);
        assertEquals("保存成功", toast());
        Map<String, Object> item = backend.store.first("article", "content", "感冒药");
        assertEquals(CODE, item.get("device_code"));
        // The type row's id goes through String.valueOf because the article row holds its type_id
        // as a string.
        assertEquals(String.valueOf(type.get("id")), item.get("type_id"));
    }

    /**
     * Takes the next started intent and checks its target class, so each tap is matched, in order,
     * to the screen it started.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void emptyLockNameIsRefused() {
        user("1", "13800138000");
        lock("1", "大门");
        BaseActivity.user_id = "1";
        LockSetAC settings = openSettings("大门");
        // An empty name shows the refusal toast and changes neither the stored row nor the shown
        // name.
        rename(settings, "");
        assertEquals("锁名称不能为空！", toast());
        assertEquals("大门", storedLock().get("device_name"));
        assertEquals("大门", text(settings, R.id.tv_lock_name));
    }
}
