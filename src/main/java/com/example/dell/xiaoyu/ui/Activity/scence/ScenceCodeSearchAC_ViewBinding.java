/*
 * Binds ScenceCodeSearchAC's back button, code field and post button to its fields, and sends both
 * buttons' clicks to onViewClicked. The two clickable views are kept in private fields so unbind
 * can remove their listeners after nulling the target fields. unbind throws if it is called again.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class ScenceCodeSearchAC_ViewBinding<T extends ScenceCodeSearchAC> implements Unbinder {
  protected T target;

  /**
   * Holds the back button only so unbind can clear its listener; the next field plays the same
   * role for the post button.
   */
  private View view2131232609;

  private View view2131231053;

  @UiThread
  public ScenceCodeSearchAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scence_code_join_back, "field 'scenceCodeJoinBack' and method 'onViewClicked'");
    target.scenceCodeJoinBack = Utils.castView(view, R.id.scence_code_join_back, "field 'scenceCodeJoinBack'", ImageButton.class);
    view2131232609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit field has no click handler, so it is looked up and cast in one call and no view
    // reference is kept.
    target.edScenceCode = Utils.findRequiredViewAsType(source, R.id.ed_scence_code, "field 'edScenceCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scence_code_post, "field 'btnScenceCodePost' and method 'onViewClicked'");
    target.btnScenceCodePost = Utils.castView(view, R.id.btn_scence_code_post, "field 'btnScenceCodePost'", Button.class);
    view2131231053 = view;
    // The debouncing listener drops rapid repeated taps, so a fast double click does not send two
    // searches.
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

    target.scenceCodeJoinBack = null;
    target.edScenceCode = null;
    target.btnScenceCodePost = null;

    view2131232609.setOnClickListener(null);
    view2131232609 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;

    this.target = null;
  }
}
