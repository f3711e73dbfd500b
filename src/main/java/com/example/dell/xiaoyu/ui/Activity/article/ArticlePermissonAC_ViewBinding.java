/*
 * Wires ArticlePermissonAC to its layout by binding the permission Switch and the member-count
 * TextView into its fields. Clicks on the back, member-row and OK views all go to its
 * onViewClicked. Those three views are kept so unbind can clear their listeners, and unbind throws
 * if it is called twice.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class ArticlePermissonAC_ViewBinding<T extends ArticlePermissonAC> implements Unbinder {
  protected T target;

  /**
   * These fields hold the three clickable views, which the target keeps no fields for, so unbind
   * can still detach them.
   */
  private View view2131230880;

  private View view2131232193;

  private View view2131232192;

  @UiThread
  public ArticlePermissonAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swPermission = Utils.findRequiredViewAsType(source, R.id.sw_permission, "field 'swPermission'", Switch.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.permission_manager_add_tv_user_num, "field 'tv_user'", TextView.class);
    // The back view is looked up only to attach the click listener; its description names just the
    // method because no target field receives it.
    view = Utils.findRequiredView(source, R.id.article_permision_back, "method 'onViewClicked'");
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_manager_add_rl_user, "method 'onViewClicked'");
    view2131232193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_manager_add_bun_ok, "method 'onViewClicked'");
    view2131232192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end, so this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swPermission = null;
    target.tv_user = null;

    // Clearing the listeners drops their captured target, so the views no longer keep the activity
    // reachable.
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131232193.setOnClickListener(null);
    view2131232193 = null;
    view2131232192.setOnClickListener(null);
    view2131232192 = null;


    this.target = null;
  }
}
