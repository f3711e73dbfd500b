/*
 * Binds the views of one inflated layout to fields of PCAddPwdDetailAC and routes ten clickable
 * views into that activity's single onViewClicked method. The constructor finds each view by
 * resource id under source. It casts the view to the field's declared type and assigns it to the
 * target. For each clickable view it also attaches a debouncing listener and keeps the view in a
 * private field. unbind undoes this: it nulls every target field, detaches each listener through
 * those private fields, then clears target, so a second unbind call throws. The constructor runs
 * on the UI thread after inflation, and unbind runs once at teardown.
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

/**
 * Generic over T so a subclass of PCAddPwdDetailAC can reuse these bindings; T must expose every
 * field assigned below with a compatible type, plus an onViewClicked(View) method.
 */
public class PCAddPwdDetailAC_ViewBinding<T extends PCAddPwdDetailAC> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value here is how unbind
   * detects that it already ran.
   */
  protected T target;

  /**
   * Each of these private view fields holds the exact instance that received a click listener, so
   * unbind can still detach it after the matching target field has been nulled.
   */
  private View tvUpdatePwdGotoGenListenerView;

  private View llPcAddMode1ListenerView;

  private View llPcAddMode2ListenerView;

  private View tvSwitchListenerView;

  /**
   * The six views from here down get a listener but have no field on the target, so this private
   * reference is the only handle unbind has on them.
   */
  private View tvAddDetailNumMinusView;

  private View tvAddDetailNumAddView;

  private View btnAddDetailGeneratePwdView;

  private View pcPwdAddDetailBackView;

  private View pcPwdAddDetailDelView;

  private View btnUpdatePwdView;

  /**
   * Runs in declaration order. If an id is missing or its view has another type, the lookup throws
   * IllegalStateException naming the field, so a layout change that drops or retypes a view fails
   * at bind time. Fields assigned before the failing line stay set.
   */
  @UiThread
  public PCAddPwdDetailAC_ViewBinding(final T target, View source) {
    this.target = target;

    // Temporary reused for every view that needs a listener: it is found untyped, optionally cast
    // into a target field, stored privately, then wired.
    View view;
    // The description string only feeds the exception message on failure; the view is located
    // purely by its id.
    target.pcPwdAddDetailTitle = Utils.findRequiredViewAsType(source, R.id.pc_pwd_add_detail_title, "field 'pcPwdAddDetailTitle'", TextView.class);
    target.pcAddDetailFlag = Utils.findRequiredViewAsType(source, R.id.pc_add_detail_flag, "field 'pcAddDetailFlag'", TextView.class);
    target.tvPcAddDetailLockName = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_detail_lock_name, "field 'tvPcAddDetailLockName'", TextView.class);
    target.llPcAddMode = Utils.findRequiredViewAsType(source, R.id.ll_pc_add_mode, "field 'llPcAddMode'", LinearLayout.class);
    target.etAddDetailTitle = Utils.findRequiredViewAsType(source, R.id.et_add_detail_title, "field 'etAddDetailTitle'", ClearableEditText.class);
    target.etAddDetailAccount = Utils.findRequiredViewAsType(source, R.id.et_add_detail_account, "field 'etAddDetailAccount'", ClearableEditText.class);
    target.etAddDetailLockPwd = Utils.findRequiredViewAsType(source, R.id.et_add_detail_lock_pwd, "field 'etAddDetailLockPwd'", ClearableEditText.class);
    target.cbAddDetailLockPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_add_detail_lock_pwd_visible, "field 'cbAddDetailLockPwdVisible'", CheckBox.class);
    // A view that is both a field and a click target is looked up once, so the same instance is
    // cast for the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_update_pwd_goto_gen, "field 'tvUpdatePwdGotoGen' and method 'onViewClicked'");
    target.tvUpdatePwdGotoGen = Utils.castView(view, R.id.tv_update_pwd_goto_gen, "field 'tvUpdatePwdGotoGen'", TextView.class);
    tvUpdatePwdGotoGenListenerView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable task has run on the
    // main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call this same method with the clicked view, which is what lets the
        // activity tell them apart. The listener captures the constructor's target parameter, not
        // the field, so the activity stays reachable from the view until unbind detaches it.
        target.onViewClicked(v);
      }
    });
    target.llUpdatePwdGoto = Utils.findRequiredViewAsType(source, R.id.ll_update_pwd_goto, "field 'llUpdatePwdGoto'", LinearLayout.class);
    target.tvPcAddMode11 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_11, "field 'tvPcAddMode11'", TextView.class);
    target.tvPcAddMode12 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_12, "field 'tvPcAddMode12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pc_add_mode_1, "field 'llPcAddMode1' and method 'onViewClicked'");
    target.llPcAddMode1 = Utils.castView(view, R.id.ll_pc_add_mode_1, "field 'llPcAddMode1'", RelativeLayout.class);
    llPcAddMode1ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPcAddMode21 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_21, "field 'tvPcAddMode21'", TextView.class);
    target.tvPcAddMode22 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_22, "field 'tvPcAddMode22'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pc_add_mode_2, "field 'llPcAddMode2' and method 'onViewClicked'");
    target.llPcAddMode2 = Utils.castView(view, R.id.ll_pc_add_mode_2, "field 'llPcAddMode2'", RelativeLayout.class);
    llPcAddMode2ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_add_detail_num, "field 'tvAddDetailNum'", TextView.class);
    target.cbAddDetailPwd1 = Utils.findRequiredViewAsType(source, R.id.cb_add_detail_pwd1, "field 'cbAddDetailPwd1'", CheckBox.class);
    target.cbAddDetailPwd2 = Utils.findRequiredViewAsType(source, R.id.cb_add_detail_pwd2, "field 'cbAddDetailPwd2'", CheckBox.class);
    target.cbAddDetailPwd3 = Utils.findRequiredViewAsType(source, R.id.cb_add_detail_pwd3, "field 'cbAddDetailPwd3'", CheckBox.class);
    // The field name and the id differ here (tvSwitch is bound to switch_block), so renaming
    // either side means editing this line; the view must be a TextView or subclass.
    view = Utils.findRequiredView(source, R.id.switch_block, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.switch_block, "field 'tvSwitch'", TextView.class);
    tvSwitchListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field ll_gen is bound to ll_add_detail_gen, so the id, not the field name, is what the
    // layout must keep.
    target.ll_gen = Utils.findRequiredViewAsType(source, R.id.ll_add_detail_gen, "field 'll_gen'", LinearLayout.class);
    target.llDetailNoFinance = Utils.findRequiredViewAsType(source, R.id.ll_detail_no_finance, "field 'llDetailNoFinance'", LinearLayout.class);
    target.etDetailAddFinanceAccount = Utils.findRequiredViewAsType(source, R.id.et_detail_add_finance_account, "field 'etDetailAddFinanceAccount'", ClearableEditText.class);
    target.etAddFinancePwd = Utils.findRequiredViewAsType(source, R.id.et_add_finance_pwd, "field 'etAddFinancePwd'", ClearableEditText.class);
    target.cbAddFinancePwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_add_finance_pwd_visible, "field 'cbAddFinancePwdVisible'", CheckBox.class);
    target.llDetailFinance = Utils.findRequiredViewAsType(source, R.id.ll_detail_finance, "field 'llDetailFinance'", LinearLayout.class);
    target.etDetailAddFinancePwd2 = Utils.findRequiredViewAsType(source, R.id.et_detail_add_finance_pwd2, "field 'etDetailAddFinancePwd2'", ClearableEditText.class);
    target.cbDetailAddFinancePwdVisible2 = Utils.findRequiredViewAsType(source, R.id.cb_detail_add_finance_pwd_visible2, "field 'cbDetailAddFinancePwdVisible2'", CheckBox.class);
    target.etDetailAddFinancePwd3 = Utils.findRequiredViewAsType(source, R.id.et_detail_add_finance_pwd3, "field 'etDetailAddFinancePwd3'", ClearableEditText.class);
    target.cbDetailAddFinancePwdVisible3 = Utils.findRequiredViewAsType(source, R.id.cb_detail_add_finance_pwd_visible3, "field 'cbDetailAddFinancePwdVisible3'", CheckBox.class);
    target.llDetailFinance2 = Utils.findRequiredViewAsType(source, R.id.ll_detail_finance2, "field 'llDetailFinance2'", LinearLayout.class);
    // tv_flag and tv_flag2 are bound to the ids tv_pc_add_mode_flag and tv_pc_add_mode_flag2.
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_flag, "field 'tv_flag'", TextView.class);
    target.tv_flag2 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_flag2, "field 'tv_flag2'", TextView.class);
    target.etAddDetailTax = Utils.findRequiredViewAsType(source, R.id.et_add_detail_tax, "field 'etAddDetailTax'", ClearableEditText.class);
    target.rbDetailFastHost = Utils.findRequiredViewAsType(source, R.id.rb_detail_fast_host, "field 'rbDetailFastHost'", RadioButton.class);
    target.rbDetailFastWin = Utils.findRequiredViewAsType(source, R.id.rb_detail_fast_win, "field 'rbDetailFastWin'", RadioButton.class);
    target.rbDetailFastMac = Utils.findRequiredViewAsType(source, R.id.rb_detail_fast_mac, "field 'rbDetailFastMac'", RadioButton.class);
    target.rgDetailFast = Utils.findRequiredViewAsType(source, R.id.rg_detail_fast, "field 'rgDetailFast'", RadioGroup.class);
    target.tvPcAddModeInput = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_input, "field 'tvPcAddModeInput'", TextView.class);
    // rbDetailMerge is bound to rb_detail_merge_client, and that view must be a RadioButton or the
    // cast throws.
    target.rbDetailMerge = Utils.findRequiredViewAsType(source, R.id.rb_detail_merge_client, "field 'rbDetailMerge'", RadioButton.class);
    // From here on, views are found with findRequiredView alone, with no cast, because no target
    // field holds them; the description names only the method.
    view = Utils.findRequiredView(source, R.id.tv_add_detail_num_minus, "method 'onViewClicked'");
    tvAddDetailNumMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_detail_num_add, "method 'onViewClicked'");
    tvAddDetailNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_detail_generate_pwd, "method 'onViewClicked'");
    btnAddDetailGeneratePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_pwd_add_detail_back, "method 'onViewClicked'");
    pcPwdAddDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_pwd_add_detail_del, "method 'onViewClicked'");
    pcPwdAddDetailDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_pwd, "method 'onViewClicked'");
    btnUpdatePwdView = view;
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
    // Copied to a local so the guard and the field clears use one reference, while this.target
    // itself is cleared only at the very end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target fields first does not affect listener removal, because the listeners are
    // reached through the private view fields below, not through these.
    target.pcPwdAddDetailTitle = null;
    target.pcAddDetailFlag = null;
    target.tvPcAddDetailLockName = null;
    target.llPcAddMode = null;
    target.etAddDetailTitle = null;
    target.etAddDetailAccount = null;
    target.etAddDetailLockPwd = null;
    target.cbAddDetailLockPwdVisible = null;
    target.tvUpdatePwdGotoGen = null;
    target.llUpdatePwdGoto = null;
    target.tvPcAddMode11 = null;
    target.tvPcAddMode12 = null;
    target.llPcAddMode1 = null;
    target.tvPcAddMode21 = null;
    target.tvPcAddMode22 = null;
    target.llPcAddMode2 = null;
    target.tvAddDetailNum = null;
    target.cbAddDetailPwd1 = null;
    target.cbAddDetailPwd2 = null;
    target.cbAddDetailPwd3 = null;
    target.tvSwitch = null;
    target.ll_gen = null;
    target.llDetailNoFinance = null;
    target.etDetailAddFinanceAccount = null;
    target.etAddFinancePwd = null;
    target.cbAddFinancePwdVisible = null;
    target.llDetailFinance = null;
    target.etDetailAddFinancePwd2 = null;
    target.cbDetailAddFinancePwdVisible2 = null;
    target.etDetailAddFinancePwd3 = null;
    target.cbDetailAddFinancePwdVisible3 = null;
    target.llDetailFinance2 = null;
    target.tv_flag = null;
    target.tv_flag2 = null;
    target.etAddDetailTax = null;
    target.rbDetailFastHost = null;
    target.rbDetailFastWin = null;
    target.rbDetailFastMac = null;
    target.rgDetailFast = null;
    target.tvPcAddModeInput = null;
    target.rbDetailMerge = null;

    // Detaching each listener removes the view's path back to the activity captured in the
    // constructor; nulling the private field then drops this binding's own hold on the view.
    tvUpdatePwdGotoGenListenerView.setOnClickListener(null);
    tvUpdatePwdGotoGenListenerView = null;
    llPcAddMode1ListenerView.setOnClickListener(null);
    llPcAddMode1ListenerView = null;
    llPcAddMode2ListenerView.setOnClickListener(null);
    llPcAddMode2ListenerView = null;
    tvSwitchListenerView.setOnClickListener(null);
    tvSwitchListenerView = null;
    tvAddDetailNumMinusView.setOnClickListener(null);
    tvAddDetailNumMinusView = null;
    tvAddDetailNumAddView.setOnClickListener(null);
    tvAddDetailNumAddView = null;
    btnAddDetailGeneratePwdView.setOnClickListener(null);
    btnAddDetailGeneratePwdView = null;
    pcPwdAddDetailBackView.setOnClickListener(null);
    pcPwdAddDetailBackView = null;
    pcPwdAddDetailDelView.setOnClickListener(null);
    pcPwdAddDetailDelView = null;
    btnUpdatePwdView.setOnClickListener(null);
    btnUpdatePwdView = null;

    // Cleared last; any later unbind call hits the guard above and throws.
    this.target = null;
  }
}
