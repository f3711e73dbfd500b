/*
 * Attaches the supplies home screen's views to its activity and removes them again. The
 * constructor looks up each required view in source and stores it on a field of target. Six
 * clickable views get debouncing listeners, and all of them forward to the target's single
 * onViewClicked handler. unbind reverses this: it nulls the target's fields, detaches every
 * listener and clears target, so a second unbind throws.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class FamilySuppliesHomeAc_ViewBinding<T extends FamilySuppliesHomeAc> implements Unbinder {
  /**
   * Set to null at the end of unbind; the null check at the start of unbind uses it to detect a
   * second call.
   */
  protected T target;

  /**
   * These View fields exist only so unbind can detach each click listener later.
   */
  private View viewIvMenu;

  private View viewIvRemind;

  private View viewIvSearch;

  private View viewIvRoomSet;

  private View viewIvAdd;

  /**
   * The back view has no field on the target, so this is the only reference the binding keeps to
   * it.
   */
  private View viewBack;

  @UiThread
  public FamilySuppliesHomeAc_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted description names the field in that error.
    target.reRoom = Utils.findRequiredViewAsType(source, R.id.re_family_supplies_room, "field 'reRoom'", RecyclerView.class);
    target.reType = Utils.findRequiredViewAsType(source, R.id.re_family_supplies_home_type, "field 'reType'", RecyclerView.class);
    target.reType2 = Utils.findRequiredViewAsType(source, R.id.re_family_supplies_home_type2, "field 'reType2'", RecyclerView.class);
    // The view is looked up once and reused, so the field and the click listener refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.family_supplies_list_menu, "field 'iv_menu' and method 'onViewClicked'");
    target.iv_menu = Utils.castView(view, R.id.family_supplies_list_menu, "field 'iv_menu'", ImageView.class);
    viewIvMenu = view;
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, and the activity tells the buttons apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_supplies_home_remind, "field 'ivRemind' and method 'onViewClicked'");
    target.ivRemind = Utils.castView(view, R.id.family_supplies_home_remind, "field 'ivRemind'", ImageView.class);
    viewIvRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nullPermission is only stored; it gets no listener.
    target.nullPermission = Utils.findRequiredViewAsType(source, R.id.family_ly_null_permission, "field 'nullPermission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.family_supplies_home_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.family_supplies_home_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_family_room_set, "field 'ivRoomSet' and method 'onViewClicked'");
    target.ivRoomSet = Utils.castView(view, R.id.iv_family_room_set, "field 'ivRoomSet'", ImageView.class);
    viewIvRoomSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_article_list_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.family_article_list_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound for its click alone and never cast or stored on target.
    view = Utils.findRequiredView(source, R.id.family_supplies_home_back, "method 'onViewClicked'");
    viewBack = view;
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
    // A second unbind fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's view fields are cleared so the activity holds no views after unbinding.
    target.reRoom = null;
    target.reType = null;
    target.reType2 = null;
    target.iv_menu = null;
    target.ivRemind = null;
    target.nullPermission = null;
    target.ivSearch = null;
    target.ivRoomSet = null;
    target.ivAdd = null;

    // The anonymous listeners capture target, so each is removed before its view reference is
    // dropped.
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewIvRemind.setOnClickListener(null);
    viewIvRemind = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvRoomSet.setOnClickListener(null);
    viewIvRoomSet = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Cleared last so that the check at the top of unbind fails on any later call.
    this.target = null;
  }
}
