/*
 * Builds a full-screen dialog whose only content is an ImageView filled by Glide from the URL,
 * then shows it.
 */
package com.example.dell.xiaoyu.ui.other;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows an item's picture full screen; a tap closes it. */
public class ShowBigPhoto {
    private final Activity activity;
    private final String url;

    public ShowBigPhoto(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void showDetailPhoto() {
        // The platform black full-screen theme gives a black backdrop with no title bar.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide loads asynchronously, so the dialog opens at once and the picture appears once
        // loaded.
        Glide.with(activity).load(url).into(image);
        dialog.show();
    }
}
