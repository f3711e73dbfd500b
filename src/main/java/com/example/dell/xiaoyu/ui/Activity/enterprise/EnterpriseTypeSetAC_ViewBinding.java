/*
 * Binds the toolbar back icon and the right-hand text button of EnterpriseTypeSetAC. The
 * constructor stores both in the activity's fields and sends their debounced clicks to lick, which
 * picks the action by view id. unbind may be called once: it nulls the two fields, removes both
 * listeners through the kept view references and drops target.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class EnterpriseTypeSetAC_ViewBinding<T extends EnterpriseTypeSetAC> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can still reach the views after target.toolbar_btn and target.btn_right are
   * nulled.
   */
  private View toolbarBtnView;

  private View btnRightView;

  @UiThread
  public EnterpriseTypeSetAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_btn, "field 'toolbar_btn' and method 'lick'");
    target.toolbar_btn = Utils.castView(view, R.id.toolbar_btn, "field 'toolbar_btn'", ImageView.class);
    toolbarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'lick'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_btn = null;
    target.btn_right = null;

    toolbarBtnView.setOnClickListener(null);
    toolbarBtnView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    this.target = null;
  }
}
