/*
 * Butter Knife binding for PersonalVerifyPhoneAC: the constructor finds the checkbox, password
 * field and Next button, stores them in the activity's fields, and routes clicks on the field,
 * Next, back and find-password views to PersonalVerifyPhone. unbind reverses every step and may
 * run only once, since it nulls target.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PersonalVerifyPhoneAC_ViewBinding<T extends PersonalVerifyPhoneAC> implements Unbinder {
  protected T target;

  /**
   * The four click-bound views are kept so unbind can detach their listeners.
   */
  private View etPawsView;

  private View btnNextView;

  private View backView;

  private View findPwdView;

  @UiThread
  public PersonalVerifyPhoneAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view is not a CheckBox.
    target.cbVPwVisible = Utils.findRequiredViewAsType(source, R.id.cb_v_pw_visible, "field 'cbVPwVisible'", CheckBox.class);
    // One lookup serves both the field assignment and the click listener for the password box.
    view = Utils.findRequiredView(source, R.id.et_paws, "field 'et_paws' and method 'PersonalVerifyPhone'");
    target.et_paws = Utils.castView(view, R.id.et_paws, "field 'et_paws'", EditText.class);
    etPawsView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, so a fast double tap on Next sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalVerifyPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'PersonalVerifyPhone'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalVerifyPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_verify_phone_back, "method 'PersonalVerifyPhone'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalVerifyPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_verify_phone_find_pwd, "method 'PersonalVerifyPhone'");
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalVerifyPhone(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbVPwVisible = null;
    target.et_paws = null;
    target.btn_next = null;

    // Removing listeners stops the views from keeping the activity reachable after unbinding.
    etPawsView.setOnClickListener(null);
    etPawsView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    backView.setOnClickListener(null);
    backView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;

    this.target = null;
  }
}
