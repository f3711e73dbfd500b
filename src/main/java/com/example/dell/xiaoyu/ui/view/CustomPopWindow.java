/*
 * The constructor measures the builder's view with no limits and sizes the PopupWindow to that, so
 * later growth of the content is not followed. showAsDropDown adds a half-opaque black drawable to
 * the activity root's overlay when dimming is on, and the dismiss listener clears that overlay,
 * however the popup was closed.
 */
package com.example.dell.xiaoyu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup holding a given view at its measured size, made through PopupWindowBuilder. With the
 * background dark enabled, the screen under the popup is dimmed while it shows.
 */
public class CustomPopWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    /**
     * Non-null only while a dim drawable is on the overlay; the dismiss listener clears it and
     * sets it back to null.
     */
    private ViewGroup dimmedRoot;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        View view = builder.view;
        // Unspecified specs give the view's natural size, which becomes the popup's fixed width
        // and height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight());
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A background lets a touch outside and the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimmedRoot != null) {
                    dimmedRoot.getOverlay().clear();
                    dimmedRoot = null;
                }
            }
        });
    }

    /**
     * The measured width, useful for working out an x offset before showing.
     */
    public int getWidth() {
        return popupWindow.getWidth();
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        // Dimming needs an Activity to reach the window; any other context shows the popup without
        // it.
        if (backgroundDark && context instanceof Activity) {
            dimmedRoot = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
            ColorDrawable dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, dimmedRoot.getWidth(), dimmedRoot.getHeight());
            // Alpha 128 of 255 is about half-opaque black, sized to the root as it is at show
            // time.
            dim.setAlpha(128);
            dimmedRoot.getOverlay().add(dim);
        }
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /** Collects the content view and the popup's settings, then creates it. */
    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private boolean focusable;
        private boolean outsideTouchable;
        private boolean backgroundDark;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        /**
         * setView must come first: the constructor measures the view. The flags default to false
         * when not set.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
