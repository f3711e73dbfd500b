/*
 * Binds OfficePermissionManagerAddAC's view fields and click handlers to views found under the
 * given root, and undoes this in unbind. The constructor fills each annotated field through
 * findRequiredViewAsType, which fails when a view is missing or has the wrong type. It also
 * attaches a DebouncingOnClickListener to each clickable view, and each listener forwards to
 * target.onViewClicked. The views that carry listeners are kept in fields so that unbind can
 * detach them again.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * The type parameter lets the same binding serve any subclass of the activity.
 */
public class OfficePermissionManagerAddAC_ViewBinding<T extends OfficePermissionManagerAddAC> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  protected T target;

  /**
   * These five fields keep the views that carry click listeners, so that unbind can remove them.
   */
  private View view2131232202;

  private View view2131232200;

  private View view2131231042;

  private View view2131232189;

  private View view2131232204;

  @UiThread
  public OfficePermissionManagerAddAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the error raised when the view is missing or has the
    // wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.permission_select_recyclerView, "field 'listView'", ListView.class);
    target.userFamilySelectNullFa = Utils.findRequiredViewAsType(source, R.id.permission_select_null_fa, "field 'userFamilySelectNullFa'", LinearLayout.class);
    target.noResultKey = Utils.findRequiredViewAsType(source, R.id.permission_search_no_result_key, "field 'noResultKey'", TextView.class);
    target.noResultTv = Utils.findRequiredViewAsType(source, R.id.permission_search_no_result_tv, "field 'noResultTv'", LinearLayout.class);
    // permission_select_num is both a bound field and a click source, so it is found once with
    // findRequiredView and then cast.
    view = Utils.findRequiredView(source, R.id.permission_select_num, "field 'permissionSelectNum' and method 'onViewClicked'");
    target.permissionSelectNum = Utils.castView(view, R.id.permission_select_num, "field 'permissionSelectNum'", TextView.class);
    view2131232202 = view;
    // The debouncing listener collapses rapid repeated clicks into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.permission_select_searchView, "field 'searchView'", SearchView.class);
    target.searchTag = Utils.findRequiredViewAsType(source, R.id.permission_search_tag, "field 'searchTag'", TextView.class);
    target.userDepartmentSelectNum = Utils.findRequiredViewAsType(source, R.id.user_department_select_num, "field 'userDepartmentSelectNum'", TextView.class);
    target.permission_select_title = Utils.findRequiredViewAsType(source, R.id.permission_select_title, "field 'permission_select_title'", TextView.class);
    // The remaining click sources have no field on the activity and are held only here.
    view = Utils.findRequiredView(source, R.id.permission_select_back, "method 'onViewClicked'");
    view2131232200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_permission_select_ok, "method 'onViewClicked'");
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_family_add, "method 'onViewClicked'");
    view2131232189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_select_search, "method 'onViewClicked'");
    view2131232204 = view;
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
    // Guards against unbinding twice, since target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding on to the view tree.
    target.listView = null;
    target.userFamilySelectNullFa = null;
    target.noResultKey = null;
    target.noResultTv = null;
    target.permissionSelectNum = null;
    target.searchView = null;
    target.searchTag = null;
    target.userDepartmentSelectNum = null;
    target.permission_select_title = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // anonymous classes.
    view2131232202.setOnClickListener(null);
    view2131232202 = null;
    view2131232200.setOnClickListener(null);
    view2131232200 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131232189.setOnClickListener(null);
    view2131232189 = null;
    view2131232204.setOnClickListener(null);
    view2131232204 = null;

    // Marks the bindings as cleared, so that the guard above trips on any later call.
    this.target = null;
  }
}
