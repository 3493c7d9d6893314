/*
 * Binds each order record to an item_apply_invoice_mine row. The row title joins a fixed text
 * prefix with the order id, and a nested RecyclerView inside the row lists that order's goods
 * through its own ApplyInvoiceOrderGoodsAdapter.
 */
package com.obtebex.purchasestore.mine.invoice;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.OrderBean;

public class ApplyInvoiceOrderAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    public ApplyInvoiceOrderAdapter(){
        super(R.layout.item_apply_invoice_mine);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderBean.RecordsDTO orderBean) {
        holder.setText(R.id.tv_info_title, "智采云订单"+orderBean.getOrderInfo().getId());
        RecyclerView rvGoods= holder.findView(R.id.rv_goods);
        BaseUtils.initRecyclerView(getContext(),rvGoods,1);
        // A new goods adapter is built on every bind, so no two order rows share one.
        ApplyInvoiceOrderGoodsAdapter adapter=new ApplyInvoiceOrderGoodsAdapter();
        rvGoods.setAdapter(adapter);

        adapter.setNewInstance(orderBean.getOrderGoodsList());
        adapter.notifyDataSetChanged();
        // Marking the holder not recyclable stops RecyclerView from reusing this row, and its
        // nested list, for another order.
        holder.setIsRecyclable(false);
    }
}
