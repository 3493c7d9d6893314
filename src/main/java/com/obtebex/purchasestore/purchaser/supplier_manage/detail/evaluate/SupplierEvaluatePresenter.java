/*
 * Sends the evaluation list and average-score queries as POST requests with the fragment's dto and
 * hands each result back to the view. Both requests are tied to the view's network tag, and the
 * Gson TypeToken tells the client how to parse the response envelope. A list failure reports
 * requestDataFailure. An average failure reports requestAverageSuccess with null, so the view
 * falls back to "0".
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.evaluate;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierEvaluateListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierEvaluateListVO;

import java.lang.reflect.Type;

public class SupplierEvaluatePresenter extends BasePresenterImpl<SupplierEvaluateContract.View> implements SupplierEvaluateContract.Presenter {
    @Override
    public void requestData(SupplierEvaluateListDTO dto, boolean isShowLoading) {
        Type type = new TypeToken<Response<PageVO<SupplierEvaluateListVO>>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (Request req, Response<PageVO<SupplierEvaluateListVO>> response) -> {
            mView.requestDataSuccess(response.getData());
        });
        request.onFailure((HttpFailure failure) -> {
            mView.requestDataFailure();
        });

        // Only the filter-confirm path asks for the progress dialog; refresh, load-more and search
        // run without it.
        if (isShowLoading)
            request.showProgress(mView.getContext());

        request.url("https://api.store.example/api-order/api/orderEvaluation/queryPage")
                .post(dto);
    }

    @Override
    public void requestAverage(SupplierEvaluateListDTO dto) {
        Type type = new TypeToken<Response<String>>() {
        }.getType();
        // The average arrives as a plain string and is passed on unchanged, possibly null.
        Request request = HttpClient.request(mView.getNetTag(), type, (Request req, Response<String> response) -> {
            mView.requestAverageSuccess(response.getData());
        });
        request.onFailure((HttpFailure failure) -> {
            mView.requestAverageSuccess(null);
        });

        request.url("https://api.store.example/api-order/api/orderEvaluation/proposalScore")
                .post(dto);
    }
}
