/*
 * Declares the View callbacks and Presenter requests for a goods list screen that also covers
 * filter parameters, activity goods paging, search history and mid-level classifications. The view
 * side is made of success/failure pairs with no failure details. Two callbacks receive the raw
 * Response<Object> rather than unwrapped data, so their implementations do their own reading of
 * the payload. requestData takes the URL as an argument, so the caller chooses the endpoint.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.response.Response;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class BannerGoodContract {

    /**
     * Every failure callback takes no arguments, so the implementation cannot tell why a request
     * failed.
     */
    interface View extends BaseView {

        void requestDataSuccess(PageVO<SearchGoodResponseDTO> pageVO);

        void requestDataFailure();

        void requestFilterParamSuccess(List<FilterParamResponseDTO> filterParamResponseDTO);

        void requestFilterParamFailure();

        void requestHomeActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> pageVO);

        void requestHomeActivityGoodListFailure();

        /**
         * Gets the whole Response<Object> wrapper, not just its data.
         */
        void requestDelHistorySearchRecordSuccess(Response<Object> responseObject);

        void requestDelHistorySearchRecordFailure();

        void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> pageVO);

        void requestHistorySearchRecordFailure();

        void requestActGoodsMidClassifySuccess(Response<Object> responseObject);

        void requestActGoodsMidClassifyFailure();

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The caller supplies the endpoint URL; the request body is the search DTO.
         */
        void requestData(SearchGoodRequestDTO dto,String url,boolean isShowLoading);

        void requestFilterParam(FilterParamRequestDTO dto, boolean isShowLoading);

        void requestHomeSingleActivityGoodListByLoadMore(SearchGoodRequestDTO dto, boolean isShowLoading);

        /**
         * Takes no record ids, only the loading flag.
         */
        void requestDelHistorySearchRecord(boolean isShowLoading);

        void requestHistorySearchRecord(PageDTO dto, boolean isShowLoading);

        void requestActGoodsMidClassify(boolean isShowLoading);

    }
}
