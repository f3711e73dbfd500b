/*
 * Fills the view fields of a UserManagerFamilyAddAC from a layout root and sends clicks on three
 * views to the target's onViewClicked, then undoes both in unbind. The constructor looks up each
 * view by id, casts it to the field's type and assigns it. For each clickable view it also keeps
 * the view in a private field, so unbind can later detach its listener. The target reference is
 * the shared state: the constructor sets it once and unbind nulls it, so unbind can run at most
 * once per binding.
 */
package com.example.dell.xiaoyu.ui.Activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
import com.example.dell.xiaoyu.tools.Titlebar;

/**
 * Assigns the target's fields directly, so those fields must be visible from this package and
 * cannot be private.
 */
public class UserManagerFamilyAddAC_ViewBinding<T extends UserManagerFamilyAddAC> implements Unbinder {
  protected T target;

  private View view2131233322;

  private View view2131233321;

  private View view2131233324;

  @UiThread
  public UserManagerFamilyAddAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.user_manager_family_add_titleBar, "field 'titleBar'", Titlebar.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.user_manager_family_add_tv_user_num, "field 'tv_user'", TextView.class);
    target.userManagerFamilyAddLyLockNum = Utils.findRequiredViewAsType(source, R.id.user_manager_family_add_ly_lock_num, "field 'userManagerFamilyAddLyLockNum'", LinearLayout.class);
    target.swichKey = Utils.findRequiredViewAsType(source, R.id.user_manager_family_add_swich_key, "field 'swichKey'", Switch.class);
    // This view is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and kept in view2131233322 for unbind.
    view = Utils.findRequiredView(source, R.id.user_manager_family_add_ly_key_time, "field 'userManagerFamilyAddLyKeyTime' and method 'onViewClicked'");
    target.userManagerFamilyAddLyKeyTime = Utils.castView(view, R.id.user_manager_family_add_ly_key_time, "field 'userManagerFamilyAddLyKeyTime'", LinearLayout.class);
    view2131233322 = view;
    // All three listeners call the same onViewClicked, so the target must tell the views apart by
    // the View passed in; the debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_manager_family_add_bun_ok, "field 'userManagerFamilyAddBunOk' and method 'onViewClicked'");
    target.userManagerFamilyAddBunOk = Utils.castView(view, R.id.user_manager_family_add_bun_ok, "field 'userManagerFamilyAddBunOk'", Button.class);
    view2131233321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_dev = Utils.findRequiredViewAsType(source, R.id.user_manager_family_add_tv_dev_num, "field 'tv_dev'", TextView.class);
    target.tvPermissions = Utils.findRequiredViewAsType(source, R.id.user_manager_family_add_tv_permissions, "field 'tvPermissions'", TextView.class);
    target.ivPermission = Utils.findRequiredViewAsType(source, R.id.iv_permission_icon, "field 'ivPermission'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbEncrypt = Utils.findRequiredViewAsType(source, R.id.rb_encrypt, "field 'rbEncrypt'", RadioButton.class);
    target.lineUser = Utils.findRequiredView(source, R.id.line_user, "field 'lineUser'");
    target.lineLock = Utils.findRequiredView(source, R.id.line_lock, "field 'lineLock'");
    // The user row has a click handler but no field on the target, so view2131233324 is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.user_manager_family_add_rl_user, "method 'onViewClicked'");
    view2131233324 = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tv_user = null;
    target.userManagerFamilyAddLyLockNum = null;
    target.swichKey = null;
    target.userManagerFamilyAddLyKeyTime = null;
    target.userManagerFamilyAddBunOk = null;
    target.tv_dev = null;
    target.tvPermissions = null;
    target.ivPermission = null;
    target.rl_top = null;
    target.rbNormal = null;
    target.rbEncrypt = null;
    target.lineUser = null;
    target.lineLock = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // capture target.
    view2131233322.setOnClickListener(null);
    view2131233322 = null;
    view2131233321.setOnClickListener(null);
    view2131233321 = null;
    view2131233324.setOnClickListener(null);
    view2131233324 = null;

    this.target = null;
  }
}
