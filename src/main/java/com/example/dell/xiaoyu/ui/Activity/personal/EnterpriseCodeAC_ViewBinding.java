/*
 * Binds EnterpriseCodeAC's code input and next button and sends the button's clicks to its lick
 * method. unbind nulls both fields, removes the listener, and throws if called twice.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * Holds the activity until unbind, which uses the null target as its already-cleared marker.
 */
public class EnterpriseCodeAC_ViewBinding<T extends EnterpriseCodeAC> implements Unbinder {
  protected T target;

  private View view2131231036;

  @UiThread
  public EnterpriseCodeAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ed_enterprise_code = Utils.findRequiredViewAsType(source, R.id.ed_enterprise_code, "field 'ed_enterprise_code'", EditText.class);
    // One lookup serves both the btn_next field and the click listener, so the button and the
    // clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'lick'");
    // castView throws if the view with this id is not a Button.
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131231036 = view;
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
    // Throws on a second call, after the target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_enterprise_code = null;
    target.btn_next = null;

    // The listener is detached before the reference is dropped so the button no longer calls back
    // into the activity.
    view2131231036.setOnClickListener(null);
    view2131231036 = null;

    this.target = null;
  }
}
