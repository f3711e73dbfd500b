/*
 * Fills ChangeWifiAC's bound fields from its inflated layout and forwards clicks on the complete
 * button to the activity's onViewClicked. unbind reverses this: it nulls those fields, removes the
 * listener and drops target, so a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;

public class ChangeWifiAC_ViewBinding<T extends ChangeWifiAC> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the button's click listener.
   */
  private View btnCompleteRef;

  /**
   * Each required lookup throws, quoting its description, if the id is missing from source or the
   * view has another type.
   */
  @UiThread
  public ChangeWifiAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    target.img_config = Utils.findRequiredViewAsType(source, R.id.img_config, "field 'img_config'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'tvTip'", TextView.class);
    target.llTip2 = Utils.findRequiredViewAsType(source, R.id.ll_tip2, "field 'llTip2'", LinearLayout.class);
    target.tvConnectToWifiFailed = Utils.findRequiredViewAsType(source, R.id.tv_connect_to_wifi_failed, "field 'tvConnectToWifiFailed'", TextView.class);
    // Looked up once as a plain View, so the same view can be stored as a Button and also receive
    // the debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLyq = Utils.findRequiredViewAsType(source, R.id.iv_lyq, "field 'ivLyq'", ImageView.class);
    target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.c_recyclerView, "field 'cRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a repeated call fails here rather than on
    // btnCompleteRef, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.img_config = null;
    target.tvTip = null;
    target.llTip2 = null;
    target.tvConnectToWifiFailed = null;
    target.btnComplete = null;
    target.ivLyq = null;
    target.cRecyclerView = null;

    btnCompleteRef.setOnClickListener(null);
    btnCompleteRef = null;

    this.target = null;
  }
}
