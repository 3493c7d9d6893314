/*
 * Implements the industry search contract by sending four requests and routing each result to the
 * View: goods search, filter options, paged search history and clear-all history. Every method
 * follows the same sequence. It builds a Request tagged with mView.getNetTag() and a success
 * lambda, registers a failure lambda, and shows a progress dialog on the view's context if asked.
 * It then sets the URL and finally calls post or get. No state is kept between calls.
 */
package com.obtebex.purchasestore.search_good;

import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class SearchIndustryGoodPresenter extends BasePresenterImpl<SearchIndustryGoodContract.View> implements SearchIndustryGoodContract.Presenter {
    /**
     * The URL depends only on AppUtils.isLogin(): logged in posts to COMMON_SEARCH_GOOD_LIST,
     * logged out to COMMON_SEARCH_GOOD_LIST_NO_LOGIN. The same DTO body is sent to both.
     */
    @Override
    public void requestData(SearchGoodRequestDTO requestDTO, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (call, response) -> {
            mView.requestDataSuccess(response.getData());
        });

        request.onFailure((failure) -> {
            mView.requestDataFailure();
        });

        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        if (AppUtils.isLogin()) {
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST);
        } else {
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST_NO_LOGIN);
        }
        request.post(requestDTO);
    }

    /**
     * Filter options come back as a plain List rather than a page, which is why the TypeToken
     * names List<FilterParamResponseDTO>.
     */
    @Override
    public void requestFilterParam(FilterParamRequestDTO requestDTO, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<FilterParamResponseDTO>>>() {
        }.getType(), (call, response) -> {
            mView.requestFilterParamSuccess(response.getData());
        });

        request.onFailure((failure) -> {
            mView.requestFilterParamFailure();
        });

        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.url(SearchGoodUrl.SEARCH_MAPPING_INFO);
        request.post(requestDTO);
    }

    /**
     * The PageDTO is posted unchanged as the body, and the reply is parsed as a PageVO of history
     * records.
     */
    @Override
    public void requestHistorySearchRecord(PageDTO param, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<HistorySearchRecordResponseDTO>>>() {
                }.getType(),
                (call, response) -> {
                    mView.requestHistorySearchRecordSuccess(response.getData());
                });

        request.onFailure((failure) -> {
            mView.requestHistorySearchRecordFailure();
        });

        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url(SearchGoodUrl.QUERY_HISTORY_SEARCH_RECORD);
        request.post(param);
    }

    /**
     * Built without a TypeToken, so the success lambda passes the whole response to the view; the
     * clear-all endpoint is called with get and sends no body.
     */
    @Override
    public void requestDelHistorySearchRecord(boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                (call, response) -> {
                    mView.requestDelHistorySearchRecordSuccess(response);
                });

        request.onFailure((failure) -> {
            mView.requestDelHistorySearchRecordFailure();
        });

        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url(SearchGoodUrl.DEL_HISTORY_SEARCH_RECORD);
        request.get();
    }
}
