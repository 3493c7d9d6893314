/*
 * Pairs the profile edit screen and its presenter: the view takes the loaded profile and the
 * update result, and the presenter offers the matching load and update requests.
 */
package com.obtebex.purchasestore.mine.info;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;

public class MineInfoContract {

    interface View extends BaseView {
        void requestUserInfoSuccess(UserInfoBean data);
        void requestUpdateUserInfoSuccess(Boolean data);
        void requestUpdateUserInfoFailure(HttpFailure data);

    }

    interface Presenter extends BasePresenter<View> {
        void requestUserInfo();
        void requestUpdateUserInfo(UserInfoBean data);
    }
}
