/*
 * Posts the purchase-need page query and the hide request through HttpClient, passing
 * mView.getNetTag() with each call. It then hands the parsed response data to the attached view.
 */
package com.obtebex.purchasestore.home_menu.purcha_need.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.purcha_need.model.request.PurchaNeedListDTO;
import com.obtebex.purchasestore.home_menu.purcha_need.model.result.PurchaNeedListVO;

import java.util.List;

public class PurchaNeedPresenter extends BasePresenterImpl<PurchaNeedContract.View> implements PurchaNeedContract.Presenter {

    @Override
    public void requestData(PurchaNeedListDTO mPurchaNeedListDTO) {
        // The anonymous TypeToken subclass keeps the full generic type,
        // Response<PageVO<PurchaNeedListVO>>, so the response can be parsed into it. Both outcomes
        // arrive through requestDataSuccess: the page data on success and null on failure.
        // requestDataSuccess must therefore handle a null page.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaNeedListVO>>>() {
        }.getType(), (req, result) -> {
            mView.requestDataSuccess(result.getData());
        }).onFailure(failure -> {
            mView.requestDataSuccess(null);
        }).url("https://api.procurement.example/api-apply/api/planInfo/queryPage").post(mPurchaNeedListDTO);
    }

    @Override
    public void requestDeleteNeed(List<String> idList, int postion) {
        // The id list is posted as the request body and the reply is parsed as Response<Boolean>.
        // That Boolean and postion go straight to requestDeleteDataSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (req, result) -> {
            mView.requestDeleteDataSuccess(result.getData(),postion);
        }).url("https://api.procurement.example/api-apply/api/planInfo/hidden").post(idList);
    }
}
