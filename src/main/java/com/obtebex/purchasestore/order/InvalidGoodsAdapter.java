/*
 * Binds each lapsed-goods entry to one row of the app_item_invalid_goods layout. The row shows the
 * master picture, loaded with Fresco from the address returned by BaseUtils.getHttps, and the
 * goods name.
 */
package com.obtebex.purchasestore.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;

public class InvalidGoodsAdapter extends BaseQuickAdapter<InvalidGoodsBean.ShopGoodsListBean, BaseViewHolder> {
    public InvalidGoodsAdapter() {
        // Passing the row layout to the base adapter lets BaseQuickAdapter inflate each row and
        // call convert for every item.
        super(R.layout.app_item_invalid_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvalidGoodsBean.ShopGoodsListBean item) {

        //加载商品图片
        SimpleDraweeView goodsImage = helper.getView(R.id.goods_image);
        FrescoUtil.loadImage(goodsImage, BaseUtils.getHttps(item.getMasterPicture()));

        //商品名称
        helper.setText(R.id.goods_name, item.getGoodsName());

    }
}
