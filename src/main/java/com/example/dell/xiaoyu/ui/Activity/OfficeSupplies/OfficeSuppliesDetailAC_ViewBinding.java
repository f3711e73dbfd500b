/*
 * Binds the views of an office-supplies detail layout to fields of an OfficeSuppliesDetailAC and
 * sends clicks on seven of them to its onViewClicked method. The constructor looks up each view by
 * id in the source view, checks its type, stores it in the target, and attaches click listeners.
 * unbind reverses this: it nulls the target's fields, detaches the listeners and drops the target.
 * unbind may be called only once per binding, after construction and while the target is still
 * set.
 */
package com.example.dell.xiaoyu.ui.Activity.OfficeSupplies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * Generic over the activity type so that a subclass of OfficeSuppliesDetailAC can reuse the same
 * bindings; the fields it writes must therefore be visible from this package.
 */
public class OfficeSuppliesDetailAC_ViewBinding<T extends OfficeSuppliesDetailAC> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners these views were given; views without
     * listeners are not stored here.
     */
    private View backView;
    private View editView;
    private View imgView;
    private View deleteView;
    private View processView;
    private View numMinusView;
    private View numAddView;

    /**
     * Must run on the UI thread because it touches views and sets listeners. It fails with an
     * exception as soon as one id is missing from source or has the wrong view type, so a failed
     * bind stops partway, with only some fields set.
     */
    @UiThread
    public OfficeSuppliesDetailAC_ViewBinding(final T target, View source) {
        this.target = target;

        // One local variable is reused for every clickable view: each one is looked up, cast into
        // its field, saved in its member field and given a listener before the next lookup.
        View view;
        // The description string is only used in the error message thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.supplies_detail_back, "field 'articleDetailBack' and method 'onViewClicked'");
        // Casting is a separate step because the untyped view is still needed afterwards to attach
        // the listener.
        target.articleDetailBack = Utils.castView(view, R.id.supplies_detail_back, "field 'articleDetailBack'", ImageButton.class);
        backView = view;
        // Debouncing collapses rapid repeat taps into one call, so a double tap on back does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven clickable views share onViewClicked, which has to tell them apart by
                // the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_supplies_detail_edit, "field 'tvArticleDetailEdit' and method 'onViewClicked'");
        target.tvArticleDetailEdit = Utils.castView(view, R.id.tv_supplies_detail_edit, "field 'tvArticleDetailEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.supplies_detail_img, "field 'articleDetailImg' and method 'onViewClicked'");
        target.articleDetailImg = Utils.castView(view, R.id.supplies_detail_img, "field 'articleDetailImg'", ImageView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views are found and cast in one call and get no listener, so unbind only
        // nulls their fields.
        target.articleDetailTxt = Utils.findRequiredViewAsType(source, R.id.supplies_detail_txt, "field 'articleDetailTxt'", TextView.class);
        target.articleDetailSpec = Utils.findRequiredViewAsType(source, R.id.supplies_detail_spec, "field 'articleDetailSpec'", TextView.class);
        target.articleDetailType = Utils.findRequiredViewAsType(source, R.id.supplies_detail_type, "field 'articleDetailType'", TextView.class);
        target.articleDetailLocation = Utils.findRequiredViewAsType(source, R.id.supplies_detail_location, "field 'articleDetailLocation'", TextView.class);
        target.articleDetailTime = Utils.findRequiredViewAsType(source, R.id.supplies_detail_time, "field 'articleDetailTime'", TextView.class);
        target.tvArticleNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_supplies_num_detail, "field 'tvArticleNumDetail'", TextView.class);
        target.tvArticleDetailWarnNum = Utils.findRequiredViewAsType(source, R.id.tv_supplies_detail_warn_num, "field 'tvArticleDetailWarnNum'", TextView.class);
        target.tvArticleDetailOverDate = Utils.findRequiredViewAsType(source, R.id.tv_supplies_detail_over_date, "field 'tvArticleDetailOverDate'", TextView.class);
        target.tvArticleDetailRemainDate = Utils.findRequiredViewAsType(source, R.id.tv_supplies_detail_remain_date, "field 'tvArticleDetailRemainDate'", TextView.class);
        target.tvArticleDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_supplies_detail_remark, "field 'tvArticleDetailRemark'", TextView.class);
        // The delete button's id is bound to the field articleDetailPost, so code in the activity
        // refers to it by that name.
        view = Utils.findRequiredView(source, R.id.supplies_detail_delete, "field 'articleDetailPost' and method 'onViewClicked'");
        target.articleDetailPost = Utils.castView(view, R.id.supplies_detail_delete, "field 'articleDetailPost'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_supplies_detail_remark, "field 'llRemark'", LinearLayout.class);
        target.articleDetailOverdue = Utils.findRequiredViewAsType(source, R.id.supplies_detail_overdue, "field 'articleDetailOverdue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.supplies_detail_process, "field 'articleDetailProcess' and method 'onViewClicked'");
        target.articleDetailProcess = Utils.castView(view, R.id.supplies_detail_process, "field 'articleDetailProcess'", TextView.class);
        processView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.articleDetailNumLl1 = Utils.findRequiredViewAsType(source, R.id.supplies_detail_num_ll1, "field 'articleDetailNumLl1'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.articleDetailNumView = Utils.findRequiredView(source, R.id.supplies_detail_num_view, "field 'articleDetailNumView'");
        target.articleDetailNumLl2 = Utils.findRequiredViewAsType(source, R.id.supplies_detail_num_ll2, "field 'articleDetailNumLl2'", LinearLayout.class);
        target.articleDetailNumLl = Utils.findRequiredViewAsType(source, R.id.supplies_detail_num_ll, "field 'articleDetailNumLl'", LinearLayout.class);
        target.articleDetailOverDateLl1 = Utils.findRequiredViewAsType(source, R.id.supplies_detail_over_date_ll1, "field 'articleDetailOverDateLl1'", LinearLayout.class);
        target.articleDetailOverDateView = Utils.findRequiredView(source, R.id.supplies_detail_over_date_view, "field 'articleDetailOverDateView'");
        target.articleDetailOverDateLl2 = Utils.findRequiredViewAsType(source, R.id.supplies_detail_over_date_ll2, "field 'articleDetailOverDateLl2'", LinearLayout.class);
        target.articleDetailOverDateLl = Utils.findRequiredViewAsType(source, R.id.supplies_detail_over_date_ll, "field 'articleDetailOverDateLl'", LinearLayout.class);
        // The minus and add views change the displayed quantity through onViewClicked; the shared
        // debounce stops one burst of taps from sending several steps.
        view = Utils.findRequiredView(source, R.id.tv_supplies_detail_num_minus, "field 'tvArticleDetailNumMinus' and method 'onViewClicked'");
        target.tvArticleDetailNumMinus = Utils.castView(view, R.id.tv_supplies_detail_num_minus, "field 'tvArticleDetailNumMinus'", TextView.class);
        numMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_supplies_detail_num_add, "field 'tvArticleDetailNumAdd' and method 'onViewClicked'");
        target.tvArticleDetailNumAdd = Utils.castView(view, R.id.tv_supplies_detail_num_add, "field 'tvArticleDetailNumAdd'", TextView.class);
        numAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These last price fields are plain text views without listeners.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_supplies_price_detail, "field 'tvPrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_supplies_priceToal_detail, "field 'tvTotalPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the null check and the clearing below work on the same
        // reference.
        T target = this.target;
        // A second unbind, or one after a failed clear, fails fast here instead of throwing a
        // NullPointerException on the saved views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the views be garbage collected even if the activity
        // object outlives its layout; a field read after this point will be null.
        target.articleDetailBack = null;
        target.tvArticleDetailEdit = null;
        target.articleDetailImg = null;
        target.articleDetailTxt = null;
        target.articleDetailSpec = null;
        target.articleDetailType = null;
        target.articleDetailLocation = null;
        target.articleDetailTime = null;
        target.tvArticleNumDetail = null;
        target.tvArticleDetailWarnNum = null;
        target.tvArticleDetailOverDate = null;
        target.tvArticleDetailRemainDate = null;
        target.tvArticleDetailRemark = null;
        target.articleDetailPost = null;
        target.llRemark = null;
        target.articleDetailOverdue = null;
        target.articleDetailProcess = null;
        target.articleDetailNumLl1 = null;
        target.articleDetailNumView = null;
        target.articleDetailNumLl2 = null;
        target.articleDetailNumLl = null;
        target.articleDetailOverDateLl1 = null;
        target.articleDetailOverDateView = null;
        target.articleDetailOverDateLl2 = null;
        target.articleDetailOverDateLl = null;
        target.tvArticleDetailNumMinus = null;
        target.tvArticleDetailNumAdd = null;
        target.tvPrice = null;
        target.tvTotalPrice = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the target and would otherwise keep it reachable through the view.
        backView.setOnClickListener(null);
        backView = null;
        editView.setOnClickListener(null);
        editView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        processView.setOnClickListener(null);
        processView = null;
        numMinusView.setOnClickListener(null);
        numMinusView = null;
        numAddView.setOnClickListener(null);
        numAddView = null;

        // Cleared last, so the guard above rejects any further unbind call.
        this.target = null;
    }
}
