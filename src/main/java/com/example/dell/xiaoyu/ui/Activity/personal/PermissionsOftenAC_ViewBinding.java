/*
 * Connects the layout of a PermissionsOftenAC screen to that activity. The constructor finds
 * eleven clickable views and fourteen display-only views under source and stores each one in a
 * field of the target. Clicks on the eleven all go to one shared handler, target.onViewClicked.
 * unbind undoes this: it nulls every target field and removes each listener, and after that the
 * binding cannot be used again. The constructor has to run before the target's view fields are
 * read, and unbind can succeed only once.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * The type bound lets the constructor assign the target's package-visible view fields and call its
 * onViewClicked method directly, with no reflection at bind time.
 */
public class PermissionsOftenAC_ViewBinding<T extends PermissionsOftenAC> implements Unbinder {
  /**
   * Set once by the constructor and cleared as the last step of unbind; a null value is how unbind
   * detects a second call.
   */
  protected T target;

  /**
   * The eleven fields below hold their own references to the clickable views. unbind nulls the
   * matching target fields first, so it needs these copies afterwards to remove the listeners.
   */
  private View viewImgBack;

  private View viewTvOk;

  private View viewTvBeginTime;

  private View viewTvEndTime;

  private View viewReOne;

  private View viewReTwo;

  private View viewReThree;

  private View viewReFour;

  private View viewReFive;

  private View viewReSix;

  private View viewReSeven;

  /**
   * Must run on the main thread because it touches views and installs listeners; source is the
   * root under which every id is looked up.
   */
  @UiThread
  public PermissionsOftenAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the quoted field and method if the id is
    // missing from source, so binding stops at the first missing view. castView fails in the same
    // way if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageButton.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous click, so a fast double tap reaches onViewClicked
    // once. Each listener passes the clicked view itself, and the handler tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time' and method 'onViewClicked'");
    target.tv_begin_time = Utils.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    viewTvBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onViewClicked'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_one, "field 're_one' and method 'onViewClicked'");
    target.re_one = Utils.castView(view, R.id.re_one, "field 're_one'", LinearLayout.class);
    viewReOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_two, "field 're_two' and method 'onViewClicked'");
    target.re_two = Utils.castView(view, R.id.re_two, "field 're_two'", LinearLayout.class);
    viewReTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_three, "field 're_three' and method 'onViewClicked'");
    target.re_three = Utils.castView(view, R.id.re_three, "field 're_three'", LinearLayout.class);
    viewReThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_four, "field 're_four' and method 'onViewClicked'");
    target.re_four = Utils.castView(view, R.id.re_four, "field 're_four'", LinearLayout.class);
    viewReFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_five, "field 're_five' and method 'onViewClicked'");
    target.re_five = Utils.castView(view, R.id.re_five, "field 're_five'", LinearLayout.class);
    viewReFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_six, "field 're_six' and method 'onViewClicked'");
    target.re_six = Utils.castView(view, R.id.re_six, "field 're_six'", LinearLayout.class);
    viewReSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_seven, "field 're_seven' and method 'onViewClicked'");
    target.re_seven = Utils.castView(view, R.id.re_seven, "field 're_seven'", LinearLayout.class);
    viewReSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These fourteen views get no listener and no held copy, so unbind only has to null their
    // target fields.
    target.img_one = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'img_one'", ImageView.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", ImageView.class);
    target.img_three = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'img_three'", ImageView.class);
    target.img_four = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'img_four'", ImageView.class);
    target.img_five = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'img_five'", ImageView.class);
    target.img_six = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'img_six'", ImageView.class);
    target.img_seven = Utils.findRequiredViewAsType(source, R.id.img_seven, "field 'img_seven'", ImageView.class);
    target.tvWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
    target.tvWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
    target.tvWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
    target.tvWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
    target.tvWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
    target.tvWeek6 = Utils.findRequiredViewAsType(source, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
    target.tvWeek7 = Utils.findRequiredViewAsType(source, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after clearing, throws here before touching anything, because
    // this.target is nulled only at the very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, reading any of these fields on the activity yields null, while the
    // views themselves stay attached to their layout.
    target.img_back = null;
    target.tv_ok = null;
    target.tv_begin_time = null;
    target.tv_end_time = null;
    target.re_one = null;
    target.re_two = null;
    target.re_three = null;
    target.re_four = null;
    target.re_five = null;
    target.re_six = null;
    target.re_seven = null;
    target.img_one = null;
    target.img_two = null;
    target.img_three = null;
    target.img_four = null;
    target.img_five = null;
    target.img_six = null;
    target.img_seven = null;
    target.tvWeek1 = null;
    target.tvWeek2 = null;
    target.tvWeek3 = null;
    target.tvWeek4 = null;
    target.tvWeek5 = null;
    target.tvWeek6 = null;
    target.tvWeek7 = null;

    // Listeners are removed through the held copies because the target fields are already null.
    // Each listener captured target, so leaving it attached would keep the activity reachable from
    // its views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvBeginTime.setOnClickListener(null);
    viewTvBeginTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewReOne.setOnClickListener(null);
    viewReOne = null;
    viewReTwo.setOnClickListener(null);
    viewReTwo = null;
    viewReThree.setOnClickListener(null);
    viewReThree = null;
    viewReFour.setOnClickListener(null);
    viewReFour = null;
    viewReFive.setOnClickListener(null);
    viewReFive = null;
    viewReSix.setOnClickListener(null);
    viewReSix = null;
    viewReSeven.setOnClickListener(null);
    viewReSeven = null;

    // Done last, so the null check above blocks a repeat call only once all fields and listeners
    // have been cleared.
    this.target = null;
  }
}
