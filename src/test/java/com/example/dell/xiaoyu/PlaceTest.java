/*
 * Robolectric tests for places, which the backend stores as family and family_member rows. They
 * cover creating a place, finding it by name and by number, asking to join, and the owner's detail
 * and member screens. Accounts are switched by registering again or by setting the static
 * BaseActivity.user_id, so owner and joiner share one backend store within a test. createPlace
 * makes a place through its create screen and returns the newest family row's code, which the
 * tests search for or pass as an extra.
 */
package com.example.dell.xiaoyu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.scence.EmployeeInformationAC2;
import com.example.dell.xiaoyu.ui.Activity.scence.EmployeeLockAC2;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceCJAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceCodeSearchAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceCreateAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceDetailAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceJoinAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceJoinReqAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceManagerAC2;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceSearchAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Places: create one, find it by name and by number and ask to join, its details and members. */
public class PlaceTest extends AppTest {

    @Test
    public void createPlaceFromHomeAndSeeItListed() {
        HomeFragmentAC home = register("13800000001");
        tap(home, R.id.home_scence);
        ScenceManagerAC2 manager = next(home, ScenceManagerAC2.class);
        // The join button opens a chooser, whose create row opens the create form.
        tap(manager, R.id.scence_manager_join);
        ScenceCJAC chooser = next(manager, ScenceCJAC.class);
        tap(chooser, R.id.rl_create);
        ScenceCreateAC create = next(chooser, ScenceCreateAC.class);
        type(create, R.id.ed_scence_name, "我的家");
        tap(create, R.id.btn_scence_post);
        assertEquals("创建成功", toast());
        assertTrue(create.isFinishing());

        // Results are passed back by hand. The chooser finishes on RESULT_OK from the create
        // screen, and the manager then shows the new place after idle().
        shadowOf(chooser).receiveResult(new Intent(chooser, ScenceCreateAC.class), Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        shadowOf(manager).receiveResult(new Intent(manager, ScenceCJAC.class), Activity.RESULT_OK, null);
        idle();
        // The creator sees the place as the first row with the admin tag, and exactly one family
        // row exists.
        View row = row(manager, R.id.recyclerview_scence, 0);
        assertEquals("我的家", text(row, R.id.item_scence_name));
        assertEquals("管理员", text(row, R.id.item_scence_tag));
        assertEquals(1, backend.store.table("family").size());
    }

    @Test
    public void findPlaceByNameAndByNumberAndAskToJoin() {
        // One account creates the place, then a second account registers and becomes the current
        // user.
        register("13800000001");
        String code = createPlace("我的家");
        register("13800000002");

        ScenceJoinAC join = open(ScenceJoinAC.class);
        tap(join, R.id.rl_join_by_name);
        ScenceSearchAC search = next(join, ScenceSearchAC.class);
        ((SearchView) search.findViewById(R.id.scence_search_searchView)).setQuery("家", true);
        idle();
        clickRow(search, R.id.scence_search_recyclerView, 0);
        ScenceJoinReqAC request = next(search, ScenceJoinReqAC.class);
        assertEquals("我的家", text(request, R.id.tv_join_req_name));
        tap(request, R.id.btn_join_req);
        assertEquals("申请已发送", toast());
        // The request adds a member row at index 1 with role_code 2 and the joiner's phone, after
        // the creator's row at index 0.
        assertEquals(2, backend.store.where("family_member", "family_code", code).get(1).get("role_code"));
        assertEquals("13800000002", backend.store.where("family_member", "family_code", code).get(1).get("mobile_phone"));

        // Asking again by number reaches the same request screen but is refused, and the member
        // count stays at two.
        tap(join, R.id.rl_join_by_code);
        ScenceCodeSearchAC byCode = next(join, ScenceCodeSearchAC.class);
        type(byCode, R.id.ed_scence_code, code);
        tap(byCode, R.id.btn_scence_code_post);
        ScenceJoinReqAC again = next(byCode, ScenceJoinReqAC.class);
        assertEquals(code, text(again, R.id.tv_join_req_code));
        tap(again, R.id.btn_join_req);
        assertEquals("您已是该场所成员", toast());
        assertEquals(2, backend.store.where("family_member", "family_code", code).size());
    }

    @Test
    public void openDetailsThenRenameAndRemoveMember() {
        register("13800000001");
        // The owner's id is kept so the test can switch back after the second account joins.
        String owner = BaseActivity.user_id;
        String code = createPlace("我的家");
        register("13800000002");
        // A lock row owned by the joiner is inserted, and the member page is expected to count and
        // list it.
        row("lock", "userId", BaseActivity.user_id, "device_code", "c1:02:03:04:05:06", "device_name", "前门");
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), ScenceJoinReqAC.class);
        ask.putExtra("cpCode", code);
        tap(open(ScenceJoinReqAC.class, ask), R.id.btn_join_req);
        // Restoring the owner's id makes the screens that follow act as the owner without signing
        // in again.
        BaseActivity.user_id = owner;

        ScenceManagerAC2 manager = open(ScenceManagerAC2.class);
        idle();
        clickRow(manager, R.id.recyclerview_scence, 0);
        ScenceDetailAC detail = next(manager, ScenceDetailAC.class);
        idle();
        assertEquals(code, text(detail, R.id.tv_scence_detail_code));
        // The detail shows two members and zero locations.
        assertEquals("2人", text(detail, R.id.tv_scence_detail_num));
        assertEquals("0个", text(detail, R.id.tv_scence_detail_location));

        // Row 1 is the joiner. The phone 13800000002 is shown as 138****0002, with the first three
        // and last four digits kept and the middle four hidden.
        clickRow(detail, R.id.scence_detail_recyclerView, 1);
        EmployeeInformationAC2 member = next(detail, EmployeeInformationAC2.class);
        assertEquals("138****0002", text(member, R.id.tv_member_info_master_phone));
        assertEquals("成员", text(member, R.id.member_info_tag));
        assertEquals("1台", text(member, R.id.tv_member_info_lock_num));
        tap(member, R.id.re_member_info_lock_num);
        ListView locks = next(member, EmployeeLockAC2.class).findViewById(R.id.employee_lock_list);
        assertEquals("前门", locks.getAdapter().getItem(0));
        // Renaming through the input dialog updates both the member screen and the member row's
        // true_name.
        tap(member, R.id.ll_member_info_update_name);
        Dialog name = dialog();
        ((EditText) name.findViewById(R.id.confirm_dialog_input)).setText("小王");
        name.findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        assertEquals("小王", text(member, R.id.tv_member_info_master_name));
        assertEquals("小王", backend.store.where("family_member", "family_code", code).get(1).get("true_name"));

        // Deleting after confirming shows a toast, finishes the member screen and leaves only the
        // creator's row.
        tap(member, R.id.tv_member_info_delete_user);
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertTrue(member.isFinishing());
        assertEquals(1, backend.store.where("family_member", "family_code", code).size());
    }

    @Test
    public void unknownPlaceNumberIsRefused() {
        register("13800000001");
        ScenceCodeSearchAC byCode = open(ScenceCodeSearchAC.class);
        // The post button starts disabled. A six-digit number that matches no place is refused
        // with a toast and starts nothing.
        assertTrue(!byCode.findViewById(R.id.btn_scence_code_post).isEnabled());
        type(byCode, R.id.ed_scence_code, "999999");
        tap(byCode, R.id.btn_scence_code_post);
        assertEquals("场所编号无效，请检查后重试", toast());
        assertEquals(null, shadowOf(byCode).getNextStartedActivity());
    }

    /** Creates a universal place through the create screen; returns its code. */
    private String createPlace(String name) {
        // The create screen is opened with from_me set to true. The code is read from the last
        // family row, so the new place must be the one appended last.
        ScenceCreateAC create = open(ScenceCreateAC.class, new Intent(RuntimeEnvironment.getApplication(), ScenceCreateAC.class).putExtra("from_me", true));
        type(create, R.id.ed_scence_name, name);
        tap(create, R.id.btn_scence_post);
        List<Map<String, Object>> places = backend.store.table("family");
        return (String) places.get(places.size() - 1).get("family_code");
    }
}
