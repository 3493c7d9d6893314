/*
 * Shows a modal dialog with the open-account layout on a transparent, dimmed window, and only its
 * cancel view closes it. getInstance returns a new object on every call. The builder and dialog
 * sit in static fields, so they always refer to the dialog shown last.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.obtebex.purchasestore.R;

public class OpenAccountDialogUtils {
    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    private View view_custom;


    private volatile static OpenAccountDialogUtils alertDialogUtils;

    public static OpenAccountDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (OpenAccountDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new OpenAccountDialogUtils();
                }
            }
        }
        return new OpenAccountDialogUtils();
    }


    /**
     * The layout goes into the window after show(), because AlertDialog installs its own content
     * when first shown and would replace a view set earlier.
     */
    public void showConfirmDialog(Context mContext) {
        builder = new AlertDialog.Builder(mContext);
        alert = builder.create();
        Window window = alert.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setDimAmount(0.6f);
        window.setGravity(Gravity.CENTER);
        alert.show();
        view_custom = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_open_account, null, false);
        // Not cancelable, so back presses and taps outside do nothing, and tv_cancle is the only
        // way to dismiss.
        alert.setCancelable(false);
        view_custom.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            alert.dismiss();
        });
        alert.getWindow().setContentView(view_custom);
    }
}
