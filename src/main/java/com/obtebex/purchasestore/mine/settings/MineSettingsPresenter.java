/*
 * Fetches the current user's info with a GET and passes rsp.getData() to the view's
 * requestUserInfoSuccess. Only a success callback is attached here, and no progress display is
 * requested.
 */
package com.obtebex.purchasestore.mine.settings;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MineSettingsPresenter extends BasePresenterImpl<MineSettingsContract.View> implements MineSettingsContract.Presenter {


    @Override
    public void requestUserInfo() {
        // The TypeToken keeps Response<UserInfoBean> at runtime, so the reply parses into that
        // type, and the data may still be null.
        Type type = new TypeToken<Response<UserInfoBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
                        (req, rsp) -> mView.requestUserInfoSuccess(rsp.getData()))
                .url("https://api.shop.example/api-sso/api/user/getUserInfo")
                .get();
    }

}
