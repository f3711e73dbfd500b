/*
 * Binds AddFingerprintAC to its layout. Six display views are stored into the target: three prompt
 * texts, a GIF view and two images. Clicks on both the add button and the back image go to the
 * target's AddFingerprint method. unbind nulls the fields, detaches both listeners and throws if
 * it runs twice.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.example.dell.xiaoyu.R;

public class AddFingerprintAC_ViewBinding<T extends AddFingerprintAC> implements Unbinder {
  protected T target;

  /**
   * Add button, kept so unbind can detach its listener.
   */
  private View view2131230987;

  /**
   * Back image, kept only for its listener, because the target has no field for it.
   */
  private View view2131230765;

  @UiThread
  public AddFingerprintAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_fingerprint, "field 'btn_add_fingerprint' and method 'AddFingerprint'");
    target.btn_add_fingerprint = Utils.castView(view, R.id.btn_add_fingerprint, "field 'btn_add_fingerprint'", Button.class);
    view2131230987 = view;
    // The debouncing listener drops rapid repeat taps before they reach AddFingerprint.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddFingerprint(p0);
      }
    });
    target.tv_fingerprint_prompt = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_prompt, "field 'tv_fingerprint_prompt'", TextView.class);
    target.tv_fingerprint_prompt2 = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_prompt2, "field 'tv_fingerprint_prompt2'", TextView.class);
    target.tv_fingerprint_prompt3 = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_prompt3, "field 'tv_fingerprint_prompt3'", TextView.class);
    // The view is cast to GifView, so the view at this id in the layout must be of that library
    // type or binding throws.
    target.img_fingerprint_prompt = Utils.findRequiredViewAsType(source, R.id.img_fingerprint_prompt, "field 'img_fingerprint_prompt'", GifView.class);
    target.img_fingerprint_prompt2 = Utils.findRequiredViewAsType(source, R.id.img_fingerprint_prompt2, "field 'img_fingerprint_prompt2'", ImageView.class);
    target.img_fingerprint_success = Utils.findRequiredViewAsType(source, R.id.img_fingerprint_success, "field 'img_fingerprint_success'", ImageView.class);
    // The back image shares the AddFingerprint handler, so that handler receives either view and
    // can branch on its id.
    view = Utils.findRequiredView(source, R.id.add_finger_img_back, "method 'AddFingerprint'");
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddFingerprint(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_add_fingerprint = null;
    target.tv_fingerprint_prompt = null;
    target.tv_fingerprint_prompt2 = null;
    target.tv_fingerprint_prompt3 = null;
    target.img_fingerprint_prompt = null;
    target.img_fingerprint_prompt2 = null;
    target.img_fingerprint_success = null;

    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;

    this.target = null;
  }
}
