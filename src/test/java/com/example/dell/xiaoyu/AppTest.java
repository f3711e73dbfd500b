package com.example.dell.xiaoyu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.MainActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.SetPassWordAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Dispatcher;
import stubs.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
        BaseActivity.user_id = "";
    }

    /** Stores a row of the table as the backend stand-in keeps it, from column, value, column, value... */
    protected Map<String, Object> row(String table, Object... values) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < values.length; i += 2) {
            row.put((String) values[i], values[i + 1]);
        }
        return backend.store.insert(table, row);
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
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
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

    /** Hands the finished child's result back to the screen that started it. */
    protected static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The list once the server's answers are in, laid out whole as the user scrolls through it. */
    protected static RecyclerView list(Activity activity, int id) {
        idle();
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    /** The row at the position of the list. */
    protected static View row(Activity activity, int list, int position) {
        RecyclerView.ViewHolder holder = list(activity, list).findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static void clickRow(Activity activity, int list, int position) {
        row(activity, list, position).performClick();
        idle();
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the server calls under way have answered and their callbacks ran. */
    protected static void idle() {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        idle();
    }
}
