/*
 * Wires the registration screen's views into a PersonalRegisterAC instance, sends clicks on five
 * views to its PersonalRegister method, and undoes that wiring on unbind. The constructor looks up
 * each view by id in the source hierarchy, casts it and stores it on the target. For each
 * clickable view it also keeps a reference in a private field here, so unbind can later detach
 * that view's listener. unbind may run once after construction: it nulls the target's fields,
 * clears every stored listener and drops the target, and a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PersonalRegisterAC_ViewBinding<T extends PersonalRegisterAC> implements Unbinder {
  /**
   * Screen whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each private View field here holds one clickable view found in the constructor, kept only so
   * unbind can clear its click listener.
   */
  private View view2131231003;

  private View view2131231049;

  private View view2131232905;

  private View view2131231139;

  private View view2131232515;

  @UiThread
  public PersonalRegisterAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ed_mobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'ed_mobile'", EditText.class);
    target.ed_mobile_code = Utils.findRequiredViewAsType(source, R.id.ed_mobile_code, "field 'ed_mobile_code'", EditText.class);
    // findRequiredView fails if the id is absent from the hierarchy; the message names both the
    // field and the click method, so a missing view can be traced to its binding.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'PersonalRegister'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
    view2131231003 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive right after one has been handled,
    // so rapid taps reach PersonalRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so PersonalRegister must
        // tell them apart by the view's id.
        target.PersonalRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'PersonalRegister'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'PersonalRegister'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    view2131232905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalRegister(p0);
      }
    });
    // The view with id ccc is stored in the tv_agreement2 field.
    view = Utils.findRequiredView(source, R.id.ccc, "field 'tv_agreement2' and method 'PersonalRegister'");
    target.tv_agreement2 = Utils.castView(view, R.id.ccc, "field 'tv_agreement2'", TextView.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalRegister(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // register_back gets only a click handler; no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.register_back, "method 'PersonalRegister'");
    view2131232515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalRegister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_mobile = null;
    target.ed_mobile_code = null;
    target.btn_code = null;
    target.btn_register = null;
    target.tv_agreement = null;
    target.tv_agreement2 = null;
    target.checkbox = null;

    // Listeners are cleared before the references are dropped, so these views stop calling
    // PersonalRegister on a screen that is being torn down.
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131232905.setOnClickListener(null);
    view2131232905 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131232515.setOnClickListener(null);
    view2131232515 = null;

    this.target = null;
  }
}
