/*
 * Connects fifteen view fields of UserManagerAddAC to views in a source view and wires three click
 * targets to onViewClicked: the ok button, the key-time row and the user row. The user row is kept
 * only by the binding, because no activity field is assigned for it. The switch and the two radio
 * buttons are bound as fields only, so any reaction to their state has to be set up by the
 * activity itself. unbind clears all fifteen fields, removes the three listeners and clears
 * target, and a second call throws.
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

public class UserManagerAddAC_ViewBinding<T extends UserManagerAddAC> implements Unbinder {
  protected T target;

  private View view2131233303;

  private View view2131233306;

  private View view2131233311;

  @UiThread
  public UserManagerAddAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The device-number and user-number text views, the key switch and the permission text are
    // found and cast without listeners.
    target.tv_dev = Utils.findRequiredViewAsType(source, R.id.user_manager_add_tv_dev_num, "field 'tv_dev'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.user_manager_add_tv_user_num, "field 'tv_user'", TextView.class);
    target.swichKey = Utils.findRequiredViewAsType(source, R.id.user_manager_add_swich_key, "field 'swichKey'", Switch.class);
    target.tvPermissions = Utils.findRequiredViewAsType(source, R.id.user_manager_add_tv_permissions, "field 'tvPermissions'", TextView.class);
    // The ok button is cast into its field and also kept by the binding, so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.user_manager_add_bun_ok, "field 'userManagerAddBunOk' and method 'onViewClicked'");
    target.userManagerAddBunOk = Utils.castView(view, R.id.user_manager_add_bun_ok, "field 'userManagerAddBunOk'", Button.class);
    view2131233303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The key-time row is a LinearLayout that is both stored in a field and used as a click
    // target.
    view = Utils.findRequiredView(source, R.id.user_manager_add_ly_key_time, "field 'userManagerAddLyKeyTime' and method 'onViewClicked'");
    target.userManagerAddLyKeyTime = Utils.castView(view, R.id.user_manager_add_ly_key_time, "field 'userManagerAddLyKeyTime'", LinearLayout.class);
    view2131233306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userManagerAddSwitchLl = Utils.findRequiredViewAsType(source, R.id.user_manager_add_switch_ll, "field 'userManagerAddSwitchLl'", LinearLayout.class);
    // findRequiredView is used without a cast because this field is a plain View; lineLock and
    // lineUser below are bound the same way.
    target.userManagerAddSwitchLine = Utils.findRequiredView(source, R.id.user_manager_add_switch_line, "field 'userManagerAddSwitchLine'");
    target.ivPermission = Utils.findRequiredViewAsType(source, R.id.iv_enterprise_permission_icon, "field 'ivPermission'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.user_manager_add_rl_top, "field 'rl_top'", RelativeLayout.class);
    // The normal and encrypt radio buttons are bound one at a time, with no grouping or listener
    // set here.
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.user_manager_add_rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbEncrypt = Utils.findRequiredViewAsType(source, R.id.user_manager_add_rb_encrypt, "field 'rbEncrypt'", RadioButton.class);
    target.lineLock = Utils.findRequiredView(source, R.id.user_manager_add_line_lock, "field 'lineLock'");
    target.userManagerAddLyLockNum = Utils.findRequiredViewAsType(source, R.id.user_manager_add_ly_lock_num, "field 'userManagerAddLyLockNum'", LinearLayout.class);
    target.lineUser = Utils.findRequiredView(source, R.id.user_manager_add_line_user, "field 'lineUser'");
    // The description names only the method, so the user row is not assigned to any activity field
    // and is kept only in view2131233311.
    view = Utils.findRequiredView(source, R.id.user_manager_add_rl_user, "method 'onViewClicked'");
    view2131233311 = view;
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
    // A null target means the bindings were already cleared, so unbind fails if called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_dev = null;
    target.tv_user = null;
    target.swichKey = null;
    target.tvPermissions = null;
    target.userManagerAddBunOk = null;
    target.userManagerAddLyKeyTime = null;
    target.userManagerAddSwitchLl = null;
    target.userManagerAddSwitchLine = null;
    target.ivPermission = null;
    target.rl_top = null;
    target.rbNormal = null;
    target.rbEncrypt = null;
    target.lineLock = null;
    target.userManagerAddLyLockNum = null;
    target.lineUser = null;

    // Listeners are removed from the three kept views in the order they were added, and each
    // reference is then dropped.
    view2131233303.setOnClickListener(null);
    view2131233303 = null;
    view2131233306.setOnClickListener(null);
    view2131233306 = null;
    view2131233311.setOnClickListener(null);
    view2131233311 = null;

    // target is cleared last, which arms the guard at the top of unbind for any later call.
    this.target = null;
  }
}
