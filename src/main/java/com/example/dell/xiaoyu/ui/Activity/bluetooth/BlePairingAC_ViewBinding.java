/*
 * Puts the views of a pairing screen into fields of the given activity and sends taps on three of
 * them to its onViewClicked; unbind undoes both. The constructor looks up each view by id inside
 * source, and the lookup fails if a view is missing or has the wrong type. It also keeps the three
 * clickable views in its own fields so that unbind can detach their listeners later. unbind clears
 * target last, so a second call finds it null and throws.
 */
package com.example.dell.xiaoyu.ui.Activity.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class BlePairingAC_ViewBinding<T extends BlePairingAC> implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View blePairingBackView;

  private View btnBlePairingNextView;

  private View btnBlePairingReconView;

  @UiThread
  public BlePairingAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ble_pairing_back, "field 'blePairingBack' and method 'onViewClicked'");
    target.blePairingBack = Utils.castView(view, R.id.ble_pairing_back, "field 'blePairingBack'", ImageButton.class);
    blePairingBackView = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not kept here.
    target.ivBlePairingDevice = Utils.findRequiredViewAsType(source, R.id.iv_ble_pairing_device, "field 'ivBlePairingDevice'", ImageView.class);
    target.tvBlePairingState = Utils.findRequiredViewAsType(source, R.id.tv_ble_pairing_state, "field 'tvBlePairingState'", TextView.class);
    target.llBlePairingFailure = Utils.findRequiredViewAsType(source, R.id.ll_ble_pairing_failure, "field 'llBlePairingFailure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ble_pairing_next, "field 'btnBlePairingNext' and method 'onViewClicked'");
    target.btnBlePairingNext = Utils.castView(view, R.id.btn_ble_pairing_next, "field 'btnBlePairingNext'", Button.class);
    btnBlePairingNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.tvBlePairingId = Utils.findRequiredViewAsType(source, R.id.tv_ble_pairing_id, "field 'tvBlePairingId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ble_pairing_recon, "field 'btnBlePairingRecon' and method 'onViewClicked'");
    target.btnBlePairingRecon = Utils.castView(view, R.id.btn_ble_pairing_recon, "field 'btnBlePairingRecon'", Button.class);
    btnBlePairingReconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBlePairingPhone = Utils.findRequiredViewAsType(source, R.id.iv_ble_pairing_phone, "field 'ivBlePairingPhone'", ImageView.class);
    target.tvBlePairingType = Utils.findRequiredViewAsType(source, R.id.tv_ble_pairing_device_type, "field 'tvBlePairingType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.blePairingBack = null;
    target.ivBlePairingDevice = null;
    target.tvBlePairingState = null;
    target.llBlePairingFailure = null;
    target.btnBlePairingNext = null;
    target.ivShow = null;
    target.tvBlePairingId = null;
    target.btnBlePairingRecon = null;
    target.ivBlePairingPhone = null;
    target.tvBlePairingType = null;

    // Each listener is detached before its reference is dropped, so the views stop calling back
    // into the cleared target.
    blePairingBackView.setOnClickListener(null);
    blePairingBackView = null;
    btnBlePairingNextView.setOnClickListener(null);
    btnBlePairingNextView = null;
    btnBlePairingReconView.setOnClickListener(null);
    btnBlePairingReconView = null;

    // Cleared last so that a repeated unbind hits the guard above rather than nulling fields
    // twice.
    this.target = null;
  }
}
