/*
 * Turns each supplier action from the detail screen into one HTTP call through HttpClient. Each
 * call is tagged with the view's net tag, shows a progress indicator on the view's context, and
 * reports success through the matching View callback. Adding to the blacklist posts a DTO; every
 * other call is a GET carrying the id. Only the detail request registers a failure handler.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

/**
 * @Description: SupplierDetailActivity的逻辑控制
 */
public class SupplierDetailPresenter extends BasePresenterImpl<SupplierDetailContract.View>
        implements SupplierDetailContract.Presenter {

    @Override
    public void requestDetailData(String id, int type) {
        // The TypeToken gives the parsed Response its SupplierInfoVO payload, and both success and
        // failure end in requestDetailDataSuccess, failure with null.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SupplierInfoVO>>() {
        }.getType(), (request1, response) -> mView.requestDetailDataSuccess(response.getData()));
        request.onFailure(httpFailure -> mView.requestDetailDataSuccess(null)).showProgress(mView.getContext());
        // Type 1 reads from the apply-details endpoint; every other type, such as 0, 2, 3 or 4,
        // uses the general details endpoint.
        if (type == 1) {
            request.url("https://api.supplyhub.example/api-business/api/businessRel/queryApplyDetails");
        } else {
            request.url("https://api.supplyhub.example/api-business/api/businessRel/queryDetails");
        }
        // The request is fully configured before get(id) sends it, so the url has to be chosen
        // first.
        request.get(id);
    }

    @Override
    public void requestDelete(String id) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestDeleteSuccess()).showProgress(mView.getContext())
                .url("https://api.supplyhub.example/api-business/api/businessRel/delete")
                .get(id);
    }

    @Override
    public void requestAddBlack(SupplierAddBlackDTO dto) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestAddBlackSuccess()).showProgress(mView.getContext())
                .url("https://api.supplyhub.example/api-business/api/businessRel/addBlackList")
                .post(dto);
    }

    @Override
    public void requestRemoveBlack(int state, String id) {
        // state is captured only for the callback; the request itself carries just the id.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestRemoveBlackSuccess(state)).showProgress(mView.getContext())
                .url("https://api.supplyhub.example/api-business/api/businessRel/remove")
                .get(id);
    }

    @Override
    public void requestRefuse(String id) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestRefuseSuccess()).showProgress(mView.getContext())
                .url("https://api.supplyhub.example/api-business/api/businessRel/refuse")
                .get(id);
    }

    @Override
    public void requestAgree(String id) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestAgreeSuccess()).showProgress(mView.getContext())
                .url("https://api.supplyhub.example/api-business/api/businessRel/agree")
                .get(id);
    }
}
