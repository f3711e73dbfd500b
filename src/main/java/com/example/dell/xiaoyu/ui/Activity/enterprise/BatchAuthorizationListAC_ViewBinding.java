/*
 * Binds the list activity's views into its fields and sends clicks on the back and add icons to
 * onViewClicked. The constructor looks up each view in the source layout. unbind clears the fields
 * and both listeners, and a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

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

public class BatchAuthorizationListAC_ViewBinding<T extends BatchAuthorizationListAC> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back icon's listener.
   */
  private View imgBackClickView;

  /**
   * Kept so unbind can detach the add icon's listener.
   */
  private View ivAddClickView;

  @UiThread
  public BatchAuthorizationListAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TextView.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.batch_recyclerView, "field 'recylerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClickView = view;
    // Debouncing stops a fast double tap on add from starting BatchAuthorizationAC twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authNullFa = Utils.findRequiredViewAsType(source, R.id.auth_null_fa, "field 'authNullFa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind throw instead of dereferencing already-cleared click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.titlebar = null;
    target.recylerview = null;
    target.ivAdd = null;
    target.authNullFa = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;

    this.target = null;
  }
}
