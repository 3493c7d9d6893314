/*
 * Shows a centered dialog that cannot be canceled, asking whether to cancel a payment, with a
 * transparent window background and 0.6 dim. The tv_cancel button calls the static listener's
 * onPositiveButtonClick and leaves dismissal to the listener. The tv_continue button only
 * dismisses. showConfirmDialog is an instance method, but it stores the dialog and builder in
 * static fields, so each call replaces the earlier ones.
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

public class CanclePayDialogUtils {
    public static AlertDialog alert;
    public static AlertDialog.Builder builder;
    private static volatile CanclePayDialogUtils alertDialogUtils;

    private View view_custom;
    public static CanclePayDialogUtils.OnDialogButtonClickListener mOnDialogButtonClickListener;

    public static CanclePayDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (CanclePayDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new CanclePayDialogUtils();
                }
            }
        }
        return new CanclePayDialogUtils();
    }


    public  void showConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        alert = builder.create();
        Window window = alert.getWindow();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setDimAmount(0.6f);
        window.setGravity(Gravity.CENTER);
        alert.show();

        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_cancel_pay, null, false);

        alert.setCancelable(false);
        // The listener gets the dialog held in the static alert field when the tap happens.
        view_custom.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(alert);
            }

        });
        // Continuing closes the dialog without notifying the listener.
        view_custom.findViewById(R.id.tv_continue).setOnClickListener(v -> {
            alert.dismiss();
        });
        alert.getWindow().setContentView(view_custom);
    }

    public void setMonDialogButtonClickListener(CanclePayDialogUtils.OnDialogButtonClickListener listener) {
        mOnDialogButtonClickListener = listener;
    }

    public interface OnDialogButtonClickListener {
        void onPositiveButtonClick(AlertDialog alertDialog);

        void onNegativeButtonClick(AlertDialog alertDialog);
    }
}
