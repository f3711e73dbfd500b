/*
 * Connects ScenceSearchAC's annotated fields to views in the given layout and sends clicks on the
 * back button and the search area to onViewClicked. The constructor finds every required view by
 * id and casts it to its field's type. It keeps the two clickable views so unbind can remove their
 * listeners. unbind nulls all six fields, and a second call throws because the target is already
 * gone.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class ScenceSearchAC_ViewBinding<T extends ScenceSearchAC> implements Unbinder {
    /**
     * Activity being bound; null after unbind.
     */
    protected T target;

    /**
     * Back button view, kept so unbind can detach its listener.
     */
    private View view2131232627;

    /**
     * Search area view, kept for the same reason.
     */
    private View view2131232630;

    @UiThread
    public ScenceSearchAC_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description in its message if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.scence_search_back, "field 'scenceSearchBack' and method 'onViewClicked'");
        target.scenceSearchBack = Utils.castView(view, R.id.scence_search_back, "field 'scenceSearchBack'", ImageButton.class);
        view2131232627 = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // SearchView and tag text are bound as fields only. Their listeners are installed by the
        // activity itself.
        target.searchView = (SearchView) Utils.findRequiredViewAsType(source, R.id.scence_search_searchView, "field 'searchView'", SearchView.class);
        target.searchTag = (TextView) Utils.findRequiredViewAsType(source, R.id.scence_search_tag, "field 'searchTag'", TextView.class);
        // The search area is bound both as a field and for clicks, which expand the SearchView in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.scence_search_search, "field 'scenceSearchSearch' and method 'onViewClicked'");
        target.scenceSearchSearch = Utils.castView(view, R.id.scence_search_search, "field 'scenceSearchSearch'", RelativeLayout.class);
        view2131232630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and the no-result panel are the two views the activity toggles after each
        // search reply.
        target.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.scence_search_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.scenceSearchNoResultTv = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.scence_search_no_result_tv, "field 'scenceSearchNoResultTv'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.scenceSearchBack = null;
        target.searchView = null;
        target.searchTag = null;
        target.scenceSearchSearch = null;
        target.recyclerView = null;
        target.scenceSearchNoResultTv = null;
        // Listeners are cleared before the references are dropped, so the views stop pointing back
        // at the activity.
        this.view2131232627.setOnClickListener(null);
        this.view2131232627 = null;
        this.view2131232630.setOnClickListener(null);
        this.view2131232630 = null;
        this.target = null;
    }
}
