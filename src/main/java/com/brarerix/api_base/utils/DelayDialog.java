package com.brarerix.api_base.utils;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.brarerix.api_base.R;

/**
 * Waiting dialog shown while a request's result is delayed; it cannot be cancelled by the user.
 */
public class DelayDialog extends Dialog {

    public DelayDialog(AppCompatActivity activity) {
        super(activity, R.style.TranslucentDialog);
        setContentView(R.layout.base_dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
