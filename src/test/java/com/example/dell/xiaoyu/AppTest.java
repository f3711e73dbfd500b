package com.example.dell.xiaoyu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dell.xiaoyu.ui.Activity.Login.MainActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.SetPassWordAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: a fresh backend stand-in store and a signed-out app before each test,
 * and the few steps every test takes (open a screen, tap, type, wait for the server's answer).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendStub backend;

    @Before
    public void startBackend() {
        backend = BackendStub.shared();
        backend.store.clear();
        com.example.dell.xiaoyu.ui.Activity.BaseActivity.user_id = "";
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    /** The next screen the given one started, opened the way the app would open it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no screen was started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Registers through the app's own last step of registration, which signs in and opens the home. */
    protected static HomeFragmentAC register(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPassWordAC.class);
        intent.putExtra("phone", phone);
        SetPassWordAC setPassword = open(SetPassWordAC.class, intent);
        type(setPassword, R.id.ed_pasd, "abc12345");
        type(setPassword, R.id.ed_pasd_agian, "abc12345");
        tap(setPassword, R.id.btn_register_com);
        return next(setPassword, HomeFragmentAC.class);
    }

    /** Signs the phone in (MainActivity); the home it opens, of the kind expected. */
    protected static <T extends Activity> T signIn(String phone, Class<T> home) {
        MainActivity login = open(MainActivity.class);
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_pwd, "abc12345");
        tap(login, R.id.btn_login);
        return next(login, home);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        org.junit.Assert.assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the server calls under way have answered and their callbacks ran. */
    protected static void idle() {
        okhttp3.Dispatcher dispatcher = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given seconds pass on the main thread's clock (delayed tasks run). */
    protected static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        idle();
    }
}
