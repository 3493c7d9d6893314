/*
 * Sends the encrypted login body as a POST through HttpClient and relays the result or failure to
 * the view.
 */
package com.obtebex.purchasestore.login.password;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.login.model.request.PassWordLoginDTO;
import com.obtebex.purchasestore.login.model.result.LoginModelVO;

import java.lang.reflect.Type;

public class LoginByPasswordPresenter extends BasePresenterImpl<LoginByPasswordContract.View> implements LoginByPasswordContract.Presenter {
    @Override
    public void requestPwdLogin(PassWordLoginDTO loginDTO) {
        // The anonymous TypeToken subclass keeps the generic type Response<LoginModelVO> available
        // at runtime, which the client needs to parse the wrapper; getData then yields the
        // LoginModelVO, which the view checks for null.
        Type type = new TypeToken<Response<LoginModelVO>>() {
        }.getType();
        // Tagging the request with the view's net tag links it to that screen, and the view's
        // context is passed to showProgress.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestPwdLoginSuccess(response.getData());
        })
                .onFailure(error -> {
                    mView.requestPwdLoginFailure(error);
                })
                .showProgress(mView.getContext())
                .url("https://api.store-host.example/api-sso/api/login/password")
                .post(loginDTO);
    }
}
