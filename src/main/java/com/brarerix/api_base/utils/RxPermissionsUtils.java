/*
 * Wraps RxPermissions to check and request Android runtime permissions, and remembers which
 * permissions the user has rejected by saving them as JSON through SPUtils. A request first checks
 * whether the first permission is granted. If it is not granted and was rejected before, the
 * system prompt is skipped, a dialog pointing to app settings may be shown, and the callback gets
 * false. Otherwise the permissions are requested together, and a denial is recorded. The rejection
 * map is loaded once when the class is initialised and is shared by all calls, and a static flag
 * keeps at most one settings dialog on screen.
 */
package com.brarerix.api_base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.GsonUtils;
import com.brarerix.api_base.R;
import com.luck.picture.lib.tools.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Method;
import java.util.HashMap;

public class RxPermissionsUtils {

    /**
     * Set when the settings dialog is shown and cleared on dismiss or cancel, so calls made while
     * it is up return early.
     */
    private static boolean isShowing = false;

    /**
     * Keys are permission names; values are only ever put as true, so containsKey together with a
     * true get means the permission was rejected earlier.
     */
    private static HashMap<String, Boolean> permissionMap = new HashMap<>();

    private static final String PermissionKey = "PermissionKey";

    static {
        try {
            // Restores rejections saved by onPermissionReject; when nothing is stored, the empty
            // map stays in place.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString(PermissionKey))) {
                permissionMap = GsonUtils.fromJson(SPUtils.getInstance().getString(PermissionKey), HashMap.class);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 判断权限是否已经授权
     *
     * @param activity 上下文
     * @param key      权限key
     * @return true：已授权，false：未授权
     */
    public static boolean checkPermissionsIsGranted(FragmentActivity activity, String key) {
        // A null or finishing activity counts as not granted, and no RxPermissions instance is
        // created.
        if (activity != null && !activity.isFinishing()) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.setLogging(true);
            return rxPermissions.isGranted(key);
        }
        return false;
    }

    /**
     * 请求多个权限（支持弹出设置弹框）
     *
     * @param activity  上下文
     * @param callback  回调
     * @param key       权限key
     */
    public static void checkPermissionRequest(final FragmentActivity activity, RxPermissionCallback callback, final String... key) {
        // Only this overload guards the activity, then shows the settings dialog by default.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        checkPermissionRequest(activity, callback, true, key);
    }

    public static void checkPermissionRequest(final FragmentActivity activity, final RxPermissionCallback callback, final boolean isShow, final String... key) {
        // Only the first permission decides the shortcut below and is the one recorded on
        // rejection, so callers must pass at least one permission.
        String permissionKey = key[0];

        if (!checkPermissionsIsGranted(activity, permissionKey)) {
            // Example: CAMERA was rejected on an earlier call and is still not granted, so there
            // is no system prompt, only the optional dialog and a false callback.
            if (permissionMap.containsKey(permissionKey) && permissionMap.get(permissionKey)) {
                if (isShow) {
                    showPermissionDialog(activity);
                }
                if (callback != null) {
                    callback.onPermissionCallback(false);
                }
                return;
            }
        }

        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(true);

        // The combined request emits a single Permission summarising all keys, which is granted
        // only when every key is granted.
        rxPermissions.requestEachCombined(key)//请求权限
                .subscribe(permission -> {
                    // With no callback the result is dropped and no rejection is recorded.
                    if (callback == null) {
                        return;
                    }
                    // will emit 1 Permission object
                    if (permission.granted) {
                        callback.onPermissionCallback(true);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // This is a soft denial, where the app could ask again, yet it is still
                        // recorded, so the next call takes the shortcut above instead of
                        // prompting.
                        callback.onPermissionCallback(false);
                        onPermissionReject(permissionKey);
                    } else {
                        // The user has chosen not to be asked again, so the system dialog can no
                        // longer appear and app settings are the only way to grant the permission.
                        if (isShow) {
                            showPermissionDialog(activity);
                        }
                        callback.onPermissionCallback(false);
                        onPermissionReject(permissionKey);
                    }
                });

    }

    private static void onPermissionReject(String permissionKey) {
        // An already recorded rejection returns here without rewriting storage.
        if (permissionMap.containsKey(permissionKey) && permissionMap.get(permissionKey)) {
            return;
        }
        permissionMap.put(permissionKey, true);
        // The whole map is serialised and stored again under PermissionKey on each new rejection.
        String json = GsonUtils.toJson(permissionMap);
        SPUtils.getInstance().put(PermissionKey, json);
    }

    public static void showPermissionDialog(final Context context) {
        if (isShowing) {
            return;
        }
        AlertDialog alertDialog =
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.permission_content))
                        .setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Opens this app's details page in system settings, where the user
                                // can grant the permission manually.
                                Uri uri = Uri.parse("package:" + context.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                context.startActivity(intent);
                            }
                        })
                        .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowing = false;
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isShowing = false;
            }
        });

        // The dialog is shown only for a live Activity context; otherwise isShowing stays false
        // and later calls may try again.
        if (context instanceof Activity && !((Activity) context).isFinishing() && !alertDialog.isShowing()) {
            alertDialog.show();
            isShowing = true;
        }
    }

    /**
     * Calls shouldShowRequestPermissionRationale on the PackageManager through reflection; below
     * API 23, or on any exception such as the method not existing, the result is false.
     */
    public static final boolean isShowRationalePermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PackageManager pm = context.getPackageManager();

        try {
            Class cls = pm.getClass();
            Method method = cls.getMethod("shouldShowRequestPermissionRationale", String.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }

            return ((Boolean) method.invoke(pm, permission)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true as soon as any permission has no rationale to show, so a reflection failure
     * also counts as always denied; an empty list gives false.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        String[] deniedPermissions = permissions;
        int length = permissions.length;

        for (int i = 0; i < length; ++i) {
            String deniedPermission = deniedPermissions[i];
            if (!isShowRationalePermission(context, deniedPermission)) {
                return true;
            }
        }

        return false;
    }
}
