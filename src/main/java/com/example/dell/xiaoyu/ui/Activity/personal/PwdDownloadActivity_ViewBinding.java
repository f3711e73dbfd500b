/*
 * Wires PwdDownloadActivity to its layout. It finds the list and the lyNullPc layout, and attaches
 * debouncing click listeners to the back view and the seat_bg_apply view, both forwarding to
 * onViewClicked. unbind detaches those listeners and clears the fields. A second call to unbind
 * throws IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PwdDownloadActivity_ViewBinding<T extends PwdDownloadActivity> implements Unbinder {
  protected T target;

  private View view2131232312;

  private View view2131232662;

  @UiThread
  public PwdDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dl_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyNullPc = Utils.findRequiredViewAsType(source, R.id.pwd_download_null_fa, "field 'lyNullPc'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pwd_download_back, "method 'onViewClicked'");
    view2131232312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seat_bg_apply, "method 'onViewClicked'");
    view2131232662 = view;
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
    // The target is cleared at the end of unbind, and this check uses that to reject a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.lyNullPc = null;

    view2131232312.setOnClickListener(null);
    view2131232312 = null;
    view2131232662.setOnClickListener(null);
    view2131232662 = null;

    this.target = null;
  }
}
