/*
 * Runs the goods-search screen's network calls for the view it is attached to: goods search,
 * filter options, search history (list and clear-all), hot keywords, industry-activity goods
 * paging, the act-goods mid-classify query and the category tree. Each method builds a Request
 * tagged with mView.getNetTag() and a success lambda. That lambda passes one matching view
 * callback either the parsed body from getData() or, for the untyped calls, the whole response.
 * Most methods also register a failure lambda, show a progress dialog when asked, then set the URL
 * and send with post or get as the last step. The presenter keeps no state of its own between
 * calls.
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
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGoodPresenter extends BasePresenterImpl<SearchGoodContract.View> implements SearchGoodContract.Presenter {
    /**
     * The search endpoint is chosen from login state and type_data. Logged in with type_data equal
     * to JumpUtil.TYPE_ACTIVITY_TAB uses the industry list. Logged in with any other type_data,
     * null included because equals is called on the constant, uses the common list. Logged out
     * always uses the no-login list, whatever type_data is.
     */
    @Override
    public void requestData(SearchGoodRequestDTO requestDTO,String type_data, boolean showProgress) {
        // The anonymous TypeToken subclass keeps Response<PageVO<SearchGoodResponseDTO>> available
        // at runtime despite generic erasure, so Gson can parse the body into a page of goods.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (call, response) -> {
            mView.requestDataSuccess(response.getData());
        });

        request.onFailure((failure) -> {
            mView.requestDataFailure();
        });

        // The flag only adds a dialog bound to the view's context; post is called whether or not
        // it is set.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        if (AppUtils.isLogin()) {
            if (JumpUtil.TYPE_ACTIVITY_TAB.equals(type_data)) {
                request.url(SearchGoodUrl.COMMON_INDUSTRY_SEARCH_GOOD_LIST);
            } else {
                request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST);
            }
        } else {
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST_NO_LOGIN);
        }
        request.post(requestDTO);
    }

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

    @Override
    public void requestHotSearchRecord() {
        // Hot keywords are queried with a plain map holding platformType 1 instead of a DTO, and
        // never with a progress dialog. The reply is parsed with the same page type as the history
        // list.
        Map map = new HashMap();
        map.put("platformType", 1);
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<HistorySearchRecordResponseDTO>>>() {
                }.getType(),
                (call, response) -> {
                    mView.requestHotSearchRecordSuccess(response.getData());
                });

        request.onFailure((failure) -> {
            mView.requestHotSearchRecordFailure();
        });
        request.url(SearchGoodUrl.QUERY_SEARCH_Hot);
        request.post(map);
    }

    /**
     * Posts to the industry list URL whatever the login state, and reports through the
     * requestHomeActivityGoodList callbacks, kept apart from requestData's callbacks.
     */
    @Override
    public void requestHomeSingleActivityGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (call, response) -> {
            mView.requestHomeActivityGoodListSuccess(response.getData());
        });

        request.onFailure((failure) -> {
            mView.requestHomeActivityGoodListFailure();
        });

        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.url(SearchGoodUrl.COMMON_INDUSTRY_SEARCH_GOOD_LIST);
        request.post(requestDTO);
    }

    @Override
    public void requestDelHistorySearchRecord(boolean showProgress) {
        // No TypeToken is passed, so the success lambda hands the raw response to the view instead
        // of getData(); the clear-all call is a get with no body.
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

    @Override
    public void requestActGoodsMidClassify(boolean showProgress) {
        // Same untyped pattern as the history delete: the raw response goes to the view, and the
        // call is sent as a get.
        Request request = HttpClient.request(mView.getNetTag(),
                (call, response) -> {
                    mView.requestActGoodsMidClassifySuccess(response);
                });

        request.onFailure((failure) -> {
            mView.requestActGoodsMidClassifyFailure();
        });

        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url(SearchGoodUrl.QUERY_ACT_GOODS_MID_CLASSIFY);
        request.get();
    }

    @Override
    public void requestClassTreeData(boolean showProgress) {
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<HomeClassBean>>>() {}.getType(),
                (call, response) -> {
                    mView.requestClassDataSuccess(response.getData());
                });

        // On failure the view receives null through requestClassDataSuccess, so that callback must
        // accept null as meaning no category data.
        request.onFailure((failure) -> {
            mView.requestClassDataSuccess(null);
        });

        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.url("https://api.mall.example/api-mall/api/noToken/queryTree");
        request.get();
    }

    /**
     * Uses the same login-based endpoint choice as requestData, but without the activity-tab
     * branch. Only a success callback is registered and no progress dialog is shown.
     */
    @Override
    public void requestDataHistorySearch(SearchGoodRequestDTO requestDTO) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (call, response) -> {
            mView.requestDataHistorySearchSuccess(response.getData());
        });

        if (AppUtils.isLogin()) {
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST);
        } else {
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST_NO_LOGIN);
        }
        request.post(requestDTO);
    }
}
