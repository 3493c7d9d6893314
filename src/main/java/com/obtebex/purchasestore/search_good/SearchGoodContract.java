/*
 * Defines the goods-search screen's view and presenter methods. The view has success and failure
 * pairs for keyword results, filter parameters, hot and history search records, deleting history,
 * mid-level activity classifications and activity goods lists. The class tree and history-search
 * results have success callbacks only. Seven of the nine presenter methods take a boolean flag
 * next to their request data.
 */
package com.obtebex.purchasestore.search_good;

import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.response.Response;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class SearchGoodContract {

    interface View extends BaseView {
        void requestClassDataSuccess(List<HomeClassBean> data);

        void requestDataSuccess(PageVO<SearchGoodResponseDTO> data);

        void requestDataFailure();

        /**
         * This result has no matching failure callback.
         */
        void requestDataHistorySearchSuccess(PageVO<SearchGoodResponseDTO> data);

        void requestFilterParamSuccess(List<FilterParamResponseDTO> data);

        void requestFilterParamFailure();

        void requestHotSearchRecordFailure();

        /**
         * Hot-search records use the same DTO type as history records.
         */
        void requestHotSearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data);

        void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data);

        void requestHistorySearchRecordFailure();

        /**
         * Receives the whole Response wrapper instead of unwrapped data, as
         * requestActGoodsMidClassifySuccess also does.
         */
        void requestDelHistorySearchRecordSuccess(Response<Object> data);

        void requestDelHistorySearchRecordFailure();

        void requestActGoodsMidClassifySuccess(Response<Object> data);

        void requestActGoodsMidClassifyFailure();

        void requestHomeActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> data);

        void requestHomeActivityGoodListFailure();
    }

    interface Presenter extends BasePresenter<SearchGoodContract.View> {
        /**
         * The mall ids come as one string, passed separately from the request DTO.
         */
        void requestData(SearchGoodRequestDTO requestDTO, String mallIdList, boolean request);

        void requestClassTreeData(boolean request);

        void requestFilterParam(FilterParamRequestDTO requestDTO, boolean demoData);

        void requestHotSearchRecord();

        void requestHistorySearchRecord(PageDTO pageDTO, boolean demoData);

        void requestDelHistorySearchRecord(boolean demoData);

        void requestActGoodsMidClassify(boolean demoData);

        /**
         * Unlike most methods here, this one takes no boolean flag.
         */
        void requestDataHistorySearch(SearchGoodRequestDTO requestDTO);

        void requestHomeSingleActivityGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean demoData);
    }
}
