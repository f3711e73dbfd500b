/*
 * Stand-in for PermissionX (com.permissionx.guolindev). The registry serves it, but only for
 * androidx activities, and this project's screens are support-library ones; so this small
 * version, written from the project's callers, does the same job on the support library.
 */
package com.permissionx.guolindev.request;

import java.util.List;

public class ForwardScope {
    private final PermissionBuilder builder;

    ForwardScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    /** Opens this app's system settings page on the positive button; the request ends as denied either way. */
    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText, String negativeText) {
        builder.showDialog(permissions, message, positiveText, negativeText, true);
    }
}
