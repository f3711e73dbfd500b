/*
 * Binds SetPassWordAC's two password boxes, its finish button and its two visibility checkboxes to
 * its fields, and sends clicks on the finish button and on set_pwd_back to onViewClicked. unbind
 * reverses this once: it nulls the target's fields, removes both listeners and clears the target,
 * so a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class SetPassWordAC_ViewBinding<T extends SetPassWordAC> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the finish button's click listener.
   */
  private View view2131231050;

  /**
   * Holds the back view, which has no field on the target and is kept only for unbind.
   */
  private View view2131232677;

  @UiThread
  public SetPassWordAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ed_pasd = Utils.findRequiredViewAsType(source, R.id.ed_pasd, "field 'ed_pasd'", EditText.class);
    target.ed_pasd_agian = Utils.findRequiredViewAsType(source, R.id.ed_pasd_agian, "field 'ed_pasd_agian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_com, "field 'btnRegisterCom' and method 'onViewClicked'");
    target.btnRegisterCom = Utils.castView(view, R.id.btn_register_com, "field 'btnRegisterCom'", Button.class);
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call onViewClicked with the clicked view, and that method chooses its
        // action by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.cbSpwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_set_pwd_visible, "field 'cbSpwdVisible'", CheckBox.class);
    target.cbSpwdVisible2 = Utils.findRequiredViewAsType(source, R.id.cb_set_pwd_visible2, "field 'cbSpwdVisible2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.set_pwd_back, "method 'onViewClicked'");
    view2131232677 = view;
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
    // target is null only after an earlier unbind, so a null here means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_pasd = null;
    target.ed_pasd_agian = null;
    target.btnRegisterCom = null;
    target.cbSpwdVisible = null;
    target.cbSpwdVisible2 = null;

    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131232677.setOnClickListener(null);
    view2131232677 = null;

    this.target = null;
  }
}
