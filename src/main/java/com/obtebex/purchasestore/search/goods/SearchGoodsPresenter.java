/*
 * Posts the goods-search DTO and passes the parsed page to the view on success, or calls
 * requestDataFailure on failure. A progress indicator tied to the view's context is shown while
 * the call runs. The Gson TypeToken keeps the nested generic type, so the body is parsed as
 * Response<PageVO<SupplierGoodsListVO>>.
 */
package com.obtebex.purchasestore.search.goods;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierGoodsDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierGoodsListVO;

public class SearchGoodsPresenter extends BasePresenterImpl<SearchGoodsContract.View> implements SearchGoodsContract.Presenter {
    @Override
    public void requestData(SupplierGoodsDTO dto, int tabKey) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SupplierGoodsListVO>>>() {
                }.getType(),
                (request1, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestDataFailure())
                .showProgress(mView.getContext());
        // Tab key 2 selects the first endpoint and every other value selects the second. The URL
        // has to be set before post sends the request.
        if (tabKey == 2) {
            request.url("https://api.store-service.example/api-mall/api/noToken/mySupplierSearch");
        } else {
            request.url("https://api.store-service.example/api-mall/api/noToken/platformSearch");
        }
        request.post(dto);
    }
}
