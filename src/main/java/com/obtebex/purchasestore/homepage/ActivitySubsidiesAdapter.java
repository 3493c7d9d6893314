/*
 * Binds goods rows where each row holds two layouts, a regular one and a presale one, and shows
 * only one of them depending on the item's presale flag. convert fills the image, name and split
 * price of the chosen layout, then calls setCount with the item's cart quantity to switch between
 * an add button and a quantity stepper. The stepper and add-button views are kept in fields that
 * convert overwrites on every bind, so setCount acts on the row bound last. Taps on the six
 * registered child views go to the library's child-click listener rather than being handled here.
 */
package com.obtebex.purchasestore.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.math.BigDecimal;

public class ActivitySubsidiesAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    private static final String TAG = "ActivitySubsidiesAdapter";
    /**
     * These six fields point into whichever row convert bound most recently. They are reassigned
     * on every bind and read by setCount.
     */
    private LinearLayout llAddCount;
    private ImageView tvAddShopping;
    private TextView localNumberText;
    private TextView localNumberTextPresale;
    private ImageView tvAddShoppingPresale;
    private LinearLayout llAddCountPresale;
    private OnShoppingCartItemCallBack onShoppingCartItemCallBack;

    /**
     * 设置购物车回调
     *
     * @param onShoppingCartItemCallBack 回调
     */
    public void setOnShoppingCartItemCallBack(OnShoppingCartItemCallBack onShoppingCartItemCallBack) {
        this.onShoppingCartItemCallBack = onShoppingCartItemCallBack;
    }

    /**
     * Registering each id sends taps on that child view to the adapter's child-click listener.
     * This covers the minus, plus and add buttons of both the regular and presale layouts.
     */
    public ActivitySubsidiesAdapter() {
        super(R.layout.list_item_activity_subsidies);
        addChildClickViewIds(R.id.number_reduce);
        addChildClickViewIds(R.id.number_add);
        addChildClickViewIds(R.id.tv_add_shopping);
        addChildClickViewIds(R.id.number_reduce_presale);
        addChildClickViewIds(R.id.number_add_presale);
        addChildClickViewIds(R.id.tv_add_shopping_presale);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodResponseDTO item) {
        ConstraintLayout linearView=helper.getView(R.id.cl_linear_view);
        ConstraintLayout linearViewPresale=helper.getView(R.id.cl_linear_view_presale);
        TextView tvNamePresale=helper.getView(R.id.tv_name1_presale);
        SimpleDraweeView ivLogoPresale=helper.getView(R.id.iv_logo1_presale);
        TextView tvMinPrice1Presale=helper.getView(R.id.tv_min_price1_presale);
        TextView tvMinPrice2Presale=helper.getView(R.id.tv_min_price2_presale);
        TextView tvOldPrice=helper.getView(R.id.tv_old_price);
        ProgressBar progressBar=helper.getView(R.id.progressBar);
        NoDoubleClickImageView numberReducePresale=helper.getView(R.id.number_reduce_presale);
        NoDoubleClickImageView numberAddPresale=helper.getView(R.id.number_add_presale);
        localNumberTextPresale = helper.getView(R.id.number_text_presale);
        tvAddShoppingPresale = helper.getView(R.id.tv_add_shopping_presale);
        llAddCountPresale = helper.getView(R.id.ll_add_count_presale);
        TextView tvSaleNum=helper.getView(R.id.tv_sale_num);

        TextView tvName1=helper.getView(R.id.tv_name1);
        SimpleDraweeView ivLogo1=helper.getView(R.id.iv_logo1);
        TextView tvMinPrice1=helper.getView(R.id.tv_min_price1);
        TextView tvMinPrice2=helper.getView(R.id.tv_min_price2);
        TextView ivPriceReduction1=helper.getView(R.id.iv_price_reduction1);
        NoDoubleClickImageView numberReduce=helper.getView(R.id.number_reduce);
        NoDoubleClickImageView numberAdd=helper.getView(R.id.number_add);
        localNumberText = helper.getView(R.id.number_text);
        tvAddShopping = helper.getView(R.id.tv_add_shopping);
        llAddCount = helper.getView(R.id.ll_add_count);
        // Only the exact string 1 selects the presale layout. A null or any other flag falls
        // through to the regular layout.
        if(item.getIsPresale()!=null&&item.getIsPresale().equals("1")) {
            linearView.setVisibility(View.GONE);
            linearViewPresale.setVisibility(View.VISIBLE);
            //展示预售
            if (item != null && item.getMasterUrl() != null && !TextUtils.isEmpty(item.getMasterUrl())) {
                FrescoUtil.loadImage(ivLogoPresale, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
            } else {
                ivLogoPresale.setImageURI((String) null);
            }
            // Both counts come from StringUtils.keepNo and are then parsed as integers to size the
            // bar. For example, a sale count of 30 against a stock count of 120 fills the bar to
            // 30 of 120.
            String saleNum=StringUtils.keepNo(item.getPresaleSaleNum(),0,0);
            String storeNum=StringUtils.keepNo(item.getPresaleStoreNum(),0,0);
            tvSaleNum.setText("销量"+saleNum+"件");
            try {
                int ssNum=Integer.parseInt(saleNum);
                int aaNum=Integer.parseInt(storeNum);
                progressBar.setMax(aaNum);
                progressBar.setProgress(ssNum);
            }catch (Exception e){
                e.printStackTrace();
                progressBar.setMax(10000);
                progressBar.setProgress(0);
            }
            tvNamePresale.setText(item.getSpuName());
            if (TextUtils.isEmpty(item.getPresalePrice())) {
                tvMinPrice1Presale.setText("--");
                tvMinPrice2Presale.setText("");
            } else {
                // splitPrice must return at least two parts. The first is formatted through the
                // price resource string and the second is shown as is.
                String[] minPrices = BaseUtils.splitPrice(item.getPresalePrice());
                tvMinPrice1Presale.setText(
                        String.format(getContext().getString(R.string.shopping_cart_front_price), minPrices[0]));
                tvMinPrice2Presale.setText(minPrices[1]);
            }
            // If the platform price is missing, string concatenation writes the word null into
            // this label.
            tvOldPrice.setText("￥"+item.getPlatformPrice()+"原价");
            // A missing cart count is treated as zero, which shows the add button instead of the
            // stepper.
            setCount(item.getShoppingCount() == null ? 0 : item.getShoppingCount());
        }
        else {
            linearView.setVisibility(View.VISIBLE);
            linearViewPresale.setVisibility(View.GONE);
            if (item != null && item.getMasterUrl() != null && !TextUtils.isEmpty(item.getMasterUrl())) {
                FrescoUtil.loadImage(ivLogo1, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
            } else {
                ivLogo1.setImageURI((String) null);
            }
            tvName1.setText(item.getSpuName());
            // An empty platform price shows -- with an empty second part instead of being split.
            if (TextUtils.isEmpty(item.getPlatformPrice())) {
                tvMinPrice1.setText("--");
                tvMinPrice2.setText("");
            } else {
                String[] minPrices = BaseUtils.splitPrice(item.getPlatformPrice());
                tvMinPrice1.setText(
                        String.format(getContext().getString(R.string.shopping_cart_front_price), minPrices[0]));
                tvMinPrice2.setText(minPrices[1]);
            }
            // Both prices must be parseable by BigDecimal. The label shows their absolute
            // difference: for example, market 12.50 and platform 10.00 give ¥2.50, and swapping
            // the two values gives the same result.
            if (!TextUtils.isEmpty(item.getPlatformPrice()) && item.getMarketPrice() != null) {
                BigDecimal platformPrice = new BigDecimal(item.getPlatformPrice());
                BigDecimal marketPrice = new BigDecimal(item.getMarketPrice());
                //比较平台价
                if (marketPrice.compareTo(platformPrice) == 0) {
                    ivPriceReduction1.setText("¥0.00");
                } else if (marketPrice.compareTo(platformPrice) == -1) {
                    ivPriceReduction1.setText("¥" + platformPrice.subtract(marketPrice));
                } else if (marketPrice.compareTo(platformPrice) == 1) {
                    ivPriceReduction1.setText("¥" + marketPrice.subtract(platformPrice));
                }
            }
            else {
                ivPriceReduction1.setText("¥0.00");
            }
            setCount(item.getShoppingCount() == null ? 0 : item.getShoppingCount());
        }
    }

    /**
     * Must only run after convert has bound a row, because the views it changes are the fields
     * convert sets. It updates both the regular and presale controls whichever layout is visible.
     * Any count of zero or less shows the add button and the text 0.
     */
    public void setCount(int count) {
        if (count > 0) {
            //普通的信息
            tvAddShopping.setVisibility(View.GONE);
            llAddCount.setVisibility(View.VISIBLE);
            localNumberText.setText(count + "");
            //预售的
            tvAddShoppingPresale.setVisibility(View.GONE);
            llAddCountPresale.setVisibility(View.VISIBLE);
            localNumberTextPresale.setText(count + "");

        } else {
            //普通的
            tvAddShopping.setVisibility(View.VISIBLE);
            llAddCount.setVisibility(View.GONE);
            localNumberText.setText("0");
            //预售的
            tvAddShoppingPresale.setVisibility(View.VISIBLE);
            llAddCountPresale.setVisibility(View.GONE);
            localNumberTextPresale.setText("0");
        }
    }

    /**
     * Listener the host registers through setOnShoppingCartItemCallBack to receive row actions
     * together with the row position.
     */
    public interface OnShoppingCartItemCallBack {
        /**
         * 商品数量改变回调
         *
         * @param updateShoppingCartDTO 当前商品Bean
         * @param actionFlag            请求类型
         * @param position              位置
         */
        void onNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int actionFlag, int position);

        /**
         * 选中/取消 商品回调
         *
         * @param isEdit   是否编辑状态
         * @param position 位置
         */
        void onItemSelectedClickListener(boolean isEdit, int position);

        /**
         * 删除商品回调
         *
         * @param id       购物车Id
         * @param position 位置
         */
        void onItemDeleteClickListener(int id, int position);

        /**
         * 跳转商品详情页面回调
         *
         * @param id        商品ID
         * @param classifyId 商家ID
         */
        void goGoodsDetailsPageListener(Long id, Long classifyId);

        /**
         * 显示商品规格Dialog回调
         *
         * @param position 商品位置
         * @param id       商品ID
         */
        void showGoodsSpecificationDialogListener(int position, int id);
    }
}
