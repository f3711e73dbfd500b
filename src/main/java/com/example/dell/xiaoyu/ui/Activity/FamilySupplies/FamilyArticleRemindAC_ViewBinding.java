/*
 * Binds the remind screen's views to FamilyArticleRemindAC. The constructor finds two
 * RecyclerViews and a LinearLayout in the source view and sends debounced clicks on the back view
 * to the activity's onViewClicked; unbind undoes all of it. unbind nulls target first, so a second
 * call throws IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class FamilyArticleRemindAC_ViewBinding<T extends FamilyArticleRemindAC> implements Unbinder {
  protected T target;

  private View view2131231424;

  @UiThread
  public FamilyArticleRemindAC_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.family_article_remind_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.family_article_remind_grid_recycler_view, "field 'recyclerView2'", RecyclerView.class);
    target.authNullFa = Utils.findRequiredViewAsType(source, R.id.family_remind_ly_null_article, "field 'authNullFa'", LinearLayout.class);
    // The back view is kept here only so unbind can detach its listener; the activity gets no
    // field for it.
    view2131231424 = Utils.findRequiredView(source, R.id.family_remind_article_list_back, "method 'onViewClicked'");
    view2131231424.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.authNullFa = null;

    // The anonymous listener still refers to the activity through the captured target parameter,
    // so detaching it drops that reference.
    view2131231424.setOnClickListener(null);
    view2131231424 = null;
  }
}
