/*
 * Binds ReceiptManagerVO rows into one item layout whose sections are switched by the tab value
 * the list screen sets. Tab 0 shows the cl_goods_wait_send block with supplier, purchaser, amount
 * and purchased and sent counts, and hides the delivery badge. Tabs 1 and 2 show the
 * cl_goods_accept block with receiver, address, a quantity and a time, plus a badge for the
 * delivery type. convert reads tab on every bind, so setTab must be called before rows are
 * redrawn.
 */
package com.obtebex.purchasestore.home_menu.more.receipt_manager.list;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.more.receipt_manager.model.result.ReceiptManagerVO;

public class ReceiptManagerAdapter extends BaseQuickAdapter<ReceiptManagerVO, BaseViewHolder> {

    /**
     * Holds 0, 1 or 2 to match the screen's tabs; any other value takes the else branch, which
     * fills no quantity or time fields but still sets the badge.
     */
    private int tab = 0;

    public ReceiptManagerAdapter() {
        super(R.layout.app_item_receipt_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptManagerVO item) {
        // A null row is skipped, leaving whatever the recycled view last showed.
        if (item == null) {
            return;
        }
        if (tab == 0) {
            // setGone(id, true) hides a view, so this shows the wait-send block and hides both the
            // accept block and the badge.
            helper.setGone(R.id.cl_goods_wait_send, false)
                    .setGone(R.id.cl_goods_accept, true)
                    .setGone(R.id.tv_state, true);
            helper.setText(R.id.tv_supplier_name_value, item.getSupplierName())
                    .setText(R.id.tv_purchaser_name_value, item.getDutyName())
                    .setText(R.id.tv_total_money_value, "¥" + item.getAmount())
                    .setText(R.id.tv_purchaser_number_value, BaseUtils.getText("" + item.getTotal()))
                    .setText(R.id.tv_send_number_value, BaseUtils.getText("" + item.getSendTotal()))
                    .setText(R.id.tv_title, item.getOrderName());
        } else {
            // The reverse of tab 0: the wait-send block is hidden and the accept block and badge
            // are shown.
            helper.setGone(R.id.cl_goods_wait_send, true)
                    .setGone(R.id.cl_goods_accept, false)
                    .setGone(R.id.tv_state, false);
            if (tab == 1) {
                // Tab 1 labels the shared quantity and time views as shipped quantity and shipping
                // time, filled from sendTotal and createTime.
                helper.setText(R.id.tv_purchase_value, item.getReceiveName())
                        .setText(R.id.goods_number, "发货数量")
                        .setText(R.id.goods_number_value, BaseUtils.getText("" + item.getSendTotal()))
                        .setText(R.id.goods_time, "发货时间").setText(R.id.goods_time_value, item.getCreateTime())
                        .setText(R.id.goods_address_value, item.getReceiveAddr());
            } else if (tab == 2) {
                // Tab 2 reuses the same views for received quantity and receipt time, filled from
                // receiveTotal and receiveTime.
                helper.setText(R.id.tv_purchase_value, item.getReceiveName())
                        .setText(R.id.goods_number, "收货数量")
                        .setText(R.id.goods_number_value, BaseUtils.getText("" + item.getReceiveTotal()))
                        .setText(R.id.goods_time, "收货时间").setText(R.id.goods_time_value, item.getReceiveTime())
                        .setText(R.id.goods_address_value, item.getReceiveAddr());
            }
            //配送类型：0-物流配送；1-自主配送
            if (item.getPostWay() == 0) {
                helper.setText(R.id.tv_state, "物流配送").setTextColor(R.id.tv_state,
                                ContextCompat.getColor(getContext(), R.color.color165DFF))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
            } else if (item.getPostWay() == 1) {
                helper.setText(R.id.tv_state, "自主配送")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
            } else {
                helper.setGone(R.id.tv_state, true);
            }
        }
    }

    /**
     * Only stores the value; rows already on screen keep their old layout until they are bound
     * again.
     */
    public void setTab(int tab) {
        this.tab = tab;
    }
}
