/*
 * Binds the add-supply form's views into an OfficeSuppliesAddAC instance and later releases them.
 * The constructor finds every view by id under the source view and casts it to the field's type.
 * Eleven views, including three row containers that are not stored on the activity, also get a
 * debounced click listener that calls target.onViewClicked, and this class keeps each of those
 * views. unbind must follow the constructor exactly once: it nulls the activity's 26 view fields,
 * detaches the 11 listeners and clears the target.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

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
 * The bound on T lets the constructor assign the activity's view fields and call onViewClicked
 * without casts.
 */
public class OfficeSuppliesAddAC_ViewBinding<T extends OfficeSuppliesAddAC> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; unbind treats null as proof that it
   * already ran.
   */
  protected T target;

  /**
   * These fields keep the views that received listeners so unbind can call
   * setOnClickListener(null) on each; the numeric names are used as they stand.
   */
  private View view2131232739;

  private View view2131231813;

  private View view2131232740;

  private View view2131233205;

  private View view2131233202;

  private View view2131233203;

  private View view2131231960;

  private View view2131231814;

  private View view2131233207;

  private View view2131233213;

  private View view2131233201;

  /**
   * Has to run on the main thread once the form's layout is in place; any missing id or wrong view
   * class throws IllegalStateException with the quoted field or method description.
   */
  @UiThread
  public OfficeSuppliesAddAC_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reassigned before each view that needs both a field and a listener, then
    // copied into the matching view field.
    View view;
    view = Utils.findRequiredView(source, R.id.supplies_add_back, "field 'suppliesListBack' and method 'onViewClicked'");
    target.suppliesListBack = Utils.castView(view, R.id.supplies_add_back, "field 'suppliesListBack'", ImageButton.class);
    view2131232739 = view;
    // The debouncing listener ignores further clicks on all such listeners until its posted
    // re-enable runs, so a double tap on back triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click targets on this form share onViewClicked, so the handler must tell them apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    // The name EditText is bound without a listener, so its text is only read or watched by code
    // in the activity.
    target.edArticleAdd = Utils.findRequiredViewAsType(source, R.id.ed_supplies_add, "field 'edArticleAdd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_supplies_add, "field 'ivArticleAdd' and method 'onViewClicked'");
    target.ivArticleAdd = Utils.castView(view, R.id.iv_supplies_add, "field 'ivArticleAdd'", ImageView.class);
    view2131231813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike ivArticleAdd, the update image gets no click listener and so has no field here to
    // release.
    target.ivArticleUpdate = Utils.findRequiredViewAsType(source, R.id.iv_supplies_update, "field 'ivArticleUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.supplies_add_post, "field 'btnFeedback' and method 'onViewClicked'");
    target.btnFeedback = Utils.castView(view, R.id.supplies_add_post, "field 'btnFeedback'", Button.class);
    view2131232740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Minus, the count itself and plus each get their own listener, and all three reach the same
    // onViewClicked, where the id decides which one was pressed.
    view = Utils.findRequiredView(source, R.id.tv_supplies_num_minus, "field 'tvArticleNumMinus' and method 'onViewClicked'");
    target.tvArticleNumMinus = Utils.castView(view, R.id.tv_supplies_num_minus, "field 'tvArticleNumMinus'", TextView.class);
    view2131233205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplies_num, "field 'tvArticleNum' and method 'onViewClicked'");
    target.tvArticleNum = Utils.castView(view, R.id.tv_supplies_num, "field 'tvArticleNum'", TextView.class);
    view2131233202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplies_num_add, "field 'tvArticleNumAdd' and method 'onViewClicked'");
    target.tvArticleNumAdd = Utils.castView(view, R.id.tv_supplies_num_add, "field 'tvArticleNumAdd'", TextView.class);
    view2131233203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two switches are bound without listeners; any reaction to toggling has to be registered
    // by the activity.
    target.swArticleWarn = Utils.findRequiredViewAsType(source, R.id.sw_supplies_warn, "field 'swArticleWarn'", Switch.class);
    target.swArticleOverWarn = Utils.findRequiredViewAsType(source, R.id.sw_supplies_over_warn, "field 'swArticleOverWarn'", Switch.class);
    target.tvArticleOverDate = Utils.findRequiredViewAsType(source, R.id.tv_supplies_over_date, "field 'tvArticleOverDate'", TextView.class);
    target.tvArticleRemainDate = Utils.findRequiredViewAsType(source, R.id.tv_supplies_remain_date, "field 'tvArticleRemainDate'", TextView.class);
    target.edArticleUnit = Utils.findRequiredViewAsType(source, R.id.ed_supplies_unit, "field 'edArticleUnit'", EditText.class);
    target.edArticleSpec = Utils.findRequiredViewAsType(source, R.id.ed_supplies_spec, "field 'edArticleSpec'", EditText.class);
    target.edArticleWarnNum = Utils.findRequiredViewAsType(source, R.id.ed_supplies_warn_num, "field 'edArticleWarnNum'", EditText.class);
    target.edArticleRemark = Utils.findRequiredViewAsType(source, R.id.ed_supplies_remark, "field 'edArticleRemark'", EditText.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_supplies_price, "field 'edPrice'", EditText.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TextView.class);
    target.tvArticleType = Utils.findRequiredViewAsType(source, R.id.tv_supplies_type, "field 'tvArticleType'", TextView.class);
    target.tvArticleLoc = Utils.findRequiredViewAsType(source, R.id.tv_supplies_loc, "field 'tvArticleLoc'", TextView.class);
    target.llArticleWarnNum = Utils.findRequiredViewAsType(source, R.id.ll_supplies_warn_num, "field 'llArticleWarnNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_supplies_remain_date, "field 'llArticleRemainDate' and method 'onViewClicked'");
    target.llArticleRemainDate = Utils.castView(view, R.id.ll_supplies_remain_date, "field 'llArticleRemainDate'", LinearLayout.class);
    view2131231960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_supplies_del, "field 'ivPicDel' and method 'onViewClicked'");
    target.ivPicDel = Utils.castView(view, R.id.iv_supplies_del, "field 'ivPicDel'", ImageView.class);
    view2131231814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.supplies_add_scroll, "field 'scrollView'", ScrollView.class);
    // warn_line and date_line are kept as plain View, so findRequiredView is used without a cast.
    target.warn_line = Utils.findRequiredView(source, R.id.warn_line, "field 'warn_line'");
    target.date_line = Utils.findRequiredView(source, R.id.date_line, "field 'date_line'");
    // The over-date, type and location rows are bound for clicks only; the activity has no field
    // for them, so these View fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.tv_supplies_over_date_ll, "method 'onViewClicked'");
    view2131233207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplies_type_ll, "method 'onViewClicked'");
    view2131233213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplies_loc_ll, "method 'onViewClicked'");
    view2131233201 = view;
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
    // A second call throws here before touching any field, because the first call ends by nulling
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 26 view fields are nulled so the activity no longer holds views from the released form.
    target.suppliesListBack = null;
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
    target.edPrice = null;
    target.titlebar = null;
    target.tvArticleType = null;
    target.tvArticleLoc = null;
    target.llArticleWarnNum = null;
    target.llArticleRemainDate = null;
    target.ivPicDel = null;
    target.scrollView = null;
    target.warn_line = null;
    target.date_line = null;

    // Every listener captures target, so detaching all 11 stops these views from calling into the
    // activity after release.
    view2131232739.setOnClickListener(null);
    view2131232739 = null;
    view2131231813.setOnClickListener(null);
    view2131231813 = null;
    view2131232740.setOnClickListener(null);
    view2131232740 = null;
    view2131233205.setOnClickListener(null);
    view2131233205 = null;
    view2131233202.setOnClickListener(null);
    view2131233202 = null;
    view2131233203.setOnClickListener(null);
    view2131233203 = null;
    view2131231960.setOnClickListener(null);
    view2131231960 = null;
    view2131231814.setOnClickListener(null);
    view2131231814 = null;
    view2131233207.setOnClickListener(null);
    view2131233207 = null;
    view2131233213.setOnClickListener(null);
    view2131233213 = null;
    view2131233201.setOnClickListener(null);
    view2131233201 = null;

    // Set only after every field and listener is cleared, so the guard above only reports "already
    // cleared" once a release has fully finished.
    this.target = null;
  }
}
