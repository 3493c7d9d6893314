/*
 * Sends the three category requests through HttpClient and passes each result to the matching view
 * callback. Each request builds a Gson TypeToken so that the generic Response<List<...>> type
 * survives erasure for parsing. It passes response.getData() on success and null on failure, so
 * null is the view's only sign of failure.
 */
package com.obtebex.purchasestore.classification;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.classification.bean.ClassRightBean;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

import java.lang.reflect.Type;
import java.util.List;

public class BestClassificationPresenter extends BasePresenterImpl<BestClassificationContract.View>
        implements BestClassificationContract.Presenter {

    @Override
    public void requestClassTreeData() {
        Type mType = new TypeToken<Response<List<HomeClassBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), mType, (callback, response) -> mView.requestClassDataSuccess(response.getData()))
                .onFailure(httpStatusFailure -> mView.requestClassDataSuccess(null))
                .url("https://api.store.example/api-mall/api/noToken/getMallBig")
                .get();
    }

    @Override
    public void requestTopClassTreeData(String classifyBigId) {
        Type mType = new TypeToken<Response<List<HomeClassBean>>>() {
        }.getType();
        // The category id is passed to get, and the row result goes to requestTopClassDataSuccess,
        // which in turn starts the brand request.
        HttpClient.request(mView.getNetTag(), mType, (callback, response) -> mView.requestTopClassDataSuccess(response.getData()))
                .onFailure(httpStatusFailure -> mView.requestTopClassDataSuccess(null))
                .url("https://api.store.example/api-mall/api/noToken/getAdvantageClassify")
                .get(classifyBigId);
    }

    @Override
    public void requestRightClassTreeData(BestClassTreeDTO dto) {
        Type mType = new TypeToken<Response<List<ClassRightBean>>>() {
        }.getType();
        // The dto is sent as the POST body; a dto built with one argument carries a null code.
        HttpClient.request(mView.getNetTag(), mType, (callback, response) -> mView.requestRightClassDataSuccess(response.getData()))
                .onFailure(httpStatusFailure -> mView.requestRightClassDataSuccess(null))
                .url("https://api.store.example/api-mall/api/noToken/queryBrandRelDetails")
                .post(dto);
    }
}
