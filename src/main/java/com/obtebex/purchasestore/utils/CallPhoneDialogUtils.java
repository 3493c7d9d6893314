/*
 * Shows a fixed-size dialog that cannot be canceled, asking the user to contact customer service.
 * Its styling depends on the app type and the stored business type. Call static showConfirmDialog
 * first: it fills the static view fields that setPhone, setMode and setTitle then write to. A
 * dismiss listener clears those fields, so the setters only work while the dialog is showing.
 * Button taps go to one static listener, which gets the dialog captured when it was created.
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

public class CallPhoneDialogUtils {
    public static AlertDialog alert;
    public static AlertDialog.Builder builder;
    private static volatile CallPhoneDialogUtils alertDialogUtils;

    private static TextView tvPhone;
    private static TextView tvTextHeader;
    private static TextView tvTitle;
    private static ImageView ivLogo;

    private static View view_custom;
    private static boolean isCheck;
    public static CallPhoneDialogUtils.OnDialogButtonClickListener mOnDialogButtonClickListener;

    /**
     * Creates one shared instance lazily, using double-checked locking on the class. The volatile
     * field makes the stored instance visible to other threads.
     */
    public static CallPhoneDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (CallPhoneDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new CallPhoneDialogUtils();
                }
            }
        }
        return alertDialogUtils;
    }

    public static void showConfirmDialog(Context context) {
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_call_phone, null, false);
        builder = new AlertDialog.Builder(context);
        builder.setView(view_custom);
        alert = builder.create();
        // Keeps this dialog in shown, so button callbacks get it even after a later call replaces
        // alert.
        final AlertDialog shown = alert;
        alert.setOnDismissListener(dialog -> {
            // Clears the statics only if they still belong to this dialog. If a newer dialog was
            // shown in between, dismissing the older one leaves the newer references alone.
            if (alert == dialog) {
                alert = null;
                builder = null;
                view_custom = null;
                tvPhone = null;
                tvTextHeader = null;
                tvTitle = null;
                ivLogo = null;
            }
        });
        // A BitmapDrawable with no bitmap draws nothing, so only the layout's own background
        // shows.
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        alert.show();
        alert.setCancelable(false);

        tvPhone = view_custom.findViewById(R.id.tv_phone);
        tvTextHeader = view_custom.findViewById(R.id.tv_text_header);
        tvTitle = view_custom.findViewById(R.id.tv_title);
        ivLogo = view_custom.findViewById(R.id.iv_logo);
        ConstraintLayout clBg = view_custom.findViewById(R.id.cl_bg);
        // tvCancel holds the call_btn view, the same view that gets the positive click listener
        // below.
        NoDoubleClickTextView tvCancel = view_custom.findViewById(R.id.call_btn);

        // business_type defaults to "0". The market styling is used only when COMPANY_APP_TYPE is
        // 2 and the stored value is exactly "1". Every other combination gets the default styling.
        String businessType = (String) MMKVUtils.getData("business_type", "0");
        if (PushConstant.COMPANY_APP_TYPE == 2 && businessType.equals("1")) {
            tvCancel.setBackground(context.getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
            ivLogo.setImageDrawable(context.getDrawable(R.mipmap.app_ic_dialog_call_phone_market));
            clBg.setBackground(context.getDrawable(R.mipmap.app_ic_mall_vip_bg));
        } else {
            tvCancel.setBackground(context.getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
            ivLogo.setImageDrawable(context.getDrawable(R.mipmap.app_ic_dialog_call_phone));
            clBg.setBackground(context.getDrawable(R.mipmap.app_ic_call_phone));
        }
        view_custom.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onNegativeButtonClick(shown, isCheck);
            }
        });
        view_custom.findViewById(R.id.call_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(shown, isCheck);
            }
        });

        // Sizes the window to 320 by 500 dp converted to pixels. This runs after show, once the
        // window exists.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 320), DensityUtils.dpToPx(context, 500));
    }

    /**
     * Requires a dialog that is showing. Before showConfirmDialog or after dismissal, tvPhone is
     * null and this throws NullPointerException. The same holds for setMode and setTitle.
     */
    public void setPhone(String phone) {
        tvPhone.setText(phone);
    }

    public void setMode(String mode) {
        // Puts mode into a fixed sentence telling the user that the requested service must be
        // opened through customer service.
        tvTextHeader.setText("尊敬的用户您好，您申请的" + mode + "需要联系客服进行开通~");
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMonDialogButtonClickListener(CallPhoneDialogUtils.OnDialogButtonClickListener listener) {
        mOnDialogButtonClickListener = listener;
    }

    public interface OnDialogButtonClickListener {
        void onPositiveButtonClick(AlertDialog alertDialog, boolean isCheck);

        void onNegativeButtonClick(AlertDialog alertDialog, boolean isCheck);
    }
}
