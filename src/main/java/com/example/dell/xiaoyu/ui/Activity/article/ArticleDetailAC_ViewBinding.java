/*
 * Connects the views of an article-detail layout to fields of an ArticleDetailAC instance and
 * sends clicks from seven of them to the instance's one onViewClicked method. Construction looks
 * up every listed id under source and fails on a missing id or a type mismatch. unbind then
 * reverses this in a fixed order: target fields, listeners through the private view copies, and
 * finally the target reference. A second unbind call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class ArticleDetailAC_ViewBinding<T extends ArticleDetailAC> implements Unbinder {
  /**
   * The bound activity. Its null state after unbind is what makes a repeated unbind call throw.
   */
  protected T target;

  /**
   * Private second references to the seven click-wired views. unbind needs them to remove
   * listeners because it nulls the matching target fields first.
   */
  private View viewArticleDetailBack;

  private View viewTvArticleDetailEdit;

  private View viewArticleDetailImg;

  private View viewArticleDetailDelete;

  private View viewArticleDetailProcess;

  private View viewTvArticleDetailNumMinus;

  private View viewTvArticleDetailNumAdd;

  /**
   * Must run on the UI thread after the detail layout is under source. Each lookup's description
   * string appears in the exception raised for a missing id or failed cast, naming the affected
   * field and method.
   */
  @UiThread
  public ArticleDetailAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once as View and then cast. The same reference is stored on the
    // target and in the private field used later by unbind.
    view = Utils.findRequiredView(source, R.id.article_detail_back, "field 'articleDetailBack' and method 'onViewClicked'");
    target.articleDetailBack = Utils.castView(view, R.id.article_detail_back, "field 'articleDetailBack'", ImageButton.class);
    viewArticleDetailBack = view;
    // The listener forwards the clicked view, so onViewClicked must switch on view id to tell the
    // back, edit, image, delete, process, minus and plus views apart. Repeat clicks in quick
    // succession are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_detail_edit, "field 'tvArticleDetailEdit' and method 'onViewClicked'");
    target.tvArticleDetailEdit = Utils.castView(view, R.id.tv_article_detail_edit, "field 'tvArticleDetailEdit'", TextView.class);
    viewTvArticleDetailEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_detail_img, "field 'articleDetailImg' and method 'onViewClicked'");
    target.articleDetailImg = Utils.castView(view, R.id.article_detail_img, "field 'articleDetailImg'", ImageView.class);
    viewArticleDetailImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views are looked up and cast in one step, with no listener and no private
    // copy. A missing id stops binding here, leaving this and every later field unset.
    target.articleDetailTxt = Utils.findRequiredViewAsType(source, R.id.article_detail_txt, "field 'articleDetailTxt'", TextView.class);
    target.articleDetailSpec = Utils.findRequiredViewAsType(source, R.id.article_detail_spec, "field 'articleDetailSpec'", TextView.class);
    target.articleDetailType = Utils.findRequiredViewAsType(source, R.id.article_detail_type, "field 'articleDetailType'", TextView.class);
    target.articleDetailLocation = Utils.findRequiredViewAsType(source, R.id.article_detail_location, "field 'articleDetailLocation'", TextView.class);
    target.articleDetailTime = Utils.findRequiredViewAsType(source, R.id.article_detail_time, "field 'articleDetailTime'", TextView.class);
    target.tvArticleNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_article_num_detail, "field 'tvArticleNumDetail'", TextView.class);
    target.tvArticleDetailWarnNum = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_warn_num, "field 'tvArticleDetailWarnNum'", TextView.class);
    target.tvArticleDetailOverDate = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_over_date, "field 'tvArticleDetailOverDate'", TextView.class);
    target.tvArticleDetailRemainDate = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_remain_date, "field 'tvArticleDetailRemainDate'", TextView.class);
    target.tvArticleDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_remark, "field 'tvArticleDetailRemark'", TextView.class);
    // The view with id article_detail_delete is stored in the target field articleDetailPost, so
    // code touching that field is acting on the delete button.
    view = Utils.findRequiredView(source, R.id.article_detail_delete, "field 'articleDetailPost' and method 'onViewClicked'");
    target.articleDetailPost = Utils.castView(view, R.id.article_detail_delete, "field 'articleDetailPost'", Button.class);
    viewArticleDetailDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_article_detail_remark, "field 'llRemark'", LinearLayout.class);
    target.articleDetailOverdue = Utils.findRequiredViewAsType(source, R.id.article_detail_overdue, "field 'articleDetailOverdue'", TextView.class);
    // article_detail_process is a TextView and is clickable as well as displayed; its clicks go to
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.article_detail_process, "field 'articleDetailProcess' and method 'onViewClicked'");
    target.articleDetailProcess = Utils.castView(view, R.id.article_detail_process, "field 'articleDetailProcess'", TextView.class);
    viewArticleDetailProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.articleDetailNumLl1 = Utils.findRequiredViewAsType(source, R.id.article_detail_num_ll1, "field 'articleDetailNumLl1'", LinearLayout.class);
    // The divider-like views for the count and over-date rows are bound as plain View with no
    // cast, so any view type with these ids is accepted.
    target.articleDetailNumView = Utils.findRequiredView(source, R.id.article_detail_num_view, "field 'articleDetailNumView'");
    target.articleDetailNumLl2 = Utils.findRequiredViewAsType(source, R.id.article_detail_num_ll2, "field 'articleDetailNumLl2'", LinearLayout.class);
    target.articleDetailNumLl = Utils.findRequiredViewAsType(source, R.id.article_detail_num_ll, "field 'articleDetailNumLl'", LinearLayout.class);
    target.articleDetailOverDateLl1 = Utils.findRequiredViewAsType(source, R.id.article_detail_over_date_ll1, "field 'articleDetailOverDateLl1'", LinearLayout.class);
    target.articleDetailOverDateView = Utils.findRequiredView(source, R.id.article_detail_over_date_view, "field 'articleDetailOverDateView'");
    target.articleDetailOverDateLl2 = Utils.findRequiredViewAsType(source, R.id.article_detail_over_date_ll2, "field 'articleDetailOverDateLl2'", LinearLayout.class);
    target.articleDetailOverDateLl = Utils.findRequiredViewAsType(source, R.id.article_detail_over_date_ll, "field 'articleDetailOverDateLl'", LinearLayout.class);
    // The count controls on this screen have only minus and plus as clickable views. The count
    // text tvArticleNumDetail is bound above without a listener.
    view = Utils.findRequiredView(source, R.id.tv_article_detail_num_minus, "field 'tvArticleDetailNumMinus' and method 'onViewClicked'");
    target.tvArticleDetailNumMinus = Utils.castView(view, R.id.tv_article_detail_num_minus, "field 'tvArticleDetailNumMinus'", TextView.class);
    viewTvArticleDetailNumMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_detail_num_add, "field 'tvArticleDetailNumAdd' and method 'onViewClicked'");
    target.tvArticleDetailNumAdd = Utils.castView(view, R.id.tv_article_detail_num_add, "field 'tvArticleDetailNumAdd'", TextView.class);
    viewTvArticleDetailNumAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if target is already null. Otherwise every target field becomes
   * null, so activity code that reads a bound view after unbinding sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleDetailBack = null;
    target.tvArticleDetailEdit = null;
    target.articleDetailImg = null;
    target.articleDetailTxt = null;
    target.articleDetailSpec = null;
    target.articleDetailType = null;
    target.articleDetailLocation = null;
    target.articleDetailTime = null;
    target.tvArticleNumDetail = null;
    target.tvArticleDetailWarnNum = null;
    target.tvArticleDetailOverDate = null;
    target.tvArticleDetailRemainDate = null;
    target.tvArticleDetailRemark = null;
    target.articleDetailPost = null;
    target.llRemark = null;
    target.articleDetailOverdue = null;
    target.articleDetailProcess = null;
    target.articleDetailNumLl1 = null;
    target.articleDetailNumView = null;
    target.articleDetailNumLl2 = null;
    target.articleDetailNumLl = null;
    target.articleDetailOverDateLl1 = null;
    target.articleDetailOverDateView = null;
    target.articleDetailOverDateLl2 = null;
    target.articleDetailOverDateLl = null;
    target.tvArticleDetailNumMinus = null;
    target.tvArticleDetailNumAdd = null;

    // Setting each listener to null drops the reference from the view to the listener, and through
    // it to the captured target. The private field is then nulled as well.
    viewArticleDetailBack.setOnClickListener(null);
    viewArticleDetailBack = null;
    viewTvArticleDetailEdit.setOnClickListener(null);
    viewTvArticleDetailEdit = null;
    viewArticleDetailImg.setOnClickListener(null);
    viewArticleDetailImg = null;
    viewArticleDetailDelete.setOnClickListener(null);
    viewArticleDetailDelete = null;
    viewArticleDetailProcess.setOnClickListener(null);
    viewArticleDetailProcess = null;
    viewTvArticleDetailNumMinus.setOnClickListener(null);
    viewTvArticleDetailNumMinus = null;
    viewTvArticleDetailNumAdd.setOnClickListener(null);
    viewTvArticleDetailNumAdd = null;

    // Clearing the target last is what lets the check at the top of unbind reject a second call.
    this.target = null;
  }
}
