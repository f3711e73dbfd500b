/*
 * Binds AutoCloseAC's confirm view into autoCloseOk and routes taps on both the confirm and back
 * views to onViewClicked through debounced listeners. unbind clears the field, detaches both
 * listeners and drops the target, and it throws if called a second time.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class AutoCloseAC_ViewBinding<T extends AutoCloseAC> implements Unbinder {
  protected T target;

  private View view2131230897;

  private View view2131230898;

  @UiThread
  public AutoCloseAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The confirm view is needed both as a field and as a click source, so it is looked up once
    // and then cast. The back view only gets a listener and has no field.
    view = Utils.findRequiredView(source, R.id.auto_close_ok, "field 'autoCloseOk' and method 'onViewClicked'");
    target.autoCloseOk = Utils.castView(view, R.id.auto_close_ok, "field 'autoCloseOk'", TextView.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_close_back, "method 'onViewClicked'");
    view2131230897 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoCloseOk = null;

    // Listeners are removed before the stored views are dropped, so a late tap cannot call into
    // the cleared activity.
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;

    this.target = null;
  }
}
