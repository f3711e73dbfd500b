/*
 * Binds AddFamilyAC's views after its layout is inflated: the constructor finds five required
 * views by id, stores them in the target's fields, and wires the back button, invite button and
 * contact icon to target.onViewClicked through debounced listeners. Those three views are kept so
 * unbind can detach their listeners. unbind then clears all fields, and a second call throws.
 */
package com.example.dell.xiaoyu.ui.Activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

public class AddFamilyAC_ViewBinding<T extends AddFamilyAC> implements Unbinder {
    /**
     * Holds the bound activity; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    private View addMemberBackView;
    private View btnInvestView;
    private View icContactView;

    @UiThread
    public AddFamilyAC_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method so the error raised for a missing id
        // says what needed it.
        view = Utils.findRequiredView(source, R.id.add_member_back, "field 'addMemberBack' and method 'onViewClicked'");
        target.addMemberBack = Utils.castView(view, R.id.add_member_back, "field 'addMemberBack'", ImageButton.class);
        addMemberBackView = view;
        // DebouncingOnClickListener swallows rapid repeat taps, so one quick double tap runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_invest, "field 'btnInvest' and method 'onViewClicked'");
        target.btnInvest = Utils.castView(view, R.id.btn_invest, "field 'btnInvest'", Button.class);
        btnInvestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_contact, "field 'icContact' and method 'onViewClicked'");
        target.icContact = Utils.castView(view, R.id.ic_contact, "field 'icContact'", ImageView.class);
        icContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException instead of failing on the
        // already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.addMemberBack = null;
        target.etPhone = null;
        target.btnInvest = null;
        target.icContact = null;
        target.etName = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point back to the activity.
        addMemberBackView.setOnClickListener(null);
        addMemberBackView = null;
        btnInvestView.setOnClickListener(null);
        btnInvestView = null;
        icContactView.setOnClickListener(null);
        icContactView = null;

        this.target = null;
    }
}
