/*
 * Binds Search_AC's annotated fields to views in the inflated layout and routes clicks on three of
 * them to lick through debouncing listeners. The constructor looks up each id through the Utils
 * helpers, which fail on a missing or wrongly typed view. It keeps the three clickable views so
 * unbind can detach their listeners. unbind nulls every bound field and may run only once.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class Search_AC_ViewBinding<T extends Search_AC> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields serve the same
   * purpose.
   */
  private View lySearchViewRef;

  private View backViewRef;

  private View tvSousViewRef;

  @UiThread
  public Search_AC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_searchView, "field 'ly_searchView' and method 'lick'");
    target.ly_searchView = Utils.castView(view, R.id.ly_searchView, "field 'ly_searchView'", LinearLayout.class);
    lySearchViewRef = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // posted, so a rapid double tap reaches lick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lick(clickedView);
      }
    });
    // No click handler is bound here; Search_AC sets the query and close listeners itself.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView1, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'lick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sous, "field 'tv_sous' and method 'lick'");
    target.tv_sous = Utils.castView(view, R.id.tv_sous, "field 'tv_sous'", TextView.class);
    tvSousViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lick(clickedView);
      }
    });
    target.searchNoResultKey = Utils.findRequiredViewAsType(source, R.id.search_no_result_key, "field 'searchNoResultKey'", TextView.class);
    target.searchNoResultTv = Utils.findRequiredViewAsType(source, R.id.search_no_result_tv, "field 'searchNoResultTv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was already cleared, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_searchView = null;
    target.searchView = null;
    target.back = null;
    target.recyclerView = null;
    target.tv_sous = null;
    target.searchNoResultKey = null;
    target.searchNoResultTv = null;

    // Removing the listeners drops the anonymous classes' reference to target.
    lySearchViewRef.setOnClickListener(null);
    lySearchViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    tvSousViewRef.setOnClickListener(null);
    tvSousViewRef = null;
  }
}
