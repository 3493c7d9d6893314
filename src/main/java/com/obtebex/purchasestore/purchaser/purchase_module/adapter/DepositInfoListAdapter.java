/*
 * Shows deposit payment records through BaseQuickAdapter, using a single row layout. Each row has
 * a coloured status label, the paying company, the amount and the payment time. The status code
 * picks the label through getStatusText and the colour through getStatusColor. Only status 1 (待确认)
 * shows a confirm button, and its clicks go to an optional OnConfirmClickListener together with
 * the row's current adapter position.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.DepositInfoBean;

import java.text.DecimalFormat;

/**
 * 保证金信息列表适配器
 */
public class DepositInfoListAdapter extends BaseQuickAdapter<DepositInfoBean, BaseViewHolder> {

    /**
     * Always formats exactly two decimals. For example, 1234.5 becomes "1234.50". It is static, so
     * one instance serves every adapter and row.
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    private OnConfirmClickListener mOnConfirmClickListener;

    public interface OnConfirmClickListener {
        void onConfirmClick(DepositInfoBean item, int position);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mOnConfirmClickListener = listener;
    }

    public DepositInfoListAdapter() {
        super(R.layout.app_item_deposit_info);
    }

    /**
     * Called on every bind. A null item leaves the recycled row showing its previous contents.
     */
    @Override
    protected void convert(BaseViewHolder helper, DepositInfoBean item) {
        if (item == null) {
            return;
        }

        // 状态
        TextView tvStatus = helper.getView(R.id.tv_status);
        String statusText = getStatusText(item.getStatus());
        int statusColorRes = getStatusColor(item.getStatus());
        tvStatus.setText(statusText);
        // getStatusColor returns a resource id, which is resolved to a colour value here.
        tvStatus.setTextColor(ContextCompat.getColor(getContext(), statusColorRes));

        // 缴纳单位名称
        helper.setText(R.id.tv_company_name,
                TextUtils.isEmpty(item.getPayCompanyName()) ? "--" : item.getPayCompanyName());

        // 保证金金额
        TextView tvAmount = helper.getView(R.id.tv_amount);
        // A null amount shows "0.00元", which looks the same as a zero amount.
        if (item.getAmount() != null) {
            tvAmount.setText(PRICE_FORMAT.format(item.getAmount()) + "元");
        } else {
            tvAmount.setText("0.00元");
        }

        // 缴纳时间
        helper.setText(R.id.tv_pay_time,
                TextUtils.isEmpty(item.getPayTime()) ? "--" : item.getPayTime());

        // 操作按钮：待确认状态显示"确认"按钮
        TextView btnConfirm = helper.getView(R.id.btn_confirm);
        // Every other status hides the button, because recycled rows may still show it. The click
        // handler is reattached on each bind and reads getAdapterPosition at click time, so it
        // reports where the row is now rather than where it was bound.
        if (item.getStatus() != null && item.getStatus() == 1) {
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setOnClickListener(v -> {
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick(item, helper.getAdapterPosition());
                }
            });
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * 获取状态文本
     */
    private String getStatusText(Integer status) {
        if (status == null) {
            return "--";
        }
        switch (status) {
            case 0:
                return "待支付";
            case 1:
                return "待确认";
            case 2:
                return "已支付";
            case 3:
                return "待退款";
            case 4:
                return "退款待确认";
            case 5:
                return "已退款";
            default:
                return "--";
        }
    }

    /**
     * 获取状态颜色
     */
    private int getStatusColor(Integer status) {
        if (status == null) {
            return R.color.color4E5969;
        }
        switch (status) {
            case 0:
            case 1:
                return R.color.colorFF9900;  // 橙色
            case 2:
            case 5:
                return R.color.color52C41A;  // 绿色
            case 3:
            case 4:
                return R.color.colorFF9900;  // 退款待确认/待退款，橙色
            default:
                return R.color.color4E5969;
        }
    }
}
