/*
 * Declares the two sides of a view-presenter pair for searching store goods. The presenter
 * interface lists the requests a screen can start, and the view interface lists the callbacks that
 * report their outcome. Most requests have a matching success and failure callback, such as
 * requestData with requestDataSuccess and requestDataFailure. The screen calls a presenter method,
 * and the presenter issues a network request and then calls the success or failure callback on the
 * view, depending on the response.
 */
package com.obtebex.purchasestore.shopping_cart;

import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.response.Response;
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

public class SearchStoreGoodContract {

    /**
     * Success callbacks receive the parsed payload, except the delete-history and mid-classify
     * ones, which receive the whole response. Only the service-query and session-creation failures
     * carry a message.
     */
    interface View extends BaseView {
        void requestDataSuccess(PageVO<SearchGoodResponseDTO> page);

        void requestDataFailure();

        void requestFilterParamSuccess(List<FilterParamResponseDTO> list);

        void requestFilterParamFailure();

        void requestHomeActivityGoodListFailure();

        void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> page);

        void requestHistorySearchRecordFailure();

        void requestDelHistorySearchRecordSuccess(Response<Object> data);

        void requestDelHistorySearchRecordFailure();

        void requestActGoodsMidClassifySuccess(Response<Object> data);

        void requestActGoodsMidClassifyFailure();

        void onQueryServiceSuccess(ServiceReceiveBean data);

        void onQueryServiceFailure(String msg);
        void onCreateSessionSuccess(CreateSessionBean data);

        void onCreateSessionFailure(String msg);

        void onQueryOrgDetailsSuccess(CompanyDetailsBean data);
        void onQueryOrgDetailsFailure();

    }

    /**
     * Methods that take isShowProgress let the caller decide whether a progress indicator appears
     * while the request runs. The last three methods take no such flag.
     */
    interface Presenter extends BasePresenter<View> {
        void requestData(SearchStoreGoodRequestDTO requestDTO, String url, boolean isShowProgress);

        void requestFilterParam(FilterParamRequestDTO requestDTO, boolean isShowProgress);

        void requestHistorySearchRecord(PageDTO pageDTO, boolean isShowProgress);

        void requestDelHistorySearchRecord(boolean isShowProgress);

        void requestActGoodsMidClassify(boolean isShowProgress);

        void queryServiceReceive(Long id);
        void createSession(CreateSessionDTO createSessionDTO);

        void queryOrgDetails(Long id);

    }
}
