/*
 * Connects the views of a FamilyArticleListAC screen to its fields, and their clicks to its
 * onViewClicked. The constructor looks up each view by id under source, checks its type and stores
 * it in the target's field. For the six tappable views it also sets a listener that forwards the
 * tapped view to onViewClicked, which has to tell them apart by id. unbind undoes all of this and
 * may run only once per binding.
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

public class FamilyArticleListAC_ViewBinding<T extends FamilyArticleListAC> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already undone.
   */
  protected T target;

  /**
   * The tappable views are kept here only so unbind can remove their listeners.
   */
  private View viewFamilyArticleListAdd;

  private View viewFamilyArticleListVoice;

  private View viewFamilyArticleListBack;

  private View viewTvFamilyArticleCancel;

  private View viewTvFamilyArticleAll;

  private View viewTvFamilyArticleDelete;

  @UiThread
  public FamilyArticleListAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming this text when the layout has no such id, so a renamed or removed
    // view fails at screen creation rather than leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.family_article_list_add, "field 'familyArticleListAdd' and method 'onViewClicked'");
    // castView throws when the view is not an ImageView, the type the target field expects.
    target.familyArticleListAdd = Utils.castView(view, R.id.family_article_list_add, "field 'familyArticleListAdd'", ImageView.class);
    viewFamilyArticleListAdd = view;
    // The debouncing listener drops further clicks until the main thread's message queue has run
    // its re-enable step, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_article_list_voice, "field 'familyArticleListVoice' and method 'onViewClicked'");
    target.familyArticleListVoice = Utils.castView(view, R.id.family_article_list_voice, "field 'familyArticleListVoice'", ImageView.class);
    viewFamilyArticleListVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_article_list_back, "field 'familyArticleListBack' and method 'onViewClicked'");
    target.familyArticleListBack = Utils.castView(view, R.id.family_article_list_back, "field 'familyArticleListBack'", ImageButton.class);
    viewFamilyArticleListBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is display only: it is found and type-checked in one call, and gets no listener.
    target.familyArticleListTitle = Utils.findRequiredViewAsType(source, R.id.family_article_list_title, "field 'familyArticleListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_family_article_cancel, "field 'tvArticleCancel' and method 'onViewClicked'");
    target.tvArticleCancel = Utils.castView(view, R.id.tv_family_article_cancel, "field 'tvArticleCancel'", TextView.class);
    viewTvFamilyArticleCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_family_article_all, "field 'tvFamilyArticleAll' and method 'onViewClicked'");
    target.tvFamilyArticleAll = Utils.castView(view, R.id.tv_family_article_all, "field 'tvFamilyArticleAll'", TextView.class);
    viewTvFamilyArticleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_family_article_delete, "field 'tvFamilyArticleDelete' and method 'onViewClicked'");
    target.tvFamilyArticleDelete = Utils.castView(view, R.id.tv_family_article_delete, "field 'tvFamilyArticleDelete'", TextView.class);
    viewTvFamilyArticleDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both recycler views, the delete bar and the empty-state layout are bound without listeners.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.family_article_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.family_article_list_recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.familyArticleListDelete = Utils.findRequiredViewAsType(source, R.id.family_article_list_delete, "field 'familyArticleListDelete'", LinearLayout.class);
    target.authNullFa = Utils.findRequiredViewAsType(source, R.id.family_ly_null_article, "field 'authNullFa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields means the target no longer refers to the views of a destroyed
    // layout.
    target.familyArticleListAdd = null;
    target.familyArticleListVoice = null;
    target.familyArticleListBack = null;
    target.familyArticleListTitle = null;
    target.tvArticleCancel = null;
    target.tvFamilyArticleAll = null;
    target.tvFamilyArticleDelete = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.familyArticleListDelete = null;
    target.authNullFa = null;

    // The anonymous listeners hold the target, so removing them breaks the link from the views
    // back to the screen.
    viewFamilyArticleListAdd.setOnClickListener(null);
    viewFamilyArticleListAdd = null;
    viewFamilyArticleListVoice.setOnClickListener(null);
    viewFamilyArticleListVoice = null;
    viewFamilyArticleListBack.setOnClickListener(null);
    viewFamilyArticleListBack = null;
    viewTvFamilyArticleCancel.setOnClickListener(null);
    viewTvFamilyArticleCancel = null;
    viewTvFamilyArticleAll.setOnClickListener(null);
    viewTvFamilyArticleAll = null;
    viewTvFamilyArticleDelete.setOnClickListener(null);
    viewTvFamilyArticleDelete = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
