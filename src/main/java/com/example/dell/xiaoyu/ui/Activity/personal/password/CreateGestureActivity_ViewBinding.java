/*
 * Binds CreateGestureActivity's indicator, pattern view, reset button, message text and skip text
 * to its fields, and wires three clickable views. Reset goes to resetLockPattern; skip and back go
 * to onViewClicked, which switches on the view id. The back view is wired by id only and has no
 * field in the activity. unbind clears the five fields, removes all three listeners and nulls
 * target, so a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.other.LockPatternIndicator;
import com.example.dell.xiaoyu.ui.other.LockPatternView;

public class CreateGestureActivity_ViewBinding<T extends CreateGestureActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are held here so unbind can detach their listeners; backView is the only
   * reference to the back view.
   */
  private View resetBtnView;

  private View backView;

  private View skipView;

  @UiThread
  public CreateGestureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lockPatternIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatternIndicator'", LockPatternIndicator.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    view = Utils.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'resetLockPattern'");
    target.resetBtn = Utils.castView(view, R.id.resetBtn, "field 'resetBtn'", Button.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // resetLockPattern takes no argument, so the clicked view is not passed on.
        target.resetLockPattern();
      }
    });
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_gesture_skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.create_gesture_skip, "field 'skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, since the activity has no field for the back view.
    view = Utils.findRequiredView(source, R.id.create_gesture_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockPatternIndicator = null;
    target.lockPatternView = null;
    target.resetBtn = null;
    target.messageTv = null;
    target.skip = null;

    // Detaching the listeners drops the anonymous classes that captured target, so the views stop
    // referencing the activity.
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
