/*
 * Tests the app's start paths from WelComActivity. On first launch a protocol dialog shows:
 * agreeing leads through the guide to sign in, declining finishes the app. Once is_first_use is
 * set, the screen waits and then routes: with no stored user to the home screen, which reports an
 * expired login and moves on to sign in, and with a stored user to the home matching its
 * account_type. Registration and sign in run against the test backend, and the "gestures"
 * preferences carry the stored user between runs.
 */
package com.example.dell.xiaoyu;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.GuideActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.MainActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.PersonalRegisterAC;
import com.example.dell.xiaoyu.ui.Activity.Login.SetPassWordAC;
import com.example.dell.xiaoyu.ui.Activity.WelComActivity;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseFragmentAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: protocol, guide, registration and sign in, and the routing of a stored user. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsProtocolAndAgreeingLeadsToGuide() {
        WelComActivity welcome = open(WelComActivity.class);
        Dialog protocol = dialog();
        assertTrue(protocol.isShowing());
        String message = ((TextView) protocol.findViewById(R.id.confirm_dialog_message)).getText().toString();
        // The dialog must show the full protocol text from the string resources.
        assertEquals(welcome.getString(R.string.user_protocol), message);

        protocol.findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        GuideActivity guide = next(welcome, GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.mViewPager)).setCurrentItem(2);
        tap(guide, R.id.btn_goto);
        next(guide, MainActivity.class);
    }

    @Test
    public void launchWithNobodySignedInLeadsFromTheHomeToSignIn() {
        // Setting is_first_use skips the protocol dialog, so the welcome screen routes after its
        // delay.
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "gestures").put("is_first_use", 1);
        WelComActivity welcome = open(WelComActivity.class);
        // The welcome screen only moves on after the clock is advanced.
        later(2);
        HomeFragmentAC home = next(welcome, HomeFragmentAC.class);
        assertEquals("登录已失效，请重新登录", toast());
        next(home, MainActivity.class);
    }

    @Test
    public void decliningProtocolClosesTheApp() {
        WelComActivity welcome = open(WelComActivity.class);
        dialog().findViewById(R.id.confirm_dialog_cancel).performClick();
        idle();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void registerThenSignIn() {
        MainActivity login = open(MainActivity.class);
        tap(login, R.id.tv_login_register);
        PersonalRegisterAC register = next(login, PersonalRegisterAC.class);
        type(register, R.id.ed_mobile, "13800138000");
        tap(register, R.id.btn_register);
        // Registering is refused until the agreement checkbox is ticked.
        assertEquals("请阅读并同意用户协议", toast());
        tap(register, R.id.checkbox);
        tap(register, R.id.btn_register);
        SetPassWordAC setPassword = next(register, SetPassWordAC.class);
        type(setPassword, R.id.ed_pasd, "abc12345");
        type(setPassword, R.id.ed_pasd_agian, "abc12345");
        tap(setPassword, R.id.btn_register_com);
        next(setPassword, HomeFragmentAC.class);
        // Finishing the password step creates exactly one user in the backend.
        assertEquals(1, backend.store.table("user").size());

        // A fresh sign-in screen uses the stored phone and password, so the sign in checks against
        // the new row.
        MainActivity again = open(MainActivity.class);
        type(again, R.id.ed_login_phone, "13800138000");
        type(again, R.id.ed_login_pwd, "abc12345");
        tap(again, R.id.btn_login);
        next(again, HomeFragmentAC.class);

        MainActivity wrong = open(MainActivity.class);
        type(wrong, R.id.ed_login_phone, "13800138000");
        type(wrong, R.id.ed_login_pwd, "abc99999");
        tap(wrong, R.id.btn_login);
        assertEquals("账号或密码错误", toast());
        // A wrong password shows only a toast and starts no screen.
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void differentPasswordsAreRefused() {
        // The phone extra stands in for what the register screen would pass on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPassWordAC.class);
        intent.putExtra("phone", "13800138001");
        SetPassWordAC setPassword = open(SetPassWordAC.class, intent);
        type(setPassword, R.id.ed_pasd, "abc12345");
        type(setPassword, R.id.ed_pasd_agian, "abc12346");
        tap(setPassword, R.id.btn_register_com);
        assertEquals("两次输入密码不一致", toast());
        // Mismatched passwords create no user.
        assertTrue(backend.store.table("user").isEmpty());
    }

    @Test
    public void storedUserGoesToTheHomeOfItsAccountType() {
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "gestures");
        preferences.put("user_id", "7");
        // account_type 1 routes to the enterprise home; 0, set below, routes to the personal home.
        preferences.put("account_type", 1);
        WelComActivity welcome = open(WelComActivity.class);
        later(2);
        next(welcome, EnterpriseFragmentAC.class);

        preferences.put("account_type", 0);
        WelComActivity personal = open(WelComActivity.class);
        later(2);
        next(personal, HomeFragmentAC.class);
        // A stored user reaches the home with no dialog showing.
        assertFalse(dialog() != null && dialog().isShowing());
    }
}
