/*
 * Attaches LoginOutAC's onViewClicked to its back, protocol and next views through debouncing
 * click listeners, keeping each view so its listener can be detached later. unbind removes all
 * three listeners and clears the target; calling it again throws.
 */
package com.example.dell.xiaoyu.ui.Activity.personal.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class LoginOutAC_ViewBinding<T extends LoginOutAC> implements Unbinder {
    /**
     * Set to null by unbind, marking the bindings as cleared.
     */
    protected T target;

    private View loginoutBackView;
    private View tvLoginoutProtocolView;
    private View btnLoginoutNextView;

    @UiThread
    public LoginOutAC_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent, so the layout must contain all three views.
        view = Utils.findRequiredView(source, R.id.loginout_back, "method 'onViewClicked'");
        loginoutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loginout_protocol, "method 'onViewClicked'");
        tvLoginoutProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_loginout_next, "method 'onViewClicked'");
        btnLoginoutNextView = view;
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
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Removing each listener stops the views from calling into the activity after unbinding.
        loginoutBackView.setOnClickListener(null);
        loginoutBackView = null;
        tvLoginoutProtocolView.setOnClickListener(null);
        tvLoginoutProtocolView = null;
        btnLoginoutNextView.setOnClickListener(null);
        btnLoginoutNextView = null;

        this.target = null;
    }
}
