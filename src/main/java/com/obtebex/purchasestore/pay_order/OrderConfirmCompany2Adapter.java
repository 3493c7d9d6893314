/*
 * Binds one row per ShoppingCartBean group, showing the supplier name with a nested list of that
 * group's cart lines. Each bind builds a fresh OrderConfirmGoods2Adapter and copies in the current
 * address-visibility flag. Clicks on the nested rows' remark, warehouse, address and goods-name
 * views go to the OnChildViewClickListener given at construction. Each call carries the clicked
 * cart line, the group's position in this adapter and the line's position in the nested list.
 */
package com.obtebex.purchasestore.pay_order;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;

public class OrderConfirmCompany2Adapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {
    /**
     * Applied to every nested goods adapter at bind time; it starts hidden.
     */
    private boolean showAddress = false;
    private OnChildViewClickListener onChildViewClickListener;

    public OrderConfirmCompany2Adapter(OnChildViewClickListener onChildViewClickListener) {
        super(R.layout.item_order_confirm_company);
        this.onChildViewClickListener = onChildViewClickListener;
    }

    public boolean isShowAddress() {
        return this.showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
        // A full rebind is needed because the nested adapters only receive the new flag when
        // convert runs again.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        helper.setText(R.id.tv_info_title, item.getMallSupAndCoopVO().getSupplierName());
        RecyclerView rvGoods = (RecyclerView) helper.findView(R.id.rv_goods);
        // Computed once per bind and captured by the click lambda below, so it is the group
        // position at the time this row was bound.
        int position = getItemPosition(item);
        BaseUtils.initRecyclerView(getContext(), rvGoods, 1);
        // A new nested adapter is made on every bind, so nested state lives only in the cart lines
        // themselves.
        OrderConfirmGoods2Adapter adapter = new OrderConfirmGoods2Adapter();
        rvGoods.setAdapter(adapter);
        adapter.setNewInstance(item.getCarts());
        // The nested adapter calls notifyDataSetChanged inside setShowAddress.
        adapter.setShowAddress(this.showAddress);
        adapter.notifyDataSetChanged();
        // The nested adapter registers these four view ids as child-click views, so only they
        // reach this handler.
        adapter.setOnItemChildClickListener((adapter1, view, position1) -> {
            if (view.getId() == R.id.tv_order_desc_info) {
                this.onChildViewClickListener.onRemarkClick(adapter.getData().get(position1), position, position1);
            } else if (view.getId() == R.id.tv_warehouse_name) {
                ShoppingCartBean.CartsDTO cartsDTO = adapter.getData().get(position1);
                if (cartsDTO != null) {
                    // Only open the picker when there is more than one warehouse to choose from
                    if (!CollectionUtil.isEmpty(cartsDTO.getWarehouseCandidates()) && cartsDTO.getWarehouseCandidates().size() > 1) {
                        this.onChildViewClickListener.onWarehouseClick(cartsDTO, position, position1);
                    }
                }
            } else if (view.getId() == R.id.tv_address_name) {
                this.onChildViewClickListener.onAddressClick(adapter.getData().get(position1), position, position1);
            } else if (view.getId() == R.id.tv_goods_name) {
                this.onChildViewClickListener.onGoodsNameClick(adapter.getData().get(position1), position, position1);
            }
        });
        // Tells RecyclerView not to reuse this holder, so each group row keeps its own nested
        // adapter.
        helper.setIsRecyclable(false);
    }

    /**
     * Callbacks receive the parent position first and the nested position second.
     */
    public interface OnChildViewClickListener {
        void onAddressClick(ShoppingCartBean.CartsDTO cartsDTO, int position, int childPosition);

        void onGoodsNameClick(ShoppingCartBean.CartsDTO cartsDTO, int position, int childPosition);

        void onRemarkClick(ShoppingCartBean.CartsDTO cartsDTO, int position, int childPosition);

        void onWarehouseClick(ShoppingCartBean.CartsDTO cartsDTO, int position, int childPosition);
    }
}
