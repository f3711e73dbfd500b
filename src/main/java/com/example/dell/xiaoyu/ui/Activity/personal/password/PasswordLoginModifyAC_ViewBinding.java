/*
 * Binds the password-modify screen's check boxes, mobile and code fields and confirm button to
 * fields of its activity. Clicks on the confirm button and on the back control both go to the
 * activity's PasswordLoginModify method, which receives the clicked view. The constructor keeps
 * the two clicked views in private fields so that unbind can later detach their listeners. unbind
 * clears everything once and throws if it is called again.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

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

public class PasswordLoginModifyAC_ViewBinding<T extends PasswordLoginModifyAC> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so unbind can remove the listener attached below.
   */
  private View view2131232461;

  /**
   * Holds the back control, which gets a listener but has no field in the activity.
   */
  private View view2131232141;

  @UiThread
  public PasswordLoginModifyAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cbMPwVisible = Utils.findRequiredViewAsType(source, R.id.cb_m_pw_visible, "field 'cbMPwVisible'", CheckBox.class);
    target.cbMPwVisible2 = Utils.findRequiredViewAsType(source, R.id.cb_m_pw_visible2, "field 'cbMPwVisible2'", CheckBox.class);
    target.ed_mobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'ed_mobile'", EditText.class);
    target.ed_mobile_code = Utils.findRequiredViewAsType(source, R.id.ed_mobile_code, "field 'ed_mobile_code'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message; the one view both fills btn_ok and receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'PasswordLoginModify'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view2131232461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PasswordLoginModify(p0);
      }
    });
    // Both clickable views call the same handler, so PasswordLoginModify gets the clicked view as
    // its argument.
    view = Utils.findRequiredView(source, R.id.password_login_modify_back, "method 'PasswordLoginModify'");
    view2131232141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PasswordLoginModify(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbMPwVisible = null;
    target.cbMPwVisible2 = null;
    target.ed_mobile = null;
    target.ed_mobile_code = null;
    target.btn_ok = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the released activity.
    view2131232461.setOnClickListener(null);
    view2131232461 = null;
    view2131232141.setOnClickListener(null);
    view2131232141 = null;

    this.target = null;
  }
}
