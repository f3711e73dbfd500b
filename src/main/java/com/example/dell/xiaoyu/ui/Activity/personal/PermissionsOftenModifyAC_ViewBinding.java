/*
 * Connects a PermissionsOftenModifyAC screen to its inflated layout. The constructor looks up each
 * required view under source and stores it in the matching target field. For eleven of those views
 * it also installs a click listener that forwards to target.UserPermissions. Each clickable view
 * is kept in a private field of this binding so unbind() can later detach its listener. The
 * constructor must run before the activity reads any bound field, and a second unbind() throws
 * because target is cleared at the end of the first.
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

public class PermissionsOftenModifyAC_ViewBinding<T extends PermissionsOftenModifyAC> implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind(), which is how a
   * repeated unbind() is detected.
   */
  protected T target;

  /**
   * Each private View field below keeps one view that received a click listener, only so unbind()
   * can reach it again and set its listener to null; views bound only as fields get no such slot.
   */
  private View view2131231563;

  private View view2131233116;

  private View view2131232938;

  private View view2131232991;

  private View view2131232457;

  private View view2131232486;

  private View view2131232485;

  private View view2131232414;

  private View view2131232413;

  private View view2131232478;

  private View view2131232477;

  @UiThread
  public PermissionsOftenModifyAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that also need a listener go through findRequiredView and then castView, which keeps
    // the untyped View in hand for the listener slot; castView fails with the field description if
    // the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'UserPermissions'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageButton.class);
    view2131231563 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap calls UserPermissions once. The listener captures
    // target, which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'UserPermissions'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131233116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time' and method 'UserPermissions'");
    target.tv_begin_time = Utils.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    view2131232938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'UserPermissions'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view2131232991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    // re_one through re_seven are seven LinearLayout rows that share the same handler;
    // UserPermissions can only tell them apart by the id of p0, the clicked view itself.
    view = Utils.findRequiredView(source, R.id.re_one, "field 're_one' and method 'UserPermissions'");
    target.re_one = Utils.castView(view, R.id.re_one, "field 're_one'", LinearLayout.class);
    view2131232457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_two, "field 're_two' and method 'UserPermissions'");
    target.re_two = Utils.castView(view, R.id.re_two, "field 're_two'", LinearLayout.class);
    view2131232486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_three, "field 're_three' and method 'UserPermissions'");
    target.re_three = Utils.castView(view, R.id.re_three, "field 're_three'", LinearLayout.class);
    view2131232485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_four, "field 're_four' and method 'UserPermissions'");
    target.re_four = Utils.castView(view, R.id.re_four, "field 're_four'", LinearLayout.class);
    view2131232414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_five, "field 're_five' and method 'UserPermissions'");
    target.re_five = Utils.castView(view, R.id.re_five, "field 're_five'", LinearLayout.class);
    view2131232413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_six, "field 're_six' and method 'UserPermissions'");
    target.re_six = Utils.castView(view, R.id.re_six, "field 're_six'", LinearLayout.class);
    view2131232478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_seven, "field 're_seven' and method 'UserPermissions'");
    target.re_seven = Utils.castView(view, R.id.re_seven, "field 're_seven'", LinearLayout.class);
    view2131232477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserPermissions(p0);
      }
    });
    // The seven ImageViews and the seven week labels get no listener, so findRequiredViewAsType
    // looks each one up and checks its class in one step, and no slot is kept for them.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Each slot is both detached and nulled; without setOnClickListener(null) the anonymous
    // listener, and with it the activity, would stay reachable from a view that outlives it.
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
    view2131233116.setOnClickListener(null);
    view2131233116 = null;
    view2131232938.setOnClickListener(null);
    view2131232938 = null;
    view2131232991.setOnClickListener(null);
    view2131232991 = null;
    view2131232457.setOnClickListener(null);
    view2131232457 = null;
    view2131232486.setOnClickListener(null);
    view2131232486 = null;
    view2131232485.setOnClickListener(null);
    view2131232485 = null;
    view2131232414.setOnClickListener(null);
    view2131232414 = null;
    view2131232413.setOnClickListener(null);
    view2131232413 = null;
    view2131232478.setOnClickListener(null);
    view2131232478 = null;
    view2131232477.setOnClickListener(null);
    view2131232477 = null;

    // Clearing target last is what makes the check at the top reject a repeated call.
    this.target = null;
  }
}
