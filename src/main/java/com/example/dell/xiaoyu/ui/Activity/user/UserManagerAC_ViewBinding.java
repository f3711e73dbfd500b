/*
 * Connects UserManagerAC's six view fields to views in a source view and sends clicks from the
 * back button and the add view to onViewClicked. The add view is not assigned to any field of the
 * activity, so the binding's own view2131233302 is the only place it is kept. unbind clears the
 * fields, removes both listeners and then clears target, so it can run only once.
 */
package com.example.dell.xiaoyu.ui.Activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class UserManagerAC_ViewBinding<T extends UserManagerAC> implements Unbinder {
  protected T target;

  private View view2131233320;

  private View view2131233302;

  @UiThread
  public UserManagerAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back button is cast into userManagerBack and also kept by the binding, so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.user_manager_back, "field 'userManagerBack' and method 'onViewClicked'");
    target.userManagerBack = Utils.castView(view, R.id.user_manager_back, "field 'userManagerBack'", ImageButton.class);
    view2131233320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two TabLayouts, the recycler view, the result container and the empty-state layout are
    // bound without listeners.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.user_manager_tabs, "field 'tablayout'", TabLayout.class);
    target.tablayout2 = Utils.findRequiredViewAsType(source, R.id.user_manager_tabs2, "field 'tablayout2'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_manager_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.resultContent = Utils.findRequiredViewAsType(source, R.id.r_content, "field 'resultContent'", LinearLayout.class);
    target.userManagerNull = Utils.findRequiredViewAsType(source, R.id.user_manager_null, "field 'userManagerNull'", LinearLayout.class);
    // The description names only the method, so this view is looked up just to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.user_manager_add, "method 'onViewClicked'");
    view2131233302 = view;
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

    target.userManagerBack = null;
    target.tablayout = null;
    target.tablayout2 = null;
    target.recyclerView = null;
    target.resultContent = null;
    target.userManagerNull = null;

    // Both listeners are detached before their views are dropped, so a click after unbind cannot
    // reach the cleared activity.
    view2131233320.setOnClickListener(null);
    view2131233320 = null;
    view2131233302.setOnClickListener(null);
    view2131233302 = null;

    this.target = null;
  }
}
