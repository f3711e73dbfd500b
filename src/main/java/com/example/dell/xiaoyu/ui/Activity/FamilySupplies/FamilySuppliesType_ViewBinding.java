/*
 * Looks up the views of a FamilySuppliesType screen by resource id, stores them in the target's
 * fields, and routes clicks on five of them to the target's single onViewClicked method through
 * debouncing listeners. The constructor does all the wiring at once and stops with an error if any
 * required view is missing from the layout. unbind reverses the wiring by clearing the target's
 * fields and the listeners. It nulls target, so it may be called only once per binding.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class FamilySuppliesType_ViewBinding<T extends FamilySuppliesType> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * Each click view is kept only so unbind can detach its listener; add, update and cancel are
   * also stored in target fields, back and delete are not.
   */
  private View addClick;

  private View updateClick;

  private View cancelClick;

  private View backClick;

  private View deleteClick;

  @UiThread
  public FamilySuppliesType_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.family_article_type_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description string is used only in the error raised when the id is absent, because
    // findRequiredView fails rather than returning null.
    view = Utils.findRequiredView(source, R.id.family_article_type_add, "field 'articleTypeAdd' and method 'onViewClicked'");
    target.articleTypeAdd = Utils.castView(view, R.id.family_article_type_add, "field 'articleTypeAdd'", ImageView.class);
    addClick = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_article_type_update, "field 'articleTypeUpdate' and method 'onViewClicked'");
    target.articleTypeUpdate = Utils.castView(view, R.id.family_article_type_update, "field 'articleTypeUpdate'", ImageView.class);
    updateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_article_type_cancel, "field 'articleTypeCancel' and method 'onViewClicked'");
    target.articleTypeCancel = Utils.castView(view, R.id.family_article_type_cancel, "field 'articleTypeCancel'", TextView.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // articleDelLL is bound as a field only and gets no click listener.
    target.articleDelLL = Utils.findRequiredViewAsType(source, R.id.family_article_type_ll, "field 'articleDelLL'", LinearLayout.class);
    // For back and delete only the listener matters, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.family_article_type_back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_article_type_delete, "method 'onViewClicked'");
    deleteClick = view;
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
    // A second unbind stops here instead of failing later on the already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.articleTypeAdd = null;
    target.articleTypeUpdate = null;
    target.articleTypeCancel = null;
    target.articleDelLL = null;

    // Each anonymous listener holds target, so removing them stops the views from keeping the
    // target reachable.
    addClick.setOnClickListener(null);
    addClick = null;
    updateClick.setOnClickListener(null);
    updateClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;

    // Clearing target last is what makes the guard above reject a repeated call.
    this.target = null;
  }
}
