/*
 * Butter Knife binding for RadarDistanceAC. The constructor finds the RecyclerView and the back
 * button in source, failing if either is missing, and routes debounced back-button clicks to
 * onViewClicked. unbind clears the field and the listener. It can run only once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class RadarDistanceAC_ViewBinding<T extends RadarDistanceAC> implements Unbinder {
  protected T target;

  /**
   * The back button is kept so that unbind can detach its listener.
   */
  private View view2131232330;

  @UiThread
  public RadarDistanceAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerviewRadar = Utils.findRequiredViewAsType(source, R.id.recyclerview_radar, "field 'recyclerviewRadar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.radar_back, "method 'onViewClicked'");
    view2131232330 = view;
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

    // Clearing the field stops the activity from holding the RecyclerView after unbinding.
    target.recyclerviewRadar = null;

    view2131232330.setOnClickListener(null);
    view2131232330 = null;

    this.target = null;
  }
}
