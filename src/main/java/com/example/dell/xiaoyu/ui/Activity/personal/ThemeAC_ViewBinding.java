/*
 * Connects ThemeAC to its layout. The constructor looks up four views by id, checks their types
 * and assigns them to the activity's fields, then routes clicks on the theme button through a
 * debouncing listener to onViewClicked. unbind reverses this by nulling the fields and detaching
 * the listener, and it may run only once.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.Titlebar;

public class ThemeAC_ViewBinding<T extends ThemeAC> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the button and remove its listener after the activity's
   * themeBtn field has been nulled.
   */
  private View themeBtnView;

  @UiThread
  public ThemeAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.theme_titleBar, "field 'titlebar'", Titlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.theme_gallery_viewpager, "field 'mRecyclerView'", RecyclerView.class);
    target.themeImg = Utils.findRequiredViewAsType(source, R.id.theme_img, "field 'themeImg'", ImageView.class);
    // The description names both the field and the click method, so a missing view produces an
    // error that says which of them needed it.
    view = Utils.findRequiredView(source, R.id.theme_btn, "field 'themeBtn' and method 'onViewClicked'");
    target.themeBtn = Utils.castView(view, R.id.theme_btn, "field 'themeBtn'", Button.class);
    themeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.mRecyclerView = null;
    target.themeImg = null;
    target.themeBtn = null;

    themeBtnView.setOnClickListener(null);
    themeBtnView = null;

    this.target = null;
  }
}
