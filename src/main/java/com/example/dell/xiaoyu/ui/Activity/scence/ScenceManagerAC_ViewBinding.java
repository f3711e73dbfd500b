/*
 * Connects ScenceManagerAC's back button and list fields to the given layout and routes clicks on
 * the back button and the join view to onViewClicked. The join view is found only for its click
 * and is not stored on the target. Both clickable views are kept here so unbind can detach their
 * listeners before it clears the target's fields. A second unbind throws.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * 场所管理界面绑定类
 */
public class ScenceManagerAC_ViewBinding<T extends ScenceManagerAC> implements Unbinder {
    protected T target;

    /**
     * Back button view, held until unbind removes its listener.
     */
    private View view2131232620;

    /**
     * Join view, held only so unbind can remove its listener.
     */
    private View view2131232621;

    @UiThread
    public ScenceManagerAC_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.scence_manager_back, "field 'scenceManagerBack' and method 'onViewClicked'");
        target.scenceManagerBack = Utils.castView(view, R.id.scence_manager_back, "field 'scenceManagerBack'", ImageButton.class);
        view2131232620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerview_scence, "field 'recyclerView'", RecyclerView.class);
        // Only a click binding: ScenceManagerAC has no field for this view, so it is stored
        // locally and never cast.
        view = Utils.findRequiredView(source, R.id.scence_manager_join, "method 'onViewClicked'");
        view2131232621 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.scenceManagerBack = null;
        target.recyclerView = null;
        this.view2131232620.setOnClickListener(null);
        this.view2131232620 = null;
        this.view2131232621.setOnClickListener(null);
        this.view2131232621 = null;
        this.target = null;
    }
}
