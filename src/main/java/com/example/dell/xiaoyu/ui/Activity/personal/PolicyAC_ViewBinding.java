/*
 * Butter Knife binding for PolicyAC: it binds no fields, only click handlers, finding the back,
 * protocol and policy views and routing each click to onViewClicked, which switches on the view
 * id. unbind detaches all three listeners and can run once.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PolicyAC_ViewBinding<T extends PolicyAC> implements Unbinder {
  protected T target;

  /**
   * Views are held only so unbind can clear their listeners.
   */
  private View policyBackView;

  private View reProtocolView;

  private View rePolicyView;

  @UiThread
  public PolicyAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so the layout must contain all three
    // views.
    view = Utils.findRequiredView(source, R.id.policy_back, "method 'onViewClicked'");
    policyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_protocol, "method 'onViewClicked'");
    reProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_policy, "method 'onViewClicked'");
    rePolicyView = view;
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
    // A repeated unbind fails here because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears listeners before dropping the references so no view keeps calling into the activity.
    policyBackView.setOnClickListener(null);
    policyBackView = null;
    reProtocolView.setOnClickListener(null);
    reProtocolView = null;
    rePolicyView.setOnClickListener(null);
    rePolicyView = null;

    this.target = null;
  }
}
