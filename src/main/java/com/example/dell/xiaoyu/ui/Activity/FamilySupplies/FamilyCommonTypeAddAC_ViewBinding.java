/*
 * ButterKnife binding for the category add/edit screen. The constructor fills the name field and
 * the icon grid and sends back and save clicks to onViewClicked, which picks the action by view
 * id. unbind clears the fields, detaches both listeners and can run only once.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;

public class FamilyCommonTypeAddAC_ViewBinding<T extends FamilyCommonTypeAddAC> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131231171;

  private View view2131231172;

  @UiThread
  public FamilyCommonTypeAddAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error naming the field or method if the layout lacks the id
    // or the view has the wrong type.
    target.etTypeName = Utils.findRequiredViewAsType(source, R.id.et_type_name, "field 'etTypeName'", ClearableEditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.type_grid_item, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_type_back, "method 'onViewClicked'");
    view2131231171 = view;
    // ButterKnife's debouncing listener, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_type_save, "method 'onViewClicked'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTypeName = null;
    target.recyclerview = null;

    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;

    // Clearing target last marks this binding as used up for the check above.
    this.target = null;
  }
}
