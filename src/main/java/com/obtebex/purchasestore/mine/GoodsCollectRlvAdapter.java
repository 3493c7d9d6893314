/*
 * Binds each saved-goods entry (CollectListVO) into one row of a RecyclerView list and forwards
 * the row's taps to a single OnChildItemClickCallBack. On every bind, convert() shows or hides the
 * select icon, styles the row by the invalid flag, fills image, title, description and a price
 * chosen from the entry's shop zone ids, then installs fresh click listeners. Listeners read the
 * holder's adapter position at tap time and do nothing while no callback is set. Selection is only
 * drawn here; the stored selected state belongs to whoever handles the callback.
 */
package com.obtebex.purchasestore.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

/**
 * @Description: 收藏商品的列表适配器
 */
public class GoodsCollectRlvAdapter extends BaseQuickAdapter<CollectListVO, BaseViewHolder> {
    /**
     * Values of CollectListVO.getIsInvalid(): 0 means the goods are still valid and 1 means
     * invalid.
     */
    public static final int NOT_EFFICACY = 0;
    public static final int LOSE_EFFICACY = 1;

    /**
     * Receiver of row actions; the positions handed to it are read from
     * holder.getAdapterPosition() when the tap happens, so they match the list after earlier
     * inserts or removals.
     */
    public interface OnChildItemClickCallBack {

        //显示商品规格DiaLog
        void showGoodsSpecificationDialogListener(int position);


        //子条目选中点击回调
        void onChildItemSelectedClickListener(boolean isChecked,int position);

        //删除 点击回调
        void onChildItemDeleteClickListener(int position);

        //跳转商品详情 点击回调
        void goGoodsDetailsPageListener(Long spuId,Long skuId);

        //数量变更 点击回调
        void onChildItemNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int position);
    }

    /**
     * Null until setOnChildItemClickCallBack is called; every listener checks it, so taps before
     * then are ignored.
     */
    private OnChildItemClickCallBack onChildItemClickCallBack;

    /**
     * Holds the last DTO built by setUpdateData; each call replaces it with a new instance.
     */
    private UpdateShoppingCartDTO updateShoppingCartDTO;


    /**
     * Every row inflates goods_collect_rlv_item_layout; BaseQuickAdapter then calls convert once
     * per bound item.
     */
    public GoodsCollectRlvAdapter() {
        super(R.layout.goods_collect_rlv_item_layout);
    }

    /**
     * Replaces any earlier callback; passing null turns every row action off, because each
     * listener checks for null.
     */
    public void setOnChildItemClickCallBack(OnChildItemClickCallBack onChildItemClickCallBack) {
        this.onChildItemClickCallBack = onChildItemClickCallBack;
    }


    /**
     * Runs on every bind, including when a recycled holder is reused, so view state that is not
     * set on a given path keeps the value from the item that holder showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, CollectListVO collectListDTO) {

        ConstraintLayout constraintLayout = holder.getView(R.id.constraint_layout);
        //全选/反选
        ImageView ivSelect = holder.getView(R.id.iv_select);
        //商品图片
        SimpleDraweeView commodityPicture = holder.getView(R.id.commodity_picture);
        //商品失效
        TextView loseEfficacy = holder.getView(R.id.lose_efficacy);

        // 商品标题
        TextView commodityName = holder.getView(R.id.commodity_name);
        //商品描述+品牌
        LinearLayout commodityDescLayout = holder.getView(R.id.commodity_desc_layout);
        //商品描述
        TextView commodityDesc = holder.getView(R.id.commodity_desc);
        //价格 ->"￥" 符号
        TextView priceSymbol = holder.getView(R.id.price_symbol);
        //价格 ->"￥" 符号前面
        TextView priceFront = holder.getView(R.id.price_front);
        //价格 ->"￥" 符号后面
        TextView priceAfter = holder.getView(R.id.price_after);
        //删除
        TextView btnDelete = holder.getView(R.id.btn_delete);
        //加入购物车
        ImageView ivShopping = holder.getView(R.id.iv_shopping);
        // When null, the image, title, description and price are cleared in this bind.
        CollectListVO.SkuBean skuBean = collectListDTO.getSku();

        //全选按钮显示/隐藏
        if (collectListDTO.isDisplaySelected()) {
            // isDisplaySelected only controls visibility; GONE also removes the icon's space from
            // the layout, unlike INVISIBLE.
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        //商品失效：0未失效，1已失效
        if (collectListDTO.getIsInvalid() != null) {
            // getIsInvalid() is null-checked first because comparing it with the int constant
            // unboxes it; with null neither branch runs, so the badge, cart icon and price colours
            // stay as the holder last showed them.
            if (collectListDTO.getIsInvalid() == LOSE_EFFICACY) {
                loseEfficacy.setVisibility(View.VISIBLE);
                ivShopping.setVisibility(View.GONE);
                // Invalid entries hide the add-to-cart icon and grey all three price parts with
                // color86909C; the valid branch below restores colorFF4D4F.
                priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            } else {
                loseEfficacy.setVisibility(View.GONE);
                ivShopping.setVisibility(View.VISIBLE);
                // Only the valid branch sets the select icon's image resource; its selected state
                // is applied after this block for both cases.
                ivSelect.setImageResource(R.drawable.app_shopping_cart_selected);

                priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            }
        }

        //全选/反选
        ivSelect.setSelected(collectListDTO.isSelectedStatus());

        if (skuBean != null) {
            //商品图片
            FrescoUtil.loadImage(commodityPicture, BaseUtils.getHttps(skuBean.getAbsolutePath()));
            commodityName.setText(skuBean.getSpuName());
            commodityDesc.setText(collectListDTO.getSku().getBrandName() + " | " + collectListDTO.getSku().getPrimaryUmo());
            // Zone ids are walked in order: "100" takes the subsidized price and stops, any of
            // "102", "103", "106" or "107" takes the platform price and stops, and any other id
            // writes the show price and keeps looking. E.g. ["5","103"] first writes the show
            // price, then overwrites it with the platform price; ["5"] ends with the show price; a
            // list isEmptyList reports empty goes to the else branch.
            if (!BaseUtils.isEmptyList(collectListDTO.getShopZoneIds())) {
                for (int i = 0; i < collectListDTO.getShopZoneIds().size(); i++) {
                    if (collectListDTO.getShopZoneIds().get(i).equals("100")) {
                        // The splitPrice result is used as two parts: index 0 is formatted into
                        // shopping_cart_front_price for priceFront, and index 1 goes into
                        // priceAfter as it is.
                        String[] price = BaseUtils.splitPrice(skuBean.getSubsidizedPrice());
                        priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price[0]));
                        priceAfter.setText(price[1]);
                        break;
                    } else if (collectListDTO.getShopZoneIds().get(i).equals("102") || collectListDTO.getShopZoneIds().get(i).equals("103") || collectListDTO.getShopZoneIds().get(i).equals("106") || collectListDTO.getShopZoneIds().get(i).equals("107")) {
                        String[] price = BaseUtils.splitPrice(skuBean.getPlatformPrice());
                        priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price[0]));
                        priceAfter.setText(price[1]);
                        break;
                    } else {
                        String[] price = BaseUtils.splitPrice(skuBean.getShowPrice());
                        priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price[0]));
                        priceAfter.setText(price[1]);
                    }
                }
            } else {
                String[] price = BaseUtils.splitPrice(skuBean.getShowPrice());
                priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price[0]));
                priceAfter.setText(price[1]);
            }

        } else {
            // Without a SKU the image and every text are cleared, so a recycled row shows nothing
            // of its previous item; the cast picks the String overload of setImageURI.
            commodityPicture.setImageURI((String) null);
            commodityName.setText("");
            commodityDesc.setText("");
            priceFront.setText("");
            priceAfter.setText("");
        }


        //商品图片
        commodityPicture.setOnClickListener(v -> {
            //跳转商品详情
            if (collectListDTO.getIsInvalid() != null) {
                // Opens details only for NOT_EFFICACY. Null or LOSE_EFFICACY does nothing.
                if (onChildItemClickCallBack != null && collectListDTO.getIsInvalid() == NOT_EFFICACY) {
                    //跳转商品详情
                    onChildItemClickCallBack.goGoodsDetailsPageListener(collectListDTO.getSpuId(), collectListDTO.getSkuId());
                }
            }
        });

        //添加到购物车
        ivShopping.setOnClickListener(v -> {
            //显示商品规格弹框，+加入购物车
            if (collectListDTO.getIsInvalid() != null) {
                // The same gate as the picture: only NOT_EFFICACY items open the spec dialog.
                if (onChildItemClickCallBack != null && collectListDTO.getIsInvalid() == NOT_EFFICACY) {
                    //显示商品规格弹框，+加入购物车
                    onChildItemClickCallBack.showGoodsSpecificationDialogListener(holder.getAdapterPosition());
                }
            }
        });

        // Toggles the icon first and then reports the new state. The item's selectedStatus is not
        // changed here, so the next bind redraws the icon from isSelectedStatus() unless the
        // callback stores the new state.
        constraintLayout.setOnClickListener(v -> {
            //全选状态
            ivSelect.setSelected(!ivSelect.isSelected());
            if (onChildItemClickCallBack != null) {
                onChildItemClickCallBack.onChildItemSelectedClickListener(ivSelect.isSelected(), holder.getAdapterPosition());
            }
        });

        //删除
        btnDelete.setOnClickListener(v -> {
            //删除
            if (onChildItemClickCallBack != null) {
                // getAdapterPosition() is read at tap time; RecyclerView returns NO_POSITION (-1)
                // once the holder has no position, and that value is passed on unchanged.
                onChildItemClickCallBack.onChildItemDeleteClickListener(holder.getAdapterPosition());
            }
        });
    }


    /**
     * Builds a new cart-update request from a cart entry and a count, copying id, SPU, SKU and
     * company id, logs the count under the tag ShoppingCartChildAdapter, and also keeps the result
     * in updateShoppingCartDTO.
     */
    private UpdateShoppingCartDTO setUpdateData(ShoppingCartBean.CartsDTO result, int num) {
        LogUtils.d("ShoppingCartChildAdapter", "setUpdateData count = " + num);
        updateShoppingCartDTO = new UpdateShoppingCartDTO();
        updateShoppingCartDTO.setId(result.getId());
        updateShoppingCartDTO.setSpuId(result.getSpuId());
        updateShoppingCartDTO.setSkuId(result.getSkuId());
        updateShoppingCartDTO.setCount(num);
        updateShoppingCartDTO.setCompanyId(result.getCompanyId());
        return updateShoppingCartDTO;
    }


    /**
     * 判断是平台价 or 活动价
     */
    private boolean isActivityPrice(CollectListVO.SkuBean skuBean) {
        // Hutool's isNotEmpty is false for null or empty, so a SKU counts as activity-priced only
        // when it has activity zone names and applicationDisplays contains the string "1"; e.g.
        // names present but displays ["2"] gives false.
        return CollectionUtil.isNotEmpty(skuBean.getActivityZoneNames()) && CollectionUtil.isNotEmpty(skuBean.getApplicationDisplays()) && skuBean.getApplicationDisplays().contains("1");
    }


}
