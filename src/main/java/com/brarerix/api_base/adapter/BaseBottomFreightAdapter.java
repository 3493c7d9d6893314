/*
 * Lists shopping-cart groups by supplier: each row shows the supplier name, its freight amount
 * after a ¥ sign, and a horizontal nested list of the group's cart item images.
 */
package com.brarerix.api_base.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;

public class BaseBottomFreightAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    public BaseBottomFreightAdapter() {
        super(R.layout.base_item_freight);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        TextView tcName = helper.getView(R.id.tv_name);
        TextView tvFreight = helper.getView(R.id.tv_freight_monety);
        RecyclerView popRecyclerView = helper.getView(R.id.recyclerview);

        tcName.setText(item.getMallSupAndCoopVO().getSupplierName());
        // The amount is turned into a string before being formatted by StringUtils.keepNo with the
        // arguments 2 and 4.
        tvFreight.setText("¥ "+ StringUtils.keepNo(item.getMallSupAndCoopVO().getFreightAmount()+"",2,4));

        BaseUtils.initRecyclerView(getContext(),popRecyclerView,RecyclerView.HORIZONTAL);


        // A new child adapter is created and given this group's carts on every bind, so a recycled
        // row shows only the current group's items.
        BaseBottomFreightChindAdapter baseBottomSelectedChridAdapter = new BaseBottomFreightChindAdapter();
        popRecyclerView.setAdapter(baseBottomSelectedChridAdapter);
        baseBottomSelectedChridAdapter.setNewInstance(item.getCarts());
        baseBottomSelectedChridAdapter.notifyDataSetChanged();


    }
}
