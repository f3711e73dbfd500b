/*
 * Stand-in for PermissionX (com.permissionx.guolindev). The registry serves it, but only for
 * androidx activities, and this project's screens are support-library ones; so this small
 * version, written from the project's callers, does the same job on the support library.
 */
package com.permissionx.guolindev;

import android.support.v4.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionBuilder;

public class PermissionX {

    private PermissionX() {
    }

    public static PermissionBuilder init(FragmentActivity activity) {
        return new PermissionBuilder(activity);
    }
}
