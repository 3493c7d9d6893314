/*
 * Shows a non-cancelable, 300 by 500 dp version dialog over a 60% dim, with a close icon and a
 * call button that report to a static listener. showConfirmDialog replaces the static dialog and
 * views on each call. When the context has a lifecycle, an observer dismisses the dialog at
 * ON_DESTROY and releases the static references. Button callbacks receive the dialog they belong
 * to, so the listener can dismiss it.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brarerix.api_base.utils.DensityUtils;
import com.obtebex.purchasestore.R;

public class VersionDialogUtils {

    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    private static View view_custom;
    private static volatile VersionDialogUtils alertDialogUtils;
    public static OnDialogButtonClickListener mOnDialogButtonClickListener;
    private static boolean isCheck;

    private static TextView tvPhone,tvTextHeader;

    /**
     * Fills the cached field once but returns a new object each time; all instances share the
     * static dialog and listener.
     */
    public static VersionDialogUtils getInstance(){
        if (alertDialogUtils == null){
            synchronized (VersionDialogUtils.class){
                if (alertDialogUtils == null){
                    alertDialogUtils = new VersionDialogUtils();
                }
            }
        }
        return new VersionDialogUtils();
    }


    public static void showConfirmDialog(Context context) {
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_version, null, false);
        builder = new AlertDialog.Builder(context);
        builder.setView(view_custom);
        alert = builder.create();
        // Kept so the buttons and the destroy observer act on this dialog rather than whichever
        // one the static field holds later.
        final AlertDialog shown = alert;
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // 0.6 darkens the screen behind the window to 60%; 0 would leave it undimmed and 1 fully
        // black.
        alert.getWindow().setDimAmount(0.6f);//背景透明度
        alert.show();
        alert.setCancelable(false);
        // Neither button dismisses the dialog itself; the listener gets the dialog and must close
        // it.
        view_custom.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogButtonClickListener != null) {
                    mOnDialogButtonClickListener.onNegativeButtonClick(shown, isCheck);
                }
            }
        });
        view_custom.findViewById(R.id.call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogButtonClickListener != null) {
                    mOnDialogButtonClickListener.onPositiveButtonClick(shown, isCheck);
                }
            }
        });
        tvPhone = view_custom.findViewById(R.id.tv_phone);
        tvTextHeader = view_custom.findViewById(R.id.tv_text_header);
        // Applied after show(), once the window exists, so the 300 by 500 dp size holds.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 300), DensityUtils.dpToPx(context, 500));
        // Only lifecycle-aware contexts get automatic cleanup; with any other context the dialog
        // and static views stay referenced until the next call replaces them.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removed first so the observer runs at most once and no longer references
                        // this dialog.
                        source.getLifecycle().removeObserver(this);
                        shown.dismiss();
                        // Skipped when a newer dialog has already replaced the statics, so its
                        // references stay intact.
                        if (alert == shown) {
                            alert = null;
                            builder = null;
                            view_custom = null;
                            tvPhone = null;
                            tvTextHeader = null;
                        }
                    }
                }
            });
        }
    }



    /**
     * Only two callbacks here, the close icon mapping to negative and the call button to positive.
     */
    public interface OnDialogButtonClickListener {
        void onNegativeButtonClick(AlertDialog exitDialogFragment, boolean isCheck);

        void onPositiveButtonClick(AlertDialog exitDialogFragment, boolean isCheck);
    }

    /**
     * Writes the static field, so the listener applies to every instance and to a dialog already
     * on screen.
     */
    public void setMonDialogButtonClickListener(OnDialogButtonClickListener listener) {
        mOnDialogButtonClickListener = listener;
    }


}
