/*
 * Connects an IatSuppliesDemo screen's layout views to its fields and sends clicks on two of them
 * to its onViewClicked, then undoes all of this in unbind. The constructor looks each view up by
 * id in source and casts it to the field's type; a missing or mistyped view fails here rather than
 * later. The two clickable views are also kept in this object so unbind can detach their
 * listeners. unbind works once, because it nulls target and a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class IatSuppliesDemo_ViewBinding<T extends IatSuppliesDemo> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View iatBtnView;

  private View articleAddBackView;

  @UiThread
  public IatSuppliesDemo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iatBeginSpeakLl = Utils.findRequiredViewAsType(source, R.id.iat_begin_speak_ll, "field 'iatBeginSpeakLl'", LinearLayout.class);
    target.iatSpeakingLl = Utils.findRequiredViewAsType(source, R.id.iat_speaking_ll, "field 'iatSpeakingLl'", LinearLayout.class);
    // iat_btn is both a field and a click target, so it is fetched as a plain View first and the
    // same reference is cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iat_btn, "field 'iatBtn' and method 'onViewClicked'");
    target.iatBtn = Utils.castView(view, R.id.iat_btn, "field 'iatBtn'", Button.class);
    iatBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onViewClicked does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iatVoiceSpeaking = Utils.findRequiredViewAsType(source, R.id.iat_voice_speaking, "field 'iatVoiceSpeaking'", ImageView.class);
    target.iatVoiceSpeakingBtn = Utils.findRequiredViewAsType(source, R.id.iat_voice_speaking_btn, "field 'iatVoiceSpeakingBtn'", Button.class);
    target.iatNameText = Utils.findRequiredViewAsType(source, R.id.iat_name_text, "field 'iatNameText'", EditText.class);
    target.iatDateText = Utils.findRequiredViewAsType(source, R.id.iat_date_text, "field 'iatDateText'", EditText.class);
    target.iatNumText = Utils.findRequiredViewAsType(source, R.id.iat_num_text, "field 'iatNumText'", EditText.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.llGet = Utils.findRequiredViewAsType(source, R.id.ll_get, "field 'llGet'", LinearLayout.class);
    target.iatArticleRv = Utils.findRequiredViewAsType(source, R.id.iat_article_rv, "field 'iatArticleRv'", RecyclerView.class);
    target.iatNameText2 = Utils.findRequiredViewAsType(source, R.id.iat_name_text2, "field 'iatNameText2'", EditText.class);
    target.iatNumText2 = Utils.findRequiredViewAsType(source, R.id.iat_num_text2, "field 'iatNumText2'", EditText.class);
    // article_add_back has no field on the target; it is looked up only to get a listener.
    view = Utils.findRequiredView(source, R.id.article_add_back, "method 'onViewClicked'");
    articleAddBackView = view;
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
    // A repeated unbind finds target already null and fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iatBeginSpeakLl = null;
    target.iatSpeakingLl = null;
    target.iatBtn = null;
    target.iatVoiceSpeaking = null;
    target.iatVoiceSpeakingBtn = null;
    target.iatNameText = null;
    target.iatDateText = null;
    target.iatNumText = null;
    target.llRemind = null;
    target.llGet = null;
    target.iatArticleRv = null;
    target.iatNameText2 = null;
    target.iatNumText2 = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // target reachable.
    iatBtnView.setOnClickListener(null);
    iatBtnView = null;
    articleAddBackView.setOnClickListener(null);
    articleAddBackView = null;

    this.target = null;
  }
}
