/*
 * Looks up the views of a layout under a source view, stores them into fields of a
 * FamilyArticleAddAC target, and sends clicks on eleven of them to the target's single
 * onViewClicked method. The constructor does all lookups and listener wiring once, and unbind
 * later undoes it by nulling the 25 target fields and detaching every listener it set. The eleven
 * private view fields are state shared between the two: they are the only record of which views
 * got a listener. The constructor must run before unbind, and unbind may run only once.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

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

/**
 * Implements the Butter Knife Unbinder so the owner can release the bindings. The type parameter
 * lets a subclass of FamilyArticleAddAC be bound with the same code.
 */
public class FamilyArticleAddAC_ViewBinding<T extends FamilyArticleAddAC> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to reject a
   * second call.
   */
  protected T target;

  /**
   * Each view field like this one holds a view that received a click listener, so unbind can
   * remove it. Views stored only as target fields have no listener and are not tracked here.
   */
  private View view2131230840;

  private View view2131231755;

  private View view2131230841;

  private View view2131232931;

  private View view2131232928;

  private View view2131232929;

  private View view2131231869;

  private View view2131231756;

  private View view2131232933;

  private View view2131232937;

  private View view2131232925;

  /**
   * Must be called on the main thread. Each required lookup throws if the id is absent from
   * source, and the quoted string names the field or method in that error. Each cast fails if the
   * view is not of the stated widget class.
   */
  @UiThread
  public FamilyArticleAddAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The raw View is fetched first because the same view is both cast into a target field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.article_add_back, "field 'articleListBack' and method 'onViewClicked'");
    target.articleListBack = Utils.castView(view, R.id.article_add_back, "field 'articleListBack'", ImageButton.class);
    view2131230840 = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view, so onViewClicked has to tell the eleven
        // sources apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Views that only need a field and no click handling are found and cast in one call.
    target.edArticleAdd = Utils.findRequiredViewAsType(source, R.id.ed_article_add, "field 'edArticleAdd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_article_add, "field 'ivArticleAdd' and method 'onViewClicked'");
    target.ivArticleAdd = Utils.castView(view, R.id.iv_article_add, "field 'ivArticleAdd'", ImageView.class);
    view2131231755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener here, unlike iv_article_add just above.
    target.ivArticleUpdate = Utils.findRequiredViewAsType(source, R.id.iv_article_update, "field 'ivArticleUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.article_add_post, "field 'btnFeedback' and method 'onViewClicked'");
    target.btnFeedback = Utils.castView(view, R.id.article_add_post, "field 'btnFeedback'", Button.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_num_minus, "field 'tvArticleNumMinus' and method 'onViewClicked'");
    target.tvArticleNumMinus = Utils.castView(view, R.id.tv_article_num_minus, "field 'tvArticleNumMinus'", TextView.class);
    view2131232931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The count display itself is clickable, not only the minus and add controls on either side of
    // it.
    view = Utils.findRequiredView(source, R.id.tv_article_num, "field 'tvArticleNum' and method 'onViewClicked'");
    target.tvArticleNum = Utils.castView(view, R.id.tv_article_num, "field 'tvArticleNum'", TextView.class);
    view2131232928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_num_add, "field 'tvArticleNumAdd' and method 'onViewClicked'");
    target.tvArticleNumAdd = Utils.castView(view, R.id.tv_article_num_add, "field 'tvArticleNumAdd'", TextView.class);
    view2131232929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    view2131231869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_del, "field 'ivPicDel' and method 'onViewClicked'");
    target.ivPicDel = Utils.castView(view, R.id.iv_article_del, "field 'ivPicDel'", ImageView.class);
    view2131231756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.article_add_scroll, "field 'scrollView'", ScrollView.class);
    // These two are kept as plain View with no cast, so any view type at those ids is accepted.
    target.warn_line = Utils.findRequiredView(source, R.id.warn_line, "field 'warn_line'");
    target.date_line = Utils.findRequiredView(source, R.id.date_line, "field 'date_line'");
    // These three views get a listener but no target field, so the private view field is the only
    // reference to them and is what lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_article_over_date_ll, "method 'onViewClicked'");
    view2131232933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_type_ll, "method 'onViewClicked'");
    view2131232937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_loc_ll, "method 'onViewClicked'");
    view2131232925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is checked and used, so this.target is cleared only at the end.
    T target = this.target;
    // A second unbind, or one after a failed clear, ends here instead of touching null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing all 25 fields means the target no longer holds references into the view hierarchy
    // after unbinding.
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

    // Each anonymous listener captures target, so a listener left on a view would keep the target
    // reachable. Each listener is removed before the field that tracks it is dropped.
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131231755.setOnClickListener(null);
    view2131231755 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131232931.setOnClickListener(null);
    view2131232931 = null;
    view2131232928.setOnClickListener(null);
    view2131232928 = null;
    view2131232929.setOnClickListener(null);
    view2131232929 = null;
    view2131231869.setOnClickListener(null);
    view2131231869 = null;
    view2131231756.setOnClickListener(null);
    view2131231756 = null;
    view2131232933.setOnClickListener(null);
    view2131232933 = null;
    view2131232937.setOnClickListener(null);
    view2131232937 = null;
    view2131232925.setOnClickListener(null);
    view2131232925 = null;

    // Setting this to null last is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
