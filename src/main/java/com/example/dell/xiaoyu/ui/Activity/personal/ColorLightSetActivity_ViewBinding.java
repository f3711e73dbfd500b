/*
 * Binds the color-light settings screen's switch, tab bar, grid, three RGB seek bars, layouts and
 * radio controls onto the activity's fields, and routes two clickable views to its onViewClicked.
 * The constructor looks up every view by id and fails when one is missing. unbind clears each
 * field and detaches both click listeners, and it may be called only once.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * Keeps the target activity so unbind can null the same fields the constructor filled; a null
 * target marks the bindings as already cleared.
 */
public class ColorLightSetActivity_ViewBinding<T extends ColorLightSetActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back view's click listener.
   */
  private View view2131231843;

  /**
   * Held only so unbind can remove the set button's click listener.
   */
  private View view2131231166;

  /**
   * Must run on the UI thread after the activity's layout is inflated, because every lookup below
   * needs its id under source.
   */
  @UiThread
  public ColorLightSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has a different class;
    // the quoted text names the field in that error.
    target.swColorSet = Utils.findRequiredViewAsType(source, R.id.sw_color_set, "field 'swColorSet'", Switch.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.color_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.colorTagGridView = Utils.findRequiredViewAsType(source, R.id.color_tag_gridView, "field 'colorTagGridView'", RecyclerView.class);
    target.sbRed = Utils.findRequiredViewAsType(source, R.id.sb_red, "field 'sbRed'", SeekBar.class);
    target.sbGreen = Utils.findRequiredViewAsType(source, R.id.sb_green, "field 'sbGreen'", SeekBar.class);
    target.sbBlue = Utils.findRequiredViewAsType(source, R.id.sb_blue, "field 'sbBlue'", SeekBar.class);
    target.colorSeekBarLl = Utils.findRequiredViewAsType(source, R.id.color_seekBar_ll, "field 'colorSeekBarLl'", LinearLayout.class);
    target.colorLl = Utils.findRequiredViewAsType(source, R.id.color_ll, "field 'colorLl'", LinearLayout.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    // The back view has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.light_set_back, "method 'onViewClicked'");
    view2131231843 = view;
    // The debouncing listener drops a second click that arrives in the same frame, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_set_btn, "method 'onViewClicked'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every reference taken in the constructor so the destroyed activity and its views can be
   * collected.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swColorSet = null;
    target.mTabLayout = null;
    target.colorTagGridView = null;
    target.sbRed = null;
    target.sbGreen = null;
    target.sbBlue = null;
    target.colorSeekBarLl = null;
    target.colorLl = null;
    target.rg1 = null;
    target.rg2 = null;
    target.rb_2 = null;

    // Listeners are removed before the references are dropped; otherwise the views would still
    // hold anonymous classes that point at the target.
    view2131231843.setOnClickListener(null);
    view2131231843 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;

    this.target = null;
  }
}
