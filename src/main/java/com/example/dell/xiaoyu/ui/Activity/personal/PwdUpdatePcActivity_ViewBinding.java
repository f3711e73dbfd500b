/*
 * Connects PwdUpdatePcActivity's annotated fields and click handler to the views under a root
 * view. Seven views are stored in activity fields, and six views get a debounced listener that
 * forwards to onViewClicked; two of these six, pc_pwd_update_sync and btn_pc_pwd_update, are also
 * stored as tvSync and btn. unbind nulls the seven fields, detaches the six listeners, and throws
 * if it is called a second time.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PwdUpdatePcActivity_ViewBinding<T extends PwdUpdatePcActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and the null check at the start of unbind relies
   * on that.
   */
  protected T target;

  private View view2131232183;

  private View view2131231041;

  private View view2131232182;

  private View view2131232476;

  private View view2131232184;

  private View view2131232315;

  @UiThread
  public PwdUpdatePcActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // pcPwdTitle is read from tv_select_app, not from an id matching its name, so a layout change
    // must keep that id.
    target.pcPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_app, "field 'pcPwdTitle'", TextView.class);
    target.pcPwdUpdateVisible = Utils.findRequiredViewAsType(source, R.id.pc_pwd_update_visible, "field 'pcPwdUpdateVisible'", CheckBox.class);
    target.itemPwdPwd = Utils.findRequiredViewAsType(source, R.id.item_pwd_pwd, "field 'itemPwdPwd'", TextView.class);
    target.itemPwdPwd2 = Utils.findRequiredViewAsType(source, R.id.item_pwd_pwd2, "field 'itemPwdPwd2'", TextView.class);
    // One lookup serves both roles: the view found here is cast into tvSync and also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.pc_pwd_update_sync, "field 'tvSync' and method 'onViewClicked'");
    target.tvSync = Utils.castView(view, R.id.pc_pwd_update_sync, "field 'tvSync'", TextView.class);
    view2131232183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv is bound from img_lock_go and gets no listener here.
    target.iv = Utils.findRequiredViewAsType(source, R.id.img_lock_go, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pc_pwd_update, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn_pc_pwd_update, "field 'btn'", Button.class);
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_pwd_update_back, "method 'onViewClicked'");
    view2131232182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_select_app, "method 'onViewClicked'");
    view2131232476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_pwd_update_sync2, "method 'onViewClicked'");
    view2131232184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_generate_op, "method 'onViewClicked'");
    view2131232315 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcPwdTitle = null;
    target.pcPwdUpdateVisible = null;
    target.itemPwdPwd = null;
    target.itemPwdPwd2 = null;
    target.tvSync = null;
    target.iv = null;
    target.btn = null;

    // Only the six clickable views have listeners to clear; pcPwdTitle, pcPwdUpdateVisible,
    // itemPwdPwd, itemPwdPwd2 and iv were only nulled above.
    view2131232183.setOnClickListener(null);
    view2131232183 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131232182.setOnClickListener(null);
    view2131232182 = null;
    view2131232476.setOnClickListener(null);
    view2131232476 = null;
    view2131232184.setOnClickListener(null);
    view2131232184 = null;
    view2131232315.setOnClickListener(null);
    view2131232315 = null;

    this.target = null;
  }
}
