/*
 * Sends the permission screen's two POST requests through HttpClient and routes each result to the
 * view. The list query posts the paging DTO and returns a CreditPaymentAuthorityBean. The edit
 * posts the permission change and returns a string.
 */
package com.obtebex.purchasestore.mine.credit_payment_authority;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.mine.bean.CreditPaymentAuthorityBean;
import com.obtebex.purchasestore.mine.bean.EditPermissionDTO;

public class CreditPaymentAuthorityPresenter extends BasePresenterImpl<CreditPaymentAuthorityContract.View> implements CreditPaymentAuthorityContract.Presenter {

    private static final String QUERY_LIST_URL = "https://api.shop-service.example/api-manage/api/userBusinessSet/queryCreditPayPage";
    private static final String EDIT_PERMISSION_URL = "https://api.shop-service.example/api-manage/api/userBusinessSet/edit";

    @Override
    public void queryList(CreditPaymentAuthorityDTO creditPaymentAuthorityDTO, boolean isShowProgress) {
        // The request is built first and posted last, so the progress dialog can be attached only
        // when the caller asks for it.
        Request request = HttpClient.request(this.mView.getNetTag(),
                new TypeToken<Response<CreditPaymentAuthorityBean>>() {
                }.getType(),
                (request1, response) -> this.mView.onQueryListSuccess(response.getData()))
                .onFailure(e -> this.mView.onQueryListFailure(e.getMsg()));
        if (isShowProgress) {
            request.showProgress(this.mView.getContext());
        }
        request.url(QUERY_LIST_URL)
                .post(creditPaymentAuthorityDTO);
    }

    @Override
    public void editPermission(EditPermissionDTO editPermissionDTO) {
        HttpClient.request(this.mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> this.mView.onEditPermissionSuccess(response.getData()))
                .onFailure(e -> this.mView.onQueryListFailure(e.getMsg()))
                .url(EDIT_PERMISSION_URL)
                .post(editPermissionDTO);
    }
}
