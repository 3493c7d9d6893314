/*
 * Binds each good into a grid or list row showing its name, a list price, a struck-through
 * underline price, its sales count, a payment-terms label and the main image. The prices come from
 * ConvertDataUtil, and the flag icon is chosen by the good type.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class HomeBottomGoodListAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

  public HomeBottomGoodListAdapter() {
    super(R.layout.list_item_home_bottom_good);
  }

  @Override
  protected void convert(BaseViewHolder helper, final SearchGoodResponseDTO item) {
    SimpleDraweeView iv_logo = helper.getView(R.id.iv_logo);
    TextView tvMinPrice = helper.getView(R.id.tv_min_price);
    TextView tvMarketPrice = helper.getView(R.id.tv_mart_price);
    TextView tvGoodFlag = helper.getView(R.id.tv_good_flag);
    // The visibility comes from the inflated row, and when the flag view is visible the name is
    // padded with leading spaces so the flag does not cover its first characters.
    if (tvGoodFlag.getVisibility() == View.VISIBLE){
      helper.setText(R.id.tv_name, "          " + item.getSpuName());
    } else {
      helper.setText(R.id.tv_name, item.getSpuName());
    }
    StringUtils.setGoodsPrice(tvMinPrice, ConvertDataUtil.processPriceString(ConvertDataUtil.getRealListPrice(item)));
    helper.setText(R.id.tv_mart_price, "￥" + ConvertDataUtil.processPriceString(ConvertDataUtil.getUnderLinePrice(item)));

    tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    // setFlags replaces all paint flags, so after this call anti-aliasing and strike-through are
    // the ones set.
    tvMarketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    // The underline price is shown only for activity goods that have a non-empty market price.
    helper.setVisible(R.id.tv_mart_price, item.isActivityGood() && !TextUtils.isEmpty(item.getMarketPrice()));
    // An empty sales count, or the literal text "null", is shown as "0", so the row reads "销量0".
    helper.setText(R.id.tv_sale_num, "销量" + (TextUtils.isEmpty(item.getSaleNum()) || "null".equals(item.getSaleNum()) ? "0" : item.getSaleNum()));
    // Only the value "1" gives "账期支付"; any other value, null included, gives "仅现结".
    helper.setText(R.id.tv_flag, ("1".equals(item.getUseCreditPeriod()) ? "账期支付" : "仅现结"));

    if (!TextUtils.isEmpty(item.getMasterUrl())) {
      FrescoUtil.loadImage(iv_logo, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
    } else {
      iv_logo.setImageResource(R.mipmap.app_goods_default_icon);
    }

    // Activity goods take precedence, so a good that is both activity and promotion shows the
    // discount icon.
    if (item.isActivityGood()){

      helper.setVisible(R.id.iv_good_flag,true);
      helper.setImageResource(R.id.iv_good_flag, R.mipmap.ic_good_discount);
    }else if (item.isSalesPromotionGood()){

      helper.setVisible(R.id.iv_good_flag,true);
      helper.setImageResource(R.id.iv_good_flag, R.mipmap.ic_good_sales_promotion);
    }else {
      helper.setVisible(R.id.iv_good_flag,false);
    }
  }
}
