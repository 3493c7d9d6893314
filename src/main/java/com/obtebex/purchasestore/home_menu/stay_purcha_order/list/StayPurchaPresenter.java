/*
 * Posts the query object to the paged-list endpoint, parses the reply through a Gson type token
 * into a response wrapping a page of records, and passes its data to the view. Any failure is
 * reported to the view as requestDataFailure. Each request carries the view's network tag.
 */
package com.obtebex.purchasestore.home_menu.stay_purcha_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.stay_purcha_order.model.request.StayPurchaListDTO;
import com.obtebex.purchasestore.home_menu.stay_purcha_order.model.result.StayPurchaListVO;

/**
 * 待采清单列表
 */
public class StayPurchaPresenter extends BasePresenterImpl<StayPurchaContract.View> implements StayPurchaContract.Presenter {
    @Override
    public void requestData(StayPurchaListDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<StayPurchaListVO>>>() {
        }.getType(), (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestDataFailure())
                .url("https://api.purchase-platform.example/api-apply/api/stayPurchaseInfo/queryPage")
                .post(dto);
    }
}
