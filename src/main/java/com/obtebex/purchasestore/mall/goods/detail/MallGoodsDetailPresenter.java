/*
 * Sends the goods detail screen's three network calls and hands each success to the matching View
 * callback: goods detail by id, one page of evaluations from a request object, and adding the
 * goods to the compare list by id. Each chain is tagged with the view's net tag, asks for progress
 * on the view's context and ends with get or post. None of them sets a failure callback.
 */
package com.obtebex.purchasestore.mall.goods.detail;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsDetailVO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsEvaluationListVO;

import java.lang.reflect.Type;

/**
 * @描述 商品详情
 **/
public class MallGoodsDetailPresenter extends BasePresenterImpl<MallGoodsDetailContract.View> implements MallGoodsDetailContract.Presenter {

    @Override
    public void requestDetailData(String id) {
        // The anonymous TypeToken subclass keeps the generic type that erasure would drop, so the
        // body parses into MallGoodsDetailVO.
        Type type = new TypeToken<Response<MallGoodsDetailVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
                (request, response) -> mView.requestDetailDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.purchase-mall.example/api-mall/api/noToken/querySpu")
                .get(id);

    }

    @Override
    public void requestEvaluationData(MallGoodsEvaluationListDTO mallGoodsEvaluationListDTO) {
        Type type = new TypeToken<Response<PageVO<MallGoodsEvaluationListVO>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
                (request, response) -> mView.requestEvaluationDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.purchase-mall.example/api-order/api/orderItemEvaluation/queryPage")
                .post(mallGoodsEvaluationListDTO);
    }

    @Override
    public void requestAddCompare(String id) {
        // No response type is given and the success lambda ignores the response, so only
        // completion reaches the view.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestAddCompareSuccess())
                .showProgress(mView.getContext())
                .url("https://api.purchase-mall.example/api-mall/api/compare/getSkuAndAdd")
                .get(id);
    }
}
