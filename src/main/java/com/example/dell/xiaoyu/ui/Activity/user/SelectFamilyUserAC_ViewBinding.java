/*
 * Connects fourteen view fields of SelectFamilyUserAC to views in a source view and makes five of
 * them clickable. Each of the five clicks (add, second count, ok, search and back) goes into the
 * single onViewClicked, which has to tell them apart by view id. unbind reverses everything: it
 * clears the fourteen fields, removes the five listeners, and finally clears target. The
 * constructor must run before the activity reads any of these fields.
 */
package com.example.dell.xiaoyu.ui.Activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class SelectFamilyUserAC_ViewBinding<T extends SelectFamilyUserAC> implements Unbinder {
  protected T target;

  /**
   * Each of the five view fields holds one clickable view, so unbind can remove that view's
   * listener.
   */
  private View view2131233291;

  private View view2131233296;

  private View view2131231064;

  private View view2131233298;

  private View view2131233293;

  @UiThread
  public SelectFamilyUserAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that have no listener use findRequiredViewAsType, which looks a view up and casts it
    // in a single call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_family_select_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.userFamilySelectNullFa = Utils.findRequiredViewAsType(source, R.id.user_family_select_null_fa, "field 'userFamilySelectNullFa'", LinearLayout.class);
    // Clickable views are found first as a plain View, then cast into the field, and the same View
    // is kept and given a listener.
    view = Utils.findRequiredView(source, R.id.user_family_add, "field 'userFamilyAdd' and method 'onViewClicked'");
    target.userFamilyAdd = Utils.castView(view, R.id.user_family_add, "field 'userFamilyAdd'", TextView.class);
    view2131233291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userFamilySelectNum is bound for display only, while userFamilySelectNum2 next to it also
    // receives clicks.
    target.userFamilySelectNum = Utils.findRequiredViewAsType(source, R.id.user_family_select_num, "field 'userFamilySelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_family_select_num2, "field 'userFamilySelectNum2' and method 'onViewClicked'");
    target.userFamilySelectNum2 = Utils.castView(view, R.id.user_family_select_num2, "field 'userFamilySelectNum2'", TextView.class);
    view2131233296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ok button follows the same find, cast, store and listen steps as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.btn_user_family_select_ok, "field 'btnUserFamilySelectOk' and method 'onViewClicked'");
    target.btnUserFamilySelectOk = Utils.castView(view, R.id.btn_user_family_select_ok, "field 'btnUserFamilySelectOk'", Button.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search view, its tag, the no-result key text and the no-result layout are bound without
    // listeners.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.user_family_select_searchView, "field 'searchView'", SearchView.class);
    target.searchTag = Utils.findRequiredViewAsType(source, R.id.user_family_search_tag, "field 'searchTag'", TextView.class);
    target.noResultKey = Utils.findRequiredViewAsType(source, R.id.family_search_no_result_key, "field 'noResultKey'", TextView.class);
    target.noResultTv = Utils.findRequiredViewAsType(source, R.id.family_search_no_result_tv, "field 'noResultTv'", LinearLayout.class);
    // The click target here is the whole RelativeLayout, not the SearchView inside the layout.
    view = Utils.findRequiredView(source, R.id.user_family_select_search, "field 'userFamilySelectSearch' and method 'onViewClicked'");
    target.userFamilySelectSearch = Utils.castView(view, R.id.user_family_select_search, "field 'userFamilySelectSearch'", RelativeLayout.class);
    view2131233298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_family_select_back, "field 'userFamilySelectBack' and method 'onViewClicked'");
    target.userFamilySelectBack = Utils.castView(view, R.id.user_family_select_back, "field 'userFamilySelectBack'", ImageButton.class);
    view2131233293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and tag text views are bound last and have no listeners.
    target.userFamilyTitle = Utils.findRequiredViewAsType(source, R.id.user_family_title, "field 'userFamilyTitle'", TextView.class);
    target.userFamilyTag = Utils.findRequiredViewAsType(source, R.id.user_family_select_tag, "field 'userFamilyTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.userFamilySelectNullFa = null;
    target.userFamilyAdd = null;
    target.userFamilySelectNum = null;
    target.userFamilySelectNum2 = null;
    target.btnUserFamilySelectOk = null;
    target.searchView = null;
    target.searchTag = null;
    target.noResultKey = null;
    target.noResultTv = null;
    target.userFamilySelectSearch = null;
    target.userFamilySelectBack = null;
    target.userFamilyTitle = null;
    target.userFamilyTag = null;

    // Each stored view loses its listener before the reference is dropped, so it no longer calls
    // back into the activity.
    view2131233291.setOnClickListener(null);
    view2131233291 = null;
    view2131233296.setOnClickListener(null);
    view2131233296 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131233298.setOnClickListener(null);
    view2131233298 = null;
    view2131233293.setOnClickListener(null);
    view2131233293 = null;

    // target is cleared last, so the guard above catches any later unbind.
    this.target = null;
  }
}
