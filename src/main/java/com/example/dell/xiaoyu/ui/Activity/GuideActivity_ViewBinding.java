/*
 * Wires GuideActivity's view fields to views found under a source view and sends the go button's
 * clicks to the activity; unbind undoes this. The constructor looks up each required view by id,
 * casts it and stores it on the target. It also keeps the button view so that its listener can be
 * detached later. unbind may run only once per binding: it clears the fields, the listener and the
 * target, and a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener set on the button.
   */
  private View view2131231024;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'point1'", ImageView.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'point2'", ImageView.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point3, "field 'point3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_goto, "field 'btnGoto' and method 'onViewClicked'");
    target.btnGoto = Utils.castView(view, R.id.btn_goto, "field 'btnGoto'", Button.class);
    view2131231024 = view;
    // Debounced listener: a rapid repeat click is dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.btnGoto = null;
    target.llGuide = null;

    view2131231024.setOnClickListener(null);
    view2131231024 = null;

    this.target = null;
  }
}
