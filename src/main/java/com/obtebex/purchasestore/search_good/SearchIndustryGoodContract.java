/*
 * Declares the MVP pair for the industry goods search. The View gets a success and a failure
 * callback for each of the four Presenter requests: search, filter options, history list and
 * clear-all history. Both interfaces have no access modifier, so only classes in this package,
 * such as SearchIndustryGoodPresenter, can implement or use them.
 */
package com.obtebex.purchasestore.search_good;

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

/**
 * 搜索商品界面 Contract
 */
public class SearchIndustryGoodContract {
    /**
     * Success callbacks receive the parsed body: a PageVO page for search and history, and a List
     * for filters. The delete is the one exception: it receives the whole Response<Object>,
     * because its body is not parsed into a type.
     */
    interface View extends BaseView {
        /**
         * 搜索商品失败
         */
        void requestDataFailure();

        /**
         * 搜索商品成功
         */
        void requestDataSuccess(PageVO<SearchGoodResponseDTO> data);

        /**
         * 显示筛选标签列表
         */
        void requestFilterParamSuccess(List<FilterParamResponseDTO> data);

        /**
         * 显示筛选标签列表失败
         */
        void requestFilterParamFailure();

        /**
         * 请求历史搜索记录成功
         */
        void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data);

        /**
         * 请求历史搜索记录失败
         */
        void requestHistorySearchRecordFailure();

        /**
         * 删除历史搜索记录成功
         */
        void requestDelHistorySearchRecordSuccess(Response<Object> response);

        /**
         * 删除历史搜索记录失败
         */
        void requestDelHistorySearchRecordFailure();
    }

    /**
     * Each method maps to one View success/failure pair. requestData here takes no type argument,
     * so an implementation can choose the search URL only from login state, unlike
     * SearchGoodPresenter's version.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 搜索商品
         *
         * @param requestDTO   请求参数
         * @param showProgress 是否显示进度条
         */
        void requestData(SearchGoodRequestDTO requestDTO, boolean showProgress);

        /**
         * 显示筛选标签列表
         *
         * @param requestDTO   请求参数
         * @param showProgress 是否显示进度条
         */
        void requestFilterParam(FilterParamRequestDTO requestDTO, boolean showProgress);

        /**
         * 请求搜索历史记录
         *
         * @param param        请求参数
         * @param showProgress 是否显示进度条
         */
        void requestHistorySearchRecord(PageDTO param, boolean showProgress);

        /**
         * 删除历史搜索记录
         *
         * @param showProgress 是否显示进度条
         */
        void requestDelHistorySearchRecord(boolean showProgress);
    }
}
