/*
 * Shows a confirm dialog that cannot be canceled, with a title, content, a checkbox and two
 * buttons. Button taps are reported to one static listener along with the checkbox state. All
 * state is in static fields, so each showConfirmDialog call replaces the earlier dialog's
 * references. A listener set through any instance applies to every dialog. Neither button
 * dismisses the dialog itself, and with no listener set both buttons do nothing.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtebex.purchasestore.R;

public class AlertDialogUtils {
    public static AlertDialog alert;
    public static AlertDialog.Builder builder;
    private static volatile AlertDialogUtils alertDialogUtils;

    public static TextView tv_dialog_title;
    public static TextView tv_dialog_content;
    public static Button dialog_cancelBtn;
    public static Button dialog_confirmBtn;
    public static CheckBox checkBox;
    private static View view_custom;
    private static boolean isCheck;
    public static AlertDialogUtils.OnDialogButtonClickListener mOnDialogButtonClickListener;

    public static AlertDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (AlertDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new AlertDialogUtils();
                }
            }
        }
        return new AlertDialogUtils();
    }

    public static void showConfirmDialog(Context context, String title, String content) {
        builder = new AlertDialog.Builder(context);
        // The dialog is shown before the custom layout is inflated. The layout then replaces the
        // window's default content at the end of this method.
        alert = builder.create();
        alert.show();

        view_custom = LayoutInflater.from(context).inflate(R.layout.app_alert_dialog_defaut, null, false);

        tv_dialog_title = view_custom.findViewById(R.id.title);
        checkBox = view_custom.findViewById(R.id.checkBox);

        tv_dialog_title.setText(title);
        tv_dialog_content = view_custom.findViewById(R.id.content);
        tv_dialog_content.setText(content);

        alert.setCancelable(false);
        // isCheck starts from the checkbox's inflated state. The change listener keeps it in sync,
        // so button taps report the latest value.
        isCheck = checkBox.isChecked();
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });

        view_custom.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The listener is read when the button is tapped, not when the dialog is shown, so
                // it can be set after showConfirmDialog.
                if (mOnDialogButtonClickListener != null) {
                    mOnDialogButtonClickListener.onNegativeButtonClick(alert, isCheck);
                }
            }
        });
        view_custom.findViewById(R.id.comfirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogButtonClickListener != null) {
                    mOnDialogButtonClickListener.onPositiveButtonClick(alert, isCheck);
                }
            }
        });
        alert.getWindow().setContentView(view_custom);

    }

    public void setMonDialogButtonClickListener(AlertDialogUtils.OnDialogButtonClickListener listener) {
        mOnDialogButtonClickListener = listener;
    }

    public interface OnDialogButtonClickListener {
        void onPositiveButtonClick(AlertDialog alertDialog, boolean isCheck);

        void onNegativeButtonClick(AlertDialog alertDialog, boolean isCheck);
    }
}
