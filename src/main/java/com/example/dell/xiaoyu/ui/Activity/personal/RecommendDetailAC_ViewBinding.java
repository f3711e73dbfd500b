/*
 * Butter Knife binding for RecommendDetailAC. The constructor finds the title, the WebView, the
 * placeholder image and the share button in source, failing with the quoted field name if a view
 * is missing or of the wrong type. It routes debounced clicks on the share and back buttons to
 * onViewClicked. unbind clears the four fields and both listeners, and it can run only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class RecommendDetailAC_ViewBinding<T extends RecommendDetailAC> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131233161;

  private View view2131231614;

  @UiThread
  public RecommendDetailAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.recommend_web_view, "field 'web_view'", WebView.class);
    target.web_view_gone = Utils.findRequiredViewAsType(source, R.id.ly_null_web, "field 'web_view_gone'", ImageView.class);
    // The share button is looked up once and serves as both the field and the click source, so the
    // cast and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_recommend_share, "field 'tvRecommendShare' and method 'onViewClicked'");
    target.tvRecommendShare = Utils.castView(view, R.id.tv_recommend_share, "field 'tvRecommendShare'", ImageView.class);
    view2131233161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recommend_back, "method 'onViewClicked'");
    view2131231614 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.tvRecommendTitle = null;
    target.web_view = null;
    target.web_view_gone = null;
    target.tvRecommendShare = null;

    view2131233161.setOnClickListener(null);
    view2131233161 = null;
    view2131231614.setOnClickListener(null);
    view2131231614 = null;

    this.target = null;
  }
}
