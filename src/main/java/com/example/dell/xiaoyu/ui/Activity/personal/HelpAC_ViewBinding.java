/*
 * Connects HelpAC's five row views to its fields and sends every click on them to lick, which
 * tells the rows apart by the view passed to it. Each row is found with findRequiredView, cast to
 * RelativeLayout and stored both on the target and in a private field here. It then gets a
 * debouncing click listener. unbind reverses all of this and throws IllegalStateException if
 * called again.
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

public class HelpAC_ViewBinding<T extends HelpAC> implements Unbinder {
  protected T target;

  /**
   * Each of the five View fields holds one row so that unbind can remove its listener. They are
   * filled in the constructor's order: steps, problems, operation guide, directions, opinion.
   */
  private View view2131232479;

  private View view2131232466;

  private View view2131232459;

  private View view2131232388;

  private View view2131232460;

  @UiThread
  public HelpAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row is missing from the layout, and castView throws if it is
    // not a RelativeLayout. A layout change therefore fails here, not later as a null field.
    view = Utils.findRequiredView(source, R.id.re_steps, "field 're_steps' and method 'lick'");
    target.re_steps = Utils.castView(view, R.id.re_steps, "field 're_steps'", RelativeLayout.class);
    view2131232479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes along the clicked view p0, whose id lick switches on.
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_problems, "field 're_problems' and method 'lick'");
    target.re_problems = Utils.castView(view, R.id.re_problems, "field 're_problems'", RelativeLayout.class);
    view2131232466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_operation_guide, "field 're_operation_guide' and method 'lick'");
    target.re_operation_guide = Utils.castView(view, R.id.re_operation_guide, "field 're_operation_guide'", RelativeLayout.class);
    view2131232459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_directions, "field 're_directions' and method 'lick'");
    target.re_directions = Utils.castView(view, R.id.re_directions, "field 're_directions'", RelativeLayout.class);
    view2131232388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_opinion, "field 're_opinion' and method 'lick'");
    target.re_opinion = Utils.castView(view, R.id.re_opinion, "field 're_opinion'", RelativeLayout.class);
    view2131232460 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.re_steps = null;
    target.re_problems = null;
    target.re_operation_guide = null;
    target.re_directions = null;
    target.re_opinion = null;

    view2131232479.setOnClickListener(null);
    view2131232479 = null;
    view2131232466.setOnClickListener(null);
    view2131232466 = null;
    view2131232459.setOnClickListener(null);
    view2131232459 = null;
    view2131232388.setOnClickListener(null);
    view2131232388 = null;
    view2131232460.setOnClickListener(null);
    view2131232460 = null;

    this.target = null;
  }
}
