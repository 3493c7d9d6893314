/*
 * Loads, edits and deletes the shopping cart over HTTP, and turns the selected cart lines into
 * order data grouped by supplier. Each request method builds one HttpClient call that is tagged
 * with the view's network tag and sends its parsed result or failure message back to a matching
 * view callback. getConfirmOrder, hasSelectedGoods and hasCompanySelectedGoods apply the same
 * selection rule: a cart line counts only when it is selected and its invalid flag is 0.
 * setGoodsOrderData uses isActivityPrice to choose the unit price for each order line.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.text.TextUtils;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.api_base.bean.CustomerWarehouseSkuVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;
import com.obtebex.purchasestore.pay_order.request.QueryAddressDTO;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter extends BasePresenterImpl<ShoppingCartContract.View> implements ShoppingCartContract.Presenter {

    /**
     * Set only by requestList. It keeps the last non-empty address id, but it is sent only when
     * the current call also passes a non-empty id.
     */
    private AddressIdBean addressIdBean;
    /**
     * Reused as the return value of getConfirmOrder and refilled on each call.
     */
    private ArrayList<ConfirmOrderBean> mOrderList;
    /**
     * Replaced with a new list for each supplier group, so groups never share a goods list.
     */
    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;

    @Override
    public void requestList(String addressInfoId) {
        // An empty or null id leaves the earlier bean untouched and sends a null body, as the
        // ternary in post shows.
        if(!TextUtils.isEmpty(addressInfoId)){
            addressIdBean = new AddressIdBean();
            addressIdBean.setAddressInfoId(addressInfoId);
        }
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<List<ShoppingCartBean>>>() {
                        }.getType(),
                        (request, response) -> mView.onRequestListSuccess(response.getData()))
                .onFailure(failure -> mView.onRequestListFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-shop-goods/api/shopGoodCart/v1/queryList")
                .param("", "")
                .post(TextUtils.isEmpty(addressInfoId) ? null : addressIdBean);

    }

    @Override
    public void deleteData(List<Number> cartId, List<Number> skuId) {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request, response) -> mView.onDeleteSuccess(response.getData()))
                .onFailure(failure -> mView.onDeleteFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-shop-goods/api/shopGoodCart/delete")
                .param("cartIds", cartId)
                .param("skuIds", skuId)
                .post(null);
    }

    @Override
    public void updateData(UpdateShoppingCartDTO updateShoppingCartDTO) {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request, response) -> mView.onUpdateSuccess(response.getData()))
                .onFailure(failure -> mView.onDeleteFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-shop-goods/api/shopGoodCart/update")
                .post(updateShoppingCartDTO);
    }

    @Override
    public void requestGoodsDetails(Long spuId) {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<GoodsDetailsBean>>() {
                        }.getType(),
                        (request, response) -> mView.onGoodsDetailsSuccess(response.getData()))
                .onFailure(failure -> mView.onGoodsDetailsFailure(failure.getMsg()))
                .url("https://api.purchase.example/api-mall/api/noToken/querySpuNoLogin")
                .get(String.valueOf(spuId));
    }

    /**
     * 获取确认订单数据
     */
    public List<ConfirmOrderBean> getConfirmOrder(List<ShoppingCartBean> data) {
        // The returned list is the same instance each time, so a result kept from an earlier call
        // is cleared or refilled by the next call. Each supplier group gets a new goods list.
        if (CollectionUtil.isEmpty(mOrderList)){
            mOrderList = new ArrayList<>();
        }else {
            mOrderList.clear();
        }
        // data must be non-null. A group's getMallSupAndCoopVO must be non-null whenever that
        // group has a selected valid line.
        for (ShoppingCartBean item : data) {
            // Groups with no selected valid line are skipped, so the result can be empty even when
            // data is not.
            if (hasCompanySelectedGoods(item.getCarts())){
                ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean();
                ConfirmOrderBean.MallSupAndCoopVODTO mallSupAndCoopVODTO = new ConfirmOrderBean.MallSupAndCoopVODTO();
                mallSupAndCoopVODTO.setSupplierId(item.getMallSupAndCoopVO().getSupplierId());
                mallSupAndCoopVODTO.setSupplierName(item.getMallSupAndCoopVO().getSupplierName());
                confirmOrderBean.setMallSupAndCoopVO(mallSupAndCoopVODTO);
                mOrderGoodsList = new ArrayList<>();
                for (ShoppingCartBean.CartsDTO cart : item.getCarts()) {
                    // Within a kept group, only the lines that pass the same test are copied. For
                    // example, a group with lines {selected, valid}, {selected, invalid flag 1}
                    // and {unselected, valid} yields one order line.
                    if(cart.isSelectedStatus() && cart.getIsInvalid() == 0){
                        mOrderGoodsList.add(setGoodsOrderData(cart));
                    }
                }
                confirmOrderBean.setShopOrderGoodsList(mOrderGoodsList);
                mOrderList.add(confirmOrderBean);
            }
        }
        return mOrderList;
    }

    /**
     * Returns at the first selected valid line. Unlike hasCompanySelectedGoods, it does not guard
     * against a null carts list, so each group must have a non-null list.
     */
    public boolean hasSelectedGoods(List<ShoppingCartBean> data){
        for (ShoppingCartBean item : data) {
            for (ShoppingCartBean.CartsDTO cart : item.getCarts()) {
                if(cart.isSelectedStatus() && cart.getIsInvalid() == 0){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasCompanySelectedGoods(List<ShoppingCartBean.CartsDTO> cartsDTOS){
        if(CollectionUtil.isEmpty(cartsDTOS)){
            return false;
        }
        for (ShoppingCartBean.CartsDTO item : cartsDTOS) {
            if(item.isSelectedStatus() && item.getIsInvalid() == 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Maps one cart line to one order line. The line total is the chosen unit price times the
     * quantity.
     */
    private ConfirmOrderBean.ShopOrderGoodsListDTO setGoodsOrderData(ShoppingCartBean.CartsDTO cart){
        ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO = new ConfirmOrderBean.ShopOrderGoodsListDTO();
        ShoppingCartBean.CartsDTO.SkuDTO sku = cart.getSku();
        // Auto-unboxed in the multiplication, so the chosen price must be non-null. The activity
        // price is checked by isActivityPrice, but showPrice is not checked when it is used.
        Double localAmount;
        if(isActivityPrice(sku)){
            localAmount = sku.getActivityPrice();
        }else {
            localAmount = sku.getShowPrice();
        }
        // For example, with an activity price of 12.5 and a count of 4, the amount is 50.0 and the
        // price is 12.5.
        shopOrderGoodsListDTO.setAmount(localAmount * cart.getCount());
        LogUtils.d("TAG", "setGoodsOrderData localAmount = " + localAmount * cart.getCount());
        shopOrderGoodsListDTO.setBrandId(sku.getBrandId());
        shopOrderGoodsListDTO.setBrandName(sku.getBrandName());
        shopOrderGoodsListDTO.setClassifyId(sku.getClassifySmallId());
        shopOrderGoodsListDTO.setClassifyName(sku.getClassifyName());
        shopOrderGoodsListDTO.setGoodsName(sku.getSpuName());
        shopOrderGoodsListDTO.setMasterPicture(sku.getAbsolutePath());
        shopOrderGoodsListDTO.setPrice(localAmount);
        shopOrderGoodsListDTO.setQuantity(cart.getCount());
        shopOrderGoodsListDTO.setSkuId(cart.getSkuId());
        shopOrderGoodsListDTO.setCode(sku.getSkuCode());
        shopOrderGoodsListDTO.setUseCreditPeriod(sku.getUseCreditPeriod());
        shopOrderGoodsListDTO.setSpuId(sku.getSpuId());
        shopOrderGoodsListDTO.setModel(sku.getModel());
        // Standard and norm both take sku.getNorm().
        shopOrderGoodsListDTO.setStandard(sku.getNorm());
        shopOrderGoodsListDTO.setSupplierId(sku.getSupplierId());
        shopOrderGoodsListDTO.setSupplierName(sku.getSupplierName());
        shopOrderGoodsListDTO.setCartId(cart.getId());
        shopOrderGoodsListDTO.setNorm(sku.getNorm());
        shopOrderGoodsListDTO.setUnitName(sku.getPrimaryUmo());
        // The string concatenation gives the mall type in text form.
        shopOrderGoodsListDTO.setMallType("" + cart.getMallType());
        shopOrderGoodsListDTO.setWarehouseCandidates(cart.getWarehouseCandidates());
        // Warehouse choice: a single candidate is filled in automatically. With several
        // candidates, the warehouse already stored on the cart line is used if one is set. With no
        // candidates, or several and none stored, the warehouse stays unset, although the
        // candidate list is still attached.
        if(CollectionUtil.isNotEmpty(cart.getWarehouseCandidates())){
            if(cart.getWarehouseCandidates().size() == 1){
                CustomerWarehouseSkuVO skuVO = cart.getWarehouseCandidates().get(0);
                shopOrderGoodsListDTO.setWarehouseId(skuVO.getWarehouseId());
                shopOrderGoodsListDTO.setWarehouseName(skuVO.getWarehouseName());
            } else if(cart.getWarehouseId() != null){
                shopOrderGoodsListDTO.setWarehouseId(cart.getWarehouseId());
                shopOrderGoodsListDTO.setWarehouseName(cart.getWarehouseName());
            }
        }
        return shopOrderGoodsListDTO;
    }

    /**
     * 是否为活动价格展示
     */
    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO sku){
        //只要有一个活动 且有商城活动信息展示时，就展示活动价格
        return CollectionUtil.isNotEmpty(sku.getActivityZoneNames()) && CollectionUtil.isNotEmpty(sku.getApplicationDisplays())
                && sku.getApplicationDisplays().contains("1") && sku.getActivityPrice() != null;
    }

    @Override
    public void requestAddress() {
        // The size value is passed as a string, exactly as shown.
        QueryAddressDTO queryAddressDTO = new QueryAddressDTO();
        queryAddressDTO.setSize("-1");
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<OrderConfirmAddressBean>>() {
                        }.getType(),
                        (request, response) -> mView.onRequestAddressSuccess(response.getData()))
                .onFailure(failure -> mView.onRequestAddressSuccess(null))
                .url("https://api.purchase.example/api-manage/api/addressInfo/queryPage")
                .post(queryAddressDTO);
    }
}
