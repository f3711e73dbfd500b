/*
 * Seeds one family lock in the test backend, with a signed-in main admin "1" and further users. It
 * then walks through the user list and the add, permission, removal and fingerprint screens. Each
 * lock user is a "lock" row holding the shared device code, owner "1", a permission type, begin
 * and end times and weekly days. owner() must run first so that the admin row and the static user
 * id and phone exist. Screens are opened the way the app opens them: the lock's information
 * screen, then its members row, with idle() after each. column() reads the list row by row, and
 * tab() filters it.
 */
package com.example.dell.xiaoyu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseFragmentAC;
import com.example.dell.xiaoyu.ui.Activity.personal.AddFingerprintAC;
import com.example.dell.xiaoyu.ui.Activity.personal.AmUserInformationAC;
import com.example.dell.xiaoyu.ui.Activity.personal.FingerManager;
import com.example.dell.xiaoyu.ui.Activity.personal.LockInformationAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PermissionsModifyAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PermissionsOftenModifyAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PermissionsTemporaryAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PermissionsTemporaryModifyAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PermissionsUserAC;
import com.example.dell.xiaoyu.ui.Activity.user.SelectFamilyUserAC;
import com.example.dell.xiaoyu.ui.Activity.user.UserManagerAC;
import com.example.dell.xiaoyu.ui.Activity.user.UserManagerAddAC;
import com.example.dell.xiaoyu.ui.Activity.user.UserManagerFamilyAddAC;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lock's users: listed by their permission, added (from the family or, for a company's lock, the
 * department tree), their permission changed, removed.
 */
public class LockUserTest extends AppTest {
    /**
     * The device code every lock row shares, so every seeded user is a user of the same lock.
     */
    private static final String CODE = "c1:02:03:04:05:06";
    /**
     * Today as yyyy-MM-dd, computed once when the class loads and used to build begin and end
     * times relative to the day the tests run.
     */
    private static final String DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());

    @Test
    public void usersAreListedByTheirPermission() {
        owner();
        // As the tests below set them, type 3 is the temporary permission with begin and end
        // times, and 2 is the often one with a daily window and weekly days.
        user("2", "小明", 3, DAY + " 08:00:00", "2999-01-01 20:00:00", "");
        user("3", "小红", 2, DAY + " 08:00:00", DAY + " 18:00:00", "0101000");
        user("4", "小刚", 1, "", "", "");
        // User 5's temporary window ended in 2000, yet it is still listed and counted under the
        // temporary tab.
        user("5", "小李", 3, "2000-01-01 08:00:00", "2000-01-02 08:00:00", "");
        UserManagerAC users = users();
        // The admin's row comes first, then the users in seeding order. The admin's row has no
        // user_type put and shows the same label as type 1.
        assertEquals(List.of("我", "小明", "小红", "小刚", "小李"), column(users, R.id.id_tv));
        assertEquals(List.of("无限制", "临时", "经常", "无限制", "临时"), column(users, R.id.line_one));

        // The tab index matches user_type: tab 3 keeps only the type-3 users, and tab 1 keeps the
        // admin and the type-1 user.
        tab(users, 3);
        assertEquals(List.of("小明", "小李"), column(users, R.id.id_tv));
        // The end time is shown to the minute, with the seconds dropped.
        assertEquals("至2999-01-01 20:00", text(row(users, 0), R.id.line_three));
        tab(users, 2);
        assertEquals(List.of("小红"), column(users, R.id.id_tv));
        // The weekly days "0101000" show as two days, and the row's times keep only hour and
        // minute, 08:00 to 18:00.
        assertEquals("每周一、三", text(row(users, 0), R.id.line_two));
        assertEquals("08:00-18:00", text(row(users, 0), R.id.line_three));
        tab(users, 1);
        assertEquals(List.of("我", "小刚"), column(users, R.id.id_tv));
    }

    @Test
    public void y05ListsLoginUsersAndFileDecryptionUsers() {
        owner();
        // On a Y05D lock, type 11 is the kind this test expects on the first tab of the second tab
        // row.
        user("2", "小明", 11, "", "", "");
        person("3", "13900000003", "小红");
        // This encrypt_bind row links user "3" to host "1"; the second tab of the second tab row
        // lists such users.
        row("encrypt_bind", "host_user_id", "1", "userId", "3");
        UserManagerAC users = users("Y05D");
        // For this model the permission tabs are hidden and the second tab row is used instead.
        assertEquals(View.GONE, users.findViewById(R.id.user_manager_tabs).getVisibility());
        assertEquals(List.of("小明"), column(users, R.id.id_tv));
        ((TabLayout) users.findViewById(R.id.user_manager_tabs2)).getTabAt(1).select();
        idle();
        assertEquals(List.of("小红"), column(users, R.id.id_tv));
    }

    @Test
    public void familyMemberIsAddedWithATemporaryPermission() {
        owner();
        // The signed-in user may open the lock 3 times; a user it adds gets no more.
        lockOf("1").put("lock_num", 3);
        person("2", "13800000002", "小明");
        family("13800000001", "我");
        family("13800000002", "小明");
        UserManagerAC users = users();
        tab(users, 2);
        tab(users, 0);
        tap(users, R.id.user_manager_add);
        UserManagerFamilyAddAC add = next(users, UserManagerFamilyAddAC.class);
        tap(add, R.id.user_manager_family_add_rl_user);
        SelectFamilyUserAC select = next(add, SelectFamilyUserAC.class);
        idle();
        // Row 1 is picked, and the add screen then counts one person selected.
        clickRow(select, R.id.user_family_select_recyclerView, 1);
        tap(select, R.id.btn_user_family_select_ok);
        back(add, select);
        assertEquals("已选1人", text(add, R.id.user_manager_family_add_tv_user_num));

        tap(add, R.id.user_manager_family_add_ly_key_time);
        PermissionsUserAC permission = next(add, PermissionsUserAC.class);
        tap(permission, R.id.re_temporary);
        PermissionsTemporaryAC temporary = next(permission, PermissionsTemporaryAC.class);
        // Begin and end are both set to tomorrow, at hours 8 and 20 with minute 0; the end field
        // then shows the date followed by 20:00.
        String tomorrow = tomorrow(temporary, R.id.tv_begin_time, 8);
        tomorrow(temporary, R.id.tv_end_time, 20);
        assertEquals(tomorrow + " 20:00", text(temporary, R.id.tv_end_time));
        tap(temporary, R.id.tv_ok);
        back(permission, temporary);
        back(add, permission);
        assertEquals("临时", text(add, R.id.user_manager_family_add_tv_permissions));
        tap(add, R.id.user_manager_family_add_bun_ok);
        assertEquals("添加成功", toast());
        // The added user's row gets type 3, the times with ":00" seconds appended, and the admin's
        // lock_num of 3.
        Map<String, Object> added = lockOf("2");
        assertEquals(3, added.get("user_type"));
        assertEquals(tomorrow + " 08:00:00", added.get("begin_time"));
        assertEquals(tomorrow + " 20:00:00", added.get("end_time"));
        assertEquals(3, added.get("lock_num"));

        // Back on the list, the new user follows the admin and appears under the temporary tab.
        back(users, add);
        assertEquals(List.of("我", "小明"), column(users, R.id.id_tv));
        tab(users, 3);
        assertEquals(List.of("小明"), column(users, R.id.id_tv));
    }

    @Test
    public void temporaryPermissionIsChangedToOftenThenTheUserIsRemoved() {
        owner();
        user("2", "小明", 3, DAY + " 08:00:00", "2999-01-01 20:00:00", "");
        UserManagerAC users = users();
        // Row 1 is user 2, since the admin's row is row 0.
        AmUserInformationAC information = information(users, 1);
        assertEquals("临时", text(information, R.id.tv_qx));
        tap(information, R.id.ll_set_permission);
        PermissionsModifyAC modify = next(information, PermissionsModifyAC.class);
        tap(modify, R.id.re_often);
        PermissionsOftenModifyAC often = next(modify, PermissionsOftenModifyAC.class);
        // Picking these two weekdays gives "0101000", checked below: ones in the second and fourth
        // places and zeros elsewhere.
        tap(often, R.id.re_one);
        tap(often, R.id.re_three);
        tap(often, R.id.tv_ok);
        back(modify, often);
        back(information, modify);
        assertEquals("经常", text(information, R.id.tv_qx));
        assertEquals("每周一、三", text(information, R.id.tv_time_state));
        // Nothing is stored until tv_ok on the information screen, after which the row becomes
        // type 2 with those weekdays.
        tap(information, R.id.tv_ok);
        assertEquals("修改成功", toast());
        assertEquals(2, lockOf("2").get("user_type"));
        assertEquals("0101000", lockOf("2").get("weekly_setup"));

        back(users, information);
        // Under the often tab the changed user is now row 0.
        tab(users, 2);
        assertEquals(List.of("小明"), column(users, R.id.id_tv));
        information = information(users, 0);
        tap(information, R.id.tv_delete_user);
        // Deleting asks for confirmation in a dialog; afterwards only the admin's lock row
        // remains.
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertEquals(1, backend.store.table("lock").size());
        back(users, information);
        // The often tab, now empty, shows its placeholder, while the all-users tab still lists the
        // admin.
        assertEquals(View.VISIBLE, users.findViewById(R.id.user_manager_null).getVisibility());
        tab(users, 0);
        assertEquals(List.of("我"), column(users, R.id.id_tv));
    }

    @Test
    public void fingerprintIsRecordedListedAndRemoved() {
        owner();
        // Opened directly on a Y06 lock, with the same extras the home list would pass.
        LockInformationAC lock = information("Y06");
        tap(lock, R.id.ll_finger);
        FingerManager fingers = next(lock, FingerManager.class);
        idle();
        assertEquals(View.VISIBLE, fingers.findViewById(R.id.finger_null_fa).getVisibility());
        tap(fingers, R.id.finger_iv_add);
        AddFingerprintAC add = next(fingers, AddFingerprintAC.class);
        // The first tap records fingerprint 1 and names it; the button is tapped again before
        // returning to the list.
        tap(add, R.id.btn_add_fingerprint);
        assertEquals("录入成功：指纹1", text(add, R.id.tv_fingerprint_prompt3));
        tap(add, R.id.btn_add_fingerprint);
        back(fingers, add);
        assertEquals("指纹1", text(row(fingers, R.id.finger_recyclerView, 0), R.id.finger_name));
        // The admin's lock row now counts one fingerprint.
        assertEquals(1, lockOf("1").get("fingerprint_num"));

        // Clicking the fingerprint's row asks to delete it; confirming empties the fingerprint
        // table.
        clickRow(fingers, R.id.finger_recyclerView, 0);
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertTrue(backend.store.table("fingerprint").isEmpty());
        // Another idle() runs before the placeholder is checked again.
        idle();
        assertEquals(View.VISIBLE, fingers.findViewById(R.id.finger_null_fa).getVisibility());
    }

    @Test
    public void endTimeBeforeTheStartIsRefused() {
        owner();
        user("2", "小明", 1, "", "", "");
        AmUserInformationAC information = information(users(), 1);
        tap(information, R.id.ll_set_permission);
        PermissionsModifyAC modify = next(information, PermissionsModifyAC.class);
        tap(modify, R.id.re_temporary);
        PermissionsTemporaryModifyAC temporary = next(modify, PermissionsTemporaryModifyAC.class);
        // The end time shown before the change, kept to check that it survives the refusal.
        String end = text(temporary, R.id.tv_end_time);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        tap(temporary, R.id.tv_end_time);
        // An end of yesterday at 08:00 lies before the start, so it is refused with a toast and
        // the end field keeps its old text.
        pick(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH), 8, 0);
        assertEquals("超出结束权限时间", toast());
        assertEquals(end, text(temporary, R.id.tv_end_time));
        // Leaving with the back image saves nothing, so the user stays type 1 with the same label.
        tap(temporary, R.id.img_back);
        back(modify, temporary);
        assertEquals("无限制", text(information, R.id.tv_qx));
        assertEquals(1, lockOf("2").get("user_type"));
    }

    @Test
    public void aCompanysLockAddsItsUsersFromTheDepartmentTree() {
        // A company's lock, made by CompanyTest's static helpers after registering, is opened from
        // the enterprise screen; its add button leads to UserManagerAddAC rather than the family
        // add screen.
        register("13900000001");
        CompanyTest.createCompany();
        CompanyTest.bindLock();
        LockInformationAC lock = CompanyTest.openLock(signIn("13900000001", EnterpriseFragmentAC.class));
        tap(lock, R.id.ll_mem);
        UserManagerAC users = next(lock, UserManagerAC.class);
        tap(users, R.id.user_manager_add);
        next(users, UserManagerAddAC.class);
    }

    // --- the signed-in main admin "1" of a family's lock, its users stored as the backend keeps them

    private void person(String id, String phone, String name) {
        row("user", "userId", id, "mobilePhone", phone, "true_name", name);
    }

    /**
     * Every user's row names "1" as default owner and carries the same code, model, reg_type and
     * company "GR900", so all rows are users of one lock. The row is returned so the caller can
     * add fields.
     */
    private Map<String, Object> lock(String userId) {
        return row("lock", "userId", userId, "default_owner", "1", "device_code", CODE, "device_name", "大门",
                "model_name", "Y06", "reg_type", 2, "company_code", "GR900");
    }

    private void owner() {
        person("1", "13800000001", "我");
        lock("1");
        BaseActivity.user_id = "1";
        BaseActivity.user_phone = "13800000001";
    }

    /**
     * The phone is "1390000000" plus the id, so id "2" gives "13900000002". An empty weekly
     * becomes "1111111", all seven places set, and lock_num and with_grants start at 0.
     */
    private void user(String id, String name, int type, String begin, String end, String weekly) {
        person(id, "1390000000" + id, name);
        Map<String, Object> lock = lock(id);
        lock.put("user_type", type);
        lock.put("begin_time", begin);
        lock.put("end_time", end);
        lock.put("weekly_setup", weekly.isEmpty() ? "1111111" : weekly);
        lock.put("lock_num", 0);
        lock.put("with_grants", 0);
    }

    /**
     * Creates the "GR900" family owned by "1" only once, then adds the member. role_code is 1 for
     * the admin's phone and 2 for anyone else.
     */
    private void family(String phone, String name) {
        if (backend.store.first("family", "family_code", "GR900") == null) {
            row("family", "family_code", "GR900", "family_name", "我的家", "user_id", "1");
        }
        row("family_member", "family_code", "GR900", "mobile_phone", phone, "true_name", name,
                "role_code", phone.equals("13800000001") ? 1 : 2);
    }

    /**
     * The first lock row of the user; fails when the user has none.
     */
    private Map<String, Object> lockOf(String userId) {
        Map<String, Object> lock = backend.store.first("lock", "userId", userId);
        assertNotNull(lock);
        return lock;
    }

    /** The lock's information screen, opened as the home list opens it. */
    private static LockInformationAC information(String model) {
        // The "GR900" code extra matches the family and company code on the seeded rows; lock_type
        // 2 is passed as given.
        BaseActivity.lock_id = CODE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockInformationAC.class);
        intent.putExtra("lock_name", "大门");
        intent.putExtra("lock_type", 2);
        intent.putExtra("code", "GR900");
        intent.putExtra("model_name", model);
        LockInformationAC lock = open(LockInformationAC.class, intent);
        idle();
        return lock;
    }

    private static UserManagerAC users() {
        return users("Y06");
    }

    /** The users of a lock of the model, reached from its information screen. */
    private static UserManagerAC users(String model) {
        LockInformationAC lock = information(model);
        tap(lock, R.id.ll_mem);
        UserManagerAC users = next(lock, UserManagerAC.class);
        idle();
        return users;
    }

    /**
     * Opens a user's information by clicking the row's show_item view; the position counts the
     * admin's row.
     */
    private static AmUserInformationAC information(UserManagerAC users, int position) {
        row(users, position).findViewById(R.id.show_item).performClick();
        AmUserInformationAC information = next(users, AmUserInformationAC.class);
        idle();
        return information;
    }

    private static void tab(UserManagerAC users, int index) {
        ((TabLayout) users.findViewById(R.id.user_manager_tabs)).getTabAt(index).select();
        idle();
    }

    /** Sets tomorrow at the hour on the date field's picker; gives tomorrow's date. */
    private static String tomorrow(Activity screen, int field, int hour) {
        // Calendar months start at 0, so the month is passed plus 1. Adding a day rolls over month
        // and year ends, so 31 December becomes 1 January of the next year.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        tap(screen, field);
        pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), hour, 0);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** Turns the open date picker's shown wheels to the values and confirms. */
    private static void pick(int... values) {
        // Values go to the visible wheels in layout order, so they must follow the wheels as
        // shown: year, month, day, hour, minute. There must be at least as many wheels as values.
        AlertDialog dialog = (AlertDialog) dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Hidden wheels are left out so that indices match what the dialog shows.
     */
    private static void wheels(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static View row(UserManagerAC users, int position) {
        return row(users, R.id.user_manager_recycler_view, position);
    }

    /** The text of one view in every row of the users list. */
    private static List<String> column(UserManagerAC users, int id) {
        RecyclerView list = list(users, R.id.user_manager_recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(users, i), id));
        }
        return texts;
    }
}
