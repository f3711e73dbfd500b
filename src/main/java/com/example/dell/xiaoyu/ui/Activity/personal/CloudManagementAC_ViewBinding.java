/*
 * Connects three clickable views of the layout to the target activity's onViewClicked and later
 * detaches them. The constructor looks up each view by id in the source view and keeps it in a
 * field. It then gives each view a click listener that passes the clicked view on. unbind removes
 * those listeners and references, and it may run only once after construction.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class CloudManagementAC_ViewBinding<T extends CloudManagementAC> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    protected T target;

    private View view2131231159;

    private View view2131232547;

    private View view2131232561;

    @UiThread
    public CloudManagementAC_ViewBinding(final T target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws an exception naming the method when the id is absent from
        // source, so a layout without this view cannot be bound.
        view = Utils.findRequiredView(source, R.id.cloud_back, "method 'onViewClicked'");
        view2131231159 = view;
        // The debouncing listener drops rapid repeat clicks. All three views share one handler,
        // which tells them apart by the view passed to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_finger, "method 'onViewClicked'");
        view2131232547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
        view2131232561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here before touching the fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        view2131231159.setOnClickListener(null);
        view2131231159 = null;
        view2131232547.setOnClickListener(null);
        view2131232547 = null;
        view2131232561.setOnClickListener(null);
        view2131232561 = null;

        this.target = null;
    }
}
