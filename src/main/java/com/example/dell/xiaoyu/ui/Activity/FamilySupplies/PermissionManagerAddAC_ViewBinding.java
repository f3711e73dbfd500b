/*
 * Binds the views of a PermissionManagerAddAC screen to its fields and sends clicks on four of
 * those views to its onViewClicked method. The constructor looks up each view by id in the source
 * view, stores seven of them in the target's fields and attaches a click listener to the four
 * clickable ones. unbind later clears those fields and listeners, and it must be called at most
 * once per binding.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * Type parameter T lets the same binding serve PermissionManagerAddAC or a subclass of it.
 */
public class PermissionManagerAddAC_ViewBinding<T extends PermissionManagerAddAC> implements Unbinder {
  protected T target;

  /**
   * Keeps the permission_select_num view so unbind can detach its listener. The three fields below
   * do the same for the back button, the OK button and the family-add view.
   */
  private View view2131231105;

  private View view2131231103;

  private View view2131232233;

  private View view2131231113;

  @UiThread
  public PermissionManagerAddAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from the source view or the view is
    // not of the given class. The quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.permission_select_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.userFamilySelectNullFa = Utils.findRequiredViewAsType(source, R.id.permission_select_null_fa, "field 'userFamilySelectNullFa'", LinearLayout.class);
    target.noResultKey = Utils.findRequiredViewAsType(source, R.id.permission_search_no_result_key, "field 'noResultKey'", TextView.class);
    target.noResultTv = Utils.findRequiredViewAsType(source, R.id.permission_search_no_result_tv, "field 'noResultTv'", LinearLayout.class);
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.permission_select_num, "field 'permissionSelectNum' and method 'onViewClicked'");
    target.permissionSelectNum = Utils.castView(view, R.id.permission_select_num, "field 'permissionSelectNum'", TextView.class);
    view2131231105 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap yields
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same method, so onViewClicked must tell them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.permission_select_searchView, "field 'searchView'", SearchView.class);
    target.searchTag = Utils.findRequiredViewAsType(source, R.id.permission_search_tag, "field 'searchTag'", TextView.class);
    // The back view gets a listener but no field in the target.
    view = Utils.findRequiredView(source, R.id.permission_select_back, "method 'onViewClicked'");
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_permission_select_ok, "method 'onViewClicked'");
    view2131232233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_family_add, "method 'onViewClicked'");
    view2131231113 = view;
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
    // A second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.userFamilySelectNullFa = null;
    target.noResultKey = null;
    target.noResultTv = null;
    target.permissionSelectNum = null;
    target.searchView = null;
    target.searchTag = null;

    // Each listener holds the target, so detaching it lets the view stop referring to the screen
    // after unbinding.
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131232233.setOnClickListener(null);
    view2131232233 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;

    // Clearing target marks this binding as released.
    this.target = null;
  }
}
