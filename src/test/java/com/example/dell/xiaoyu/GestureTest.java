/*
 * Drives the gesture password screens through Robolectric with real touch events, and checks three
 * things: what the screens show, what they start and what they keep in the "gestures" preferences.
 * Each test reads those preferences through one SharedPreferencesHelper made before it. The
 * "user_id" of "7" stored there is the prefix of the keys checked, "7isremember" and "7gesture".
 * draw() turns dot numbers into points on the pattern view and sends a down, moves and an up as
 * one stroke, and press() clicks a view with a touch rather than performClick.
 */
package com.example.dell.xiaoyu;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.personal.GestureSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.GestureSetLoginActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.CreateGestureActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.GestureLoginActivity;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.example.dell.xiaoyu.ui.other.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gesture password: drawn twice to create it, checked, turned off; short or differing draws refused;
 * the sign-in password in place of a forgotten gesture.
 */
public class GestureTest extends AppTest {
    /**
     * Seeds and reads the application's "gestures" preferences, where the tests expect the
     * remembered flag and the pattern under keys prefixed by the user id.
     */
    private SharedPreferencesHelper gestures;

    /**
     * Later reads use keys starting with "7", so this id must be in place before any screen opens.
     */
    @Before
    public void signIn() {
        gestures = new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "gestures");
        gestures.put("user_id", "7");
    }

    @Test
    public void createCheckAndTurnOffTheGesture() {
        HomeFragmentAC home = open(HomeFragmentAC.class);
        tap(home, R.id.home_gesture);
        GestureSetAC settings = next(home, GestureSetAC.class);
        Switch onOff = settings.findViewById(R.id.sw_update_gesture);
        assertFalse(onOff.isChecked());
        press(onOff);
        // Peeked rather than taken, so next() can still take the start. The request is kept
        // because Robolectric delivers a result only against the request intent that asked for it.
        Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        CreateGestureActivity create = next(settings, CreateGestureActivity.class);
        // The first four-dot draw only asks for the pattern again; nothing is saved until the
        // second draw matches.
        draw(create, 0, 1, 2, 5);
        assertEquals(create.getString(R.string.create_gesture_correct), text(create, R.id.messageTv));
        draw(create, 0, 1, 2, 5);
        assertEquals("设置成功", toast());
        assertTrue(create.isFinishing());
        assertTrue(gestures.getbooleanSharedPreference("7isremember", false));
        // Only a digest of the dots is kept, and the gesture screen takes the drawing.
        String stored = gestures.getStringSharedPreference("7gesture", "");
        assertFalse(stored.isEmpty() || stored.contains("0125"));
        // With gestureGoto at 1, a correct draw on the gesture screen leads to GestureSetAC, as
        // next() checks below.
        Constant.gestureGoto = 1;
        GestureLoginActivity login = open(GestureLoginActivity.class);
        draw(login, 0, 1, 2, 4);
        // A pattern differing only in its last dot starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        draw(login, 0, 1, 2, 5);
        next(login, GestureSetAC.class);
        // Results are not returned by themselves here: the creation screen's result code is handed
        // to the settings screen on the captured request, and only then is the switch on and the
        // update row shown.
        shadowOf(settings).receiveResult(request, shadowOf(create).getResultCode(), null);
        assertTrue(onOff.isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.re_update_gesture).getVisibility());

        tap(home, R.id.home_gesture_check);
        GestureSetLoginActivity check = next(home, GestureSetLoginActivity.class);
        // Dot 4 in place of 5 is refused with the error text and starts nothing.
        draw(check, 0, 1, 2, 4);
        assertEquals(check.getString(R.string.gesture_error), text(check, R.id.messageTv));
        assertNull(shadowOf(check).getNextStartedActivity());
        draw(check, 0, 1, 2, 5);
        GestureSetAC again = next(check, GestureSetAC.class);
        assertTrue(check.isFinishing());

        Switch onOffAgain = again.findViewById(R.id.sw_update_gesture);
        assertTrue(onOffAgain.isChecked());
        // Turning off clears the flag and writes an empty pattern rather than removing the key,
        // since the read with a null default returns "".
        press(onOffAgain);
        assertFalse(onOffAgain.isChecked());
        assertFalse(gestures.getbooleanSharedPreference("7isremember", true));
        assertEquals("", gestures.getStringSharedPreference("7gesture", null));
        assertEquals(View.GONE, again.findViewById(R.id.re_update_gesture).getVisibility());
    }

    @Test
    public void shortOrDifferingDrawsAreRefused() {
        CreateGestureActivity create = open(CreateGestureActivity.class);
        // Three dots are refused as too short; four is the shortest these tests see accepted.
        draw(create, 0, 1, 2);
        assertEquals(create.getString(R.string.create_gesture_less_error), text(create, R.id.messageTv));
        draw(create, 0, 1, 2, 5);
        // A second draw that differs from the first is refused, the screen stays open and neither
        // key is written.
        draw(create, 0, 1, 2, 4);
        assertEquals(create.getString(R.string.create_gesture_confirm_error), text(create, R.id.messageTv));
        assertFalse(create.isFinishing());
        assertFalse(gestures.getbooleanSharedPreference("7isremember", false));
        assertEquals("", gestures.getStringSharedPreference("7gesture", ""));

        // A third draw matching the first finishes the screen, so the mismatch kept the first draw
        // as the one to confirm.
        draw(create, 0, 1, 2, 5);
        assertTrue(create.isFinishing());
        assertNotEquals("", gestures.getStringSharedPreference("7gesture", ""));
    }

    @Test
    public void plainSignInLeavesTheGestureOffAndItsFallbackTakesTheSignInPassword() {
        register("13800138010");
        HomeFragmentAC home = signIn("13800138010", HomeFragmentAC.class);
        // The sign-in password is not kept in plain text under "user_pws".
        assertFalse(gestures.getStringSharedPreference("user_pws", "").contains("abc12345"));
        tap(home, R.id.home_gesture);
        // Signing in with a password leaves the gesture switch off.
        assertFalse(((Switch) next(home, GestureSetAC.class).findViewById(R.id.sw_update_gesture)).isChecked());

        Constant.gestureGoto = 1;
        GestureLoginActivity fallback = open(GestureLoginActivity.class);
        // The forgot-gesture button takes a password instead of a pattern; the same "abc12345"
        // checked against "user_pws" above is accepted and opens the gesture settings.
        tap(fallback, R.id.forgetGestureBtn);
        type(fallback, R.id.et_gesture_login, "abc12345");
        tap(fallback, R.id.gesture_login__ok);
        next(fallback, GestureSetAC.class);
    }

    @Test
    public void homeGestureCheckFallsBackToTheSignInPassword() {
        HomeFragmentAC home = register("13800138011");
        assertFalse(gestures.getStringSharedPreference("user_pws", "").contains("abc12345"));
        tap(home, R.id.home_gesture_check);
        GestureSetLoginActivity check = next(home, GestureSetLoginActivity.class);
        tap(check, R.id.forgetGestureBtn);
        GestureLoginActivity fallback = next(check, GestureLoginActivity.class);
        // Reached from the check screen, the gesture screen already shows its password field.
        assertEquals(View.VISIBLE, fallback.findViewById(R.id.pwd_layout).getVisibility());
        // A wrong password shows the error toast and starts nothing; the right one then opens the
        // settings.
        type(fallback, R.id.et_gesture_login, "abc99999");
        tap(fallback, R.id.gesture_login__ok);
        assertEquals("登录密码错误", toast());
        assertNull(shadowOf(fallback).getNextStartedActivity());
        type(fallback, R.id.et_gesture_login, "abc12345");
        tap(fallback, R.id.gesture_login__ok);
        next(fallback, GestureSetAC.class);
    }

    /** Draws one stroke through the given dots (0 to 8, row by row) of the screen's pattern view. */
    private static void draw(Activity activity, int... cells) {
        View grid = activity.findViewById(R.id.lockPatternView);
        // A view not yet laid out has width 0, which would put every point at the origin.
        assertTrue("the pattern view has no size", grid.getWidth() > 0);
        float cellWidth = grid.getWidth() / 3f;
        float cellHeight = grid.getHeight() / 3f;
        // Every event of the stroke shares this down time, so the view sees one gesture.
        long down = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Dot n is in column n % 3 and row n / 3, at its cell's centre. On a 300 by 300 view,
            // dot 5 is column 2, row 1, so x = 2.5 × 100 = 250 and y = 1.5 × 100 = 150.
            x = (cells[i] % 3 + 0.5f) * cellWidth;
            y = (cells[i] / 3 + 0.5f) * cellHeight;
            touch(grid, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        // The up lands on the last dot, ending the stroke there; with no cells only an up at 0, 0
        // is sent.
        touch(grid, down, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** A finger's tap on the view, so the view is pressed while it clicks. */
    private static void press(View view) {
        // A down and an up at the centre with one down time make a tap the view handles as a
        // click.
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, down, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        idle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Meta state 0 means no modifier keys. Each event is recycled right after dispatch, so the
        // view must not keep it.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
