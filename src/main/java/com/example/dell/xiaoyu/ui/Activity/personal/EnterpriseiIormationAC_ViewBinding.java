/*
 * Binds EnterpriseiIormationAC's title, hint, QR image and refresh view. The refresh view and the
 * back view both call onViewClicked, which tells them apart by id. unbind nulls the four fields
 * and removes both listeners.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * Keeps the activity until unbind; a null target means unbind already ran.
 */
public class EnterpriseiIormationAC_ViewBinding<T extends EnterpriseiIormationAC> implements Unbinder {
  protected T target;

  private View view2131232514;

  private View view2131231319;

  @UiThread
  public EnterpriseiIormationAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iorTitle = Utils.findRequiredViewAsType(source, R.id.ior_title, "field 'iorTitle'", TextView.class);
    target.scanToJoin = Utils.findRequiredViewAsType(source, R.id.scan_to_join, "field 'scanToJoin'", TextView.class);
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
    // The refresh view is both a field and a click source, so a single lookup fills the field and
    // takes the listener.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    view2131232514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only for clicks and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.enterprise_manager_back, "method 'onViewClicked'");
    view2131231319 = view;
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
    // A repeated unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iorTitle = null;
    target.scanToJoin = null;
    target.qr_code = null;
    target.refresh = null;

    // Both click listeners are removed so neither view keeps a path back to the destroyed
    // activity.
    view2131232514.setOnClickListener(null);
    view2131232514 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;

    this.target = null;
  }
}
