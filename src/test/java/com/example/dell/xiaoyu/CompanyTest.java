/*
 * Walks the company account's screens under Robolectric: its settings, member picking, office
 * supplies permission, batch authorization, and supplies added by hand, voice or camera. The first
 * group of tests starts from seedCompany, which writes a company, a two-level department tree,
 * three members and a lock straight into the store and signs in as 101. The later group registers
 * users and creates the company through ScenceCreateAC, using the static helpers createCompany,
 * bindLock and openLock. Tests act as different people by changing BaseActivity.user_id, then
 * check toasts, screen text and the backend rows left behind. pickLiSi and pickFirst hold the
 * tree-picking and dialog steps that several tests share.
 */
package com.example.dell.xiaoyu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyCommonType;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficeArticlePermissonAC;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficeDepartmentUserSelectAC;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficePermissionManagerAC;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficePermissionManagerAddAC;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficeSuppliesActivity;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficeSuppliesAddAC;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.OfficeSuppliesDetailAC;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.SuppliesApplyMasterAC;
import com.example.dell.xiaoyu.ui.Activity.OfficeSupplies.SuppliesLocAc;
import com.example.dell.xiaoyu.ui.Activity.enterprise.BatchAuthorizationAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.BatchAuthorizationDetailAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.BatchAuthorizationListAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.DepartmentUserSelectDetailAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseContactAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseDetailAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseFragmentAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseManagementSetAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseNameAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterprisePhoneAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.EnterpriseTypeSetAC;
import com.example.dell.xiaoyu.ui.Activity.enterprise.MembersAddAC;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleLocAC;
import com.example.dell.xiaoyu.ui.Activity.article.IatDemo;
import com.example.dell.xiaoyu.ui.Activity.article.ScanAndTakePicAC;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BlePairingAC;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BlueToothPairAC;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.personal.EnterpriseCodeAC;
import com.example.dell.xiaoyu.ui.Activity.personal.JoinEnterpriseAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockInformationAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockSettingAC;
import com.example.dell.xiaoyu.ui.Activity.personal.Search_AC;
import com.example.dell.xiaoyu.ui.Activity.scence.EmployeeInformationAC2;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceCreateAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceEnterpriseNumAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceManagerAC2;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.example.dell.xiaoyu.ui.Activity.user.UserManagerAC;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;
import stubs.lock.LockStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company account: its settings, the member picking through the department tree, office
 * supplies permission and batch authorizations, and the office supplies themselves; and, from
 * registration on, the company account itself, its locks, members and storage places.
 */
public class CompanyTest extends AppTest {
    private static final String CODE = "CP0001";
    /**
     * Id of the top department, set by seedCompany. moveAMemberToAnotherDepartment expects a
     * member moved to the first listed department to end up here.
     */
    private Object top;

    /** A company with an administrator (张三) and two members (李四, 王五) in its 研发部. */
    private void seedCompany() {
        row("company", "companyCode", CODE, "companyName", "小羽科技");
        // The top department has p_code 0 and 研发部 points at it through p_code, so the pickers list
        // two departments, top first.
        top = row("department", "companyCode", CODE, "department_name", "小羽科技", "p_code", 0).get("id");
        Object dev = row("department", "companyCode", CODE, "department_name", "研发部", "p_code", top).get("id");
        // Member 101 has role 1 and the other two role 2; tests that need an administrator act as
        // 101.
        member("101", "张三", "13800000101", top, 1);
        member("102", "李四", "13800000102", dev, 2);
        member("103", "王五", "13800000103", dev, 2);
        // The company's single lock D1, owned by 101; it is the first and only choice pickFirst
        // meets when authorizing.
        row("lock", "userId", "101", "default_owner", "101", "device_code", "D1", "device_name", "前门锁", "company_code", CODE);
        BaseActivity.user_id = "101";
    }

    private void member(String id, String name, String phone, Object department, int role) {
        // Each member needs two rows: a user row holding phone and password, and a companyMember
        // row tying the id to this company with a name, department and role.
        row("user", "userId", id, "mobilePhone", phone, "password", "abc12345");
        row("companyMember", "companyCode", CODE, "userId", id, "userName", name, "departmentId", department, "roleCode", role);
    }

    private Map<String, Object> company() {
        // Later reads see changes made by the screens, and company().put in
        // setTheCompanyTypeAndSize reaches what the next screen shows. The returned map is
        // therefore the one the store holds.
        return backend.store.first("company", "companyCode", CODE);
    }

    private static void clickRow(ListView list, int position) {
        // Takes the row view from the adapter instead of the list's children, so the click works
        // whether or not the list has laid that row out; idle lets the click's work finish.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Picks the first choice of the latest list dialog and confirms. */
    private static void pickFirst() {
        // Only the latest AlertDialog is used, so the list dialog must have been opened just
        // before. The row click selects and the positive button confirms.
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        clickRow(choices.getListView(), 0);
        choices.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void ok() {
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
    }

    /** From the caller's member row: the department tree, 研发部, both its members, one removed again. */
    private static void pickLiSi(Activity caller, int memberRow) {
        tap(caller, memberRow);
        OfficePermissionManagerAddAC tree = next(caller, OfficePermissionManagerAddAC.class);
        ListView departments = tree.findViewById(R.id.permission_select_recyclerView);
        // Two rows, the top department and 研发部. Row 1 opens the member picker for 研发部.
        assertEquals(2, departments.getCount());
        departments.getAdapter().getView(1, null, departments).performClick();
        OfficeDepartmentUserSelectAC select = next(tree, OfficeDepartmentUserSelectAC.class);
        idle();
        clickRow(select, R.id.user_department_select_recyclerView, 0);
        clickRow(select, R.id.user_department_select_recyclerView, 1);
        // Selecting both rows of 研发部 counts two people.
        assertEquals("已选择：2人", text(select, R.id.user_department_select_num));

        tap(select, R.id.user_must_select_num2);
        DepartmentUserSelectDetailAC detail = next(select, DepartmentUserSelectDetailAC.class);
        // The second selected person is removed, and ok confirms the removal, which leaves one.
        row(detail, R.id.user_department_select_detail_recyclerView, 1).findViewById(R.id.tv_user_selected_remove).performClick();
        ok();
        assertEquals("已选1人", text(detail, R.id.user_department_select_detail_title));
        tap(detail, R.id.user_department_select_detail_back);
        // The count on select drops to one. The ok below then carries the choice back through tree
        // to the caller, where the callers read 李四.
        back(select, detail);
        assertEquals("已选择：1人", text(select, R.id.user_department_select_num));

        tap(select, R.id.btn_user_department_select_ok);
        back(tree, select);
        back(caller, tree);
    }

    @Test
    public void renameTheCompany() {
        seedCompany();
        EnterpriseFragmentAC home = open(EnterpriseFragmentAC.class);
        tap(home, R.id.home_enterprise_management);
        EnterpriseManagementSetAC management = next(home, EnterpriseManagementSetAC.class);
        idle();
        // The management screen shows the seeded name and the company code.
        assertEquals("小羽科技", text(management, R.id.tv_enterprise_name));
        assertEquals(CODE, text(management, R.id.tv_enterprise_code));

        tap(management, R.id.re_enterprise_name);
        EnterpriseNameAC name = next(management, EnterpriseNameAC.class);
        assertEquals("企业名称", text(name, R.id.enterprise_name_title));
        type(name, R.id.ed_enterprise_name, "小羽智能科技");
        tap(name, R.id.btn_enterprise_name_save);
        // Saving closes the name screen, and the new name is already in the company row.
        assertTrue(name.isFinishing());
        assertEquals("小羽智能科技", company().get("companyName"));
    }

    @Test
    public void setTheCompanyTypeAndSize() {
        seedCompany();
        EnterpriseManagementSetAC management = open(EnterpriseManagementSetAC.class);
        idle();
        assertEquals("未设置", text(management, R.id.tv_enterprise_type));
        tap(management, R.id.re_enterprise_type);
        EnterpriseTypeSetAC typeSet = next(management, EnterpriseTypeSetAC.class);
        tap(typeSet, R.id.btn_right);
        // Saving before a type is chosen is refused with a toast.
        assertEquals("请选择企业类型", toast());

        // The expand-tab view's first child holds the tab buttons. Tab 0 opens the middle list,
        // where row 3 is 教育; it is stored as enterpriseTypeCode 4.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) typeSet.findViewById(R.id.expandtab_view)).getChildAt(0);
        
        tabs.getChildAt(0).performClick();
        clickRow((ListView) typeSet.findViewById(R.id.view_middle_list), 3);
        assertEquals("教育", ((TextView) tabs.getChildAt(0)).getText().toString());
        tap(typeSet, R.id.btn_right);
        assertTrue(typeSet.isFinishing());
        assertEquals("4", company().get("enterpriseTypeCode"));

        // The size column is put in by hand as 0-19人. Picking row 1 on ScenceEnterpriseNumAC later
        // replaces it with 20-99人.
        company().put("employeesTotalNum", "0-19人");
        EnterpriseManagementSetAC again = open(EnterpriseManagementSetAC.class);
        idle();
        assertEquals("教育", text(again, R.id.tv_enterprise_type));

        tap(again, R.id.re_enterprise_num);
        ScenceEnterpriseNumAC size = next(again, ScenceEnterpriseNumAC.class);
        clickRow(size, R.id.recyclerview_num, 1);
        tap(size, R.id.enterprise_num_save);
        assertTrue(size.isFinishing());
        assertEquals("20-99人", company().get("employeesTotalNum"));
    }

    @Test
    public void grantOfficeSuppliesPermissionToPickedMembers() {
        seedCompany();
        EnterpriseFragmentAC home = open(EnterpriseFragmentAC.class);
        tap(home, R.id.home_office_supplies);
        OfficeSuppliesActivity supplies = next(home, OfficeSuppliesActivity.class);
        tap(supplies, R.id.supplies_list_menu);
        // The menu opens a list dialog; its row 1 leads to the permission manager, which starts
        // with its empty view shown.
        clickRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
        OfficePermissionManagerAC manager = next(supplies, OfficePermissionManagerAC.class);
        idle();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.permission_manager_null).getVisibility());
        tap(manager, R.id.permission_manager_add);
        OfficeArticlePermissonAC permission = next(manager, OfficeArticlePermissonAC.class);
        pickLiSi(permission, R.id.permission_manager_add_rl_user);
        assertEquals("李四", text(permission, R.id.permission_manager_add_tv_user_num));
        tap(permission, R.id.permission_manager_add_bun_ok);
        assertEquals("修改成功", toast());
        back(manager, permission);
        View granted = row(manager, R.id.user_manager_recycler_view, 0);
        assertEquals("李四", text(granted, R.id.id_tv));
        // The manager lists the picked member with the permission text 可管理.
        assertEquals("可管理", text(granted, R.id.permission_str));

        // The permission lets 李四 add the company's office supplies; 王五 has none.
        BaseActivity.user_id = "103";
        Intent add = new Intent(RuntimeEnvironment.getApplication(), OfficeSuppliesAddAC.class);
        add.putExtra("placeCode", CODE);
        // Both attempts reuse one intent whose placeCode is the company code. The server refuses
        // 103 with a toast and accepts 102, adding one placeItem row.
        OfficeSuppliesAddAC refused = open(OfficeSuppliesAddAC.class, add);
        type(refused, R.id.ed_supplies_add, "A4纸");
        tap(refused, R.id.supplies_add_post);
        assertEquals("您没有物品管理权限", toast());
        BaseActivity.user_id = "102";
        OfficeSuppliesAddAC allowed = open(OfficeSuppliesAddAC.class, add);
        type(allowed, R.id.ed_supplies_add, "A4纸");
        tap(allowed, R.id.supplies_add_post);
        assertTrue(allowed.isFinishing());
        assertEquals(1, backend.store.table("placeItem").size());
    }

    @Test
    public void addAndDeleteAnAuthorization() {
        seedCompany();
        EnterpriseFragmentAC home = open(EnterpriseFragmentAC.class);
        tap(home, R.id.home_batch_authorization);
        BatchAuthorizationListAC list = next(home, BatchAuthorizationListAC.class);
        idle();
        // The empty view shows while there are no authorizations.
        assertEquals(View.VISIBLE, list.findViewById(R.id.auth_null_fa).getVisibility());

        tap(list, R.id.iv_add);
        BatchAuthorizationAC add = next(list, BatchAuthorizationAC.class);
        pickLiSi(add, R.id.rl_user);
        assertEquals("李四", text(add, R.id.tv_user));
        tap(add, R.id.ly_lock_num);
        // pickFirst takes the company's only lock, D1, shown by its name.
        pickFirst();
        assertEquals("前门锁", text(add, R.id.tv_lock_num));
        tap(add, R.id.bun_ok);
        assertEquals("授权成功", toast());
        // Granting writes a lock row for 102. Deleting the grant later removes both that row and
        // the authorizedLog entry.
        assertEquals(1, backend.store.where("lock", "userId", "102").size());
        back(list, add);
        assertEquals(View.GONE, list.findViewById(R.id.auth_null_fa).getVisibility());

        clickRow(list, R.id.batch_recyclerView, 0);
        BatchAuthorizationDetailAC detail = next(list, BatchAuthorizationDetailAC.class);
        // The detail names 101 as the granter and 李四 as the member, with 成员 permission and no time
        // limit.
        assertEquals("张三", text(detail, R.id.batch_detail_name));
        assertEquals("李四", text(detail, R.id.batch_detail_member));
        assertEquals("前门锁", text(detail, R.id.batch_detail_device));
        assertEquals("成员", text(detail, R.id.batch_detail_per));
        assertEquals("无限制", text(detail, R.id.batch_detail_limit));
        tap(detail, R.id.tv_delete_batch);
        ok();
        assertEquals("删除成功", toast());
        assertTrue(backend.store.table("authorizedLog").isEmpty());
        assertTrue(backend.store.where("lock", "userId", "102").isEmpty());
        back(list, detail);
        assertEquals(View.VISIBLE, list.findViewById(R.id.auth_null_fa).getVisibility());
    }

    @Test
    public void addApplyForAndHandOutOfficeSupplies() {
        seedCompany();
        EnterpriseFragmentAC home = open(EnterpriseFragmentAC.class);
        tap(home, R.id.home_office_supplies);
        OfficeSuppliesActivity supplies = next(home, OfficeSuppliesActivity.class);
        idle();
        tap(supplies, R.id.supplies_list_add);
        OfficeSuppliesAddAC add = next(supplies, OfficeSuppliesAddAC.class);
        type(add, R.id.ed_supplies_add, "签字笔");
        type(add, R.id.ed_supplies_unit, "支");
        tap(add, R.id.tv_supplies_type_ll);
        FamilyCommonType types = next(add, FamilyCommonType.class);
        clickRow(types, R.id.article_type_recycler_view, 0);
        // Row 0 of the type list is 美妆护肤, shown back on the add screen.
        back(add, types);
        assertEquals("美妆护肤", text(add, R.id.tv_supplies_type));
        // The place is written to the store before SuppliesLocAc opens, so its list offers 仓库
        // first.
        row("device_location", "deviceCode", "D1", "location_name", "仓库");
        tap(add, R.id.tv_supplies_loc_ll);
        SuppliesLocAc places = next(add, SuppliesLocAc.class);
        clickRow(places, R.id.article_loc_recycler_view, 0);
        back(add, places);
        assertEquals("仓库", text(add, R.id.tv_supplies_loc));
        tap(add, R.id.tv_supplies_num_add);
        // Two taps on the add button raise the count to 3, which the detail shows as 3支 with the
        // unit typed above.
        tap(add, R.id.tv_supplies_num_add);
        tap(add, R.id.supplies_add_post);
        assertTrue(add.isFinishing());

        // Reopening with the first screen's intent reloads the list from the store.
        OfficeSuppliesActivity reloaded = open(OfficeSuppliesActivity.class, supplies.getIntent());
        idle();
        clickRow(reloaded, R.id.supplies_list_recycler_view, 0);
        OfficeSuppliesDetailAC detail = next(reloaded, OfficeSuppliesDetailAC.class);
        idle();
        assertEquals("签字笔", text(detail, R.id.supplies_detail_txt));
        assertEquals("3支", text(detail, R.id.tv_supplies_num_detail));
        assertEquals("美妆护肤", text(detail, R.id.supplies_detail_type));
        assertEquals("仓库", text(detail, R.id.supplies_detail_location));
        tap(reloaded, R.id.supplies_list_search);
        // Search only needs to open from the list.
        next(reloaded, Search_AC.class);

        // 李四 applies for two; 张三, the administrator, agrees and the stock falls to one.
        BaseActivity.user_id = "102";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuppliesApplyMasterAC.class);
        intent.putExtra("placeCode", CODE);
        SuppliesApplyMasterAC apply = open(SuppliesApplyMasterAC.class, intent);
        tap(apply, R.id.btn_apply_post);
        // Posting with nothing chosen is refused with a toast.
        assertEquals("请选择申领物品", toast());
        tap(apply, R.id.apply_master_add);
        pickFirst();
        clickRow(apply, R.id.selects_recyclerView, 0);
        ((EditText) dialog().findViewById(R.id.confirm_dialog_input)).setText("2");
        ok();
        tap(apply, R.id.btn_apply_post);
        assertEquals("申领已提交", toast());

        // Back as 101, tab rb3 shows one request awaiting approval. Agreeing brings the count to 0
        // and the stock from 3 to 1.
        BaseActivity.user_id = "101";
        SuppliesApplyMasterAC approve = open(SuppliesApplyMasterAC.class, intent);
        tap(approve, R.id.rb3);
        assertEquals("待审批：1", text(approve, R.id.apply_master_num));
        row(approve, R.id.re_approve, 0).findViewById(R.id.tv_apply_agree).performClick();
        idle();
        assertEquals("待审批：0", text(approve, R.id.apply_master_num));
        assertEquals(1, backend.store.first("placeItem", "content", "签字笔").get("num"));
    }

    @Test
    public void changeTheCompanyContact() {
        seedCompany();
        EnterpriseManagementSetAC management = open(EnterpriseManagementSetAC.class);
        idle();
        tap(management, R.id.tv_enterprise_phone_modify);
        EnterprisePhoneAC phone = next(management, EnterprisePhoneAC.class);
        type(phone, R.id.tv_enterprise_name, "张三");
        // A seven-digit phone is refused with a toast; the full number is then saved as
        // contactsPhone.
        type(phone, R.id.tv_enterprise_phone, "1380000");
        tap(phone, R.id.btn_admin_register);
        assertEquals("请输入正确的手机号", toast());
        type(phone, R.id.tv_enterprise_phone, "13800000101");
        tap(phone, R.id.btn_admin_register);
        assertEquals("修改成功", toast());
        assertEquals("13800000101", company().get("contactsPhone"));
        EnterpriseManagementSetAC again = open(EnterpriseManagementSetAC.class);
        idle();
        // The contact name typed earlier shows on a freshly opened management screen.
        assertEquals("张三", text(again, R.id.tv_enterprise_username));
    }

    @Test
    public void addAMemberToADepartment() {
        seedCompany();
        // User 104 exists but is not yet a member. 13800000105 has no user row, which is why the
        // first add is refused with 该手机号未注册.
        row("user", "userId", "104", "mobilePhone", "13800000104", "password", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchAuthorizationAC.class);
        intent.putExtra("code", CODE);
        BatchAuthorizationAC batch = open(BatchAuthorizationAC.class, intent);
        tap(batch, R.id.rl_user);
        OfficePermissionManagerAddAC tree = next(batch, OfficePermissionManagerAddAC.class);
        tap(tree, R.id.permission_family_add);
        MembersAddAC add = next(tree, MembersAddAC.class);
        type(add, R.id.ed_members_add_name, "赵六");
        type(add, R.id.ed_members_add_phone, "13800000105");
        tap(add, R.id.ll_members_add_department);
        // Row 1 of the department dialog is 研发部.
        clickRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
        assertEquals("研发部", text(add, R.id.tv_members_add_department));
        tap(add, R.id.btn_members_add);
        assertEquals("该手机号未注册", toast());
        type(add, R.id.ed_members_add_phone, "13800000104");
        tap(add, R.id.btn_members_add);
        assertEquals("添加成功", toast());
        back(tree, add);
        ListView departments = tree.findViewById(R.id.permission_select_recyclerView);
        View dev = departments.getAdapter().getView(1, null, departments);
        // After the add, 研发部 counts three members, none of them selected: 0/3人.
        assertEquals("0/3人", text(dev, R.id.tree_node_num));
    }

    @Test
    public void moveAMemberToAnotherDepartment() {
        seedCompany();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseContactAC.class);
        intent.putExtra("code", CODE);
        // The phone extra names the member to move, 102. Row 0 of the list is the top department,
        // confirmed through ok.
        intent.putExtra("phone", "13800000102");
        EnterpriseContactAC contact = open(EnterpriseContactAC.class, intent);
        idle();
        ListView departments = contact.findViewById(R.id.enterprise_contact_list);
        departments.getAdapter().getView(0, null, departments).performClick();
        ok();
        assertEquals("移动成功", toast());
        assertTrue(contact.isFinishing());
        // The member's departmentId now equals the top department's id.
        assertEquals(top, backend.store.first("companyMember", "userId", "102").get("departmentId"));
    }

    @Test
    public void refusedInputsChangeNothing() {
        seedCompany();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseNameAC.class);
        intent.putExtra(EnterpriseNameAC.ENTERPRISE_NAME, "小羽科技");
        intent.putExtra(EnterpriseNameAC.ENTERPRISE_CODE, CODE);
        EnterpriseNameAC name = open(EnterpriseNameAC.class, intent);
        // An empty name fails the 1-to-64-character check with a toast.
        type(name, R.id.ed_enterprise_name, "");
        tap(name, R.id.btn_enterprise_name_save);
        assertEquals("企业场所名称长度为1-64个字", toast());

        // A member who does not administer the company is refused by the server.
        BaseActivity.user_id = "102";
        type(name, R.id.ed_enterprise_name, "别的名字");
        tap(name, R.id.btn_enterprise_name_save);
        assertEquals("您没有该操作的权限", toast());
        // The server's refusal leaves the screen open and the stored name unchanged.
        assertFalse(name.isFinishing());
        assertEquals("小羽科技", company().get("companyName"));

        Intent batch = new Intent(RuntimeEnvironment.getApplication(), BatchAuthorizationAC.class);
        batch.putExtra("code", CODE);
        BatchAuthorizationAC add = open(BatchAuthorizationAC.class, batch);
        // With no member picked, saving is refused and no authorizedLog row is written.
        tap(add, R.id.bun_ok);
        assertEquals("请选择成员", toast());
        assertTrue(backend.store.table("authorizedLog").isEmpty());
    }

    // --- a company made through the app's screens, from registration on

    private static final String LOCK = "C1:02:03:04:05:06";

    /** Creates 小羽科技 through ScenceCreateAC's company choice, the signed-in user (张三) its administrator; its code. */
    static String createCompany() {
        // The intent carries from_me true. The company choice is a tab on the screen, filled with
        // a name, a contact, type row 0 and size row 0 before posting.
        ScenceCreateAC create = open(ScenceCreateAC.class, new Intent(RuntimeEnvironment.getApplication(), ScenceCreateAC.class).putExtra("from_me", true));
        tap(create, R.id.rl_scence_enterprise);
        type(create, R.id.ed_enterprise_name, "小羽科技");
        type(create, R.id.ed_user_name, "张三");
        tap(create, R.id.ll_enterprise_type);
        clickRow(((android.support.v7.app.AlertDialog) dialog()).getListView(), 0);
        tap(create, R.id.ll_enterprise_num);
        ScenceEnterpriseNumAC size = next(create, ScenceEnterpriseNumAC.class);
        clickRow(size, R.id.recyclerview_num, 0);
        back(create, size);
        tap(create, R.id.btn_enterprise_post);
        assertEquals("创建成功", toast());
        // The method is static and has no instance backend, so it reads the shared BackendStub.
        // The newest company row is the one just created.
        List<Map<String, Object>> companies = BackendStub.shared().store.table("company");
        return (String) companies.get(companies.size() - 1).get("companyCode");
    }

    /** Binds the lock to the signed-in user the way the pairing's last screen (LockSettingAC) does. */
    static void bindLock() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockSettingAC.class);
        // Only deviceCode and model_name are given on the intent; no pairing screen or link takes
        // part.
        tap(open(LockSettingAC.class, intent.putExtra("deviceCode", LOCK).putExtra("model_name", "Y06")), R.id.btn_lock_setting_post);
    }

    /** The home's first lock, opened by a tap on it. */
    static LockInformationAC openLock(Activity home) {
        // Depends on the home screen listing at least one lock.
        clickRow(home, R.id.home_lock_list, 0);
        return next(home, LockInformationAC.class);
    }

    @Test
    public void creatingACompanyMakesACompanyAccount() {
        register("13900000001");
        signIn("13900000001", HomeFragmentAC.class);
        createCompany();
        // After creating a company, signing in again lands on EnterpriseFragmentAC instead of
        // HomeFragmentAC.
        signIn("13900000001", EnterpriseFragmentAC.class);
    }

    @Test
    public void theCompanyHomePairsALockAndOpensIt() {
        String secret = "00112233445566778899AABBCCDDEEFF102132435465768798A9BACBDCEDFE0F";
        register("13900000001");
        String code = createCompany();
        EnterpriseFragmentAC home = signIn("13900000001", EnterpriseFragmentAC.class);
        // The device row and LockStub are set up after signing in. clean drops any earlier link so
        // the scan starts fresh.
        row("device", "device_code", LOCK, "secret", secret, "model_name", "Y03B", "logo", "default");
        LockStub.install(LOCK, secret);
        BluetoothLeDeviceA.getInstance(RuntimeEnvironment.getApplication()).clean();
        tap(home, R.id.home_ble_pair);
        BlueToothPairAC scan = next(home, BlueToothPairAC.class);
        idle();
        clickRow(scan, R.id.device_recyclerView, 0);
        BlePairingAC pairing = next(scan, BlePairingAC.class);
        later(1);
        tap(pairing, R.id.btn_ble_pairing_next);
        tap(next(pairing, LockSettingAC.class), R.id.btn_lock_setting_post);

        LockInformationAC lock = openLock(open(EnterpriseFragmentAC.class));
        // The opened lock carries its scan number as lock_name and the new company's code.
        assertEquals("YQ060504", lock.getIntent().getStringExtra("lock_name"));
        assertEquals(code, lock.getIntent().getStringExtra("code"));
    }

    @Test
    public void aBatchAuthorizationGivesTheMemberTheCompanysLock() {
        register("13900000001");
        String code = createCompany();
        bindLock();
        register("13900000002");
        // The second user joins by entering the company code, confirming, and giving the name 李四.
        EnterpriseCodeAC byCode = open(EnterpriseCodeAC.class);
        type(byCode, R.id.ed_enterprise_code, code);
        tap(byCode, R.id.btn_next);
        ok();
        JoinEnterpriseAC join = next(byCode, JoinEnterpriseAC.class);
        type(join, R.id.ed_join_name, "李四");
        tap(join, R.id.btn_join);

        EnterpriseFragmentAC home = signIn("13900000001", EnterpriseFragmentAC.class);
        tap(home, R.id.home_batch_authorization);
        BatchAuthorizationListAC list = next(home, BatchAuthorizationListAC.class);
        tap(list, R.id.iv_add);
        BatchAuthorizationAC add = next(list, BatchAuthorizationAC.class);
        tap(add, R.id.rl_user);
        OfficePermissionManagerAddAC tree = next(add, OfficePermissionManagerAddAC.class);
        ListView departments = tree.findViewById(R.id.permission_select_recyclerView);
        // No departments were made, so row 0 of the tree leads to the company's members. Row 1 of
        // that member list is picked.
        departments.getAdapter().getView(0, null, departments).performClick();
        OfficeDepartmentUserSelectAC select = next(tree, OfficeDepartmentUserSelectAC.class);
        idle();
        clickRow(select, R.id.user_department_select_recyclerView, 1);
        tap(select, R.id.btn_user_department_select_ok);
        back(tree, select);
        back(add, tree);
        tap(add, R.id.ly_lock_num);
        pickFirst();
        assertEquals("YQ060504", text(add, R.id.tv_lock_num));
        tap(add, R.id.bun_ok);
        assertEquals("授权成功", toast());

        // Signed in as the second user, the company lock's member list shows the grant as 无限制.
        LockInformationAC lock = openLock(signIn("13900000002", EnterpriseFragmentAC.class));
        tap(lock, R.id.ll_mem);
        UserManagerAC users = next(lock, UserManagerAC.class);
        idle();
        View own = row(users, R.id.user_manager_recycler_view, 0);
        assertEquals("无限制", text(own, R.id.line_one));
    }

    @Test
    public void aCompanysDetailsLeadToMovingAMemberToADepartment() {
        register("13900000001");
        String code = createCompany();
        // Departments are written straight into the store after the company was created through
        // the screens.
        Object top = row("department", "companyCode", code, "department_name", "小羽科技", "p_code", 0).get("id");
        Object dev = row("department", "companyCode", code, "department_name", "研发部", "p_code", top).get("id");
        EnterpriseFragmentAC home = signIn("13900000001", EnterpriseFragmentAC.class);
        tap(home, R.id.enterprise_scence);
        ScenceManagerAC2 places = next(home, ScenceManagerAC2.class);
        clickRow(places, R.id.recyclerview_scence, 0);
        EnterpriseDetailAC detail = next(places, EnterpriseDetailAC.class);
        // The new company counts only its creator, 1人.
        assertEquals("1人", text(detail, R.id.tv_scence_detail_num));
        clickRow(detail, R.id.scence_detail_recyclerView, 0);
        EmployeeInformationAC2 member = next(detail, EmployeeInformationAC2.class);
        assertEquals("移动部门", text(member, R.id.tv_member_info_move));
        tap(member, R.id.tv_member_info_move);
        EnterpriseContactAC contact = next(member, EnterpriseContactAC.class);
        ListView departments = contact.findViewById(R.id.enterprise_contact_list);
        departments.getAdapter().getView(1, null, departments).performClick();
        ok();
        assertEquals("移动成功", toast());
        // The creator's single companyMember row for this code now points at 研发部.
        assertEquals(dev, backend.store.first("companyMember", "companyCode", code).get("departmentId"));
    }

    @Test
    public void anOfficeSupplyIsKeptInAStoragePlaceOfTheCompanysLock() {
        register("13900000001");
        createCompany();
        bindLock();
        EnterpriseFragmentAC home = signIn("13900000001", EnterpriseFragmentAC.class);
        LockInformationAC lock = openLock(home);
        tap(lock, R.id.ll_seat);
        tap(next(lock, ArticleLocAC.class), R.id.article_loc_add);
        ((EditText) dialog().findViewById(R.id.confirm_dialog_input)).setText("仓库");
        ok();

        tap(home, R.id.home_office_supplies);
        OfficeSuppliesActivity supplies = next(home, OfficeSuppliesActivity.class);
        tap(supplies, R.id.supplies_list_add);
        OfficeSuppliesAddAC add = next(supplies, OfficeSuppliesAddAC.class);
        tap(add, R.id.tv_supplies_loc_ll);
        SuppliesLocAc storage = next(add, SuppliesLocAc.class);
        clickRow(storage, R.id.article_loc_recycler_view, 0);
        back(add, storage);
        assertEquals("仓库", text(add, R.id.tv_supplies_loc));
    }

    @Test
    public void takeOfficeSuppliesOutByVoice() {
        seedCompany();
        // Recording permission is granted before IatDemo opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Object shelf = row("device_location", "deviceCode", "D1", "location_name", "仓库").get("id");
        // Ten of the item in stock, kept at the place 仓库.
        row("placeItem", "placeCode", CODE, "content", "签字笔", "num", 10, "add_time", "2026-12-01 10:00:00", "location_id", shelf);
        EnterpriseFragmentAC home = open(EnterpriseFragmentAC.class);
        tap(home, R.id.home_office_supplies);
        OfficeSuppliesActivity supplies = next(home, OfficeSuppliesActivity.class);
        tap(supplies, R.id.supplies_list_voice);
        IatDemo voice = next(supplies, IatDemo.class);
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("取签字笔")));
        // Results are handed to onResults in the same Bundle key a SpeechRecognizer uses. 取签字笔
        // finds the item and shows its place.
        voice.onResults(heard);
        assertEquals("位置：仓库", text(row(voice, R.id.iat_article_rv, 0), R.id.item_normal_article_location));
        clickRow(voice, R.id.iat_article_rv, 0);
        // Taking 3 of the 10 leaves 7 in the row.
        type(voice, R.id.iat_num_text2, "3");
        tap(voice, R.id.iat_btn);
        assertEquals("保存成功", toast());
        assertEquals(7, backend.store.first("placeItem", "content", "签字笔").get("num"));
    }

    @Test
    public void saveAnOfficeSupplyWithItsPictureThenDeleteIt() {
        seedCompany();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EnterpriseFragmentAC home = open(EnterpriseFragmentAC.class);
        tap(home, R.id.home_office_supplies);
        OfficeSuppliesActivity supplies = next(home, OfficeSuppliesActivity.class);
        tap(supplies, R.id.supplies_list_add);
        OfficeSuppliesAddAC add = next(supplies, OfficeSuppliesAddAC.class);
        tap(add, R.id.iv_supplies_add);
        ScanAndTakePicAC camera = next(add, ScanAndTakePicAC.class);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // An 8x8 bitmap compressed as JPEG at quality 90 gives savePhoto a real JPEG to keep as
        // the picture.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        camera.savePhoto(photo.toByteArray());
        back(add, camera);
        type(add, R.id.ed_supplies_add, "订书机");
        tap(add, R.id.supplies_add_post);
        Map<String, Object> stapler = backend.store.first("placeItem", "content", "订书机");
        // The picture is stored in the row as a base64 JPEG data URL.
        assertTrue(String.valueOf(stapler.get("image_url")).startsWith("data:image/jpeg;base64,"));

        OfficeSuppliesActivity reloaded = open(OfficeSuppliesActivity.class, supplies.getIntent());
        clickRow(reloaded, R.id.supplies_list_recycler_view, 0);
        OfficeSuppliesDetailAC detail = next(reloaded, OfficeSuppliesDetailAC.class);
        idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.supplies_detail_img).getVisibility());
        tap(detail, R.id.tv_supplies_detail_edit);
        OfficeSuppliesAddAC edit = next(detail, OfficeSuppliesAddAC.class);
        // Removing the picture on the edit screen and saving empties image_url. The row map read
        // earlier shows it without a new lookup.
        tap(edit, R.id.iv_supplies_del);
        tap(edit, R.id.supplies_add_post);
        assertEquals("", stapler.get("image_url"));
    }
}
