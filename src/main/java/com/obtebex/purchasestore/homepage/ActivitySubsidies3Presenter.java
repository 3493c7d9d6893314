/*
 * Implements the subsidy screen presenter by building one HttpClient request per call, tagged with
 * the view's network tag and parsed through a Gson TypeToken into the Response wrapper. Each
 * success lambda unwraps data.getData() and forwards it to the matching View callback, along with
 * any position or lists the caller passed in. Each failure lambda also calls back into the view.
 * Besides the inherited mView, the presenter keeps no state of its own in the shown code.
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

public class ActivitySubsidies3Presenter extends BasePresenterImpl<ActivitySubsidies3Contract.View> implements ActivitySubsidies3Contract.Presenter {

    @Override
    public void requestData(SearchGoodRequestDTO requestDTO, boolean showProgress,boolean isRefresh) {
        // The anonymous TypeToken subclass keeps the full generic type, so the body parses as a
        // page of goods. isRefresh is captured by the lambda and echoed back unchanged.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (r, data) -> mView.requestDataSuccess(isRefresh,data.getData()));
        // Failure reuses the success callback with isRefresh false and a null page, so the view
        // must treat null data as a failed load.
        request.onFailure(f -> mView.requestDataSuccess(false,null));
        // Progress is optional here, unlike the cart calls below, which always show it. The url
        // and the post call come last, after the callbacks and progress are set on the builder.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request
                .url("https://api.store-backend.example/api-mall/api/noToken/homeIndustrySearch")
                .post(requestDTO);
    }

    @Override
    public void requestAllData(SearchGoodRequestDTO requestDTO, boolean showProgress, List<ShoppingCartBean.CartsDTO> mListCarts, List<ShoppingCartBean> list) {
        // mListCarts and list are only captured by the lambda and handed back with the page. On
        // failure all three arguments are null.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (r, data) -> mView.requestAllDataSuccess(data.getData(),mListCarts,list));
        request.onFailure(f -> mView.requestAllDataSuccess(null, null,null));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request
                .url("https://api.store-backend.example/api-mall/api/noToken/homeIndustrySearch")
                .post(requestDTO);
    }

    @Override
    public void addCart(UpdateShoppingCartDTO cart, int position) {
        // Progress is always shown when adding to the cart. On failure, both the error code and
        // the message reach onAddCartFailure; on success, position is passed through unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (r, data) -> mView.onAddCartSuccess(data.getData(), position))
                .onFailure(f -> mView.onAddCartFailure(f.getCode(), f.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.store-backend.example/api-shop-goods/api/shopGoodCart/add")
                .post(cart);
    }

    @Override
    public void updateData(UpdateShoppingCartDTO cart, int position) {
        // A failed update is reported through onDeleteFailure with only the message, the same
        // callback deleteData uses, so that callback alone cannot tell the two failures apart.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (r, data) -> mView.onUpdateSuccess(data.getData(), position))
                .onFailure(f -> mView.onDeleteFailure(f.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.store-backend.example/api-shop-goods/api/shopGoodCart/update")
                .post(cart);
    }

    @Override
    public void requestList(List<SearchGoodResponseDTO> list, int position) {
        // The body is a new ShoppingCart1Bean with only the subsidy flag set. The caller's goods
        // list is not sent; it is returned alongside the cart list.
        ShoppingCart1Bean bean = new ShoppingCart1Bean();
        bean.setSubsidyFlag(true);
        // On failure both lists are null and position is -1, which is never a valid list index, so
        // the view can detect the failure from it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ShoppingCartBean>>>() {
                }.getType(),
                (r, data) -> mView.onRequestListSuccess(data.getData(), list, position))
                .onFailure(f -> mView.onRequestListSuccess(null, null,-1))
                .showProgress(mView.getContext())
                .url("https://api.store-backend.example/api-shop-goods/api/shopGoodCart/v1/queryList")
                .post(bean);
    }

    @Override
    public void deleteData(List<Number> cartIds, List<Number> skuIds, int position) {
        // Both id lists travel as request parameters with a null body. The second list is sent
        // under the name skuIds.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (r, data) -> mView.onDeleteSuccess(data.getData(), position))
                .onFailure(f -> mView.onDeleteFailure(f.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.store-backend.example/api-shop-goods/api/shopGoodCart/delete")
                .param("cartIds", cartIds)
                .param("skuIds", skuIds)
                .post(null);
    }

    @Override
    public void requestHomeCategoryOneAndTwo(boolean showProgress, String zoneId) {
        // zoneId is passed as the only element of the array given to get.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {
                }.getType(),
                (r, data) -> mView.requestHomeCategoryOneAndTwoSuccess(data.getData()));
        request.onFailure(f -> mView.requestHomeCategoryOneAndTwoFailure());
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request
                .url("https://api.store-backend.example/api-mall/api/shopZoneGoods/queryBigClassify")
                .get(new String[]{zoneId});
    }

    @Override
    public void requestHomeFestivalZoneIds(boolean showProgress) {
        // Results arrive through the same two callbacks as requestHomeCategoryOneAndTwo, so both
        // responses reach the view through one handler.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {
                }.getType(),
                (r, data) -> mView.requestHomeCategoryOneAndTwoSuccess(data.getData()));
        request.onFailure(f -> mView.requestHomeCategoryOneAndTwoFailure());
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request
                .url("https://api.store-backend.example/api-mall/api/shopZone/queryFestivalZoneIds")
                .get();
    }

    @Override
    public void requestIndustryCategoryTwo(String classifyId, boolean showProgress) {
        // classifyId is appended to the path as text. A null id becomes the literal segment null
        // through string concatenation.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {
                }.getType(),
                (r, data) -> mView.requestIndustryCategoryTwoSuccess(data.getData()));
        request.onFailure(f -> mView.requestIndustryCategoryTwoFailure());
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request
                .url("https://api.store-backend.example/api-mall/api/shopZoneGoods/queryShopClassifyTree/" + classifyId)
                .get();
    }

    @Override
    public void requestHomeShopZoneList(boolean showProgress) {
        // The request posts an empty Object as its body. A failed call delivers null to the
        // success callback rather than to a separate failure method.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {
                }.getType(),
                (r, data) -> mView.requestHomeShopZoneListSuccess(data.getData()));
        request.onFailure(f -> mView.requestHomeShopZoneListSuccess(null));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request
                .url("https://api.store-backend.example/api-mall/api/shopZone/queryIndustryList")
                .post(new Object());
    }


}
