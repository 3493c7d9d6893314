/*
 * Binds one evaluation row per item: the company logo, company name, evaluation time, star rating,
 * expandable evaluation text and the evaluation's images.
 */
package com.obtebex.purchasestore.mall.goods.detail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.BaseFileDetailView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsEvaluationListVO;
import com.obtebex.purchasestore.view.ExpandableTextView;

/**
 * @描述 商品评价
 **/
public class MallGoodsEvaluationAdapter extends BaseQuickAdapter<MallGoodsEvaluationListVO, BaseViewHolder> {

    public MallGoodsEvaluationAdapter() {
        super(R.layout.app_item_mall_goods_evaluation);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsEvaluationListVO item) {
        // 企业logo
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getLogo());
        // Name and time share one chained call because setText returns the holder.
        helper.setText(R.id.tv_company_name, BaseUtils.getText(item.getCompanyName()))
                // 评价时间
                .setText(R.id.tv_date, BaseUtils.getText(item.getCreateTime()));
        // 评价星级
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // The score arrives as a string. A null or empty score becomes 0 stars, and "4.5" parses
        // to 4.5f. Any other non-numeric text makes parseFloat throw NumberFormatException during
        // binding.
        float score = Float.parseFloat(TextUtils.isEmpty(item.getScore()) ? "0" : item.getScore());
        ratingBar.setStar(score);
        // 评价
        ExpandableTextView expandableTextView = helper.getView(R.id.tv_expand);
        expandableTextView.setText(BaseUtils.getText(item.getProposal()));
        // 评价图片
        BaseFileDetailView fileDetailView = helper.getView(R.id.file_detail_view);
        // The item's file list goes straight to the view, with no null or empty check here.
        fileDetailView.setImageList(item.getFileInfoVOList());
    }
}
