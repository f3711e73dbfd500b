/*
 * Butter Knife binding for EmployeeInformationAC2. The constructor finds each annotated view in
 * the layout and assigns it to the activity field with the same name. It gives the five clickable
 * views a debouncing listener that forwards to onViewClicked. unbind reverses this: it nulls the
 * activity fields, detaches those listeners and drops its own references, so a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.view.CircleImageView;

public class EmployeeInformationAC2_ViewBinding<T extends EmployeeInformationAC2> implements Unbinder {
  /**
   * The activity being bound. unbind clears it, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. The back and rename
   * views have no field on the activity.
   */
  private View deleteUserView;
  private View reMemberInfoLockNumView;
  private View moveView;
  private View backView;
  private View updateNameView;

  /**
   * Must run on the UI thread after the content view is set. findRequired* throws if an id is
   * missing from the layout or a view has the wrong type.
   */
  @UiThread
  public EmployeeInformationAC2_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvMemberInfoMasterImg = Utils.findRequiredViewAsType(source, R.id.tv_member_info_master_img, "field 'tvMemberInfoMasterImg'", CircleImageView.class);
    target.memberInfoTag = Utils.findRequiredViewAsType(source, R.id.member_info_tag, "field 'memberInfoTag'", TextView.class);
    target.tvMemberInfoMasterName = Utils.findRequiredViewAsType(source, R.id.tv_member_info_master_name, "field 'tvMemberInfoMasterName'", TextView.class);
    target.tvMemberInfoMasterPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_info_master_phone, "field 'tvMemberInfoMasterPhone'", TextView.class);
    target.tvMemberInfoPer = Utils.findRequiredViewAsType(source, R.id.tv_member_info_per, "field 'tvMemberInfoPer'", TextView.class);
    target.tvMemberInfoLockNum = Utils.findRequiredViewAsType(source, R.id.tv_member_info_lock_num, "field 'tvMemberInfoLockNum'", TextView.class);
    View view;
    // This view is both stored in a field and clicked, so it is looked up once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_member_info_delete_user, "field 'tvMemberInfoDeleteUser' and method 'onViewClicked'");
    target.tvMemberInfoDeleteUser = Utils.castView(view, R.id.tv_member_info_delete_user, "field 'tvMemberInfoDeleteUser'", TextView.class);
    deleteUserView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_member_info_lock_num, "field 'reMemberInfoLockNum' and method 'onViewClicked'");
    target.reMemberInfoLockNum = Utils.castView(view, R.id.re_member_info_lock_num, "field 'reMemberInfoLockNum'", LinearLayout.class);
    reMemberInfoLockNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two arrows get no click listener. The activity only changes their visibility.
    target.ivMemberInfoLockArrow = Utils.findRequiredViewAsType(source, R.id.bbb, "field 'ivMemberInfoLockArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_member_info_move, "field 'tvMemberInfoMove' and method 'onViewClicked'");
    target.tvMemberInfoMove = Utils.castView(view, R.id.tv_member_info_move, "field 'tvMemberInfoMove'", TextView.class);
    moveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMemberInfoNameArrow = Utils.findRequiredViewAsType(source, R.id.nnn, "field 'ivMemberInfoNameArrow'", ImageView.class);
    // Back and rename are listeners only. The activity never refers to them directly.
    view = Utils.findRequiredView(source, R.id.member_info_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_info_update_name, "method 'onViewClicked'");
    updateNameView = view;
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
    // Calling this a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMemberInfoMasterImg = null;
    target.memberInfoTag = null;
    target.tvMemberInfoMasterName = null;
    target.tvMemberInfoMasterPhone = null;
    target.tvMemberInfoPer = null;
    target.tvMemberInfoLockNum = null;
    target.tvMemberInfoDeleteUser = null;
    target.reMemberInfoLockNum = null;
    target.ivMemberInfoLockArrow = null;
    target.tvMemberInfoMove = null;
    target.ivMemberInfoNameArrow = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    deleteUserView.setOnClickListener(null);
    deleteUserView = null;
    reMemberInfoLockNumView.setOnClickListener(null);
    reMemberInfoLockNumView = null;
    moveView.setOnClickListener(null);
    moveView = null;
    backView.setOnClickListener(null);
    backView = null;
    updateNameView.setOnClickListener(null);
    updateNameView = null;

    // Cleared last, so the guard above sees the bindings as gone.
    this.target = null;
  }
}
