/*
 * Wires PwdBackUpAC to its layout. It finds the list, the select-all label and the bottom bar in
 * the given root view, stores them in the activity's fields, and gives each clickable view a
 * debouncing listener that forwards to onViewClicked. The clickable views are kept in fields so
 * that unbind can detach their listeners and clear every reference.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PwdBackUpAC_ViewBinding<T extends PwdBackUpAC> implements Unbinder {
  protected T target;

  private View view2131232308;

  private View view2131232311;

  private View view2131230909;

  private View view2131230906;

  @UiThread
  public PwdBackUpAC_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain all of these views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pwd_backup_recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The select-all label is both a field and a click target, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.backup_unselect_all_tv, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.backup_unselect_all_tv, "field 'tvAll'", TextView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.pwd_backup_bottom, "field 'bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pwd_backup_back, "method 'onViewClicked'");
    view2131232308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_backup_skip, "method 'onViewClicked'");
    view2131232311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backup_btn, "method 'onViewClicked'");
    view2131230906 = view;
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
    // A null target means unbind already ran, so a second call throws instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvAll = null;
    target.bottom = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131232308.setOnClickListener(null);
    view2131232308 = null;
    view2131232311.setOnClickListener(null);
    view2131232311 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;

    this.target = null;
  }
}
