/*
 * Binds NewFamilyLabelAC to its layout. The back button and the right-hand text button are found,
 * stored and both wired to onViewClicked. The name field is stored with no listener. unbind clears
 * those fields and listeners and throws if it is called a second time.
 */
package com.example.dell.xiaoyu.ui.Activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class NewFamilyLabelAC_ViewBinding<T extends NewFamilyLabelAC> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the back button's listener.
   */
  private View view2131232098;

  private View view2131231035;

  @UiThread
  public NewFamilyLabelAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, so the activity never
    // receives a null view from here.
    view = Utils.findRequiredView(source, R.id.new_family_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.new_family_back, "field 'backBtn'", ImageButton.class);
    view2131232098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_family_right, "field 'btnNewFamilyRight' and method 'onViewClicked'");
    target.btnNewFamilyRight = Utils.castView(view, R.id.btn_new_family_right, "field 'btnNewFamilyRight'", TextView.class);
    view2131231035 = view;
    // Both buttons use one debounced handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.familyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'familyName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.btnNewFamilyRight = null;
    target.familyName = null;

    view2131232098.setOnClickListener(null);
    view2131232098 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;

    this.target = null;
  }
}
