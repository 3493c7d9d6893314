/*
 * A single-method listener that is told through one boolean whether a permission request
 * succeeded.
 */
package com.brarerix.api_base.utils;

/**
 *
 *  权限回调监听
 */
public interface RxPermissionCallback {
    void onPermissionCallback(boolean isSuccess);

}
