/*
 * Declares the home screen's MVP contract: Presenter lists the requests the screen can start, and
 * View lists the callbacks that carry their results back. Most requests have a View callback with
 * a matching name, such as requestMultiTeamData and requestMultiTeamDataSuccess.
 * requestRoomIndoData instead takes its own OnChatListDataListener, and requestCartNum and
 * requestSysCict have no callback with a matching name.
 */
package com.obtebex.purchasestore.home.main;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.home.model.result.CheckAppVersionVO;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.home.model.result.TeamUserInfoVO;
import com.obtebex.purchasestore.home.model.result.UnreadMsgAllVO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.List;

public class HomeContract {
    interface View extends BaseView {
        void requestTeamUserInfoSuccess(TeamUserInfoVO data);

        void requestMultiTeamDataSuccess(List<TeamInfoBean> list);

        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO data);

        void onRequestListSuccess(List<ShoppingCartBean> data);

        void checkAppUpdateSuccess(CheckAppVersionVO data);

        /**
         * Takes no data; it reports only that the team change succeeded.
         */
        void requestChangeTeamSuccess();

        void onRequestDictListSuccess(List<DictBean> data);

        /**
         * Carries a boolean with the same name as requestUnreadMsg's parameter, as
         * requestRongTokenSuccess does for requestRongToken.
         */
        void requestUnreadMsgSuccess(UnreadMsgAllVO.DataBean data, boolean isRequestUnreadMsg);

        void requestRongTokenSuccess(boolean isReconnect, String rongToken);

        void requestCurrentTeamDataSuccess(CurrentTeamVO data);
    }

    interface Presenter extends BasePresenter<View> {

        void requestTeamUserInfo(String teamId);

        void requestMultiTeamData();

        void requestPurchaseCreditPeriodDetails();

        /**
         * 请求会话信息
         */
        void requestRoomIndoData(List<String> targetIdList, OnChatListDataListener onRequestSuccessListener);

        /*验证版本*/
        void checkAppUpdate();

        void requestChangeTeam(String teamId);

        /**
         * 查询个人购物车中物品数量
         */
        void requestCartNum();

        void requestSysCict();

        void requestUnreadMsg(boolean isRequestUnreadMsg);

        void requestRongToken(boolean isReconnect);

        void requestCurrentTeamData();

    }
}
