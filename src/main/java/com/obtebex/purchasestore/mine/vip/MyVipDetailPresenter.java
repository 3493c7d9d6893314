/*
 * Sends the VIP page's five HTTP requests through HttpClient. Each request is tagged with the
 * view's net tag, shows a progress indicator on the view's context and hands the response data to
 * the matching view callback. On failure, the open-state and gift count requests pass false and
 * null, so the view handles them as ordinary replies, and the room request forwards the failure
 * message to onCreateSessionFailure.
 */
package com.obtebex.purchasestore.mine.vip;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;

public class MyVipDetailPresenter extends BasePresenterImpl<MyVipDetailContract.View> implements MyVipDetailContract.Presenter {

    /**
     * 获取店铺是否开店信息接口
     */
    @Override
    public void shopIsOpen() {
        // The anonymous TypeToken subclass keeps the generic type Response<Boolean> at runtime, so
        // Gson can parse the data field as a Boolean; the other requests use the same pattern.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                        (request, response) -> mView.onQueryShopIsOpenSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryShopIsOpenSuccess(false))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-business/api/shopMember/isOpen")
                .get();
    }

    /**
     * 获取店铺最后一次成功开通加盟的礼品码点击发放统计信息
     */
    @Override
    public void shopGiftCount() {
        // The view calls this only after an open-state reply of true.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<VipGitCountBean>>() {
                }.getType(),
                        (request, response) -> mView.onQueryGiftCountSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryGiftCountSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-order/api/giftApply/giftCount")
                .get();
    }

    /**
     * 智彩plus会员开通
     */
    @Override
    public void toOpen() {
        // Posts an empty object as the body; the response data is the order id that the view
        // passes to the payment screen.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                        (request, response) -> mView.onQueryToOpenSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-business/api/shopMemberBuyRecord/open")
                .post(new Object());
    }

    /**
     * 获取智彩客服信息/api/imReceiver/getZcReceiver
     */
    @Override
    public void requestServiceZcReceiver() {
        // The response holds the customer service account whose user and team ids the view puts
        // into the room request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ServiceZCReceiveBean>>() {
                }.getType(),
                        (request, response) -> mView.requestServiceZcReceiverSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-business/api/imReceiver/getZcReceiver")
                .get();
    }

    //创建会话
    @Override
    public void requestCreateRoom(CreateSessionDTO createSessionDTO) {
        // Posts the session DTO built by the view and returns the room data used to open the chat
        // screen.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreateSessionBean>>() {
                }.getType(),
                        (request, response) -> mView.onCreateSessionSuccess(response.getData()))
                .onFailure(failure -> mView.onCreateSessionFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-business/api/imRoom/getOrCreateRoom")
                .post(createSessionDTO);
    }
}
