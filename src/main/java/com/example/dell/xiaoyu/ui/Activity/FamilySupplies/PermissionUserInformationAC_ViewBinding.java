/*
 * Binds the views of a PermissionUserInformationAC screen to its eleven annotated fields and sends
 * clicks on the delete button and img_back to its onViewClicked method. The constructor resolves
 * each view by id in the source view. unbind later nulls those fields and detaches both listeners,
 * and it may run only once.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.view.CircleImageView;

/**
 * T may be PermissionUserInformationAC or a subclass, so the target's package-visible fields can
 * be assigned directly.
 */
public class PermissionUserInformationAC_ViewBinding<T extends PermissionUserInformationAC> implements Unbinder {
  protected T target;

  /**
   * Keeps the delete button so unbind can detach its listener. The next field does the same for
   * img_back.
   */
  private View view2131232214;

  private View view2131231116;

  @UiThread
  public PermissionUserInformationAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not a CircleImageView. The quoted text
    // names the field in that error.
    target.tvPermissionImg = Utils.findRequiredViewAsType(source, R.id.tv_permission_img, "field 'tvPermissionImg'", CircleImageView.class);
    target.tvPermissionIdMaster = Utils.findRequiredViewAsType(source, R.id.tv_permission_id_master, "field 'tvPermissionIdMaster'", TextView.class);
    target.tvPermissionName = Utils.findRequiredViewAsType(source, R.id.tv_permission_name, "field 'tvPermissionName'", TextView.class);
    target.tvPermissionPhone = Utils.findRequiredViewAsType(source, R.id.tv_permission_phone, "field 'tvPermissionPhone'", TextView.class);
    // Only the switch itself is bound here. PermissionUserInformationAC.init attaches its change
    // listener.
    target.swPermission = Utils.findRequiredViewAsType(source, R.id.sw_permission, "field 'swPermission'", Switch.class);
    target.reKeyOrPermission = Utils.findRequiredViewAsType(source, R.id.re_key_or_permission, "field 'reKeyOrPermission'", RelativeLayout.class);
    // One lookup serves the tvDeletePermissionUser field and the click listener. castView checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.tv_delete_permission_user, "field 'tvDeletePermissionUser' and method 'onViewClicked'");
    target.tvDeletePermissionUser = Utils.castView(view, R.id.tv_delete_permission_user, "field 'tvDeletePermissionUser'", Button.class);
    view2131232214 = view;
    // Debouncing drops rapid repeat taps, so one tap on delete sends only one removal request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPermissionDepartment = Utils.findRequiredViewAsType(source, R.id.tv_permission_department, "field 'tvPermissionDepartment'", TextView.class);
    target.tvPermissionStr = Utils.findRequiredViewAsType(source, R.id.tv_permission_str, "field 'tvPermissionStr'", TextView.class);
    target.llPermission = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
    target.llPermissionDepartment = Utils.findRequiredViewAsType(source, R.id.ll_permission_department, "field 'llPermissionDepartment'", LinearLayout.class);
    // img_back gets a click listener but no field in the target.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call onViewClicked, which switches on the view id to choose between
        // closing and removing.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the first call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPermissionImg = null;
    target.tvPermissionIdMaster = null;
    target.tvPermissionName = null;
    target.tvPermissionPhone = null;
    target.swPermission = null;
    target.reKeyOrPermission = null;
    target.tvDeletePermissionUser = null;
    target.tvPermissionDepartment = null;
    target.tvPermissionStr = null;
    target.llPermission = null;
    target.llPermissionDepartment = null;

    // Detaching the listeners stops these views from holding the target after unbinding.
    view2131232214.setOnClickListener(null);
    view2131232214 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;

    // Clearing target marks this binding as released.
    this.target = null;
  }
}
