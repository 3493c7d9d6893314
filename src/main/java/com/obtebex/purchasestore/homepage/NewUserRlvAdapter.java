/*
 * Binds each product row of a new-user list: loads the image, shows the name, splits the
 * subsidized price into integer and decimal views, shows the gap between platform and subsidized
 * price, and switches between an add-to-cart icon and a quantity stepper. convert runs for each
 * bound row and ends by calling setCount. setCount works on the three view fields that convert has
 * just pointed at that row's views. Taps on the reduce, add and add-to-cart views reach the base
 * adapter's child click listener.
 */
package com.obtebex.purchasestore.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.math.BigDecimal;

public class NewUserRlvAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    private static final String TAG = "NewUserRlvAdapter";
    private OnShoppingCartItemCallBack onShoppingCartItemCallBack;
    /**
     * These three fields hold the views of whichever row convert bound last, so a call to setCount
     * from outside changes that row, not a row chosen by position.
     */
    private TextView localNumberText;
    private ImageView tvAddShopping;
    private LinearLayout llAddCount;

    public NewUserRlvAdapter() {
        super(R.layout.list_item_new_user_exclusive);
        // Registering these ids sends clicks on the minus, plus and add-to-cart views to the base
        // adapter's item child click listener, which receives the tapped view and its adapter
        // position.
        addChildClickViewIds(R.id.number_reduce);
        addChildClickViewIds(R.id.number_add);
        addChildClickViewIds(R.id.tv_add_shopping);
    }

    public void setOnShoppingCartItemCallBack(OnShoppingCartItemCallBack
                                                      onShoppingCartItemCallBack) {
        this.onShoppingCartItemCallBack = onShoppingCartItemCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodResponseDTO item) {
        TextView tvName = helper.getView(R.id.tv_name1);
        SimpleDraweeView ivLogo = helper.getView(R.id.iv_logo1);
        TextView tvMinPrice1 = helper.getView(R.id.tv_min_price1); // 价格整数
        TextView tvMinPrice2 = helper.getView(R.id.tv_min_price2); // 价格小数
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price); // 划线价格
        TextView ivPriceReduction = helper.getView(R.id.iv_price_reduction);
        TextView ivPriceReduction1 = helper.getView(R.id.iv_price_reduction1);
        NoDoubleClickImageView numberReduce = (NoDoubleClickImageView) helper.getView(R.id.number_reduce);
        NoDoubleClickImageView numberAdd = (NoDoubleClickImageView) helper.getView(R.id.number_add);
        localNumberText = (TextView) helper.getView(R.id.number_text);
        tvAddShopping = (ImageView) helper.getView(R.id.tv_add_shopping);
        llAddCount =  (LinearLayout) helper.getView(R.id.ll_add_count);
        if (item!=null){
            // The URL passes through HomePageUtil.autoFixImgUrl before Fresco loads it; a null or
            // empty URL skips the load entirely.
            if (item.getMasterUrl()!=null){
                if (!TextUtils.isEmpty(item.getMasterUrl())){
                    FrescoUtil.loadImage(ivLogo, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
                }
            }
        }
        //商品名称
        tvName.setText(item.getSpuName());
        //最低售价
        if(TextUtils.isEmpty(item.getSubsidizedPrice())){
            // An empty subsidized price shows "--" in the integer view and leaves the decimal view
            // blank.
            tvMinPrice1.setText("--");
            tvMinPrice2.setText("");
        }else {
            // split[0] goes into the integer view through the shopping_cart_front_price format
            // string and split[1] into the decimal view.
            String[] split = BaseUtils.splitPrice(item.getSubsidizedPrice());
            tvMinPrice1.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), split[0]));
            tvMinPrice2.setText(split[1]);
        }

        // Both prices must parse as BigDecimal. A non-numeric string throws
        // NumberFormatException here.
        if (!TextUtils.isEmpty(item.getPlatformPrice())&&!TextUtils.isEmpty(item.getSubsidizedPrice())){
            BigDecimal referencePrice = new BigDecimal(item.getPlatformPrice());
            BigDecimal minPrice = new BigDecimal(item.getSubsidizedPrice());
            // Each non-equal branch shows the absolute difference and keeps the BigDecimal scale.
            // For example, platform "12.50" and subsidized "9.90" give "直降2.60元" and "¥2.60", and
            // swapping the two values gives the same text. Equal values, or either price empty,
            // fall back to the zero text.
            if (referencePrice.compareTo(minPrice) == 0){
                ivPriceReduction.setText("直降："+"0元");
                ivPriceReduction1.setText("¥0.00");
            }else if (referencePrice.compareTo(minPrice) == -1){
                ivPriceReduction.setText("直降"+minPrice.subtract(referencePrice)+"元");
                ivPriceReduction1.setText("¥"+(minPrice.subtract(referencePrice)));
            }else if (referencePrice.compareTo(minPrice) == 1){
                ivPriceReduction.setText("直降"+referencePrice.subtract(minPrice)+"元");
                ivPriceReduction1.setText("¥"+referencePrice.subtract(minPrice));
            }
        }else {
            ivPriceReduction.setText("直降："+"0元");
            ivPriceReduction1.setText("¥0.00");
        }
        // A null shopping count is treated as 0, which shows the add-to-cart icon instead of the
        // stepper.
        setCount(item.getShoppingCount()!=null?item.getShoppingCount().intValue():0);
    }
    /**
     * A count above 0 hides the add icon and shows the stepper with the number. A count of 0 or
     * below shows the icon, hides the stepper and resets the number text to "0".
     */
    public void setCount(int newCount) {
        if (newCount > 0) {
            tvAddShopping.setVisibility(View.GONE);
            llAddCount.setVisibility(View.VISIBLE);
            localNumberText.setText(newCount+"");
        } else {
            tvAddShopping.setVisibility(View.VISIBLE);
            llAddCount.setVisibility(View.GONE);
            localNumberText.setText("0");
        }
    }
    /**
     * Listener for product navigation and cart actions; a host registers it through
     * setOnShoppingCartItemCallBack.
     */
    public interface OnShoppingCartItemCallBack {
        /**
         * 前往商品详情页面
         * @param spuId
         * @param skuId
         */
        void goGoodsDetailsPageListener(Long spuId, Long skuId);

        /**
         * 点击加减数量
         * @param updateShoppingCartDTO
         * @param mPosition
         * @param newCount
         */
        void onNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int mPosition, int newCount);

        /**
         * 单个商品点击勾选商品
         *
         * @param isSelAll 是否是全选按钮全选所有条目
         * @param position 商品在列表位置
         */

        void onItemSelectedClickListener(boolean isSelAll, int position);

        /**
         * 单个删除商品
         *
         * @param data 选中商品的position
         */
        void onItemDeleteClickListener(int data, int skuPosition);

        /**
         * 显示全部sku
         */
        void showGoodsSpecificationDialogListener(int groupPosition, int childPosition);
    }
}
