/*
 * Binds ScenceEnterpriseNumAC's back button, save text and size list by view id, and routes clicks
 * on the first two to the target's onViewClicked. unbind clears the three fields and both click
 * listeners so the views can be released; a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class ScenceEnterpriseNumAC_ViewBinding<T extends ScenceEnterpriseNumAC> implements Unbinder {
  /**
   * Becomes null after unbind, and is checked there to refuse a second unbind.
   */
  protected T target;

  private View viewEnterpriseNumBack;

  private View viewEnterpriseNumSave;

  @UiThread
  public ScenceEnterpriseNumAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing, so the layout
    // must contain all three views.
    view = Utils.findRequiredView(source, R.id.enterprise_num_back, "field 'enterpriseNumBack' and method 'onViewClicked'");
    target.enterpriseNumBack = Utils.castView(view, R.id.enterprise_num_back, "field 'enterpriseNumBack'", ImageButton.class);
    viewEnterpriseNumBack = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_num_save, "field 'enterpriseNumSave' and method 'onViewClicked'");
    target.enterpriseNumSave = Utils.castView(view, R.id.enterprise_num_save, "field 'enterpriseNumSave'", TextView.class);
    viewEnterpriseNumSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewNum = Utils.findRequiredViewAsType(source, R.id.recyclerview_num, "field 'recyclerviewNum'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.enterpriseNumBack = null;
    target.enterpriseNumSave = null;
    target.recyclerviewNum = null;

    // The kept view references are needed here because the target's fields were already cleared
    // above.
    viewEnterpriseNumBack.setOnClickListener(null);
    viewEnterpriseNumBack = null;
    viewEnterpriseNumSave.setOnClickListener(null);
    viewEnterpriseNumSave = null;

    this.target = null;
  }
}
