/*
 * Posts the list query DTO as the request body and routes the paged response back to the view
 * through the contract callbacks.
 */
package com.obtebex.purchasestore.purchaser.requisition_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.requisition_apply.model.request.RequisitionApplyListDTO;
import com.obtebex.purchasestore.purchaser.requisition_apply.model.result.RequisitionApplyListVO;

public class RequisitionApplyListPresenter extends BasePresenterImpl<RequisitionApplyListContract.View> implements RequisitionApplyListContract.Presenter {

    @Override
    public void requestData(RequisitionApplyListDTO dto, boolean isShowProgress) {
        // The Gson TypeToken lets the client parse the body as
        // Response<PageVO<RequisitionApplyListVO>>. Only response.getData() reaches the view, and
        // it may be null, which requestDataSuccess handles.
        Request request =HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<RequisitionApplyListVO>>>() {
        }.getType(), (request1, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure((HttpFailure failure) -> mView.requestDataFailure());
        // The progress indicator is shown only when the caller asks for it; search, refresh and
        // load-more pass false.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Handlers and progress are attached before post(dto) sends the request.
        request.url("https://api.store.example/api-stock/api/requisitionApply/queryPage").post(dto);
    }
}
