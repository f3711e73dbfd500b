/*
 * Robolectric tests that drive the personal-account screens end to end. Most tests register a
 * fresh account, tap through screens by view id, and then check the toast or dialog shown, the
 * rows in the test backend's store, and the next activity started. Each screen is taken from the
 * one that started it. Where a screen was started for a result, that result is passed back by hand
 * with receiveResult. Static state such as BaseActivity.user_id, BaseActivity.user_name and the
 * Constant flags is shared between screens, so some tests reset it to act like a relaunch or a
 * second account.
 */
package com.example.dell.xiaoyu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.FindPwdTypeAC;
import com.example.dell.xiaoyu.ui.Activity.Login.MainActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.PersonalRegisterAC;
import com.example.dell.xiaoyu.ui.Activity.Login.UserAgreementAC;
import com.example.dell.xiaoyu.ui.Activity.XiaoYuAC;
import com.example.dell.xiaoyu.ui.Activity.personal.ClipImageActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.EnterpriseCodeAC;
import com.example.dell.xiaoyu.ui.Activity.personal.EnterpriseiIormationAC;
import com.example.dell.xiaoyu.ui.Activity.personal.GestureSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpAC;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpFeedBackAC;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpFeedBackDetailAC;
import com.example.dell.xiaoyu.ui.Activity.personal.HelpFeedBackListAC;
import com.example.dell.xiaoyu.ui.Activity.personal.JoinEnterpriseAC;
import com.example.dell.xiaoyu.ui.Activity.personal.MessageSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.MessageSetAC2;
import com.example.dell.xiaoyu.ui.Activity.personal.OinionFeedbackAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PersonalCenterAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PersonalNameAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PersonalPhoneAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PersonalVerifyPhoneAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PolicyAC;
import com.example.dell.xiaoyu.ui.Activity.personal.ProblemListAC;
import com.example.dell.xiaoyu.ui.Activity.personal.ProblemMethodsAC;
import com.example.dell.xiaoyu.ui.Activity.personal.RecommendDetailAC;
import com.example.dell.xiaoyu.ui.Activity.personal.ThemeAC;
import com.example.dell.xiaoyu.ui.Activity.personal.password.GestureLoginActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.LoginOutAC;
import com.example.dell.xiaoyu.ui.Activity.personal.password.PasswordSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.password.LoginOutNextAC;
import com.example.dell.xiaoyu.ui.Activity.personal.password.PasswordLoginModifyAC;
import com.example.dell.xiaoyu.ui.Activity.personal.password.PasswordValidationAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.example.dell.xiaoyu.ui.other.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal account: personal centre, account security, help and feedback, settings, about. */
public class PersonalTest extends AppTest {
    /**
     * Company code used by the join, log-off and QR tests. The join test expects it to be found
     * only after a company row holding it has been inserted.
     */
    private static final String COMPANY_CODE = "CP0000000000000001";

    @Test
    public void renameThenJoinACompanyByItsCode() {
        HomeFragmentAC home = register("13800138000");
        tap(home, R.id.home_personal_center);
        PersonalCenterAC centre = next(home, PersonalCenterAC.class);
        tap(centre, R.id.re_name);
        PersonalNameAC name = next(centre, PersonalNameAC.class);
        // A name made only of a space is expected to be refused with a prompt, just like an empty
        // one.
        type(name, R.id.ed_name, " ");
        tap(name, R.id.btn_save);
        assertEquals("请输入姓名", toast());
        type(name, R.id.ed_name, "张三");
        tap(name, R.id.btn_save);
        // A valid name finishes the screen, is written to the user row's userName, and shows up
        // when the centre screen is opened anew.
        assertTrue(name.isFinishing());
        assertEquals("张三", user("13800138000").get("userName"));
        assertEquals("张三", text(open(PersonalCenterAC.class), R.id.tv_name));

        // The enterprise row opens a popup window, and its write-code button leads to the code
        // entry screen.
        tap(centre, R.id.re_enterprise);
        popup().findViewById(R.id.btn_write_enterprise).performClick();
        EnterpriseCodeAC code = next(centre, EnterpriseCodeAC.class);
        // With no company row in the store yet, this code is expected to be refused with a toast.
        type(code, R.id.ed_enterprise_code, "CP12345");
        tap(code, R.id.btn_next);
        assertEquals("请输入正确的企业编码", toast());
        // Once the company row exists, the full code is found, and its name is shown in a confirm
        // dialog before the join screen opens.
        row("company", "companyCode", COMPANY_CODE, "companyName", "宇起科技");
        type(code, R.id.ed_enterprise_code, COMPANY_CODE);
        tap(code, R.id.btn_next);
        assertEquals("企业名称:宇起科技", ((TextView) dialog().findViewById(R.id.confirm_dialog_message)).getText().toString());
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        JoinEnterpriseAC join = next(code, JoinEnterpriseAC.class);
        assertEquals("宇起科技", text(join, R.id.tv_company_name));
        // The join screen pre-fills the member name with the name saved earlier in this test.
        assertEquals("张三", text(join, R.id.ed_join_name));
        tap(join, R.id.btn_join);
        // Joining must add exactly one member row for this company, carry the registered user's
        // id, and finish with RESULT_OK.
        List<Map<String, Object>> members = backend.store.where("companyMember", "companyCode", COMPANY_CODE);
        assertEquals(1, members.size());
        assertEquals(user("13800138000").get("userId"), members.get(0).get("userId"));
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
    }

    @Test
    public void signInOnAFreshInstallBringsTheNameBack() {
        HomeFragmentAC home = register("13800138008");
        tap(home, R.id.home_personal_center);
        PersonalCenterAC centre = next(home, PersonalCenterAC.class);
        tap(centre, R.id.re_name);
        PersonalNameAC name = next(centre, PersonalNameAC.class);
        type(name, R.id.ed_name, "李四");
        tap(name, R.id.btn_save);
        // Clearing the gestures preferences and the static user_name makes the next sign-in act
        // like a fresh install, so the name can only come back from the backend.
        RuntimeEnvironment.getApplication().getSharedPreferences("gestures", 0).edit().clear().commit();
        BaseActivity.user_name = "";
        signIn("13800138008", HomeFragmentAC.class);
        assertEquals("李四", text(open(PersonalCenterAC.class), R.id.tv_name));

        // A new account registered on this phone shows its own (empty) name, also after a relaunch.
        register("13800138009");
        // Blanking the static user id acts like a relaunch, and the centre must still show the
        // newest account's empty name rather than the previous account's.
        BaseActivity.user_id = "";
        assertEquals("", text(open(PersonalCenterAC.class), R.id.tv_name));
    }

    @Test
    public void croppedAlbumPictureBecomesTheAvatar() throws Exception {
        HomeFragmentAC home = register("13800138001");
        tap(home, R.id.home_personal_center);
        PersonalCenterAC centre = next(home, PersonalCenterAC.class);
        // The read permission is granted up front, so the album button goes on to start a chooser
        // for a result, which the next lines check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(centre, R.id.re_portrait);
        popup().findViewById(R.id.btn_photo).performClick();
        idle();
        ShadowActivity.IntentForResult album = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());

        // A real 80x40 PNG is written to the cache dir and returned as the album result's data
        // URI, giving the crop step a readable file.
        File picture = new File(centre.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(centre).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The album result must make the centre start the crop screen for a result, and that same
        // intent opens ClipImageActivity directly.
        ShadowActivity.IntentForResult crop = shadowOf(centre).getNextStartedActivityForResult();
        ClipImageActivity clip = open(ClipImageActivity.class, crop.intent);
        // Confirming the crop returns RESULT_OK with a data URI naming a file that exists at that
        // point.
        tap(clip, R.id.clip_ok);
        Intent cropped = shadowOf(clip).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        File avatar = new File(cropped.getData().getPath());
        assertTrue(avatar.exists());

        // Passing the crop result back sets the portrait. The shown bitmap is 300 px wide although
        // the source was 80 wide, so it was rescaled. The cropped file is deleted afterwards, and
        // the album file is kept.
        shadowOf(centre).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) centre.findViewById(R.id.img_portrait)).getDrawable();
        assertEquals(300, shown.getBitmap().getWidth());
        assertFalse(avatar.exists());
        assertTrue(picture.exists());
    }

    @Test
    public void changeLoginPasswordAfterCheckingTheOldOne() {
        PasswordSetAC security = security(register("13800138002"));
        tap(security, R.id.rel_loginpaw);
        PasswordValidationAC check = next(security, PasswordValidationAC.class);
        // A wrong old password shows an error toast and starts nothing. The password used at
        // registration is then accepted.
        type(check, R.id.et_paws, "abc99999");
        tap(check, R.id.btn_next);
        assertEquals("密码错误", toast());
        assertNull(shadowOf(check).getNextStartedActivity());
        type(check, R.id.et_paws, "abc12345");
        tap(check, R.id.btn_next);
        PasswordLoginModifyAC modify = next(check, PasswordLoginModifyAC.class);
        // The two entries differ only in their last character, so the mismatch toast comes first;
        // matching entries then succeed.
        type(modify, R.id.ed_mobile, "newpass123");
        type(modify, R.id.ed_mobile_code, "newpass124");
        tap(modify, R.id.btn_ok);
        assertEquals("两次输入密码不一致", toast());
        type(modify, R.id.ed_mobile_code, "newpass123");
        tap(modify, R.id.btn_ok);
        assertEquals("密码修改成功", toast());

        // The new password must work at both the gesture fallback and the login screen.
        assertSignsIn("13800138002", "newpass123");
    }

    @Test
    public void changePhoneThenResetPasswordOnTheNewNumber() {
        PasswordSetAC security = security(register("13800138003"));
        tap(security, R.id.re_phone);
        PersonalVerifyPhoneAC verify = next(security, PersonalVerifyPhoneAC.class);
        // The current password is checked before the new-number screen opens.
        type(verify, R.id.et_paws, "abc12345");
        tap(verify, R.id.btn_next);
        PersonalPhoneAC phone = next(verify, PersonalPhoneAC.class);
        // A 7-digit number is refused with a toast, and an 11-digit one is accepted.
        type(phone, R.id.ed_new_phone, "1390013");
        tap(phone, R.id.btn_phone_ok);
        assertEquals("请输入正确的手机号", toast());
        type(phone, R.id.ed_new_phone, "13900139003");
        tap(phone, R.id.btn_phone_ok);
        assertEquals("手机号已更换", toast());
        // After the change, the user row can be found only under the new number, so its
        // mobilePhone value itself was replaced.
        assertNull(user("13800138003"));
        assertNotNull(user("13900139003"));

        // The verify screen is still open. Its find-password link opens the reset screen with the
        // account field already holding the new number.
        tap(verify, R.id.personal_verify_phone_find_pwd);
        FindPwdTypeAC find = next(verify, FindPwdTypeAC.class);
        assertEquals("13900139003", text(find, R.id.ed_find_account));
        type(find, R.id.ed_find_pwd, "reset1234");
        type(find, R.id.ed_find_pwd_again, "reset1234");
        tap(find, R.id.btn_find_ok);
        assertEquals("密码已重置", toast());

        assertSignsIn("13900139003", "reset1234");
    }

    @Test
    public void logOffIsRefusedWhileInACompanyThenRemovesTheAccount() {
        PasswordSetAC security = security(register("13800138004"));
        // A membership row for this user makes log-off refuse with a dialog and start no screen.
        row("companyMember", "companyCode", COMPANY_CODE, "userId", user("13800138004").get("userId"));
        tap(security, R.id.re_logout);
        LoginOutAC logOut = next(security, LoginOutAC.class);
        tap(logOut, R.id.btn_loginout_next);
        assertEquals("您还在企业中，请先退出企业后再注销",
                ((TextView) dialog().findViewById(R.id.conform_backup_dialog_subtitle_tv)).getText().toString());
        assertNull(shadowOf(logOut).getNextStartedActivity());

        // Emptying the membership table lets the same button go on. Confirming then deletes the
        // user row and returns to the login screen.
        backend.store.table("companyMember").clear();
        tap(logOut, R.id.btn_loginout_next);
        LoginOutNextAC confirm = next(logOut, LoginOutNextAC.class);
        tap(confirm, R.id.btn_logoff);
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        assertNull(user("13800138004"));
        next(confirm, MainActivity.class);
        // The default "x" makes this fail if user_id was removed instead of being set to an empty
        // string.
        assertEquals("", new SharedPreferencesHelper(confirm, "gestures").getStringSharedPreference("user_id", "x"));
    }

    @Test
    public void sendFeedbackThenReadTheHelpPages() {
        HomeFragmentAC home = register("13800138005");
        tap(home, R.id.home_help);
        HelpAC help = next(home, HelpAC.class);
        tap(help, R.id.re_opinion);
        OinionFeedbackAC opinion = next(help, OinionFeedbackAC.class);
        // An empty submission must toast and leave the feedback table empty.
        tap(opinion, R.id.btn_feedback);
        assertEquals("请输入反馈内容", toast());
        assertTrue(backend.store.table("feedback").isEmpty());
        type(opinion, R.id.et_context, "开锁太慢");
        // The counter shows typed length over 200, so the four characters typed give 4/200.
        assertEquals("4/200", text(opinion, R.id.tv_counts));
        ((RadioButton) opinion.findViewById(R.id.rb_feedback_problem)).setChecked(true);
        // With the problem radio checked, the stored row holds the text, that radio's type label
        // and the signed-in account's phone.
        tap(opinion, R.id.btn_feedback);
        Map<String, Object> sent = backend.store.table("feedback").get(0);
        assertEquals("开锁太慢", sent.get("content"));
        assertEquals("问题反馈", sent.get("type"));
        assertEquals("13800138005", sent.get("phone"));

        tap(help, R.id.re_problems);
        ProblemListAC problems = next(help, ProblemListAC.class);
        // Each problem row opens the methods page titled with the matching string resource.
        tap(problems, R.id.re_problem1);
        assertEquals(help.getString(R.string.problem1_title), text(next(problems, ProblemMethodsAC.class), R.id.tv_page_title));

        // Two common entries are inserted in the order the list rows are then tapped. Row 0 opens
        // the detail page, row 1 opens the agreement page, and each shows its content as the page
        // text.
        common("如何添加门锁", "在首页点添加门锁，按提示配对。");
        common("Y05 说明", "Y05Description：Y05 门锁支持指纹与密码开锁。");
        tap(home, R.id.home_help_feedback);
        HelpFeedBackAC feedback = next(home, HelpFeedBackAC.class);
        clickRow(feedback, R.id.help_feedback_recyclerView, 0);
        assertEquals("在首页点添加门锁，按提示配对。", text(next(feedback, HelpFeedBackDetailAC.class), R.id.tv_page_text));
        clickRow(feedback, R.id.help_feedback_recyclerView, 1);
        assertEquals("Y05Description：Y05 门锁支持指纹与密码开锁。", text(next(feedback, UserAgreementAC.class), R.id.tv_page_text));

        // The red dot is visible before the record list is opened and gone once that screen's
        // result is passed back.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.feed_red_point).getVisibility());
        tap(feedback, R.id.tv_feedback_record);
        ShadowActivity.IntentForResult records = shadowOf(feedback).getNextStartedActivityForResult();
        HelpFeedBackListAC record = open(HelpFeedBackListAC.class, records.intent);
        // The first child of the record list is a TextView holding both the feedback text and its
        // waiting-for-reply status.
        String row = ((TextView) ((LinearLayout) record.findViewById(R.id.ly_feedback_list)).getChildAt(0)).getText().toString();
        assertTrue(row, row.contains("开锁太慢") && row.contains("等待回复"));
        record.finish();
        shadowOf(feedback).receiveResult(records.intent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        assertEquals(View.GONE, feedback.findViewById(R.id.feed_red_point).getVisibility());
    }

    @Test
    public void messageSwitchAndReceivingWindow() {
        HomeFragmentAC home = register("13800138006");
        tap(home, R.id.home_message_set);
        MessageSetAC messages = next(home, MessageSetAC.class);
        // A new account's receiving window is 00:01-23:59.
        assertEquals("00:01-23:59", text(messages, R.id.tv_time));
        Switch receive = (Switch) messages.findViewById(R.id.sw_msg);
        // Switching off stores msgStatus "0" and makes the time row start nothing. Switching on
        // stores "1", and the row then opens the window editor for a result.
        receive.setChecked(false);
        idle();
        assertEquals("0", user("13800138006").get("msgStatus"));
        tap(messages, R.id.rl_tv_time);
        assertNull(shadowOf(messages).getNextStartedActivity());
        receive.setChecked(true);
        idle();
        assertEquals("1", user("13800138006").get("msgStatus"));

        tap(messages, R.id.rl_tv_time);
        ShadowActivity.IntentForResult edit = shadowOf(messages).getNextStartedActivityForResult();
        MessageSetAC2 window = open(MessageSetAC2.class, edit.intent);
        assertEquals("00:01", text(window, R.id.tv_begin_time));
        // A begin time of 08:30 is accepted. An end of 07:00 would fall before it, so a toast is
        // shown and the end stays 23:59.
        pickTime(window, R.id.tv_begin_time, 8, 30);
        assertEquals("08:30", text(window, R.id.tv_begin_time));
        pickTime(window, R.id.tv_end_time, 7, 0);
        assertEquals("超出开始权限时间", toast());
        assertEquals("23:59", text(window, R.id.tv_end_time));
        // Confirming saves both times on the user row, and passing the result back updates the
        // range text on the settings screen.
        tap(window, R.id.tv_ok);
        assertEquals("08:30", user("13800138006").get("beginTime"));
        assertEquals("23:59", user("13800138006").get("endTime"));
        shadowOf(messages).receiveResult(edit.intent, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        assertEquals("08:30-23:59", text(messages, R.id.tv_time));
    }

    @Test
    public void aboutThemePolicyAndRecommendPages() {
        HomeFragmentAC home = register("13800138007");
        tap(home, R.id.home_about);
        XiaoYuAC about = next(home, XiaoYuAC.class);
        assertEquals("版本号：V1.0", text(about, R.id.tv_version));
        // Five taps on the logo turn on developer mode. Constant.devModel is static, so it is
        // reset afterwards to keep it from leaking into later tests.
        for (int i = 0; i < 5; i++) {
            tap(about, R.id.xiaoyu_logo);
        }
        assertEquals("已进入开发者模式", toast());
        assertEquals("1", Constant.devModel);
        Constant.devModel = "0";

        tap(home, R.id.home_theme);
        ThemeAC theme = next(home, ThemeAC.class);
        RecyclerView gallery = (RecyclerView) theme.findViewById(R.id.theme_gallery_viewpager);
        // The gallery is measured and laid out by hand at 2000x500 so that its child views exist
        // and child 2 can be clicked.
        gallery.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        gallery.layout(0, 0, 2000, 500);
        // Clicking a theme alone leaves the home on theme01. After the button stores theme_id 2
        // and the home is resumed, the home shows theme03.
        gallery.getChildAt(2).performClick();
        assertEquals(R.drawable.theme01, wallpaper(home));
        tap(theme, R.id.theme_btn);
        assertEquals(2, new SharedPreferencesHelper(theme, "gestures").getintSharedPreference("theme_id", 0));
        new Instrumentation().callActivityOnResume(home);
        assertEquals(R.drawable.theme03, wallpaper(home));

        tap(home, R.id.home_policy);
        PolicyAC policy = next(home, PolicyAC.class);
        tap(policy, R.id.re_policy);
        assertEquals("隐私政策", text(next(policy, UserAgreementAC.class), R.id.tv_page_title));
        // The register screen's agreement link opens the same page class as the policy row, but
        // with a different title.
        PersonalRegisterAC register = open(PersonalRegisterAC.class);
        tap(register, R.id.ccc);
        assertEquals("用户协议", text(next(register, UserAgreementAC.class), R.id.tv_page_title));

        tap(home, R.id.home_recommend);
        RecommendDetailAC recommend = next(home, RecommendDetailAC.class);
        // The recommend page loads an HTML file from the app's assets.
        assertEquals("file:///android_asset/recommend.html",
                shadowOf((WebView) recommend.findViewById(R.id.recommend_web_view)).getLastLoadedUrl());
    }

    @Test
    public void companyQrCodeIsDrawnFromTheServersKey() {
        // The QR screen is opened directly with the company code as an extra, without registering
        // first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseiIormationAC.class);
        intent.putExtra(EnterpriseiIormationAC.ENTERPRISE_CODE, COMPANY_CODE);
        EnterpriseiIormationAC qrCode = open(EnterpriseiIormationAC.class, intent);
        idle();
        assertEquals("企业二维码", text(qrCode, R.id.ior_title));
        assertNotNull(((ImageView) qrCode.findViewById(R.id.qr_code)).getDrawable());
        // Opening stores one qrCode row for the code, and refresh must not add a second row to the
        // table.
        assertEquals(1, backend.store.where("qrCode", "code", COMPANY_CODE).size());
        tap(qrCode, R.id.refresh);
        assertEquals(1, backend.store.table("qrCode").size());
    }

    /** Opens account security from the home. */
    private PasswordSetAC security(HomeFragmentAC home) {
        // Taps the account-security entry and returns the PasswordSetAC it starts.
        tap(home, R.id.home_account_security);
        return next(home, PasswordSetAC.class);
    }

    /** The gesture fallback (忘记手势密码) takes the password, then so does the sign-in. */
    private void assertSignsIn(String phone, String password) {
        // The phone keeps only a hash of the password.
        assertFalse(new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "gestures").getStringSharedPreference("user_pws", "").contains(password));
        // With Constant.gestureGoto set to 1, a correct password on the forgot-gesture path is
        // expected to lead to GestureSetAC.
        Constant.gestureGoto = 1;
        GestureLoginActivity fallback = open(GestureLoginActivity.class);
        tap(fallback, R.id.forgetGestureBtn);
        type(fallback, R.id.et_gesture_login, password);
        tap(fallback, R.id.gesture_login__ok);
        next(fallback, GestureSetAC.class);
        // The same phone and password must then reach the home through the login screen.
        MainActivity login = open(MainActivity.class);
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_pwd, password);
        tap(login, R.id.btn_login);
        next(login, HomeFragmentAC.class);
    }

    /** The drawable resource the home shows as its background. */
    private static int wallpaper(HomeFragmentAC home) {
        // Robolectric records which resource a drawable was loaded from, so this id can be
        // compared with the R.drawable theme ids.
        return shadowOf(home.getWindow().getDecorView().getBackground()).getCreatedFromResId();
    }

    private Map<String, Object> user(String phone) {
        // First user row whose mobilePhone matches. The tests expect null when no row matches, and
        // they treat that as a deleted or renumbered account.
        return backend.store.first("user", "mobilePhone", phone);
    }

    private void common(String title, String content) {
        // Adds a feedbackCommon row with the given title and content.
        row("feedbackCommon", "title", title, "content", content);
    }

    private static View popup() {
        // Content view of the most recently shown popup window in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the time field, sets the picker's hour and minute and confirms. */
    private static void pickTime(Activity screen, int field, int hour, int minute) {
        tap(screen, field);
        // Pickers are gathered depth-first, and indexes 3 and 4 are set as hour and minute, so the
        // dialog must hold at least five NumberPickers in that order.
        AlertDialog picker = (AlertDialog) dialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), pickers);
        pickers.get(3).setValue(hour);
        pickers.get(4).setValue(minute);
        // The positive button confirms the choice, then idle() lets the screen react to it before
        // the caller reads the field.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first walk that adds each NumberPicker in tree order. A NumberPicker is itself a
     * ViewGroup, and checking for it first keeps the walk from descending into its children.
     */
    private static void collect(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
