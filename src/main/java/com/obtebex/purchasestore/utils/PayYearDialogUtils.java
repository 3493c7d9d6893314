/*
 * Shows a dialog for choosing a membership term of one to five years and reports the choice
 * through a static listener. showConfirmDialog inflates the layout, fills the header and notice
 * for an upgrade or a plain purchase, and wires five year buttons. Each year button stores its
 * year in mYear and restyles all buttons through setSelectBag. Pay reaches the listener only once
 * a year is chosen; cancel only forwards to the listener, which must dismiss the dialog itself.
 * Dismissing clears the shared listener, so each showing needs it set again.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brarerix.api_base.utils.DensityUtils;
import com.obtebex.purchasestore.R;

public class PayYearDialogUtils {
    /**
     * Button ids in year order, so index i holds the button for year i + 1.
     */
    private int[] arrId = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5};
    private TextView tv1, tv2, tv3, tv4, tv5;
    private TextView tvCancel, tvPay, tvContent, tvPhone,tvTextHeader;


    private LinearLayout llContent;
    private ImageView ivIcon;
    private View view_custom;
    private Context mContext;
    /**
     * The chosen term in years; 0 means nothing is picked yet, and the pay button rejects that.
     */
    private int mYear=0;
    private String vipType;

    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    /**
     * Nothing in this class assigns it, so cancel always reports false.
     */
    private static boolean isCheck;

    private volatile static PayYearDialogUtils alertDialogUtils;

    /**
     * Returns a new instance on every call, so per-dialog state such as mYear starts at 0 for each
     * dialog.
     */
    public static PayYearDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (PayYearDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new PayYearDialogUtils();
                }
            }
        }
        return new PayYearDialogUtils();
    }
    /**
     * 显示对话框
     */
    public void showConfirmDialog(Context mContext,String vipType, boolean isUpgrade, String remainingDays, String convertDays, boolean showSuccessTip) {
        // Context and views are stored in fields because setSelectBag needs them later; that makes
        // this method a precondition for setSelectBag.
        this.mContext = mContext;
        this.vipType = vipType;

        view_custom = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_pay_year, null, false);
        builder = new AlertDialog.Builder(mContext);
        builder.setView(view_custom);
        alert = builder.create();
        // Clearing the shared listener on dismiss stops a later dialog from calling a handler set
        // for this one.
        alert.setOnDismissListener(d -> mOnDialogButtonClickListener = null);
        // A BitmapDrawable with no bitmap draws nothing, so only the layout's own shapes show.
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        alert.getWindow().setDimAmount(0.6f);
        alert.show();
        alert.setCancelable(false);

        tv1 = view_custom.findViewById(R.id.btn_1);
        tv2 = view_custom.findViewById(R.id.btn_2);
        tv3 = view_custom.findViewById(R.id.btn_3);
        tv4 = view_custom.findViewById(R.id.btn_4);
        tv5 = view_custom.findViewById(R.id.btn_5);
        tvCancel = view_custom.findViewById(R.id.cancel_btn);
        tvPay = view_custom.findViewById(R.id.pay_btn);
        llContent = view_custom.findViewById(R.id.ll_content);
        ivIcon = view_custom.findViewById(R.id.iv_icon);
        tvContent = view_custom.findViewById(R.id.tv_content);
        tvPhone = view_custom.findViewById(R.id.tv_phone);
        tvTextHeader = view_custom.findViewById(R.id.tv_text_header);
        // In upgrade mode the icon is hidden. If either day count is empty, the notice hides and
        // the pay label is the plain one. Otherwise both counts go into the conversion text, e.g.
        // "30" and "15" fill the two gaps. In purchase mode the icon and the success notice show
        // only when showSuccessTip is true.
        if (isUpgrade){
            tvTextHeader.setText("升级会员");
            llContent.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            if (TextUtils.isEmpty(remainingDays) || TextUtils.isEmpty(convertDays)){
                llContent.setVisibility(View.GONE);
                tvPay.setText("前往支付");
            }else {
                tvContent.setText("尊敬的会员您好，您的普通会员剩余"+remainingDays+"天，升级平台会员将会 折算为"+convertDays+"天平台会员");
                tvPay.setText("前往支付升级");
            }

        }else {
            tvTextHeader.setText("选择支付年限");
            tvPay.setText("前往支付");
            if (showSuccessTip){
                llContent.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.VISIBLE);
                tvContent.setText("提交成功，完成支付后即可享受平台会员权益!");
            }else {
                llContent.setVisibility(View.GONE);
            }
        }

        // Cancel does not dismiss by itself. With no listener the tap does nothing, and because
        // the dialog is not cancelable it stays open.
        tvCancel.setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onNegativeButtonClick(alert, isCheck);
            }
        });
        tvPay.setOnClickListener(v -> {
            // With no year tapped, mYear is 0, so a toast asks for a year and the listener is not
            // called.
            if (mYear<=0){
                ToastUtil.toastCenterMessage("请选择年限");
                return;
            }
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(alert,mYear);
            }
        });
        // Each year button sets mYear to its own year (btn_3 gives 3) and highlights itself.
        tv1.setOnClickListener(v -> {
            mYear=1;
            setSelectBag(R.id.btn_1,0);
        });
        tv2.setOnClickListener(v -> {
            mYear=2;
            setSelectBag(R.id.btn_2,1);
        });
        tv3.setOnClickListener(v -> {
            mYear=3;
            setSelectBag(R.id.btn_3,2);
        });
        tv4.setOnClickListener(v -> {
            mYear=4;
            setSelectBag(R.id.btn_4,3);
        });
        tv5.setOnClickListener(v -> {
            mYear=5;
            setSelectBag(R.id.btn_5,4);
        });

        // Fixed at 300 by 500 dp, converted to pixels for the device's density.
        alert.getWindow().setLayout(DensityUtils.dpToPx(mContext, 300), DensityUtils.dpToPx(mContext, 500));
    }


    /**
     * Goes through all five ids. The one equal to id gets the red outline and red text, and every
     * other gets the grey fill and default text color, so one button looks selected at a time. It
     * needs view_custom and mContext from showConfirmDialog.
     */
    public void setSelectBag(int id, int pos) {
        //选中状态
        for (int i = 0; i < arrId.length; i++) {
            if (id == arrId[i]) {//选中
                TextView tvView = view_custom.findViewById(id);
                tvView.setBackgroundResource(R.drawable.base_shape_bg_ec2e2e_stroke_48);
                tvView.setTextColor(mContext.getColor(R.color.macketColorEC2E2E));
            } else {//取消选中
                TextView tvView = view_custom.findViewById(arrId[i]);
                tvView.setBackgroundResource(R.drawable.base_shape_bg_f7f8fa_radius_48);
                tvView.setTextColor(mContext.getColor(R.color.text));
            }
        }
    }

    /**
     * Both callbacks receive the dialog so the caller can dismiss it; the positive one gets the
     * chosen year, 1 to 5.
     */
    public interface OnDialogButtonClickListener {
        void onNegativeButtonClick(AlertDialog dialog, boolean isChecked);
        void onPositiveButtonClick(AlertDialog dialog, int year);
    }

    /**
     * Static, so every instance shares the same listener. The last one set wins and is
     * cleared when the dialog is dismissed.
     */
    public static OnDialogButtonClickListener mOnDialogButtonClickListener;

    /**
     * Writes the shared static field, so the listener applies to whichever dialog is showing, not
     * only to this instance.
     */
    public void setMonDialogButtonClickListener(OnDialogButtonClickListener listener) {
        PayYearDialogUtils.mOnDialogButtonClickListener = listener;
    }
}
