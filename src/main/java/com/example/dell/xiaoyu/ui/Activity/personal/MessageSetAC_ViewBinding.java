/*
 * Connects MessageSetAC to its layout: the back button and the time row get click listeners that
 * call target.UserPermissions, while the switch and both time labels are only assigned to target
 * fields. These fields stay null until the constructor runs, so binding must come before
 * MessageSetAC.init, which uses the switch and labels. unbind nulls every field and listener and
 * then the target, so calling it twice throws IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

@SuppressWarnings("UnusedSymbol")
public class MessageSetAC_ViewBinding<T extends MessageSetAC> implements Unbinder {
  protected T target;

  private View view2131231563;

  private View view2131232567;

  @UiThread
  public MessageSetAC_ViewBinding(final T target, View source) {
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
    // The switch and labels get no listener here; the switch's change listener is attached in
    // MessageSetAC.init.
    target.sw_msg = Utils.findRequiredViewAsType(source, R.id.sw_msg, "field 'sw_msg'", Switch.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    // The time row is bound only for its click; its view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.rl_tv_time, "method 'UserPermissions'");
    view2131232567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.sw_msg = null;
    target.tvTime = null;
    target.tvTimeTip = null;

    view2131231563.setOnClickListener(null);
    view2131231563 = null;
    view2131232567.setOnClickListener(null);
    view2131232567 = null;

    this.target = null;
  }
}
