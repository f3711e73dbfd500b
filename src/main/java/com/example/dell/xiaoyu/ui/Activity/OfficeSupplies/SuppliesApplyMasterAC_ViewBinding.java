/*
 * Connects the supplies apply screen's fields to views in its layout, and sends six clickable
 * views to the screen's single onViewClicked handler. The constructor looks up each view by id
 * under source and casts it to the field's declared type. For clickable views it also installs a
 * debouncing listener and keeps the view in a private field, so that unbind can later detach that
 * listener. unbind is meant to run once after construction and clears both the target's view
 * fields and the listeners.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * The bound screen type is generic, so a subclass of SuppliesApplyMasterAC can reuse these
 * bindings.
 */
public class SuppliesApplyMasterAC_ViewBinding<T extends SuppliesApplyMasterAC> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these six views gets a click listener in the constructor; they are held only so unbind
   * can remove it.
   */
  private View rb1Click;

  private View rb2Click;

  private View rb3Click;

  private View postClick;

  private View backClick;

  private View addClick;

  @UiThread
  public SuppliesApplyMasterAC_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.supplies_apply_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.reApprove = Utils.findRequiredViewAsType(source, R.id.re_approve, "field 'reApprove'", RecyclerView.class);
    target.reApplyList = Utils.findRequiredViewAsType(source, R.id.re_apply_list, "field 'reApplyList'", RecyclerView.class);
    target.tvApplyTo = Utils.findRequiredViewAsType(source, R.id.tv_apply_to, "field 'tvApplyTo'", EditText.class);
    target.reSelect = Utils.findRequiredViewAsType(source, R.id.selects_recyclerView, "field 'reSelect'", RecyclerView.class);
    target.applyView = Utils.findRequiredViewAsType(source, R.id.apply_view, "field 'applyView'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.supplies_apply_selected_num, "field 'tv_num'", TextView.class);
    // One variable is reused for each clickable view; its value is copied into the matching click
    // field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", TextView.class);
    rb1Click = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id; the
    // debouncing base ignores a repeat click that arrives before the main thread has finished with
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", TextView.class);
    rb2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onViewClicked'");
    target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", TextView.class);
    rb3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_post, "field 'post' and method 'onViewClicked'");
    target.post = Utils.castView(view, R.id.btn_apply_post, "field 'post'", Button.class);
    postClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyMasterNum = Utils.findRequiredViewAsType(source, R.id.apply_master_num, "field 'applyMasterNum'", TextView.class);
    target.applyMasterLl = Utils.findRequiredViewAsType(source, R.id.apply_master_ll, "field 'applyMasterLl'", LinearLayout.class);
    target.lyNullSuppliesList = Utils.findRequiredViewAsType(source, R.id.ly_null_suppliesList, "field 'lyNullSuppliesList'", LinearLayout.class);
    // The back and add views have no field on the target, only a handler, so they are looked up
    // without a cast and kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.supplies_apply_back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_master_add, "method 'onViewClicked'");
    addClick = view;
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
    // A second unbind finds target already null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if a step below
    // fails.
    this.target = null;

    target.mTabLayout = null;
    target.reApprove = null;
    target.reApplyList = null;
    target.tvApplyTo = null;
    target.reSelect = null;
    target.applyView = null;
    target.tv_num = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.post = null;
    target.applyMasterNum = null;
    target.applyMasterLl = null;
    target.lyNullSuppliesList = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    rb1Click.setOnClickListener(null);
    rb1Click = null;
    rb2Click.setOnClickListener(null);
    rb2Click = null;
    rb3Click.setOnClickListener(null);
    rb3Click = null;
    postClick.setOnClickListener(null);
    postClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    addClick.setOnClickListener(null);
    addClick = null;
  }
}
