/*
 * Binds the views of an EnterpriseManagementSetAC layout to that activity's fields and sends
 * clicks on ten of them to its single onViewClicked method. The constructor finds each view in the
 * source hierarchy, casts it to the field's widget type and stores it on the target. Every
 * clickable view is also kept in a private field of this class, so that unbind can remove its
 * listener later. unbind clears the target's fields, removes those listeners and then drops
 * target, so a second call to unbind throws IllegalStateException.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class EnterpriseManagementSetAC_ViewBinding<T extends EnterpriseManagementSetAC> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the back button after binding so that unbind can detach its listener; each view field
   * below plays the same role for one clickable view.
   */
  private View view2131297150;

  private View view2131296798;

  private View view2131296830;

  private View view2131296832;

  private View view2131296827;

  private View view2131296826;

  private View view2131296828;

  private View view2131296829;

  private View view2131297011;

  private View view2131297045;

  /**
   * The constructor must run on the UI thread. findRequiredView and castView fail with an
   * exception if a view is missing from source or has the wrong type; the description string names
   * the field in that error.
   */
  @UiThread
  public EnterpriseManagementSetAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once as a plain View, kept for its listener, and then cast
    // for the field. Views that only display data use findRequiredViewAsType in a single step.
    view = Utils.findRequiredView(source, R.id.enterprise_manager_back, "field 'enterpriseManagerBack' and method 'onViewClicked'");
    target.enterpriseManagerBack = Utils.castView(view, R.id.enterprise_manager_back, "field 'enterpriseManagerBack'", ImageButton.class);
    view2131297150 = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method and pass it the clicked view, so onViewClicked
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivEnterpriseAvator = Utils.findRequiredViewAsType(source, R.id.iv_enterprise_avator, "field 'ivEnterpriseAvator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_avator, "field 'reAvator' and method 'onViewClicked'");
    target.reAvator = Utils.castView(view, R.id.re_avator, "field 'reAvator'", RelativeLayout.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_enterprise_name, "field 'reEnterpriseName' and method 'onViewClicked'");
    target.reEnterpriseName = Utils.castView(view, R.id.re_enterprise_name, "field 'reEnterpriseName'", LinearLayout.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
    target.tvEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_code, "field 'tvEnterpriseCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_enterprise_qrcode, "field 'reEnterpriseQrcode' and method 'onViewClicked'");
    target.reEnterpriseQrcode = Utils.castView(view, R.id.re_enterprise_qrcode, "field 'reEnterpriseQrcode'", LinearLayout.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
    });
    target.tvEnterpriseType = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_type, "field 'tvEnterpriseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_enterprise_type, "field 'reEnterpriseType' and method 'onViewClicked'");
    target.reEnterpriseType = Utils.castView(view, R.id.re_enterprise_type, "field 'reEnterpriseType'", LinearLayout.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
    });
    target.tvEnterpriseNum = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_num, "field 'tvEnterpriseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_enterprise_num, "field 'reEnterpriseNum' and method 'onViewClicked'");
    target.reEnterpriseNum = Utils.castView(view, R.id.re_enterprise_num, "field 'reEnterpriseNum'", LinearLayout.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
    });
    // qyjs and enterpriseIntroduction are only found and typed, with no listener, so this class
    // keeps no view field for them.
    target.qyjs = Utils.findRequiredViewAsType(source, R.id.qyjs, "field 'qyjs'", TextView.class);
    target.enterpriseIntroduction = Utils.findRequiredViewAsType(source, R.id.enterprise_introduction, "field 'enterpriseIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_enterprise_introduction, "field 'reEnterpriseIntroduction' and method 'onViewClicked'");
    target.reEnterpriseIntroduction = Utils.castView(view, R.id.re_enterprise_introduction, "field 'reEnterpriseIntroduction'", RelativeLayout.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
    });
    target.tvEnterpriseUsername = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_username, "field 'tvEnterpriseUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_enterprise_username, "field 'reEnterpriseUsername' and method 'onViewClicked'");
    target.reEnterpriseUsername = Utils.castView(view, R.id.re_enterprise_username, "field 'reEnterpriseUsername'", LinearLayout.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
    });
    target.tvEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_phone, "field 'tvEnterprisePhone'", TextView.class);
    // Here the clickable view is itself a TextView rather than a layout, so the field and the
    // click target are the same widget.
    view = Utils.findRequiredView(source, R.id.tv_enterprise_phone_modify, "field 'tvEnterprisePhoneModify' and method 'onViewClicked'");
    target.tvEnterprisePhoneModify = Utils.castView(view, R.id.tv_enterprise_phone_modify, "field 'tvEnterprisePhoneModify'", TextView.class);
    view2131297011 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
    });
    target.tvEnterpriseUrl = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_url, "field 'tvEnterpriseUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enterprise_copy, "field 'tvEnterpriseCopy' and method 'onViewClicked'");
    target.tvEnterpriseCopy = Utils.castView(view, R.id.tv_enterprise_copy, "field 'tvEnterpriseCopy'", TextView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
    });
  }

  /**
   * Subclasses that override unbind must call this version so that these bindings are also
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice, because target becomes null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields means the activity no longer holds these views once it is
    // unbound.
    target.enterpriseManagerBack = null;
    target.ivEnterpriseAvator = null;
    target.reAvator = null;
    target.tvEnterpriseName = null;
    target.reEnterpriseName = null;
    target.tvEnterpriseCode = null;
    target.reEnterpriseQrcode = null;
    target.tvEnterpriseType = null;
    target.reEnterpriseType = null;
    target.tvEnterpriseNum = null;
    target.reEnterpriseNum = null;
    target.qyjs = null;
    target.enterpriseIntroduction = null;
    target.reEnterpriseIntroduction = null;
    target.tvEnterpriseUsername = null;
    target.reEnterpriseUsername = null;
    target.tvEnterprisePhone = null;
    target.tvEnterprisePhoneModify = null;
    target.tvEnterpriseUrl = null;
    target.tvEnterpriseCopy = null;

    // Listener removal uses the saved view fields because the target's fields were nulled above.
    // Each saved view is dropped right after its listener is cleared.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131297011.setOnClickListener(null);
    view2131297011 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
