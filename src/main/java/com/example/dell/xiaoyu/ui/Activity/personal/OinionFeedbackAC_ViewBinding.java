/*
 * Puts the feedback screen's views into fields of the target activity and sends taps on its submit
 * button to the target's OinionFeedback method. The constructor looks up each view by id under the
 * given root, so that root must already be inflated. unbind later releases the fields and the
 * listener, and it can succeed only once.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class OinionFeedbackAC_ViewBinding<T extends OinionFeedbackAC> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.btn_feedback, but this class keeps its own copy so unbind can
   * detach the click listener after the target's field is nulled.
   */
  private View view2131296361;

  @UiThread
  public OinionFeedbackAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btn_feedback' and method 'OinionFeedback'");
    target.btn_feedback = Utils.castView(view, R.id.btn_feedback, "field 'btn_feedback'", Button.class);
    view2131296361 = view;
    // The anonymous listener captures target, so the button keeps the activity reachable until
    // unbind removes it. The debouncing base ignores further clicks until the main thread
    // re-enables them, so a quick double tap calls OinionFeedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OinionFeedback(p0);
      }
    });
    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
    target.tvCounts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'tvCounts'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the last step of this method sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_feedback = null;
    target.et_context = null;
    target.tvCounts = null;
    target.etPhone = null;
    target.radioGroup = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    this.target = null;
  }
}
