/*
 * Defines the link between the statement list screen and its presenter. The presenter takes a
 * query DTO and a loading flag, and the view receives either a page of StatementVO or a failure
 * notice.
 */
package com.obtebex.purchasestore.home_menu.more.statement.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.more.statement.model.request.StatementDTO;
import com.obtebex.purchasestore.home_menu.more.statement.model.result.StatementVO;

/**
 * Description:对账单
 */
public class StatementContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<StatementVO> data);

        void requestDataFailure();

    }

    interface Presenter extends BasePresenter<StatementContract.View> {

        /**
         * When isLoading is true, the presenter shows a progress indicator on the view's context
         * while the request runs.
         */
        void requestData(StatementDTO dto, boolean isLoading);

    }
}
