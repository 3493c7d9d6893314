/*
 * Renders a mixed list of section-title rows and goods rows in a RecyclerView. Each
 * HomeSearchAdapterBean's item type picks the layout, 0 for a title row and 1 for a goods row, and
 * convert fills that row's views from the bean. Taps on the two registered child views, the
 * title's more area and the goods row, reach the owning screen through the adapter's child-click
 * listener.
 */
package com.obtebex.purchasestore.home.search;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.search.bean.HomeSearchAdapterBean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 首页商品搜索结果的 adapter
 */
public class HomeGoodsSearchAdapter extends BaseMultiItemQuickAdapter<HomeSearchAdapterBean, BaseViewHolder> {

    /**
     * The adapter starts with its own empty list until the screen hands it one. Only the view ids
     * registered with addChildClickViewIds are reported to the child-click listener.
     */
    public HomeGoodsSearchAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.activity_home_search_item_title);
        addItemType(1, R.layout.activity_home_search_item_goods);
        this.addChildClickViewIds(R.id.ll_item_more);
        this.addChildClickViewIds(R.id.ll_goods_item);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeSearchAdapterBean searchList) {
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                baseViewHolder.setText(R.id.tv_title,searchList.getItemTitleName());
                break;
            case 1:
                // Passes scale 2 and the ROUND_DOWN mode, which in BigDecimal truncates toward
                // zero instead of rounding half-up. The yen sign is then prefixed to the result.
                String price = "¥"+StringUtils.keepNo(searchList.getShowPrice(), 2, BigDecimal.ROUND_DOWN);
                FrescoUtil.loadImage((SimpleDraweeView) baseViewHolder.getView(R.id.iv_goods), searchList.getMasterUrl());
                baseViewHolder.setText(R.id.tv_name,searchList.getSpuName());
                baseViewHolder.setText(R.id.tv_price,price);
                baseViewHolder.setText(R.id.tv_brand,searchList.getBrandName());
                String saleNum = "";
                // A sale count that is null, empty or the literal text "null" is shown as 0, so
                // the label always has a number after 销量.
                if (!TextUtils.isEmpty(searchList.getSaleNum()) && !"null".equals(searchList.getSaleNum())){
                    saleNum = searchList.getSaleNum();
                }else{
                    saleNum = "0";
                }
                baseViewHolder.setText(R.id.tv_sale_num,"销量"+saleNum);
                break;
        }
    }
}
