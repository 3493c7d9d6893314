/*
 * Pairs the VIP page's presenter requests with view callbacks: each presenter method sends one
 * request, and its answer comes back through the matching view method, such as shopIsOpen to
 * onQueryShopIsOpenSuccess, or requestCreateRoom to onCreateSessionSuccess or
 * onCreateSessionFailure.
 */
package com.obtebex.purchasestore.mine.vip;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;

public class MyVipDetailContract {

    interface View extends BaseView {

        /**
         * Receives false, not an error, when the open-state request fails.
         */
        void onQueryShopIsOpenSuccess(Boolean bean);

        void onQueryGiftCountSuccess(VipGitCountBean bean);

        void onQueryToOpenSuccess(String orderId);

        void requestServiceZcReceiverSuccess(ServiceZCReceiveBean data);

        //新建会话
        void onCreateSessionSuccess(CreateSessionBean data);
        void onCreateSessionFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void shopIsOpen();

        void shopGiftCount();

        void toOpen();

        void requestServiceZcReceiver();

        //新建会话
        void requestCreateRoom(CreateSessionDTO createSessionDTO);
    }
}
