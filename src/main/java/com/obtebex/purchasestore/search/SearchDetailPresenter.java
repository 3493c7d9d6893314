/*
 * Sends supplier relation requests through HttpClient and reports each success to the attached
 * View. Every request is tagged with the view's network tag and shows a progress indicator in the
 * view's context. Only requestDetailData sets a failure handler, and the others register only a
 * success handler.
 */
package com.obtebex.purchasestore.search;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

public class SearchDetailPresenter extends BasePresenterImpl<SearchDetailContract.View> implements SearchDetailContract.Presenter {

    @Override
    public void requestDetailData(String id, int type) {
        // The type token tells HttpClient to parse the body as a Response wrapping a
        // SupplierInfoVO, whose data is handed to the view.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<SupplierInfoVO>>() {
                }.getType(),
                (myRequest, response) -> {
                    mView.requestDetailDataSuccess(response.getData());
                });

        // A failure is reported through the same success callback with null, so
        // requestDetailDataSuccess must treat a null argument as the failed case.
        request.onFailure(httpFailure -> mView.requestDetailDataSuccess(null))
                .showProgress(mView.getContext());

        // A type of 1 selects the queryApplyDetails endpoint; any other value, including 0,
        // selects queryDetails.
        if (type == 1) {
            request.url("https://api.purchase-platform.example/api-business/api/businessRel/queryApplyDetails");
        } else {
            request.url("https://api.purchase-platform.example/api-business/api/businessRel/queryDetails");
        }

        request.get(id);
    }

    @Override
    public void requestDelete(String id) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((myRequest, response) -> mView.requestDeleteSuccess())
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-business/api/businessRel/delete")
                .get(id);
    }

    @Override
    public void requestAddBlack(SupplierAddBlackDTO supplierAddBlackDTO) {
        // The blacklist DTO is posted as the request body, while the other actions send only an id
        // through get.
        HttpClient.request(mView.getNetTag())
                .onSuccess((myRequest, response) -> mView.requestAddBlackSuccess())
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-business/api/businessRel/addBlackList")
                .post(supplierAddBlackDTO);
    }

    @Override
    public void requestRemoveBlack(int isWhole, String id) {
        // isWhole is captured by the lambda and handed back unchanged, because the request itself
        // carries only the id.
        HttpClient.request(mView.getNetTag())
                .onSuccess((myRequest, response) -> mView.requestRemoveBlackSuccess(isWhole))
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-business/api/businessRel/remove")
                .get(id);
    }

    @Override
    public void requestRefuse(String id) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((myRequest, response) -> mView.requestRefuseSuccess())
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-business/api/businessRel/refuse")
                .get(id);
    }

    @Override
    public void requestAgree(String id) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((myRequest, response) -> mView.requestAgreeSuccess())
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-business/api/businessRel/agree")
                .get(id);
    }
}
