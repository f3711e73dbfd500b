/*
 * Connects the views of a lock-information screen to fields of a LockInformationAC activity and
 * sends their clicks to it, using the Butter Knife library. The constructor looks up each view by
 * resource id inside the given source view and casts it to the declared widget type. It stores the
 * result in the matching activity field and, for clickable views, attaches a debouncing listener
 * that calls target.LockInformation with the clicked view. Each clickable view is also kept in a
 * private field here, so unbind can detach its listener later. unbind must be called once, after
 * construction: it clears the activity fields, removes the listeners and drops the target, so a
 * second call fails.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dell.xiaoyu.R;

/**
 * The target's view fields are written directly from this class, which shares the activity's
 * package, so those fields must not be private. The type parameter lets a subclass of
 * LockInformationAC be bound through the inherited fields.
 */
public class LockInformationAC_ViewBinding<T extends LockInformationAC> implements Unbinder {
    /**
     * Set in the constructor and cleared to null at the end of unbind. Its null state is what
     * makes a second unbind call throw.
     */
    protected T target;

    /**
     * Each of these holds the same view object that is stored in the activity. They are kept
     * separately because unbind nulls the activity fields first and still needs these references
     * afterwards to remove the click listeners.
     */
    private View y05bBleStateClick;
    private View llConnectionTips22Click;
    private View llColorLightClick;
    private View llMemClick;
    private View llPwdGenClick;
    private View llFingerMemClick;
    private View llSeatClick;
    private View llConnectionClick;
    private View llPwdClick;
    private View img1Click;
    private View img2Click;
    private View img3Click;
    private View img4Click;
    private View llFingerClick;
    private View llArticleClick;
    private View toolbarMenuClick;
    private View toolbarExitClick;
    private View recordClick;
    private View setClick;
    private View tvNewUserClick;
    private View backClick;
    private View multiModeSettingClick;
    private View opRecordClick;
    private View moreClick;
    private View openLockTvClick;

    /**
     * Must run on the main thread, since it touches views. Every lookup is required: if an id is
     * not found under source, Utils.findRequiredView throws, and the quoted description names the
     * field and method in the error. A view of the wrong class makes castView throw too. The
     * source layout therefore must contain all these ids with compatible widget types, or
     * construction stops at the first one that fails.
     */
    @UiThread
    public LockInformationAC_ViewBinding(final T target, View source) {
        this.target = target;

        // A reused scratch variable. Each clickable view is first found as a plain View, then cast
        // for the activity field, then given a listener, and the uncast reference is saved for
        // unbind.
        View view;
        // The description string is used only in the error message if R.id.y05b_ble_state is
        // absent. It names both the field and the handler method that depend on this view.
        view = Utils.findRequiredView(source, R.id.y05b_ble_state, "field 'y05b_ble_state' and method 'LockInformation'");
        // castView checks the found view against ImageView and fails with the field description if
        // it is another class. The same object is then kept in y05bBleStateClick for unbind.
        target.y05b_ble_state = Utils.castView(view, R.id.y05b_ble_state, "field 'y05b_ble_state'", ImageView.class);
        y05bBleStateClick = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the
        // re-enable it posts after a click. A fast double tap therefore reaches LockInformation
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view on this screen calls this same method with the clicked
                // view. The view v passed in is the only thing that tells one click from another,
                // so a new clickable view needs its own case in LockInformation.
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_connection_tips22, "field 'llConnectionTips22' and method 'LockInformation'");
        target.llConnectionTips22 = Utils.castView(view, R.id.ll_connection_tips22, "field 'llConnectionTips22'", LinearLayout.class);
        llConnectionTips22Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_color_light, "field 'llColorLight' and method 'LockInformation'");
        target.llColorLight = Utils.castView(view, R.id.ll_color_light, "field 'llColorLight'", LinearLayout.class);
        llColorLightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mem, "field 'llMem' and method 'LockInformation'");
        target.llMem = Utils.castView(view, R.id.ll_mem, "field 'llMem'", LinearLayout.class);
        llMemClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pwd_generate, "field 'llPwdGen' and method 'LockInformation'");
        target.llPwdGen = Utils.castView(view, R.id.ll_pwd_generate, "field 'llPwdGen'", LinearLayout.class);
        llPwdGenClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        // Views bound with findRequiredViewAsType are looked up and cast in one call and get no
        // listener. They need no companion field here, and unbind only nulls them on the activity.
        target.llFingerBle = Utils.findRequiredViewAsType(source, R.id.ll_finger_ble, "field 'llFingerBle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_finger_member, "field 'llFingerMem' and method 'LockInformation'");
        target.llFingerMem = Utils.castView(view, R.id.ll_finger_member, "field 'llFingerMem'", LinearLayout.class);
        llFingerMemClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        target.llFingerArticle = Utils.findRequiredViewAsType(source, R.id.ll_finger_article, "field 'llFingerArticle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_seat, "field 'llSeat' and method 'LockInformation'");
        target.llSeat = Utils.castView(view, R.id.ll_seat, "field 'llSeat'", LinearLayout.class);
        llSeatClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_connection, "field 'llConnection' and method 'LockInformation'");
        // llConnection is cast to RelativeLayout, unlike most clickable rows here, which are
        // LinearLayout. Neither class is a subclass of the other, so the layout element must match
        // exactly this kind.
        target.llConnection = Utils.castView(view, R.id.ll_connection, "field 'llConnection'", RelativeLayout.class);
        llConnectionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        target.llConnectionTips = Utils.findRequiredViewAsType(source, R.id.ll_connection_tips, "field 'llConnectionTips'", TextView.class);
        target.llConnectionTips2 = Utils.findRequiredViewAsType(source, R.id.ll_connection_tips2, "field 'llConnectionTips2'", TextView.class);
        // Field names and resource ids do not always match: llConnectionTv2 is read from
        // ll_connection_iv2. Search the layout by the id in the R.id reference rather than by the
        // field name.
        target.llConnectionTv2 = Utils.findRequiredViewAsType(source, R.id.ll_connection_iv2, "field 'llConnectionTv2'", ImageView.class);
        target.llConnectionIcon = Utils.findRequiredViewAsType(source, R.id.ll_connection_icon, "field 'llConnectionIcon'", ImageView.class);
        target.llPwdMem = Utils.findRequiredViewAsType(source, R.id.ll_pwd_mem, "field 'llPwdMem'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_pwd, "field 'llPwd' and method 'LockInformation'");
        target.llPwd = Utils.castView(view, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        llPwdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        target.lockTips = Utils.findRequiredViewAsType(source, R.id.lock_tips, "field 'lockTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'LockInformation'");
        // img1 through img4 are cast to LinearLayout, not ImageView. The layout elements with
        // these ids must therefore be LinearLayout or a subclass of it.
        target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", LinearLayout.class);
        img1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'LockInformation'");
        target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", LinearLayout.class);
        img2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        // img1_view is stored as a plain View with no cast, so any widget type with this id is
        // accepted.
        target.img1_view = Utils.findRequiredView(source, R.id.img1_view, "field 'img1_view'");
        view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'LockInformation'");
        target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", LinearLayout.class);
        img3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'LockInformation'");
        target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", LinearLayout.class);
        img4Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_finger, "field 'llFinger' and method 'LockInformation'");
        target.llFinger = Utils.castView(view, R.id.ll_finger, "field 'llFinger'", LinearLayout.class);
        llFingerClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        target.singleModeLayout = Utils.findRequiredViewAsType(source, R.id.single_mode_layout, "field 'singleModeLayout'", LinearLayout.class);
        target.multiModeLayout = Utils.findRequiredViewAsType(source, R.id.multi_mode_layout, "field 'multiModeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_article, "field 'llArticle' and method 'LockInformation'");
        target.llArticle = Utils.castView(view, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
        llArticleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        // toolbar_menu, an ImageView, and toolbar_exit, a TextView, both send clicks to
        // LockInformation like the body rows. Toolbar actions and list actions thus share one
        // click handler.
        view = Utils.findRequiredView(source, R.id.toolbar_menu, "field 'toolbar_menu' and method 'LockInformation'");
        target.toolbar_menu = Utils.castView(view, R.id.toolbar_menu, "field 'toolbar_menu'", ImageView.class);
        toolbarMenuClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_exit, "field 'toolbar_exit' and method 'LockInformation'");
        target.toolbar_exit = Utils.castView(view, R.id.toolbar_exit, "field 'toolbar_exit'", TextView.class);
        toolbarExitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        // This run of lock, net, electricity and fingerprint icon and text views is bound for
        // display only. None of them gets a listener or a companion field.
        target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
        target.deviceEquipment = Utils.findRequiredViewAsType(source, R.id.deviceEquipment, "field 'deviceEquipment'", ImageView.class);
        target.tv_lock_state = Utils.findRequiredViewAsType(source, R.id.tv_lock_state, "field 'tv_lock_state'", TextView.class);
        target.opRecordTitle = Utils.findRequiredViewAsType(source, R.id.op_record_title, "field 'opRecordTitle'", TextView.class);
        target.img_lock_net = Utils.findRequiredViewAsType(source, R.id.img_lock_net, "field 'img_lock_net'", ImageView.class);
        target.tv_lock_net = Utils.findRequiredViewAsType(source, R.id.tv_lock_net, "field 'tv_lock_net'", TextView.class);
        target.img_lock_electricity = Utils.findRequiredViewAsType(source, R.id.img_lock_electricity, "field 'img_lock_electricity'", ImageView.class);
        target.tv_lock_electricity = Utils.findRequiredViewAsType(source, R.id.tv_lock_electricity, "field 'tv_lock_electricity'", TextView.class);
        target.img_lock_fingerprint = Utils.findRequiredViewAsType(source, R.id.img_lock_fingerprint, "field 'img_lock_fingerprint'", ImageView.class);
        target.tv_lock_fingerprint = Utils.findRequiredViewAsType(source, R.id.tv_lock_fingerprint, "field 'tv_lock_fingerprint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'LockInformation'");
        target.record = Utils.castView(view, R.id.record, "field 'record'", LinearLayout.class);
        recordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'LockInformation'");
        target.set = Utils.castView(view, R.id.set, "field 'set'", LinearLayout.class);
        setClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        // tv_user_num and tv_user_multi_num are read from the single_mode_num and multi_mode_num
        // ids, so their names differ from the layout ids.
        target.tv_user_num = Utils.findRequiredViewAsType(source, R.id.single_mode_num, "field 'tv_user_num'", TextView.class);
        target.tv_user_multi_num = Utils.findRequiredViewAsType(source, R.id.multi_mode_num, "field 'tv_user_multi_num'", TextView.class);
        // tv_new_user is bound to the single_mode_setting id, not an id named after the field. Its
        // clicks go to the same handler as multiModeSetting below.
        view = Utils.findRequiredView(source, R.id.single_mode_setting, "field 'tv_new_user' and method 'LockInformation'");
        target.tv_new_user = Utils.castView(view, R.id.single_mode_setting, "field 'tv_new_user'", TextView.class);
        tvNewUserClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        // The toolbar is read from toolbar1 and cast to the support-library Toolbar. The layout
        // must use that class, because the platform android.widget.Toolbar would fail the cast.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'LockInformation'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.multi_mode_setting, "field 'multiModeSetting' and method 'LockInformation'");
        target.multiModeSetting = Utils.castView(view, R.id.multi_mode_setting, "field 'multiModeSetting'", TextView.class);
        multiModeSettingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.op_record, "field 'op_record' and method 'LockInformation'");
        // op_record is a RelativeLayout that takes clicks. opRecordTitle and opRecordDate are
        // bound separately, without listeners.
        target.op_record = Utils.castView(view, R.id.op_record, "field 'op_record'", RelativeLayout.class);
        opRecordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        // The field more is read from lock_information_more, and more_ll further down from
        // lock_information_more_ll.
        view = Utils.findRequiredView(source, R.id.lock_information_more, "field 'more' and method 'LockInformation'");
        target.more = Utils.castView(view, R.id.lock_information_more, "field 'more'", TextView.class);
        moreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        target.more_ll = Utils.findRequiredViewAsType(source, R.id.lock_information_more_ll, "field 'more_ll'", LinearLayout.class);
        // openLockTv is cast to Button even though its name ends in Tv. A plain TextView with this
        // id would fail the cast, because TextView is not a Button.
        view = Utils.findRequiredView(source, R.id.open_lock_tv, "field 'openLockTv' and method 'LockInformation'");
        target.openLockTv = Utils.castView(view, R.id.open_lock_tv, "field 'openLockTv'", Button.class);
        openLockTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LockInformation(v);
            }
        });
        target.opRecordDate = Utils.findRequiredViewAsType(source, R.id.op_record_date, "field 'opRecordDate'", TextView.class);
        target.state_bar = Utils.findRequiredViewAsType(source, R.id.lock_inform_state_bar, "field 'state_bar'", LinearLayout.class);
        target.ivRedDian = Utils.findRequiredViewAsType(source, R.id.red_dian, "field 'ivRedDian'", ImageView.class);
        target.iv_y01w_electricity = Utils.findRequiredViewAsType(source, R.id.iv_y01w_electricity, "field 'iv_y01w_electricity'", ImageView.class);
        target.tv_y01w_electricity = Utils.findRequiredViewAsType(source, R.id.tv_y01w_electricity, "field 'tv_y01w_electricity'", TextView.class);
        // This is the last lookup. Once it returns, every activity field that unbind clears holds
        // a view taken from source.
        target.ll_y01w_electricity = Utils.findRequiredViewAsType(source, R.id.y01w_electricity_ll, "field 'll_y01w_electricity'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and all the field clearing use one reference, even
        // though this.target is reset at the end.
        T target = this.target;
        // Guards against a double unbind. After the first call target is null, so a second call
        // throws IllegalStateException instead of dereferencing null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields means the activity no longer holds any view from source. Activity
        // code that reads these fields after unbind gets null.
        target.y05b_ble_state = null;
        target.llConnectionTips22 = null;
        target.llColorLight = null;
        target.llMem = null;
        target.llPwdGen = null;
        target.llFingerBle = null;
        target.llFingerMem = null;
        target.llFingerArticle = null;
        target.llSeat = null;
        target.llConnection = null;
        target.llConnectionTips = null;
        target.llConnectionTips2 = null;
        target.llConnectionTv2 = null;
        target.llConnectionIcon = null;
        target.llPwdMem = null;
        target.llPwd = null;
        target.lockTips = null;
        target.img1 = null;
        target.img2 = null;
        target.img1_view = null;
        target.img3 = null;
        target.img4 = null;
        target.llFinger = null;
        target.singleModeLayout = null;
        target.multiModeLayout = null;
        target.llArticle = null;
        target.toolbar_menu = null;
        target.toolbar_exit = null;
        target.lock = null;
        target.deviceEquipment = null;
        target.tv_lock_state = null;
        target.opRecordTitle = null;
        target.img_lock_net = null;
        target.tv_lock_net = null;
        target.img_lock_electricity = null;
        target.tv_lock_electricity = null;
        target.img_lock_fingerprint = null;
        target.tv_lock_fingerprint = null;
        target.record = null;
        target.set = null;
        target.tv_user_num = null;
        target.tv_user_multi_num = null;
        target.tv_new_user = null;
        target.toolbar = null;
        target.back = null;
        target.toolbar_title = null;
        target.multiModeSetting = null;
        target.op_record = null;
        target.more = null;
        target.more_ll = null;
        target.openLockTv = null;
        target.opRecordDate = null;
        target.state_bar = null;
        target.ivRedDian = null;
        target.iv_y01w_electricity = null;
        target.tv_y01w_electricity = null;
        target.ll_y01w_electricity = null;

        // Each listener is an anonymous class that captured target, so removing it breaks the path
        // from the view back to the activity. The companion field is then cleared. A new clickable
        // binding needs a field, a setOnClickListener(null) here and a null assignment, matching
        // its setup in the constructor.
        y05bBleStateClick.setOnClickListener(null);
        y05bBleStateClick = null;
        llConnectionTips22Click.setOnClickListener(null);
        llConnectionTips22Click = null;
        llColorLightClick.setOnClickListener(null);
        llColorLightClick = null;
        llMemClick.setOnClickListener(null);
        llMemClick = null;
        llPwdGenClick.setOnClickListener(null);
        llPwdGenClick = null;
        llFingerMemClick.setOnClickListener(null);
        llFingerMemClick = null;
        llSeatClick.setOnClickListener(null);
        llSeatClick = null;
        llConnectionClick.setOnClickListener(null);
        llConnectionClick = null;
        llPwdClick.setOnClickListener(null);
        llPwdClick = null;
        img1Click.setOnClickListener(null);
        img1Click = null;
        img2Click.setOnClickListener(null);
        img2Click = null;
        img3Click.setOnClickListener(null);
        img3Click = null;
        img4Click.setOnClickListener(null);
        img4Click = null;
        llFingerClick.setOnClickListener(null);
        llFingerClick = null;
        llArticleClick.setOnClickListener(null);
        llArticleClick = null;
        toolbarMenuClick.setOnClickListener(null);
        toolbarMenuClick = null;
        toolbarExitClick.setOnClickListener(null);
        toolbarExitClick = null;
        recordClick.setOnClickListener(null);
        recordClick = null;
        setClick.setOnClickListener(null);
        setClick = null;
        tvNewUserClick.setOnClickListener(null);
        tvNewUserClick = null;
        backClick.setOnClickListener(null);
        backClick = null;
        multiModeSettingClick.setOnClickListener(null);
        multiModeSettingClick = null;
        opRecordClick.setOnClickListener(null);
        opRecordClick = null;
        moreClick.setOnClickListener(null);
        moreClick = null;
        openLockTvClick.setOnClickListener(null);
        openLockTvClick = null;

        // Cleared last, marking the binding as spent. Any later unbind call hits the guard above.
        this.target = null;
    }
}
