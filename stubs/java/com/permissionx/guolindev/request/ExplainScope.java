/*
 * Stand-in for PermissionX (com.permissionx.guolindev). The registry serves it, but only for
 * androidx activities, and this project's screens are support-library ones; so this small
 * version, written from the project's callers, does the same job on the support library.
 */
package com.permissionx.guolindev.request;

import java.util.List;

public class ExplainScope {
    private final PermissionBuilder builder;

    ExplainScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    /** Asks the system for the listed permissions on the positive button; the negative one ends the request as denied. */
    public void showRequestReasonDialog(List<String> permissions, String message, String positiveText, String negativeText) {
        builder.showDialog(permissions, message, positiveText, negativeText, false);
    }
}
