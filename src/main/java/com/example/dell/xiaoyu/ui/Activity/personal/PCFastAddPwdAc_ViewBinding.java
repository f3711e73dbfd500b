/*
 * Connects PCFastAddPwdAc to its layout. Each required view is found in source, type-checked and
 * stored in the matching activity field. Clicks on six views, back and the manual-add link
 * included, go to onViewClicked. unbind undoes all of this and can run only once.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.view.FlowTagLayout;

public class PCFastAddPwdAc_ViewBinding<T extends PCFastAddPwdAc> implements Unbinder {
    /**
     * The bound activity. Setting it to null in unbind is what marks the bindings as cleared.
     */
    protected T target;

    /**
     * These keep the clickable views so unbind can detach their listeners. The back and manual-add
     * views are held only here, with no field in the activity.
     */
    private View view2131232796;
    private View view2131230991;
    private View view2131233139;
    private View view2131232558;
    private View view2131231529;
    private View view2131233138;

    @UiThread
    public PCFastAddPwdAc_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sv_pc_fast_add, "field 'searchView' and method 'onViewClicked'");
        target.searchView = Utils.castView(view, R.id.sv_pc_fast_add, "field 'searchView'", SearchView.class);
        view2131232796 = view;
        // A debouncing listener keeps a rapid double tap from calling onViewClicked twice for one
        // press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The flow layout gets no click listener here, because its tag clicks are wired in init.
        target.appTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.app_tag_flow_layout, "field 'appTagFlowLayout'", FlowTagLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_app_fast_post, "field 'btnAppFastPost' and method 'onViewClicked'");
        target.btnAppFastPost = Utils.castView(view, R.id.btn_app_fast_post, "field 'btnAppFastPost'", Button.class);
        view2131230991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reAppFast = Utils.findRequiredViewAsType(source, R.id.re_app_fast, "field 'reAppFast'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_pc_fast_search, "field 'tvPcFastSearch' and method 'onViewClicked'");
        target.tvPcFastSearch = Utils.castView(view, R.id.tv_pc_fast_search, "field 'tvPcFastSearch'", TextView.class);
        view2131233139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noResultTv = Utils.findRequiredViewAsType(source, R.id.tv_pc_fast_search_no_result, "field 'noResultTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pc_fast_search, "field 'rl' and method 'onViewClicked'");
        target.rl = Utils.castView(view, R.id.rl_pc_fast_search, "field 'rl'", RelativeLayout.class);
        view2131232558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back and manual-add are bound for clicks only, so they are looked up without a cast.
        view = Utils.findRequiredView(source, R.id.ib_pc_fast_add_back, "method 'onViewClicked'");
        view2131231529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pc_fast_add_normal, "method 'onViewClicked'");
        view2131233138 = view;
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
        // A second unbind hits this check and throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.searchView = null;
        target.appTagFlowLayout = null;
        target.btnAppFastPost = null;
        target.reAppFast = null;
        target.tvPcFastSearch = null;
        target.noResultTv = null;
        target.rl = null;
        // Detaching each listener drops the views' references to the activity before the fields
        // are cleared.
        view2131232796.setOnClickListener(null);
        view2131232796 = null;
        view2131230991.setOnClickListener(null);
        view2131230991 = null;
        view2131233139.setOnClickListener(null);
        view2131233139 = null;
        view2131232558.setOnClickListener(null);
        view2131232558 = null;
        view2131231529.setOnClickListener(null);
        view2131231529 = null;
        view2131233138.setOnClickListener(null);
        view2131233138 = null;
        this.target = null;
    }
}
