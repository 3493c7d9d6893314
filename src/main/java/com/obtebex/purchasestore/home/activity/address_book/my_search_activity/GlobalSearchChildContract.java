/*
 * Pairs the child-search screen's View and Presenter interfaces: queryAll takes a paging and
 * filter DTO, and the view receives the decoded GlobalSearchVO, or null on failure, through
 * requestQueryCollectSuccess.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_search_activity;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.obtebex.purchasestore.home.model.request.GlobalSearchChildDTO;

/**
 * Description: 全局搜索子页面
 *
 */
public class GlobalSearchChildContract {
    interface View extends BaseView {

        void requestQueryCollectSuccess(GlobalSearchVO globalSearchVO);

        void queryEmpty();
    }

    interface Presenter extends BasePresenter<View> {

        void queryAll(GlobalSearchChildDTO GlobalSearchChildDTO);
    }
}
