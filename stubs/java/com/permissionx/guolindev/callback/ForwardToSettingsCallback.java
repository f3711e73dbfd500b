/*
 * Stand-in for PermissionX (com.permissionx.guolindev). The registry serves it, but only for
 * androidx activities, and this project's screens are support-library ones; so this small
 * version, written from the project's callers, does the same job on the support library.
 */
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public interface ForwardToSettingsCallback {
    /** deniedList holds the permissions the system will no longer prompt for. */
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
