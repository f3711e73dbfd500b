/*
 * Binds TurnLockAC's five view fields and sends clicks on img_contact, btn_admin_code and btn_add
 * to the single method lick, which receives the clicked view. Each of those three views is also
 * kept here, so unbind can strip its listener after nulling the activity's fields. unbind nulls
 * target last, so calling it twice throws.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class TurnLockAC_ViewBinding<T extends TurnLockAC> implements Unbinder {
  protected T target;

  /**
   * This and the next two fields exist only so unbind can reach the clickable views once the
   * activity's fields are cleared.
   */
  private View imgContactView;

  private View btnAdminCodeView;

  private View btnAddView;

  @UiThread
  public TurnLockAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ed_add_phone = Utils.findRequiredViewAsType(source, R.id.ed_add_phone, "field 'ed_add_phone'", EditText.class);
    // Required lookup: a missing id throws with this description, which names both the field and
    // lick.
    view = Utils.findRequiredView(source, R.id.img_contact, "field 'img_contact' and method 'lick'");
    target.img_contact = Utils.castView(view, R.id.img_contact, "field 'img_contact'", ImageView.class);
    imgContactView = view;
    // The debouncing listener swallows a rapid repeat click, so one double tap does not run lick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share lick; it receives the view itself and can tell them
        // apart by its id.
        target.lick(v);
      }
    });
    target.ed_mobile_code = Utils.findRequiredViewAsType(source, R.id.ed_mobile_code, "field 'ed_mobile_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_admin_code, "field 'btn_admin_code' and method 'lick'");
    // Cast to TextView rather than Button, so the layout may use any TextView subclass for this
    // id.
    target.btn_admin_code = Utils.castView(view, R.id.btn_admin_code, "field 'btn_admin_code'", TextView.class);
    btnAdminCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'lick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_add_phone = null;
    target.img_contact = null;
    target.ed_mobile_code = null;
    target.btn_admin_code = null;
    target.btn_add = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reach the activity.
    imgContactView.setOnClickListener(null);
    imgContactView = null;
    btnAdminCodeView.setOnClickListener(null);
    btnAdminCodeView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}
