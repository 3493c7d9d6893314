/*
 * Sends the network calls behind the purchase-requirement details screen and turns cart SKU data
 * into confirm-order groups. Each request method builds a Gson TypeToken for the response envelope
 * and sends the call through HttpClient, tagged with the view's net tag. It then passes only the
 * response data to a matching view callback. getConfirmOrder maps each ShoppingCartBean to one
 * ConfirmOrderBean holding its supplier, and setGoodsOrderData turns each cart line into an order
 * line. setGoodsOrderData picks the unit price through isActivityPrice. The two list fields
 * persist between getConfirmOrder calls, so each call reuses or replaces what the previous one
 * returned.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsDetailVO;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

public class PurchaseApplyNewDetailsPresenter extends BasePresenterImpl<PurchaseApplyNewDetailsContract.View> implements PurchaseApplyNewDetailsContract.Presenter {
    /**
     * 获取需求采购详情
     */
    @Override
    public void requestPurchaseRequirementsDetails(String id) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<PurchaseRequirementsDetailVO> at runtime, so the response can be parsed into
        // that shape; the other methods use the same pattern.
        TypeToken<Response<PurchaseRequirementsDetailVO>> data = new TypeToken<Response<PurchaseRequirementsDetailVO>>() {
        };
        // Only a success handler is attached here, unlike requestSKUData, so this method itself
        // sends the view nothing when the request fails.
        HttpClient.<PurchaseRequirementsDetailVO>request(mView.getNetTag(), data.getType(), (request, response) -> {
            mView.requestPurchaseRequirementsDetailsSuccess(response.getData());
        })
                .url("https://api.purchase-platform.example/api-shop-order/api/demandPurchase/queryDetails")
                .get(id);
    }

    /*
     * 审批前检查
     * */
    @Override
    public void requestApplyCheck(PurchaserApplyCheckDTO dto) {
        TypeToken<Response<Object>> data = new TypeToken<Response<Object>>() {
        };
        // The check result is typed as plain Object, so the view receives whatever the data field
        // parses to, with no specific model.
        HttpClient.<Object>request(mView.getNetTag(), data.getType(), (request, response) -> {
            mView.requestApplyCheckSuccess(response.getData());
        })
                .url("https://api.purchase-platform.example/api-approve/api/ap/approveApply/check")
                .post(dto);
    }

    /**
     * 删除申请单
     *
     * @param id
     */
    @Override
    public void requestDeleteApply(String id) {
        TypeToken<Response<Boolean>> data = new TypeToken<Response<Boolean>>() {
        };
        // The deleted flag from the response reaches the view as-is and may be null if the
        // response carries no data.
        HttpClient.<Boolean>request(mView.getNetTag(), data.getType(), (request, response) -> {
            mView.requestDeleteDataSuccess(response.getData());
        })
                .url("https://api.purchase-platform.example/api-shop-order/api/demandPurchase/delete")
                .get(id);
    }

    /**
     * 获取sku列表
     */
    @Override
    public void requestSKUData(QuerySkuListDTO dto) {
        TypeToken<Response<List<ShoppingCartBean>>> data = new TypeToken<Response<List<ShoppingCartBean>>>() {
        };
        HttpClient.<List<ShoppingCartBean>>request(mView.getNetTag(), data.getType(), (request, response) -> {
            mView.onRequestSKUDataSuccess(response.getData());
        })
                .onFailure((HttpFailure failure) -> {
                    // On failure the success callback is reused with null, so the view must treat
                    // a null list as the failed case.
                    mView.onRequestSKUDataSuccess(null);
                })
                .url("https://api.purchase-platform.example/api-shop-goods/api/shopGoodCart/querySkuBycartIds")
                .post(dto);
    }

    /**
     * Holds the order groups that getConfirmOrder returns; the caller gets this same list object,
     * not a copy.
     */
    private ArrayList<ConfirmOrderBean> mOrderList;
    /**
     * After getConfirmOrder runs, this points at the goods list of the last supplier group built.
     */
    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;

    /**
     * 获取提交的订单
     *
     * @param beans
     */
    public List<ConfirmOrderBean> getConfirmOrder(List<ShoppingCartBean> beans) {
        // New lists are created when either field is null or empty. Otherwise both are cleared in
        // place, which also empties the list handed out by the previous call.
        if (CollectionUtil.isEmpty(mOrderList) || CollectionUtil.isEmpty(mOrderGoodsList)) {
            mOrderList = new ArrayList<>();
            mOrderGoodsList = new ArrayList<>();
        } else {
            mOrderList.clear();
            mOrderGoodsList.clear();
        }
        for (ShoppingCartBean bean : beans) {
            ConfirmOrderBean bean1 = new ConfirmOrderBean();
            // A fresh goods list is created for each supplier group, so every ConfirmOrderBean
            // keeps its own lines instead of all groups sharing one list.
            mOrderGoodsList = new ArrayList<>();
            ConfirmOrderBean.MallSupAndCoopVODTO mallSupAndCoopVO = new ConfirmOrderBean.MallSupAndCoopVODTO();
            // Only the supplier id and name are copied into the group, and each bean must carry a
            // MallSupAndCoopVO for these calls to succeed.
            mallSupAndCoopVO.setSupplierId(bean.getMallSupAndCoopVO().getSupplierId());
            mallSupAndCoopVO.setSupplierName(bean.getMallSupAndCoopVO().getSupplierName());
            bean1.setMallSupAndCoopVO(mallSupAndCoopVO);
            for (ShoppingCartBean.CartsDTO cartsDTO : bean.getCarts()) {
                mOrderGoodsList.add(setGoodsOrderData(cartsDTO));
            }
            bean1.setShopOrderGoodsList(mOrderGoodsList);
            mOrderList.add(bean1);
        }
        return mOrderList;
    }

    private ConfirmOrderBean.ShopOrderGoodsListDTO setGoodsOrderData(ShoppingCartBean.CartsDTO bean) {
        ConfirmOrderBean.ShopOrderGoodsListDTO dto = new ConfirmOrderBean.ShopOrderGoodsListDTO();
        double localPrice, localAmount;
        ShoppingCartBean.CartsDTO.SkuDTO skuDTO = bean.getSku();
        // The activity price wins only when isActivityPrice holds. For example, an activity price
        // of 8.0, a show price of 10.0 and a count of 3 give a price of 8.0 and an amount of 24.0.
        // Without the activity conditions the same line gives 30.0.
        localPrice = isActivityPrice(skuDTO) ? skuDTO.getActivityPrice() : skuDTO.getShowPrice();
        localAmount = localPrice * (bean.getCount());
        dto.setAmount(localAmount);
        LogUtils.d("TAG", "setGoodsOrderData localAmount = " + localAmount);
        dto.setBrandId(skuDTO.getBrandId());
        dto.setBrandName(skuDTO.getBrandName());
        dto.setClassifyId(skuDTO.getClassifySmallId());
        dto.setClassifyName(skuDTO.getClassifyName());
        dto.setGoodsName(skuDTO.getSpuName());
        dto.setMasterPicture(skuDTO.getAbsolutePath());
        dto.setPrice(localPrice);
        dto.setQuantity(bean.getCount());
        dto.setSkuId(bean.getSkuId());
        dto.setCode(skuDTO.getSkuCode());
        dto.setUseCreditPeriod(skuDTO.getUseCreditPeriod());
        dto.setSpuId(skuDTO.getSpuId());
        dto.setModel(skuDTO.getModel());
        dto.setStandard(skuDTO.getNorm());
        dto.setSupplierId(skuDTO.getSupplierId());
        dto.setSupplierName(skuDTO.getSupplierName());
        dto.setCartId(bean.getId());
        dto.setNorm(skuDTO.getNorm());
        dto.setUnitName(skuDTO.getPrimaryUmo());
        // String concatenation turns the mall type into its text form, e.g. 2 becomes "2".
        dto.setMallType("" + bean.getMallType());
        dto.setDemandItemId(bean.getDemandItemId());
        return dto;
    }

    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO bean) {
        // All four conditions must hold: the activity zone names are non-empty, the application
        // displays are non-empty and contain "1", and the activity price is non-null. If any
        // fails, setGoodsOrderData falls back to the show price.
        if (CollectionUtil.isNotEmpty(bean.getActivityZoneNames()) &&
                CollectionUtil.isNotEmpty(bean.getApplicationDisplays()) &&
                bean.getApplicationDisplays().contains("1") &&
                bean.getActivityPrice() != null) {
            return true;
        } else {
            return false;
        }
    }
}
