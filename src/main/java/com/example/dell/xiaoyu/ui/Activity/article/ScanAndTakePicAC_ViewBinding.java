/*
 * Connects a ScanAndTakePicAC screen to its layout: the constructor finds each required view by
 * id, assigns it to the target's field, and routes clicks on four of them to target.onViewClicked.
 * unbind nulls those fields, detaches the four listeners and forgets target. A second unbind call
 * throws, because target is already null.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.zxing.view.ViewfinderView;

public class ScanAndTakePicAC_ViewBinding<T extends ScanAndTakePicAC> implements Unbinder {
  /**
   * Non-null until unbind. unbind uses null to detect a repeat call.
   */
  protected T target;

  /**
   * The four view references exist only so unbind can remove their click listeners.
   */
  private View scanImgBackView;

  private View scanTakeView;

  private View scanAlbumView;

  private View scanFlashLightView;

  @UiThread
  public ScanAndTakePicAC_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhotoSurfaceView = Utils.findRequiredViewAsType(source, R.id.photo_surface, "field 'mPhotoSurfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.capture_viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    View view;
    // Each clickable view is looked up once, cast for the field, and then given a debouncing
    // listener that drops a second tap arriving before the first is handled.
    view = Utils.findRequiredView(source, R.id.scan_img_back, "field 'scanImgBack' and method 'onViewClicked'");
    target.scanImgBack = Utils.castView(view, R.id.scan_img_back, "field 'scanImgBack'", ImageButton.class);
    scanImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_take, "field 'scanTake' and method 'onViewClicked'");
    target.scanTake = Utils.castView(view, R.id.scan_take, "field 'scanTake'", ImageView.class);
    scanTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is bound as a field only. Its change listener is set by the activity's init,
    // not here.
    target.scanRg = Utils.findRequiredViewAsType(source, R.id.scan_rg, "field 'scanRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.scan_album, "field 'scanAlbum' and method 'onViewClicked'");
    target.scanAlbum = Utils.castView(view, R.id.scan_album, "field 'scanAlbum'", ImageView.class);
    scanAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_flash_light, "field 'scanFlashLight' and method 'onViewClicked'");
    target.scanFlashLight = Utils.castView(view, R.id.scan_flash_light, "field 'scanFlashLight'", TextView.class);
    scanFlashLightView = view;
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
    // Stops a second call from dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhotoSurfaceView = null;
    target.viewfinderView = null;
    target.scanImgBack = null;
    target.scanTake = null;
    target.scanRg = null;
    target.scanAlbum = null;
    target.scanFlashLight = null;

    // The listeners capture target, so removing them keeps the views from holding the activity
    // after unbinding.
    scanImgBackView.setOnClickListener(null);
    scanImgBackView = null;

    scanTakeView.setOnClickListener(null);
    scanTakeView = null;

    scanAlbumView.setOnClickListener(null);
    scanAlbumView = null;

    scanFlashLightView.setOnClickListener(null);
    scanFlashLightView = null;

    // Cleared last, so any later unbind call hits the guard.
    this.target = null;
  }
}
