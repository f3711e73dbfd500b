/*
 * Binds EnterpriseNameAC's back button, name edit box, save button and title, and sends back and
 * save clicks to its onViewClicked. unbind undoes all of this exactly once.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.view.ClearableEditText;

public class EnterpriseNameAC_ViewBinding<T extends EnterpriseNameAC> implements Unbinder {
  protected T target;

  /**
   * Saved views let unbind detach the click listeners after the target's fields are nulled.
   */
  private View view2131297153;

  private View view2131296803;

  /**
   * Must run on the UI thread, and fails with an exception if any view is missing from source or
   * has another type.
   */
  @UiThread
  public EnterpriseNameAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.enterprise_name_back, "field 'enterpriseManagerBack' and method 'onViewClicked'");
    target.enterpriseManagerBack = Utils.castView(view, R.id.enterprise_name_back, "field 'enterpriseManagerBack'", ImageButton.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout's view with this id must be a ClearableEditText, or castView fails.
    target.edEnterpriseName = Utils.findRequiredViewAsType(source, R.id.ed_enterprise_name, "field 'edEnterpriseName'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enterprise_name_save, "field 'btnEnterpriseNameSave' and method 'onViewClicked'");
    target.btnEnterpriseNameSave = Utils.castView(view, R.id.btn_enterprise_name_save, "field 'btnEnterpriseNameSave'", Button.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enterpriseNameTitle = Utils.findRequiredViewAsType(source, R.id.enterprise_name_title, "field 'enterpriseNameTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.enterpriseManagerBack = null;
    target.edEnterpriseName = null;
    target.btnEnterpriseNameSave = null;
    target.enterpriseNameTitle = null;

    // Removes the debouncing listeners so that clicks stop reaching the unbound activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;

    this.target = null;
  }
}
