// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions), own code: permissions already
// granted answer at once; otherwise a headless fragment asks Android and emits the combined answer
// (granted only if all are; rationale if any denied one has it).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing in this stub, unlike RxPermissions, which then logs its request steps.
     */
    public void setLogging(boolean logging) {
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            boolean all = true;
            for (String permission : permissions) all &= isGranted(permission);
            if (all) {
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                emitter.onComplete();
                return;
            }
            Request request = new Request();
            request.permissions = permissions;
            request.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction().add(request, "RxPermissions").commitAllowingStateLoss();
        });
    }

    public static class Request extends Fragment {
        String[] permissions;
        ObservableEmitter<Permission> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            boolean granted = results.length > 0;
            boolean rationale = false;
            for (int i = 0; i < results.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) continue;
                granted = false;
                rationale |= shouldShowRequestPermissionRationale(names[i]);
            }
            emitter.onNext(new Permission(TextUtils.join(", ", names), granted, rationale));
            emitter.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
