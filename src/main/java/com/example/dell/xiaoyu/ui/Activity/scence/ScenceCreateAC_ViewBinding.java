/*
 * Binds the views of the scene-creation screen to fields of a ScenceCreateAC and sends their taps
 * to it, using ButterKnife helpers. The constructor looks up each view by id in the given root and
 * checks its class before writing it into the target's field. For tappable views it also keeps the
 * view here and installs a listener that forwards to the target's single onViewClicked(View),
 * which must tell the views apart by id. unbind() undoes this once: it nulls the target's fields,
 * detaches each installed listener and drops its own references.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * The type parameter lets a subclass of ScenceCreateAC reuse this binding. The target's view
 * fields are assigned directly from this class, so they must be visible from this package.
 */
public class ScenceCreateAC_ViewBinding<T extends ScenceCreateAC> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value is how unbind() detects a second
   * call.
   */
  protected T target;

  /**
   * Each ...ClickView field keeps a tappable view only so that unbind() can remove the listener
   * installed on it. The target's own field for the same view is cleared separately.
   */
  private View scenceCjBackClickView;

  private View rlScenceClickView;

  private View rlScenceEnterpriseClickView;

  private View btnScencePostClickView;

  private View tvVerifyClickView;

  private View llEnterpriseTypeClickView;

  private View llEnterpriseNumClickView;

  private View btnEnterprisePostClickView;

  /**
   * Must run on the main thread after the target's layout exists, because every id is searched in
   * source. A missing id, or a view of the wrong class, makes the lookup throw with the quoted
   * field description. A layout edit that drops or retypes one of these views therefore fails here
   * rather than later.
   */
  @UiThread
  public ScenceCreateAC_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each tappable view: it is looked up once, cast for the target field,
    // saved for unbind(), and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.scence_cj_back, "field 'scenceCjBack' and method 'onViewClicked'");
    target.scenceCjBack = Utils.castView(view, R.id.scence_cj_back, "field 'scenceCjBack'", ImageButton.class);
    scenceCjBackClickView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, then calls doClick. Every listener in this constructor forwards to the same target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in a single call and get no listener.
    target.tvScence = Utils.findRequiredViewAsType(source, R.id.tv_scence, "field 'tvScence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_scence, "field 'rlScence' and method 'onViewClicked'");
    target.rlScence = Utils.castView(view, R.id.rl_scence, "field 'rlScence'", RelativeLayout.class);
    rlScenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScenceEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_scence_enterprise, "field 'tvScenceEnterprise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_scence_enterprise, "field 'rlScenceEnterprise' and method 'onViewClicked'");
    target.rlScenceEnterprise = Utils.castView(view, R.id.rl_scence_enterprise, "field 'rlScenceEnterprise'", RelativeLayout.class);
    rlScenceEnterpriseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edScenceName = Utils.findRequiredViewAsType(source, R.id.ed_scence_name, "field 'edScenceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scence_post, "field 'btnScencePost' and method 'onViewClicked'");
    target.btnScencePost = Utils.castView(view, R.id.btn_scence_post, "field 'btnScencePost'", Button.class);
    btnScencePostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInputScence = Utils.findRequiredViewAsType(source, R.id.ll_input_scence, "field 'llInputScence'", LinearLayout.class);
    target.edEnterpriseName = Utils.findRequiredViewAsType(source, R.id.ed_enterprise_name, "field 'edEnterpriseName'", EditText.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", EditText.class);
    target.edUserMobile = Utils.findRequiredViewAsType(source, R.id.ed_user_mobile, "field 'edUserMobile'", TextView.class);
    target.edVerify = Utils.findRequiredViewAsType(source, R.id.ed_verify, "field 'edVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enterprise_type, "field 'llEnterpriseType' and method 'onViewClicked'");
    target.llEnterpriseType = Utils.castView(view, R.id.ll_enterprise_type, "field 'llEnterpriseType'", LinearLayout.class);
    llEnterpriseTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enterprise_num, "field 'llEnterpriseNum' and method 'onViewClicked'");
    target.llEnterpriseNum = Utils.castView(view, R.id.ll_enterprise_num, "field 'llEnterpriseNum'", LinearLayout.class);
    llEnterpriseNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enterprise_post, "field 'btnEnterprisePost' and method 'onViewClicked'");
    target.btnEnterprisePost = Utils.castView(view, R.id.btn_enterprise_post, "field 'btnEnterprisePost'", Button.class);
    btnEnterprisePostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInputEnterpriseScence = Utils.findRequiredViewAsType(source, R.id.ll_input_enterprise_scence, "field 'llInputEnterpriseScence'", LinearLayout.class);
    target.tvEnterpriseType = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_type, "field 'tvEnterpriseType'", TextView.class);
    target.tvEnterpriseNum = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_num, "field 'tvEnterpriseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the null check and the clearing below work on one value.
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the view tree, so a torn-down screen
    // does not keep using them.
    target.scenceCjBack = null;
    target.tvScence = null;
    target.rlScence = null;
    target.tvScenceEnterprise = null;
    target.rlScenceEnterprise = null;
    target.edScenceName = null;
    target.btnScencePost = null;
    target.llInputScence = null;
    target.edEnterpriseName = null;
    target.edUserName = null;
    target.edUserMobile = null;
    target.edVerify = null;
    target.tvVerify = null;
    target.llEnterpriseType = null;
    target.llEnterpriseNum = null;
    target.btnEnterprisePost = null;
    target.llInputEnterpriseScence = null;
    target.tvEnterpriseType = null;
    target.tvEnterpriseNum = null;

    // Listeners are removed through the saved views, because the target's fields were just nulled
    // above. Each anonymous listener captures the target, so detaching it also releases that
    // reference.
    scenceCjBackClickView.setOnClickListener(null);
    scenceCjBackClickView = null;
    rlScenceClickView.setOnClickListener(null);
    rlScenceClickView = null;
    rlScenceEnterpriseClickView.setOnClickListener(null);
    rlScenceEnterpriseClickView = null;
    btnScencePostClickView.setOnClickListener(null);
    btnScencePostClickView = null;
    tvVerifyClickView.setOnClickListener(null);
    tvVerifyClickView = null;
    llEnterpriseTypeClickView.setOnClickListener(null);
    llEnterpriseTypeClickView = null;
    llEnterpriseNumClickView.setOnClickListener(null);
    llEnterpriseNumClickView = null;
    btnEnterprisePostClickView.setOnClickListener(null);
    btnEnterprisePostClickView = null;

    // Cleared last. This marks the binding as used up for the check at the top.
    this.target = null;
  }
}
