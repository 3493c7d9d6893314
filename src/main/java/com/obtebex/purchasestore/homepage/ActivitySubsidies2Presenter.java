/*
 * Sends the network requests for the subsidized-goods screen and hands the results to the attached
 * View. Each method builds an HttpClient request tagged with the view's net tag and a Gson
 * TypeToken for the expected Response body. It attaches a success lambda that passes
 * response.getData() to the matching View method, plus a failure handler, and then sets the URL
 * and sends with post or get. Several failure handlers call the success callback with null, so the
 * view has to accept null data.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndThreeResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.ShoppingCart1Bean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class ActivitySubsidies2Presenter extends BasePresenterImpl<ActivitySubsidies2Contract.View> implements ActivitySubsidies2Contract.Presenter {

    @Override
    public void requestData(SearchGoodRequestDTO searchGoodRequestDTO, boolean showProgress, boolean isAppend) {
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed as a page of SearchGoodResponseDTO.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestDataSuccess(isAppend, response.getData()));
        // On failure the view gets requestDataSuccess(false, null), so it sees a non-append call
        // with no data.
        request.onFailure(failure -> {
            mView.requestDataSuccess(false, null);
        });

        // The progress indicator is registered only when the caller asks for it, before the url
        // and post calls in the chain.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.store.example/api-mall/api/noToken/homeIndustrySearch")
                .post(searchGoodRequestDTO);
    }

    @Override
    public void requestAllData(SearchGoodRequestDTO searchGoodRequestDTO, boolean showProgress, List<ShoppingCartBean.CartsDTO> cartDatas, List<ShoppingCartBean> shopList) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestAllDataSuccess(response.getData(), cartDatas, shopList));
        request.onFailure(failure -> {
            mView.requestAllDataSuccess(null, null, null);
        });

        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.store.example/api-mall/api/noToken/homeIndustrySearch")
                .post(searchGoodRequestDTO);
    }

    @Override
    public void addCart(UpdateShoppingCartDTO updateShoppingCartDTO) {

        // Unlike the search requests, adding to the cart always shows progress, and on failure it
        // passes the error code as well as the message.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (req, response) -> mView.onAddCartSuccess(response.getData()))
                .onFailure(failure -> {
                    mView.onAddCartFailure(failure.getCode(), failure.getMsg());
                }) // 请求失败
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-shop-goods/api/shopGoodCart/add")
                .post(updateShoppingCartDTO);
    }

    @Override
    public void updateData(UpdateShoppingCartDTO updateShoppingCartDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (req, response) -> mView.onUpdateSuccess(response.getData()))
                .onFailure(failure -> {
                    // An update failure goes to onDeleteFailure, which it shares with deleteData.
                    mView.onDeleteFailure(failure.getMsg());
                }) // 请求失败
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-shop-goods/api/shopGoodCart/update")
                .post(updateShoppingCartDTO);
    }

    @Override
    public void requestList(List<SearchGoodResponseDTO> searchGoodResponseDTOS) {
        // The request body is a ShoppingCart1Bean with its subsidy flag set to true; the caller's
        // goods list is returned with the cart result.
        ShoppingCart1Bean bean = new ShoppingCart1Bean();
        bean.setSubsidyFlag(true);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ShoppingCartBean>>>() {
                }.getType(),
                (req, response) -> mView.onRequestListSuccess(response.getData(), searchGoodResponseDTOS))
                .onFailure(failure -> {
                    mView.onRequestListSuccess(null, null);
                }) // 请求失败
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-shop-goods/api/shopGoodCart/v1/queryList")
                .param("", "")
                .post(bean);

    }

    @Override
    public void deleteData(List<Number> skuId, List<Number> cartId) {
        // Cart and SKU IDs are sent as the request parameters cartIds and skuIds, with a null
        // body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (req, response) -> mView.onDeleteSuccess(response.getData()))
                .onFailure(failure -> {
                    mView.onDeleteFailure(failure.getMsg());
                }) // 请求失败
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-shop-goods/api/shopGoodCart/delete")
                .param("cartIds", cartId)
                .param("skuIds", skuId)
                .post(null);
    }

    @Override
    public void requestHomeCategoryOneAndTwo(boolean showProgress, String countyId) {
        // countyId is handed to get as its argument, not built into the URL path.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<HomePageCategoryOneAndThreeResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestHomeCategoryOneAndTwoSuccess(response.getData()));
        request.onFailure(failure -> {
            mView.requestHomeCategoryOneAndTwoFailure();
        });
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.store.example/api-mall/api/shopZoneGoods/queryBigClassify")
                .get(countyId);
    }

    @Override
    public void requestIndustryCategoryTwo(String industryId, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<HomePageCategoryOneAndThreeResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestIndustryCategoryTwoSuccess(response.getData()));
        request.onFailure(failure -> {
            mView.requestIndustryCategoryTwoFailure();
        });
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // industryId is appended directly to the URL path, so a null becomes the text "null".
        request.url("https://api.store.example/api-mall/api/shopZoneGoods/queryShopClassifyTree/" + industryId)
                .get();
    }

    @Override
    public void requestHomeShopZoneList(boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<HomePageCategoryOneAndThreeResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestHomeShopZoneListSuccess(response.getData()));
        request.onFailure(failure -> {
            // Failure is reported by calling the success method with null.
            mView.requestHomeShopZoneListSuccess(null);
        });
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.store.example/api-mall/api/shopZone/queryIndustryList")
                .post(new Object());
    }
}
