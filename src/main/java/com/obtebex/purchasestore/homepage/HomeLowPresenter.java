/*
 * Looks up an image URL by type with one GET request, passing the type as its argument. The
 * returned string goes to the view's requestDataSuccess.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class HomeLowPresenter extends BasePresenterImpl<HomeLowContract.View> implements HomeLowContract.Presenter {

    @Override
    public void requestData(String data) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request1, response) -> {
            mView.requestDataSuccess(response.getData());
        });
        request.onFailure(httpFailure ->
                mView.requestDataSuccess(""));
        String url = "https://api.shop.example/api-mall/api/homeImg/getImgUrlByImgType";
        request.url(url);
        request.get(data);
    }

}
