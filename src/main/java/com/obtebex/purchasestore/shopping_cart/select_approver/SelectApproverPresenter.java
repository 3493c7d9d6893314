/*
 * Sends the two network requests behind the approver screen through HttpClient, each as a POST
 * that is tagged with the view's net tag and shows a progress indicator in the view's context.
 * generateActivity asks for the workflow nodes of a SHOP_PURCHASE_APPLY with the given amount and
 * department. submitApply turns the items and approval nodes into plain maps and posts the
 * purchase apply. Each request hands its outcome to the matching success or failure callback on
 * the View.
 */
package com.obtebex.purchasestore.shopping_cart.select_approver;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyItemDTO;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActionerBean;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActivityBean;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.GenerateActivityResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectApproverPresenter extends BasePresenterImpl<SelectApproverContract.View> implements SelectApproverContract.Presenter {

    @Override
    public void generateActivity(String amount, String deptId) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", "SHOP_PURCHASE_APPLY");
        params.put("amount", amount);
        params.put("deptId", deptId);

        // The response's data is passed straight on and may be null; onGenerateActivitySuccess
        // handles that case.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GenerateActivityResponse>>() {
        }.getType(), (request, response) -> mView.onGenerateActivitySuccess(response.getData()))
                .onFailure(failure -> mView.onGenerateActivityFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-approve/api/ap/approveBusiness/generateActivity")
                .post(params);
    }

    @Override
    public void submitApply(String addressId, String addressName, String deliveryTime, String remark, List<PurchaseApplyItemDTO> itemList, String createByName, List<ApproveActivityBean> processList) {
        Map<String, Object> params = new HashMap<>();

        params.put("addressId", addressId);
        params.put("addressName", addressName);
        params.put("approveFlowStatus", 1);
        params.put("createByName", createByName);
        params.put("expectTime", deliveryTime);
        params.put("explains", remark);
        // A null item list is sent as an empty list rather than left out.
        List<Map<String, Object>> itemList1 = new ArrayList<>();
        if (itemList != null) {
            for (PurchaseApplyItemDTO item : itemList) {
                Map<String, Object> itemMap = new HashMap<>();
                itemMap.put("quantity", item.getCount());
                itemMap.put("skuId", item.getSkuId());
                itemMap.put("spuId", item.getSpuId());
                if (item.getSku() != null) {
                    // amount prefers showPrice and falls back to price; when the item has no sku,
                    // the key is left out entirely.
                    itemMap.put("amount", item.getSku().getShowPrice() != null ? item.getSku().getShowPrice() : item.getSku().getPrice());
                }
                itemList1.add(itemMap);
            }
        }
        params.put("itemList", itemList1);

        List<Map<String, Object>> processList1 = new ArrayList<>();
        if (processList != null) {
            for (ApproveActivityBean bean : processList) {
                Map<String, Object> procMap = new HashMap<>();
                procMap.put("activityName", bean.getActivityName());
                procMap.put("nodeType", bean.getNodeType());
                // Every node is sent with type target_select and flag true, whatever the bean
                // holds.
                procMap.put("type", "target_select");
                procMap.put("flag", true);

                // actType is set only for approver nodes and defaults to or; other node types
                // carry no actType key.
                if ("approver".equals(bean.getNodeType())) {
                    if (bean.getActType() != null) {
                        procMap.put("actType", bean.getActType());
                    } else {
                        procMap.put("actType", "or");
                    }
                }

                List<Map<String, Object>> activityActioners = new ArrayList<>();
                List<Long> userIdList = new ArrayList<>();

                if (bean.getActivityActioners() != null) {
                    for (ApproveActionerBean actioner : bean.getActivityActioners()) {
                        // Entries whose id is ADD_BUTTON are skipped and never sent.
                        if ("ADD_BUTTON".equals(actioner.getId())) continue;
                        try {
                            // Ids must parse as a Long; a non-numeric or null id throws
                            // NumberFormatException, is logged and dropped, so the node goes out
                            // with fewer actioners. Each parsed id goes into both
                            // activityActioners and userIdList, which keeps the two lists in the
                            // same order.
                            Long id = Long.valueOf(actioner.getId());
                            Map<String, Object> actioneMap = new HashMap<>();
                            actioneMap.put("id", id);
                            actioneMap.put("name", actioner.getName());
                            actioneMap.put("avatar", actioner.getAvatar());
                            actioneMap.put("flag", true);
                            activityActioners.add(actioneMap);
                            userIdList.add(id);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                procMap.put("activityActioners", activityActioners);
                procMap.put("userIdList", userIdList);

                processList1.add(procMap);
            }
        }

        params.put("processList", processList1);

        // The response body is typed as Object and never read; success only triggers
        // onSubmitOrderSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
                    mView.onSubmitOrderSuccess();
                })
                .onFailure(failure -> {
                    mView.onSubmitOrderFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-order/api/purchaseApply/add")
                .post(params);
    }
}
