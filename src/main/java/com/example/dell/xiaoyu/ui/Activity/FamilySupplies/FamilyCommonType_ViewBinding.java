/*
 * ButterKnife binding for the category list screen. The constructor fills seven view fields and
 * sends clicks on back, add, update and cancel to the single onViewClicked, which switches on the
 * view id. unbind nulls those fields and detaches the four listeners, after which the activity's
 * view fields read null. A second unbind throws.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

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

public class FamilyCommonType_ViewBinding<T extends FamilyCommonType> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view2131230888;

  private View view2131230887;

  private View view2131230893;

  private View view2131230889;

  @UiThread
  public FamilyCommonType_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.article_type_back, "field 'articleTypeBack' and method 'onViewClicked'");
    target.articleTypeBack = Utils.castView(view, R.id.article_type_back, "field 'articleTypeBack'", ImageButton.class);
    view2131230888 = view;
    // Debouncing listener, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views. A missing id or a wrong type raises an error naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.article_type_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.articleAddPost = Utils.findRequiredViewAsType(source, R.id.article_type_delete, "field 'articleAddPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_type_add, "field 'articleTypeAdd' and method 'onViewClicked'");
    target.articleTypeAdd = Utils.castView(view, R.id.article_type_add, "field 'articleTypeAdd'", ImageView.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_type_update, "field 'articleTypeUpdate' and method 'onViewClicked'");
    target.articleTypeUpdate = Utils.castView(view, R.id.article_type_update, "field 'articleTypeUpdate'", ImageView.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_type_cancel, "field 'articleTypeCancel' and method 'onViewClicked'");
    target.articleTypeCancel = Utils.castView(view, R.id.article_type_cancel, "field 'articleTypeCancel'", TextView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // articleDelLL gets no click handler; the activity only changes its visibility.
    target.articleDelLL = Utils.findRequiredViewAsType(source, R.id.article_type_ll, "field 'articleDelLL'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads target once; null means unbind already ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields in the activity sees null instead of a view from the old
    // layout.
    target.articleTypeBack = null;
    target.recyclerView = null;
    target.articleAddPost = null;
    target.articleTypeAdd = null;
    target.articleTypeUpdate = null;
    target.articleTypeCancel = null;
    target.articleDelLL = null;

    // The anonymous listeners hold the activity through target, so they are removed from the kept
    // views before those references are dropped.
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;

    this.target = null;
  }
}
