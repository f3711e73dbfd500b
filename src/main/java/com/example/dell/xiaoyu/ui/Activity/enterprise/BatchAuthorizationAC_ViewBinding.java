/*
 * Binds the batch-authorization activity's views into its fields and sends clicks on four views to
 * the target's lick method. The constructor looks up each view in the source layout, and unbind
 * later undoes this. For the two layout rows and the OK button, one lookup serves both as the
 * field and as the click source. The rl_user view gets only a listener and no field. unbind may
 * run only once after construction, because it clears target at the end and a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class BatchAuthorizationAC_ViewBinding<T extends BatchAuthorizationAC> implements Unbinder {
  protected T target;

  /**
   * The four click views are kept here only so that unbind can remove their listeners.
   */
  private View lyLockNumClickView;

  private View lyKeyTimeClickView;

  private View bunOkClickView;

  private View rlUserClickView;

  @UiThread
  public BatchAuthorizationAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swich_key = Utils.findRequiredViewAsType(source, R.id.swich_key, "field 'swich_key'", Switch.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_lock_num = Utils.findRequiredViewAsType(source, R.id.tv_lock_num, "field 'tv_lock_num'", TextView.class);
    // One lookup serves both as the field and as the listener owner, so castView checks the type
    // of the view that was already found instead of searching again.
    view = Utils.findRequiredView(source, R.id.ly_lock_num, "field 'ly_lock_num' and method 'lick'");
    target.ly_lock_num = Utils.castView(view, R.id.ly_lock_num, "field 'ly_lock_num'", LinearLayout.class);
    lyLockNumClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap does not call lick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_key_time, "field 'ly_key_time' and method 'lick'");
    target.ly_key_time = Utils.castView(view, R.id.ly_key_time, "field 'ly_key_time'", LinearLayout.class);
    lyKeyTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    target.tv_permissions = Utils.findRequiredViewAsType(source, R.id.tv_permissions, "field 'tv_permissions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bun_ok, "field 'bun_ok' and method 'lick'");
    target.bun_ok = Utils.castView(view, R.id.bun_ok, "field 'bun_ok'", Button.class);
    bunOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
    target.tv_user_num = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
    target.tvDevNum = Utils.findRequiredViewAsType(source, R.id.tv_dev_num, "field 'tvDevNum'", TextView.class);
    // The message names only the method, because rl_user is bound for clicks and has no matching
    // field on the target.
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'lick'");
    rlUserClickView = view;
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
    // A second unbind finds target already null and throws here instead of failing on the cleared
    // click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swich_key = null;
    target.tv_user = null;
    target.tv_lock_num = null;
    target.ly_lock_num = null;
    target.ly_key_time = null;
    target.tv_permissions = null;
    target.bun_ok = null;
    target.tv_user_num = null;
    target.tvDevNum = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity alive.
    lyLockNumClickView.setOnClickListener(null);
    lyLockNumClickView = null;
    lyKeyTimeClickView.setOnClickListener(null);
    lyKeyTimeClickView = null;
    bunOkClickView.setOnClickListener(null);
    bunOkClickView = null;
    rlUserClickView.setOnClickListener(null);
    rlUserClickView = null;

    // This is cleared last so the null check above only trips after a full unbind.
    this.target = null;
  }
}
