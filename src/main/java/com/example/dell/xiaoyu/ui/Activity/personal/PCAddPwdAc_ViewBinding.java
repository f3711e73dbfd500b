/*
 * Binds a screen for adding a lock or a password. The constructor finds each view under source by
 * id, stores 25 of them in the target's fields, and attaches a debouncing listener to seven
 * clickable views that all forward to target.onViewClicked. Five of those seven, the back button
 * and two cancel/ok pairs, have no target field and are reachable only through the private View
 * fields here. unbind nulls the target's fields, detaches and forgets the seven views, and finally
 * drops the target, after which a further call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class PCAddPwdAc_ViewBinding<T extends PCAddPwdAc> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds one of the seven clickable views, only so that unbind can remove
   * its listener.
   */
  private View view2131297111;

  private View view2131297055;

  private View view2131297302;

  private View view2131297294;

  private View view2131297305;

  private View view2131297303;

  private View view2131297006;

  /**
   * A missing id or a view of the wrong type makes Utils throw IllegalStateException. Fields
   * assigned before the failure stay set on the target.
   */
  @UiThread
  public PCAddPwdAc_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
    target.tvScence = Utils.findRequiredViewAsType(source, R.id.tv_scence, "field 'tvScence'", TextView.class);
    // The field name does not follow the id: rlScence is the view with id rl_home_lock, and
    // rlScenceEnterprise below is rl_pc_lock.
    view = Utils.findRequiredView(source, R.id.rl_home_lock, "field 'rlScence' and method 'onViewClicked'");
    target.rlScence = Utils.castView(view, R.id.rl_home_lock, "field 'rlScence'", RelativeLayout.class);
    view2131297111 = view;
    // A quick second tap is ignored until the main thread re-enables clicks. The listener captures
    // target, so the view holds the activity until unbind runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScenceEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_scence_enterprise, "field 'tvScenceEnterprise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pc_lock, "field 'rlScenceEnterprise' and method 'onViewClicked'");
    target.rlScenceEnterprise = Utils.castView(view, R.id.rl_pc_lock, "field 'rlScenceEnterprise'", RelativeLayout.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_lock_title, "field 'tvAddLockTitle'", TextView.class);
    target.tvAddLockName = Utils.findRequiredViewAsType(source, R.id.tv_add_lock_name, "field 'tvAddLockName'", TextView.class);
    // etAddLock is a plain EditText, while the title, account and password boxes below use
    // ClearableEditText. castView enforces each declared type against the layout.
    target.etAddLock = Utils.findRequiredViewAsType(source, R.id.et_add_lock, "field 'etAddLock'", EditText.class);
    target.cbAddLockVisible = Utils.findRequiredViewAsType(source, R.id.cb_add_lock_visible, "field 'cbAddLockVisible'", CheckBox.class);
    target.tvAddLockTips = Utils.findRequiredViewAsType(source, R.id.tv_add_lock_tips, "field 'tvAddLockTips'", TextView.class);
    target.rbPc = Utils.findRequiredViewAsType(source, R.id.rb_pc, "field 'rbPc'", RadioButton.class);
    target.rbApp = Utils.findRequiredViewAsType(source, R.id.rb_app, "field 'rbApp'", RadioButton.class);
    target.etAddTitle = Utils.findRequiredViewAsType(source, R.id.et_add_title, "field 'etAddTitle'", ClearableEditText.class);
    target.appTagGridView = Utils.findRequiredViewAsType(source, R.id.app_tag_gridView, "field 'appTagGridView'", RecyclerView.class);
    target.etAddAccount = Utils.findRequiredViewAsType(source, R.id.et_add_account, "field 'etAddAccount'", ClearableEditText.class);
    target.etAddLockPwd = Utils.findRequiredViewAsType(source, R.id.et_add_lock_pwd, "field 'etAddLockPwd'", ClearableEditText.class);
    target.appAddPwdView = Utils.findRequiredViewAsType(source, R.id.app_add_pwd_view, "field 'appAddPwdView'", LinearLayout.class);
    // editLayout2 and the pc-prefixed fields form their own account and password set, separate
    // from etAddAccount and etAddLockPwd.
    target.editLayout2 = Utils.findRequiredViewAsType(source, R.id.edit_layout2, "field 'editLayout2'", RelativeLayout.class);
    target.tvPcAddLockName = Utils.findRequiredViewAsType(source, R.id.tv_pc_add_lock_name, "field 'tvPcAddLockName'", TextView.class);
    target.etPcAddAccount = Utils.findRequiredViewAsType(source, R.id.et_pc_add_account, "field 'etPcAddAccount'", ClearableEditText.class);
    target.etPcAddLockPwd = Utils.findRequiredViewAsType(source, R.id.et_pc_add_lock_pwd, "field 'etPcAddLockPwd'", ClearableEditText.class);
    target.cbAddLockPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_add_lock_pwd_visible, "field 'cbAddLockPwdVisible'", CheckBox.class);
    target.cbPcAddLockPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_pc_add_lock_pwd_visible, "field 'cbPcAddLockPwdVisible'", CheckBox.class);
    target.pcAddPwdView = Utils.findRequiredViewAsType(source, R.id.pc_add_pwd_view, "field 'pcAddPwdView'", LinearLayout.class);
    // The name and id differ here: sw_lock_screen is bound to sw_edit_lock_screen.
    target.sw_lock_screen = Utils.findRequiredViewAsType(source, R.id.sw_edit_lock_screen, "field 'sw_lock_screen'", Switch.class);
    // From this point on, the five buttons have no field on the target. The description string
    // names only the method, and Utils reports that string if the id is missing.
    view = Utils.findRequiredView(source, R.id.pc_add_pwd_back, "method 'onViewClicked'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_lock_cancel, "method 'onViewClicked'");
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_lock_ok, "method 'onViewClicked'");
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_pwd_ok, "method 'onViewClicked'");
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_pwd_cancel, "method 'onViewClicked'");
    view2131297006 = view;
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
    // A repeated unbind throws here, because target is nulled only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editLayout = null;
    target.tvScence = null;
    target.rlScence = null;
    target.tvScenceEnterprise = null;
    target.rlScenceEnterprise = null;
    target.tvAddLockTitle = null;
    target.tvAddLockName = null;
    target.etAddLock = null;
    target.cbAddLockVisible = null;
    target.tvAddLockTips = null;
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

    // Detaching each listener drops the view's reference to target, and nulling the field drops
    // this object's reference to the view.
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;

    this.target = null;
  }
}
