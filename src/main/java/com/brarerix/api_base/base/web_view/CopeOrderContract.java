/*
 * Declares the two halves of an order contract: the presenter starts three requests (payment
 * result by id, pending-payment ids for a list of ids, and quitting a team), and the view gets
 * each answer through its matching callback.
 */
package com.brarerix.api_base.base.web_view;

import com.brarerix.api_base.base.web_view.model.result.CopePayResultVo;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

public class CopeOrderContract {

    interface View extends BaseView {
        void requestDataFailure();    //查询失败

        //查询支付结果
        void requestQueryPayResultDataSuccess(CopePayResultVo data);

        //查询待支付id
        void requestNeedPayDataSuccess(List<String> data);

        //退出团队
        void requestQuitTeamSuccess(Object data);
    }

    interface Presenter extends BasePresenter<CopeOrderContract.View> {


        //查询支付结果
        void requestQueryPayResult(String id);

        //查询待支付id
        void requestQueryNeedPayId(List<String> ids);

        //退出团队
        void requestQuitTeam();
    }
}
