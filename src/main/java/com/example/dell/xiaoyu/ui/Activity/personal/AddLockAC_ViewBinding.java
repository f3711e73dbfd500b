/*
 * Connects AddLockAC's views to its fields when built from a source view, and unbind clears them
 * again. One click handler routes btn_add_lock to AddLock through a DebouncingOnClickListener.
 * That view is kept so unbind can detach the listener. unbind works once: target is nulled at its
 * end, so a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class AddLockAC_ViewBinding<T extends AddLockAC> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View viewBtnAddLock;

  @UiThread
  public AddLockAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The description names both the field and the method,
    // which appear in the error.
    view = Utils.findRequiredView(source, R.id.btn_add_lock, "field 'btn_add_lock' and method 'AddLock'");
    target.btn_add_lock = Utils.castView(view, R.id.btn_add_lock, "field 'btn_add_lock'", Button.class);
    viewBtnAddLock = view;
    // Debouncing keeps rapid repeated taps from each invoking AddLock.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddLock(p0);
      }
    });
    target.img_config = Utils.findRequiredViewAsType(source, R.id.img_config, "field 'img_config'", ImageView.class);
    target.tv_config = Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'tv_config'", TextView.class);
    target.tvConnectToWifiFailed = Utils.findRequiredViewAsType(source, R.id.tv_connect_to_wifi_failed, "field 'tvConnectToWifiFailed'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llTip2 = Utils.findRequiredViewAsType(source, R.id.ll_tip2, "field 'llTip2'", LinearLayout.class);
    target.ivLyq = Utils.findRequiredViewAsType(source, R.id.iv_lyq, "field 'ivLyq'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the references were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_add_lock = null;
    target.img_config = null;
    target.tv_config = null;
    target.tvConnectToWifiFailed = null;
    target.tvTip = null;
    target.llTip2 = null;
    target.ivLyq = null;

    // Detaching the listener stops it from still calling into the target after unbind.
    viewBtnAddLock.setOnClickListener(null);
    viewBtnAddLock = null;

    this.target = null;
  }
}
