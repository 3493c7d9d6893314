/*
 * Implements the new-user contract by sending each call as one HttpClient POST tagged with the
 * view's net tag, with a Gson TypeToken describing the expected Response wrapper. Success and
 * failure lambdas report straight back to mView, so the view must be attached before any call, and
 * each outcome arrives later. Every request shows a progress dialog on the view's context, except
 * paged searches after the first page.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.ShoppingCart1Bean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.lang.reflect.Type;
import java.util.List;

public class NewUserExclusivePresenter extends BasePresenterImpl<NewUserExclusiveContract.View> implements NewUserExclusiveContract.Presenter {

    @Override
    public void requestData(SearchGoodRequestDTO searchGoodRequestDTO, boolean firstPage, boolean isRefresh) {
        Type type = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {}.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, restResult) -> {
            // A successful page is handed back with the caller's isRefresh flag.
            mView.requestDataSuccess(isRefresh, restResult.getData());
        });
        request.onFailure(failure -> {
            // Failure reuses the success callback with a null page and isRefresh false, so the
            // view must handle null data there.
            mView.requestDataSuccess(false, null);
        });
        // Only the first page shows progress, so loading further pages stays silent.
        if (firstPage) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustrySearch")
                .post(searchGoodRequestDTO);
    }

    @Override
    public void addCart(UpdateShoppingCartDTO data, int position) {
        Type type = new TypeToken<Response<Boolean>>() {}.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, restResult) -> {
            mView.onAddCartSuccess(restResult.getData(), position);
        });

        request.onFailure(failure -> {
            // Failure forwards both the code and the message from the failure object.
            mView.onAddCartFailure(failure.getCode(), failure.getMsg());
        });
          request.showProgress(mView.getContext());

        request.url("https://api.mall.example/api-shop-goods/api/shopGoodCart/add")
                .post(data);
    }

    @Override
    public void updateData(UpdateShoppingCartDTO data, int position) {
        Type type = new TypeToken<Response<Boolean>>() {}.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, restResult) -> {
            mView.onUpdateSuccess((Boolean) restResult.getData(),position);
        });
        // Update failures reach the view through onDeleteFailure, carrying only the message.
        request.onFailure(failure -> {
            mView.onDeleteFailure(failure.getMsg());
        });

        request.showProgress(mView.getContext());
        request.url("https://api.mall.example/api-shop-goods/api/shopGoodCart/update")
                .post(data);
    }
    @Override
    public void requestList(List<SearchGoodResponseDTO>  goodList , int goodPosition) {

        // The body is a ShoppingCart1Bean with only the subsidy flag set.
        ShoppingCart1Bean bean = new ShoppingCart1Bean();
        bean.setSubsidyFlag(true);
        Type type = new TypeToken<Response<List<ShoppingCartBean>>>() {}.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, restResult) -> {
            // goodList and goodPosition are not sent; they are passed back untouched together with
            // the returned cart rows.
            mView.onRequestListSuccess(restResult.getData(), goodList , goodPosition);
        });
        request.onFailure(failure -> {

            // Failure reports null data, a null goods list and position -1.
            mView.onRequestListSuccess(null, null , -1);
        });

        request.showProgress(mView.getContext());
        request.url("https://api.mall.example/api-shop-goods/api/shopGoodCart/v1/queryList")
                .param("" , "")
                .post(bean);
    }
    @Override
    public void deleteData(List<Number> cartIds, List<Number> skuIds, int position) {
        Type type = new TypeToken<Response<Boolean>>() {}.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, restResult) -> {
            mView.onDeleteSuccess(restResult.getData(), position);
        });
        request.onFailure(failure -> {
            mView.onDeleteFailure(failure.getMsg());
        });

        request.showProgress(mView.getContext());
        // The id lists go through param() while post receives null as the body.
        request.url("https://api.mall.example/api-shop-goods/api/shopGoodCart/delete")
                .param("cartIds",cartIds)
                .param("skuIds",skuIds)
                .post(null);
    }

}
