/*
 * Connects the three permission rows and two plain views in the layout to a PermissionsUserAC
 * instance, sending every row tap to its UserPermissions(View) method. The constructor must run
 * once on the UI thread before the target uses the fields. unbind() reverses this: it nulls the
 * target's fields, detaches the click listeners and drops the target, so a second call fails.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PermissionsUserAC_ViewBinding<T extends PermissionsUserAC> implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from the re_unlimited row.
   */
  private View view2131232487;

  private View view2131232456;

  private View view2131232483;

  @UiThread
  public PermissionsUserAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_unlimited, "field 're_unlimited' and method 'UserPermissions'");
    target.re_unlimited = Utils.castView(view, R.id.re_unlimited, "field 're_unlimited'", RelativeLayout.class);
    view2131232487 = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so UserPermissions is not run twice in a row by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_often, "field 're_often' and method 'UserPermissions'");
    target.re_often = Utils.castView(view, R.id.re_often, "field 're_often'", RelativeLayout.class);
    view2131232456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_temporary, "field 're_temporary' and method 'UserPermissions'");
    target.re_temporary = Utils.castView(view, R.id.re_temporary, "field 're_temporary'", RelativeLayout.class);
    view2131232483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    // These two views get no listener and no saved reference, so unbind() only has to null them on
    // the target.
    target.vUnlimited = Utils.findRequiredView(source, R.id.v_unlimited, "field 'vUnlimited'");
    target.vOften = Utils.findRequiredView(source, R.id.v_often, "field 'vOften'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.re_unlimited = null;
    target.re_often = null;
    target.re_temporary = null;
    target.vUnlimited = null;
    target.vOften = null;

    // Clearing the listeners stops the views' anonymous listeners from keeping a reference to the
    // finished target.
    view2131232487.setOnClickListener(null);
    view2131232487 = null;
    view2131232456.setOnClickListener(null);
    view2131232456 = null;
    view2131232483.setOnClickListener(null);
    view2131232483 = null;

    this.target = null;
  }
}
