/*
 * Connects the views of an article-adding layout to fields of an ArticleAddAC instance and sends
 * clicks from eleven of those views to that instance's single onViewClicked method. The
 * constructor has to run once the layout is present under source, because every lookup is required
 * and fails on a missing id or a mismatched type. Each clickable view is also held in a private
 * field here, so unbind can still detach its listener after the target's fields are set to null.
 * unbind works only once: it clears the target's fields, then the listeners, then the target
 * reference, and a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class ArticleAddAC_ViewBinding<T extends ArticleAddAC> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a later unbind call detects
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * Each private View below is a second reference to a click-wired view, kept apart from the
   * target's fields so unbind can remove listeners after those fields are nulled; the last three
   * have no target field at all.
   */
  private View viewArticleAddBack;

  private View viewIvArticleAdd;

  private View viewArticleAddPost;

  private View viewTvArticleNumMinus;

  private View viewTvArticleNum;

  private View viewTvArticleNumAdd;

  private View viewLlArticleRemainDate;

  private View viewIvArticleDel;

  private View viewTvArticleOverDateLl;

  private View viewTvArticleTypeLl;

  private View viewTvArticleLocLl;

  /**
   * Must be called on the UI thread with a source view that already contains every listed id. The
   * description string passed to each lookup goes into the exception message when an id is absent
   * or the cast fails, naming the field or method that needed it.
   */
  @UiThread
  public ArticleAddAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a click handler is found once as a plain View and then
    // cast. The same reference can then go into the target field and into the private field used
    // by unbind.
    view = Utils.findRequiredView(source, R.id.article_add_back, "field 'articleListBack' and method 'onViewClicked'");
    target.articleListBack = Utils.castView(view, R.id.article_add_back, "field 'articleListBack'", ImageButton.class);
    viewArticleAddBack = view;
    // Every listener forwards the clicked view to the same onViewClicked, so that method must tell
    // sources apart by view id. The debouncing base class drops rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handling is found and cast in one step by findRequiredViewAsType. No
    // private copy is kept, since there is no listener to remove.
    target.edArticleAdd = Utils.findRequiredViewAsType(source, R.id.ed_article_add, "field 'edArticleAdd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_article_add, "field 'ivArticleAdd' and method 'onViewClicked'");
    target.ivArticleAdd = Utils.castView(view, R.id.iv_article_add, "field 'ivArticleAdd'", ImageView.class);
    viewIvArticleAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArticleUpdate = Utils.findRequiredViewAsType(source, R.id.iv_article_update, "field 'ivArticleUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.article_add_post, "field 'btnFeedback' and method 'onViewClicked'");
    target.btnFeedback = Utils.castView(view, R.id.article_add_post, "field 'btnFeedback'", Button.class);
    viewArticleAddPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The minus control, the count text and the plus control are wired separately. Each one, the
    // count text included, reaches onViewClicked on a click.
    view = Utils.findRequiredView(source, R.id.tv_article_num_minus, "field 'tvArticleNumMinus' and method 'onViewClicked'");
    target.tvArticleNumMinus = Utils.castView(view, R.id.tv_article_num_minus, "field 'tvArticleNumMinus'", TextView.class);
    viewTvArticleNumMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_num, "field 'tvArticleNum' and method 'onViewClicked'");
    target.tvArticleNum = Utils.castView(view, R.id.tv_article_num, "field 'tvArticleNum'", TextView.class);
    viewTvArticleNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_num_add, "field 'tvArticleNumAdd' and method 'onViewClicked'");
    target.tvArticleNumAdd = Utils.castView(view, R.id.tv_article_num_add, "field 'tvArticleNumAdd'", TextView.class);
    viewTvArticleNumAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of display and input views follows that are only stored on the target, in declaration
    // order. A missing id among them aborts binding at that point and leaves the later fields
    // unset.
    target.swArticleWarn = Utils.findRequiredViewAsType(source, R.id.sw_article_warn, "field 'swArticleWarn'", Switch.class);
    target.swArticleOverWarn = Utils.findRequiredViewAsType(source, R.id.sw_article_over_warn, "field 'swArticleOverWarn'", Switch.class);
    target.tvArticleOverDate = Utils.findRequiredViewAsType(source, R.id.tv_article_over_date, "field 'tvArticleOverDate'", TextView.class);
    target.tvArticleRemainDate = Utils.findRequiredViewAsType(source, R.id.tv_article_remain_date, "field 'tvArticleRemainDate'", TextView.class);
    target.edArticleUnit = Utils.findRequiredViewAsType(source, R.id.ed_article_unit, "field 'edArticleUnit'", EditText.class);
    target.edArticleSpec = Utils.findRequiredViewAsType(source, R.id.ed_article_spec, "field 'edArticleSpec'", EditText.class);
    target.edArticleWarnNum = Utils.findRequiredViewAsType(source, R.id.ed_article_warn_num, "field 'edArticleWarnNum'", EditText.class);
    target.edArticleRemark = Utils.findRequiredViewAsType(source, R.id.ed_article_remark, "field 'edArticleRemark'", EditText.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TextView.class);
    target.tvArticleType = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tvArticleType'", TextView.class);
    target.tvArticleLoc = Utils.findRequiredViewAsType(source, R.id.tv_article_loc, "field 'tvArticleLoc'", TextView.class);
    target.llArticleWarnNum = Utils.findRequiredViewAsType(source, R.id.ll_article_warn_num, "field 'llArticleWarnNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_article_remain_date, "field 'llArticleRemainDate' and method 'onViewClicked'");
    target.llArticleRemainDate = Utils.castView(view, R.id.ll_article_remain_date, "field 'llArticleRemainDate'", LinearLayout.class);
    viewLlArticleRemainDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_del, "field 'ivPicDel' and method 'onViewClicked'");
    target.ivPicDel = Utils.castView(view, R.id.iv_article_del, "field 'ivPicDel'", ImageView.class);
    viewIvArticleDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.article_add_scroll, "field 'scrollView'", ScrollView.class);
    // warn_line and date_line are bound as plain View with no cast, so any view type with these
    // ids is accepted.
    target.warn_line = Utils.findRequiredView(source, R.id.warn_line, "field 'warn_line'");
    target.date_line = Utils.findRequiredView(source, R.id.date_line, "field 'date_line'");
    // These three ids are bound for clicks only. Their descriptions name no field, nothing is
    // written to the target, and the private field is the only reference kept to each view.
    view = Utils.findRequiredView(source, R.id.tv_article_over_date_ll, "method 'onViewClicked'");
    viewTvArticleOverDateLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_type_ll, "method 'onViewClicked'");
    viewTvArticleTypeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_loc_ll, "method 'onViewClicked'");
    viewTvArticleLocLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if bindings were already cleared. Otherwise it nulls every target
   * field first, then removes listeners through the private copies, then drops the target. Target
   * code that reads a bound field afterwards sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleListBack = null;
    target.edArticleAdd = null;
    target.ivArticleAdd = null;
    target.ivArticleUpdate = null;
    target.btnFeedback = null;
    target.tvArticleNumMinus = null;
    target.tvArticleNum = null;
    target.tvArticleNumAdd = null;
    target.swArticleWarn = null;
    target.swArticleOverWarn = null;
    target.tvArticleOverDate = null;
    target.tvArticleRemainDate = null;
    target.edArticleUnit = null;
    target.edArticleSpec = null;
    target.edArticleWarnNum = null;
    target.edArticleRemark = null;
    target.titlebar = null;
    target.tvArticleType = null;
    target.tvArticleLoc = null;
    target.llArticleWarnNum = null;
    target.llArticleRemainDate = null;
    target.ivPicDel = null;
    target.scrollView = null;
    target.warn_line = null;
    target.date_line = null;

    // Each anonymous listener captures target, so setting the listener to null releases the view's
    // hold on the activity. Nulling the private field then releases the view itself.
    viewArticleAddBack.setOnClickListener(null);
    viewArticleAddBack = null;
    viewIvArticleAdd.setOnClickListener(null);
    viewIvArticleAdd = null;
    viewArticleAddPost.setOnClickListener(null);
    viewArticleAddPost = null;
    viewTvArticleNumMinus.setOnClickListener(null);
    viewTvArticleNumMinus = null;
    viewTvArticleNum.setOnClickListener(null);
    viewTvArticleNum = null;
    viewTvArticleNumAdd.setOnClickListener(null);
    viewTvArticleNumAdd = null;
    viewLlArticleRemainDate.setOnClickListener(null);
    viewLlArticleRemainDate = null;
    viewIvArticleDel.setOnClickListener(null);
    viewIvArticleDel = null;
    viewTvArticleOverDateLl.setOnClickListener(null);
    viewTvArticleOverDateLl = null;
    viewTvArticleTypeLl.setOnClickListener(null);
    viewTvArticleTypeLl = null;
    viewTvArticleLocLl.setOnClickListener(null);
    viewTvArticleLocLl = null;

    // The target is cleared last, so the null check at the top rejects any later unbind call.
    this.target = null;
  }
}
