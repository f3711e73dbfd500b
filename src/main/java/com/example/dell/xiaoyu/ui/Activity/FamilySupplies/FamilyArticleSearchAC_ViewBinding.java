/*
 * Binds FamilyArticleSearchAC's views from the source view. It assigns the SearchView, the tag
 * text, the search bar, the result list and the empty and no-result panels, and sends debounced
 * clicks on the search bar and the back view to onViewClicked. unbind nulls target first, then
 * each assigned field, then detaches both listeners, so a second call throws
 * IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class FamilyArticleSearchAC_ViewBinding<T extends FamilyArticleSearchAC> implements Unbinder {
  protected T target;

  private View view2131231407;

  private View view2131231398;

  @UiThread
  public FamilyArticleSearchAC_ViewBinding(final T target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.family_article_list_searchView, "field 'searchView'", SearchView.class);
    target.searchTag = Utils.findRequiredViewAsType(source, R.id.family_article_list_tag, "field 'searchTag'", TextView.class);
    // The search bar is both a field and a click source, so it is found once as a plain View and
    // then cast to RelativeLayout for the field; the held View lets unbind reach its listener.
    view2131231398 = Utils.findRequiredView(source, R.id.family_article_list_search, "field 'familyArticleListSearch' and method 'onViewClicked'");
    target.familyArticleListSearch = Utils.castView(view2131231398, R.id.family_article_list_search, "field 'familyArticleListSearch'", RelativeLayout.class);
    view2131231398.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.family_article_search_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.familyArticleSearchNullFa = Utils.findRequiredViewAsType(source, R.id.family_article_search_null_fa, "field 'familyArticleSearchNullFa'", LinearLayout.class);
    target.searchNoResultKey = Utils.findRequiredViewAsType(source, R.id.family_article_search_no_result_key, "field 'searchNoResultKey'", TextView.class);
    target.searchNoResultTv = Utils.findRequiredViewAsType(source, R.id.family_article_search_no_result_tv, "field 'searchNoResultTv'", LinearLayout.class);
    // The back view has a listener but no field in the activity, so only this binding holds it.
    view2131231407 = Utils.findRequiredView(source, R.id.family_article_search_back, "method 'onViewClicked'");
    view2131231407.setOnClickListener(new DebouncingOnClickListener() {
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

    target.searchView = null;
    target.searchTag = null;
    target.familyArticleListSearch = null;
    target.recyclerView = null;
    target.familyArticleSearchNullFa = null;
    target.searchNoResultKey = null;
    target.searchNoResultTv = null;

    // Detaching the listeners releases the anonymous classes, which still refer to the activity
    // through the captured target parameter.
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
  }
}
