/*
 * Generated Butter Knife binding for PermissionsModifyAC. The constructor looks up the three
 * permission rows and two plain views in the inflated source view and stores them in the
 * activity's fields; unbind clears them again. All three rows share one click path into
 * target.UserPermissions, which tells them apart by the clicked view's id. The rows are also kept
 * here so that unbind can detach their listeners.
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

public class PermissionsModifyAC_ViewBinding<T extends PermissionsModifyAC> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this row's click listener; the next two fields serve the same
   * purpose.
   */
  private View viewReUnlimited;

  private View viewReOften;

  private View viewReTemporary;

  @UiThread
  public PermissionsModifyAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.re_unlimited, "field 're_unlimited' and method 'UserPermissions'");
    target.re_unlimited = Utils.castView(view, R.id.re_unlimited, "field 're_unlimited'", RelativeLayout.class);
    viewReUnlimited = view;
    // The listener is debounced, so a rapid repeat tap is dropped instead of calling
    // UserPermissions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_often, "field 're_often' and method 'UserPermissions'");
    target.re_often = Utils.castView(view, R.id.re_often, "field 're_often'", RelativeLayout.class);
    viewReOften = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_temporary, "field 're_temporary' and method 'UserPermissions'");
    target.re_temporary = Utils.castView(view, R.id.re_temporary, "field 're_temporary'", RelativeLayout.class);
    viewReTemporary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    // These two views get no click handling.
    target.vUnlimited = Utils.findRequiredView(source, R.id.v_unlimited, "field 'vUnlimited'");
    target.vOften = Utils.findRequiredView(source, R.id.v_often, "field 'vOften'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.re_unlimited = null;
    target.re_often = null;
    target.re_temporary = null;
    target.vUnlimited = null;
    target.vOften = null;

    // The listeners are detached as well as the fields, since each anonymous listener holds the
    // target.
    viewReUnlimited.setOnClickListener(null);
    viewReUnlimited = null;
    viewReOften.setOnClickListener(null);
    viewReOften = null;
    viewReTemporary.setOnClickListener(null);
    viewReTemporary = null;

    this.target = null;
  }
}
