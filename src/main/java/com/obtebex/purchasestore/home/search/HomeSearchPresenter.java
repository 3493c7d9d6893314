/*
 * Sends the two goods searches to the server as POST requests with the DTO as body, then hands the
 * response's data page to the view. Success and failure call the same view method, with null on
 * failure. The view therefore cannot tell an error from an empty result, and its chained search
 * flow continues either way.
 */
package com.obtebex.purchasestore.home.search;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.search.bean.HomeSearchDTO;
import com.obtebex.purchasestore.home.search.bean.HomeSerachGoodsListBean;

import java.lang.reflect.Type;

public class HomeSearchPresenter extends BasePresenterImpl<HomeSearchContract.View> implements HomeSearchContract.Presenter{

    @Override
    public void queryPlatform(HomeSearchDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<PageVO<HomeSerachGoodsListBean>> at runtime. A plain class literal would erase
        // that type, and the goods could not be read back as typed beans.
        Type type = new TypeToken<Response<PageVO<HomeSerachGoodsListBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestQueryPlatformSuccess(response.getData()))
                .onFailure(failure -> {
                    mView.requestQueryPlatformSuccess(null);
                })
                .url("https://api.purchase-mall.example/api-mall/api/noToken/platformSearch")
                .post(dto);
    }

    @Override
    public void queryMySupplier(HomeSearchDTO dto) {
        Type type = new TypeToken<Response<PageVO<HomeSerachGoodsListBean>>>() {
        }.getType();
        // Built the same way as queryPlatform. Only the endpoint path and the view callback
        // differ.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestQueryMySupplierSuccess(response.getData()))
                .onFailure(failure -> {
                    mView.requestQueryMySupplierSuccess(null);
                })
                .url("https://api.purchase-mall.example/api-mall/api/noToken/mySupplierSearch")
                .post(dto);
    }
}
