/*
 * Connects MessageSetAC2 to its layout: the constructor looks up the begin-time, end-time, back
 * and confirm views in source, stores the two text fields on the target, and routes clicks on all
 * four to target.onClick, which switches on the view id. Each clickable view is kept in its own
 * field so unbind can remove its listener. unbind clears the target's fields and every listener
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

@SuppressWarnings("UnusedSymbol")
public class MessageSetAC2_ViewBinding<T extends MessageSetAC2> implements Unbinder {
  protected T target;

  private View view2131231563;

  private View view2131232938;

  private View view2131232991;

  private View view2131233116;

  @UiThread
  public MessageSetAC2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is absent from
    // the layout, so a layout change shows up here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time' and method 'onClick'");
    target.tv_begin_time = Utils.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    view2131232938 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so rapid
    // repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view2131232991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131233116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_begin_time = null;
    target.tv_end_time = null;

    view2131232938.setOnClickListener(null);
    view2131232938 = null;
    view2131232991.setOnClickListener(null);
    view2131232991 = null;
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
    view2131233116.setOnClickListener(null);
    view2131233116 = null;

    this.target = null;
  }
}
