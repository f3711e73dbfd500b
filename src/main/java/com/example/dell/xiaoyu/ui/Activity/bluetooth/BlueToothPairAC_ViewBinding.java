/*
 * Wires the pair screen's views to the fields of the target screen and routes clicks on its back
 * button and its rescan text to the target's onViewClicked. The constructor looks up each view in
 * source by id and stores it in a target field, and unbind later clears those fields and the two
 * click listeners. A second unbind throws, so each binding can be released only once.
 */
package com.example.dell.xiaoyu.ui.Activity.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.example.dell.xiaoyu.R;

public class BlueToothPairAC_ViewBinding<T extends BlueToothPairAC> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can take the click listener off this view after the target field is nulled.
   */
  private View viewBluePairBack;

  private View viewBluePairRescan;

  @UiThread
  public BlueToothPairAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.blue_pair_back, "field 'bluePairBack' and method 'onViewClicked'");
    target.bluePairBack = Utils.castView(view, R.id.blue_pair_back, "field 'bluePairBack'", ImageButton.class);
    viewBluePairBack = view;
    // The debouncing listener lets through only one click until the main thread has handled it, so
    // a quick double tap calls onViewClicked once; both views share that method, which tells them
    // apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.device_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gif1 = Utils.findRequiredViewAsType(source, R.id.gif1, "field 'gif1'", GifView.class);
    target.deviceNullFa = Utils.findRequiredViewAsType(source, R.id.device_null_fa, "field 'deviceNullFa'", LinearLayout.class);
    target.bluePairScanLl = Utils.findRequiredViewAsType(source, R.id.blue_pair_scan_ll, "field 'bluePairScanLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.blue_pair_rescan, "field 'bluePairRescan' and method 'onViewClicked'");
    target.bluePairRescan = Utils.castView(view, R.id.blue_pair_rescan, "field 'bluePairRescan'", TextView.class);
    viewBluePairRescan = view;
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
    // Calling unbind a second time lands here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bluePairBack = null;
    target.recyclerView = null;
    target.gif1 = null;
    target.deviceNullFa = null;
    target.bluePairScanLl = null;
    target.bluePairRescan = null;

    // Both anonymous listeners hold target, so removing them lets the views stop referring to the
    // screen.
    viewBluePairBack.setOnClickListener(null);
    viewBluePairBack = null;
    viewBluePairRescan.setOnClickListener(null);
    viewBluePairRescan = null;

    this.target = null;
  }
}
