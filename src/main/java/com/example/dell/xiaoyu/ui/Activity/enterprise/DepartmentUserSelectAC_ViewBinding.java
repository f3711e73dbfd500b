/*
 * Connects a DepartmentUserSelectAC screen to its layout: the constructor looks up fifteen views
 * by resource id in source, stores them in the target's fields, and sends clicks on six of those
 * views to the target's single onViewClicked method. Each lookup fails at once with the quoted
 * description if the id is missing or the view has the wrong type, so the layout must contain
 * every id listed here. unbind reverses this work and may run only once per constructor call.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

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

public class DepartmentUserSelectAC_ViewBinding<T extends DepartmentUserSelectAC> implements Unbinder {
  protected T target;

  /**
   * The six clickable views are kept in these fields only so that unbind can remove their
   * listeners later.
   */
  private View backClickView;

  private View searchClickView;

  private View titleClickView;

  private View okClickView;

  private View num2ClickView;

  private View addClickView;

  /**
   * Must run on the UI thread with a source view that already holds the inflated layout.
   */
  @UiThread
  public DepartmentUserSelectAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.user_department_select_back, "field 'userDepartmentSelectBack' and method 'onViewClicked'");
    target.userDepartmentSelectBack = Utils.castView(view, R.id.user_department_select_back, "field 'userDepartmentSelectBack'", ImageButton.class);
    backClickView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the next frame,
    // then passes the view to onViewClicked, which has to tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_department_select_search, "field 'userDepartmentSelectSearch' and method 'onViewClicked'");
    target.userDepartmentSelectSearch = Utils.castView(view, R.id.user_department_select_search, "field 'userDepartmentSelectSearch'", RelativeLayout.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_department_select_title, "field 'userDepartmentSelectTitle' and method 'onViewClicked'");
    target.userDepartmentSelectTitle = Utils.castView(view, R.id.user_department_select_title, "field 'userDepartmentSelectTitle'", TextView.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // View lookups without a click handler use findRequiredViewAsType, which does the lookup and
    // the type check in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_department_select_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_department_select_ok, "field 'btnUserDepartmentSelectOk' and method 'onViewClicked'");
    target.btnUserDepartmentSelectOk = Utils.castView(view, R.id.btn_user_department_select_ok, "field 'btnUserDepartmentSelectOk'", Button.class);
    okClickView = view;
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
    // The resource id user_must_select_num2 feeds the field userFamilySelectNum2, so a search by
    // id will not match the field name.
    view = Utils.findRequiredView(source, R.id.user_must_select_num2, "field 'userFamilySelectNum2' and method 'onViewClicked'");
    target.userFamilySelectNum2 = Utils.castView(view, R.id.user_must_select_num2, "field 'userFamilySelectNum2'", TextView.class);
    num2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.departmentTitleLl = Utils.findRequiredViewAsType(source, R.id.department_title_ll, "field 'departmentTitleLl'", LinearLayout.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.departmentTitleLl2 = Utils.findRequiredView(source, R.id.department_title_ll2, "field 'departmentTitleLl2'");
    // This view is bound only for its click and has no field on the target, so addClickView is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.user_department_add, "method 'onViewClicked'");
    addClickView = view;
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
    // this.target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after the layout is gone.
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

    // Each anonymous listener keeps a reference to the target, so it is removed before the view
    // reference is dropped.
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    num2ClickView.setOnClickListener(null);
    num2ClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;

    this.target = null;
  }
}
