/*
 * Binds search goods into the new-user header list using list_item_new_user_exclusive_header. Only
 * each item's master image is bound: it passes through HomePageUtil.autoFixImgUrl and is loaded
 * into the iv_logo1 Fresco view.
 */
package com.obtebex.purchasestore.homepage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class NewUserHRlvAdapter extends BaseQuickAdapter<SearchGoodResponseDTO , BaseViewHolder> {
    public NewUserHRlvAdapter() {
        super(R.layout.list_item_new_user_exclusive_header);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodResponseDTO item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_logo1);
        FrescoUtil.loadImage(simpleDraweeView, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
    }
}
