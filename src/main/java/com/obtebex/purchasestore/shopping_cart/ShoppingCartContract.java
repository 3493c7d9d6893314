/*
 * Declares the MVP pair for the shopping cart, with Presenter requests and matching View
 * callbacks. Cart list, update, delete and goods-details requests each have success and failure
 * callbacks. requestAddress has only a success callback.
 */
package com.obtebex.purchasestore.shopping_cart;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class ShoppingCartContract {

  interface Presenter extends BasePresenter<View> {
    void requestList(String shopCartIds);

    void updateData(UpdateShoppingCartDTO updateShoppingCartDTO);

    /**
     * Takes cart ids and sku ids as two separate lists rather than as pairs.
     */
    void deleteData(List<Number> cartIds, List<Number> skuIds);

    void requestAddress();

    void requestGoodsDetails(Long skuId);
  }

  interface View extends BaseView {
    void onRequestListSuccess(List<ShoppingCartBean> data);

    void onRequestListFailure(String errorMsg);

    void onRequestAddressSuccess(OrderConfirmAddressBean data);

    void onUpdateSuccess(boolean data);

    void onUpdateFailure(String errorMsg);

    void onDeleteSuccess(boolean data);

    void onDeleteFailure(String errorMsg);

    void onGoodsDetailsSuccess(GoodsDetailsBean data);

    void onGoodsDetailsFailure(String errorMsg);
  }
}
