/*
 * Connects an IatDemo screen to its layout: the constructor finds each required view under source
 * by id, stores it in the matching field of target, and sends clicks on two views to
 * target.onViewClicked. unbind reverses this by nulling the fields and removing both listeners.
 * The binding keeps target until unbind runs. unbind can run once only, because a second call
 * finds target null and throws.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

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

public class IatDemo_ViewBinding<T extends IatDemo> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as its "already cleared" marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View iatBtnView;

  private View articleAddBackView;

  @UiThread
  public IatDemo_ViewBinding(final T target, View source) {
    this.target = target;

    target.iatBeginSpeakLl = Utils.findRequiredViewAsType(source, R.id.iat_begin_speak_ll, "field 'iatBeginSpeakLl'", LinearLayout.class);
    target.iatSpeakingLl = Utils.findRequiredViewAsType(source, R.id.iat_speaking_ll, "field 'iatSpeakingLl'", LinearLayout.class);
    View view;
    // iat_btn is both a field and a click source, so it is looked up once as a plain View. That
    // same instance is then cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.iat_btn, "field 'iatBtn' and method 'onViewClicked'");
    target.iatBtn = Utils.castView(view, R.id.iat_btn, "field 'iatBtn'", Button.class);
    iatBtnView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so quick double taps do not call onViewClicked twice.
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
    // article_add_back has no field on target. It is found only to attach the click handler, and
    // the reference is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.article_add_back, "method 'onViewClicked'");
    articleAddBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call. Without it the code below would dereference the already-nulled
    // view references.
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

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // screen object reachable after unbinding.
    iatBtnView.setOnClickListener(null);
    iatBtnView = null;

    articleAddBackView.setOnClickListener(null);
    articleAddBackView = null;

    // Cleared last, so a later unbind call hits the guard above.
    this.target = null;
  }
}
