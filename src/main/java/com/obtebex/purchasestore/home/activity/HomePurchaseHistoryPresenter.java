/*
 * Implements the purchase-history presenter by building one HttpClient request per call and
 * routing the parsed Response body to the matching view callback. Each request is tagged with the
 * view's net tag and given a Gson TypeToken, so the body deserializes to the expected generic
 * type. Category and search requests show a progress indicator only when asked to, while every
 * cart call always shows one. Row positions passed in are captured by the callbacks and handed
 * back unchanged.
 */
package com.obtebex.purchasestore.home.activity;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.request.PurchaseHistoryRequestDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.ShoppingCart1Bean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class HomePurchaseHistoryPresenter extends BasePresenterImpl<HomePurchaseHistoryContract.View>
        implements HomePurchaseHistoryContract.Presenter {

    @Override
    public void requestHomeCategoryOneAndTwo(boolean showProgress) {
        // The anonymous TypeToken subclass keeps the full generic type Response<List<...>> at
        // runtime, which a plain class literal would lose to erasure.
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {}.getType(),
                ((request1, data) -> mView.requestHomeCategoryOneAndTwoSuccess(data.getData()))
        ).onFailure(httpFailure -> {
            mView.requestHomeCategoryOneAndTwoFailure();
        });
        // showProgress is applied before the url and verb calls that send the request.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.store.example/api-mall/api/noToken/queryTree")
                .get();
    }

    @Override
    public void requestData(PurchaseHistoryRequestDTO dto, String filter, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {}.getType(),
                ((request1, data) -> mView.requestDataSuccess(data.getData()))).onFailure(httpFailure -> mView.requestDataFailure());
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The DTO is posted as the request body, and the page of results arrives through
        // requestDataSuccess.
        request.url("https://api.store.example/api-mall/api/noToken/shopSearch")
                .post(dto);

    }

    @Override
    public void addCart(UpdateShoppingCartDTO dto, int position) {
        // Cart add always shows progress, unlike the category and search requests. The position is
        // captured by the success lambda so the view can update that row when the Boolean result
        // arrives.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {}.getType(),
                        (request, data) -> mView.onAddCartSuccess(data.getData(), position))
                .onFailure(httpFailure -> mView.onAddCartFailure(httpFailure.getCode(), httpFailure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-shop-goods/api/shopGoodCart/add")
                .post(dto);
    }

    @Override
    public void updateData(UpdateShoppingCartDTO dto, int position) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {}.getType(), (request, data) -> mView.onUpdateSuccess(data.getData(), position))
                .onFailure(httpFailure -> mView.onDeleteFailure(httpFailure.getMsg())).showProgress(mView.getContext())
                .url("https://api.store.example/api-shop-goods/api/shopGoodCart/update")
                .post(dto);
    }

    @Override
    public void requestList(List<SearchGoodResponseDTO> adapterData , int position) {
        // The request body is a fresh bean with only the subsidy flag set to true.
        ShoppingCart1Bean cartBean = new ShoppingCart1Bean();

        cartBean.setSubsidyFlag(true);
        // On failure the view still gets onRequestListSuccess, with null lists and position -1, so
        // the view has to handle that case.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<List<ShoppingCartBean>>>() {}.getType(),
                        (request, data) -> mView.onRequestListSuccess(data.getData(), adapterData, position))
                .onFailure(httpFailure -> mView.onRequestListSuccess(null, null,-1))
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-shop-goods/api/shopGoodCart/v1/queryList")
                .param("", "")
                .post(cartBean);
    }

    @Override
    public void deleteData(List<Number> cardId, List<Number> skuId, int position) {

        // The ids travel as request parameters rather than as a body, hence post(null). On
        // success, the position that comes back identifies the removed row.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {}.getType(), (request, data) -> mView.onDeleteSuccess(data.getData(),position))
                .onFailure(httpFailure -> mView.onDeleteFailure(httpFailure.getMsg())).showProgress(mView.getContext())
                .url("https://api.store.example/api-shop-goods/api/shopGoodCart/delete")
                .param("cartIds", cardId)
                .param("skuIds",skuId)
                .post(null);


    }

}
