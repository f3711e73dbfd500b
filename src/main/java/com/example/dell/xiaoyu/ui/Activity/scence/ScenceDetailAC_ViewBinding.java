/*
 * Binds the views of the scene detail screen to a ScenceDetailAC and sends taps on ten of them to
 * its onViewClicked(View). The constructor resolves each id from the source root. Plain views are
 * found and cast into target fields. Tappable ones are also stored here and given a forwarding
 * listener. The views at scence_detail_back, tv_scence_detail_copy and scence_detail_qrcode get a
 * listener only and have no target field. unbind() must be called once: it nulls the target
 * fields, detaches each listener through the stored views, and clears the target.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.view.CircleImageView;

/**
 * Generic over subclasses of ScenceDetailAC. The target's bound fields are assigned directly from
 * here, so they must be visible from this package.
 */
public class ScenceDetailAC_ViewBinding<T extends ScenceDetailAC> implements Unbinder {
  /**
   * Assigned in the constructor and cleared by unbind(). unbind() uses null here to reject a
   * repeated call.
   */
  protected T target;

  /**
   * The ...ClickView fields exist only so that unbind() can find the views whose listeners it must
   * remove.
   */
  private View llScenceDetailNameClickView;

  private View llScenceDetailLocationClickView;

  private View llScenceDetailQrcodeClickView;

  private View scenceDetailExitClickView;

  private View scenceDetailDelClickView;

  private View btnScenceDetailInviteClickView;

  private View reAvatorClickView;

  private View scenceDetailBackClickView;

  private View tvScenceDetailCopyClickView;

  private View scenceDetailQrcodeClickView;

  /**
   * Runs on the main thread once the target's layout exists. A missing id, or a view of another
   * class, throws with the quoted description. A layout edit that removes or retypes any of these
   * views therefore fails at bind time.
   */
  @UiThread
  public ScenceDetailAC_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each tappable view: it is looked up, optionally cast into a field, saved for
    // unbind(), and given a listener.
    View view;
    target.tvScenceDetailName = Utils.findRequiredViewAsType(source, R.id.tv_scence_detail_name, "field 'tvScenceDetailName'", TextView.class);
    target.ivScenceDetailName = Utils.findRequiredViewAsType(source, R.id.iv_scence_detail_name, "field 'ivScenceDetailName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_scence_detail_name, "field 'llScenceDetailName' and method 'onViewClicked'");
    target.llScenceDetailName = Utils.castView(view, R.id.ll_scence_detail_name, "field 'llScenceDetailName'", LinearLayout.class);
    llScenceDetailNameClickView = view;
    // Each listener filters rapid repeat taps, then calls the target's shared onViewClicked. The
    // target must switch on the view id to know which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScenceDetailLocation = Utils.findRequiredViewAsType(source, R.id.tv_scence_detail_location, "field 'tvScenceDetailLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scence_detail_location, "field 'llScenceDetailLocation' and method 'onViewClicked'");
    target.llScenceDetailLocation = Utils.castView(view, R.id.ll_scence_detail_location, "field 'llScenceDetailLocation'", LinearLayout.class);
    llScenceDetailLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScenceDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_scence_detail_num, "field 'tvScenceDetailNum'", TextView.class);
    target.tvScenceDetailCode = Utils.findRequiredViewAsType(source, R.id.tv_scence_detail_code, "field 'tvScenceDetailCode'", TextView.class);
    // The list is found by the id scence_detail_recyclerView but stored in the field recyclerView.
    // The description string names the field, not the id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.scence_detail_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llScenceDetailDevice = Utils.findRequiredViewAsType(source, R.id.ll_scence_detail_device, "field 'llScenceDetailDevice'", LinearLayout.class);
    target.llScenceDetailCode = Utils.findRequiredViewAsType(source, R.id.ll_scence_detail_code, "field 'llScenceDetailCode'", LinearLayout.class);
    // line1, line2 and reAvatorLine are taken as plain View, so any view class at these ids is
    // accepted without a cast check.
    target.line1 = Utils.findRequiredView(source, R.id.scence_detail_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.scence_detail_line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.ll_scence_detail_qrcode, "field 'llScenceDetailQrcode' and method 'onViewClicked'");
    target.llScenceDetailQrcode = Utils.castView(view, R.id.ll_scence_detail_qrcode, "field 'llScenceDetailQrcode'", LinearLayout.class);
    llScenceDetailQrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scence_detail_exit, "field 'scenceDetailExit' and method 'onViewClicked'");
    target.scenceDetailExit = Utils.castView(view, R.id.scence_detail_exit, "field 'scenceDetailExit'", Button.class);
    scenceDetailExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scence_detail_del, "field 'scenceDetailDel' and method 'onViewClicked'");
    target.scenceDetailDel = Utils.castView(view, R.id.scence_detail_del, "field 'scenceDetailDel'", Button.class);
    scenceDetailDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scence_detail_invite, "field 'btnScenceDetailInvite' and method 'onViewClicked'");
    // Despite the btn prefix, the invite control is checked as TextView. A Button at this id also
    // passes, since Button extends TextView.
    target.btnScenceDetailInvite = Utils.castView(view, R.id.btn_scence_detail_invite, "field 'btnScenceDetailInvite'", TextView.class);
    btnScenceDetailInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast fails unless the layout places a CircleImageView, or a subclass of it, at this id.
    target.ivScenceAvator = Utils.findRequiredViewAsType(source, R.id.iv_scence_avator, "field 'ivScenceAvator'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.re_avator, "field 'reAvator' and method 'onViewClicked'");
    target.reAvator = Utils.castView(view, R.id.re_avator, "field 'reAvator'", RelativeLayout.class);
    reAvatorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reAvatorLine = Utils.findRequiredView(source, R.id.re_avator_line, "field 'reAvatorLine'");
    // From here on the views are tappable but have no field in the target. The description names
    // only the method, and no castView is done.
    view = Utils.findRequiredView(source, R.id.scence_detail_back, "method 'onViewClicked'");
    scenceDetailBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scence_detail_copy, "method 'onViewClicked'");
    tvScenceDetailCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scence_detail_qrcode, "method 'onViewClicked'");
    scenceDetailQrcodeClickView = view;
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
    // Reads the field once so the check and the clearing below use the same value.
    T target = this.target;
    // Throws on a second call, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first stops it from reaching detached views after teardown.
    target.tvScenceDetailName = null;
    target.ivScenceDetailName = null;
    target.llScenceDetailName = null;
    target.tvScenceDetailLocation = null;
    target.llScenceDetailLocation = null;
    target.tvScenceDetailNum = null;
    target.tvScenceDetailCode = null;
    target.recyclerView = null;
    target.llScenceDetailDevice = null;
    target.llScenceDetailCode = null;
    target.line1 = null;
    target.line2 = null;
    target.llScenceDetailQrcode = null;
    target.scenceDetailExit = null;
    target.scenceDetailDel = null;
    target.btnScenceDetailInvite = null;
    target.ivScenceAvator = null;
    target.reAvator = null;
    target.reAvatorLine = null;

    // Listeners are removed through the views saved here, since the target's fields are already
    // null. The three views that have no target field can only be reached this way.
    llScenceDetailNameClickView.setOnClickListener(null);
    llScenceDetailNameClickView = null;
    llScenceDetailLocationClickView.setOnClickListener(null);
    llScenceDetailLocationClickView = null;
    llScenceDetailQrcodeClickView.setOnClickListener(null);
    llScenceDetailQrcodeClickView = null;
    scenceDetailExitClickView.setOnClickListener(null);
    scenceDetailExitClickView = null;
    scenceDetailDelClickView.setOnClickListener(null);
    scenceDetailDelClickView = null;
    btnScenceDetailInviteClickView.setOnClickListener(null);
    btnScenceDetailInviteClickView = null;
    reAvatorClickView.setOnClickListener(null);
    reAvatorClickView = null;
    scenceDetailBackClickView.setOnClickListener(null);
    scenceDetailBackClickView = null;
    tvScenceDetailCopyClickView.setOnClickListener(null);
    tvScenceDetailCopyClickView = null;
    scenceDetailQrcodeClickView.setOnClickListener(null);
    scenceDetailQrcodeClickView = null;

    // Cleared last, so a later call fails the check above.
    this.target = null;
  }
}
