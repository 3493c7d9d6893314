/*
 * Turns each presenter call into one HTTP request through HttpClient, tagged with the view's net
 * tag, and routes the parsed data to a View callback. Each lambda captures the caller's context
 * (isRefresh, position, cart lists, tag) and hands it back with the result, so the view can match
 * a reply to what asked for it. mView is dereferenced at once in every method, so the view must be
 * attached before any call. Progress is optional in requestData, requestAllData and
 * requestHomeCategoryOneAndTwo, and shown unconditionally in the rest.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.ShoppingCart1Bean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class ActivitySubsidiesPresenter extends BasePresenterImpl<ActivitySubsidiesContract.View> implements ActivitySubsidiesContract.Presenter{
    @Override
    public void requestData(SearchGoodRequestDTO searchGoodRequestDTO, boolean isShowLoading,boolean isRefresh) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
        // Response<PageVO<SearchGoodResponseDTO>>; a plain class literal would lose the type
        // parameters.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(),(request1, response) -> mView.requestDataSuccess(isRefresh,response.getData()))
                .onFailure(failure -> {
                    // A failure reuses the success callback with a null page and isRefresh false,
                    // so the view must treat a null page as a failed load.
                    mView.requestDataSuccess(false,null);
                });
        // Progress is attached before post sends the request, and only when the caller asks for
        // it.
        if (isShowLoading) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustrySearch").post(searchGoodRequestDTO);
    }

    @Override
    public void requestAllData(SearchGoodRequestDTO searchGoodRequestDTO, boolean isShowLoading, List<ShoppingCartBean.CartsDTO> carts, List<ShoppingCartBean> pCart) {
        // carts and pCart are captured by the lambda and returned untouched with the search page,
        // so the view receives the goods and the cart state in one callback.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),(request1, response) -> mView.requestAllDataSuccess(response.getData(),carts,pCart))
                .onFailure(failure -> mView.requestAllDataSuccess(null,null,null));
        if (isShowLoading) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustrySearch").post(searchGoodRequestDTO);
    }

    @Override
    public void addCart(UpdateShoppingCartDTO updateShoppingCartDTO, int position) {
        // The Boolean in the response and the caller's position go straight to the view; failure
        // passes the server's code and message.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> mView.onAddCartSuccess(response.getData(),position))
                .onFailure(failure -> mView.onAddCartFailure(failure.getCode(),failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/add")
                .post(updateShoppingCartDTO);
    }

    @Override
    public void updateData(UpdateShoppingCartDTO updateShoppingCartDTO, int position) {
        // Update failures are reported through onDeleteFailure with the message only; the failure
        // code is not passed on.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> mView.onUpdateSuccess(response.getData(),position))
                .onFailure(failure -> mView.onDeleteFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/update")
                .post(updateShoppingCartDTO);
    }

    @Override
    public void requestList(List<SearchGoodResponseDTO> list, int tag) {
        ShoppingCart1Bean cart1Bean =new ShoppingCart1Bean();
        cart1Bean.setSubsidyFlag(true);
        // The body carries the subsidy flag. list and tag are not sent; they are only returned to the
        // view with the cart list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ShoppingCartBean>>>() {
        }.getType(), (request, response) -> mView.onRequestListSuccess(response.getData(),list,tag))
                .onFailure(failure -> mView.onRequestListSuccess(null,null,-1))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/v1/queryList")
                .param("","")
                .post(cart1Bean);

    }

    @Override
    public void deleteData(List<Number> cartIds, List<Number> skuIds, int position) {
        // The ids travel as named params and post receives null, so no body object is given.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> mView.onDeleteSuccess(response.getData(),position))
                .onFailure(failure -> mView.onDeleteFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/delete")
                .param("cartIds",cartIds)
                .param("skuIds",skuIds)
                .post(null);
    }

    @Override
    public void requestHomeCategoryOneAndTwo(boolean isShowLoading,String classifyId) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {
                }.getType(),(request1, response) -> mView.requestHomeCategoryOneAndTwoSuccess(response.getData()))
                .onFailure(failure -> mView.requestHomeCategoryOneAndTwoFailure());
        if (isShowLoading) {
            request.showProgress(mView.getContext());
        }
        // classifyId is handed to get as its argument rather than added through param.
        request.url("https://api.mall.example/api-mall/api/shopZoneGoods/queryBigClassify").get(classifyId);

    }

    @Override
    public void requestPICData(String imgType) {
        // A failure yields an empty string, not null, so the view's success callback runs in both
        // cases.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),(request1, response) -> mView.requestPICDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestPICDataSuccess(""));
        // Unlike the category request, progress is shown on every call.
        request.showProgress(mView.getContext());
        request.url("https://api.mall.example/api-mall/api/homeImg/getImgUrlByImgType").get(imgType);
    }
}
