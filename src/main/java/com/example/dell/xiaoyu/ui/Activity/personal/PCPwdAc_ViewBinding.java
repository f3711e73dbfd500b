/*
 * Wires the PCPwdAc screen to its layout: the constructor looks up each required view in source,
 * stores it on the target activity, and for thirteen views installs a debouncing click listener
 * that forwards to target.onViewClicked. Every listener goes to that one method, so the activity
 * must tell the clicks apart by the id of the view it receives. unbind undoes the wiring: it nulls
 * every view field it set on the target, detaches each listener, and drops the target, so a second
 * unbind throws. The constructor must run before the activity touches any bound field, and unbind
 * only after the constructor has run.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;

public class PCPwdAc_ViewBinding<T extends PCPwdAc> implements Unbinder {
  /**
   * Held until unbind so it can clear the fields it set; it is also the null check that stops a
   * second unbind.
   */
  protected T target;

  /**
   * Each viewXxx field keeps a clickable view only so unbind can remove its listener; seven of
   * these views, from the refresh one on, have no matching field on the target.
   */
  private View viewPcAddEdit;

  private View viewPcPwdDelete;

  private View viewPcAddPwd;

  private View viewPcPwdInstruction;

  private View viewPcImport;

  private View viewReOffscreenTime;

  private View viewTvPcAddLockRefresh;

  private View viewPcAddIns;

  private View viewPcBack;

  private View viewTvAddLockCancel;

  private View viewTvAddLockOk;

  private View viewTvAddPwdOk;

  private View viewTvAddPwdCancel;

  /**
   * The target is captured by every anonymous listener below, so the activity stays reachable from
   * its views until unbind clears the listeners.
   */
  @UiThread
  public PCPwdAc_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted description is only used in that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.pc_recycler_view, "field 'recyclerview'", RecyclerView.class);
    target.lyNullPc = Utils.findRequiredViewAsType(source, R.id.ly_null_pc, "field 'lyNullPc'", LinearLayout.class);
    // Clickable views are looked up untyped first so the same View can be both stored on the
    // target and given a listener; castView then applies the type check.
    view = Utils.findRequiredView(source, R.id.pc_add_edit, "field 'pcAddEdit' and method 'onViewClicked'");
    target.pcAddEdit = Utils.castView(view, R.id.pc_add_edit, "field 'pcAddEdit'", TextView.class);
    viewPcAddEdit = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap on add-edit does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The v passed on is the clicked view itself, and the target switches on its id to pick
        // the action.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_add_pwd, "field 'pcAddPwd' and method 'onViewClicked'");
    target.pcAddPwd = Utils.castView(view, R.id.pc_add_pwd, "field 'pcAddPwd'", ImageView.class);
    viewPcAddPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title field is bound to pc_pwd_title; several fields here are named differently from
    // their ids, such as tips to pc_pwd_tip and llAddLockTips to ll_pc_add_lock.
    target.title = Utils.findRequiredViewAsType(source, R.id.pc_pwd_title, "field 'title'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
    target.tvAddLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_lock_title, "field 'tvAddLockTitle'", TextView.class);
    target.etAddLock = Utils.findRequiredViewAsType(source, R.id.et_add_lock, "field 'etAddLock'", EditText.class);
    target.cbAddLockVisible = Utils.findRequiredViewAsType(source, R.id.cb_add_lock_visible, "field 'cbAddLockVisible'", CheckBox.class);
    target.tvAddLockTips = Utils.findRequiredViewAsType(source, R.id.tv_add_lock_tips, "field 'tvAddLockTips'", TextView.class);
    target.llAddLockTips = Utils.findRequiredViewAsType(source, R.id.ll_pc_add_lock, "field 'llAddLockTips'", LinearLayout.class);
    target.rbHost = Utils.findRequiredViewAsType(source, R.id.rb_host, "field 'rbHost'", RadioButton.class);
    target.rbPc = Utils.findRequiredViewAsType(source, R.id.rb_pc, "field 'rbPc'", RadioButton.class);
    target.rbApp = Utils.findRequiredViewAsType(source, R.id.rb_app, "field 'rbApp'", RadioButton.class);
    target.etAddTitle = Utils.findRequiredViewAsType(source, R.id.et_add_title, "field 'etAddTitle'", ClearableEditText.class);
    target.appTagGridView = Utils.findRequiredViewAsType(source, R.id.app_tag_gridView, "field 'appTagGridView'", RecyclerView.class);
    target.etAddAccount = Utils.findRequiredViewAsType(source, R.id.et_add_account, "field 'etAddAccount'", ClearableEditText.class);
    target.etAddLockPwd = Utils.findRequiredViewAsType(source, R.id.et_add_lock_pwd, "field 'etAddLockPwd'", ClearableEditText.class);
    target.appAddPwdView = Utils.findRequiredViewAsType(source, R.id.app_add_pwd_view, "field 'appAddPwdView'", LinearLayout.class);
    target.editLayout2 = Utils.findRequiredViewAsType(source, R.id.edit_layout2, "field 'editLayout2'", RelativeLayout.class);
    target.tvPcAddLockName = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_lock_name, "field 'tvPcAddLockName'", TextView.class);
    target.etPcAddAccount = Utils.findRequiredViewAsType(source, R.id.et_pc_add_account, "field 'etPcAddAccount'", ClearableEditText.class);
    target.etPcAddLockPwd = Utils.findRequiredViewAsType(source, R.id.et_pc_add_lock_pwd, "field 'etPcAddLockPwd'", ClearableEditText.class);
    target.cbAddLockPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_add_lock_pwd_visible, "field 'cbAddLockPwdVisible'", CheckBox.class);
    target.cbPcAddLockPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_pc_add_lock_pwd_visible, "field 'cbPcAddLockPwdVisible'", CheckBox.class);
    target.pcAddPwdView = Utils.findRequiredViewAsType(source, R.id.pc_add_pwd_view, "field 'pcAddPwdView'", LinearLayout.class);
    // sw_lock_screen comes from sw_edit_lock_screen and swLockScreen from sw_lockScreen, two
    // separate switches; changing either id must keep the pair distinct.
    target.sw_lock_screen = Utils.findRequiredViewAsType(source, R.id.sw_edit_lock_screen, "field 'sw_lock_screen'", Switch.class);
    view = Utils.findRequiredView(source, R.id.pc_pwd_delete, "field 'pcPwdDelete' and method 'onViewClicked'");
    target.pcPwdDelete = Utils.castView(view, R.id.pc_pwd_delete, "field 'pcPwdDelete'", Button.class);
    viewPcPwdDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swOffscreen = Utils.findRequiredViewAsType(source, R.id.sw_offscreen, "field 'swOffscreen'", Switch.class);
    target.swLockScreen = Utils.findRequiredViewAsType(source, R.id.sw_lockScreen, "field 'swLockScreen'", Switch.class);
    target.tvOffscreenTime = Utils.findRequiredViewAsType(source, R.id.tv_offscreen_time, "field 'tvOffscreenTime'", TextView.class);
    target.llOffscreen = Utils.findRequiredViewAsType(source, R.id.ll_offscreen, "field 'llOffscreen'", LinearLayout.class);
    // Bound with no type argument, so lineOffscreen stays a plain View.
    target.lineOffscreen = Utils.findRequiredView(source, R.id.line_offscreen, "field 'lineOffscreen'");
    view = Utils.findRequiredView(source, R.id.re_offscreen_time, "field 'reOffscreenTime' and method 'onViewClicked'");
    target.reOffscreenTime = Utils.castView(view, R.id.re_offscreen_time, "field 'reOffscreenTime'", RelativeLayout.class);
    viewReOffscreenTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.pc_pwd_tip, "field 'tips'", TextView.class);
    target.pcTipsLl = Utils.findRequiredViewAsType(source, R.id.pc_pwd_tips_ll, "field 'pcTipsLl'", RelativeLayout.class);
    // The field pcAddIns is bound to the pc_pwd_add_instruction id, which is different from the
    // pc_pwd_instruction view bound lower down.
    view = Utils.findRequiredView(source, R.id.pc_pwd_add_instruction, "field 'pcAddIns' and method 'onViewClicked'");
    target.pcAddIns = Utils.castView(view, R.id.pc_pwd_add_instruction, "field 'pcAddIns'", TextView.class);
    viewPcAddIns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlScreenLock = Utils.findRequiredViewAsType(source, R.id.rl_screen_lock, "field 'rlScreenLock'", RelativeLayout.class);
    target.reOffscreen = Utils.findRequiredViewAsType(source, R.id.re_offscreen, "field 'reOffscreen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pc_import, "field 'pcImport' and method 'onViewClicked'");
    target.pcImport = Utils.castView(view, R.id.pc_import, "field 'pcImport'", TextView.class);
    viewPcImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbFinger = Utils.findRequiredViewAsType(source, R.id.rb_finger, "field 'rbFinger'", RadioButton.class);
    target.rbMen = Utils.findRequiredViewAsType(source, R.id.rb_men, "field 'rbMen'", RadioButton.class);
    // From here on, the clickable views have no field on the target; only the private viewXxx
    // fields keep them, for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_pc_add_lock_refresh, "method 'onViewClicked'");
    viewTvPcAddLockRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_pwd_instruction, "method 'onViewClicked'");
    viewPcPwdInstruction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view goes through the same onViewClicked method as the action buttons, so it gets
    // no handling of its own here.
    view = Utils.findRequiredView(source, R.id.pc_back, "method 'onViewClicked'");
    viewPcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_lock_cancel, "method 'onViewClicked'");
    viewTvAddLockCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_lock_ok, "method 'onViewClicked'");
    viewTvAddLockOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_pwd_ok, "method 'onViewClicked'");
    viewTvAddPwdOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_pwd_cancel, "method 'onViewClicked'");
    viewTvAddPwdCancel = view;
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
    // target is set to null at the end of unbind, so a second call fails here rather than running
    // setOnClickListener on the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references; code in the activity that
    // runs after unbind sees null for each of them.
    target.recyclerview = null;
    target.lyNullPc = null;
    target.pcAddEdit = null;
    target.pcAddPwd = null;
    target.title = null;
    target.editLayout = null;
    target.tvAddLockTitle = null;
    target.etAddLock = null;
    target.cbAddLockVisible = null;
    target.tvAddLockTips = null;
    target.llAddLockTips = null;
    target.rbHost = null;
    target.rbPc = null;
    target.rbApp = null;
    target.etAddTitle = null;
    target.appTagGridView = null;
    target.etAddAccount = null;
    target.etAddLockPwd = null;
    target.appAddPwdView = null;
    target.editLayout2 = null;
    target.tvPcAddLockName = null;
    target.etPcAddAccount = null;
    target.etPcAddLockPwd = null;
    target.cbAddLockPwdVisible = null;
    target.cbPcAddLockPwdVisible = null;
    target.pcAddPwdView = null;
    target.sw_lock_screen = null;
    target.pcPwdDelete = null;
    target.swOffscreen = null;
    target.swLockScreen = null;
    target.tvOffscreenTime = null;
    target.llOffscreen = null;
    target.lineOffscreen = null;
    target.reOffscreenTime = null;
    target.tips = null;
    target.pcTipsLl = null;
    target.pcAddIns = null;
    target.rlScreenLock = null;
    target.reOffscreen = null;
    target.pcImport = null;
    target.rbFinger = null;
    target.rbMen = null;

    // Removing each listener breaks the link from the view to the target that the anonymous
    // listeners hold; each viewXxx field is then cleared.
    viewPcAddEdit.setOnClickListener(null);
    viewPcAddEdit = null;
    viewPcAddPwd.setOnClickListener(null);
    viewPcAddPwd = null;
    viewPcPwdDelete.setOnClickListener(null);
    viewPcPwdDelete = null;
    viewReOffscreenTime.setOnClickListener(null);
    viewReOffscreenTime = null;
    viewPcAddIns.setOnClickListener(null);
    viewPcAddIns = null;
    viewPcImport.setOnClickListener(null);
    viewPcImport = null;
    viewTvPcAddLockRefresh.setOnClickListener(null);
    viewTvPcAddLockRefresh = null;
    viewPcPwdInstruction.setOnClickListener(null);
    viewPcPwdInstruction = null;
    viewPcBack.setOnClickListener(null);
    viewPcBack = null;
    viewTvAddLockCancel.setOnClickListener(null);
    viewTvAddLockCancel = null;
    viewTvAddLockOk.setOnClickListener(null);
    viewTvAddLockOk = null;
    viewTvAddPwdOk.setOnClickListener(null);
    viewTvAddPwdOk = null;
    viewTvAddPwdCancel.setOnClickListener(null);
    viewTvAddPwdCancel = null;

    // Cleared last, after all other work, so that the guard at the top of unbind stays in step
    // with what has already been released.
    this.target = null;
  }
}
