/*
 * Connects an OfficeArticlePermissonAC's views to its fields and sends clicks on its back,
 * user-row and confirm views to its single onViewClicked, which tells them apart by id. Each
 * lookup fails immediately if the layout lacks the id or the type does not match. The three
 * clickable views are held here only so unbind can clear their listeners. unbind nulls target, so
 * it can run only once.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class OfficeArticlePermissonAC_ViewBinding<T extends OfficeArticlePermissonAC> implements Unbinder {
  protected T target;

  private View articlePermisionBackView;

  private View permissionAddRlUserView;

  private View permissionAddBunOkView;

  @UiThread
  public OfficeArticlePermissonAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swPermission = Utils.findRequiredViewAsType(source, R.id.sw_permission, "field 'swPermission'", Switch.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.permission_manager_add_tv_user_num, "field 'tv_user'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_permission_tip, "field 'tv_tips'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_permission_tip2, "field 'tv_tips2'", TextView.class);
    // These three ids are click-only targets with no matching fields, so the views are kept in
    // this object rather than on the target.
    view = Utils.findRequiredView(source, R.id.article_permision_back, "method 'onViewClicked'");
    articlePermisionBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so confirm cannot start two requests from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_manager_add_rl_user, "method 'onViewClicked'");
    permissionAddRlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_manager_add_bun_ok, "method 'onViewClicked'");
    permissionAddBunOkView = view;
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
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swPermission = null;
    target.tv_user = null;
    target.tv_tips = null;
    target.tv_tips2 = null;

    // Each listener captures target, so clearing it stops these views from keeping the activity
    // reachable.
    articlePermisionBackView.setOnClickListener(null);
    articlePermisionBackView = null;
    permissionAddRlUserView.setOnClickListener(null);
    permissionAddRlUserView = null;
    permissionAddBunOkView.setOnClickListener(null);
    permissionAddBunOkView = null;

    this.target = null;
  }
}
