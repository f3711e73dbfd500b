/*
 * Connects GestureSetAC's switch and update-gesture row to its fields, and routes clicks on that
 * row and on the gesture_back view to target.onViewClicked. Both listeners pass the clicked view
 * along, so the one handler can tell the two apart. unbind reverses this wiring: it nulls the two
 * target fields, detaches both listeners and drops the target.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class GestureSetAC_ViewBinding<T extends GestureSetAC> implements Unbinder {
  protected T target;

  private View view2131232489;

  private View view2131231485;

  @UiThread
  public GestureSetAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swUpdateGesture = Utils.findRequiredViewAsType(source, R.id.sw_update_gesture, "field 'swUpdateGesture'", Switch.class);
    view = Utils.findRequiredView(source, R.id.re_update_gesture, "field 'reUpdateGesture' and method 'onViewClicked'");
    target.reUpdateGesture = Utils.castView(view, R.id.re_update_gesture, "field 'reUpdateGesture'", RelativeLayout.class);
    view2131232489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gesture_back, "method 'onViewClicked'");
    view2131231485 = view;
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
    // A second unbind finds target already null and throws, instead of calling into the view
    // fields it cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.swUpdateGesture = null;
    target.reUpdateGesture = null;

    view2131232489.setOnClickListener(null);
    view2131232489 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;

    this.target = null;
  }
}
