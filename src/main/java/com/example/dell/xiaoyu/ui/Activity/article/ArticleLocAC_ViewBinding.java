/*
 * Wires an ArticleLocAC screen to its layout by finding each required view under source, casting
 * it, and storing it in the target's fields. Clicks on five of those views all go to the target's
 * single onViewClicked method. The constructor keeps those five views in private fields so unbind
 * can detach their listeners later. unbind is single-use: it nulls the target's fields, clears the
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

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

public class ArticleLocAC_ViewBinding<T extends ArticleLocAC> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clickable views so unbind can reach them; recyclerView and
   * articleLocLL get no listener and need no such field.
   */
  private View view2131230874;

  private View view2131230873;

  private View view2131230879;

  private View view2131230875;

  private View view2131230876;

  @UiThread
  public ArticleLocAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.article_loc_back, "field 'articleLocBack' and method 'onViewClicked'");
    target.articleLocBack = Utils.castView(view, R.id.article_loc_back, "field 'articleLocBack'", ImageButton.class);
    view2131230874 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method, so the target tells the buttons apart by
        // clicked.getId().
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_loc_add, "field 'articleLocAdd' and method 'onViewClicked'");
    target.articleLocAdd = Utils.castView(view, R.id.article_loc_add, "field 'articleLocAdd'", ImageView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_loc_update, "field 'articleLocUpdate' and method 'onViewClicked'");
    target.articleLocUpdate = Utils.castView(view, R.id.article_loc_update, "field 'articleLocUpdate'", ImageView.class);
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_loc_cancel, "field 'articleLocCancel' and method 'onViewClicked'");
    target.articleLocCancel = Utils.castView(view, R.id.article_loc_cancel, "field 'articleLocCancel'", TextView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No listener is attached here, so findRequiredViewAsType finds and casts the view in one
    // step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.article_loc_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.article_loc_delete, "field 'articleLocDelete' and method 'onViewClicked'");
    target.articleLocDelete = Utils.castView(view, R.id.article_loc_delete, "field 'articleLocDelete'", TextView.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.articleLocLL = Utils.findRequiredViewAsType(source, R.id.article_loc_ll, "field 'articleLocLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here instead of hitting
    // the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleLocBack = null;
    target.articleLocAdd = null;
    target.articleLocUpdate = null;
    target.articleLocCancel = null;
    target.recyclerView = null;
    target.articleLocDelete = null;
    target.articleLocLL = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would keep it reachable from the view.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;

    view2131230873.setOnClickListener(null);
    view2131230873 = null;

    view2131230879.setOnClickListener(null);
    view2131230879 = null;

    view2131230875.setOnClickListener(null);
    view2131230875 = null;

    view2131230876.setOnClickListener(null);
    view2131230876 = null;


    this.target = null;
  }
}
