/*
 * Sends the requests for the purchase-application form. These load the cart goods by SKU id, fetch
 * the address list, ask the approval service whether this purchase needs approval, and submit the
 * application. Each method posts one HttpClient request and reports back through the view's
 * callbacks. The approval check is the exception: its failure and empty-data cases only show a
 * toast. The submit method converts the goods list into the request's item shape itself.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.pay_order.request.QueryAddressDTO;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyItemDTO;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.GenerateActivityResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseApplyPresenter extends BasePresenterImpl<PurchaseApplyContract.View> implements PurchaseApplyContract.Presenter {

    @Override
    public void requestGoodsList(List<Long> skuIds) {
        Map<String, Object> params = new HashMap<>();
        // The SKU ids are sent as a list under one key. The returned item DTOs can later be passed
        // back into submitApplyDirectly.
        params.put("skuIds", skuIds);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<PurchaseApplyItemDTO>>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<List<PurchaseApplyItemDTO>>>) (request, response)
                        -> mView.onRequestGoodsListSuccess(response.getData()))
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onRequestGoodsListFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-goods/api/shopGoodCart/queryPurchaseApplyItem")
                .post(params);
    }

    @Override
    public void requestAddress() {
        QueryAddressDTO requestDTO = new QueryAddressDTO();
        // Only the size field is set on the address query before it is posted.
        requestDTO.setSize("-1");
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OrderConfirmAddressBean>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<OrderConfirmAddressBean>>) (request, response)
                        -> mView.onRequestAddressSuccess(response.getData()))
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onRequestAddressFailure(failure.getMsg()))
                .url("https://api.shop.example/api-manage/api/addressInfo/queryPage")
                .post(requestDTO);
    }

    /**
     * Sends the purchase amount and department, with the fixed business type, to get an approval
     * status for this request. The status is passed to the view as received.
     */
    @Override
    public void checkApproveState(String totalPrice, String deptId) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", "SHOP_PURCHASE_APPLY");
        params.put("amount", totalPrice);
        params.put("deptId", deptId);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<GenerateActivityResponse>>() {
                }.getType(),

                (Request.RequestSuccessListener<Response<GenerateActivityResponse>>) (request, response) -> {
                    // When no data comes back, and also on failure, only a toast is shown. The
                    // view gets no callback, so the form is never told the check finished.
                    if (response.getData() != null) {
                        mView.onCheckApproveStateSuccess(response.getData().getStatus());
                    } else {
                        ToastUtils.showShort("获取审批配置异常");
                    }
                })
                .onFailure((Request.RequestFailureListener) failure
                        -> ToastUtils.showShort("检查审批流程失败: " + failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-approve/api/ap/approveBusiness/generateActivity")
                .post(params);
    }

    @Override
    public void submitApplyDirectly(String addressId, String addressName, String expectTime, String explains, List<PurchaseApplyItemDTO> skuList, String name, int flowConfigId) {
        // flowConfigId is sent under the approveFlowStatus key. All other fields are copied as
        // given, including nulls.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("addressName", addressName);
        params.put("approveFlowStatus", flowConfigId);
        params.put("createByName", name);
        params.put("expectTime", expectTime);
        params.put("explains", explains);

        List<Map<String, Object>> itemList = new ArrayList<>();
        // A null skuList is sent as an empty itemList, not left out.
        if (skuList != null) {
            for (PurchaseApplyItemDTO item : skuList) {
                Map<String, Object> itemMap = new HashMap<>();
                itemMap.put("quantity", item.getCount());
                itemMap.put("skuId", item.getSkuId());
                itemMap.put("spuId", item.getSpuId());
                if (item.getSku() != null) {
                    // The item amount prefers showPrice and falls back to price. With no SKU
                    // object, amount is left out of that item.
                    itemMap.put("amount", item.getSku().getShowPrice() != null ? item.getSku().getShowPrice() : item.getSku().getPrice());
                }
                itemList.add(itemMap);
            }
        }
        params.put("itemList", itemList);

        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<Object>>) (request, response)
                        -> mView.onSubmitApplySuccess())
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onSubmitApplyFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-order/api/purchaseApply/add")
                .post(params);
    }
}
