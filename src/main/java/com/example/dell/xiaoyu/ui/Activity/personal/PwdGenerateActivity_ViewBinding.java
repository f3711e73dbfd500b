/*
 * Connects PwdGenerateActivity's annotated fields and click handler to the views under a root
 * view. The constructor finds eight views by id and casts them into the activity's fields. It then
 * gives six clickable views a debounced listener that forwards each click to onViewClicked, and
 * keeps those six so unbind can detach them. unbind clears the fields and listeners and works
 * once; a second call throws IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PwdGenerateActivity_ViewBinding<T extends PwdGenerateActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the five fields below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131232314;

  private View view2131233231;

  private View view2131233230;

  private View view2131233234;

  private View view2131231023;

  private View view2131233235;

  @UiThread
  public PwdGenerateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking any of these views fails at bind time, not later on first use.
    target.tvUpdateLockNum = Utils.findRequiredViewAsType(source, R.id.tv_update_lock_num, "field 'tvUpdateLockNum'", TextView.class);
    target.cbPwd1 = Utils.findRequiredViewAsType(source, R.id.cb_pwd1, "field 'cbPwd1'", CheckBox.class);
    target.cbPwd2 = Utils.findRequiredViewAsType(source, R.id.cb_pwd2, "field 'cbPwd2'", CheckBox.class);
    target.cbPwd3 = Utils.findRequiredViewAsType(source, R.id.cb_pwd3, "field 'cbPwd3'", CheckBox.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", EditText.class);
    target.rbPwdWeak = Utils.findRequiredViewAsType(source, R.id.rb_pwd_weak, "field 'rbPwdWeak'", RadioButton.class);
    target.rbPwdMiddle = Utils.findRequiredViewAsType(source, R.id.rb_pwd_middle, "field 'rbPwdMiddle'", RadioButton.class);
    target.rbPwdStrong = Utils.findRequiredViewAsType(source, R.id.rb_pwd_strong, "field 'rbPwdStrong'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.pwd_generate_back, "method 'onViewClicked'");
    view2131232314 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap on the generate button does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same method; the activity tells them apart by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_lock_num_minus, "method 'onViewClicked'");
    view2131233231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_lock_num_add, "method 'onViewClicked'");
    view2131233230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pwd_gen_copy, "method 'onViewClicked'");
    view2131233234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate_pwd, "method 'onViewClicked'");
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pwd_gen_go, "method 'onViewClicked'");
    view2131233235 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUpdateLockNum = null;
    target.cbPwd1 = null;
    target.cbPwd2 = null;
    target.cbPwd3 = null;
    target.tvPwd = null;
    target.rbPwdWeak = null;
    target.rbPwdMiddle = null;
    target.rbPwdStrong = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // an activity that has gone away.
    view2131232314.setOnClickListener(null);
    view2131232314 = null;
    view2131233231.setOnClickListener(null);
    view2131233231 = null;
    view2131233230.setOnClickListener(null);
    view2131233230 = null;
    view2131233234.setOnClickListener(null);
    view2131233234 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131233235.setOnClickListener(null);
    view2131233235 = null;

    this.target = null;
  }
}
