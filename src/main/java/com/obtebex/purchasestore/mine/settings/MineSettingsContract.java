/*
 * Pairs the settings view's one callback, which receives the fetched user info, with the
 * presenter's one request that fetches it.
 */
package com.obtebex.purchasestore.mine.settings;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class MineSettingsContract {


    interface View extends BaseView {
        //获取用户信息成功
        void requestUserInfoSuccess(UserInfoBean data);
    }

    interface Presenter extends BasePresenter<View> {
        //获取用户信息
        void requestUserInfo();

    }
}
