/*
 * Binds the five clickable views of PermissionsTemporaryAC. Each view is looked up under source,
 * type-checked, stored in the activity's field and given a click listener that calls
 * target.UserPermissions. The views are also kept in this binding's private fields so unbind() can
 * remove the listeners and clear the activity's references. Only the first unbind() succeeds.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PermissionsTemporaryAC_ViewBinding<T extends PermissionsTemporaryAC> implements Unbinder {
  protected T target;

  /**
   * One slot per view that got a listener; only unbind() reads these slots.
   */
  private View view2131231563;

  private View view2131233116;

  private View view2131232938;

  private View view2131232991;

  private View view2131233117;

  /**
   * If the layout lacks one of these ids, findRequiredView throws at construction with the quoted
   * field and method description.
   */
  @UiThread
  public PermissionsTemporaryAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'UserPermissions'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageButton.class);
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'UserPermissions'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131233116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time' and method 'UserPermissions'");
    target.tv_begin_time = Utils.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    view2131232938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'UserPermissions'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view2131232991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    // The id tv_open_num is bound to the field tvOpenNum, so the id and the field name differ
    // here. Its clicks reach the open-count picker branch of UserPermissions.
    view = Utils.findRequiredView(source, R.id.tv_open_num, "field 'tvOpenNum' and method 'UserPermissions'");
    target.tvOpenNum = Utils.castView(view, R.id.tv_open_num, "field 'tvOpenNum'", TextView.class);
    view2131233117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
  }

  /**
   * Nulls the activity's five fields, then detaches and drops each listener so no view keeps the
   * activity reachable through the captured target. Clearing target last makes a second call
   * throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.tv_ok = null;
    target.tv_begin_time = null;
    target.tv_end_time = null;
    target.tvOpenNum = null;

    view2131231563.setOnClickListener(null);
    view2131231563 = null;
    view2131233116.setOnClickListener(null);
    view2131233116 = null;
    view2131232938.setOnClickListener(null);
    view2131232938 = null;
    view2131232991.setOnClickListener(null);
    view2131232991 = null;
    view2131233117.setOnClickListener(null);
    view2131233117 = null;

    this.target = null;
  }
}
