/*
 * Builds and shows a fixed-size, non-cancelable dialog that asks the user to call customer
 * service, styled red or blue depending on the app type and a stored business type.
 * showConfirmDialog inflates the layout, stores the dialog and its text and logo views in static
 * fields, and wires three buttons to the static listener. setPhone, setMode and setTitle then
 * write into those stored views. A detach listener clears the static references when that dialog's
 * view leaves its window. A listener set through any instance applies to every dialog, because it
 * is read from the static field at click time.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;

/**
 * Helper that builds a non-cancelable call-customer-service dialog. The dialog, its views and the
 * listener sit in static fields, so every instance's setters act on the dialog most recently
 * built by showConfirmDialog. Each dialog's buttons pass that dialog to the callbacks.
 */
public class VersionCallPhoneDialogUtils {

    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    private static View view_custom;
    private static volatile VersionCallPhoneDialogUtils alertDialogUtils;
    /**
     * Read when a button is clicked, not when the dialog is built, so replacing it also changes
     * where clicks from dialogs already on screen go.
     */
    public static OnDialogButtonClickListener mOnDialogButtonClickListener;
    /**
     * Never assigned here, so every callback receives its default value of false.
     */
    private static boolean isCheck;

    private static TextView tvPhone,tvTextHeader,tvTitle;

    private static ImageView ivLogo;

    /**
     * The cached field is filled on the first call, but each call returns a fresh object; since
     * all state is static, any returned object drives the same current dialog.
     */
    public static VersionCallPhoneDialogUtils getInstance(){
        if (alertDialogUtils == null){
            synchronized (VersionCallPhoneDialogUtils.class){
                if (alertDialogUtils == null){
                    alertDialogUtils = new VersionCallPhoneDialogUtils();
                }
            }
        }
        return new VersionCallPhoneDialogUtils();
    }


    /**
     * Inflates a fresh layout and replaces the static alert and views on each call. Click handlers
     * pass the dialog they were built with. This must run before setPhone,
     * setMode or setTitle, whose views are null until then.
     */
    public static void showConfirmDialog(Context context) {
        // Inflated without a parent; the dialog window set up through setView becomes the
        // container.
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_call_phone_version, null, false);
        builder = new AlertDialog.Builder(context);
        builder.setView(view_custom);
        alert = builder.create();
        // Captured so the click handlers hand back this exact dialog even after a later call has
        // replaced the static alert.
        final AlertDialog shown = alert;
        // A BitmapDrawable with no bitmap draws nothing, so the layout's own rounded background
        // shows instead of the default dialog frame.
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        alert.show();
        alert.setCancelable(false);
        tvPhone = view_custom.findViewById(R.id.tv_phone);
        tvTextHeader = view_custom.findViewById(R.id.tv_text_header);
        tvTitle = view_custom.findViewById(R.id.tv_title);
        ivLogo = view_custom.findViewById(R.id.iv_logo);
        // Once this dialog's window goes away, drop the static references that still point to it.
        view_custom.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The check stops an older dialog's detach from wiping the references of a newer
                // dialog that has already replaced them.
                if (view_custom == v) {
                    builder = null;
                    alert = null;
                    view_custom = null;
                    tvPhone = null;
                    tvTextHeader = null;
                    tvTitle = null;
                    ivLogo = null;
                }
            }
        });
        ConstraintLayout clBg = view_custom.findViewById(R.id.cl_bg);
        NoDoubleClickTextView callBtn = view_custom.findViewById(R.id.call_btn);
        // Stored as a string with "0" as the default; only the value "1", together with app type
        // 2, selects the red market styling, and every other combination gets the blue one.
        String businessType = (String) MMKVUtils.getData("business_type", "0");
        if (PushConstant.COMPANY_APP_TYPE == 2 && businessType.equals("1")) {
            callBtn.setBackground(context.getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
            ivLogo.setImageDrawable(context.getDrawable(R.mipmap.app_ic_dialog_call_phone_market));
            clBg.setBackground(context.getDrawable(R.mipmap.app_ic_mall_vip_bg));
        }else{
            callBtn.setBackground(context.getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
            ivLogo.setImageDrawable(context.getDrawable(R.mipmap.app_ic_dialog_call_phone));
            clBg.setBackground(context.getDrawable(R.mipmap.app_ic_call_phone));
        }

        // The cancel button reports through onPayButtonClick. None of the three handlers dismisses
        // the dialog, so the listener has to do that, since back and outside taps are disabled.
        view_custom.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogButtonClickListener != null) {
                    mOnDialogButtonClickListener.onPayButtonClick(shown, isCheck);
                }
            }
        });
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
        // Sized to 320 by 500 dp after show(), once the window exists, so the dialog's own sizing
        // at show time does not replace it.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 320), DensityUtils.dpToPx(context, 500));
    }

    public void setPhone(String phone) {
        tvPhone.setText(phone);
    }

    public void setMode(String mode) {
       // Inserts mode into a fixed Chinese sentence telling the user that what they applied for
       // must be activated by contacting customer service.
       tvTextHeader.setText("尊敬的用户您好，您申请的"+mode+"需要联系客服进行开通~");
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Each method receives the dialog whose button was tapped, which lets the caller dismiss that
     * one instance.
     */
    public interface OnDialogButtonClickListener {
        void onNegativeButtonClick(AlertDialog exitDialogFragment, boolean isCheck);

        void onPayButtonClick(AlertDialog exitDialogFragment, boolean isCheck);

        void onPositiveButtonClick(AlertDialog exitDialogFragment, boolean isCheck);
    }

    /**
     * Stored in the static field, so the listener is shared by all instances and by any dialog
     * already shown.
     */
    public void setMonDialogButtonClickListener(OnDialogButtonClickListener listener) {
        mOnDialogButtonClickListener = listener;
    }


}
