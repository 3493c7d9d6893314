/*
 * Posts an evaluation page request and routes the outcome to the view: the parsed page goes to the
 * success callback, and any failure goes to the failure callback with no detail.
 */
package com.obtebex.purchasestore.mall.goods.evaluation;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsEvaluationListVO;

import java.lang.reflect.Type;

/**
 * @描述 商品评价列表
 **/
public class MallGoodsEvaluationPresenter extends BasePresenterImpl<MallGoodsEvaluationContract.View> implements MallGoodsEvaluationContract.Presenter {

    @Override
    public void requestEvaluationData(MallGoodsEvaluationListDTO goodsEvaluationListDTO, boolean showProgress) {
        // The TypeToken keeps the nested generic type, so the body parses into a page of
        // evaluation items.
        Type type = new TypeToken<Response<PageVO<MallGoodsEvaluationListVO>>>() {
        }.getType();

        // The request is built step by step so that showing progress can depend on the flag. post
        // comes last, after both callbacks and the progress option are set.
        Request request = HttpClient.request(mView.getNetTag(), type,
                (httpRequest, response) -> mView.requestEvaluationDataSuccess(response.getData()));
        request.onFailure(httpFailure -> mView.requestEvaluationDataFailure());
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.purchase-mall.example/api-order/api/orderItemEvaluation/queryPage")
                .post(goodsEvaluationListDTO);
    }

}
