/*
 * Binds the lock settings screen's views onto a LockSetAC instance with ButterKnife's lookup
 * helpers and wires their clicks. The constructor resolves each id under the inflated source view
 * and stores the typed view into the matching target field. For clickable views it also keeps the
 * raw View in a private field and attaches a debouncing listener that forwards to target.LockSet.
 * Nineteen views send clicks to that single handler, so LockSet receives only the clicked View to
 * tell them apart. unbind reverses this once: it nulls the target's fields, detaches every
 * listener and drops the target, and a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * 门锁设置
 */
public class LockSetAC_ViewBinding<T extends LockSetAC> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value here is how unbind
   * detects that it already ran.
   */
  protected T target;

  /**
   * Each private View field holds a clickable view only so unbind can detach its listener later.
   * Where a typed target field exists, it refers to the same object.
   */
  private View reRoomView;

  private View reOpView;

  private View reMoreView;

  private View reFeedBackView;

  private View reNotLockView;

  private View reLockNameView;

  private View reEconomyView;

  private View tvLockToView;

  private View tvDeleteLockView;

  private View reDormancyView;

  private View reWakeUpView;

  private View tvFoundLockView;

  private View reLockDetailView;

  private View reVolumeView;

  private View reGestureView;

  private View reDownloadView;

  private View reRadarView;

  /**
   * The toolbar button and the offset row are click-only: the target has no field for them, so
   * this reference is the only one the binding keeps.
   */
  private View lockSetToolbarBtnView;

  private View reLockOffsetView;

  @UiThread
  public LockSetAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message: with no R.id.re_room under source,
    // the error names field 'reRoom' and method 'LockSet'.
    view = Utils.findRequiredView(source, R.id.re_room, "field 'reRoom' and method 'LockSet'");
    // castView checks the found view against RelativeLayout before assigning, so changing the
    // row's class in the layout also means changing the field type.
    target.reRoom = Utils.castView(view, R.id.re_room, "field 'reRoom'", RelativeLayout.class);
    reRoomView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it. The debouncing base class ignores a further click that arrives before the
    // previous one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler forwards the raw clicked View, not an id or index, so the View is the only
        // thing that tells LockSet which row fired.
        target.LockSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_op, "field 'reOp' and method 'LockSet'");
    target.reOp = Utils.castView(view, R.id.re_op, "field 'reOp'", RelativeLayout.class);
    reOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_more, "field 'reMore' and method 'LockSet'");
    target.reMore = Utils.castView(view, R.id.re_more, "field 'reMore'", RelativeLayout.class);
    reMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_feed_back, "field 'reFeedBack' and method 'LockSet'");
    target.reFeedBack = Utils.castView(view, R.id.re_feed_back, "field 'reFeedBack'", RelativeLayout.class);
    reFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_not_lock, "field 'reNotLock' and method 'LockSet'");
    target.reNotLock = Utils.castView(view, R.id.re_not_lock, "field 'reNotLock'", RelativeLayout.class);
    reNotLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    // Display-only views like this one are looked up and type-checked in a single call and get no
    // listener, so the binding keeps nothing for them beyond the target field.
    target.tvNotLock = Utils.findRequiredViewAsType(source, R.id.tv_not_lock, "field 'tvNotLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_lock_name, "field 're_lock_name' and method 'LockSet'");
    target.re_lock_name = Utils.castView(view, R.id.re_lock_name, "field 're_lock_name'", RelativeLayout.class);
    reLockNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    target.tv_lock_name = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tv_lock_name'", TextView.class);
    target.tv_loc_name = Utils.findRequiredViewAsType(source, R.id.tv_loc_name, "field 'tv_loc_name'", TextView.class);
    target.tv_lock_off_on = Utils.findRequiredViewAsType(source, R.id.tv_lock_off_on, "field 'tv_lock_off_on'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_economy, "field 're_economy' and method 'LockSet'");
    target.re_economy = Utils.castView(view, R.id.re_economy, "field 're_economy'", RelativeLayout.class);
    reEconomyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    // Switches get no listener here; any reaction to toggling them has to be wired up by the
    // activity itself.
    target.sw_economy = Utils.findRequiredViewAsType(source, R.id.sw_economy, "field 'sw_economy'", Switch.class);
    target.sw_lock_default = Utils.findRequiredViewAsType(source, R.id.sw_lock_default, "field 'sw_lock_default'", Switch.class);
    // Despite the tv_ prefix, this view is cast to RelativeLayout, so the layout must declare it
    // as one, or as a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_lock_to, "field 'tv_lock_to' and method 'LockSet'");
    target.tv_lock_to = Utils.castView(view, R.id.tv_lock_to, "field 'tv_lock_to'", RelativeLayout.class);
    tvLockToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_lock, "field 'tv_delete_lock' and method 'LockSet'");
    target.tv_delete_lock = Utils.castView(view, R.id.tv_delete_lock, "field 'tv_delete_lock'", TextView.class);
    tvDeleteLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    // Bound as a plain View with no type check, so the layout may use any view class at this id.
    target.re_lock_more_view = Utils.findRequiredView(source, R.id.re_lock_more_view, "field 're_lock_more_view'");
    target.re_lock_more = Utils.findRequiredViewAsType(source, R.id.re_lock_more, "field 're_lock_more'", RelativeLayout.class);
    target.sw_lock_more = Utils.findRequiredViewAsType(source, R.id.sw_lock_more, "field 'sw_lock_more'", Switch.class);
    target.sw_lock_auto_close = Utils.findRequiredViewAsType(source, R.id.sw_lock_auto_close, "field 'sw_lock_auto_close'", Switch.class);
    target.auto_close_view = Utils.findRequiredView(source, R.id.re_lock_auto_close_view, "field 'auto_close_view'");
    target.re_lock_auto_close = Utils.findRequiredViewAsType(source, R.id.re_lock_auto_close, "field 're_lock_auto_close'", RelativeLayout.class);
    target.sw_network = Utils.findRequiredViewAsType(source, R.id.sw_network, "field 'sw_network'", Switch.class);
    view = Utils.findRequiredView(source, R.id.re_dormancy, "field 're_dormancy' and method 'LockSet'");
    target.re_dormancy = Utils.castView(view, R.id.re_dormancy, "field 're_dormancy'", RelativeLayout.class);
    reDormancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    target.tv_dormancy = Utils.findRequiredViewAsType(source, R.id.tv_dormancy, "field 'tv_dormancy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_wake_up, "field 're_wake_up' and method 'LockSet'");
    target.re_wake_up = Utils.castView(view, R.id.re_wake_up, "field 're_wake_up'", RelativeLayout.class);
    reWakeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    target.tv_wake_up = Utils.findRequiredViewAsType(source, R.id.tv_wake_up, "field 'tv_wake_up'", TextView.class);
    // Also cast to RelativeLayout, with the same layout requirement as tv_lock_to.
    view = Utils.findRequiredView(source, R.id.tv_found_lock, "field 'tv_found_lock' and method 'LockSet'");
    target.tv_found_lock = Utils.castView(view, R.id.tv_found_lock, "field 'tv_found_lock'", RelativeLayout.class);
    tvFoundLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_lock_detail, "field 're_lock_detail' and method 'LockSet'");
    target.re_lock_detail = Utils.castView(view, R.id.re_lock_detail, "field 're_lock_detail'", RelativeLayout.class);
    reLockDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_volume, "field 're_volume' and method 'LockSet'");
    target.re_volume = Utils.castView(view, R.id.re_volume, "field 're_volume'", RelativeLayout.class);
    reVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    target.view_volume = Utils.findRequiredView(source, R.id.view_volume, "field 'view_volume'");
    target.tv_lock_version = Utils.findRequiredViewAsType(source, R.id.tv_lock_version, "field 'tv_lock_version'", TextView.class);
    target.re_firmware_version = Utils.findRequiredViewAsType(source, R.id.re_firmware_version, "field 're_firmware_version'", RelativeLayout.class);
    target.new_update = Utils.findRequiredViewAsType(source, R.id.new_update, "field 'new_update'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_gesture, "field 're_gesture' and method 'LockSet'");
    target.re_gesture = Utils.castView(view, R.id.re_gesture, "field 're_gesture'", RelativeLayout.class);
    reGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_download, "field 're_download' and method 'LockSet'");
    target.re_download = Utils.castView(view, R.id.re_download, "field 're_download'", RelativeLayout.class);
    reDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_radar, "field 're_radar' and method 'LockSet'");
    target.re_radar = Utils.castView(view, R.id.re_radar, "field 're_radar'", RelativeLayout.class);
    reRadarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    // The description names only the method because there is no target field to fill; the view is
    // kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.lock_set_toolbar_btn, "method 'LockSet'");
    lockSetToolbarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
    // Same click-only binding as the toolbar button: LockSet sees this row's view, and the target
    // has no field for it.
    view = Utils.findRequiredView(source, R.id.re_lock_offset, "method 'LockSet'");
    reLockOffsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LockSet(v);
      }
    });
  }

  /**
   * Overrides must call super. The order is: check target, null its 36 view fields so the activity
   * stops holding the hierarchy, detach all 19 listeners so their captured target is released,
   * then clear target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot: a second call finds target null and throws here, before it reaches
    // the already-null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reRoom = null;
    target.reOp = null;
    target.reMore = null;
    target.reFeedBack = null;
    target.reNotLock = null;
    target.tvNotLock = null;
    target.re_lock_name = null;
    target.tv_lock_name = null;
    target.tv_loc_name = null;
    target.tv_lock_off_on = null;
    target.re_economy = null;
    target.sw_economy = null;
    target.sw_lock_default = null;
    target.tv_lock_to = null;
    target.tv_delete_lock = null;
    target.re_lock_more_view = null;
    target.re_lock_more = null;
    target.sw_lock_more = null;
    target.sw_lock_auto_close = null;
    target.auto_close_view = null;
    target.re_lock_auto_close = null;
    target.sw_network = null;
    target.re_dormancy = null;
    target.tv_dormancy = null;
    target.re_wake_up = null;
    target.tv_wake_up = null;
    target.tv_found_lock = null;
    target.re_lock_detail = null;
    target.re_volume = null;
    target.view_volume = null;
    target.tv_lock_version = null;
    target.re_firmware_version = null;
    target.new_update = null;
    target.re_gesture = null;
    target.re_download = null;
    target.re_radar = null;

    // setOnClickListener(null) removes the listener that holds target. Nulling the field
    // afterwards lets the view be collected regardless of this binding.
    reRoomView.setOnClickListener(null);
    reRoomView = null;
    reOpView.setOnClickListener(null);
    reOpView = null;
    reMoreView.setOnClickListener(null);
    reMoreView = null;
    reFeedBackView.setOnClickListener(null);
    reFeedBackView = null;
    reNotLockView.setOnClickListener(null);
    reNotLockView = null;
    reLockNameView.setOnClickListener(null);
    reLockNameView = null;
    reEconomyView.setOnClickListener(null);
    reEconomyView = null;
    tvLockToView.setOnClickListener(null);
    tvLockToView = null;
    tvDeleteLockView.setOnClickListener(null);
    tvDeleteLockView = null;
    reDormancyView.setOnClickListener(null);
    reDormancyView = null;
    reWakeUpView.setOnClickListener(null);
    reWakeUpView = null;
    tvFoundLockView.setOnClickListener(null);
    tvFoundLockView = null;
    reLockDetailView.setOnClickListener(null);
    reLockDetailView = null;
    reVolumeView.setOnClickListener(null);
    reVolumeView = null;
    reGestureView.setOnClickListener(null);
    reGestureView = null;
    reDownloadView.setOnClickListener(null);
    reDownloadView = null;
    reRadarView.setOnClickListener(null);
    reRadarView = null;
    lockSetToolbarBtnView.setOnClickListener(null);
    lockSetToolbarBtnView = null;
    reLockOffsetView.setOnClickListener(null);
    reLockOffsetView = null;

    // Cleared last so the guard at the top trips on any later call.
    this.target = null;
  }
}
