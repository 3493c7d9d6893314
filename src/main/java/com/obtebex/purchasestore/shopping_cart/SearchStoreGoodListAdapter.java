/*
 * Fills one search-result card per goods item with its rating, delivery-time badge, sales count,
 * supplier, payment tag, price lines and cover image. The price shown and its label are decided in
 * stages inside convert. First the mall-type branch sets the payment tag. Next, when subsidy
 * display is off, the no-tax price goes into the minimum-price view. Finally the shop-zone ids
 * choose the label and the split price shown in the front and after views. Because rows are
 * recycled, several views are explicitly reset on each bind, so the previous item's badge, image
 * or struck-through price does not carry over.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class SearchStoreGoodListAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {


    /**
     * When true, mall types other than "3" show the subsidized price labelled as an exclusive
     * price, with the platform price struck through beside it. When false, the no-tax price is
     * shown and that struck-through line is hidden.
     */
    private boolean isSubsidyPrice=false;
    public SearchStoreGoodListAdapter() {
        super(R.layout.list_item_search_store_good_card);
    }
    /**
     * Converts dp to whole pixels, rounding to the nearest value. At density 1.5, 5 dp gives 7.5 +
     * 0.5 = 8.0, so 8 px.
     */
    public static int dp2px(Context context,float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private boolean profit;
    public void setProfit(boolean profit){
        this.profit = profit;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchGoodResponseDTO item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo1);
        TextView tvMinPrice = helper.getView(R.id.tv_min_price1);
        TextView martPrice = helper.getView(R.id.tv_mart_price1);
        TextView originalPrice = helper.getView(R.id.tv_original_price);
        TextView tvName = helper.getView(R.id.tv_name1);
        TextView priceFront = helper.getView(R.id.price_front);
        TextView priceAfter = helper.getView(R.id.price_after);
        ImageView mIvHuoDong = helper.getView(R.id.iv_huodong);
        ImageView mIvQiJian = helper.getView(R.id.iv_qijian);
        //好评率

        helper.setText(R.id.tv_praise_num1, TextUtils.isEmpty(item.getFavorableRate()) ? "" : item.getFavorableRate() + "%" + "好评");

        // Hidden first so a recycled row does not keep the previous item's badge. Time types "1",
        // "2" and "3" each show their own badge, and any other value leaves it hidden.
        helper.setGone(R.id.iv_send_hours1, true);
        if (!TextUtils.isEmpty(item.getTimeType())) {
            if ("1".equals(item.getTimeType())) {
                helper.setGone(R.id.iv_send_hours1, false);
                helper.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_send_12h);
            } else if ("2".equals(item.getTimeType())) {
                helper.setGone(R.id.iv_send_hours1, false);
                helper.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_send_24h);
            } else if ("3".equals(item.getTimeType())) {
                helper.setGone(R.id.iv_send_hours1, false);
                helper.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_send_72h);
            }
        }
        String loginWay = MMKVUtils.getData("login_way", "1");
        martPrice.setVisibility(View.VISIBLE);
        // A sale count that is null, empty or the literal text "null" is shown as 0, so the label
        // always contains a number.
        helper.setText(R.id.tv_sale_num1, "销量" + (!TextUtils.isEmpty(item.getSaleNum()) && !"null".equals(item.getSaleNum()) ? item.getSaleNum() : "0") + "件");
        helper.setText(R.id.tv_supplier_name1, item.getSupplierName());

        // Mall type "2" and the default branch share the subsidy display but set different payment
        // tags. Type "3" gets the same tag that the default branch uses when credit period is not
        // "1".
        if ("2".equals(item.getMallType())) {
            if(isSubsidyPrice){
                tvMinPrice.setText(BaseUtils.getText(item.getSubsidizedPrice()));
                martPrice.setText("专享价");
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText("市场价" + "¥"+item.getPlatformPrice()  );
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.getPaint().setAntiAlias(true);
            }
            helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xx_tag);
        } else if ("3".equals(item.getMallType())) {
            helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xj_tag);
        } else {
            if(isSubsidyPrice){
                tvMinPrice.setText(BaseUtils.getText(item.getSubsidizedPrice()));
                martPrice.setText("专享价");
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText("市场价" + "¥"+item.getPlatformPrice()  );
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.getPaint().setAntiAlias(true);
            }
            // 使用账期：1 可用
            if ("1".equals(item.getUseCreditPeriod())) {
                helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_zq_tag);
            } else {
                helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xj_tag);
            }
        }
        // With subsidy display off, the minimum-price view gets the processed no-tax price and the
        // struck-through line is hidden. This happens on every bind, so a recycled card cannot
        // keep a value from an earlier item.
        if(!isSubsidyPrice){
            StringUtils.setGoodsPrice(tvMinPrice, ConvertDataUtil.processPriceString(ConvertDataUtil.getNotaxPrice(item)));
            originalPrice.setVisibility(View.GONE);
        }
        // With no master url the image is not loaded, and the view is cleared.
        if (null != item && null != item.getMasterUrl() && !TextUtils.isEmpty(item.getMasterUrl())) {
            // The URL first passes through autoFixImgUrl, and the image corners are rounded with a
            // 12-pixel radius.
            Glide.with(helper.itemView.getContext())
                    .load(HomePageUtil.autoFixImgUrl(item.getMasterUrl()))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                    .into(ivLogo);
        } else {
            // Clearing the Glide request as well as the drawable stops a load started for a
            // previous item from finishing into this recycled view.
            Glide.with(helper.itemView.getContext()).clear(ivLogo);
            ivLogo.setImageDrawable(null);
        }

        // Zone ids are scanned in order. "100", or any of "102", "103", "106" and "107", ends the
        // scan with its own label and price. Any other id writes the no-tax layout and the scan
        // continues, so a later match still overrides it. For ids ["5", "102"], the first pass
        // writes the no-tax price and the second replaces it with the platform price and stops.
        if(!BaseUtils.isEmptyList(item.getShopZoneIds())){
            for (int i = 0; i < item.getShopZoneIds().size(); i++) {
                if (item.getShopZoneIds().get(i).equals("100")) {
                    martPrice.setText("新企专享价");
                    // Zone "100" splits the subsidized price, while the other matched zones split
                    // the platform price. The first part fills the formatted front view and the
                    // second fills the after view.
                    String[] splitPrice = BaseUtils.splitPrice(item.getSubsidizedPrice());
                    priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                    priceAfter.setText(splitPrice[1]);
                    tvName.setText(item.getSpuName());
                    mIvHuoDong.setVisibility(View.VISIBLE);
                    break;
                } else if (item.getShopZoneIds().get(i).equals("102")||item.getShopZoneIds().get(i).equals("103")||item.getShopZoneIds().get(i).equals("106")||item.getShopZoneIds().get(i).equals("107")) {
                    martPrice.setText("补贴价");
                    String[] splitPrice = BaseUtils.splitPrice(item.getPlatformPrice());
                    priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                    priceAfter.setText(splitPrice[1]);
                    tvName.setText(item.getSpuName());
                    mIvHuoDong.setVisibility(View.VISIBLE);
                    break;
                } else {
                    martPrice.setText("未税价");
                    String[] splitPrice = BaseUtils.splitPrice(item.getNotaxPrice());
                    priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                    priceAfter.setText(splitPrice[1]);
                    tvName.setText(item.getSpuName());
                    mIvHuoDong.setVisibility(View.GONE);
                }
            }
        }else{
            // With no zone ids, the card gets the same no-tax layout as an unmatched id, and the
            // activity badge is hidden.
            martPrice.setText("未税价");
            String[] splitPrice = BaseUtils.splitPrice(item.getNotaxPrice());
            priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
            priceAfter.setText(splitPrice[1]);
            tvName.setText(item.getSpuName());
            mIvHuoDong.setVisibility(View.GONE);
        }
    }

}
