/*
 * Generated Butter Knife binding for PersonalCenterAC. The constructor finds the back button, the
 * portrait and name rows, the portrait image, the name text, and the toolbar with its title in the
 * source view, and writes them into the activity's fields. Back and both rows send their clicks to
 * target.PersonalCenter, which is left to tell them apart by view id. unbind nulls every field and
 * detaches those listeners, and it can run only once per binding.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class PersonalCenterAC_ViewBinding<T extends PersonalCenterAC> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can clear their listeners; the other bound views need
   * no such handle.
   */
  private View viewBack;

  private View viewRePortrait;

  private View viewReName;

  @UiThread
  public PersonalCenterAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView also throws if the view is not
    // the declared type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'PersonalCenter'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The listener is debounced: a repeat tap that arrives before the first one is handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalCenter(p0);
      }
    });
    target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_portrait, "field 're_portrait' and method 'PersonalCenter'");
    target.re_portrait = Utils.castView(view, R.id.re_portrait, "field 're_portrait'", RelativeLayout.class);
    viewRePortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalCenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_name, "field 're_name' and method 'PersonalCenter'");
    target.re_name = Utils.castView(view, R.id.re_name, "field 're_name'", RelativeLayout.class);
    viewReName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalCenter(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The field is named toolbar, but the layout id is toolbar1.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.img_portrait = null;
    target.re_portrait = null;
    target.re_name = null;
    target.tv_name = null;
    target.toolbar = null;
    target.toolbar_title = null;

    // The listeners are removed as well as the fields, since each anonymous listener holds the
    // target activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRePortrait.setOnClickListener(null);
    viewRePortrait = null;
    viewReName.setOnClickListener(null);
    viewReName = null;

    this.target = null;
  }
}
