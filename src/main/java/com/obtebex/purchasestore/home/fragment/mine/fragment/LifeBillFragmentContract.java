/*
 * Pairs the bill presenter's three GET requests with the view callbacks that receive each decoded
 * payload; the three bill fragments implement the view and call only the recent-bill request.
 */
package com.obtebex.purchasestore.home.fragment.mine.fragment;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

public class LifeBillFragmentContract {

    interface Presenter extends BasePresenter<View> {
        void requestUserInfo();
        void requestQueryPeriods();
        void requestQueryPeriodsBill();
    }

    interface View extends BaseView {
        void requestUserInfoSuccess(UserInfoBean data);
        void requestQueryPeriodsSuccess(UserInfoBean data);
        void requestQueryPeriodsBillSuccess(List<BillVO> data);
    }
}
