/*
 * Binds each cart item of a supplier group to one product image loaded with Fresco from its SKU
 * path; the freight adapter uses it for its nested horizontal lists.
 */
package com.brarerix.api_base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseBottomFreightChindAdapter extends BaseQuickAdapter<ShoppingCartBean.CartsDTO, BaseViewHolder> {

    public BaseBottomFreightChindAdapter() {
        super(R.layout.base_item_freight_chind);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.CartsDTO item) {
        SimpleDraweeView ivGoods = helper.getView(R.id.iv_goods);
        FrescoUtil.loadImage(ivGoods, item.getSku().getAbsolutePath());

    }
}
