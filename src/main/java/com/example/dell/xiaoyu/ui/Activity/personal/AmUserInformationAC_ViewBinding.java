/*
 * Connects an AmUserInformationAC instance to the views of its inflated layout and later releases
 * them. The constructor looks up each required view under source, casts it to the field's widget
 * type and stores it on the target. Seven of those views also get a debounced click listener: six
 * forward the tapped view to AmUserInformation and one forwards it to UserInformation. Each of
 * those seven views is kept in its own private field. unbind reverses all of this by nulling the
 * target's view fields, detaching the seven listeners and clearing target, so it can succeed only
 * once per binding.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * T is the concrete activity type, so a subclass of AmUserInformationAC can use this binding.
 * target is set by the constructor and stays non-null until unbind clears it.
 */
public class AmUserInformationAC_ViewBinding<T extends AmUserInformationAC> implements Unbinder {
  protected T target;

  /**
   * Holds a view that received a forwarding click listener, so unbind can detach it later. The
   * other six private View fields below do the same for their own views.
   */
  private View view2131232370;

  private View view2131233091;

  private View view2131232971;

  private View view2131231563;

  private View view2131233116;

  private View view2131232446;

  private View view2131231958;

  @UiThread
  public AmUserInformationAC_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. Such a view is found once as a
    // plain View, then cast for the field and kept for unbind.
    View view;
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tv_qx, "field 'tvQx'", TextView.class);
    target.goTo = Utils.findRequiredViewAsType(source, R.id.go_to, "field 'goTo'", ImageView.class);
    target.swEncrypt = Utils.findRequiredViewAsType(source, R.id.sw_encrypt, "field 'swEncrypt'", Switch.class);
    target.rlEncrypt = Utils.findRequiredViewAsType(source, R.id.rl_encrypt, "field 'rlEncrypt'", RelativeLayout.class);
    target.reFingerprintNum = Utils.findRequiredViewAsType(source, R.id.re_fingerprint_num, "field 'reFingerprintNum'", RelativeLayout.class);
    target.lineFingerprintNum = Utils.findRequiredView(source, R.id.line_fingerprint_num, "field 'lineFingerprintNum'");
    // re_add_fingerprint is both stored and clickable, so it is fetched as a plain View and cast
    // separately instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.re_add_fingerprint, "field 're_add_fingerprint' and method 'AmUserInformation'");
    target.re_add_fingerprint = Utils.castView(view, R.id.re_add_fingerprint, "field 're_add_fingerprint'", RelativeLayout.class);
    view2131232370 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches AmUserInformation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AmUserInformation(p0);
      }
    });
    target.tv_master_img = Utils.findRequiredViewAsType(source, R.id.tv_master_img, "field 'tv_master_img'", ImageView.class);
    // Several different views share AmUserInformation as their handler, so the handler can tell
    // them apart only through the View it receives.
    view = Utils.findRequiredView(source, R.id.tv_master_name, "field 'tv_master_name' and method 'AmUserInformation'");
    target.tv_master_name = Utils.castView(view, R.id.tv_master_name, "field 'tv_master_name'", TextView.class);
    view2131233091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AmUserInformation(p0);
      }
    });
    target.tv_master_phone = Utils.findRequiredViewAsType(source, R.id.tv_master_phone, "field 'tv_master_phone'", TextView.class);
    target.tv_master_jurisdiction = Utils.findRequiredViewAsType(source, R.id.tv_master_jurisdiction, "field 'tv_master_jurisdiction'", TextView.class);
    // Field names and ids do not always match. recyclerView is bound to re_view here, and
    // tv_department, tv_master and go_to below are also bound to differently named ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'recyclerView'", RecyclerView.class);
    target.ly_key = Utils.findRequiredViewAsType(source, R.id.ly_key, "field 'ly_key'", LinearLayout.class);
    // tv_delete_user is the only view in this binding whose taps go to UserInformation rather than
    // AmUserInformation.
    view = Utils.findRequiredView(source, R.id.tv_delete_user, "field 'tv_delete_user' and method 'UserInformation'");
    target.tv_delete_user = Utils.castView(view, R.id.tv_delete_user, "field 'tv_delete_user'", Button.class);
    view2131232971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserInformation(p0);
      }
    });
    target.key_or = Utils.findRequiredViewAsType(source, R.id.key_or, "field 'key_or'", Switch.class);
    target.tv_key_name = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'tv_key_name'", TextView.class);
    target.tv_key_phone = Utils.findRequiredViewAsType(source, R.id.tv_key_phone, "field 'tv_key_phone'", TextView.class);
    target.re_modify_fingerprint = Utils.findRequiredViewAsType(source, R.id.re_modify_fingerprint, "field 're_modify_fingerprint'", RelativeLayout.class);
    target.tv_permissions = Utils.findRequiredViewAsType(source, R.id.tv_permissions, "field 'tv_permissions'", TextView.class);
    // img_back is an ImageButton in the layout, but its taps still go through the shared
    // AmUserInformation handler.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'AmUserInformation'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageButton.class);
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AmUserInformation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'AmUserInformation'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131233116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AmUserInformation(p0);
      }
    });
    target.failure = Utils.findRequiredViewAsType(source, R.id.failure, "field 'failure'", TextView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.add_zhiwen = Utils.findRequiredViewAsType(source, R.id.add_zhiwen, "field 'add_zhiwen'", TextView.class);
    target.re_key_or = Utils.findRequiredViewAsType(source, R.id.re_key_or, "field 're_key_or'", RelativeLayout.class);
    // re_master_jurisdiction is cast to LinearLayout, so the layout must declare it as that class
    // or a subclass, or the cast throws.
    view = Utils.findRequiredView(source, R.id.re_master_jurisdiction, "field 're_master_jurisdiction' and method 'AmUserInformation'");
    target.re_master_jurisdiction = Utils.castView(view, R.id.re_master_jurisdiction, "field 're_master_jurisdiction'", LinearLayout.class);
    view2131232446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AmUserInformation(p0);
      }
    });
    target.tv_time_state = Utils.findRequiredViewAsType(source, R.id.tv_time_state, "field 'tv_time_state'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // These fields are stored as plain View with no cast, so any widget type under these ids is
    // accepted.
    target.lineModifyFingerprint = Utils.findRequiredView(source, R.id.line_modify_fingerprint, "field 'lineModifyFingerprint'");
    target.lineMasterJurisdiction = Utils.findRequiredView(source, R.id.line_master_jurisdiction, "field 'lineMasterJurisdiction'");
    target.lineKeyOr = Utils.findRequiredView(source, R.id.line_key_or, "field 'lineKeyOr'");
    target.lineAddFingerprint1 = Utils.findRequiredView(source, R.id.line_add_fingerprint1, "field 'lineAddFingerprint1'");
    target.lineAddFingerprint2 = Utils.findRequiredView(source, R.id.line_add_fingerprint2, "field 'lineAddFingerprint2'");
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_master_department, "field 'tv_department'", TextView.class);
    target.tv_master = Utils.findRequiredViewAsType(source, R.id.tv_master_id_master, "field 'tv_master'", TextView.class);
    target.ll_master = Utils.findRequiredViewAsType(source, R.id.ll_master, "field 'll_master'", LinearLayout.class);
    target.ly_key_view = Utils.findRequiredView(source, R.id.ly_key_view, "field 'ly_key_view'");
    target.llMasterDepartment = Utils.findRequiredViewAsType(source, R.id.ll_master_department, "field 'llMasterDepartment'", RelativeLayout.class);
    // goTo (id go_to) and go_to (id tv_master_name_goto) are two separate ImageView fields bound
    // to different views.
    target.go_to = Utils.findRequiredViewAsType(source, R.id.tv_master_name_goto, "field 'go_to'", ImageView.class);
    // ll_set_permission gets a listener but no field on the target, so this binding holds the only
    // stored reference to it.
    view = Utils.findRequiredView(source, R.id.ll_set_permission, "method 'AmUserInformation'");
    view2131231958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AmUserInformation(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is reset here, so any field added above must also be
    // nulled in this list.
    target.tvQx = null;
    target.goTo = null;
    target.swEncrypt = null;
    target.rlEncrypt = null;
    target.reFingerprintNum = null;
    target.lineFingerprintNum = null;
    target.re_add_fingerprint = null;
    target.tv_master_img = null;
    target.tv_master_name = null;
    target.tv_master_phone = null;
    target.tv_master_jurisdiction = null;
    target.recyclerView = null;
    target.ly_key = null;
    target.tv_delete_user = null;
    target.key_or = null;
    target.tv_key_name = null;
    target.tv_key_phone = null;
    target.re_modify_fingerprint = null;
    target.tv_permissions = null;
    target.img_back = null;
    target.tv_ok = null;
    target.failure = null;
    target.img_add = null;
    target.add_zhiwen = null;
    target.re_key_or = null;
    target.re_master_jurisdiction = null;
    target.tv_time_state = null;
    target.tv_time = null;
    target.lineModifyFingerprint = null;
    target.lineMasterJurisdiction = null;
    target.lineKeyOr = null;
    target.lineAddFingerprint1 = null;
    target.lineAddFingerprint2 = null;
    target.tv_department = null;
    target.tv_master = null;
    target.ll_master = null;
    target.ly_key_view = null;
    target.llMasterDepartment = null;
    target.go_to = null;

    // Each listener is removed before its reference is dropped, so a tap after unbinding cannot
    // reach the cleared target.
    view2131232370.setOnClickListener(null);
    view2131232370 = null;
    view2131233091.setOnClickListener(null);
    view2131233091 = null;
    view2131232971.setOnClickListener(null);
    view2131232971 = null;
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
    view2131233116.setOnClickListener(null);
    view2131233116 = null;
    view2131232446.setOnClickListener(null);
    view2131232446 = null;
    view2131231958.setOnClickListener(null);
    view2131231958 = null;

    // Clearing target last is what makes a second unbind fail at the null check above.
    this.target = null;
  }
}
