/*
 * Connects GestureLoginActivity's annotated fields and click methods to the views under a source
 * view. The constructor looks up each required view by id, casts it to the field's type, and
 * attaches debouncing click listeners. The forget button calls forgetGesturePasswrod; cancel, OK
 * and back call onViewClicked. The four clickable views are kept so unbind can detach their
 * listeners. unbind then clears the fields, and a second call fails.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.other.LockPatternView;

public class GestureLoginActivity_ViewBinding<T extends GestureLoginActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The four clickable views are held only so unbind can remove their listeners.
     */
    private View forgetGestureBtnView;
    private View gestureLoginCancelView;
    private View gestureLoginOkView;
    private View loginGestureBackView;

    @UiThread
    public GestureLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or has the wrong type; the quoted text names
        // the field in that error.
        target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        // The view is looked up once and then cast, so the same instance serves as both the field
        // and the listener holder.
        view = Utils.findRequiredView(source, R.id.forgetGestureBtn, "field 'forgetGestureBtn' and method 'forgetGesturePasswrod'");
        target.forgetGestureBtn = Utils.castView(view, R.id.forgetGestureBtn, "field 'forgetGestureBtn'", Button.class);
        forgetGestureBtnView = view;
        // The debouncing listener drops clicks that follow too quickly, so a double tap cannot run
        // forgetGesturePasswrod twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.forgetGesturePasswrod();
            }
        });
        target.tv_mun = Utils.findRequiredViewAsType(source, R.id.tv_mun, "field 'tv_mun'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.gesture_login_cancel, "field 'gestureLoginCancel' and method 'onViewClicked'");
        target.gestureLoginCancel = Utils.castView(view, R.id.gesture_login_cancel, "field 'gestureLoginCancel'", TextView.class);
        gestureLoginCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gesture_login__ok, "field 'gestureLoginOk' and method 'onViewClicked'");
        target.gestureLoginOk = Utils.castView(view, R.id.gesture_login__ok, "field 'gestureLoginOk'", TextView.class);
        gestureLoginOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_gesture_login, "field 'editText'", EditText.class);
        // The back view gets a listener but no field, so the activity never holds a reference to
        // it.
        view = Utils.findRequiredView(source, R.id.login_gesture_back, "method 'onViewClicked'");
        loginGestureBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, throws instead of running
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.lockPatternView = null;
        target.messageTv = null;
        target.message = null;
        target.forgetGestureBtn = null;
        target.tv_mun = null;
        target.layout = null;
        target.gestureLoginCancel = null;
        target.gestureLoginOk = null;
        target.editText = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        forgetGestureBtnView.setOnClickListener(null);
        forgetGestureBtnView = null;
        gestureLoginCancelView.setOnClickListener(null);
        gestureLoginCancelView = null;
        gestureLoginOkView.setOnClickListener(null);
        gestureLoginOkView = null;
        loginGestureBackView.setOnClickListener(null);
        loginGestureBackView = null;

        this.target = null;
    }
}
