/*
 * Renders one card per supplier on the order confirmation list, each holding a nested goods list
 * built from that supplier's cart entries. Taps on a goods name in a nested list are forwarded to
 * the listener given at construction, together with the supplier row's position and the goods
 * row's position.
 */
package com.obtebex.purchasestore.pay_order;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;

public class PurchaseConfirmCompany2Adapter extends BaseQuickAdapter<ShoppingCartBean,
        BaseViewHolder> {


    private OnChildViewClickListener onChildViewClickListener;


    public PurchaseConfirmCompany2Adapter(OnChildViewClickListener onChildViewClickListener) {
        super(R.layout.item_purchase_confirm_company);
        this.onChildViewClickListener = onChildViewClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        // getMallSupAndCoopVO() must be non-null for every item, because the supplier name is read
        // from it without a check.
        helper.setText(R.id.tv_info_title, item.getMallSupAndCoopVO().getSupplierName());
        RecyclerView recyclerView = helper.findView(R.id.rv_goods);
        // Read once at bind time and captured by the click lambda, so parentPosition is the row's
        // index when it was last bound.
        int itemPosition = getItemPosition(item);
        BaseUtils.initRecyclerView(getContext(), recyclerView, 1);
        // A fresh child adapter is created on every bind, so a nested list never holds another
        // supplier's goods.
        PurchaseConfirmGoods2Adapter adapter = new PurchaseConfirmGoods2Adapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(item.getCarts());
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ShoppingCartBean.CartsDTO dto = adapter.getData().get(position);
            onChildViewClickListener.onGoodsNameClick(dto, itemPosition, position);
        });
        // Marks the holder non-recyclable so each supplier card keeps its own nested RecyclerView
        // and adapter.
        helper.setIsRecyclable(false);
    }


    public interface OnChildViewClickListener {
        void onGoodsNameClick(ShoppingCartBean.CartsDTO item, int parentPosition, int childPosition);
    }
}
