/*
 * Connects a FamilyListAC instance to its layout. The constructor finds each required view under
 * the source view and stores it in the target's fields. Clicks on the back and toolbar-menu images
 * both go to the target's single onViewClicked handler. unbind reverses all of this, may run only
 * once, and leaves every bound field on the target null.
 */
package com.example.dell.xiaoyu.ui.Activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class FamilyListAC_ViewBinding<T extends FamilyListAC> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener it set on the back image.
   */
  private View view2131231419;

  private View view2131231432;

  @UiThread
  public FamilyListAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if this id is absent from the layout,
    // so a layout that drops this view fails at binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.family_back, "field 'familyBack' and method 'onViewClicked'");
    target.familyBack = Utils.castView(view, R.id.family_back, "field 'familyBack'", ImageView.class);
    view2131231419 = view;
    // Both images share one handler, which can tell them apart by the clicked view's id; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_toolbar_menu, "field 'familyToolbarMenu' and method 'onViewClicked'");
    target.familyToolbarMenu = Utils.castView(view, R.id.family_toolbar_menu, "field 'familyToolbarMenu'", ImageView.class);
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.family_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyNullFa = Utils.findRequiredViewAsType(source, R.id.ly_null_fa, "field 'lyNullFa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.familyBack = null;
    target.familyToolbarMenu = null;
    target.recyclerView = null;
    target.lyNullFa = null;

    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;

    this.target = null;
  }
}
