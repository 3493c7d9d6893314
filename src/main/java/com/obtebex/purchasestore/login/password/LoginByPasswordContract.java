/*
 * Ties the login screen to its presenter: the presenter takes a prepared PassWordLoginDTO and
 * answers through the view's success or failure callback. Both interfaces have package access, so
 * only classes in this package can implement them.
 */
package com.obtebex.purchasestore.login.password;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.obtebex.purchasestore.login.model.request.PassWordLoginDTO;
import com.obtebex.purchasestore.login.model.result.LoginModelVO;

public class LoginByPasswordContract {

    interface View extends BaseView {

        void requestPwdLoginSuccess(LoginModelVO loginModelVO);

        void requestPwdLoginFailure(HttpFailure error);

    }

     interface Presenter extends BasePresenter<View> {

        void requestPwdLogin(PassWordLoginDTO loginDTO);

    }

}
