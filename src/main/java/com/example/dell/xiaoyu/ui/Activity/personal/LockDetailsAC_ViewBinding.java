/*
 * Looks up views in a given root view, stores them in the fields of a LockDetailsAC instance, and
 * connects their clicks to two handlers on it. The constructor does all lookups at once, and a
 * missing or wrongly typed view stops binding with an exception. Ten buttons share onViewClicked,
 * and two rows share LockSet. Clickable views are also kept in private fields so that unbind can
 * remove their listeners, clear every field it set on the target and then refuse a second call.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * Generic in T so that a subclass of LockDetailsAC can be bound through the same code; only the
 * fields and methods declared for LockDetailsAC are touched.
 */
public class LockDetailsAC_ViewBinding<T extends LockDetailsAC> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each private View field holds one view that got a click listener, so unbind can detach it
   * later; the names are only keys and do not follow the order in which the buttons are bound.
   */
  private View view2131230972;

  private View view2131230973;

  private View view2131230971;

  private View view2131230974;

  private View view2131230976;

  private View view2131230975;

  private View view2131230977;

  private View view2131230978;

  private View view2131230979;

  private View view2131230980;

  private View view2131232435;

  private View view2131232386;

  /**
   * Must run on the UI thread, since it calls findViewById-style lookups and setOnClickListener on
   * live views; source is the root that contains every listed id.
   */
  @UiThread
  public LockDetailsAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if btn1 is absent from source, and
    // castView does the same if the found view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    view2131230971 = view;
    // The debouncing listener drops a click that arrives while a previous click is still pending,
    // so a fast double tap calls onViewClicked once; the handler receives the clicked view and
    // must tell the buttons apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", Button.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'onViewClicked'");
    target.btn5 = Utils.castView(view, R.id.btn5, "field 'btn5'", Button.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "field 'btn6' and method 'onViewClicked'");
    target.btn6 = Utils.castView(view, R.id.btn6, "field 'btn6'", Button.class);
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "field 'btn7' and method 'onViewClicked'");
    target.btn7 = Utils.castView(view, R.id.btn7, "field 'btn7'", Button.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "field 'btn8' and method 'onViewClicked'");
    target.btn8 = Utils.castView(view, R.id.btn8, "field 'btn8'", Button.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "field 'btn9' and method 'onViewClicked'");
    target.btn9 = Utils.castView(view, R.id.btn9, "field 'btn9'", Button.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn10 is stored in view2131230972, which unbind releases after btn9's holder, so each holder
    // is set and cleared exactly once.
    view = Utils.findRequiredView(source, R.id.btn10, "field 'btn10' and method 'onViewClicked'");
    target.btn10 = Utils.castView(view, R.id.btn10, "field 'btn10'", Button.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups only assign fields and register no listener, so unbind clears them on the
    // target but keeps no holder for them.
    target.reLockElectricity = Utils.findRequiredViewAsType(source, R.id.re_lock_electricity, "field 'reLockElectricity'", RelativeLayout.class);
    // Kept as a plain View with no cast, so any widget type with this id is accepted.
    target.reLockElectricityView = Utils.findRequiredView(source, R.id.re_lock_electricity_view, "field 'reLockElectricityView'");
    target.reLockTime = Utils.findRequiredViewAsType(source, R.id.re_lock_time, "field 'reLockTime'", RelativeLayout.class);
    // This row is both stored on the target and clickable, and its clicks go to LockSet rather
    // than onViewClicked.
    view = Utils.findRequiredView(source, R.id.re_lock_name, "field 're_lock_name' and method 'LockSet'");
    target.re_lock_name = Utils.castView(view, R.id.re_lock_name, "field 're_lock_name'", RelativeLayout.class);
    view2131232435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    target.tv_lock_name = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tv_lock_name'", TextView.class);
    target.tv_lock_electricity = Utils.findRequiredViewAsType(source, R.id.tv_lock_electricity, "field 'tv_lock_electricity'", ImageView.class);
    target.tv_lock_time = Utils.findRequiredViewAsType(source, R.id.tv_lock_time, "field 'tv_lock_time'", TextView.class);
    target.tv_lock_type = Utils.findRequiredViewAsType(source, R.id.tv_lock_type, "field 'tv_lock_type'", TextView.class);
    target.tv_lock_number = Utils.findRequiredViewAsType(source, R.id.tv_lock_number, "field 'tv_lock_number'", TextView.class);
    target.tv_ingerprint_number = Utils.findRequiredViewAsType(source, R.id.tv_ingerprint_number, "field 'tv_ingerprint_number'", TextView.class);
    target.tv_ingerprint_number_max = Utils.findRequiredViewAsType(source, R.id.tv_ingerprint_number_max, "field 'tv_ingerprint_number_max'", TextView.class);
    target.tv_lock_version = Utils.findRequiredViewAsType(source, R.id.tv_lock_version, "field 'tv_lock_version'", TextView.class);
    target.re_firmware_version = Utils.findRequiredViewAsType(source, R.id.re_firmware_version, "field 're_firmware_version'", RelativeLayout.class);
    target.new_update = Utils.findRequiredViewAsType(source, R.id.new_update, "field 'new_update'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The delete row gets only a click handler and no target field, so only its holder references
    // it; LockSet must check the view's id to tell it from the name row.
    view = Utils.findRequiredView(source, R.id.re_delete, "method 'LockSet'");
    view2131232386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the target keeps its views and the
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after a failed constructor never set target, ends here with an
    // exception instead of clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the target outlive its layout without holding the old views.
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn10 = null;
    target.reLockElectricity = null;
    target.reLockElectricityView = null;
    target.reLockTime = null;
    target.re_lock_name = null;
    target.tv_lock_name = null;
    target.tv_lock_electricity = null;
    target.tv_lock_time = null;
    target.tv_lock_type = null;
    target.tv_lock_number = null;
    target.tv_ingerprint_number = null;
    target.tv_ingerprint_number_max = null;
    target.tv_lock_version = null;
    target.re_firmware_version = null;
    target.new_update = null;
    target.back = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference back to
    // the target through the captured constructor argument.
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131232435.setOnClickListener(null);
    view2131232435 = null;
    view2131232386.setOnClickListener(null);
    view2131232386 = null;

    // Cleared last, so the guard above rejects any later call to unbind.
    this.target = null;
  }
}
