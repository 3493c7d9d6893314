/*
 * Binds each SKU in the specification list to a chip showing its image and a text label, with
 * colours and background chosen by the skuStatus flag. GoodsSpecificationDialog writes those flags
 * before handing over the list and calls notifyDataSetChanged after changing them, so every rebind
 * reflects the current selection.
 */
package com.obtebex.purchasestore.goods;

import android.os.Build;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;

import java.util.stream.Collectors;

public class GoodsSpecificationRlvAdapter extends BaseQuickAdapter<GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO, BaseViewHolder> {

    public GoodsSpecificationRlvAdapter() {
        // Each item inflates a layout with a container, an image and a label whose ids are looked
        // up in convert.
        super(R.layout.app_goods_specification_rlv_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO data) {
        LinearLayout layout = holder.getView(R.id.layout);
        SimpleDraweeView image = holder.getView(R.id.image);
        TextView text = holder.getView(R.id.text);
        FrescoUtil.loadImage(image, BaseUtils.getHttps(data.getAbsolutePath()));
        // With no model text, the label is built from the SKU's norm values joined with single
        // spaces.
        if (TextUtils.isEmpty(data.getModel())) {
            // The stream API needs API level 24 (N); older devices show a fixed label instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String reduce = data.getGoodNorms().stream().map(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO.GoodNormsDTO::getNormValue).collect(Collectors.joining(" "));
                text.setText(reduce);
            } else {
                text.setText("默认");
            }
        } else
            text.setText(data.getModel().replaceAll("&nbsp;", "　"));

        // Any status other than SELECTED and NOT_SELECTED gets grey text with the unselected
        // background.
        if (data.getSkuStatus() == GoodsSpecificationDialog.SELECTED) {
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            layout.setBackgroundResource(R.drawable.base_shape_bg_stroke_accent_radius_4);
        } else if (data.getSkuStatus() == GoodsSpecificationDialog.NOT_SELECTED) {
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            layout.setBackgroundResource(R.drawable.base_shape_bg_e5e6e8_radius_4);
        } else {
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            layout.setBackgroundResource(R.drawable.base_shape_bg_e5e6e8_radius_4);
        }
    }
}
