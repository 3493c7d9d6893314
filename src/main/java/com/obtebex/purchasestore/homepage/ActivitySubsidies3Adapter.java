/*
 * Fills one row per subsidized goods item, with image, name and platform price. It also shows the
 * subsidy, computed as the gap between the market price and the platform price, and a cart
 * control. The constructor registers the reduce, add and add-to-cart views as child-click targets,
 * so the item-child click listener receives them. convert saves the row's cart views in fields,
 * and setCount then shows either the add button or the quantity stepper on them.
 */
package com.obtebex.purchasestore.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

public class ActivitySubsidies3Adapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    private static final String TAG = ActivitySubsidies3Adapter.class.getSimpleName();

    private ActivitySubsidiesAdapter.OnShoppingCartItemCallBack onShoppingCartItemCallBack;

    public void setOnShoppingCartItemCallBack(ActivitySubsidiesAdapter.OnShoppingCartItemCallBack onShoppingCartItemCallBack) {
        this.onShoppingCartItemCallBack = onShoppingCartItemCallBack;
    }

    public ActivitySubsidies3Adapter() {
        super(R.layout.list_item_activity_subsidies3);
        // Only these three view IDs pass taps to the adapter's child-click listener.
        this.addChildClickViewIds(R.id.number_reduce);
        this.addChildClickViewIds(R.id.number_add);
        this.addChildClickViewIds(R.id.tv_add_shopping);
    }

    /**
     * These fields always point at the views of the row most recently bound by convert, so
     * setCount changes whichever row was bound last.
     */
    private TextView localNumberText;
    private ImageView tvAddShopping;
    private LinearLayout llAddCount;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchGoodResponseDTO searchGoodResponseDTO) {
        TextView itemName = helper.getView(R.id.tv_name1);
        SimpleDraweeView logo = helper.getView(R.id.iv_logo1);
        TextView tvMinPrice1 = helper.getView(R.id.tv_min_price1);
        TextView tvMinPrice2 = helper.getView(R.id.tv_min_price2);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        TextView ivPriceReduction = helper.getView(R.id.iv_price_reduction);
        TextView ivPriceReduction1 = helper.getView(R.id.iv_price_reduction1);
        NoDoubleClickImageView numberReduce = helper.getView(R.id.number_reduce);
        NoDoubleClickImageView numberAdd = helper.getView(R.id.number_add);
        localNumberText = helper.getView(R.id.number_text);
        tvAddShopping = helper.getView(R.id.tv_add_shopping);
        llAddCount = helper.getView(R.id.ll_add_count);


        if (searchGoodResponseDTO != null && searchGoodResponseDTO.getMasterUrl() != null && !TextUtils.isEmpty(searchGoodResponseDTO.getMasterUrl())) {
            FrescoUtil.loadImage(logo, HomePageUtil.autoFixImgUrl(searchGoodResponseDTO.getMasterUrl()));
        } else {
            logo.setImageURI((String) null);
        }
        itemName.setText(searchGoodResponseDTO.getSpuName());
        // An empty platform price shows "--" and leaves the trailing price part blank.
        if (TextUtils.isEmpty(searchGoodResponseDTO.getPlatformPrice())) {
            tvMinPrice1.setText("--");
            tvMinPrice2.setText("");
        } else {
            String[] split = BaseUtils.splitPrice(searchGoodResponseDTO.getPlatformPrice());
            tvMinPrice1.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), split[0]));
            tvMinPrice2.setText(split[1]);
        }
        // The subsidy is the absolute difference of the two price strings, which must be numeric
        // for BigDecimal. For example, platform "8.50" and market "10.00" give "已补1.50元" and
        // "¥1.50". compareTo ignores scale, so "10" and "10.00" count as equal and show the fixed
        // zero text.
        if (!TextUtils.isEmpty(searchGoodResponseDTO.getPlatformPrice()) && !TextUtils.isEmpty(searchGoodResponseDTO.getMarketPrice())) {
            BigDecimal platformPrice = new BigDecimal(searchGoodResponseDTO.getPlatformPrice());
            BigDecimal marketPrice = new BigDecimal(searchGoodResponseDTO.getMarketPrice());
            if (marketPrice.compareTo(platformPrice) == 0) {
                ivPriceReduction.setText("已补：0元");
                ivPriceReduction1.setText("¥0.00");
            } else if (marketPrice.compareTo(platformPrice) == -1) {
                ivPriceReduction.setText("已补" + platformPrice.subtract(marketPrice) + "元");
                ivPriceReduction1.setText("¥" + (platformPrice.subtract(marketPrice)));
            } else if (marketPrice.compareTo(platformPrice) == 1) {
                ivPriceReduction.setText("已补" + marketPrice.subtract(platformPrice) + "元");
                ivPriceReduction1.setText("¥" + (marketPrice.subtract(platformPrice)));
            }
        } else {
            ivPriceReduction.setText("已补：0元");
            ivPriceReduction1.setText("¥0.00");
        }


        // A null shopping count is treated as 0, which shows the add-to-cart button.
        setCount(searchGoodResponseDTO.getShoppingCount() != null ? searchGoodResponseDTO.getShoppingCount().intValue() : 0);
    }

    /**
     * A count above zero hides the add button and shows the stepper with that number. Zero or a
     * negative count brings back the add button and resets the text to "0".
     */
    public void setCount(int count) {
        if (count > 0) {
            tvAddShopping.setVisibility(View.GONE);
            llAddCount.setVisibility(View.VISIBLE);
            localNumberText.setText(count + "");
        } else {
            //清空
            tvAddShopping.setVisibility(View.VISIBLE);
            llAddCount.setVisibility(View.GONE);
            localNumberText.setText("0");
        }
    }

    /**
     * The callback field above uses ActivitySubsidiesAdapter.OnShoppingCartItemCallBack, not this
     * nested interface.
     */
    public interface OnShoppingCartItemCallBack {
        void onItemSelectedClickListener(boolean isSelected, int position);

        void onNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int position, int type);

        void onItemDeleteClickListener(int position, int type);

        void showGoodsSpecificationDialogListener(int position, int state);

        void goGoodsDetailsPageListener(Long skuId, Long supplierId);
    }


}
