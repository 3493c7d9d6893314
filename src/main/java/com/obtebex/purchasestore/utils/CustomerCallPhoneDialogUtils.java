/*
 * Shows a fixed-size, non-cancelable customer-service call dialog and keeps its views in static
 * fields. Instance setters then fill in the phone, header and title text through those same
 * fields. Call showConfirmDialog first, because the setters silently do nothing while the fields
 * are null. Theme drawables are chosen from the stored business type and the app type constant.
 * The cancel and call buttons both forward to one shared static listener, passing the dialog they
 * belong to.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
 * Builds the customer-call dialog. All state is static, so the setters act on the views from the
 * latest showConfirmDialog call. Each dialog's buttons pass that dialog to the callbacks.
 */
public class CustomerCallPhoneDialogUtils {

    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    public static OnDialogButtonClickListener mOnDialogButtonClickListener; //返回参数

    private static volatile CustomerCallPhoneDialogUtils alertDialogUtils = null;
    private static ImageView ivLogo;
    private static View view_custom;
    private static TextView tvPhone;//客服手机号码
    private static TextView tvTextHeader;//头部提示字体
    private static TextView tvTitle;//头部标题
    /**
     * Forwarded as it stands to both button callbacks.
     */
    private static boolean isCheck;//是否已读

    public static CustomerCallPhoneDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (CustomerCallPhoneDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new CustomerCallPhoneDialogUtils();
                }
            }
        }

        // Returns a new object on each call. The instance holds no state of its own, so every
        // instance's setters reach the same static views.
        return new CustomerCallPhoneDialogUtils();
    }

    public static void showConfirmDialog(Context context) {
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_customer_call_phone, null, false);
        builder = new AlertDialog.Builder(context);
        builder.setView(view_custom);
        alert = builder.create();
        // Captured so each button reports the dialog it was built with, even after a later call
        // replaces the static alert.
        final AlertDialog shown = alert;
        alert.setOnDismissListener(dialog -> {
            // Clears shared state only when the dismissed dialog is still the latest one.
            // Dismissing an older dialog leaves a newer dialog's views in place for the setters.
            if (dialog == alert) {
                builder = null;
                alert = null;
                view_custom = null;
                ivLogo = null;
                tvPhone = null;
                tvTextHeader = null;
                tvTitle = null;
            }
        });

        Window window = alert.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        // Shown before the views are looked up; the lookups work because the layout was already
        // attached through the builder.
        alert.show();

        alert.setCancelable(false);//空白处不能取消

        tvPhone = view_custom.findViewById(R.id.tv_phone);
        tvTextHeader = view_custom.findViewById(R.id.tv_text_header);
        tvTitle = view_custom.findViewById(R.id.tv_title);
        ivLogo = view_custom.findViewById(R.id.iv_logo);
        ConstraintLayout clBg = view_custom.findViewById(R.id.cl_bg);

        NoDoubleClickTextView callBtn = view_custom.findViewById(R.id.call_btn);


        // Defaults to "0" when nothing is stored, which falls to the default branch. Only app type
        // 2 combined with business type "1" gets the market logo and VIP background; for example,
        // app type 2 with "0" uses the default set.
        String businessType = (String) MMKVUtils.getData("business_type", "0");
        if (PushConstant.COMPANY_APP_TYPE == 2 && businessType.equals("1")) {
            callBtn.setBackground(context.getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
            ivLogo.setImageDrawable(context.getDrawable(R.mipmap.app_ic_dialog_call_phone_market));
            clBg.setBackground(context.getDrawable(R.mipmap.app_ic_mall_vip_bg));
        } else {
            callBtn.setBackground(context.getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
            ivLogo.setImageDrawable(context.getDrawable(R.mipmap.app_ic_dialog_call_phone));
            clBg.setBackground(context.getDrawable(R.mipmap.app_ic_call_phone));
        }

        //取消按钮
        view_custom.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onNegativeButtonClick(shown, isCheck);
            }
        });
        //提交按钮
        view_custom.findViewById(R.id.call_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(shown, isCheck);
            }
        });
        // Applied after show(); 320 x 500 dp is converted to pixels for the current screen
        // density.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 320), DensityUtils.dpToPx(context, 500));//dialog的弹窗大小

    }


    //设置手机号码
    public void setPhone(String phone) {
        // Null until showConfirmDialog runs and again after the latest dialog is dismissed, so
        // calls at those times are ignored.
        if (tvPhone != null) {
            tvPhone.setText(phone);
        }
    }

    //设置头部提示
    public void setMode(String mode) {
        // Wraps mode in a fixed notice, so callers pass only the service name. A null mode is
        // concatenated as the text "null".
        if (tvTextHeader != null) {
            tvTextHeader.setText("尊敬的用户您好，您申请的" + mode + "需要联系客服进行开通~");
        }

    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Stored statically, so it replaces the listener for every dialog, including ones already
     * shown.
     */
    public void setMonDialogButtonClickListener(OnDialogButtonClickListener monDialogButtonClickListener) {
        mOnDialogButtonClickListener = monDialogButtonClickListener;
    }

    public interface OnDialogButtonClickListener {

        void onNegativeButtonClick(AlertDialog alert, boolean isCheck);

        void onPositiveButtonClick(AlertDialog alert, boolean isCheck);

    }

}
