/*
 * Sends the activity's list, delete and SKU requests through HttpClient and passes each reply to
 * the matching view callback. It also turns SKU replies into the order structure the confirmation
 * screen takes. List and SKU failures report null to the same success callbacks, so the view
 * handles failure in its null branches. getConfirmOrder builds one order per supplier group and
 * prices each line through setGoodsOrderData and isActivityPrice, reusing two cached list fields
 * that are rebuilt on every call.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseRequirementsListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseChecklistVO;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 待采清单
 */
public class PurchaseCheckListPresenter extends BasePresenterImpl<PurchaseCheckListContract.View> implements PurchaseCheckListContract.Presenter {

    /**
     * 采购申请--列表--采购清单加载
     * @param purchaseCheckRequest 参数
     */
    @Override
    public void requestData(PurchaseRequirementsListDTO purchaseCheckRequest) {
        // Only the data inside the Response reaches the view; on failure requestDataSuccess(null)
        // stops the spinner and, on page 1, empties the list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaseChecklistVO>>>() {
        }.getType(),
                (call, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(exception -> {
                    mView.requestDataSuccess(null);
                })
                .url("https://api.purchase-app.example/api-shop-order/api/demandItem/queryPage")
                .post(purchaseCheckRequest);
    }

    /**
     * 采购申请--列表--采购清单 删除接口
     * @param checklist 删除的清单id
     * @param position  记录这次删除的索引位置
     */
    @Override
    public void requestDeleteApply(String checklist, int position) {
        // The id is sent through get and the index is passed back unchanged; only a reply reaches
        // requestDeleteDataSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (call, response) -> mView.requestDeleteDataSuccess(response.getData(), position))
                .url("https://api.purchase-app.example/api-shop-order/api/demandItem/delete")
                .get(checklist);
    }


    // 缓存申请商品列表
    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;

    // 缓存确认订单列表
    private ArrayList<ConfirmOrderBean> mOrderList;

    @Override
    public void requestSKUData(QuerySkuListDTO id) {
        // The reply's data, or null on failure, goes to onRequestSKUDataSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ShoppingCartBean>>>() {
                }.getType(),
                (call, response) -> mView.onRequestSKUDataSuccess(response.getData()))
                .onFailure(failure -> {
                    mView.onRequestSKUDataSuccess(null);
                }).url("https://api.purchase-app.example/api-shop-goods/api/shopGoodCart/querySkuBycartIds")
                .post(id);
    }

    /**
     * 获取确认订单页显示数据
     *
     * @param cartList 选中的订单商品集合
     * @return 确认订单列表
     */
    public List<ConfirmOrderBean> getConfirmOrder(List<ShoppingCartBean> cartList) {
        // Both caches are recreated when either is empty and cleared otherwise, so the result
        // never keeps groups from an earlier call.
        if (CollectionUtil.isEmpty(mOrderList) || CollectionUtil.isEmpty(mOrderGoodsList)) {
            mOrderList = new ArrayList<>();
            mOrderGoodsList = new ArrayList<>();
        } else {
            mOrderList.clear();
            mOrderGoodsList.clear();
        }

        // One ConfirmOrderBean per supplier group in cartList; for example, two groups with 3 and
        // 1 carts give two beans with 3 and 1 goods lines.
        for (ShoppingCartBean shoppingCartBean : cartList) {

            ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean();
            // A new goods list per group, so each bean holds its own lines rather than one shared
            // list.
            mOrderGoodsList = new ArrayList<>();
            ConfirmOrderBean.MallSupAndCoopVODTO mallSupAndCoopVO = new ConfirmOrderBean.MallSupAndCoopVODTO();

            // 关联供应商信息
            mallSupAndCoopVO.setSupplierId(shoppingCartBean.getMallSupAndCoopVO().getSupplierId());
            mallSupAndCoopVO.setSupplierName(shoppingCartBean.getMallSupAndCoopVO().getSupplierName());
            confirmOrderBean.setMallSupAndCoopVO(mallSupAndCoopVO);

            // 关联商品
            for (ShoppingCartBean.CartsDTO goodsItem : shoppingCartBean.getCarts()) {
                ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO = setGoodsOrderData(goodsItem);
                mOrderGoodsList.add(shopOrderGoodsListDTO);
            }
            confirmOrderBean.setShopOrderGoodsList(mOrderGoodsList);
            mOrderList.add(confirmOrderBean);
        }
        // The returned list is the cached field, so the next call clears it; the activity puts it
        // into the intent right away.
        return mOrderList;
    }

    /**
     * 设置订单商品数据,--主要是把申请商品数据对接到申请单
     *
     * @param goodsItem 购物车商品
     * @return 订单商品数据
     */
    private ConfirmOrderBean.ShopOrderGoodsListDTO setGoodsOrderData(ShoppingCartBean.CartsDTO goodsItem) {
        ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO = new ConfirmOrderBean.ShopOrderGoodsListDTO();
        Double activityPrice;
        ShoppingCartBean.CartsDTO.SkuDTO skuDTO = goodsItem.getSku();

        // 判断是否使用活动价格
        if (isActivityPrice(skuDTO)) {
            // Unit price is the activity price when isActivityPrice accepts the SKU, and the show
            // price otherwise.
            activityPrice = skuDTO.getActivityPrice();
        } else {
            activityPrice = skuDTO.getShowPrice();
        }
        // Line total is unit price times count, e.g. 12.5 × 3 = 37.5; the chosen unit price is
        // also stored as the line price.
        Double localAmount = activityPrice * goodsItem.getCount();
        shopOrderGoodsListDTO.setAmount(localAmount);
        LogUtils.d("TAG", "setGoodsOrderData localAmount = " + localAmount);
        shopOrderGoodsListDTO.setBrandId(skuDTO.getBrandId());
        shopOrderGoodsListDTO.setBrandName(skuDTO.getBrandName());
        shopOrderGoodsListDTO.setClassifyId(skuDTO.getClassifySmallId());
        shopOrderGoodsListDTO.setClassifyName(skuDTO.getClassifyName());

        shopOrderGoodsListDTO.setGoodsName(skuDTO.getSpuName());
        shopOrderGoodsListDTO.setMasterPicture(skuDTO.getAbsolutePath());
        shopOrderGoodsListDTO.setPrice(activityPrice);
        shopOrderGoodsListDTO.setQuantity(goodsItem.getCount());
        shopOrderGoodsListDTO.setSkuId(goodsItem.getSkuId());
        shopOrderGoodsListDTO.setCode(skuDTO.getSkuCode());
        shopOrderGoodsListDTO.setUseCreditPeriod(skuDTO.getUseCreditPeriod());
        shopOrderGoodsListDTO.setSpuId(skuDTO.getSpuId());

        // The SKU's norm fills both the standard and the norm fields below.
        shopOrderGoodsListDTO.setModel(skuDTO.getModel());
        //下单规格
        shopOrderGoodsListDTO.setStandard(skuDTO.getNorm());

        //供应商关联属性
        shopOrderGoodsListDTO.setSupplierId(skuDTO.getSupplierId());
        shopOrderGoodsListDTO.setSupplierName(skuDTO.getSupplierName());
        // Links the line back to its cart entry and, further down, to its demand item.
        shopOrderGoodsListDTO.setCartId(goodsItem.getId());
        shopOrderGoodsListDTO.setNorm(skuDTO.getNorm());
        shopOrderGoodsListDTO.setUnitName(skuDTO.getPrimaryUmo());
        shopOrderGoodsListDTO.setMallType("" + goodsItem.getMallType());
        shopOrderGoodsListDTO.setDemandItemId(goodsItem.getDemandItemId());
        return shopOrderGoodsListDTO;
    }

    /**
     * 是否使用活动价格：有活动专区、展示端包含"1"且活动价格不为空
     *
     * @param skuDTO 需要判断的sku
     * @return 是否使用活动价格
     */
    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO skuDTO) {
        // All three must hold: at least one activity zone, application displays that include "1",
        // and a non-null activity price; otherwise the show price is used.
        if (CollectionUtil.isNotEmpty(skuDTO.getActivityZoneNames()) && CollectionUtil.isNotEmpty(skuDTO.getApplicationDisplays()) && skuDTO.getApplicationDisplays().contains("1")) {
            return skuDTO.getActivityPrice() != null;
        } else {
            return false;
        }
    }


}
