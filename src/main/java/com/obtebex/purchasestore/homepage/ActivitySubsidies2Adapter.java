/*
 * Fills one product row per search result in a list of subsidized goods. convert hides the grid
 * block and shows the linear block, then fills in the praise rate, sales count and supplier name.
 * It picks the payment and delivery tags from the mall type and credit-period flag, then loads the
 * main image. Last, it uses the item's shop-zone IDs to choose which price and price label to
 * show, and whether the activity badge appears.
 */
package com.obtebex.purchasestore.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class ActivitySubsidies2Adapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    private static final String TAG = ActivitySubsidies2Adapter.class.getSimpleName();


    public ActivitySubsidies2Adapter() {
        super(R.layout.list_item_activity_subsidies2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchGoodResponseDTO searchGoodResponseDTO) {
        // setGone(id, true) removes a view from the layout, so the grid block is hidden here and
        // only the linear block is shown.
        helper.setGone(R.id.cl_grid_view, true);
        helper.setGone(R.id.cl_linear_view, false);
        SimpleDraweeView logo = helper.getView(R.id.iv_logo1);
        TextView tvMinPrice = helper.getView(R.id.tv_min_price1);
        TextView tvMartPrice = helper.getView(R.id.tv_mart_price1);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        TextView name = helper.getView(R.id.tv_name1);
        //商品标签
        ImageView ivGoodsTag = helper.findView(R.id.iv_goods_tag1);
        TextView tvPriceFront = helper.getView(R.id.price_front);
        TextView priceAfter = helper.getView(R.id.price_after);
        ImageView ivHuodong = helper.getView(R.id.iv_huodong);
        //商品好评
        helper.setText(R.id.tv_praise_num1, TextUtils.isEmpty(searchGoodResponseDTO.getFavorableRate()) ? "" : searchGoodResponseDTO.getFavorableRate() + "%好评");

        //隐藏送达时效
        helper.setGone(R.id.iv_send_hours1, true);
        String loginWay = MMKVUtils.getData("login_way", "1");
        tvMartPrice.setVisibility(View.VISIBLE);

        //设置销量
        helper.setText(R.id.tv_sale_num1, "销量" + (TextUtils.isEmpty(searchGoodResponseDTO.getSaleNum()) || "null".equals(searchGoodResponseDTO.getSaleNum()) ? "0" : searchGoodResponseDTO.getSaleNum()) + "件");
        //设置供应商名称
        helper.setText(R.id.tv_supplier_name1, searchGoodResponseDTO.getSupplierName());
        // 商品标签
        if ("2".equals(searchGoodResponseDTO.getMallType())) {
            // Mall types "2" and "3" each get a fixed payment tag and leave the delivery tag
            // hidden, as set just above. Any other mall type, including null, falls through to the
            // credit-period check.
            helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xx_tag);
        } else if ("3".equals(searchGoodResponseDTO.getMallType())) {
            helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xj_tag);
        } else {
            // A flag of exactly "1" shows the credit-period tag with one delivery tag. Any other
            // value, including null, shows the other payment tag with a different delivery tag.
            if ("1".equals(searchGoodResponseDTO.getUseCreditPeriod())) {
                //  支持账期
                helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_zq_tag);
                //设置送达时效
                helper.setGone(R.id.iv_send_hours1, false);
                helper.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_zy_tag);
            } else {
                //不支持账期
                helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xj_tag);
                //设置送达时效
                helper.setGone(R.id.iv_send_hours1, false);
                helper.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_pp_tag);
            }
        }

        if (searchGoodResponseDTO != null) {
            // When there is no URL, the image is cleared with a null URI so a reused row does not
            // keep the previous item's picture.
            if (searchGoodResponseDTO.getMasterUrl() != null && !TextUtils.isEmpty(searchGoodResponseDTO.getMasterUrl())) {
                FrescoUtil.loadImage(logo, HomePageUtil.autoFixImgUrl(searchGoodResponseDTO.getMasterUrl()));
            } else {
                logo.setImageURI((String) null);
            }
        }
        // The zone IDs are checked in list order. Zone "100" shows the subsidized price and
        // returns at once, and zones "102", "103", "106" and "107" show the platform price and
        // return at once. Any other ID writes the no-tax price and keeps looping, so a later
        // special ID still overrides it. For example, ["5", "102"] first sets 未税价, then switches
        // to 补贴价 and returns.
        if (!BaseUtils.isEmptyList(searchGoodResponseDTO.getShopZoneIds())) {
            for (int i = 0; i < searchGoodResponseDTO.getShopZoneIds().size(); i++) {
                if (searchGoodResponseDTO.getShopZoneIds().get(i).equals("100")) {
                    tvMartPrice.setText("新企专享价");
                    // splitPrice returns two parts: the first is put into the
                    // shopping_cart_front_price format string, and the second goes into the
                    // trailing price view as it is.
                    String[] splitPrice1 = BaseUtils.splitPrice(searchGoodResponseDTO.getSubsidizedPrice());
                    tvPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice1[0]));
                    priceAfter.setText(splitPrice1[1]);
                    name.setText(searchGoodResponseDTO.getSpuName());
                    ivHuodong.setVisibility(View.VISIBLE);
                    return;
                } else if (searchGoodResponseDTO.getShopZoneIds().get(i).equals("102") ||
                        searchGoodResponseDTO.getShopZoneIds().get(i).equals("103") ||
                        searchGoodResponseDTO.getShopZoneIds().get(i).equals("106") ||
                        searchGoodResponseDTO.getShopZoneIds().get(i).equals("107")) {
                    tvMartPrice.setText("补贴价");
                    String[] splitPrice1 = BaseUtils.splitPrice(searchGoodResponseDTO.getPlatformPrice());
                    tvPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice1[0]));
                    priceAfter.setText(splitPrice1[1]);
                    name.setText(searchGoodResponseDTO.getSpuName());
                    ivHuodong.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvMartPrice.setText("未税价");
                    String[] splitPrice1 = BaseUtils.splitPrice(searchGoodResponseDTO.getNotaxPrice());
                    tvPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice1[0]));
                    priceAfter.setText(splitPrice1[1]);
                    name.setText(searchGoodResponseDTO.getSpuName());
                    // The activity badge is hidden on this path because a reused row may still
                    // show it from an earlier special-zone item.
                    ivHuodong.setVisibility(View.GONE);
                }
            }
        } else {
            // A null or empty zone list takes the same no-tax price path as an ordinary zone, with
            // the badge hidden.
            tvMartPrice.setText("未税价");
            String[] splitPrice1 = BaseUtils.splitPrice(searchGoodResponseDTO.getNotaxPrice());
            tvPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice1[0]));
            priceAfter.setText(splitPrice1[1]);
            name.setText(searchGoodResponseDTO.getSpuName());
            ivHuodong.setVisibility(View.GONE);
        }
    }
}
