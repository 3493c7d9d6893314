/*
 * Defines the same View and Presenter pair for the top-level search screen; the difference is that
 * queryAll takes a MessageDTO instead of the child paging DTO.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_search_activity;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

/**
 * Description: 全局搜索
 *
 */
public class GlobalSearchContract {
    interface View extends BaseView {

        void requestQueryCollectSuccess(GlobalSearchVO globalSearchVO);

        void queryEmpty();
    }

    interface Presenter extends BasePresenter<View> {

        void queryAll(MessageDTO messageDTO);
    }
}
