/*
 * Implements the goods-search presenter by turning each request into one HTTP call whose result
 * goes back to the attached view. Each method builds a request tagged with the view's network tag
 * and registers two handlers: a success handler that forwards the result and a failure handler
 * that calls the matching failure method. It then sets the endpoint and sends the request with
 * post or get, and some methods show progress first. Where a TypeToken is passed, it fixes the
 * type the response body is parsed into, so it must match the parameter type of the view's
 * callback. A view must be attached, because every method reads mView.getNetTag() straight away.
 */
package com.obtebex.purchasestore.shopping_cart;

import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.goods.bean.ServiceReceiveBean;
import com.obtebex.purchasestore.search_good.bean.CompanyDetailsBean;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchStoreGoodRequestDTO;

import java.util.List;

public class SearchStoreGoodPresenter extends BasePresenterImpl<SearchStoreGoodContract.View> implements SearchStoreGoodContract.Presenter {

    @Override
    public void requestData(SearchStoreGoodRequestDTO requestDTO, String url, boolean isShowProgress) {
        // Success hands the view only the page inside the response envelope. Failure calls
        // requestDataFailure with no details.
        Request request = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                        }.getType(), (request1, response) ->
                        mView.requestDataSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestDataFailure());
        // Progress is attached before the request is sent, using the view's context.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The endpoint is chosen by login state at the moment of the call, and both searches post
        // the same request body.
        if(AppUtils.isLogin()) {
            request.url("https://api.mall-service.example/api-mall/api/noToken/shopSearch");
        }else{
            request.url("https://api.mall-service.example/api-mall/api/noToken/shopSearchNoLogin");
        }
        request.post(requestDTO);
    }

    @Override
    public void requestFilterParam(FilterParamRequestDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient
                .request(mView.getNetTag(),  new TypeToken<Response<List<FilterParamResponseDTO>>>() {
                        }.getType(), (request1, response) ->
                        mView.requestFilterParamSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestFilterParamFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall-service.example/api-mall/api/noToken/searchMappingInfo");
        request.post(requestDTO);
    }



    @Override
    public void requestHistorySearchRecord(PageDTO pageDTO, boolean isShowProgress) {
        Request request = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<PageVO<HistorySearchRecordResponseDTO>>>() {
                        }.getType(), (request1, response) ->
                        mView.requestHistorySearchRecordSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestHistorySearchRecordFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall-service.example/api-mall/api/mallSearchHistory/queryPage");
        request.post(pageDTO);
    }

    @Override
    public void requestDelHistorySearchRecord(boolean isShowProgress) {
        // No TypeToken is given here, so the view receives the whole Response instead of
        // response.getData(). The request is sent as a get with no arguments.
        Request request = HttpClient
                .request(mView.getNetTag(),  (request1, response) ->
                        mView.requestDelHistorySearchRecordSuccess(response))
                .onFailure(failure ->
                        mView.requestDelHistorySearchRecordFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall-service.example/api-mall/api/mallSearchHistory/deleteAll");
        request.get();
    }

    @Override
    public void requestActGoodsMidClassify(boolean isShowProgress) {
        // Uses the same untyped pattern as the delete call, passing the raw response to the view.
        Request request = HttpClient
                .request(mView.getNetTag(),  (request1, response) ->
                        mView.requestActGoodsMidClassifySuccess(response))
                .onFailure(failure ->
                        mView.requestActGoodsMidClassifyFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall-service.example/api-mall/api/noToken/queryActGoodsMidClassify");
        request.get();
    }

    @Override
    public void queryServiceReceive(Long mSpuId) {
        // Always runs without a progress indicator. The id goes through String.valueOf, so a null
        // id becomes the text "null", and it is passed to get together with the fixed "1".
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<ServiceReceiveBean>>() {
                }.getType(), (request1, response) -> {
                    mView.onQueryServiceSuccess(response.getData());

                })
                .onFailure(failure -> mView.onQueryServiceFailure(failure.getMsg()))
                .url("https://api.mall-service.example/api-business/api/imReceiver/getDefaultReceiver")
                .get(String.valueOf(mSpuId), "1");
    }
    @Override
    public void createSession(CreateSessionDTO createSessionDTO) {
        // Posts the session DTO with no progress indicator. It forwards either the parsed session
        // or the failure message.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<CreateSessionBean>>() {
                        }.getType(), (request, response) -> {
                    mView.onCreateSessionSuccess(response.getData());
                })
                .onFailure(failure -> mView.onCreateSessionFailure(failure.getMsg()))
                .url("https://api.mall-service.example/api-business/api/imRoom/getOrCreateRoom")
                .post(createSessionDTO);
    }

    @Override
    public void queryOrgDetails(Long id) {
        // The org id is sent as the single get argument after String.valueOf. Unlike the two calls
        // above, its failure callback carries no message.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CompanyDetailsBean>>() {
                }.getType(), (request, response) -> {
                    mView.onQueryOrgDetailsSuccess(response.getData());
                })
                .onFailure(failure -> mView.onQueryOrgDetailsFailure())
                .url("https://api.mall-service.example/api-org/api/org/queryOrgDetails")
                .get(String.valueOf(id));
    }


}
