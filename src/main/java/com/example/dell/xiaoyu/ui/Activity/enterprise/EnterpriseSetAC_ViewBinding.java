/*
 * Connects the EnterpriseSetAC layout to its activity. The constructor fills 25 target fields with
 * rows, switches, text views, a logout Button and an ImageView, and sends clicks from ten views to
 * target.lick. Clickable views are found with findRequiredView and then cast, while display-only
 * ones use findRequiredViewAsType in one call. unbind must run once after construction: it clears
 * every target field, then removes the ten listeners through private view references, and finally
 * drops target.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class EnterpriseSetAC_ViewBinding<T extends EnterpriseSetAC> implements Unbinder {
  protected T target;

  /**
   * Private copies of the ten clickable views; unbind uses them to detach listeners after the
   * matching target fields are already null.
   */
  private View opinionView;

  private View helpView;

  private View cacheView;

  private View xiaoyuView;

  private View userProSetView;

  private View goMsgView;

  private View loginOutView;

  private View themeView;

  private View updateView;

  private View accountView;

  @UiThread
  public EnterpriseSetAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If re_opinion or any later id is missing from source, findRequiredView throws with the
    // quoted description and construction stops partway.
    view = Utils.findRequiredView(source, R.id.re_opinion, "field 're_opinion' and method 'lick'");
    target.re_opinion = Utils.castView(view, R.id.re_opinion, "field 're_opinion'", RelativeLayout.class);
    opinionView = view;
    // Each clickable view gets its own debouncing listener, but all forward to the same lick
    // method, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_help, "field 're_help' and method 'lick'");
    target.re_help = Utils.castView(view, R.id.re_help, "field 're_help'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_cache, "field 're_cache' and method 'lick'");
    target.re_cache = Utils.castView(view, R.id.re_cache, "field 're_cache'", RelativeLayout.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_xiaoyu, "field 're_xiaoyu' and method 'lick'");
    target.re_xiaoyu = Utils.castView(view, R.id.re_xiaoyu, "field 're_xiaoyu'", RelativeLayout.class);
    xiaoyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_user_pro_set, "field 'reUserProSet' and method 'lick'");
    target.reUserProSet = Utils.castView(view, R.id.re_user_pro_set, "field 'reUserProSet'", RelativeLayout.class);
    userProSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    // Display-only views: each is looked up and cast in one step, and no listener or private
    // reference is kept for it.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.re_account_msg = Utils.findRequiredViewAsType(source, R.id.re_account_msg, "field 're_account_msg'", RelativeLayout.class);
    target.re_equipment_msg = Utils.findRequiredViewAsType(source, R.id.re_equipment_msg, "field 're_equipment_msg'", RelativeLayout.class);
    target.re_lock_msg = Utils.findRequiredViewAsType(source, R.id.re_lock_msg, "field 're_lock_msg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.re_go_msg, "field 're_go_msg' and method 'lick'");
    target.re_go_msg = Utils.castView(view, R.id.re_go_msg, "field 're_go_msg'", RelativeLayout.class);
    goMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    target.re_recommend = Utils.findRequiredViewAsType(source, R.id.re_recommend, "field 're_recommend'", RelativeLayout.class);
    // The cast fails if the layout declares any of these ids with a widget type that is not a
    // Switch.
    target.sw_1account_msg = Utils.findRequiredViewAsType(source, R.id.sw_1account_msg, "field 'sw_1account_msg'", Switch.class);
    target.sw_equipment_msg = Utils.findRequiredViewAsType(source, R.id.sw_equipment_msg, "field 'sw_equipment_msg'", Switch.class);
    target.sw_lock_msg = Utils.findRequiredViewAsType(source, R.id.sw_lock_msg, "field 'sw_lock_msg'", Switch.class);
    target.sw_recommend = Utils.findRequiredViewAsType(source, R.id.sw_recommend, "field 'sw_recommend'", Switch.class);
    target.tv_1account_msg = Utils.findRequiredViewAsType(source, R.id.tv_1account_msg, "field 'tv_1account_msg'", TextView.class);
    target.tv_equipment_msg = Utils.findRequiredViewAsType(source, R.id.tv_equipment_msg, "field 'tv_equipment_msg'", TextView.class);
    target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", TextView.class);
    target.ly_prompt_msg = Utils.findRequiredViewAsType(source, R.id.ly_prompt_msg, "field 'ly_prompt_msg'", LinearLayout.class);
    target.tv_go_msg = Utils.findRequiredViewAsType(source, R.id.tv_go_msg, "field 'tv_go_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_login_out, "field 'reLoginOut' and method 'lick'");
    // Unlike the RelativeLayout rows around it, re_login_out is cast to Button, so the layout must
    // declare it as a Button or a subclass.
    target.reLoginOut = Utils.castView(view, R.id.re_login_out, "field 'reLoginOut'", Button.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_theme, "field 'reTheme' and method 'lick'");
    target.reTheme = Utils.castView(view, R.id.re_theme, "field 'reTheme'", RelativeLayout.class);
    themeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_cur_version, "field 'tvCurVersion'", TextView.class);
    // tv_update_dot is cast to ImageView, so the layout must declare that id as an image view
    // rather than a text view.
    target.tvUpdateDot = Utils.findRequiredViewAsType(source, R.id.tv_update_dot, "field 'tvUpdateDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_update, "field 'reUpdate' and method 'lick'");
    target.reUpdate = Utils.castView(view, R.id.re_update, "field 'reUpdate'", RelativeLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    // re_account is clickable but has no target field, so accountView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.re_account, "method 'lick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of a previous unbind, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.re_opinion = null;
    target.re_help = null;
    target.re_cache = null;
    target.re_xiaoyu = null;
    target.reUserProSet = null;
    target.tv_num = null;
    target.re_account_msg = null;
    target.re_equipment_msg = null;
    target.re_lock_msg = null;
    target.re_go_msg = null;
    target.re_recommend = null;
    target.sw_1account_msg = null;
    target.sw_equipment_msg = null;
    target.sw_lock_msg = null;
    target.sw_recommend = null;
    target.tv_1account_msg = null;
    target.tv_equipment_msg = null;
    target.tv_lock_msg = null;
    target.ly_prompt_msg = null;
    target.tv_go_msg = null;
    target.reLoginOut = null;
    target.reTheme = null;
    target.tvCurVersion = null;
    target.tvUpdateDot = null;
    target.reUpdate = null;

    // Removing each listener breaks the chain from the view, through the anonymous class and its
    // captured target, back to the activity.
    opinionView.setOnClickListener(null);
    opinionView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    xiaoyuView.setOnClickListener(null);
    xiaoyuView = null;
    userProSetView.setOnClickListener(null);
    userProSetView = null;
    goMsgView.setOnClickListener(null);
    goMsgView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    themeView.setOnClickListener(null);
    themeView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    accountView.setOnClickListener(null);
    accountView = null;

    this.target = null;
  }
}
