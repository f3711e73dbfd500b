/*
 * Binds the detail activity's views into its fields and sends clicks on the back button and the
 * delete text to onViewClicked, which tells them apart by view id. The constructor looks up every
 * view in the source layout. unbind clears the fields and listeners and may be called only once.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class BatchAuthorizationDetailAC_ViewBinding<T extends BatchAuthorizationDetailAC> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View bDetailImgBackClickView;

  /**
   * Kept so unbind can detach the delete text's listener.
   */
  private View tvDeleteBatchClickView;

  @UiThread
  public BatchAuthorizationDetailAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found once and cast to ImageButton, so the same instance serves as the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.bDetail_img_back, "field 'bDetailImgBack' and method 'onViewClicked'");
    target.bDetailImgBack = Utils.castView(view, R.id.bDetail_img_back, "field 'bDetailImgBack'", ImageButton.class);
    bDetailImgBackClickView = view;
    // The debouncing listener ignores a second tap until it re-enables itself, so a fast double
    // tap on back does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bDetailTitlebar = Utils.findRequiredViewAsType(source, R.id.bDetail_titlebar, "field 'bDetailTitlebar'", TextView.class);
    target.batchDetailName = Utils.findRequiredViewAsType(source, R.id.batch_detail_name, "field 'batchDetailName'", TextView.class);
    target.batchDetailDate = Utils.findRequiredViewAsType(source, R.id.batch_detail_date, "field 'batchDetailDate'", TextView.class);
    target.batchDetailMember = Utils.findRequiredViewAsType(source, R.id.batch_detail_member, "field 'batchDetailMember'", TextView.class);
    target.batchDetailDevice = Utils.findRequiredViewAsType(source, R.id.batch_detail_device, "field 'batchDetailDevice'", TextView.class);
    target.batchDetailPer = Utils.findRequiredViewAsType(source, R.id.batch_detail_per, "field 'batchDetailPer'", TextView.class);
    target.batchDetailLimit = Utils.findRequiredViewAsType(source, R.id.batch_detail_limit, "field 'batchDetailLimit'", TextView.class);
    target.batchDetailLimitStart = Utils.findRequiredViewAsType(source, R.id.batch_detail_limit_start, "field 'batchDetailLimitStart'", TextView.class);
    target.batchDetailLimitEnd = Utils.findRequiredViewAsType(source, R.id.batch_detail_limit_end, "field 'batchDetailLimitEnd'", TextView.class);
    // Delete is bound the same way as back, so both reach the single onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.tv_delete_batch, "field 'tvDeleteBatch' and method 'onViewClicked'");
    target.tvDeleteBatch = Utils.castView(view, R.id.tv_delete_batch, "field 'tvDeleteBatch'", TextView.class);
    tvDeleteBatchClickView = view;
    // Debouncing here keeps a double tap from opening two confirm dialogs at once.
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
    // This guard makes a repeated unbind throw instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bDetailImgBack = null;
    target.bDetailTitlebar = null;
    target.batchDetailName = null;
    target.batchDetailDate = null;
    target.batchDetailMember = null;
    target.batchDetailDevice = null;
    target.batchDetailPer = null;
    target.batchDetailLimit = null;
    target.batchDetailLimitStart = null;
    target.batchDetailLimitEnd = null;
    target.tvDeleteBatch = null;

    // Dropping the listeners releases the anonymous classes that hold the activity.
    bDetailImgBackClickView.setOnClickListener(null);
    bDetailImgBackClickView = null;
    tvDeleteBatchClickView.setOnClickListener(null);
    tvDeleteBatchClickView = null;

    this.target = null;
  }
}
