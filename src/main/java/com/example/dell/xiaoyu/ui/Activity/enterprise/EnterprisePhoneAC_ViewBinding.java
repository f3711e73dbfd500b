/*
 * Connects four views of the EnterprisePhoneAC layout to the activity. The constructor finds each
 * view in source by resource id and stores two EditTexts, a TextView and a Button in the target's
 * fields. It also routes clicks on all four views to target.EnterprisePhone. unbind is valid once,
 * after construction: it nulls the target fields, detaches every listener through the kept view
 * references and drops target.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class EnterprisePhoneAC_ViewBinding<T extends EnterprisePhoneAC> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the listener after the target fields have been nulled.
   */
  private View btnCodeView;

  private View btnAdminRegisterView;

  private View addressBookView;

  private View backView;

  @UiThread
  public EnterprisePhoneAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this quoted description when the id is absent from source, so
    // every listed id must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_enterprise_name, "field 'tv_enterprise_name'");
    target.tv_enterprise_name = Utils.castView(view, R.id.tv_enterprise_name, "field 'tv_enterprise_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enterprise_phone, "field 'tv_enterprise_phone'");
    target.tv_enterprise_phone = Utils.castView(view, R.id.tv_enterprise_phone, "field 'tv_enterprise_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'EnterprisePhone'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
    btnCodeView = view;
    // The debouncing listener drops a click that arrives before the previous one on a bound view
    // has been handled, so a quick double tap calls EnterprisePhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share EnterprisePhone, which has to tell them apart by the id of the
        // passed view.
        target.EnterprisePhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_admin_register, "field 'btnAdminRegister' and method 'EnterprisePhone'");
    target.btnAdminRegister = Utils.castView(view, R.id.btn_admin_register, "field 'btnAdminRegister'", Button.class);
    btnAdminRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EnterprisePhone(p0);
      }
    });
    // The address book icon gets click handling only; the activity has no field for it, so
    // addressBookView is its only reference.
    view = Utils.findRequiredView(source, R.id.iv_address_book, "method 'EnterprisePhone'");
    addressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EnterprisePhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_admin2_back, "method 'EnterprisePhone'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EnterprisePhone(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_enterprise_name = null;
    target.tv_enterprise_phone = null;
    target.btn_code = null;
    target.btnAdminRegister = null;

    // The target fields are already cleared, so these private references are the only remaining
    // way to reach the views. Removing the listeners breaks the views' hold on the anonymous
    // classes and, through their captured target, on the activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnAdminRegisterView.setOnClickListener(null);
    btnAdminRegisterView = null;
    addressBookView.setOnClickListener(null);
    addressBookView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
