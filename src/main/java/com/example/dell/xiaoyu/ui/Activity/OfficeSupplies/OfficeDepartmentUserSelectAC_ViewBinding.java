/*
 * Looks up the selection screen's views inside a source view by layout id, stores them in the
 * target activity's fields, and wires six of them to the target's onViewClicked through debouncing
 * click listeners. The constructor does all the binding at once and must run on the UI thread. If
 * an id is missing or a view has the wrong type, the Utils lookups throw rather than leave a field
 * null. Each clickable view is also kept in a private field so unbind can later detach its
 * listener. After unbind the binding is spent, and a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * T lets the same binding serve the activity or any subclass of it, because only its fields and
 * onViewClicked are touched.
 */
public class OfficeDepartmentUserSelectAC_ViewBinding<T extends OfficeDepartmentUserSelectAC> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * Each of these view fields holds one clicked view only so unbind can remove its listener. They
   * are not read anywhere else in this class.
   */
  private View view2131756140;

  private View view2131755432;

  private View view2131755435;

  private View view2131755447;

  private View view2131755440;

  private View view2131755438;

  @UiThread
  public OfficeDepartmentUserSelectAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is only used to build the error message if the id is absent or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.user_department_select_back, "field 'userDepartmentSelectBack' and method 'onViewClicked'");
    target.userDepartmentSelectBack = Utils.castView(view, R.id.user_department_select_back, "field 'userDepartmentSelectBack'", ImageButton.class);
    view2131755432 = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debouncing listener,
    // until its posted re-enable runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, so the activity must tell the views apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_department_select_search, "field 'userDepartmentSelectSearch' and method 'onViewClicked'");
    target.userDepartmentSelectSearch = Utils.castView(view, R.id.user_department_select_search, "field 'userDepartmentSelectSearch'", RelativeLayout.class);
    view2131755435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_department_select_title, "field 'userDepartmentSelectTitle' and method 'onViewClicked'");
    target.userDepartmentSelectTitle = Utils.castView(view, R.id.user_department_select_title, "field 'userDepartmentSelectTitle'", TextView.class);
    view2131755440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the combined find-and-cast call and keep no private
    // reference, since unbind has no listener to remove from them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_department_select_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_department_select_ok, "field 'btnUserDepartmentSelectOk' and method 'onViewClicked'");
    target.btnUserDepartmentSelectOk = Utils.castView(view, R.id.btn_user_department_select_ok, "field 'btnUserDepartmentSelectOk'", Button.class);
    view2131755438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userDepartmentSelectNullFa = Utils.findRequiredViewAsType(source, R.id.user_department_select_null_fa, "field 'userDepartmentSelectNullFa'", LinearLayout.class);
    target.userDepartmentSelectNum = Utils.findRequiredViewAsType(source, R.id.user_department_select_num, "field 'userDepartmentSelectNum'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.user_department_select_searchView, "field 'searchView'", SearchView.class);
    target.userDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.user_department_title, "field 'userDepartmentTitle'", TextView.class);
    target.noResultKey = Utils.findRequiredViewAsType(source, R.id.department_search_no_result_key, "field 'noResultKey'", TextView.class);
    target.noResultTv = Utils.findRequiredViewAsType(source, R.id.department_search_no_result_tv, "field 'noResultTv'", LinearLayout.class);
    target.searchTag = Utils.findRequiredViewAsType(source, R.id.user_department_search_tag, "field 'searchTag'", TextView.class);
    // The field userFamilySelectNum2 is bound to id user_must_select_num2, so renaming either side
    // means changing this lookup and the matching unbind line together.
    view = Utils.findRequiredView(source, R.id.user_must_select_num2, "field 'userFamilySelectNum2' and method 'onViewClicked'");
    target.userFamilySelectNum2 = Utils.castView(view, R.id.user_must_select_num2, "field 'userFamilySelectNum2'", TextView.class);
    view2131755447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.departmentTitleLl = Utils.findRequiredViewAsType(source, R.id.department_title_ll, "field 'departmentTitleLl'", LinearLayout.class);
    // Assigned as a plain View with no cast, so the target field's declared type cannot be
    // narrower than View.
    target.departmentTitleLl2 = Utils.findRequiredView(source, R.id.department_title_ll2, "field 'departmentTitleLl2'");
    target.llDepartmentSelect1 = Utils.findRequiredViewAsType(source, R.id.ll_department_select1, "field 'llDepartmentSelect1'", LinearLayout.class);
    target.llDepartmentSelect2 = Utils.findRequiredViewAsType(source, R.id.ll_department_select2, "field 'llDepartmentSelect2'", LinearLayout.class);
    target.permissionSelectNum = Utils.findRequiredViewAsType(source, R.id.permission_select_num, "field 'permissionSelectNum'", TextView.class);
    // user_department_add has no target field; its only reference is view2131756140, kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.user_department_add, "method 'onViewClicked'");
    view2131756140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing later on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected even while the activity object lives on.
    target.userDepartmentSelectBack = null;
    target.userDepartmentSelectSearch = null;
    target.userDepartmentSelectTitle = null;
    target.recyclerView = null;
    target.btnUserDepartmentSelectOk = null;
    target.userDepartmentSelectNullFa = null;
    target.userDepartmentSelectNum = null;
    target.searchView = null;
    target.userDepartmentTitle = null;
    target.noResultKey = null;
    target.noResultTv = null;
    target.searchTag = null;
    target.userFamilySelectNum2 = null;
    target.departmentTitleLl = null;
    target.departmentTitleLl2 = null;
    target.llDepartmentSelect1 = null;
    target.llDepartmentSelect2 = null;
    target.permissionSelectNum = null;

    // Each listener is an anonymous class that captured target, so the listener is removed as well
    // as the stored view reference.
    view2131755432.setOnClickListener(null);
    view2131755432 = null;
    view2131755435.setOnClickListener(null);
    view2131755435 = null;
    view2131755440.setOnClickListener(null);
    view2131755440 = null;
    view2131755438.setOnClickListener(null);
    view2131755438 = null;
    view2131755447.setOnClickListener(null);
    view2131755447 = null;
    view2131756140.setOnClickListener(null);
    view2131756140 = null;

    // Set last so that any later unbind call hits the check above.
    this.target = null;
  }
}
