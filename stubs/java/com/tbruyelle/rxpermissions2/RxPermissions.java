/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no package registry here
 * serves. Written from this project's callers: request(...) gives an Observable that emits once
 * whether all the permissions are granted, asking the system first for any that are not.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "com.tbruyelle.rxpermissions2";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Subscribe on the main thread; the system prompt shows for the permissions not yet granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> denied = deniedPermissions(permissions);
                if (denied.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                ResultFragment fragment = new ResultFragment();
                fragment.rxPermissions = RxPermissions.this;
                fragment.permissions = permissions;
                fragment.emitter = emitter;
                activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
                fragment.requestPermissions(denied.toArray(new String[0]), 1);
            }
        });
    }

    private List<String> deniedPermissions(String[] permissions) {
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
        RxPermissions rxPermissions;
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter != null) {
                emitter.onNext(rxPermissions.deniedPermissions(permissions).isEmpty());
                emitter.onComplete();
            }
        }
    }
}
