/*
 * Stand-in for PermissionX (com.permissionx.guolindev). The registry serves it, but only for
 * androidx activities, and this project's screens are support-library ones; so this small
 * version, written from the project's callers, does the same job on the support library.
 */
package com.permissionx.guolindev.request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One permission request. Permissions already granted are reported at once. Otherwise the
 * explain callback may run first (explainReasonBeforeRequest), then the system prompt; after a
 * denial the explain callback runs again for what may still be asked, else the forward callback
 * for what may not. When such a callback shows no dialog the request ends there, without a
 * result; a dialog's negative button ends it with the result.
 */
public class PermissionBuilder {
    private static final String FRAGMENT_TAG = "com.permissionx.guolindev.request";

    private final FragmentActivity activity;
    private List<String> permissions = new ArrayList<>();
    private boolean explainReasonBeforeRequest;
    private ExplainReasonCallbackWithBeforeParam explainReasonCallback;
    private ForwardToSettingsCallback forwardToSettingsCallback;
    private RequestCallback requestCallback;

    public PermissionBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionBuilder permissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public PermissionBuilder explainReasonBeforeRequest() {
        explainReasonBeforeRequest = true;
        return this;
    }

    public PermissionBuilder onExplainRequestReason(ExplainReasonCallbackWithBeforeParam callback) {
        explainReasonCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        forwardToSettingsCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        requestCallback = callback;
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            finish();
        } else if (explainReasonBeforeRequest && explainReasonCallback != null) {
            explainReasonCallback.onExplainReason(new ExplainScope(this), denied, true);
        } else {
            requestNow(denied);
        }
    }

    void showDialog(final List<String> permissions, String message, String positiveText, String negativeText,
                    final boolean toSettings) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (toSettings) {
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null)));
                            // The result is reported at once, while the settings page is still
                            // opening, so a permission the user grants there is not in it;
                            // PermissionX instead waits for the return from settings and checks
                            // the permissions again before it reports.
                            finish();
                        } else {
                            requestNow(permissions);
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    private void requestNow(List<String> permissions) {
        ResultFragment fragment = new ResultFragment();
        fragment.builder = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions.toArray(new String[0]), 1);
    }

    private void onRequestResult() {
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            finish();
            return;
        }
        List<String> askAgain = new ArrayList<>();
        List<String> forward = new ArrayList<>();
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                askAgain.add(permission);
            } else {
                forward.add(permission);
            }
        }
        if (explainReasonCallback != null && !askAgain.isEmpty()) {
            explainReasonCallback.onExplainReason(new ExplainScope(this), askAgain, false);
        } else if (forwardToSettingsCallback != null && !forward.isEmpty()) {
            forwardToSettingsCallback.onForwardToSettings(new ForwardScope(this), forward);
        } else {
            finish();
        }
    }

    private void finish() {
        List<String> denied = deniedPermissions();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        requestCallback.onResult(denied.isEmpty(), granted, denied);
    }

    private List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Headless fragment that receives the system prompt's answer. */
    public static class ResultFragment extends Fragment {
        PermissionBuilder builder;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (builder != null) {
                builder.onRequestResult();
            }
        }
    }
}
