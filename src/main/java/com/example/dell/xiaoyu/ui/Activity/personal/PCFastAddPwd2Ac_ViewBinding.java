/*
 * Binds the views of one inflated layout to fields of PCFastAddPwd2Ac, including a FlowTagLayout,
 * and wires four clickable views to the activity's onViewClicked method. The constructor finds
 * each view by id under source, casts it to the field's type and assigns it. For each clickable
 * view it attaches a debouncing listener and keeps the view in a private field. unbind nulls the
 * target's fields, detaches and drops the four listeners through those private fields, and finally
 * clears target, so a repeated call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.example.dell.xiaoyu.ui.view.FlowTagLayout;

/**
 * Generic over T so a subclass of PCFastAddPwd2Ac can reuse these bindings; T must declare every
 * assigned field with a compatible type and an onViewClicked(View) method.
 */
public class PCFastAddPwd2Ac_ViewBinding<T extends PCFastAddPwd2Ac> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value to detect that it was
   * already called.
   */
  protected T target;

  /**
   * These two clickable views are also target fields. They are kept here so unbind can detach
   * their listeners after those fields are nulled.
   */
  private View llFastPcAddModeSingleListenerView;

  private View llFastPcAddModeBothListenerView;

  /**
   * These two views get only a listener and no target field, so these references are the only way
   * unbind reaches them.
   */
  private View ibPcFastAdd2BackView;

  private View btnAppFastPost2View;

  /**
   * Must run on the UI thread after the layout is inflated. A missing id or wrong view type throws
   * IllegalStateException at the failing line, naming the field. Assignments made before that line
   * stay set.
   */
  @UiThread
  public PCFastAddPwd2Ac_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id carries a 2 suffix that the field lacks, and a FlowTagLayout (or subclass) must sit
    // at that id or the cast fails.
    target.appTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.app_tag_flow_layout2, "field 'appTagFlowLayout'", FlowTagLayout.class);
    // tvTitle is bound to tv_fast_add_title, so the layout must keep that id, not one matching the
    // field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_fast_add_title, "field 'tvTitle'", TextView.class);
    target.etFastAddTax = Utils.findRequiredViewAsType(source, R.id.et_fast_add_tax, "field 'etFastAddTax'", ClearableEditText.class);
    target.etFastAddAccount = Utils.findRequiredViewAsType(source, R.id.et_fast_add_account, "field 'etFastAddAccount'", ClearableEditText.class);
    target.etFastAddLockPwd = Utils.findRequiredViewAsType(source, R.id.et_fast_add_lock_pwd, "field 'etFastAddLockPwd'", ClearableEditText.class);
    target.cbFastAddLockPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_fast_add_lock_pwd_visible, "field 'cbFastAddLockPwdVisible'", CheckBox.class);
    target.llFastNoFinance = Utils.findRequiredViewAsType(source, R.id.ll_fast_no_finance, "field 'llFastNoFinance'", LinearLayout.class);
    target.etFastAddFinanceAccount = Utils.findRequiredViewAsType(source, R.id.et_fast_add_finance_account, "field 'etFastAddFinanceAccount'", ClearableEditText.class);
    target.etFastAddFinancePwd = Utils.findRequiredViewAsType(source, R.id.et_fast_add_finance_pwd, "field 'etFastAddFinancePwd'", ClearableEditText.class);
    target.cbFastAddFinancePwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_fast_add_finance_pwd_visible, "field 'cbFastAddFinancePwdVisible'", CheckBox.class);
    target.etFastAddFinancePwd2 = Utils.findRequiredViewAsType(source, R.id.et_fast_add_finance_pwd2, "field 'etFastAddFinancePwd2'", ClearableEditText.class);
    target.cbFastAddFinancePwdVisible2 = Utils.findRequiredViewAsType(source, R.id.cb_fast_add_finance_pwd_visible2, "field 'cbFastAddFinancePwdVisible2'", CheckBox.class);
    target.etFastAddFinancePwd3 = Utils.findRequiredViewAsType(source, R.id.et_fast_add_finance_pwd3, "field 'etFastAddFinancePwd3'", ClearableEditText.class);
    target.cbFastAddFinancePwdVisible3 = Utils.findRequiredViewAsType(source, R.id.cb_fast_add_finance_pwd_visible3, "field 'cbFastAddFinancePwdVisible3'", CheckBox.class);
    target.llFastFinance = Utils.findRequiredViewAsType(source, R.id.ll_fast_finance, "field 'llFastFinance'", LinearLayout.class);
    target.rgFast = Utils.findRequiredViewAsType(source, R.id.rg_fast, "field 'rgFast'", RadioGroup.class);
    target.rbFastHost = Utils.findRequiredViewAsType(source, R.id.rb_fast_host, "field 'rbFastHost'", RadioButton.class);
    target.rbFastWin = Utils.findRequiredViewAsType(source, R.id.rb_fast_win, "field 'rbFastWin'", RadioButton.class);
    target.rbFastMac = Utils.findRequiredViewAsType(source, R.id.rb_fast_mac, "field 'rbFastMac'", RadioButton.class);
    target.tvFastPcAddModeFlag = Utils.findRequiredViewAsType(source, R.id.tv_fast_pc_add_mode_flag, "field 'tvFastPcAddModeFlag'", TextView.class);
    target.tvFastPcAddModeSingle1 = Utils.findRequiredViewAsType(source, R.id.tv_fast_pc_add_mode_single1, "field 'tvFastPcAddModeSingle1'", TextView.class);
    target.tvFastPcAddModeSingle2 = Utils.findRequiredViewAsType(source, R.id.tv_fast_pc_add_mode_single2, "field 'tvFastPcAddModeSingle2'", TextView.class);
    // Found untyped once, so the same instance is both cast into llFastPcAddModeSingle and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_fast_pc_add_mode_single, "field 'llFastPcAddModeSingle' and method 'onViewClicked'");
    target.llFastPcAddModeSingle = Utils.castView(view, R.id.ll_fast_pc_add_mode_single, "field 'llFastPcAddModeSingle'", RelativeLayout.class);
    llFastPcAddModeSingleListenerView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable task runs on the
    // main thread, collapsing a fast double tap into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both mode rows, the back view and the post button share this one handler and pass the
        // clicked view so the activity can tell them apart. Each listener captures the
        // constructor's target parameter, which keeps the activity reachable until unbind detaches
        // the listener.
        target.onViewClicked(v);
      }
    });
    target.tvFastPcAddModeFlag2 = Utils.findRequiredViewAsType(source, R.id.tv_fast_pc_add_mode_flag2, "field 'tvFastPcAddModeFlag2'", TextView.class);
    target.tvFastPcAddModeBoth1 = Utils.findRequiredViewAsType(source, R.id.tv_fast_pc_add_mode_both1, "field 'tvFastPcAddModeBoth1'", TextView.class);
    target.tvFastPcAddModeBoth2 = Utils.findRequiredViewAsType(source, R.id.tv_fast_pc_add_mode_both2, "field 'tvFastPcAddModeBoth2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fast_pc_add_mode_both, "field 'llFastPcAddModeBoth' and method 'onViewClicked'");
    target.llFastPcAddModeBoth = Utils.castView(view, R.id.ll_fast_pc_add_mode_both, "field 'llFastPcAddModeBoth'", RelativeLayout.class);
    llFastPcAddModeBothListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFastAddMode = Utils.findRequiredViewAsType(source, R.id.ll_fast_add_mode, "field 'llFastAddMode'", LinearLayout.class);
    target.rbFastMerge = Utils.findRequiredViewAsType(source, R.id.rb_fast_merge, "field 'rbFastMerge'", RadioButton.class);
    // This view has no target field, so only the listener is set and the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.ib_pc_fast_add2_back, "method 'onViewClicked'");
    ibPcFastAdd2BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_app_fast_post2, "method 'onViewClicked'");
    btnAppFastPost2View = view;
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
    // target is null only after an earlier unbind, so this guard makes a second call fail loudly
    // instead of silently repeating work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field clears come before listener removal; the listeners are reached through the private
    // fields, so the order does not affect detaching.
    target.appTagFlowLayout = null;
    target.tvTitle = null;
    target.etFastAddTax = null;
    target.etFastAddAccount = null;
    target.etFastAddLockPwd = null;
    target.cbFastAddLockPwdVisible = null;
    target.llFastNoFinance = null;
    target.etFastAddFinanceAccount = null;
    target.etFastAddFinancePwd = null;
    target.cbFastAddFinancePwdVisible = null;
    target.etFastAddFinancePwd2 = null;
    target.cbFastAddFinancePwdVisible2 = null;
    target.etFastAddFinancePwd3 = null;
    target.cbFastAddFinancePwdVisible3 = null;
    target.llFastFinance = null;
    target.rgFast = null;
    target.rbFastHost = null;
    target.rbFastWin = null;
    target.rbFastMac = null;
    target.tvFastPcAddModeFlag = null;
    target.tvFastPcAddModeSingle1 = null;
    target.tvFastPcAddModeSingle2 = null;
    target.llFastPcAddModeSingle = null;
    target.tvFastPcAddModeFlag2 = null;
    target.tvFastPcAddModeBoth1 = null;
    target.tvFastPcAddModeBoth2 = null;
    target.llFastPcAddModeBoth = null;
    target.llFastAddMode = null;
    target.rbFastMerge = null;

    // Detaching each listener removes the view's link back to the activity captured in the
    // constructor, then the private reference is dropped.
    llFastPcAddModeSingleListenerView.setOnClickListener(null);
    llFastPcAddModeSingleListenerView = null;
    llFastPcAddModeBothListenerView.setOnClickListener(null);
    llFastPcAddModeBothListenerView = null;
    ibPcFastAdd2BackView.setOnClickListener(null);
    ibPcFastAdd2BackView = null;
    btnAppFastPost2View.setOnClickListener(null);
    btnAppFastPost2View = null;

    // Cleared last; any later unbind call throws at the guard above.
    this.target = null;
  }
}
