/*
 * Attaches BackupManagementAC's recycler and empty-state container to its fields, and routes taps
 * on the back and cloud gesture views to onViewClicked through debounced listeners. Only the two
 * clickable views are stored here, because unbind must detach their listeners. unbind then clears
 * the two fields and the target, and it throws if called again.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class BackupManagementAC_ViewBinding<T extends BackupManagementAC> implements Unbinder {
  protected T target;

  private View view2131230907;

  private View view2131231161;

  @UiThread
  public BackupManagementAC_ViewBinding(final T target, View source) {
    this.target = target;

    // Each of these lookups finds the view and casts it in one step; a missing id or a different
    // widget class makes the constructor throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bu_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nullFa = Utils.findRequiredViewAsType(source, R.id.backup_management_null_fa, "field 'nullFa'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backup_management_back, "method 'onViewClicked'");
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_gesture_set, "method 'onViewClicked'");
    view2131231161 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.nullFa = null;

    // Removing the listeners first means a tap after unbinding cannot reach the cleared activity.
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;

    this.target = null;
  }
}
