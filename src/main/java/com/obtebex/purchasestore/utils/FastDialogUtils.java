/*
 * Shows a bottom-anchored, dimmed, non-cancelable menu of procurement entries. Each entry's tap is
 * routed to a matching method of one shared static listener. The dialog and section views live in
 * static fields filled by showConfirmDialog, and instance setters then hide or show sections by
 * permission and stored version. The setters only affect the views from the most recent
 * showConfirmDialog, so they must run after it; setfreeVersion reads the fields without a null
 * check.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.R;

public class FastDialogUtils {

    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    public static OnDialogButtonClickListener mOnDialogButtonClickListener; //返回参数

    private static volatile FastDialogUtils alertDialogUtils = null;

    private static View view_custom;
    private static ConstraintLayout clInquiry;//询价
    private static ConstraintLayout clBid;//招标管理
    private static ConstraintLayout clProtocol;//协议采购
    private static ConstraintLayout clNegotiation;//磋商采购
    private static ConstraintLayout clSoleSource;//独家采购


    public static FastDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (FastDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new FastDialogUtils();
                }
            }
        }

        // Returns a new object on each call. The instance holds no state of its own, so every
        // instance's setters reach the same static views.
        return new FastDialogUtils();
    }

    public static void showConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        alert = builder.create();
        Window window = alert.getWindow();
        // A transparent background lets the custom layout's own shape show, and the 0.8 dim amount
        // heavily darkens the screen behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去掉dialog的默认背景
        window.setDimAmount(0.8f);//背景遮罩
        window.setGravity(Gravity.BOTTOM);//从底部弹出
        // The window is shown first and the inflated layout is installed later with
        // setContentView, so the views found below are the ones displayed.
        alert.show();
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_fast, null, false);

        alert.setCancelable(false);//空白处不能取消

        clInquiry = view_custom.findViewById(R.id.cl_inquiry);
        clBid = view_custom.findViewById(R.id.cl_bid);
        clProtocol = view_custom.findViewById(R.id.cl_protocol);
        clNegotiation = view_custom.findViewById(R.id.cl_negotiation);
        clSoleSource = view_custom.findViewById(R.id.cl_sole_source);


        // The sole-source section reports through onConsultButtonClick; the listener has no method
        // named for sole source.
        view_custom.findViewById(R.id.cl_sole_source).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                // Reads the static alert when tapped, so the callback gets whichever dialog
                // showConfirmDialog created last, not necessarily this one.
                mOnDialogButtonClickListener.onConsultButtonClick(alert);
            }
        });
        view_custom.findViewById(R.id.cl_inquiry).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onInquiryButtonClick(alert);
            }
        });
        view_custom.findViewById(R.id.cl_bid).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onBidButtonClick(alert);
            }
        });

        // The mall entry has no field, so none of the visibility setters can hide it.
        view_custom.findViewById(R.id.cl_mall).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onMallButtonClick(alert);
            }
        });

        view_custom.findViewById(R.id.cl_protocol).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onProtocolButtonClick(alert);
            }
        });

        view_custom.findViewById(R.id.cl_negotiation).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onNegotiationButtonClick(alert);
            }
        });

        view_custom.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onCloseButtonClick(alert);
            }
        });


        alert.getWindow().setContentView(view_custom);

    }

    /**
     * 设置是否显示询价和招标
     */
    public void setPermissionSwitch(boolean isCenter) {
        // Skipped before showConfirmDialog. True shows inquiry and bid; false hides both as GONE,
        // so they take no layout space.
        if (clInquiry != null && clBid != null) {
            if (isCenter) {//显示
                clInquiry.setVisibility(View.VISIBLE);
                clBid.setVisibility(View.VISIBLE);
            } else {//不显示
                clInquiry.setVisibility(View.GONE);
                clBid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 免费版隐藏询价、招标、协议采购、磋商采购和独家采购
     */
    public void setfreeVersion() {
        // A missing key reads as 0, so an unset version counts as free and hides all five
        // sections. Any other value leaves visibility as it was.
        int version = (int) MMKVUtils.getData("solution_version", 0);
        if (version == 0) {
            clInquiry.setVisibility(View.GONE);
            clBid.setVisibility(View.GONE);
            clProtocol.setVisibility(View.GONE);
            clNegotiation.setVisibility(View.GONE);
            clSoleSource.setVisibility(View.GONE);
        }
    }

    /**
     * 设置版本
     */
    public void setMinVersion(int version) {
        // Guards on clBid only, since all section fields are assigned together. Version 3 hides
        // protocol and negotiation, and every other value shows them, which re-shows sections
        // setfreeVersion hid if it runs after it.
        if (clBid != null) {
            if (version == 3) {//不显示
                clProtocol.setVisibility(View.GONE);
                clNegotiation.setVisibility(View.GONE);
            } else {//显示
                clProtocol.setVisibility(View.VISIBLE);
                clNegotiation.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Static, so setting it replaces the callbacks for dialogs already shown as well.
     */
    public void setMonDialogButtonClickListener(OnDialogButtonClickListener monDialogButtonClickListener) {
        mOnDialogButtonClickListener = monDialogButtonClickListener;
    }

    public interface OnDialogButtonClickListener {

        void onConsultButtonClick(AlertDialog alert);

        void onInquiryButtonClick(AlertDialog alert);

        void onBidButtonClick(AlertDialog alert);

        void onMallButtonClick(AlertDialog alert);

        void onProtocolButtonClick(AlertDialog alert);

        void onNegotiationButtonClick(AlertDialog alert);

        void onCloseButtonClick(AlertDialog alert);

    }

}
