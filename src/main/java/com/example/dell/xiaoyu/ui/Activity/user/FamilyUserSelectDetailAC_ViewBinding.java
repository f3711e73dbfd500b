/*
 * Connects FamilyUserSelectDetailAC's four view fields to views looked up in a source view, sends
 * back-button clicks to onViewClicked, and undoes both in unbind. The constructor must run before
 * the activity uses those fields. unbind works once, because it clears target and a second call
 * throws.
 */
package com.example.dell.xiaoyu.ui.Activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class FamilyUserSelectDetailAC_ViewBinding<T extends FamilyUserSelectDetailAC> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view2131233280;

  @UiThread
  public FamilyUserSelectDetailAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks the view up without a cast, so the same View can be cast into the field and also given
    // a listener; a missing id fails with the description text.
    view = Utils.findRequiredView(source, R.id.user_department_select_detail_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.user_department_select_detail_back, "field 'back'", ImageButton.class);
    view2131233280 = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that come in quick succession, and
    // otherwise forwards each click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.user_department_select_detail_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_department_select_detail_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.user_department_select_detail_bg, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.ll = null;

    view2131233280.setOnClickListener(null);
    view2131233280 = null;

    this.target = null;
  }
}
