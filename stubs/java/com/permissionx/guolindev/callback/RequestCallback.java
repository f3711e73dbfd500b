/*
 * Stand-in for PermissionX (com.permissionx.guolindev). The registry serves it, but only for
 * androidx activities, and this project's screens are support-library ones; so this small
 * version, written from the project's callers, does the same job on the support library.
 */
package com.permissionx.guolindev.callback;

import java.util.List;

public interface RequestCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
