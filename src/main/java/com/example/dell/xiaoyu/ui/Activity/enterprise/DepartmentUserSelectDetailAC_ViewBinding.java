/*
 * Connects DepartmentUserSelectDetailAC to its layout by looking up four required views by id and
 * sending clicks on the back button to onViewClicked. unbind clears the fields and the listener,
 * and it throws if it is called again after the bindings are already cleared.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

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

public class DepartmentUserSelectDetailAC_ViewBinding<T extends DepartmentUserSelectDetailAC> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backClickView;

  @UiThread
  public DepartmentUserSelectDetailAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_department_select_detail_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.user_department_select_detail_back, "field 'back'", ImageButton.class);
    backClickView = view;
    // The debouncing listener drops repeated clicks that arrive before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup fails at once if the id is missing or the view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.user_department_select_detail_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_department_select_detail_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.user_department_select_detail_bg, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.ll = null;

    // The listener keeps a reference to the target, so it is removed to let the activity be
    // released.
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
