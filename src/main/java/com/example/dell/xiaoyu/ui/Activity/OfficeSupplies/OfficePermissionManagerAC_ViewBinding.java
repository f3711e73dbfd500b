/*
 * Binds the permission list's recycler and empty layout into the activity, and routes the back and
 * add buttons to its onViewClicked through debouncing listeners. unbind nulls those fields,
 * detaches both listeners and throws if called a second time.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class OfficePermissionManagerAC_ViewBinding<T extends OfficePermissionManagerAC> implements Unbinder {
  protected T target;

  /**
   * These two fields exist only so unbind can remove the listeners; the back and add buttons have
   * no target field.
   */
  private View view2131755528;

  private View view2131755960;

  @UiThread
  public OfficePermissionManagerAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_manager_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.permissionManagerNull = Utils.findRequiredViewAsType(source, R.id.permission_manager_null, "field 'permissionManagerNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.permission_manager_back, "method 'onViewClicked'");
    view2131755528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_manager_add, "method 'onViewClicked'");
    view2131755960 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.permissionManagerNull = null;

    // Removing the listeners drops the references they hold to target through the captured
    // variable.
    view2131755528.setOnClickListener(null);
    view2131755528 = null;
    view2131755960.setOnClickListener(null);
    view2131755960 = null;

    this.target = null;
  }
}
