/*
 * Looks up the list and empty-state views of PermissionManagerAC by id and stores them in its
 * fields. It also routes clicks on the back and add buttons to the single onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and then nulls target, so a
 * second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PermissionManagerAC_ViewBinding<T extends PermissionManagerAC> implements Unbinder {
  protected T target;

  /**
   * These click views are kept only so unbind can remove their listeners; neither has a target
   * field.
   */
  private View backClick;

  private View addClick;

  @UiThread
  public PermissionManagerAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_manager_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.permissionManagerNull = Utils.findRequiredViewAsType(source, R.id.permission_manager_null, "field 'permissionManagerNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.permission_manager_back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_manager_add, "method 'onViewClicked'");
    addClick = view;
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
    // A repeated unbind is rejected here before the null click views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.permissionManagerNull = null;

    // Removing the listeners drops each anonymous listener's reference to target.
    backClick.setOnClickListener(null);
    backClick = null;
    addClick.setOnClickListener(null);
    addClick = null;

    this.target = null;
  }
}
