/*
 * Stand-in for PermissionX (com.permissionx.guolindev). The registry serves it, but only for
 * androidx activities, and this project's screens are support-library ones; so this small
 * version, written from the project's callers, does the same job on the support library.
 */
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface ExplainReasonCallbackWithBeforeParam {
    /** beforeRequest is true before the system prompt, false after a denial that may be asked again. */
    void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest);
}
