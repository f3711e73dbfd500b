/*
 * Robolectric tests that drive the family screens through taps, typed text and list-row clicks,
 * then check toasts, list contents and the backend's stored tables. Most tests build a two-member
 * family with family(), which registers both users, records their ids in fields and writes the
 * family rows straight into the store. manager() and permit() then reuse that family code. Screens
 * are chained with next() and closed with back(), so each assertion reads the screen the previous
 * step opened.
 */
package com.example.dell.xiaoyu;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.example.dell.xiaoyu.bean.Member;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.PermissionManagerAC;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.PermissionManagerAddAC;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.PermissionUserInformationAC;
import com.example.dell.xiaoyu.ui.Activity.article.ArticlePermissonAC;
import com.example.dell.xiaoyu.ui.Activity.family.AddFamilyAC;
import com.example.dell.xiaoyu.ui.Activity.family.FamilyListAC;
import com.example.dell.xiaoyu.ui.Activity.family.NewFamilyLabelAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.example.dell.xiaoyu.ui.Activity.user.FamilyUserSelectDetailAC;
import com.example.dell.xiaoyu.ui.Activity.user.SelectFamilyUserAC;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Families and their members, and the members' permission on a family's items. */
public class FamilyTest extends AppTest {

    @Test
    public void createFamilyAndAddAMember() {
        // The member's phone is registered first, so the invite further down can find an existing
        // user. The owner is registered last, so the session belongs to the owner.
        register("13800000002");
        HomeFragmentAC home = register("13800000001");
        tap(home, R.id.home_family);
        FamilyListAC families = next(home, FamilyListAC.class);
        tap(families, R.id.family_toolbar_menu);
        NewFamilyLabelAC newFamily = next(families, NewFamilyLabelAC.class);
        type(newFamily, R.id.family_name, "我的家");
        tap(newFamily, R.id.btn_new_family_right);
        // The toast is read right after the save tap, before going back, so it is the save
        // result's message.
        assertEquals("保存成功", toast());
        back(families, newFamily);
        // The new family appears as the first row of the list once its creation screen is closed.
        assertEquals("我的家", text(row(families, R.id.family_recyclerView, 0), R.id.tv_family_name));

        clickRow(families, R.id.family_recyclerView, 0);
        PermissionManagerAC manager = next(families, PermissionManagerAC.class);
        // A freshly created family lists only its creator, whose row shows the administrator
        // label.
        assertEquals("管理员", rowText(manager, R.id.user_manager_recycler_view, 0, R.id.permission_str));
        tap(manager, R.id.permission_manager_add);
        ArticlePermissonAC grant = next(manager, ArticlePermissonAC.class);
        tap(grant, R.id.permission_manager_add_rl_user);
        PermissionManagerAddAC picker = next(grant, PermissionManagerAddAC.class);
        tap(picker, R.id.permission_family_add);
        AddFamilyAC add = next(picker, AddFamilyAC.class);
        type(add, R.id.et_phone, "13800000002");
        type(add, R.id.et_name, "小明");
        tap(add, R.id.btn_invest);
        // The invite goes through only after its confirmation dialog is accepted. idle() then lets
        // the request and the toast finish.
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        assertEquals("邀请成功", toast());
        back(picker, add);
        // Two rows: the owner at position 0 and the invited member at position 1.
        assertEquals(2, list(picker, R.id.permission_select_recyclerView).getAdapter().getItemCount());
        assertEquals("小明", rowText(picker, R.id.permission_select_recyclerView, 1, R.id.tv_user_select_name));
        // Both the owner and the invited member are now stored as family_member rows.
        assertEquals(2, backend.store.table("family_member").size());
    }

    @Test
    public void grantAPermission() {
        String code = family();
        PermissionManagerAC manager = manager(code);
        // Before any grant, the members screen lists only the owner, since place_permission is
        // still empty.
        assertEquals(1, list(manager, R.id.user_manager_recycler_view).getAdapter().getItemCount());
        tap(manager, R.id.permission_manager_add);
        ArticlePermissonAC grant = next(manager, ArticlePermissonAC.class);
        tap(grant, R.id.permission_manager_add_rl_user);
        PermissionManagerAddAC picker = next(grant, PermissionManagerAddAC.class);
        // Row 1 of the picker is the second member. Its name then shows on the grant screen as the
        // chosen user.
        clickRow(picker, R.id.permission_select_recyclerView, 1);
        tap(picker, R.id.btn_permission_select_ok);
        back(grant, picker);
        assertEquals("小明", text(grant, R.id.permission_manager_add_tv_user_num));
        ((Switch) grant.findViewById(R.id.sw_permission)).setChecked(true);
        tap(grant, R.id.permission_manager_add_bun_ok);
        assertEquals("修改成功", toast());
        back(manager, grant);
        assertEquals("可管理", rowText(manager, R.id.user_manager_recycler_view, 1, R.id.permission_str));
        // The manage switch was on, so the one stored permission holds the value 2.
        assertEquals(1, permission("2"));
    }

    @Test
    public void changeAPermission() {
        String code = family();
        permit(code, 1);
        PermissionManagerAC manager = manager(code);
        // Value 1, seeded by permit(), shows as view-only on the member's row.
        assertEquals("可查看", rowText(manager, R.id.user_manager_recycler_view, 1, R.id.permission_str));
        row(manager, R.id.user_manager_recycler_view, 1).findViewById(R.id.show_item).performClick();
        PermissionUserInformationAC member = next(manager, PermissionUserInformationAC.class);
        Switch manage = member.findViewById(R.id.sw_permission);
        assertEquals(false, manage.isChecked());
        // The switch is marked pressed before the click, as a user's touch would leave it.
        manage.setPressed(true);
        manage.performClick();
        idle();
        assertEquals("修改成功", toast());
        // The row seeded with 1 now reads 2 after the toggle, so the count of value "2" is 1.
        assertEquals(1, permission("2"));
        tap(member, R.id.img_back);
        back(manager, member);
        assertEquals("可管理", rowText(manager, R.id.user_manager_recycler_view, 1, R.id.permission_str));
    }

    @Test
    public void removeAPermission() {
        String code = family();
        permit(code, 2);
        PermissionManagerAC manager = manager(code);
        row(manager, R.id.user_manager_recycler_view, 1).findViewById(R.id.show_item).performClick();
        PermissionUserInformationAC member = next(manager, PermissionUserInformationAC.class);
        assertEquals("小明", text(member, R.id.tv_permission_name));
        tap(member, R.id.tv_delete_permission_user);
        assertEquals("删除成功", toast());
        // The single permission row that permit() wrote is gone.
        assertTrue(backend.store.table("place_permission").isEmpty());
        back(manager, member);
        // With the permission removed, the list falls back to the owner alone.
        assertEquals(1, list(manager, R.id.user_manager_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void pickFamilyMembersAndDropOneFromTheChosen() {
        String code = family();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFamilyUserAC.class);
        // This screen reads the family under the key "code", while manager() passes it as
        // "placeCode".
        intent.putExtra("code", code);
        SelectFamilyUserAC select = open(SelectFamilyUserAC.class, intent);
        idle();
        clickRow(select, R.id.user_family_select_recyclerView, 0);
        clickRow(select, R.id.user_family_select_recyclerView, 1);
        // Clicking both rows of the two-member family selects 2 people.
        assertEquals("已选择：2人", text(select, R.id.user_family_select_num));
        tap(select, R.id.user_family_select_num2);
        FamilyUserSelectDetailAC chosen = next(select, FamilyUserSelectDetailAC.class);
        assertEquals("已选2人", text(chosen, R.id.user_department_select_detail_title));
        // The remove control on row 1 removes a chosen person only after the dialog is confirmed,
        // leaving one.
        row(chosen, R.id.user_department_select_detail_recyclerView, 1).findViewById(R.id.tv_selected_user_remove).performClick();
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        assertEquals("已选1人", text(chosen, R.id.user_department_select_detail_title));
        tap(chosen, R.id.user_department_select_detail_back);
        back(select, chosen);
        assertEquals("已选择：1人", text(select, R.id.user_family_select_num));
        tap(select, R.id.btn_user_family_select_ok);
        // The chosen people come back as a serializable list under "selecteds" in the result
        // intent.
        List<Member> picked = (List<Member>) shadowOf(select).getResultIntent().getSerializableExtra("selecteds");
        assertEquals(1, picked.size());
        // The one left is the owner, so the person removed from row 1 was the other member.
        assertEquals(ownerId, picked.get(0).getUser_id());
    }

    @Test
    public void grantingWithoutChoosingAMemberIsRefused() {
        String code = family();
        PermissionManagerAC manager = manager(code);
        tap(manager, R.id.permission_manager_add);
        ArticlePermissonAC grant = next(manager, ArticlePermissonAC.class);
        tap(grant, R.id.permission_manager_add_bun_ok);
        assertEquals("请选择成员", toast());
        assertTrue(backend.store.table("place_permission").isEmpty());
        // A refused grant opens no further screen.
        assertNull(shadowOf(grant).getNextStartedActivity());
    }

    // --- a signed-in owner with a family of two: both registered, the family stored the way the backend stand-in keeps it

    private String ownerId;
    /**
     * Set by family(). permit() uses it to write the permission row for the second member.
     */
    private String memberId;

    /**
     * Each user id is read from BaseActivity.user_id right after its registration, before the next
     * call runs.
     */
    private String family() {
        register("13800000002");
        memberId = BaseActivity.user_id;
        register("13800000001");
        ownerId = BaseActivity.user_id;
        // Every test shares the fixed code GR900, which family() also returns.
        row("family", "family_code", "GR900", "family_name", "我的家", "user_id", ownerId);
        // The owner is stored with role code 1 and the member with role code 2.
        member("GR900", "13800000001", "我", 1);
        member("GR900", "13800000002", "小明", 2);
        return "GR900";
    }

    private void member(String code, String phone, String name, int roleCode) {
        // Column names match the family_member table that createFamilyAndAddAMember counts.
        row("family_member", "family_code", code, "mobile_phone", phone, "true_name", name, "role_code", roleCode);
    }

    private void permit(String code, int permission) {
        // One place_permission row for the member. A value of 1 reads as view-only and 2 as manage
        // in the tests above.
        row("place_permission", "place_code", code, "user_id", memberId, "permission", permission);
    }

    /** How many stored permissions have the given value. */
    private int permission(String value) {
        // String.valueOf lets a stored Integer 2 and a String "2" both match. A missing value
        // becomes "null" and never matches.
        int count = 0;
        for (Map<String, Object> row : backend.store.table("place_permission")) {
            count += String.valueOf(row.get("permission")).equals(value) ? 1 : 0;
        }
        return count;
    }

    /** The members screen of a family, opened the way the family's screens open it. */
    private static PermissionManagerAC manager(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionManagerAC.class);
        intent.putExtra("placeCode", code);
        PermissionManagerAC manager = open(PermissionManagerAC.class, intent);
        // idle() lets the screen's member load finish before the caller reads its list.
        idle();
        return manager;
    }

    /**
     * Shorthand for reading a text view inside a given row of a list.
     */
    private static String rowText(Activity activity, int listId, int position, int id) {
        return text(row(activity, listId, position), id);
    }
}
