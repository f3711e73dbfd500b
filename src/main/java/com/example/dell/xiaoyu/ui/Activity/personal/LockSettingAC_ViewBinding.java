/*
 * Binds the lock setting screen's views onto a LockSettingAC instance with ButterKnife helpers and
 * sends clicks to target.onViewClicked. Six views are clickable: the back button, device name,
 * post button, name and the two tags. Each of them is stored both on the target and in a private
 * field kept for unbind. The other six, including the grid, the flow layout and the scroll view,
 * are only looked up and type-checked. unbind clears all twelve target fields, detaches the six
 * listeners and throws if run twice.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.view.FlowTagLayout;

/**
 * 门锁设置
 */
public class LockSettingAC_ViewBinding<T extends LockSettingAC> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on that to refuse a second call.
   */
  protected T target;

  /**
   * These six private View fields mirror the clickable target fields and exist so unbind can
   * remove listeners without going through the target.
   */
  private View lockSettingBackView;

  private View lockSettingDeviceNameView;

  private View btnLockSettingPostView;

  private View lockSettingNameView;

  private View lockSettingTag1View;

  private View lockSettingTag2View;

  @UiThread
  public LockSettingAC_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lock_setting_back, "field 'lockSettingBack' and method 'onViewClicked'");
    target.lockSettingBack = Utils.castView(view, R.id.lock_setting_back, "field 'lockSettingBack'", ImageButton.class);
    lockSettingBackView = view;
    // Each listener captures target and passes only the clicked View to onViewClicked. The
    // debouncing base class ignores a repeat click delivered before the previous one is processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_setting_device_name, "field 'lockSettingDeviceName' and method 'onViewClicked'");
    target.lockSettingDeviceName = Utils.castView(view, R.id.lock_setting_device_name, "field 'lockSettingDeviceName'", TextView.class);
    lockSettingDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagGridView = Utils.findRequiredViewAsType(source, R.id.tag_gridView, "field 'tagGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_lock_setting_post, "field 'btnLockSettingPost' and method 'onViewClicked'");
    target.btnLockSettingPost = Utils.castView(view, R.id.btn_lock_setting_post, "field 'btnLockSettingPost'", Button.class);
    btnLockSettingPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType checks this view against FlowTagLayout, so the layout must use that
    // view class, or a subclass, at this id.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.lock_setting_flow_layout, "field 'flowLayout'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.lock_setting_name, "field 'lockSettingName' and method 'onViewClicked'");
    target.lockSettingName = Utils.castView(view, R.id.lock_setting_name, "field 'lockSettingName'", TextView.class);
    lockSettingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.lock_setting_scroll, "field 'scrollView'", ScrollView.class);
    target.lockPic = Utils.findRequiredViewAsType(source, R.id.lock_setting_lock_pic, "field 'lockPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lock_setting_tag1, "field 'lockSettingTag1' and method 'onViewClicked'");
    target.lockSettingTag1 = Utils.castView(view, R.id.lock_setting_tag1, "field 'lockSettingTag1'", TextView.class);
    lockSettingTag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_setting_tag2, "field 'lockSettingTag2' and method 'onViewClicked'");
    target.lockSettingTag2 = Utils.castView(view, R.id.lock_setting_tag2, "field 'lockSettingTag2'", TextView.class);
    lockSettingTag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed only as View, so the layout may use any view class for lock_setting_view.
    target.lockSettingView = Utils.findRequiredView(source, R.id.lock_setting_view, "field 'lockSettingView'");
    target.lockSettingLl = Utils.findRequiredViewAsType(source, R.id.lock_setting_ll, "field 'lockSettingLl'", LinearLayout.class);
  }

  /**
   * Subclasses overriding unbind must call super. Fields are cleared first, then listeners, then
   * target, so each captured target is released and the guard works on later calls.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockSettingBack = null;
    target.lockSettingDeviceName = null;
    target.tagGridView = null;
    target.btnLockSettingPost = null;
    target.flowLayout = null;
    target.lockSettingName = null;
    target.scrollView = null;
    target.lockPic = null;
    target.lockSettingTag1 = null;
    target.lockSettingTag2 = null;
    target.lockSettingView = null;
    target.lockSettingLl = null;

    // Removing each listener drops its reference to target before the field itself is nulled.
    lockSettingBackView.setOnClickListener(null);
    lockSettingBackView = null;
    lockSettingDeviceNameView.setOnClickListener(null);
    lockSettingDeviceNameView = null;
    btnLockSettingPostView.setOnClickListener(null);
    btnLockSettingPostView = null;
    lockSettingNameView.setOnClickListener(null);
    lockSettingNameView = null;
    lockSettingTag1View.setOnClickListener(null);
    lockSettingTag1View = null;
    lockSettingTag2View.setOnClickListener(null);
    lockSettingTag2View = null;

    // Cleared last; any further unbind now throws IllegalStateException.
    this.target = null;
  }
}
