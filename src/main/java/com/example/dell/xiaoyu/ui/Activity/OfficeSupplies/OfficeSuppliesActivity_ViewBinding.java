/*
 * Wires the office supplies list screen's views into an OfficeSuppliesActivity instance, then
 * releases them again. The constructor looks up each view by id under the given source view and
 * stores it in a field of the target. For 11 of the views it also attaches a click listener that
 * forwards to target.onViewClicked, and it keeps its own reference to each of those views. unbind
 * later reverses this: it clears the target's fields, detaches the listeners and drops the target.
 * The two calls must come in that order, and each may run once per instance.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * T is bounded by the activity type so the constructor can assign the activity's view fields and
 * call its onViewClicked directly.
 */
public class OfficeSuppliesActivity_ViewBinding<T extends OfficeSuppliesActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled only as the last step of unbind, so null here means the
     * bindings were already released.
     */
    protected T target;

    /**
     * Each View field below holds a view that got a click listener, so unbind can detach it later;
     * the numbers in these names carry no meaning the code relies on.
     */
    private View view2131232767;

    private View view2131232768;

    private View view2131232771;

    private View view2131233189;

    private View view2131233186;

    private View view2131233188;

    private View view2131232775;

    private View view2131232779;

    private View view2131232743;

    private View view2131232772;

    private View view2131232782;

    /**
     * Must run on the main thread after the activity's layout exists, because every lookup is
     * required and throws IllegalStateException if its id is missing from source.
     */
    @UiThread
    public OfficeSuppliesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step; if the view has another class, the
        // quoted description names the field in the exception message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.supplies_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.supplies_list_recycler_view2, "field 'recyclerView2'", RecyclerView.class);
        target.authNullFa = Utils.findRequiredViewAsType(source, R.id.ly_null_supplies, "field 'authNullFa'", LinearLayout.class);
        // One local is reused for every view that needs both a field and a listener, because the
        // uncast View must be stored here and given a listener.
        View view;
        // Lookup and cast are split so the same View can be cast into the activity's field and
        // also kept uncast for detaching the listener.
        view = Utils.findRequiredView(source, R.id.supplies_list_add, "field 'll_add' and method 'onViewClicked'");
        target.ll_add = Utils.castView(view, R.id.supplies_list_add, "field 'll_add'", LinearLayout.class);
        view2131232767 = view;
        // ButterKnife's DebouncingOnClickListener blocks further clicks, on any listener of this
        // type, until a re-enable posted to the view runs, so a fast double tap reaches doClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same handler, so onViewClicked has to branch on
                // the id of the clicked view p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supplies_list_back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.supplies_list_back, "field 'back'", ImageButton.class);
        view2131232768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supplies_list_menu, "field 'iv_menu' and method 'onViewClicked'");
        target.iv_menu = Utils.castView(view, R.id.supplies_list_menu, "field 'iv_menu'", ImageView.class);
        view2131232771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_supplies_delete, "field 'tvArticleDelete' and method 'onViewClicked'");
        target.tvArticleDelete = Utils.castView(view, R.id.tv_supplies_delete, "field 'tvArticleDelete'", TextView.class);
        view2131233189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_supplies_all, "field 'tvArticleAll' and method 'onViewClicked'");
        target.tvArticleAll = Utils.castView(view, R.id.tv_supplies_all, "field 'tvArticleAll'", TextView.class);
        view2131233186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This container gets no listener, so only the activity's field refers to it and unbind
        // has nothing to detach for it.
        target.articleListDelete = Utils.findRequiredViewAsType(source, R.id.supplies_list_delete, "field 'articleListDelete'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_supplies_cancel, "field 'tvArticleCancel' and method 'onViewClicked'");
        target.tvArticleCancel = Utils.castView(view, R.id.tv_supplies_cancel, "field 'tvArticleCancel'", TextView.class);
        view2131233188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supplies_list_search, "field 'articleListSearch' and method 'onViewClicked'");
        target.articleListSearch = Utils.castView(view, R.id.supplies_list_search, "field 'articleListSearch'", ImageView.class);
        view2131232775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supplies_list_voice, "field 'articleListVoice' and method 'onViewClicked'");
        target.articleListVoice = Utils.castView(view, R.id.supplies_list_voice, "field 'articleListVoice'", LinearLayout.class);
        view2131232779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab layout and type list are bound as plain fields; any selection handling for them
        // has to be set up by the activity itself.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.supplies_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.reArticleType = Utils.findRequiredViewAsType(source, R.id.re_supplies_type, "field 'reArticleType'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.supplies_apply_ll, "field 'suppliesApplyLl' and method 'onViewClicked'");
        target.suppliesApplyLl = Utils.castView(view, R.id.supplies_apply_ll, "field 'suppliesApplyLl'", LinearLayout.class);
        view2131232743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supplies_list_procure, "field 'suppliesProcureLl' and method 'onViewClicked'");
        target.suppliesProcureLl = Utils.castView(view, R.id.supplies_list_procure, "field 'suppliesProcureLl'", LinearLayout.class);
        view2131232772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The red point, bottom bar and apply label are display-only here: found and cast, but
        // given no listener.
        target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.supplies_apply_red_point, "field 'ivRedPoint'", ImageView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.supplies_list_bottom, "field 'bottom'", LinearLayout.class);
        target.tvSuppliesApply = Utils.findRequiredViewAsType(source, R.id.tv_supplies_apply, "field 'tvSuppliesApply'", TextView.class);
        // supplies_report is bound for its click only and is not stored on the activity, so the
        // field below is the only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.supplies_report, "method 'onViewClicked'");
        view2131232782 = view;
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
        // The local copy is checked first, so a second call fails before any field is touched.
        T target = this.target;
        // Calling unbind twice throws, because the last step of the first call nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All 19 view fields are nulled so the activity stops holding views from the released
        // layout.
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.authNullFa = null;
        target.ll_add = null;
        target.back = null;
        target.iv_menu = null;
        target.tvArticleDelete = null;
        target.tvArticleAll = null;
        target.articleListDelete = null;
        target.tvArticleCancel = null;
        target.articleListSearch = null;
        target.articleListVoice = null;
        target.mTabLayout = null;
        target.reArticleType = null;
        target.suppliesApplyLl = null;
        target.suppliesProcureLl = null;
        target.ivRedPoint = null;
        target.bottom = null;
        target.tvSuppliesApply = null;

        // Each of the 11 anonymous listeners captures target, so removing them stops the views
        // from reaching the activity through a click; the view fields are nulled after.
        view2131232767.setOnClickListener(null);
        view2131232767 = null;
        view2131232768.setOnClickListener(null);
        view2131232768 = null;
        view2131232771.setOnClickListener(null);
        view2131232771 = null;
        view2131233189.setOnClickListener(null);
        view2131233189 = null;
        view2131233186.setOnClickListener(null);
        view2131233186 = null;
        view2131233188.setOnClickListener(null);
        view2131233188 = null;
        view2131232775.setOnClickListener(null);
        view2131232775 = null;
        view2131232779.setOnClickListener(null);
        view2131232779 = null;
        view2131232743.setOnClickListener(null);
        view2131232743 = null;
        view2131232772.setOnClickListener(null);
        view2131232772 = null;
        view2131232782.setOnClickListener(null);
        view2131232782 = null;

        // Done last so the guard above only reports "already cleared" after a release has fully
        // finished.
        this.target = null;
    }
}
