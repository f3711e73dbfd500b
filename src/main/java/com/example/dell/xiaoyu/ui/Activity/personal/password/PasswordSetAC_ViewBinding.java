/*
 * Binds PasswordSetAC's phone text, switch and rows to its fields and routes clicks on four rows
 * to its PasswordSet method. Three of the clicked views are also stored in activity fields, while
 * re_phone only gets a listener. Each clicked view is kept in a private field so unbind can detach
 * it later. unbind clears the activity's fields and listeners and refuses a second call.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PasswordSetAC_ViewBinding<T extends PasswordSetAC> implements Unbinder {
  protected T target;

  /**
   * One private field per clicked view; unbind uses these to clear the listeners.
   */
  private View relLoginpawView;

  private View relPwsView;

  private View reLogoutView;

  private View rePhoneView;

  @UiThread
  public PasswordSetAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_loginpaw, "field 'rel_loginpaw' and method 'PasswordSet'");
    target.rel_loginpaw = Utils.castView(view, R.id.rel_loginpaw, "field 'rel_loginpaw'", RelativeLayout.class);
    relLoginpawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PasswordSet(p0);
      }
    });
    // The switch gets no click listener here; PasswordSetAC attaches its own checked-change
    // listener in init.
    target.swich_pws = Utils.findRequiredViewAsType(source, R.id.swich_pws, "field 'swich_pws'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rel_pws, "field 'rel_pws' and method 'PasswordSet'");
    target.rel_pws = Utils.castView(view, R.id.rel_pws, "field 'rel_pws'", RelativeLayout.class);
    relPwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PasswordSet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_logout, "field 're_logout' and method 'PasswordSet'");
    target.re_logout = Utils.castView(view, R.id.re_logout, "field 're_logout'", RelativeLayout.class);
    reLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PasswordSet(p0);
      }
    });
    // re_phone has no field in the activity, so the view is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.re_phone, "method 'PasswordSet'");
    rePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PasswordSet(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.rel_loginpaw = null;
    target.swich_pws = null;
    target.rel_pws = null;
    target.re_logout = null;

    // Detaches each listener before dropping the view reference so no view keeps calling into the
    // activity.
    relLoginpawView.setOnClickListener(null);
    relLoginpawView = null;
    relPwsView.setOnClickListener(null);
    relPwsView = null;
    reLogoutView.setOnClickListener(null);
    reLogoutView = null;
    rePhoneView.setOnClickListener(null);
    rePhoneView = null;

    this.target = null;
  }
}
