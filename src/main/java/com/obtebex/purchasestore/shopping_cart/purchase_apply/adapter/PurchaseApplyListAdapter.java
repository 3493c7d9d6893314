/*
 * Binds purchase-apply records to list rows showing applicant, time, goods count and total, and
 * styles a status label from the record's numeric status. convert fills missing text with "--" or
 * "0.00" and hands the label to setStatus, which picks its text, background and text color. The
 * label is registered as a child click view, so the host can handle taps on it.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyRecord;

import java.text.DecimalFormat;

/**
 * 采购申请记录
 */
public class PurchaseApplyListAdapter extends BaseQuickAdapter<PurchaseApplyRecord, BaseViewHolder> {

    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public PurchaseApplyListAdapter() {
        super(R.layout.item_purchase_apply_list);
        addChildClickViewIds(R.id.tv_status);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseApplyRecord model) {
        holder.setText(R.id.tv_applicant, TextUtils.isEmpty(model.getCreateByName()) ? "--" : model.getCreateByName());
        holder.setText(R.id.tv_apply_time, TextUtils.isEmpty(model.getCreateTime()) ? "--" : model.getCreateTime());
        holder.setText(R.id.tv_goods_num, String.valueOf(model.getGoodsNum()));
        Double price = model.getTotalMoney();
        // A null total shows as ¥0.00, and 1234.5 shows as ¥1234.50, since the pattern has no
        // grouping separator.
        holder.setText(R.id.tv_total_money, "¥" + (price != null ? decimalFormat.format(price) : "0.00"));
        int purchaseStatus = model.getStatus();
        setStatus(holder.getView(R.id.tv_status), purchaseStatus);
    }

    /**
     * 根据status设置采购申请状态的文字、背景和颜色
     */
    private void setStatus(TextView tvState, int status) {
        String valueState;
        // These defaults serve codes 0 and 1, which only set the text; every other code overrides
        // both background and color.
        int stateBgRes = R.drawable.base_shape_bg_fff7e8_radius_2;
        int stateTvRes = R.color.color_F29100;
        switch (status) {
            case 0: // 0-待审批
                valueState = "待审批";
                break;
            case 1://1-待采购
                valueState = "待采购";
                break;
            case 2://2-已拒绝
                valueState = "已拒绝";
                stateBgRes = R.drawable.base_shape_bg_ffece8_radius_2;
                stateTvRes = R.color.colorFF4D4F;
                break;
            case 3://3-已采购
                valueState = "已采购";
                stateBgRes = R.drawable.base_shape_bg_d8f9db_radius_2;
                stateTvRes = R.color.color37A800;
                break;
            case 4://4-已删除
                valueState = "已删除";
                stateBgRes = R.drawable.base_shape_bg_f2f3f5_radius_2;
                stateTvRes = R.color.color666;
                break;
            // Any code outside 0 to 4 gets the same grey style as code 4.
            default:
                valueState = "未知状态";
                stateBgRes = R.drawable.base_shape_bg_f2f3f5_radius_2;
                stateTvRes = R.color.color666;
                break;
        }
        tvState.setText(valueState);
        tvState.setBackgroundResource(stateBgRes);
        // The color resource id is resolved to a color int first, since setTextColor takes a color
        // value, not a resource id.
        tvState.setTextColor(ContextCompat.getColor(getContext(), stateTvRes));
    }

}
