/*
 * Butter Knife binding for ProblemListAC: it finds re_problem1, stores it in the activity's field,
 * and sends its clicks to lick through a debouncing listener. unbind nulls the field, removes the
 * listener and clears target, so a second call throws.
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

public class ProblemListAC_ViewBinding<T extends ProblemListAC> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the row.
   */
  private View reProblemView;

  @UiThread
  public ProblemListAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup fills the re_problem1 field and receives the listener; it throws if the layout
    // lacks the id.
    view = Utils.findRequiredView(source, R.id.re_problem1, "field 're_problem1' and method 'lick'");
    // castView throws if the view is not a RelativeLayout.
    target.re_problem1 = Utils.castView(view, R.id.re_problem1, "field 're_problem1'", RelativeLayout.class);
    reProblemView = view;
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
    // target is nulled at the end of unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.re_problem1 = null;

    reProblemView.setOnClickListener(null);
    reProblemView = null;

    this.target = null;
  }
}
