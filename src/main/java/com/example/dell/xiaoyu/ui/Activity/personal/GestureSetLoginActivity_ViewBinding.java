/*
 * Connects GestureSetLoginActivity's views to its fields and handlers, and later disconnects them.
 * The constructor assigns the lock view, both text views, the forget button and tv_mun from the
 * source view. It sends forget-button clicks to forgetGesturePasswrod and clicks on
 * login_gesture_back to the no-argument onViewClicked. unbind nulls those five fields, detaches
 * both listeners and clears the target, and it throws if called a second time.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.other.LockPatternView;

public class GestureSetLoginActivity_ViewBinding<T extends GestureSetLoginActivity> implements Unbinder {
  protected T target;

  private View view2131231478;

  private View view2131232001;

  @UiThread
  public GestureSetLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgetGestureBtn, "field 'forgetGestureBtn' and method 'forgetGesturePasswrod'");
    target.forgetGestureBtn = Utils.castView(view, R.id.forgetGestureBtn, "field 'forgetGestureBtn'", Button.class);
    view2131231478 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // cannot start GestureLoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetGesturePasswrod();
      }
    });
    target.tv_mun = Utils.findRequiredViewAsType(source, R.id.tv_mun, "field 'tv_mun'", TextView.class);
    // The back view is looked up only to attach its click listener; no field on the target holds
    // it, so only this binding keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.login_gesture_back, "method 'onViewClicked'");
    view2131232001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.lockPatternView = null;
    target.messageTv = null;
    target.message = null;
    target.forgetGestureBtn = null;
    target.tv_mun = null;

    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131232001.setOnClickListener(null);
    view2131232001 = null;

    this.target = null;
  }
}
