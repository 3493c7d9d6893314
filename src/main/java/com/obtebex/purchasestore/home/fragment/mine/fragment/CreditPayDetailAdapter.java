/*
 * Binds one credit order record to each list row, turning the numeric trade type and origin codes
 * into a signed amount and text labels.
 */
package com.obtebex.purchasestore.home.fragment.mine.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;

public class CreditPayDetailAdapter extends BaseQuickAdapter<BillDetailVO.CreditOrderInfoVOsBean.RecordsBean, BaseViewHolder> {

    public CreditPayDetailAdapter() {
        super(R.layout.app_item_credit_pay_detail_adapter);
    }


    @Override
    protected void convert(BaseViewHolder helper, BillDetailVO.CreditOrderInfoVOsBean.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getOrderName());
        helper.setText(R.id.tv_order_number, item.getOrderNo());
        // Trade type 0 is an order purchase and gets a minus sign; every other code, including
        // ones labelled "--" below, gets a plus, so a refund of amount A shows "+¥A".
        helper.setText(R.id.tv_order_money, (item.getTradeType() == 0 ? "-" : "+") + "¥" + item.getAmount());
        helper.setText(R.id.tv_purchase_name, item.getSupplierName());// 供应商
        // Origin codes 0 and 1 map to the two named sources; any other code shows "--".
        helper.setText(R.id.tv_order_source, item.getOrigin() == 0 ? "平台商城" : item.getOrigin() == 1 ? "星河购" : "--");
        String orderType = "--";
        if (item.getTradeType() == 0) {
            orderType = "订单消费";
        } else if (item.getTradeType() == 1) {
            orderType = "退款";
        }
        helper.setText(R.id.tv_order_type_value, orderType);// 订单类型
        helper.setText(R.id.tv_order_time_value, BaseUtils.getText(item.getCreateTime()));// 下单时间
    }
}
