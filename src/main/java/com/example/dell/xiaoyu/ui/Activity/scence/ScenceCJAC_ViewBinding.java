/*
 * Connects ScenceCJAC's three views to its fields and routes their clicks to onViewClicked, and
 * unbind reverses each step. The constructor looks up each required view in source, casts it into
 * the target field, keeps the view in a private field and installs a click listener. Keeping the
 * views lets unbind remove those listeners after it clears the target fields.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class ScenceCJAC_ViewBinding<T extends ScenceCJAC> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back button's listener; the other two view fields do the
   * same for the create and join rows.
   */
  private View view2131232608;

  private View view2131232542;

  private View view2131232552;

  @UiThread
  public ScenceCJAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.scence_cj_back, "field 'scenceCjBack' and method 'onViewClicked'");
    target.scenceCjBack = Utils.castView(view, R.id.scence_cj_back, "field 'scenceCjBack'", ImageButton.class);
    view2131232608 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create, "field 'rlCreate' and method 'onViewClicked'");
    target.rlCreate = Utils.castView(view, R.id.rl_create, "field 'rlCreate'", RelativeLayout.class);
    view2131232542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_join, "field 'rlJoin' and method 'onViewClicked'");
    target.rlJoin = Utils.castView(view, R.id.rl_join, "field 'rlJoin'", RelativeLayout.class);
    view2131232552 = view;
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
    // A second unbind call fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scenceCjBack = null;
    target.rlCreate = null;
    target.rlJoin = null;

    view2131232608.setOnClickListener(null);
    view2131232608 = null;
    view2131232542.setOnClickListener(null);
    view2131232542 = null;
    view2131232552.setOnClickListener(null);
    view2131232552 = null;

    this.target = null;
  }
}
