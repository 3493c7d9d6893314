/*
 * Renders each order in an invoice detail as a row titled with its order id. Each row holds a
 * nested vertical list of that order's goods, filled by a fresh InvoiceDetailOrderGoodsAdapter.
 */
package com.obtebex.purchasestore.invoice;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.OrderBean;

public class InvoiceDetailOrderAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    public InvoiceDetailOrderAdapter() {
        super(R.layout.item_invoice_detail_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RecordsDTO item) {
        helper.setText(R.id.tv_info_title, "示例商城订单" + item.getOrderInfo().getId());
        RecyclerView rvInfo = helper.findView(R.id.rv_goods);
        BaseUtils.initRecyclerView(getContext(), rvInfo, 1);
        InvoiceDetailOrderGoodsAdapter infoAdapter = new InvoiceDetailOrderGoodsAdapter();
        rvInfo.setAdapter(infoAdapter);
        infoAdapter.setNewInstance(item.getOrderGoodsList());
        infoAdapter.notifyDataSetChanged();
        // Keeps this holder out of the recycler pool, so each order row keeps the nested goods
        // list and adapter it built in this bind.
        helper.setIsRecyclable(false);

    }


}
