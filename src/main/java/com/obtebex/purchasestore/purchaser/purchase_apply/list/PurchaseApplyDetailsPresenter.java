/*
 * Issues the detail screen's four network calls through HttpClient, each tagged with the view's
 * network tag. Each method builds a Gson TypeToken for Response of the expected body type so the
 * client can decode it. It then forwards response.getData() to the matching View callback. Loads
 * of the detail and goods use GET with the id, while the check and the approval detail use POST
 * with a DTO body.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyApproveDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseApplyDetailsInfoVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PurchaseApplyDetailsPresenter extends BasePresenterImpl<PurchaseApplyDetailsContract.View> implements PurchaseApplyDetailsContract.Presenter {
    private List<String> imageList = new ArrayList<>();

    @Override
    public void requestPurchaserInfo(String id) {
        // The anonymous TypeToken subclass keeps the generic type
        // Response<PurchaseApplyDetailsInfoVO> at runtime, so Gson can decode the body.
        Type type = new TypeToken<Response<PurchaseApplyDetailsInfoVO>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // Only the data field is passed on; the view handles a null value.
            mView.requestPurchaserInfoSuccess(response.getData());
                })
                .url("https://api.store.example/api-apply/api/purchaseScheme/queryDetails")
                .get(id);

    }

    @Override
    public void requestListBySchemeId(String id) {
        // The list element type has to be in the token, or Gson cannot decode the items as
        // PurchaseListBySchemeIdListVO.
        Type type = new TypeToken<Response<List<PurchaseListBySchemeIdListVO>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestListBySchemeIdSuccess(response.getData());
                })
                .url("https://api.store.example/api-apply/api/purchaseSchemeItem/queryListBySchemeId")
                .get(id);
    }

    @Override
    public void requestApplyCheck(PurchaserApplyCheckDTO dto) {
        // The body is decoded as Object because the caller only needs to know that the check
        // finished.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestApplyCheckSuccess(response.getData());
                })
                .url("https://api.store.example/api-approve/api/ap/approveApply/check")
                .post(dto);
    }

    @Override
    public void requestApplyApproveDetails(String id) {
        // The result is a list, of which the activity reads only the first element.
        Type type = new TypeToken<Response<List<PurchaserApplyApproveVO>>>() {
        }.getType();

        // The id is wrapped in PurchaserApplyApproveDTO and posted, unlike the detail and goods
        // loads, which send the id through get.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestApplyApproveDetailsSuccess(response.getData());
                })
                .url("https://api.store.example/api-approve/api/ap/approveApply/detail")
                .post(new PurchaserApplyApproveDTO(id));
    }
}
