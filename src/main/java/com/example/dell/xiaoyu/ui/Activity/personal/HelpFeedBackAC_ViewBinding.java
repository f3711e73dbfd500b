/*
 * Binds HelpFeedBackAC's views to its fields and sends clicks on three views to its onViewClicked,
 * then undoes it all in unbind. The constructor looks each view up by id in source and fails if a
 * required one is absent. The views that get listeners are kept in fields so unbind can remove
 * them; unbind may run once, leaving the target's bound fields null.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;

public class HelpFeedBackAC_ViewBinding<T extends HelpFeedBackAC> implements Unbinder {
  protected T target;

  private View viewBtnFeedbackPost;

  private View viewFeedbackBack;

  private View viewTvFeedbackRecord;

  @UiThread
  public HelpFeedBackAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.feed_red_point, "field 'redPoint'", ImageView.class);
    target.lyNullHfb = Utils.findRequiredViewAsType(source, R.id.ly_null_hfb, "field 'lyNullHfb'", LinearLayout.class);
    target.helpTitleBar = Utils.findRequiredViewAsType(source, R.id.help_titleBar, "field 'helpTitleBar'", Titlebar.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_feedback_post, "field 'btnPost'", Button.class);
    viewBtnFeedbackPost = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.help_feedback_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view and the record view below have no target field; they are kept only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.feedback_back, "method 'onViewClicked'");
    viewFeedbackBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_record, "method 'onViewClicked'");
    viewTvFeedbackRecord = view;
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
    // A second unbind fails fast instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.redPoint = null;
    target.lyNullHfb = null;
    target.helpTitleBar = null;
    target.btnPost = null;
    target.recyclerView = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    viewBtnFeedbackPost.setOnClickListener(null);
    viewBtnFeedbackPost = null;
    viewFeedbackBack.setOnClickListener(null);
    viewFeedbackBack = null;
    viewTvFeedbackRecord.setOnClickListener(null);
    viewTvFeedbackRecord = null;

    this.target = null;
  }
}
