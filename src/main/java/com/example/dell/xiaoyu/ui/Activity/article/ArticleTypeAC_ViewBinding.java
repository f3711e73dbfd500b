/*
 * Binds the views of ArticleTypeAC from its layout and routes clicks on its five buttons to
 * onViewClicked. The constructor looks up each required view, casts it to the field's type and
 * stores it on the target. It also keeps the clickable views so that unbind can detach their
 * listeners. unbind clears the target's fields and listeners and works only once.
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

/**
 * 分类设置页面
 */

public class ArticleTypeAC_ViewBinding<T extends ArticleTypeAC> implements Unbinder
{
  /**
   * Activity receiving the views; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View boundBackView;
  private View boundDeleteView;
  private View boundAddView;
  private View boundUpdateView;
  private View boundCancelView;

  /**
   * Every lookup is required, so a layout missing one of these ids fails here instead of leaving a
   * null field.
   */
  @UiThread
  public ArticleTypeAC_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // 返回图标
    view = Utils.findRequiredView(source, R.id.article_type_back, "field 'articleTypeBack' and method 'onViewClicked'");
    target.articleTypeBack = Utils.castView(view, R.id.article_type_back, "field 'articleTypeBack'", ImageButton.class);
    boundBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // All five buttons call the same method, which switches on the id of the clicked view.
        target.onViewClicked(clicked);
      }
    });
    // 分类列表
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.article_type_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // 删除
    view = Utils.findRequiredView(source, R.id.article_type_delete, "field 'articleAddPost' and method 'onViewClicked'");
    target.articleAddPost = Utils.castView(view, R.id.article_type_delete, "field 'articleAddPost'", TextView.class);
    boundDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // 添加图标
    view = Utils.findRequiredView(source, R.id.article_type_add, "field 'articleTypeAdd' and method 'onViewClicked'");
    target.articleTypeAdd = Utils.castView(view, R.id.article_type_add, "field 'articleTypeAdd'", ImageView.class);
    boundAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // 更改图标
    view = Utils.findRequiredView(source, R.id.article_type_update, "field 'articleTypeUpdate' and method 'onViewClicked'");
    target.articleTypeUpdate = Utils.castView(view, R.id.article_type_update, "field 'articleTypeUpdate'", ImageView.class);
    boundUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // 取消
    view = Utils.findRequiredView(source, R.id.article_type_cancel, "field 'articleTypeCancel' and method 'onViewClicked'");
    target.articleTypeCancel = Utils.castView(view, R.id.article_type_cancel, "field 'articleTypeCancel'", TextView.class);
    boundCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // 删除线性布局
    target.articleDelLL = Utils.findRequiredViewAsType(source, R.id.article_type_ll, "field 'articleDelLL'", LinearLayout.class);

  }

  /**
   * Clears the activity's view fields, then the click listeners, then target itself.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
    {
      // A second call fails here because target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.articleTypeBack = null;
    target.recyclerView = null;
    target.articleAddPost = null;
    target.articleTypeAdd = null;
    target.articleTypeUpdate = null;
    target.articleTypeCancel = null;
    target.articleDelLL = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // reference the activity.
    boundBackView.setOnClickListener(null);
    boundBackView = null;
    boundDeleteView.setOnClickListener(null);
    boundDeleteView = null;
    boundAddView.setOnClickListener(null);
    boundAddView = null;
    boundUpdateView.setOnClickListener(null);
    boundUpdateView = null;
    boundCancelView.setOnClickListener(null);
    boundCancelView = null;

    this.target = null;
  }
}
