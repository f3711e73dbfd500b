/*
 * Binds the views of BuPwdDetailAC's layout to the activity's fields and routes clicks on five of
 * them to its single onViewClicked, under ButterKnife's Unbinder contract. The constructor looks
 * up each view in source by resource id and stores it on the target. For each clickable view it
 * also keeps a private reference, so that unbind can detach that view's listener later. unbind
 * undoes both halves: it nulls every field it set, removes the five listeners, then drops target,
 * so a second call throws. Construct it on the UI thread, after the layout is inflated.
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

public class BuPwdDetailAC_ViewBinding<T extends BuPwdDetailAC> implements Unbinder {
  /**
   * The activity being filled in. It is null after unbind, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These five references exist only so unbind can clear their click listeners. The two mode rows
   * are also stored on the target, while the back, delete and update controls are click sources
   * with no field on the activity.
   */
  private View llPcBuMode2Ref;

  private View llPcBuMode1Ref;

  private View buDetailBackRef;

  private View buDetailDelRef;

  private View btnUpdateBuRef;

  /**
   * Each required lookup throws if source lacks the id or the view is not the stated class. The
   * quoted description names the field or method in that message, so a layout change fails here at
   * bind time rather than as a later null.
   */
  @UiThread
  public BuPwdDetailAC_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every view that needs a listener as well as, or instead of, a field.
    View view;
    target.buDetailFlag = Utils.findRequiredViewAsType(source, R.id.bu_detail_flag, "field 'buDetailFlag'", TextView.class);
    target.buDetailLockName = Utils.findRequiredViewAsType(source, R.id.bu_detail_lock_name, "field 'buDetailLockName'", TextView.class);
    target.etBuDetailTitle = Utils.findRequiredViewAsType(source, R.id.et_bu_detail_title, "field 'etBuDetailTitle'", ClearableEditText.class);
    target.etBuDetailAccount = Utils.findRequiredViewAsType(source, R.id.et_bu_detail_account, "field 'etBuDetailAccount'", ClearableEditText.class);
    target.etBuDetailLockPwd = Utils.findRequiredViewAsType(source, R.id.et_bu_detail_lock_pwd, "field 'etBuDetailLockPwd'", ClearableEditText.class);
    target.cbBuDetailLockPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_bu_detail_lock_pwd_visible, "field 'cbBuDetailLockPwdVisible'", CheckBox.class);
    target.tvPcBuMode21 = Utils.findRequiredViewAsType(source, R.id.tv_pc_bu_mode_21, "field 'tvPcBuMode21'", TextView.class);
    target.tvPcBuMode22 = Utils.findRequiredViewAsType(source, R.id.tv_pc_bu_mode_22, "field 'tvPcBuMode22'", TextView.class);
    target.tvPcBuMode11 = Utils.findRequiredViewAsType(source, R.id.tv_pc_bu_mode_11, "field 'tvPcBuMode11'", TextView.class);
    target.tvPcBuMode12 = Utils.findRequiredViewAsType(source, R.id.tv_pc_bu_mode_12, "field 'tvPcBuMode12'", TextView.class);
    target.llPcBuMode = Utils.findRequiredViewAsType(source, R.id.ll_pc_bu_mode, "field 'llPcBuMode'", LinearLayout.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the same view is needed as a plain View, both to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.ll_pc_bu_mode_2, "field 'llPcBuMode2' and method 'onViewClicked'");
    target.llPcBuMode2 = Utils.castView(view, R.id.ll_pc_bu_mode_2, "field 'llPcBuMode2'", RelativeLayout.class);
    llPcBuMode2Ref = view;
    // The debouncing listener forwards the click to the activity's shared onViewClicked, which
    // must tell the views apart by id. ButterKnife's debouncing drops rapid repeat clicks before
    // they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pc_bu_mode_1, "field 'llPcBuMode1' and method 'onViewClicked'");
    target.llPcBuMode1 = Utils.castView(view, R.id.ll_pc_bu_mode_1, "field 'llPcBuMode1'", RelativeLayout.class);
    llPcBuMode1Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuDetailTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_bu_detail_title_tip, "field 'tvBuDetailTitleTip'", TextView.class);
    target.tvBuDetailAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_bu_detail_account_tip, "field 'tvBuDetailAccountTip'", TextView.class);
    target.llDetailNoFinance = Utils.findRequiredViewAsType(source, R.id.ll_detail_no_finance, "field 'llDetailNoFinance'", LinearLayout.class);
    target.etDetailAddFinanceAccount = Utils.findRequiredViewAsType(source, R.id.et_detail_add_finance_account, "field 'etDetailAddFinanceAccount'", ClearableEditText.class);
    target.etAddFinancePwd = Utils.findRequiredViewAsType(source, R.id.et_add_finance_pwd, "field 'etAddFinancePwd'", ClearableEditText.class);
    target.cbAddFinancePwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_add_finance_pwd_visible, "field 'cbAddFinancePwdVisible'", CheckBox.class);
    target.etDetailAddFinancePwd2 = Utils.findRequiredViewAsType(source, R.id.et_detail_add_finance_pwd2, "field 'etDetailAddFinancePwd2'", ClearableEditText.class);
    target.cbDetailAddFinancePwdVisible2 = Utils.findRequiredViewAsType(source, R.id.cb_detail_add_finance_pwd_visible2, "field 'cbDetailAddFinancePwdVisible2'", CheckBox.class);
    target.etDetailAddFinancePwd3 = Utils.findRequiredViewAsType(source, R.id.et_detail_add_finance_pwd3, "field 'etDetailAddFinancePwd3'", ClearableEditText.class);
    target.cbDetailAddFinancePwdVisible3 = Utils.findRequiredViewAsType(source, R.id.cb_detail_add_finance_pwd_visible3, "field 'cbDetailAddFinancePwdVisible3'", CheckBox.class);
    target.llDetailFinance = Utils.findRequiredViewAsType(source, R.id.ll_detail_finance, "field 'llDetailFinance'", LinearLayout.class);
    // The layout ids tv_pc_add_mode_flag and tv_pc_add_mode_flag2 differ from the field names;
    // this mapping is the only link between them.
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_flag, "field 'tv_flag'", TextView.class);
    target.tv_flag2 = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_mode_flag2, "field 'tv_flag2'", TextView.class);
    target.etBuDetailTax = Utils.findRequiredViewAsType(source, R.id.et_bu_detail_tax, "field 'etBuDetailTax'", ClearableEditText.class);
    target.tvPcBuModeInput = Utils.findRequiredViewAsType(source, R.id.tv_pc_bu_mode_input, "field 'tvPcBuModeInput'", TextView.class);
    target.rbBuHost = Utils.findRequiredViewAsType(source, R.id.rb_bu_host, "field 'rbBuHost'", RadioButton.class);
    target.rbBuWin = Utils.findRequiredViewAsType(source, R.id.rb_bu_win, "field 'rbBuWin'", RadioButton.class);
    target.rbBuMac = Utils.findRequiredViewAsType(source, R.id.rb_bu_mac, "field 'rbBuMac'", RadioButton.class);
    target.rgBuFast = Utils.findRequiredViewAsType(source, R.id.rg_bu_fast, "field 'rgBuFast'", RadioGroup.class);
    target.rbBuMerge = Utils.findRequiredViewAsType(source, R.id.rb_bu_merge, "field 'rbBuMerge'", RadioButton.class);
    // The back, delete and update controls get no activity field, so their description names only
    // the method and no castView is done.
    view = Utils.findRequiredView(source, R.id.bu_detail_back, "method 'onViewClicked'");
    buDetailBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_detail_del, "method 'onViewClicked'");
    buDetailDelRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_bu, "method 'onViewClicked'");
    btnUpdateBuRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the views be released with the activity, and any use of them after
   * unbind fails at once. Removing the listeners stops the views from holding the anonymous
   * listeners, which capture target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. It is set in the constructor and nulled last, so a second
    // call throws here instead of reaching the view references below, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buDetailFlag = null;
    target.buDetailLockName = null;
    target.etBuDetailTitle = null;
    target.etBuDetailAccount = null;
    target.etBuDetailLockPwd = null;
    target.cbBuDetailLockPwdVisible = null;
    target.tvPcBuMode21 = null;
    target.tvPcBuMode22 = null;
    target.tvPcBuMode11 = null;
    target.tvPcBuMode12 = null;
    target.llPcBuMode = null;
    target.llPcBuMode2 = null;
    target.llPcBuMode1 = null;
    target.tvBuDetailTitleTip = null;
    target.tvBuDetailAccountTip = null;
    target.llDetailNoFinance = null;
    target.etDetailAddFinanceAccount = null;
    target.etAddFinancePwd = null;
    target.cbAddFinancePwdVisible = null;
    target.etDetailAddFinancePwd2 = null;
    target.cbDetailAddFinancePwdVisible2 = null;
    target.etDetailAddFinancePwd3 = null;
    target.cbDetailAddFinancePwdVisible3 = null;
    target.llDetailFinance = null;
    target.tv_flag = null;
    target.tv_flag2 = null;
    target.etBuDetailTax = null;
    target.tvPcBuModeInput = null;
    target.rbBuHost = null;
    target.rbBuWin = null;
    target.rbBuMac = null;
    target.rgBuFast = null;
    target.rbBuMerge = null;

    // Each listener is removed before its reference is dropped. A subclass that overrides unbind
    // must call this method, as CallSuper requires.
    llPcBuMode2Ref.setOnClickListener(null);
    llPcBuMode2Ref = null;
    llPcBuMode1Ref.setOnClickListener(null);
    llPcBuMode1Ref = null;
    buDetailBackRef.setOnClickListener(null);
    buDetailBackRef = null;
    buDetailDelRef.setOnClickListener(null);
    buDetailDelRef = null;
    btnUpdateBuRef.setOnClickListener(null);
    btnUpdateBuRef = null;

    this.target = null;
  }
}
