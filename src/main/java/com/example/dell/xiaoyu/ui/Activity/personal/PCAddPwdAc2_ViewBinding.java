/*
 * Looks up the views of a password-entry form under the given root and stores 37 of them in fields
 * of the target activity. Taps on five views go to the single target method onViewClicked, which
 * receives only the clicked view. Two of those five, the back and post buttons, have no field on
 * the target, so their only reference is kept here. unbind reverses the constructor: it nulls
 * every field it set, removes every listener, and then drops the target, so a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;

public class PCAddPwdAc2_ViewBinding<T extends PCAddPwdAc2> implements Unbinder {
  protected T target;

  /**
   * Each of the five private View fields holds one clickable view only so that unbind can clear
   * its listener. The name of each field only tells it apart from the others.
   */
  private View view2131296616;

  private View view2131296921;

  private View view2131296925;

  private View view2131296362;

  private View view2131296367;

  /**
   * Every lookup is required. If the layout under source lacks an id, or a view's type differs
   * from its field's type, Utils throws IllegalStateException and the target is left partly bound,
   * with the fields set before the failure still filled.
   */
  @UiThread
  public PCAddPwdAc2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcPwdAddTitle = Utils.findRequiredViewAsType(source, R.id.pc_pwd_add_title, "field 'pcPwdAddTitle'", TextView.class);
    // The three radio buttons are only stored; no listener is attached to them here.
    target.rbHost = Utils.findRequiredViewAsType(source, R.id.rb_host, "field 'rbHost'", RadioButton.class);
    target.rbPc = Utils.findRequiredViewAsType(source, R.id.rb_pc, "field 'rbPc'", RadioButton.class);
    target.rbApp = Utils.findRequiredViewAsType(source, R.id.rb_app, "field 'rbApp'", RadioButton.class);
    target.tvPcAddLockName = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_lock_name, "field 'tvPcAddLockName'", TextView.class);
    // findRequiredView is used here rather than findRequiredViewAsType because the untyped view is
    // needed twice: once cast for the field, and once kept raw for the listener and for later
    // cleanup.
    view = Utils.findRequiredView(source, R.id.tv_pc_add_lock_refresh, "field 'tvPcAddLockRefresh' and method 'onViewClicked'");
    target.tvPcAddLockRefresh = Utils.castView(view, R.id.tv_pc_add_lock_refresh, "field 'tvPcAddLockRefresh'", TextView.class);
    view2131296921 = view;
    // Every listener in this constructor forwards to the same onViewClicked and passes the clicked
    // view, so that view is the only thing that tells the five sources apart. The listener
    // captures target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPcAddLock = Utils.findRequiredViewAsType(source, R.id.ll_pc_add_lock, "field 'llPcAddLock'", LinearLayout.class);
    // castView checks each found view against ClearableEditText. A plain EditText with this id in
    // the layout would fail here.
    target.etAddTitle = Utils.findRequiredViewAsType(source, R.id.et_add_title, "field 'etAddTitle'", ClearableEditText.class);
    target.etAddAccount = Utils.findRequiredViewAsType(source, R.id.et_add_account, "field 'etAddAccount'", ClearableEditText.class);
    target.etAddLockPwd = Utils.findRequiredViewAsType(source, R.id.et_add_lock_pwd, "field 'etAddLockPwd'", ClearableEditText.class);
    target.cbAddLockPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_add_lock_pwd_visible, "field 'cbAddLockPwdVisible'", CheckBox.class);
    target.appAddPwdView = Utils.findRequiredViewAsType(source, R.id.app_add_pwd_view, "field 'appAddPwdView'", LinearLayout.class);
    target.appTagGridView = Utils.findRequiredViewAsType(source, R.id.app_tag_gridView, "field 'appTagGridView'", RecyclerView.class);
    target.llPcAddMode = Utils.findRequiredViewAsType(source, R.id.ll_pc_add_mode, "field 'llPcAddMode'", LinearLayout.class);
    target.pcPwdAddTips = Utils.findRequiredViewAsType(source, R.id.pc_pwd_add_tips, "field 'pcPwdAddTips'", TextView.class);
    target.tvPcAddModeBoth1 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_both1, "field 'tvPcAddModeBoth1'", TextView.class);
    target.tvPcAddModeBoth2 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_both2, "field 'tvPcAddModeBoth2'", TextView.class);
    // llPcAddModeBoth and llPcAddModeSingle below are bound the same way, each with its own
    // listener and its own release field.
    view = Utils.findRequiredView(source, R.id.ll_pc_add_mode_both, "field 'llPcAddModeBoth' and method 'onViewClicked'");
    target.llPcAddModeBoth = Utils.castView(view, R.id.ll_pc_add_mode_both, "field 'llPcAddModeBoth'", RelativeLayout.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPcAddModeSingle1 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_single1, "field 'tvPcAddModeSingle1'", TextView.class);
    target.tvPcAddModeSingle2 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_single2, "field 'tvPcAddModeSingle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pc_add_mode_single, "field 'llPcAddModeSingle' and method 'onViewClicked'");
    target.llPcAddModeSingle = Utils.castView(view, R.id.ll_pc_add_mode_single, "field 'llPcAddModeSingle'", RelativeLayout.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The finance account box comes first, then three password boxes, each followed by a CheckBox.
    // Nothing in this binding links a password box to its CheckBox.
    target.etAddFinanceAccount = Utils.findRequiredViewAsType(source, R.id.et_add_finance_account, "field 'etAddFinanceAccount'", ClearableEditText.class);
    target.etAddFinancePwd = Utils.findRequiredViewAsType(source, R.id.et_add_finance_pwd, "field 'etAddFinancePwd'", ClearableEditText.class);
    target.cbAddFinancePwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_add_finance_pwd_visible, "field 'cbAddFinancePwdVisible'", CheckBox.class);
    target.etAddFinancePwd2 = Utils.findRequiredViewAsType(source, R.id.et_add_finance_pwd2, "field 'etAddFinancePwd2'", ClearableEditText.class);
    target.cbAddFinancePwdVisible2 = Utils.findRequiredViewAsType(source, R.id.cb_add_finance_pwd_visible2, "field 'cbAddFinancePwdVisible2'", CheckBox.class);
    target.etAddFinancePwd3 = Utils.findRequiredViewAsType(source, R.id.et_add_finance_pwd3, "field 'etAddFinancePwd3'", ClearableEditText.class);
    target.cbAddFinancePwdVisible3 = Utils.findRequiredViewAsType(source, R.id.cb_add_finance_pwd_visible3, "field 'cbAddFinancePwdVisible3'", CheckBox.class);
    target.llFinance = Utils.findRequiredViewAsType(source, R.id.ll_finance, "field 'llFinance'", LinearLayout.class);
    target.ll_no_finance = Utils.findRequiredViewAsType(source, R.id.ll_no_finance, "field 'll_no_finance'", LinearLayout.class);
    // The field names differ from the ids here: tv_flag is bound to tv_pc_add_mode_flag, so
    // searching the layout for the field name finds nothing.
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_flag, "field 'tv_flag'", TextView.class);
    target.tv_flag2 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_flag2, "field 'tv_flag2'", TextView.class);
    target.rg_tax = Utils.findRequiredViewAsType(source, R.id.rg_tax, "field 'rg_tax'", RadioGroup.class);
    // The same mismatch applies here: rb_enterprise and rb_personal use the ids rb_tax_enterprise
    // and rb_tax_personal.
    target.rb_enterprise = Utils.findRequiredViewAsType(source, R.id.rb_tax_enterprise, "field 'rb_enterprise'", RadioButton.class);
    target.rb_personal = Utils.findRequiredViewAsType(source, R.id.rb_tax_personal, "field 'rb_personal'", RadioButton.class);
    target.etAddTax = Utils.findRequiredViewAsType(source, R.id.et_add_tax, "field 'etAddTax'", ClearableEditText.class);
    target.rgClient = Utils.findRequiredViewAsType(source, R.id.rg_client, "field 'rgClient'", RadioGroup.class);
    // pc_back has no field on the target, so the description passed to findRequiredView names only
    // the method. After this line, the view is reachable only through view2131296362.
    view = Utils.findRequiredView(source, R.id.pc_back, "method 'onViewClicked'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_post_pwd is bound the same way and is kept only in view2131296367.
    view = Utils.findRequiredView(source, R.id.btn_post_pwd, "method 'onViewClicked'");
    view2131296367 = view;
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
    // target is set to null only as the final step, so any call after a completed unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the constructor's order. Any field left off this list would keep
    // its view after unbind.
    target.pcPwdAddTitle = null;
    target.rbHost = null;
    target.rbPc = null;
    target.rbApp = null;
    target.tvPcAddLockName = null;
    target.tvPcAddLockRefresh = null;
    target.llPcAddLock = null;
    target.etAddTitle = null;
    target.etAddAccount = null;
    target.etAddLockPwd = null;
    target.cbAddLockPwdVisible = null;
    target.appAddPwdView = null;
    target.appTagGridView = null;
    target.llPcAddMode = null;
    target.pcPwdAddTips = null;
    target.tvPcAddModeBoth1 = null;
    target.tvPcAddModeBoth2 = null;
    target.llPcAddModeBoth = null;
    target.tvPcAddModeSingle1 = null;
    target.tvPcAddModeSingle2 = null;
    target.llPcAddModeSingle = null;
    target.etAddFinanceAccount = null;
    target.etAddFinancePwd = null;
    target.cbAddFinancePwdVisible = null;
    target.etAddFinancePwd2 = null;
    target.cbAddFinancePwdVisible2 = null;
    target.etAddFinancePwd3 = null;
    target.cbAddFinancePwdVisible3 = null;
    target.llFinance = null;
    target.ll_no_finance = null;
    target.tv_flag = null;
    target.tv_flag2 = null;
    target.rg_tax = null;
    target.rb_enterprise = null;
    target.rb_personal = null;
    target.etAddTax = null;
    target.rgClient = null;

    // Removing each listener breaks the reference from the view to target that the anonymous class
    // holds. Nulling the raw field then leaves this object holding no views.
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;

    this.target = null;
  }
}
