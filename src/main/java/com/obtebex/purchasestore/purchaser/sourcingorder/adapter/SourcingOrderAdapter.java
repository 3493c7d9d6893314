/*
 * Binds sourcing order rows: title, supplier, amount and delivery time, with "--" for missing
 * text, plus a status badge. Three parallel switches map the status code to a label, a text colour
 * and a background. A status added to one switch needs matching cases in the other two for its
 * badge to look consistent. Unknown codes show the raw code with the default colour and
 * background.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.sourcingorder.bean.SourcingOrderBean;

import java.text.DecimalFormat;

/**
 * 采源订单列表适配器
 */
public class SourcingOrderAdapter extends BaseQuickAdapter<SourcingOrderBean, BaseViewHolder> {

    /**
     * One formatter is shared by all rows. The pattern 0.00 always gives two decimals and has no
     * grouping separator, so 1234.5 prints as 1234.50.
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    public SourcingOrderAdapter() {
        super(R.layout.app_item_sourcing_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourcingOrderBean item) {
        // 订单标题
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "--" : item.getTitle());

        // 状态标签
        TextView tvStatus = helper.getView(R.id.tv_status);
        String status = item.getStatus();
        // An empty status hides the badge. Because rows are recycled, the other branch must set
        // the badge back to VISIBLE.
        if (!TextUtils.isEmpty(status)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(getStatusText(status));
            // The colour helper returns a resource id, which is resolved to a colour value against
            // the adapter's context before it is applied.
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), getStatusTextColor(status)));
            tvStatus.setBackgroundResource(getStatusBackgroundResource(status));
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // 供应商名称
        helper.setText(R.id.tv_supplier_name, 
                TextUtils.isEmpty(item.getSupplierName()) ? "--" : item.getSupplierName());

        // 订单金额
        if (item.getAmount() != null) {
            helper.setText(R.id.tv_amount, "¥" + PRICE_FORMAT.format(item.getAmount()));
        } else {
            // A null amount shows ¥0.00 rather than the dash used for other missing fields, so
            // missing and zero amounts look the same.
            helper.setText(R.id.tv_amount, "¥0.00");
        }

        // 交货时间
        helper.setText(R.id.tv_deliver_time, 
                TextUtils.isEmpty(item.getDeliverDateTime()) ? "--" : item.getDeliverDateTime());
    }

    /**
     * 获取状态文本
     */
    private String getStatusText(String status) {
        // This is only called with a non-empty status, because a switch on a null String throws a
        // NullPointerException. Unknown codes are returned unchanged, so a new server status still
        // appears as its raw code.
        switch (status) {
            case "APPROVING":
                return "待审批";
            case "APPROVE_REJECT":
                return "审批拒绝";
            case "REVOKED":
                return "审批已撤销";
            case "PASS_APPROVING":
                return "已审批";
            case "WAIT_COMMIT":
                return "待提交";
            case "REVOKED_ORDER":
                return "订单已取消";
            case "WAIT_CONFIRMATION":
                return "待接单";
            case "REJECTED":
                return "已拒绝接单";
            case "CONFIRMED":
                return "已接单";
            case "PAYING":
                return "未支付";
            case "WAIT_RECEIVE":
                return "待收货";
            case "WAIT_RECEIVE_PART":
                return "待收货-部分发货";
            case "RECEIVED":
                return "已收货";
            case "COMPLETED":
                return "已完成";
            default:
                return status;
        }
    }

    /**
     * 获取状态文本颜色
     */
    private int getStatusTextColor(String status) {
        // An empty status gets the same default colour as an unknown code, so null never reaches
        // the switch.
        if (TextUtils.isEmpty(status)) {
            return R.color.color165DFF;
        }
        // Statuses fall into groups. Approving, confirmed, paying, waiting for confirmation and
        // both waiting-to-receive states share one colour. The two rejections share a second, and
        // passed, received and completed share a third. The two revocations use the text colour,
        // and anything else uses the default.
        switch (status) {
            case "APPROVING":
            case "CONFIRMED":
            case "PAYING":
            case "WAIT_RECEIVE":
            case "WAIT_RECEIVE_PART":
            case "WAIT_CONFIRMATION":
                return R.color.colorFF9900;
            case "APPROVE_REJECT":
            case "REJECTED":
                return R.color.colorFF4D4F;
            case "PASS_APPROVING":
            case "RECEIVED":
            case "COMPLETED":
                return R.color.color52C41A;
            case "REVOKED":
            case "REVOKED_ORDER":
                return R.color.text;
            default:
                return R.color.color165DFF;
        }
    }

    /**
     * 获取状态背景资源
     */
    private int getStatusBackgroundResource(String status) {
        if (TextUtils.isEmpty(status)) {
            return R.drawable.base_shape_bg_e8f3ff_radius_2;
        }
        // The groups here match those in getStatusTextColor, so each background pairs with its
        // text colour. The two switches must be kept in step.
        switch (status) {
            case "APPROVING":
            case "CONFIRMED":
            case "PAYING":
            case "WAIT_RECEIVE":
            case "WAIT_RECEIVE_PART":
            case "WAIT_CONFIRMATION":
                return R.drawable.base_shape_bg_fff7e8_radius_2;
            case "APPROVE_REJECT":
            case "REJECTED":
                return R.drawable.base_shape_bg_ffece8_radius_2;
            case "PASS_APPROVING":
            case "RECEIVED":
            case "COMPLETED":
                return R.drawable.base_shape_bg_e8ffea_radius_2;
            case "REVOKED":
            case "REVOKED_ORDER":
                return R.drawable.base_shape_bg_f2f3f5_radius_2;
            default:
                return R.drawable.base_shape_bg_e8f3ff_radius_2;
        }
    }
}
