/*
 * Binds one row per ConfirmOrderBean, showing the supplier name with a nested
 * OrderConfirmGoodsAdapter holding its shop order goods. The address-visibility flag set here is
 * pushed into each nested adapter whenever a row binds. Clicks on a nested row's remark, address
 * or goods-name view are passed to the OnChildViewClickListener given at construction, together
 * with the row's position here and the item's position in the nested list.
 */
package com.obtebex.purchasestore.pay_order;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;

public class OrderConfirmCompanyAdapter extends BaseQuickAdapter<ConfirmOrderBean, BaseViewHolder> {
    /**
     * Starts hidden and reaches the nested adapters only when rows are bound again.
     */
    private boolean showAddress = false;
    private OnChildViewClickListener onChildViewClickListener;

    public OrderConfirmCompanyAdapter(OnChildViewClickListener onChildViewClickListener) {
        super(R.layout.item_order_confirm_company);
        this.onChildViewClickListener = onChildViewClickListener;
    }

    public boolean isShowAddress() {
        return this.showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
        // Rebinds all rows so each nested adapter is given the new flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean item) {
        helper.setText(R.id.tv_info_title, item.getMallSupAndCoopVO().getSupplierName());
        RecyclerView rvGoods = (RecyclerView) helper.findView(R.id.rv_goods);
        // Captured by the click lambda, so callbacks report the position this row had when it was
        // bound.
        int position = getItemPosition(item);
        BaseUtils.initRecyclerView(getContext(), rvGoods, 1);
        // A fresh nested adapter is created on every bind of the row.
        OrderConfirmGoodsAdapter adapter = new OrderConfirmGoodsAdapter();
        rvGoods.setAdapter(adapter);
        adapter.setNewInstance(item.getShopOrderGoodsList());
        adapter.setShowAddress(this.showAddress);
        adapter.notifyDataSetChanged();
        // Only the three views registered by OrderConfirmGoodsAdapter can trigger this handler.
        adapter.setOnItemChildClickListener((adapter1, view, position1) -> {
            if (view.getId() == R.id.tv_order_desc_info) {
                this.onChildViewClickListener.onRemarkClick(adapter.getData().get(position1), position, position1);
            } else if (view.getId() == R.id.tv_address_name) {
                this.onChildViewClickListener.onAddressClick(adapter.getData().get(position1), position, position1);
            } else if (view.getId() == R.id.tv_goods_name) {
                this.onChildViewClickListener.onGoodsNameClick(adapter.getData().get(position1), position, position1);
            }
        });
        // Keeps RecyclerView from recycling the holder and its nested list.
        helper.setIsRecyclable(false);
    }

    public interface OnChildViewClickListener {
        void onAddressClick(ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO, int position, int childPosition);

        void onGoodsNameClick(ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO, int position, int childPosition);

        void onRemarkClick(ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO, int position, int childPosition);
    }
}
