/*
 * Binds each cart line into one row, showing image, name, spec text, split price, minimum quantity
 * and quantity controls. Row styling is chosen from isInvalid first and then from the delivery
 * flags. Each bind creates one AtomicInteger count that the minus, plus and quantity-dialog
 * handlers share; each change reports through OnChildItemClickCallBack. Quantity changes are
 * reported as a fresh UpdateShoppingCartDTO built by setUpdateData, together with the row's
 * current adapter position. Without a callback set, quantity and selection clicks still update the
 * row's own views, but nothing is reported.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * 采购车独立item
 */
public class ShoppingCartChildRlvAdapter extends BaseQuickAdapter<ShoppingCartBean.CartsDTO, BaseViewHolder> {

  /**
   * Values compared against CartsDTO.getIsInvalid. 1 greys the row and blocks selection, while
   * detail and spec clicks fire only for exactly 0. Any other value therefore renders as valid but
   * ignores those two clicks.
   */
  public static final int NOT_EFFICACY = 0;
  public static final int LOSE_EFFICACY = 1;

  /**
   * Holds the most recently built update request. setUpdateData replaces it with a new object on
   * every quantity change.
   */
  private UpdateShoppingCartDTO updateShoppingCartDTO;
  private OnChildItemClickCallBack onChildItemClickCallBack;

  public ShoppingCartChildRlvAdapter() {
    super(R.layout.shopping_cart_child_rlv_item_layout);
  }

  public void setOnChildItemClickCallBack(OnChildItemClickCallBack onChildItemClickCallBack) {
    this.onChildItemClickCallBack = onChildItemClickCallBack;
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void convert(@NotNull BaseViewHolder helper, ShoppingCartBean.CartsDTO item) {

    ImageView ivSelect = helper.getView(R.id.iv_select);
    SimpleDraweeView commodityPicture = helper.getView(R.id.commodity_picture);
    TextView loseEfficacy = helper.getView(R.id.lose_efficacy);
    TextView commodityName = helper.getView(R.id.commodity_name);
    LinearLayout commodityDescLayout = helper.getView(R.id.commodity_desc_layout);
    TextView commodityDesc = helper.getView(R.id.commodity_desc);
    TextView minNumber = helper.getView(R.id.min_number);
    TextView priceSymbol = helper.getView(R.id.price_symbol);
    TextView priceFront = helper.getView(R.id.price_front);
    TextView priceAfter = helper.getView(R.id.price_after);
    NoDoubleClickImageView numberReduce = helper.getView(R.id.number_reduce);
    TextView numberText = helper.getView(R.id.number_text);
    NoDoubleClickImageView numberAdd = helper.getView(R.id.number_add);
    TextView btnDelete = helper.getView(R.id.btn_delete);
    TextView tvAddress = helper.getView(R.id.tv_address);

    ShoppingCartBean.CartsDTO.SkuDTO sku = item.getSku();


    // An invalid item hides the address and quantity controls and greys its name and price,
    // regardless of its delivery flags.
    if (item.getIsInvalid() == LOSE_EFFICACY) {
      //失效
      tvAddress.setVisibility(View.GONE);
      numberReduce.setVisibility(View.GONE);
      numberText.setVisibility(View.GONE);
      numberAdd.setVisibility(View.GONE);
      loseEfficacy.setVisibility(View.VISIBLE);
      ivSelect.setImageResource(R.drawable.ic_shopping_cart_lose_selected);
      commodityName.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
      priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
      priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
      priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
    } else {
      //未失效
      loseEfficacy.setVisibility(View.GONE);
      numberReduce.setVisibility(View.VISIBLE);
      numberText.setVisibility(View.VISIBLE);
      numberAdd.setVisibility(View.VISIBLE);
      ivSelect.setImageResource(R.drawable.app_shopping_cart_selected);
      commodityName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
      priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
      priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
      priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));

      // A delivery selection of "1" is checked before isDeliveryFlag, so it wins. The row shows
      // the address, hides the quantity controls and greys only the price, while keeping the
      // normal select icon and name colour.
      if (!TextUtils.isEmpty(item.getDeliveryFlagSelect()) && item.getDeliveryFlagSelect().equals("1")) {
        tvAddress.setVisibility(View.VISIBLE);
        numberReduce.setVisibility(View.GONE);
        numberText.setVisibility(View.GONE);
        numberAdd.setVisibility(View.GONE);
        ivSelect.setImageResource(R.drawable.app_shopping_cart_selected);
        commodityName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
        priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
        priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
        priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
      } else if (item.isDeliveryFlag() != null && item.isDeliveryFlag() == null) {
        tvAddress.setVisibility(View.GONE);
        numberReduce.setVisibility(View.VISIBLE);
        numberText.setVisibility(View.VISIBLE);
        numberAdd.setVisibility(View.VISIBLE);
        ivSelect.setImageResource(R.drawable.app_shopping_cart_selected);
        commodityName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
        priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
        priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
        priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
      } else if (item.isDeliveryFlag() != null && !item.isDeliveryFlag()) {
        tvAddress.setVisibility(View.VISIBLE);
        numberReduce.setVisibility(View.GONE);
        numberText.setVisibility(View.GONE);
        numberAdd.setVisibility(View.GONE);
        ivSelect.setImageResource(R.drawable.ic_shopping_cart_lose_selected);
        commodityName.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
        priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
        priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
        priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
      } else {
        // 普通商品
        tvAddress.setVisibility(View.GONE);
        numberReduce.setVisibility(View.VISIBLE);
        numberText.setVisibility(View.VISIBLE);
        numberAdd.setVisibility(View.VISIBLE);
        ivSelect.setImageResource(R.drawable.app_shopping_cart_selected);
        commodityName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
        priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
        priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
        priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
      }
    }
    //根据item点击状态设置默认选中状态
    ivSelect.setSelected(item.isSelectedStatus());

    // This must be non-null. It is unboxed in the count comparisons below, e.g. in
    // localCount.get() > minBuyCount.
    Integer minBuyCount = item.getMinBuyCount();
    if (sku != null) {
      FrescoUtil.loadImage(commodityPicture, BaseUtils.getHttps(sku.getAbsolutePath()));
      //商品名称
      commodityName.setText(sku.getSpuName());
      //商品描述
      if (TextUtils.isEmpty(sku.getModel())) {
        // 规格值
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
          // The norm field is parsed as a JSON list and the norm values are joined with single
          // spaces, e.g. values "Red" and "XL" give "Red XL". The stream API needs API 24, which
          // is why older devices get the fixed fallback text.
          List<ShoppingCartBean.CartsDTO.SkuDTO.GoodNormsDTO> goodNormsBeans = GsonUtils.toList(sku.getNorm(), ShoppingCartBean.CartsDTO.SkuDTO.GoodNormsDTO.class);
          commodityDesc.setText(goodNormsBeans.stream().map(ShoppingCartBean.CartsDTO.SkuDTO.GoodNormsDTO::getNormValue).collect(Collectors.joining(" ")));
        } else {
          commodityDesc.setText("默认");
        }
      } else {
        // Model
        //替换&nbsp;为全角空格
        commodityDesc.setText(sku.getModel().replaceAll("&nbsp;", "　"));
      }
      //是否是活动价
      boolean activityPrice = isActivityPrice(sku);
      //获取商品价格
      String[] arr = activityPrice ? BaseUtils.splitPrice(sku.getActivityPrice()) : BaseUtils.splitPrice(sku.getShowPrice());
      priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), arr[0]));
      priceAfter.setText(arr[1]);
      minNumber.setText(String.format(getContext().getString(R.string.shopping_cart_min_number), minBuyCount + sku.getPrimaryUmo()));
    }

    // 本地数量，在回调返回数量后同步修改
    AtomicInteger localCount = new AtomicInteger(item.getCount());
    numberText.setText(String.valueOf(localCount.get()));
    // Selected state doubles as the enabled flag for the steppers. With minBuyCount 2, a count of
    // 3 enables minus and a count of 2 disables it. With storeNum 5, a count of 5 disables plus.
    numberReduce.setSelected(localCount.get() > minBuyCount);
    numberAdd.setSelected(localCount.get() >= item.getStoreNum() ? false : true);

    //商品详情
    commodityPicture.setOnClickListener(v -> {
      if (onChildItemClickCallBack != null) {
        // Only NOT_EFFICACY items open details. Any other value does nothing.
        if (item.getIsInvalid() == NOT_EFFICACY) {
          onChildItemClickCallBack.goGoodsDetailsPageListener(item.getSpuId(), item.getSkuId());
        }
      }
    });

    //商品规格描述
    commodityDescLayout.setOnClickListener(v -> {
      if (onChildItemClickCallBack != null) {
        if (item.getIsInvalid() == NOT_EFFICACY) {
          // getAdapterPosition is read at click time, not bind time, so the reported position
          // follows later insertions and removals in the list.
          onChildItemClickCallBack.showGoodsSpecificationDialogListener(helper.getAdapterPosition());
        }
      }
    });

    //减号
    numberReduce.setOnClickListener(v -> {
      // Returns early while minus is disabled. The check below repeats the bound with a toast in
      // case the selected state and the count drift apart.
      if (!numberReduce.isSelected()) {
        return;
      }
      LogUtils.d("TAG", "localCount-- = " + localCount.get());
      if (localCount.get() <= minBuyCount) {
        ToastUtils.showShort("商品数量不能低于最小购买数量");
        return;
      }
      // The count is decremented first and the views are then recomputed from the new value. For
      // example, min 2 and count 3 become count 2, so minus turns off and plus turns on if 2 <
      // storeNum.
      int count = localCount.decrementAndGet();
      numberText.setText(String.valueOf(count));
      numberReduce.setSelected(count > minBuyCount);
      numberAdd.setSelected(count < item.getStoreNum() ? true : false);
      if (onChildItemClickCallBack != null) {
        onChildItemClickCallBack.onChildItemNumberStateClickListener(setUpdateData(item, count), helper.getAdapterPosition());
      }
    });

    //点击数量弹窗修改
    numberText.setOnClickListener(v -> {
      // The dialog is seeded with the current local count plus the minimum and stock limits, so it
      // can bound its input to the same range the steppers use.
      UpdateShoppingCartDialog updateShoppingCartDialog = new UpdateShoppingCartDialog(v.getContext(), localCount.get(), minBuyCount, item.getStoreNum());
      updateShoppingCartDialog.show();
      updateShoppingCartDialog.setOnUpdateClickListener(count -> {
        // An unchanged count returns before anything is updated or reported, so confirming the
        // same number sends no update request.
        if (localCount.get() == count) {
          LogUtils.d("ShoppingCartChildAdapter", "setOnUpdateClickListener 数量未发生变化");
          return;
        }
        localCount.set(count);
        LogUtils.d("ShoppingCartChildRlvAdapter", "localCount = " + localCount.get());
        numberText.setText(String.valueOf(count));
        numberReduce.setSelected(count > minBuyCount);
        numberAdd.setSelected(count < item.getStoreNum() ? true : false);
        if (onChildItemClickCallBack != null) {
          onChildItemClickCallBack.onChildItemNumberStateClickListener(setUpdateData(item, count), helper.getAdapterPosition());
        }
      });
    });

    //加号
    numberAdd.setOnClickListener(v -> {
      // Returns early while plus is disabled. The stock check below covers a count that has
      // already reached storeNum.
      if (!numberAdd.isSelected()) {
        return;
      }
      if (localCount.get() >= item.getStoreNum()) {
        ToastUtils.showShort("已无库存");
        return;
      }

      LogUtils.d("TAG", "localCount++ = " + localCount.get());
      // For example, storeNum 5 and count 4 become 5, which turns plus off and turns minus on when
      // 5 > minBuyCount.
      int count = localCount.incrementAndGet();
      numberText.setText(String.valueOf(count));
      numberReduce.setSelected(count > minBuyCount);
      numberAdd.setSelected(count < item.getStoreNum() ? true : false);
      if (onChildItemClickCallBack != null) {
        onChildItemClickCallBack.onChildItemNumberStateClickListener(setUpdateData(item, count), helper.getAdapterPosition());
      }

    });

    //选中
    ivSelect.setOnClickListener(v -> {
      // Invalid items cannot be toggled at all.
      if (item.getIsInvalid() == LOSE_EFFICACY) {
        return;
      }
      // An item with isDeliveryFlag false can be toggled only when its delivery selection is "1".
      // An empty or "0" selection blocks the click.
      if (item.isDeliveryFlag() != null && !item.isDeliveryFlag() && (TextUtils.isEmpty(item.getDeliveryFlagSelect()) || item.getDeliveryFlagSelect().equals("0"))) {
        return;
      }
      // Only the view's state is flipped here. The item's selectedStatus is left unchanged, so the
      // callback receives the new state and the position to update.
      ivSelect.setSelected(!ivSelect.isSelected());
      if (onChildItemClickCallBack != null) {
        onChildItemClickCallBack.onChildItemSelectedClickListener(ivSelect.isSelected(), helper.getAdapterPosition());
      }
    });

    //删除
    btnDelete.setOnClickListener(v -> {
      // Deletion is delegated entirely to the callback; the adapter neither removes the row nor
      // confirms the action.
      if (onChildItemClickCallBack != null) {
        onChildItemClickCallBack.onChildItemDeleteClickListener(helper.getAdapterPosition());
      }
    });
  }

  /**
   * Copies the cart line's id, spu, sku and company ids together with the new count into a new
   * request object. The result is also stored in the updateShoppingCartDTO field.
   */
  private UpdateShoppingCartDTO setUpdateData(ShoppingCartBean.CartsDTO entity, int count) {
    LogUtils.d("ShoppingCartChildAdapter", "setUpdateData count = " + count);
    updateShoppingCartDTO = new UpdateShoppingCartDTO();
    updateShoppingCartDTO.setId(entity.getId());
    updateShoppingCartDTO.setSpuId(entity.getSpuId());
    updateShoppingCartDTO.setSkuId(entity.getSkuId());
    updateShoppingCartDTO.setCount(count);
    updateShoppingCartDTO.setCompanyId(entity.getCompanyId());
    return updateShoppingCartDTO;
  }

  /**
   * 是否是活动价格
   */
  private boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO item) {
    // 活动专区不为空、且展示位置不为空、且包含 "1"
    return CollectionUtil.isNotEmpty(item.getActivityZoneNames()) && CollectionUtil.isNotEmpty(item.getApplicationDisplays()) && item.getApplicationDisplays().contains("1");
  }

  /**
   * Implemented by the cart's owner to receive row events. Every method except
   * goGoodsDetailsPageListener identifies the row by its adapter position at the time of the
   * click.
   */
  public interface OnChildItemClickCallBack {
    /**
     * 商品详情跳转
     */
    void goGoodsDetailsPageListener(Long spuId, Long skuId);

    /**
     * 显示当前item商品规格弹窗
     */
    void showGoodsSpecificationDialogListener(int position);

    /**
     * 商品数量变更
     */
    void onChildItemNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int position);

    /**
     * 选中状态变更
     */
    void onChildItemSelectedClickListener(boolean isSelected, int position);

    /**
     * 商品从采购车删除
     */
    void onChildItemDeleteClickListener(int position);
  }
}
