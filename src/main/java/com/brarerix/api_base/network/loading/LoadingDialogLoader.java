/*
 * Opens loading dialogs and keeps each one in a shared static list, so one stop call dismisses
 * every dialog opened through this class, whatever screen opened it. The dialogs cannot be
 * cancelled by the back key or by an outside touch, so stopLoading is the way they close.
 */
package com.brarerix.api_base.network.loading;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingDialogLoader {
    private static final List<LoadingDialog> DIALOG_LIST = new ArrayList<>();

    /**
     * 快速调起加载框方法
     *
     * @param context 上下文
     */
    public static void showLoading(Context context) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // Each call adds a new dialog, so two showLoading calls leave two dialogs on screen and
        // both are tracked.
        DIALOG_LIST.add(loadingDialog);
    }

    /**
     * 快速停止加载框方法
     */
    public static void stopLoading() {
        Iterator<LoadingDialog> iterator = DIALOG_LIST.iterator();
        while (iterator.hasNext()) {
            LoadingDialog loadingDialog = iterator.next();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog.cancel();
            }
            // Entries are removed even when already hidden, so the list is empty after every stop.
            iterator.remove();
        }
    }
}
