/*
 * Binds FingerManager's back button, title text, recycler view, add icon and empty-state layout.
 * The back button and the add icon send clicks to onViewClicked. unbind nulls all five fields and
 * detaches the two listeners, and it may be called only once.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * Stores the target so unbind can clear exactly the fields set here.
 */
public class FingerManager_ViewBinding<T extends FingerManager> implements Unbinder {
  protected T target;

  private View view2131231456;

  private View view2131231465;

  @UiThread
  public FingerManager_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back button is stored as imgBack and also routed to onViewClicked; castView throws if
    // the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.finger_img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.finger_img_back, "field 'imgBack'", ImageButton.class);
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings: the title is a TextView and the list is a RecyclerView, with no click
    // handling.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.finger_titlebar, "field 'titlebar'", TextView.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.finger_recyclerView, "field 'recylerview'", RecyclerView.class);
    // The add icon is also bound twice, as the ivAdd field and as a click source for the same
    // handler as the back button.
    view = Utils.findRequiredView(source, R.id.finger_iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.finger_iv_add, "field 'ivAdd'", ImageView.class);
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, with no listener; it is the layout the activity can show for an empty list.
    target.fingerNullFa = Utils.findRequiredViewAsType(source, R.id.finger_null_fa, "field 'fingerNullFa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.titlebar = null;
    target.recylerview = null;
    target.ivAdd = null;
    target.fingerNullFa = null;

    // Removing the listeners before nulling the references keeps the views from holding the
    // debouncing listeners, which refer to the target.
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;

    this.target = null;
  }
}
