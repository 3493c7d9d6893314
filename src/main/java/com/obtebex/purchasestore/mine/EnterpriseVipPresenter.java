/*
 * Sends the two enterprise member requests through HttpClient, tagged with the view's net tag, and
 * hands each result to the matching view callback. On failure, each request still calls the same
 * callback: the status request passes null and the apply request passes false. This leaves the
 * view one path per request.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.mine.bean.EnterpriseMemberStatusBean;

public class EnterpriseVipPresenter extends BasePresenterImpl<EnterpriseVipContract.View>
        implements EnterpriseVipContract.Presenter {
    
    @Override
    public void requestEnterpriseMemberStatus() {
        // The anonymous TypeToken subclass keeps the generic type
        // Response<EnterpriseMemberStatusBean>, so the response is parsed into that type and
        // getData yields the bean.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<EnterpriseMemberStatusBean>>() {
                }.getType(), (request, response) ->
                        mView.requestEnterpriseMemberStatusSuccess(response.getData()))
                .onFailure(failure -> {
                    // 请求失败时，返回null，View层会展示默认图片
                    mView.requestEnterpriseMemberStatusSuccess(null);
                })
                .url("https://api.shop-service.example/api-business/api/enterpriseMember/status")
                .get();
    }
    
    @Override
    public void requestEnterpriseMemberApply() {
        // The Boolean data is passed through unchanged, so a null from the server reaches the
        // view, which treats it as failure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) ->
                        mView.requestEnterpriseMemberApplySuccess(response.getData()))
                .onFailure(failure -> {
                    // Passing false routes a failed request into the same failure toast as a false
                    // reply from the server.
                    mView.requestEnterpriseMemberApplySuccess(false);
                })
                .showProgress(mView.getContext())
                .url("https://api.shop-service.example/api-business/api/enterpriseMember/apply")
                .post(new Object()); // POST请求，body为空
    }
}
