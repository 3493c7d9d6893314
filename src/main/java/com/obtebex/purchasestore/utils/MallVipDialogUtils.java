/*
 * Shows a fixed-size, non-cancelable mall VIP dialog from a layout and forwards its single call
 * button to a shared static listener. The dialog, builder and view are held in static fields,
 * which are cleared when the latest dialog is dismissed. Only onPositiveButtonClick is invoked
 * from this class.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.brarerix.api_base.utils.DensityUtils;
import com.obtebex.purchasestore.R;

/**
 * Mall VIP dialog with one call button. State is static; the callback reports the dialog whose
 * button was pressed.
 */
public class MallVipDialogUtils {

    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    public static OnDialogButtonClickListener mOnDialogButtonClickListener; //返回参数

    private static volatile MallVipDialogUtils alertDialogUtils = null;

    private static View view_custom;
    private static boolean isCheck;//是否已读

    public static MallVipDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (MallVipDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new MallVipDialogUtils();
                }
            }
        }

        // Returns a new object on each call; instances share all state through the static fields.
        return new MallVipDialogUtils();
    }

    public static void showConfirmDialog(Context context) {
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_mall_vip, null, false);
        builder = new AlertDialog.Builder(context);
        builder.setView(view_custom);
        alert = builder.create();
        // Captured so the button callback and the dismiss check refer to this dialog, not to one
        // created by a later call.
        final AlertDialog shown = alert;
        alert.setOnDismissListener(d -> {
            // Clears shared fields only if no newer dialog has replaced this one; otherwise the
            // newer dialog's references are kept.
            if (alert == shown) {
                alert = null;
                builder = null;
                view_custom = null;
            }
        });

        Window window = alert.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        alert.show();
        alert.setCancelable(false);//空白处不能取消

        //提交按钮
        view_custom.findViewById(R.id.call_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                // Passes isCheck as currently stored; onNegativeButtonClick is never called from
                // this class.
                mOnDialogButtonClickListener.onPositiveButtonClick(shown, isCheck);
            }
        });
        // Sized after show(), converting 320 x 500 dp to pixels.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 320), DensityUtils.dpToPx(context, 500));//dialog的弹窗大小

    }

    public void setMonDialogButtonClickListener(OnDialogButtonClickListener monDialogButtonClickListener) {
        mOnDialogButtonClickListener = monDialogButtonClickListener;
    }

    public interface OnDialogButtonClickListener {

        void onNegativeButtonClick(AlertDialog alert, boolean isCheck);

        void onPositiveButtonClick(AlertDialog alert, boolean isCheck);

    }

}
