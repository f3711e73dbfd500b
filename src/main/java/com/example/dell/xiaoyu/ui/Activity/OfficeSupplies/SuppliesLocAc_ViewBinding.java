/*
 * Connects the location-selection screen's fields to views in its layout, and sends five clickable
 * views to the screen's shared onViewClicked handler. The constructor resolves each id under
 * source, casts it to the declared field type and installs a debouncing click listener on each
 * clickable view. It keeps those views so unbind can detach their listeners. unbind clears the
 * target's view fields and the listeners, and can run only once per binding.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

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

public class SuppliesLocAc_ViewBinding<T extends SuppliesLocAc> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these views also backs a target field; they are held only so unbind can remove the
   * listeners set on them.
   */
  private View backClick;

  private View addClick;

  private View updateClick;

  private View cancelClick;

  private View deleteClick;

  @UiThread
  public SuppliesLocAc_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.article_loc_back, "field 'articleLocBack' and method 'onViewClicked'");
    target.articleLocBack = Utils.castView(view, R.id.article_loc_back, "field 'articleLocBack'", ImageButton.class);
    backClick = view;
    // All five listeners forward to onViewClicked, which branches on the view id; the debouncing
    // base drops a repeat click that arrives before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_loc_add, "field 'articleLocAdd' and method 'onViewClicked'");
    target.articleLocAdd = Utils.castView(view, R.id.article_loc_add, "field 'articleLocAdd'", ImageView.class);
    addClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_loc_update, "field 'articleLocUpdate' and method 'onViewClicked'");
    target.articleLocUpdate = Utils.castView(view, R.id.article_loc_update, "field 'articleLocUpdate'", ImageView.class);
    updateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_loc_cancel, "field 'articleLocCancel' and method 'onViewClicked'");
    target.articleLocCancel = Utils.castView(view, R.id.article_loc_cancel, "field 'articleLocCancel'", TextView.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and articleLocLL are plain fields without handlers, so they need no click
    // bookkeeping.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.article_loc_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.article_loc_delete, "field 'articleLocDelete' and method 'onViewClicked'");
    target.articleLocDelete = Utils.castView(view, R.id.article_loc_delete, "field 'articleLocDelete'", TextView.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.articleLocLL = Utils.findRequiredViewAsType(source, R.id.article_loc_ll, "field 'articleLocLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleLocBack = null;
    target.articleLocAdd = null;
    target.articleLocUpdate = null;
    target.articleLocCancel = null;
    target.recyclerView = null;
    target.articleLocDelete = null;
    target.articleLocLL = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    backClick.setOnClickListener(null);
    backClick = null;
    addClick.setOnClickListener(null);
    addClick = null;
    updateClick.setOnClickListener(null);
    updateClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
  }
}
