/*
 * Posts a goods page request and passes the result back to the view. The Gson TypeToken tells the
 * client to parse a Response that wraps a PageVO of goods; success hands response.getData() to
 * requestDataSuccess, and any failure calls requestDataFailure. The request carries the view's net
 * tag and shows a progress indicator on the view's context.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.goods;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierGoodsDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierGoodsListVO;

public class SupplierGoodsPresenter extends BasePresenterImpl<SupplierGoodsContract.View> implements SupplierGoodsContract.Presenter {



    @Override
    public void requestData(SupplierGoodsDTO goodsDTO, int status) {
        Request request = HttpClient.request(mView.getNetTag(),new TypeToken<Response<PageVO<SupplierGoodsListVO>>>() {
                        }.getType(),
                        (request12, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestDataFailure())
                .showProgress(mView.getContext());
        // Status 2 uses the my-supplier search endpoint, and every other status uses the platform
        // search endpoint.
        if (status == 2) {
            request.url("https://api.mall-service.example/api-mall/api/noToken/mySupplierSearch");
        } else {
            request.url("https://api.mall-service.example/api-mall/api/noToken/platformSearch");
        }
        request.post(goodsDTO);
    }



}
