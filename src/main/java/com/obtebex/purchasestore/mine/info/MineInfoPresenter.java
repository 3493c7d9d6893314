/*
 * Sends the profile load and update requests through HttpClient, takes the data out of each
 * Response and hands it to the matching view callback. Both calls show a progress indicator on the
 * view's context and are tagged with the view's net tag, and each reply returns to the view only
 * through these callbacks.
 */
package com.obtebex.purchasestore.mine.info;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class MineInfoPresenter extends BasePresenterImpl<MineInfoContract.View> implements MineInfoContract.Presenter {


    @Override
    public void requestUserInfo() {
        // The load registers no failure callback here, so only a successful reply reaches the
        // view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UserInfoBean>>() {
                }.getType(),
                (request, response) -> mView.requestUserInfoSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-sso/api/user/getUserInfo")
                .get();
    }

    @Override
    public void requestUpdateUserInfo(UserInfoBean data) {
        // Posts the edited bean as the request body and forwards any failure to the view's failure
        // callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestUpdateUserInfoSuccess(response.getData()))
                .onFailure((failure) -> mView.requestUpdateUserInfoFailure(failure))
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-sso/api/user/update/userInfo")
                .post(data);
    }
}
