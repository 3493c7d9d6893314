/*
 * Declares the service-mode MVP pair: the presenter's two requests, receiver lookup and room
 * creation, and the View callbacks they answer. Only room creation has a failure callback.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;

/**
 * MVP：服务模式
 */
public interface ServiceModeContract {
    interface View extends BaseView {
        void requestServiceZcReceiverSuccess(ServiceZCReceiveBean bean);
        void onCreateSessionSuccess(CreateSessionBean bean);
        void onCreateSessionFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void requestServiceZcReceiver();
        void requestCreateRoom(CreateSessionDTO createSessionDTO);
    }
}
